/*
 * Supplies defaults for every INetConfig method except baseUrl. These are 20000 ms (20 s) connect
 * and read timeouts, logging on, progress off, no interceptors and no extra client setup. create
 * fills in baseUrl with an anonymous subclass.
 */
package com.synolix.ox.net;

import com.synolix.ox.net.cookies.OXCookieJar;
import com.synolix.ox.net.cookies.SPCookieStore;
import com.synolix.ox.utils.Kits;

import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class OXNetConfig implements INetConfig {

    @Override
    public CookieJar cookieJar() {
        return new OXCookieJar(new SPCookieStore());
    }

    public static OXNetConfig create(String baseUrl) {
        // An empty base URL is rejected here, before any Retrofit can be built with it.
        if (Kits.Empty.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("baseUrl is null");
        }
        return new OXNetConfig() {
            @Override
            public String baseUrl() {
                return baseUrl;
            }
        };
    }

    @Override
    public long connectTimeout() {
        return 20000L;
    }

    @Override
    public void configureClient(OkHttpClient.Builder client) {

    }

    @Override
    public long readTimeout() {
        return 20000L;
    }

    @Override
    public boolean loggingEnabled() {
        return true;
    }

    @Override
    public boolean progressEnabled() {
        return false;
    }

    @Override
    public Interceptor interceptor() {
        return null;
    }

    @Override
    public List<Interceptor> interceptors() {
        // Returning null adds no interceptors, because OXNet checks the list with Kits.Empty
        // before looping over it.
        return null;
    }
}
