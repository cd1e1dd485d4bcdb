/*
 * Keeps login state in SpUtil storage: the login JSON under "userLogin", and a "token" whose
 * non-empty value means logged in; logout clears it, then opens LoginActivity.
 */
package com.calbero.ebike.util;

import android.content.Context;
import android.text.TextUtils;

import com.calbero.ebike.activity.LoginActivity;

public class UserUtil {
    public static final String  RES_USER_LOGIN = "userLogin";

    /***保存用户的账号信息至本地***/
    public static void saveUserLoginJson(Context ctx, String res) {
        SpUtil.putString(ctx, RES_USER_LOGIN, res);
    }

    /***获取本地存储的用户账号信息***/
    public static String getUserLoginJson(Context ctx) {
        return SpUtil.getString(ctx, RES_USER_LOGIN, "");
    }

    /***判断用户是否已经登录***/
    public static boolean hasLogin(Context ctx) {
        String token = SpUtil.getString(ctx, "token", "");
        // A missing token reads as "", so it counts as logged out.
        return !(TextUtils.isEmpty(token));
    }

    public static void logout(Context ctx) {
        // Writing "" rather than removing the key still makes hasLogin return false.
        SpUtil.putString(ctx,"token","");
        ActivityUtil.jumpPage(ctx, LoginActivity.class, true);
    }
}
