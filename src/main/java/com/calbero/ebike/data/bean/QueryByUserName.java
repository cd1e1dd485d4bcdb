package com.calbero.ebike.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class QueryByUserName {

    /**
     * address : string
     * avatar : string
     * email : string
     * emergencyContact : string
     * emergencyPhone : string
     * gender : 0
     * id : 0
     * idcNo : string
     * isReal : true
     * name : string
     * nowAddress : string
     * phone : string
     */

    @SerializedName("address")
    private String address;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("email")
    private String email;
    @SerializedName("emergencyContact")
    private String emergencyContact;
    @SerializedName("emergencyPhone")
    private String emergencyPhone;
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("id")
    private Integer id;
    @SerializedName("idcNo")
    private String idcNo;
    @SerializedName("isReal")
    private Boolean isReal;
    @SerializedName("name")
    private String name;
    @SerializedName("nowAddress")
    private String nowAddress;
    @SerializedName("phone")
    private String phone;
}
