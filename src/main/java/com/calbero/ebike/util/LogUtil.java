/*
 * Static logging helpers that forward to android.util.Log only when the application reports a
 * debug build. The Class overloads log under the fixed tag "LogUtil" and prefix the message with
 * the caller's canonical name. The String overloads use the given tag, or "LogUtil" when it is
 * null, and prefix the message with "LogUtil--->". LogException turns a throwable into stack-trace
 * text and sends it through e(Class, String).
 */
package com.calbero.ebike.util;

import android.util.Log;

import com.calbero.ebike.MyApplicaion;

public class LogUtil {
    /**
     * Read once when the class initializes, so later changes to the debug state are not seen.
     */
    private static final boolean debug = MyApplicaion.isAppDebug();
    private static final String TAG = "LogUtil";

    /**
     * Send a DEBUG log message
     */
    public static void d(Class clz, String msg) {
        // getCanonicalName returns null for anonymous and local classes, which gives a message
        // starting "null--->".
        if (debug)
            Log.d(TAG, clz.getCanonicalName() + "--->" + msg);
    }

    /**
     * 增加自定义TAG
     */
    public static void d(String tag, String msg) {
        // The custom tag replaces "LogUtil" only as the log tag; the message still carries the
        // "LogUtil--->" prefix.
        if (debug)
            Log.d(tag == null ? TAG : tag, TAG + "--->" + msg);
    }

    /**
     * Send an INFO log message
     */
    public static void i(Class clz, String msg) {
        if (debug)
            Log.i(TAG, clz.getCanonicalName() + "--->" + msg);
    }

    /**
     * Send an ERROR log message
     */
    public static void e(Class clz, String msg) {
        if (debug)
            Log.e(TAG, clz.getCanonicalName() + "--->" + msg);
    }

    /**
     * 增加自定义TAG
     */
    public static void e(String tag, String msg) {
        if (debug)
            Log.e(tag == null ? TAG : tag, TAG + "--->" + msg);
    }

    /**
     * Send an VERBOSE log message
     */
    public static void v(Class clz, String msg) {
        if (debug)
            Log.v(TAG, clz.getCanonicalName() + "--->" + msg);
    }

    /**
     * 异常处理
     */
    public static void LogException(Class clz, Throwable e) {
        if (debug) {
            try {
                StringBuilder msg = new StringBuilder();
                if (e == null) {
                    msg.append("Exception:e is null,probably null pointer exception\n");
                } else {
                    // Also prints to standard error, so the trace appears twice when debugging.
                    e.printStackTrace();
                    msg.append(e.getClass().getCanonicalName() + ":" + e.getMessage() + "\n");
                    StackTraceElement[] stackTraces = e.getStackTrace();
                    for (StackTraceElement stackTrace : stackTraces) {
                        // Each frame is formatted as class$method$file:line, for example "at
                        // a.B$run$B.java:42".
                        msg.append("at " + stackTrace.getClassName() + "$"
                                + stackTrace.getMethodName() + "$"
                                + stackTrace.getFileName() + ":"
                                + stackTrace.getLineNumber() + "\n");
                    }
                }
                LogUtil.e(clz, msg.toString());
            } catch (Exception ex) {
                // A failure while building the text is logged as its own toString instead.
                LogUtil.e(clz, ex.toString());
            }

        }
    }
}
