// Part of the replacement server (LicoServer routes PATH here): the real-name certificate endpoint. It reads the
// POSTed JSON and answers with the certificate parameters made from it: code 0 and the request's user, verifier app,
// order and ticket type with a bizNo that digests them; code 401 without a user or token, 400 without a verifier app
// id; a body that is no JSON object gets HTTP 400.
package com.duowan.lico.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class RealIdVerifier implements HttpHandler {
    static final String PATH = "/realIdVerify/getCertificateParams";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            answer = answer(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            status = 400;
            answer.addProperty("msg", "not a JSON object");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        LicoServer.reply(exchange, status, body);
    }

    private static JsonObject answer(JsonObject req) {
        JsonObject answer = new JsonObject();
        if (!req.has("uid") || req.get("uid").getAsLong() <= 0 || !req.has("token") || req.get("token").getAsString().isEmpty()) {
            answer.addProperty("code", 401);
            answer.addProperty("msg", "not signed in");
            return answer;
        }
        if (!req.has("zmxyAppId") || req.get("zmxyAppId").getAsString().isEmpty()) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "no zmxyAppId");
            return answer;
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"uid", "zmxyAppId", "orderNo", "ticketType", "passed"}) {
            if (req.has(key)) {
                data.add(key, req.get(key));
            }
        }
        data.addProperty("bizNo", LicoServer.hex("SHA-256", data.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 32));
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }
}
