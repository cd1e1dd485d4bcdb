/*
 * Serializable record of battery details in which every field is a String, with accessors and
 * equality generated by Lombok.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BatteryInfo implements Serializable {

    private String batCapacity;
    private String batModel;
    private String batSerial;
    private String batType;
    /**
     * Voltage is text here, so no numeric check applies.
     */
    private String batVoltage;
    private String brand;
    private String id;
    private String manufacturer;
    private String producingDate;
}
