/*
 * Serializable insurance policy record whose commence and terminal dates are held as unparsed
 * strings and whose insurerId is a nullable Integer.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Insure implements Serializable {

    private String  commenceDate;
    private Integer insurerId;
    private String  insurerName;
    private String  policyDesc;
    private String  policyNo;
    private String  productName;
    private String  terminalDate;

}
