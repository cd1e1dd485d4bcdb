/*
 * Request body pairing the old and new password, with Lombok accessors.
 */
package com.calbero.ebike.data.request;

import lombok.Data;

@Data
public class ModifyPwdReq {
    private String oldPassword;
    private String newPassword;
}
