package app.request.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the theme server: on this machine's loopback address, GET /themes/{key} answers
 * {"data": theme} for a theme of the data file (a JSON array of themes, each with its "key"), and
 * 404 for an unknown key.
 */
public class ThemeServer {

    public static HttpServer start(int port, String dataFile) throws IOException {
        Map<String, JsonElement> themes = new HashMap<>();
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        for (JsonElement theme : JsonParser.parseString(json).getAsJsonArray())
            themes.put(theme.getAsJsonObject().get("key").getAsString(), theme);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/themes/", exchange -> {
            JsonElement theme = themes.get(exchange.getRequestURI().getPath().substring("/themes/".length()));
            if (theme == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                JsonObject result = new JsonObject();
                result.add("data", theme);
                byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Arguments: [port, default 8080] [data file, default stubs/server/themes.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/themes.json";
        HttpServer server = start(port, dataFile);
        System.out.println("Theme server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + dataFile);
    }
}
