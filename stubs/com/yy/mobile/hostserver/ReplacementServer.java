/* Stand-in for the servers the plug-in calls (treasure chest, ticket status, share description, tip and
 * gift configuration, channel type): one small HTTP server on loopback at the address HostSettings names.
 * The configuration routes answer the body its data file replacement-server.json gives. The others compute
 * their answer from the request and the data file: the channel type and the share image from its table of
 * channels, the chest's roll status from each viewer's roll state of the day on the server's clock, the ticket
 * status from its list of tickets that hold a roll ticket. A body put for a path answers in their place; the
 * requests of each path are counted with their query. */
package com.yy.mobile.hostserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class ReplacementServer {
    private static ReplacementServer running;
    private final HttpServer server;
    private final Map<String, String> answers = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, List<String>> requests = new ConcurrentHashMap<>();
    private final Map<String, Instant> rollStarts = new ConcurrentHashMap<>();
    private JsonObject data;
    private volatile Clock clock = Clock.systemDefaultZone();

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
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> route : data.getAsJsonObject("routes").entrySet()) {
                answers.put(route.getKey(), route.getValue().toString());
            }
        }
    }

    /** Puts the body that the path answers from now on; a null body makes the path answer 404. */
    public void answer(String path, String body) {
        answers.put(path, body);
    }

    /** Sets the server's clock, on which the viewers' roll countdowns run. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** Forgets the requests seen and the roll states, runs on the system clock and reloads the data file. */
    public void reset() throws IOException {
        requests.clear();
        answers.clear();
        rollStarts.clear();
        clock = Clock.systemDefaultZone();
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
        String body = answers.containsKey(path) ? answers.get(path) : compute(path, query == null ? "" : query);
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer of a route whose request names a channel, a viewer or a ticket; null for any other path. */
    private String compute(String path, String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject channels = data.getAsJsonObject("channels");
        switch (path) {
            case "/channel/type": {
                JsonObject channel = channels.getAsJsonObject(params.get("topSid") + "/" + params.get("subSid"));
                JsonObject extras = new JsonObject();
                if (channel != null) {
                    extras.add("template_id", channel.get("template_id"));
                }
                return reply(0, "extras", extras);
            }
            case "/share/desc": {
                JsonObject channel = channels.getAsJsonObject(params.get("sid") + "/" + params.get("ssid"));
                if (channel == null) {
                    return reply(1, "message", new JsonPrimitive("unknown channel"));
                }
                JsonObject desc = new JsonObject();
                desc.add("thumb", channel.get("thumb"));
                return reply(0, "data", desc);
            }
            case "/chest/vivo/init":
            case "/chest/xiaomi/init":
                return rollStatus(params.getOrDefault("uid", "0"));
            case "/chest/ticket/status": {
                if (!data.getAsJsonArray("rollTickets").contains(new JsonPrimitive(params.getOrDefault("ticket", "")))) {
                    return reply(1, "message", new JsonPrimitive("no roll ticket"));
                }
                JsonObject status = new JsonObject();
                status.addProperty("hasTicket", true);
                return reply(0, "data", status);
            }
            default:
                return null;
        }
    }

    /**
     * The viewer's first init of the day starts a countdown of the data file's interval; each interval run out
     * uses one of the day's rolls and starts the next. A logged-out viewer (uid 0) gets a non-zero code.
     */
    private String rollStatus(String uid) {
        if ("0".equals(uid)) {
            return reply(1, "message", new JsonPrimitive("not logged in"));
        }
        JsonObject chest = data.getAsJsonObject("chest");
        long interval = chest.get("interval").getAsLong();
        Instant now = clock.instant();
        long elapsed = Duration.between(rollStarts.computeIfAbsent(uid + "@" + LocalDate.now(clock), day -> now), now).getSeconds();
        long left = Math.max(chest.get("rolls").getAsLong() - elapsed / interval, 0);
        JsonObject status = new JsonObject();
        status.addProperty("actValid", left > 0);
        status.addProperty("leftNum", left);
        status.addProperty("countDown", left > 0 ? interval - elapsed % interval : 0);
        return reply(0, "data", status);
    }

    private static String reply(int code, String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add(key, value);
        return answer.toString();
    }
}
