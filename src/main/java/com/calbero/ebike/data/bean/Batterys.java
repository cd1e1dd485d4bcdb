/*
 * Serializable battery summary whose voltage and id are nullable Integers; Lombok supplies the
 * accessors.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Batterys implements Serializable
{
    private String batModel;
    private Integer     batVoltage;
    private String  brand;
    private Integer     id;
}
