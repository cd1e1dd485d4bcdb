/*
 * Request body with phone, code and uuid; Lombok supplies accessors.
 */
package com.calbero.ebike.data.request;

import lombok.Data;

@Data
public class Cancellation {
    private String phone;
    private String code;
    private String uuid;
}
