/*
 * Deprecated Volley Request for raw bytes that reports results to an HttpClient.HttpHandler and to
 * the global listeners. On the network side, parseNetworkResponse records status, headers, body
 * and timing through applyResponse and returns a cache entry. The later deliverResponse and
 * deliverError calls each post their work to HttpClient.callbackExecutor. On the success path the
 * stored cache entry's expiry is rewritten before notifying; on the error path the error's
 * response is recorded first. Both notify paths apply the same catchCallbackErrors rule.
 */
package com.duowan.ark.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.duowan.ark.util.KLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class HttpTask extends Request<byte[]> {


    private long softTtl;
    private long ttl;
    private String cacheKey;
    /**
     * Held weakly, so this task doesn't keep the cache alive; a null reference or a cleared
     * referent skips the expiry update.
     */
    private WeakReference<Cache> volleyCache;

    /**
     * Filled by applyResponse and read later by the notify methods on the callback executor.
     */
    private byte[] responseData;
    private Map<String, List<String>> responseHeaders;
    private int statusCode;
    private Map<String, String> headers;
    private long elapsedMs;
    /**
     * May be null; the global listeners are still told of the outcome.
     */
    private HttpClient.HttpHandler handler;


    /**
     * Runs on the callback executor. When the cache already holds cacheKey, the stored entry's
     * softTtl and ttl are rewritten before success is reported. Success is reported even when
     * there is no cache.
     */
    protected void deliverWithCache(final byte[] data) {
        HttpClient.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (volleyCache != null) {
                    Cache cache = volleyCache.get();
                    if (cache != null && cacheKey != null && cache.get(cacheKey) != null) {
                        Cache.Entry entry = cache.get(cacheKey);

                        // update the soft and hard expiry of the stored entry
                        if (softTtl > 0) {
                            entry.softTtl = softTtl;
                        } else {
                            // A softTtl of zero or less falls back to the same 1000 that
                            // buildCacheEntry writes.
                            entry.softTtl = 1000;
                        }

                        // With a ttl of zero or less, the entry's ttl keeps its stored value.
                        if (ttl > 0) {
                            entry.ttl = ttl;
                        }

                        cache.put(cacheKey, entry);
                    }
                }

                notifySuccess(data);
            }
        });
    }


    @Override
    protected void deliverResponse(byte[] response) {
        deliverWithCache(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public void deliverError(final VolleyError error) {
        HttpClient.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // networkResponse is null when no response arrived, and the fields then keep their
                // earlier values; if nothing was parsed, statusCode stays 0 and headers and data
                // stay null.
                applyResponse(error.networkResponse);
                notifyError(error);
            }
        });
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    private Cache.Entry buildCacheEntry(NetworkResponse response) {
        // Returning null makes Response.success carry no cache entry, so Volley stores nothing for
        // this request.
        if (!shouldCache()) {
            return null;
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;

        entry.responseHeaders = response.headers;

        // Volley compares softTtl with the current time in milliseconds, so 1000 marks the entry
        // as already due for refresh.
        entry.softTtl = 1000;

        return entry;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Recorded here, before delivery, so notifySuccess can later pass on the status, headers
        // and timing.
        applyResponse(response);

        return Response.success(response.data, buildCacheEntry(response));
    }

    private void notifySuccess(byte[] data) {
        try {
            if (handler != null) {
                // responseData is the same array that parseNetworkResponse handed to
                // Response.success.
                handler.onSuccess(statusCode, responseHeaders, responseData);
            }

            // Every completion, successful or failed, reaches each listener with the URL, status
            // and elapsedMs.
            for (HttpClient.GlobalListener listener : HttpClient.globalListeners) {
                listener.onResponse(getUrl(), statusCode, elapsedMs);
            }
        } catch (Throwable throwable) {
            // When the flag is set, a throwing callback is logged and swallowed, which skips the
            // remaining listeners but lets the executor task end normally; otherwise the error
            // propagates.
            if (HttpClient.catchCallbackErrors) {
                KLog.debug(this, Log.getStackTraceString(throwable));
            } else {
                throw throwable;
            }
        }
    }

    private void notifyError(VolleyError error) {
        try {
            if (handler != null) {
                handler.onFailure(statusCode, responseHeaders, responseData, error);
            }

            for (HttpClient.GlobalListener listener : HttpClient.globalListeners) {
                listener.onResponse(getUrl(), statusCode, elapsedMs);
            }
        } catch (Throwable throwable) {
            if (HttpClient.catchCallbackErrors) {
                KLog.debug(this, Log.getStackTraceString(throwable));
            } else {
                throw throwable;
            }
        }
    }

    private void applyResponse(NetworkResponse response) {
        if (response == null) return;
        responseHeaders = toMultiValueMap(response.headers);
        statusCode = response.statusCode;
        responseData = response.data;
        elapsedMs = response.networkTimeMs;
    }

    /**
     * Wraps each header value in a one-element list; for example, Content-Type: text/html becomes
     * Content-Type: [text/html].
     */
    private Map<String, List<String>> toMultiValueMap(Map<String, String> singleValueMap) {
        Map<String, List<String>> result = new HashMap<>(singleValueMap.size());
        for (Map.Entry<String, String> entry : singleValueMap.entrySet()) {
            List<String> list = new ArrayList<>();
            list.add(entry.getValue());
            result.put(entry.getKey(), list);
        }
        return result;
    }

    protected HttpTask() {
        // Passes a null URL and a null error listener to Volley's two-argument Request
        // constructor.
        super(null, null);
    }

}
