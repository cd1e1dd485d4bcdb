/*
 * Request body holding username and password, with Lombok getters and setters.
 */
package com.calbero.ebike.data.request;

import lombok.Data;

@Data
public class UserLoginReq {
    private String username;
    private String password;
}
