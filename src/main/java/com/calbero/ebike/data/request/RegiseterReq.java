/*
 * Request body with username, password, code, uuid and city key; Lombok accessors.
 */
package com.calbero.ebike.data.request;

import lombok.Data;

@Data
public class RegiseterReq {
    private String username;
    private String password;
    private String code;
    private String uuid;
    private String cityKey;
}
