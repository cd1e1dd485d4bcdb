/*
 * Reads a whole file into memory and returns its bytes as one Base64 string with no line breaks.
 */
package com.calbero.ebike.util;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Base64Util {

    /**
     * 图片文件转 Base64（NO_WRAP）
     */
    public static String encodeBase64ImageFile(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            // Any read failure surfaces as an unchecked RuntimeException wrapping the IOException;
            // a missing file, for example, fails when it is opened.
            throw new RuntimeException(e);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
