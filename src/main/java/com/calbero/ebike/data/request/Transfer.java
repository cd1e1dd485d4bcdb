/*
 * Request body pairing a vehicle ID string with a nullable Integer customer ID.
 */
package com.calbero.ebike.data.request;

import lombok.Data;

@Data
public class Transfer {
    private String vehicleId;
    private Integer customerId;
}
