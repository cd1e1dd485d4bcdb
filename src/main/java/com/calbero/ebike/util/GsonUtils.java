/*
 * Parses JSON into an instance of a given class through one shared Gson instance.
 */
package com.calbero.ebike.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T getBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
