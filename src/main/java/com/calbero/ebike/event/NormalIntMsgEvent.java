/*
 * Event object carrying one string message, set through its constructor.
 */
package com.calbero.ebike.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NormalIntMsgEvent {
    private String msg;
}
