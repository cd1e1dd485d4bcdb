/*
 * Request body carrying one default city string, with Lombok accessors.
 */
package com.calbero.ebike.data.request;

import lombok.Data;

@Data
public class DefaultCity {
    private String defaultCity;
}
