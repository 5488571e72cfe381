/*
 * Rewrites every outgoing OkHttp request. It adds a Cookie header when a value is stored under the
 * request's host in the cookies_prefs SharedPreferences, and it always sets a sessionId header
 * from UserLocalUtil. The stored Context is used only to open those preferences.
 */
package com.synolix.ox.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.UserLocalUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    private Context context;

    public AddCookiesInterceptor(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Requests are immutable, so a builder copy is changed and passed on. header replaces any
        // value already set under the same name.
        Request.Builder builder = chain.request().newBuilder();
        String cookie = buildCookieHeader(chain.request().url().host());
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        builder.header("sessionId", UserLocalUtil.getSessionId(OXBaseApplication.getInstance()));

        return chain.proceed(builder.build());
    }

    /**
     * Returns null unless url (the request's host) is non-empty and a non-empty value is stored
     * under it in "cookies_prefs".
     */
    private String readCookie(String url) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("cookies_prefs", Context.MODE_PRIVATE);
        String result = null;
        if (!TextUtils.isEmpty(url) && sharedPreferences.contains(url) && !TextUtils.isEmpty(sharedPreferences.getString(url, ""))) {
            result = sharedPreferences.getString(url, "");
        }
        return result;
    }

    /**
     * Never returns null. For example, a host with no entry makes readCookie return null, nothing
     * is appended, and the empty result is skipped by intercept.
     */
    private String buildCookieHeader(String url) {
        StringBuilder cookie = new StringBuilder();

        if (!TextUtils.isEmpty(readCookie(url))) {
            cookie.append(readCookie(url));
        }

        return cookie.toString();
    }
}
