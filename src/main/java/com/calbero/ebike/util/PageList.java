package com.calbero.ebike.util;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 分页数据 {content, totalElements}
 */
@Data
public class PageList<T> implements Serializable {
    private List<T> content;
    private int totalElements;
}
