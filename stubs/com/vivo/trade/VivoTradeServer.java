// Stand-in for vivo's trade server (billing, cannot be reached here), on 127.0.0.1 and a free port: answers
// an order with respCode 200, an orderNumber and an accessKey when its signature checks out, else 400.
package com.vivo.trade;

import android.util.Log;

import com.norratix.channel.sdk.VivoSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class VivoTradeServer {
    private final String appKey;
    private final HttpServer server;

    public VivoTradeServer(String appKey) throws IOException {
        this.appKey = appKey;
        // Listens on loopback over plain HTTP at a free port, where Constants names vivo's https
        // host.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/vcoin/trade", this::trade);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vcoin/trade";
    }

    public void stop() {
        server.stop(0);
    }

    private void trade(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        String order = "order " + params.get("cpOrderNumber") + " " + params.get("orderTitle") + " " + params.get("orderAmount");
        String answer;
        if (VivoSignUtils.getVivoSign(params, appKey).equals(params.get("signature"))) {
            String orderNumber = UUID.randomUUID().toString().replace("-", "");
            Log.i("vivo", "trade " + order + ": orderNumber " + orderNumber);
            answer = "{\"respCode\":\"200\",\"orderNumber\":\"" + orderNumber
                    + "\",\"accessKey\":\"" + UUID.randomUUID() + "\"}";
        } else {
            Log.i("vivo", "trade " + order + ": signature rejected");
            answer = "{\"respCode\":\"400\",\"respMsg\":\"signature error\"}";
        }
        byte[] body = answer.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
