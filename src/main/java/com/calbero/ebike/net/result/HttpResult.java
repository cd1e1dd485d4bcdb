package com.calbero.ebike.net.result;

import lombok.Data;

/**
 * 接口返回的统一结构 {code, msg, data}
 */
@Data
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;
}
