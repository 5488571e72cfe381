/*
 * Starts a local HTTP server and calls it through a Retrofit service from OXNet.createService, to
 * check that a cookie set by one response is sent with the next request. The server echoes the
 * request's Cookie and sessionId headers back as the body, joined by a bar.
 */
package com.synolix.ox;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.synolix.ox.net.OXNet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetTest {

    /**
     * Two GET endpoints relative to the base URL: the server sets the cookie on login, and me
     * shows whether it came back.
     */
    interface Api {
        @GET("login")
        Call<ResponseBody> login();

        @GET("me")
        Call<ResponseBody> me();
    }

    private HttpServer server;

    @After
    public void stop() {
        // Stops the server at once after each test, freeing its port.
        server.stop(0);
    }

    @Test
    public void cookieFromResponseIsSentWithNextRequest() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress when building the
        // base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // A missing header concatenates as "null"; the expected "null|" therefore means no
            // cookie on the first call and an empty sessionId header on both.
            byte[] body = (cookie + "|" + exchange.getRequestHeaders().getFirst("sessionId")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        Api api = OXNet.createService(baseUrl, Api.class);

        assertEquals("null|", api.login().execute().body().string());
        assertEquals("sid=abc|", api.me().execute().body().string());
    }
}
