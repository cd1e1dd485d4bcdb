/*
 * Holds six strings with Lombok accessors, and Serializable lets instances be written by Java
 * object serialization.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserLoginBean implements Serializable {
    private String avatarPath;
    private String token;
    private String nickName;
    private String lastLoginTime;
    private String cityKey;
    private String cityName;
}
