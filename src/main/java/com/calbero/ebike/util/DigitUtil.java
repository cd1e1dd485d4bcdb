/*
 * Masks personal strings by replacing their middle or tail with asterisks, and returns null or
 * too-short input unchanged.
 */
package com.calbero.ebike.util;

/**
 * 敏感信息脱敏，长度不足时原样返回
 */
public class DigitUtil {

    /** 张** */
    public static String nameHide(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        return name.charAt(0) + stars(name.length() - 1);
    }

    /** 138****5678 */
    public static String phoneHide(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps indexes 0 to 2 and everything from index 7, so 12345678901 becomes 123****8901,
        // and any characters past the eleventh stay visible.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 前 4 位和后 4 位可见 */
    public static String idCardHide(String idCard) {
        if (idCard == null || idCard.length() < 9) {
            return idCard;
        }
        // The star count is the length minus 8, so an 18-character value shows 4 characters, 10
        // stars, then 4; the minimum length of 9 leaves at least one star.
        return idCard.substring(0, 4) + stars(idCard.length() - 8) + idCard.substring(idCard.length() - 4);
    }

    /** 保留前 6 个字 */
    public static String addressHide(String address) {
        if (address == null || address.length() <= 6) {
            return address;
        }
        return address.substring(0, 6) + stars(address.length() - 6);
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
