/*
 * Name and value pair; Lombok adds accessors, equality and a constructor taking both.
 */
package com.calbero.ebike.data.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ChildModel {
    private String name;
    private String value;
}
