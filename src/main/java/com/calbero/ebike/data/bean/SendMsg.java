/*
 * Gson maps a JSON result into these four fields.
 */
package com.calbero.ebike.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SendMsg {
    /**
     * For this boolean field, Lombok names the accessors isSuccess() and setSuccess().
     */
    @SerializedName(value = "isSuccess")
    private boolean isSuccess;
    /**
     * Because the type is Object, Gson fills this field and response with generic maps, lists,
     * strings or numbers.
     */
    @SerializedName(value = "message")
    private Object message;
    @SerializedName(value = "response")
    private Object response;
    @SerializedName(value = "uuid")
    private String uuid;
}
