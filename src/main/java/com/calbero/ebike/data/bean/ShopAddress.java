/*
 * Gson fills id, salesName and salesAddress from JSON, and check stays false when its key is
 * absent.
 */
package com.calbero.ebike.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ShopAddress {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "salesAddress")
    private String salesAddress;
    @SerializedName(value = "salesName")
    private String salesName;
    @SerializedName(value = "check")
    private boolean check;
}
