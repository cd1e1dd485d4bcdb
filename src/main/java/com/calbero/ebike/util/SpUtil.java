/*
 * Reads and writes string and boolean values in one private SharedPreferences file of the app,
 * looking it up through the given Context on every call.
 */
package com.calbero.ebike.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SpUtil {

    private static final String NAME = "ebike";

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context ctx, String key, String value) {
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        sp(ctx).edit().putString(key, value).apply();
    }

    public static String getString(Context ctx, String key, String defValue) {
        return sp(ctx).getString(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return sp(ctx).getBoolean(key, defValue);
    }
}
