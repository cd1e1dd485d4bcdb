/*
 * Serializable information item holding a title, picture, link and online date; enableTop is a
 * String rather than a boolean.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class InfoBean implements Serializable
{

    private Integer id;
    private String  onlineDate;
    private String  picture;
    private String  title;
    private String  url;
    private String  enableTop;
}
