/*
 * Reads and clears login state kept in the private SharedPreferences file sp_server_login_info.
 * The getters return defaults when a key is missing (false, 0 or an empty string), and
 * clearLoginInfo wipes the whole file together with the cached udb id.
 */
package com.dallevex.user;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUtil {

    /**
     * Zero means nothing is cached, and getUdbId then reads preferences instead.
     */
    private static long cachedUdbId;
    /**
     * 判断是否已登陆
     */
    public static boolean isLoggedIn(Context context){
        SharedPreferences preferences = context.getSharedPreferences("sp_server_login_info", Context.MODE_PRIVATE);
        return preferences.getBoolean("key_login",false);
    }
    /**
     * 服务器登陆获取的id
     */
    public static Long getServerUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("sp_server_login_info", Context.MODE_PRIVATE);
        return preferences.getLong("key_server_userId",0);
    }
    /**
     * udbid
     */
    public static Long getUdbId(Context context){
        // A non-zero cache wins over the stored value, so clearLoginInfo resets it to keep the two
        // in step.
        if (cachedUdbId != 0) {
            return cachedUdbId;
        }
        SharedPreferences preferences = context.getSharedPreferences("sp_server_login_info", Context.MODE_PRIVATE);
        return preferences.getLong("key_udbid",0);
    }

    public static String getUdbToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences("sp_server_login_info", Context.MODE_PRIVATE);
        return preferences.getString("key_udb_token","");
    }

    public static String getUsername(Context context){
        SharedPreferences preferences = context.getSharedPreferences("sp_server_login_info", Context.MODE_PRIVATE);
        return preferences.getString("key_username","");
    }

    /**
     * 清除登录信息。
     */
    public static void clearLoginInfo(Context context) {
        cachedUdbId = 0;
        SharedPreferences preferences = context.getSharedPreferences("sp_server_login_info", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            // apply writes to disk in the background, but the in-memory preferences are cleared at
            // once, so later getters already see defaults.
            editor.apply();
        }
    }
}
