package com.duowan.ark.http;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Callback types and shared settings for HttpTask.
 */
public class HttpClient {

    /**
     * Where HttpTask runs its callbacks; by default on the thread that delivers the Volley response.
     */
    public static Executor callbackExecutor = Runnable::run;

    /**
     * Told of every finished HttpTask, after its handler.
     */
    public static final List<GlobalListener> globalListeners = new CopyOnWriteArrayList<>();

    /**
     * When true, an exception thrown by a callback is logged and dropped instead of rethrown.
     */
    public static boolean catchCallbackErrors;

    public interface HttpHandler {
        void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] data);

        void onFailure(int statusCode, Map<String, List<String>> headers, byte[] data, VolleyError error);
    }

    public interface GlobalListener {
        void onResponse(String url, int statusCode, long elapsedMs);
    }
}
