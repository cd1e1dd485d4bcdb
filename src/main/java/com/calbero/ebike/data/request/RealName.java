/*
 * Request body of identity details, contacts and two picture URLs; Lombok adds accessors and a
 * constructor taking all nine fields in declared order.
 */
package com.calbero.ebike.data.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RealName {
    private String realName;
    private int gender;
    private String idCard;
    private String address;
    private String nowAddress;
    private String emergencyName;
    private String emergencyTel;
    private String frontPicUrl;
    private String backPicUrl;
}
