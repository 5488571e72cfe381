/*
 * Wraps each OkHttp call to log its method and URL before sending, then either the response code
 * and elapsed milliseconds or the failure.
 */
package com.synolix.ox.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/** Logs each request and the code and time of its response. */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Timber.tag("OXNet").d("--> %s %s", request.method(), request.url());
        try {
            Response response = chain.proceed(request);
            // Divides nanoseconds by 1,000,000; for example, 250,000,000 ns is logged as 250 ms.
            Timber.tag("OXNet").d("<-- %d %s (%d ms)", response.code(), request.url(), (System.nanoTime() - start) / 1000000);
            return response;
        } catch (IOException e) {
            Timber.tag("OXNet").e(e, "<-- failed %s", request.url());
            // Rethrows so the caller still sees the failure after it is logged.
            throw e;
        }
    }
}
