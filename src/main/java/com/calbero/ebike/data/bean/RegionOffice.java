/*
 * Gson binds the JSON keys code and name to these two strings, and Lombok generates their
 * accessors.
 */
package com.calbero.ebike.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RegionOffice {
    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "name")
    private String name;
}
