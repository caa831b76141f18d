/* Stand-in for the servers the plug-in calls (treasure chest, ticket status, share description, tip and
 * gift configuration, channel type): one small HTTP server on loopback at the address HostSettings names.
 * It answers each path with the JSON body its data file replacement-server.json gives, or with the body
 * put for that path since (its state), and counts the requests of each path with their query. */
package com.yy.mobile.hostserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class ReplacementServer {
    private static ReplacementServer running;
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> requests = new ConcurrentHashMap<>();

    private ReplacementServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server once per process at the configured address and loads its data file. */
    public static synchronized ReplacementServer start() throws IOException {
        if (running == null) {
            String[] hostPort = HostSettings.address().split(":");
            HttpServer http = HttpServer.create(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])), 0);
            ReplacementServer replacement = new ReplacementServer(http);
            replacement.load();
            http.createContext("/", replacement::handle);
            http.setExecutor(Executors.newFixedThreadPool(2));
            http.start();
            running = replacement;
        }
        return running;
    }

    private void load() throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("replacement-server.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> route : data.getAsJsonObject("routes").entrySet()) {
                answers.put(route.getKey(), route.getValue().toString());
            }
        }
    }

    /** Puts the body that the path answers from now on; a null body makes the path answer 404. */
    public void answer(String path, String body) {
        if (body == null) {
            answers.remove(path);
        } else {
            answers.put(path, body);
        }
    }

    /** Forgets the requests seen and reloads the data file's answers. */
    public void reset() throws IOException {
        requests.clear();
        answers.clear();
        load();
    }

    /** The query strings of the requests seen on a path, in arrival order. */
    public List<String> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(query == null ? "" : query);
        String body = answers.get(path);
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
