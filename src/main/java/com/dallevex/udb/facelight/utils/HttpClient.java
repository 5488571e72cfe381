/*
 * Sends one POST per call without blocking the caller. post builds the request from RequestParams,
 * enqueues it on a single shared OkHttpClient, and routes the outcome to an HttpHandler. The whole
 * body is read into memory, and the response is closed, before any handler method runs.
 */
package com.dallevex.udb.facelight.utils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP POST over OkHttp. The handler is called on OkHttp's thread: onSuccess for a 2xx answer,
 * onFailure with the status for another one, and with status 0 and the exception when no answer came.
 */
public class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void post(String url, RequestParams params, final HttpHandler handler) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse(params.contentType), params.body)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response exists here, so headers are an empty map and body is null; code 0
                // tells this case apart from a real HTTP status.
                handler.onFailure(0, Collections.<String, List<String>>emptyMap(), null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] body;
                try {
                    body = response.body().bytes();
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws; headers stay readable afterwards because the Response object holds
                    // them.
                    response.close();
                }
                Map<String, List<String>> headers = response.headers().toMultimap();
                // isSuccessful is true for codes 200 to 299; for example, a 404 goes to onFailure
                // with its body and a null exception.
                if (response.isSuccessful()) {
                    handler.onSuccess(response.code(), headers, body);
                } else {
                    handler.onFailure(response.code(), headers, body, null);
                }
            }
        });
    }

    public static class RequestParams {
        private byte[] body = new byte[0];
        private String contentType = "application/octet-stream";

        public void putBody(byte[] body) {
            this.body = body;
        }

        public void setBodyContentType(String contentType) {
            this.contentType = contentType;
        }
    }

    public interface HttpHandler {
        void onSuccess(int code, Map<String, List<String>> headers, byte[] body);

        void onFailure(int code, Map<String, List<String>> headers, byte[] body, Exception e);
    }
}
