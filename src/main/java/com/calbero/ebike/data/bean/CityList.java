/*
 * Gson maps this city entry from JSON keys identical to the field names; Lombok supplies the
 * accessors.
 */
package com.calbero.ebike.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CityList
{
    @SerializedName("cityKey")
    private String cityKey;
    @SerializedName("cityName")
    private String cityName;
    /**
     * A boxed Boolean stays null when the key is absent.
     */
    @SerializedName("hasVehicle")
    private Boolean hasVehicle;
}
