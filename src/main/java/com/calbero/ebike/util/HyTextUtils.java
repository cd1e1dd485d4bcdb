/*
 * Turns a null string into an empty one, and checks that text is exactly 11 digits starting with 1
 * and then 3 to 9.
 */
package com.calbero.ebike.util;

public class HyTextUtils {

    /**
     * null 转为空串
     */
    public static String stringIfNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 是否为大陆 11 位手机号
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
