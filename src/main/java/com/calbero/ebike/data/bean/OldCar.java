/*
 * Holds one JSON record describing a vehicle, its batteries and its customer, which Gson reads
 * into three nested value classes. Gson fills each field from the key named in its @SerializedName
 * and leaves a field null when the JSON lacks that key. Lombok's @Data supplies the accessors,
 * equals, hashCode and toString, so the classes have no hand-written logic.
 */
package com.calbero.ebike.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OldCar {

    @SerializedName("vehicle")
    private OldCarFirstDTO vehicle;
    @SerializedName("batteryList")
    private List<OldCarSecondDTO> batteryList;
    @SerializedName("customer")
    private OldCarThirdDTO customer;

    @Data
    public static class OldCarFirstDTO {
        @SerializedName("vehicleSerial")
        private String vehicleSerial;
        @SerializedName("qualityCertifyCode")
        private String qualityCertifyCode;
        @SerializedName("cccCertifyCode")
        private String cccCertifyCode;
        @SerializedName("motorNo")
        private String motorNo;
        @SerializedName("vehicleTypeId")
        private String vehicleTypeId;
        @SerializedName("brand")
        private String brand;
        @SerializedName("manufacturer")
        private String manufacturer;
        @SerializedName("shopName")
        private String shopName;
        @SerializedName("color")
        private String color;
        @SerializedName("mileage")
        private String mileage;
        @SerializedName("maxSpeed")
        private String maxSpeed;
        @SerializedName("length")
        private String length;
        @SerializedName("width")
        private String width;
        @SerializedName("height")
        private String height;
        @SerializedName("weight")
        private String weight;
        @SerializedName("producingDate")
        private String producingDate;
        @SerializedName("vehiclePrice")
        private String vehiclePrice;
        @SerializedName("useNatureId")
        private String useNatureId;
        /**
         * Each key ending in 1 is a separate JSON key mapped on its own; Gson never merges it with
         * its unsuffixed partner.
         */
        @SerializedName("useNatureId1")
        private String useNatureId1;
        @SerializedName("regionOfficeCode")
        private String regionOfficeCode;
        @SerializedName("regionOfficeCode1")
        private String regionOfficeCode1;
        @SerializedName("regionManageCode")
        private String regionManageCode;
        @SerializedName("regionManageCode1")
        private String regionManageCode1;
        @SerializedName("tireNumber")
        private String tireNumber;
        @SerializedName("tireSize")
        private String tireSize;
        @SerializedName("vehicleModel")
        private String vehicleModel;
        @SerializedName("wheelbase")
        private String wheelbase;
        @SerializedName("engineRating")
        private String engineRating;
        @SerializedName("productName")
        private String productName;
        @SerializedName("ratedLoad")
        private String ratedLoad;
        @SerializedName("standard")
        private String standard;
    }

    @Data
    public static class OldCarSecondDTO implements Serializable {
        @SerializedName("batType")
        private String batType;
        @SerializedName("batVoltage")
        private String batVoltage;
        @SerializedName("batCapacity")
        private String batCapacity;
        @SerializedName("brand")
        private String brand;
        @SerializedName("batModel")
        private String batModel;
        @SerializedName("batSerial")
        private String batSerial;
        @SerializedName("manufacturer")
        private String manufacturer;
        @SerializedName("producingDate")
        private String producingDate;
    }

    @Data
    public static class OldCarThirdDTO {
        @SerializedName("gender")
        private String gender;
        @SerializedName("name")
        private String name;
        @SerializedName("idcNo")
        private String idcNo;
        @SerializedName("address")
        private String address;
        @SerializedName("nowAddress")
        private String nowAddress;
        @SerializedName("phone")
        private String phone;
        @SerializedName("emergencyPhone")
        private String emergencyPhone;
        @SerializedName("emergencyContact")
        private String emergencyContact;
    }
}
