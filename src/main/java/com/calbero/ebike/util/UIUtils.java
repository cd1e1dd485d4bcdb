/*
 * Static UI helpers for dp/sp to pixel conversion, immersive full-screen flags and inflating
 * layouts against an activity's content frame. They also build asset URL prefixes.
 */
package com.calbero.ebike.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class UIUtils {
    public static int dp2px(Context context, int dp) {
        // The cast truncates toward zero. For example, 3 dp at density 2.75 gives 8.25, which
        // becomes 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue,
                context.getResources().getDisplayMetrics());
    }

    public static void hideNavigationBar(Window window) {
        View decorView = window.getDecorView();
        //隐藏底部导航栏和状态栏
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The sticky immersive flag lets swiped-in bars show briefly and then hide again without
        // clearing these flags.
        decorView.setSystemUiVisibility(uiOptions);
    }


    public static ViewGroup getAndroidContentViewGroup(Context context) {
        if (null == context)
            return null;
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        return ((Activity) context).findViewById(android.R.id.content);
    }

    public static View inflate(Context context, int layoutResourceId) {
        // Returns null for a null context or a non-positive resource id.
        if (null == context || layoutResourceId <= 0)
            return null;

        ViewGroup contentView = getAndroidContentViewGroup(context);
        // Because attachToRoot is false, the content frame only supplies layout params, and the
        // returned view is not added to it.
        return LayoutInflater.from(context).inflate(layoutResourceId, contentView, false);
    }

    public static String getJSDir() {
        return UIUtils.getAssetsPath() + "app/";
    }

    public static String getAssetsPath() {
        return "file:///android_asset/";
    }
}
