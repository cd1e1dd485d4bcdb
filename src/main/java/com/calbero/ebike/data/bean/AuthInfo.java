/*
 * Carries the user's identity and contact details returned by API.info; every field is a String
 * except the numeric id. @Data generates the getters and value methods, and Lombok leaves the
 * hand-written setters in place because it skips methods already declared.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 认证信息
 */
@Data
public class AuthInfo implements Serializable {

    private String avatar;//头像地址
    private String email;//邮箱
    private String emergencyContact;//紧急联系人
    private String emergencyPhone;//紧急电话
    /**
     * A boxed Integer, so it stays null when no id has been set, unlike a primitive int.
     */
    private Integer id;
    private String idcNo;//证件号码
    private String name;//姓名
    private String nowAddress;//现住址
    private String phone;//手机号码
    private String gender;//男-MALE ,女-FEMALE
    private String address;//地址

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    /**
     * Stores the value unchanged; nothing here checks it against MALE or FEMALE.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdcNo(String idcNo) {
        this.idcNo = idcNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowAddress(String nowAddress) {
        this.nowAddress = nowAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
