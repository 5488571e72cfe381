package com.synolix.ox.net.cookies;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolix.ox.OXBaseApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in the "cookies_prefs" preferences, one entry per host holding the Cookie header value
 * ("a=1; b=2"), the form AddCookiesInterceptor reads.
 */
public class SPCookieStore {
    private final SharedPreferences prefs = OXBaseApplication.getInstance().getSharedPreferences("cookies_prefs", Context.MODE_PRIVATE);

    /** Merges the cookies into the host's entry; an expired cookie removes its name. */
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Cookie c : get(url)) {
            values.put(c.name(), c.value());
        }
        for (Cookie c : cookies) {
            if (c.expiresAt() < System.currentTimeMillis()) {
                values.remove(c.name());
            } else {
                values.put(c.name(), c.value());
            }
        }
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            header.append(header.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
        }
        prefs.edit().putString(url.host(), header.toString()).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String part : prefs.getString(url.host(), "").split(";")) {
            Cookie c = Cookie.parse(url, part.trim());
            if (c != null) {
                cookies.add(c);
            }
        }
        return cookies;
    }
}
