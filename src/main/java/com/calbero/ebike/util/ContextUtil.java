/*
 * Holds one process-wide application Context, stored by init and read by getContext, which returns
 * null until init has run.
 */
package com.calbero.ebike.util;

import android.content.Context;

/**
 * 全局 Application Context，由 MyApplicaion 初始化
 */
public class ContextUtil {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
