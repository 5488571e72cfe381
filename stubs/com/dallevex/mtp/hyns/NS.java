// Stand-in for the NS SDK (outside code, not served): a small working client. NS.get gives a proxy of an @NSApi
// interface; each call sends its @WupReq argument in a WUP packet over HTTP POST to the server named by the system
// property "ns.server" (default this machine, http://127.0.0.1:8780) and decodes the @WupRsp answer. The long link
// (NSLongLinkApi) polls the same server.
package com.dallevex.mtp.hyns;

import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.wup.WupPacket;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NS {
    public static final String SERVER = "ns.server";
    private static final NSLongLinkApi LONG_LINK = new NSLongLinkApi();

    private NS() {
    }

    public static <T> T get(Class<T> api) {
        if (api == NSLongLinkApi.class) {
            return api.cast(LONG_LINK);
        }
        String servant = api.getAnnotation(WupServant.class).value();
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) ->
                method.getDeclaringClass() == Object.class ? method.invoke(servant, args)
                        : (NSCall<Object>) () -> call(servant, method, args[0])));
    }

    /** The server's address: the "ns.server" setting, by default this machine. */
    public static String server() {
        return System.getProperty(SERVER, "http://127.0.0.1:8780");
    }

    private static Object call(String servant, Method method, Object req) throws Exception {
        WupPacket packet = new WupPacket(servant, method.getName());
        packet.body.put(((WupReq) method.getParameterAnnotations()[0][0]).value(), req);
        HttpURLConnection http = (HttpURLConnection) new URL(server() + "/wup").openConnection();
        http.setConnectTimeout(10000);
        http.setReadTimeout(20000);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = http.getOutputStream()) {
            out.write(packet.encode());
        }
        if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(method.getName() + ": HTTP " + http.getResponseCode());
        }
        byte[] bytes;
        try (InputStream in = http.getInputStream()) {
            bytes = in.readAllBytes();
        }
        WupRsp rsp = method.getAnnotation(WupRsp.class);
        Object answer = WupPacket.decode(bytes).body.getByClass(rsp.keys()[0], rsp.classes()[0].getDeclaredConstructor().newInstance());
        if (answer == null) {
            throw new IOException(method.getName() + ": no " + rsp.keys()[0] + " in the answer");
        }
        return answer;
    }
}
