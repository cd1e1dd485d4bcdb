/*
 * Starts a page from any context, adding the new-task flag when the context is not an activity,
 * and can also finish the calling activity.
 */
package com.calbero.ebike.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityUtil {

    public static void jumpPage(Context ctx, Class<?> cls, boolean finish) {
        jumpPage(ctx, new Intent(ctx, cls), finish);
    }

    /**
     * @param finish 为 true 时关闭当前页面
     */
    public static void jumpPage(Context ctx, Intent intent, boolean finish) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
        // A non-activity context is never finished, even when finish is true.
        if (finish && ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }
}
