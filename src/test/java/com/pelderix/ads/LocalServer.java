/*
 * Backs the HTTP tests with a JDK HttpServer on a free loopback port, started in the constructor
 * and stopped by stop(). Tests set canned replies with answer() and build URLs with url(). They
 * then read requests and lastHeaders, using await() when the code under test calls from another
 * thread.
 */
package com.pelderix.ads;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A local HTTP server: answers each path with the status and body set for it (404 else), keeps what it got. */
class LocalServer {
    /**
     * Each entry is the method, the URI and any body, e.g. GET /imp?n=1. The server thread appends
     * while tests read, hence the copy-on-write list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    volatile Headers lastHeaders;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    LocalServer answer(String path, int status, String body) {
        answers.put(path, new Object[]{status, body});
        return this;
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls at most 200 times at 50 ms, about 10 s in all, and returns the live list even if fewer
     * requests came.
     */
    List<String> await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && requests.size() < count; i++) {
            Thread.sleep(50);
        }
        return requests;
    }

    void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        lastHeaders = exchange.getRequestHeaders();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        // Replies are looked up by path without the query, so /imp?n=1 gets the reply set for
        // /imp.
        Object[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), new Object[]{404, ""});
        byte[] out = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        // An empty body is sent as length -1, meaning no body; a length of 0 would make HttpServer
        // stream a chunked reply.
        exchange.sendResponseHeaders((Integer) answer[0], out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
