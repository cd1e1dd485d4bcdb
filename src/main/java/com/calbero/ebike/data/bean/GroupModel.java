package com.calbero.ebike.data.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class GroupModel {
    private String title;
}
