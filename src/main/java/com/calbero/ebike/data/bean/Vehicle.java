/*
 * Serializable holder for five vehicle string fields; Lombok's @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Vehicle implements Serializable {
    private String brand;
    private String id;
    private String typeName;
    private String vehicleNumber;
    private String oid;
}
