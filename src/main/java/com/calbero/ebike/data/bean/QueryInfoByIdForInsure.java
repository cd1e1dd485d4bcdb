/*
 * Holds ten string fields that stay null until set. Lombok @Data supplies the accessors, equals,
 * hashCode and toString, and Serializable allows Java object serialization.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class QueryInfoByIdForInsure implements Serializable {
    private String applicantAddress;
    private String applicantId;
    private String applicantName;
    private String applicantPhone;
    private String carNumber;
    private String factoryPlateModel;
    private String frameNumber;
    private String insureLand;
    private String natureOfVehicleUse;
    private String userId;
}
