/*
 * Checks that HttpTask reports each request's URL and status to HttpClient's global listeners, for
 * a success and for a failure. A local HttpServer answers 200 on /ok and 404 otherwise, a Volley
 * queue with no cache and one network thread sends two Task requests, and a latch of 2 waits until
 * both have been reported.
 */
package com.duowan.ark.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

    /** HttpTask sets neither url nor headers itself; a subclass supplies them. */
    static class Task extends HttpTask {
        final String url;

        Task(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    }

    @Test
    public void reportsStatusOfSuccessAndFailureToGlobalListeners() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int status = exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404;
            byte[] body = "hello".getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // ExecutorDelivery(Runnable::run) runs responses on the delivering thread itself, so no
        // main looper has to be idled.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1,
                new ExecutorDelivery(Runnable::run));
        // A copy-on-write list, since the listener is called off the test thread.
        List<String> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        HttpClient.GlobalListener listener = (url, status, elapsedMs) -> {
            seen.add(url.substring(url.lastIndexOf('/')) + " " + status);
            done.countDown();
        };
        HttpClient.globalListeners.add(listener);
        try {
            queue.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            queue.add(new Task(base + "/ok"));
            queue.add(new Task(base + "/missing"));
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            // globalListeners is static, so the listener is removed even when the wait fails, and
            // the queue and server are stopped as well.
            HttpClient.globalListeners.remove(listener);
            queue.stop();
            server.stop(0);
        }
        assertEquals(2, seen.size());
        assertTrue(seen.contains("/ok 200"));
        assertTrue(seen.contains("/missing 404"));
    }
}
