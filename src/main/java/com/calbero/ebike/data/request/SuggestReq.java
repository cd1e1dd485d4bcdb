/*
 * Request body of title, phone and content, built with an all-field constructor.
 */
package com.calbero.ebike.data.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SuggestReq {
    private String title;
    private String phone;
    private String content;
}
