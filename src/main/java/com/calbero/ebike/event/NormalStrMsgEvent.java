/*
 * Event holding a single string message, passed to its constructor.
 */
package com.calbero.ebike.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NormalStrMsgEvent {
    private String msg;
}
