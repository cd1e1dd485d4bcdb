/*
 * Keeps a static reference to the running application so isAppDebug can read its manifest flags,
 * and hands the application to ContextUtil and ToastUtils once when the process starts.
 */
package com.calbero.ebike;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.calbero.ebike.util.ContextUtil;
import com.hjq.toast.ToastUtils;

public class MyApplicaion extends Application {

    private static MyApplicaion instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextUtil.init(this);
        ToastUtils.init(this);
    }

    /**
     * 是否为 debug 包（onCreate 之前调用返回 false）
     */
    public static boolean isAppDebug() {
        // The bitwise AND tests only the debuggable bit, so other flags set in the same word do
        // not affect the result.
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
