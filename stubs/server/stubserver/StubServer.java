// Stand-in for the three servers the splash talks to, on 127.0.0.1 at the port of -Dstubs.port:
// the settings host (any path but its own), the provider look-up service (/ipinfo) and the app's backend (/getdata).
// Each answer is read from the files beside it when asked, unless a field below is set.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StubServer {
    public static String settings;
    public static String isp;
    public static String backend;
    public static String lastForm;
    public static final int PORT = Integer.getInteger("stubs.port", 18080);
    private static HttpServer server;

    public static void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> answer(exchange, settings != null ? settings : read("settings.json")));
        server.createContext("/ipinfo", exchange -> answer(exchange, "{\"query\": "
                + JSONObject.quote(exchange.getRemoteAddress().getAddress().getHostAddress())
                + ", \"isp\": " + JSONObject.quote(isp != null ? isp : read("isp.txt").trim()) + "}"));
        server.createContext("/getdata", exchange -> {
            lastForm = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("backend received: " + lastForm);
            answer(exchange, backend != null ? backend : read("backend.json"));
        });
        server.start();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server", name)), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
