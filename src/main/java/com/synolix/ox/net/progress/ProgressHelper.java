package com.synolix.ox.net.progress;

import okhttp3.Interceptor;

/**
 * The progress hook of OXNet (used when INetConfig.progressEnabled()). No caller listens to progress yet,
 * so its interceptor hands requests on unchanged.
 */
public class ProgressHelper {
    private static final ProgressHelper instance = new ProgressHelper();
    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    public static ProgressHelper getInstance() {
        return instance;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public void release() {
    }
}
