// Stand-in for the ad service's config server: a local HTTP server that answers each POST with the config it
// was given for the request's app key (query "k"), 404 for other keys. Point the core at it with the system
// property "ads.config.url" set to url().
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigServer {
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/conf", this::answer);
        server.start();
    }

    public void put(String appKey, String config) {
        configs.put(appKey, config);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/conf";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String config = null;
        for (String param : exchange.getRequestURI().getRawQuery().split("&")) {
            if (param.startsWith("k=")) {
                config = configs.get(param.substring(2));
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || config == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
