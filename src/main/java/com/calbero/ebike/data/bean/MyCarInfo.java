/*
 * Holds a bike's registration, size, price and insurance policies as plain strings, with no
 * parsing or validation; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MyCarInfo implements Serializable {

    private String brand;
    private String color;
    private String height;
    private String id;
    private String length;
    private String manufacturer;
    private String registerDate;
    private String vehicleModel;
    private String vehicleNumber;
    private String vehiclePrice;
    private String vehicleSerial;
    private String weight;
    private String width;
    /**
     * Starts as null until set; serializing this object also serializes each element, so the
     * list's contents must be serializable too.
     */
    private List<InsuranceListDTO> insuranceList;

    @Data
    public static class InsuranceListDTO implements Serializable {

        public Integer id;
        public String policyNo;
        /**
         * Policy dates stay unparsed strings, so nothing here checks their format or order.
         */
        public String commenceDate;
        public String terminalDate;
        public String insurerName;
    }
}
