/*
 * Request body describing an insurance policy for a vehicle; all six fields, dates included, are
 * strings.
 */
package com.calbero.ebike.data.request;

import lombok.Data;

@Data
public class VehicleInsuranceReq {
    private String insurerId;
    private String policyNo;
    private String productName;
    private String vehicleId;
    private String commenceDate;
    private String terminalDate;
}
