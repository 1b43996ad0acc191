// Stand-in for the game's two servers, which can't be had here: the app catalog
// (www.appcatalog.example) and the scoreboard (www.scoreboard.example). One JDK HTTP server on
// 127.0.0.1 port 80; stubs/hosts points both names at it. Screen names and scores live in memory.
package com.example.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class GameServers {

    private static HttpServer server;
    private static final Map<String, String> pins = new HashMap<>();
    private static final Map<String, Integer> scores = new HashMap<>();

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/apps/", GameServers::catalog);
        server.createContext("/scorekeeper.aspx", GameServers::scorekeeper);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        pins.clear();
        scores.clear();
    }

    /** The score kept for a screen name, or null when none was uploaded. */
    public static synchronized Integer scoreOf(String name) {
        return scores.get(name);
    }

    // Serves stubs/allapps.txt and stubs/GroupApps.txt.
    private static void catalog(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apps/".length());
        if (name.equals("allapps.txt") || name.equals("GroupApps.txt")) {
            answer(exchange, 200, new String(Files.readAllBytes(Paths.get("stubs", name)), StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, "NOT FOUND");
        }
    }

    private static void scorekeeper(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        answer(exchange, 200, scoreboard(query));
    }

    private static synchronized String scoreboard(Map<String, String> query) {
        String name = query.get("HallicoAliasName");
        if (name == null) return "SCOREBOARD";
        if (query.containsKey("HallicoPIN")) {
            String pin = pins.get(name);
            if (pin != null && !pin.equals(query.get("HallicoPIN"))) return "TAKEN";
            pins.put(name, query.get("HallicoPIN"));
            return "SUCCESS";
        }
        if (!pins.containsKey(name)) return "NOPIN";
        String code = query.getOrDefault("HallicoCD", "");
        int score;
        try {
            score = Integer.parseInt(query.get("HallicoScore"));
            if (code.length() < 3 || !code.substring(code.length() - 2).equals(
                    checkEnding(Integer.parseInt(code.substring(0, code.length() - 2))))) return "BADCODE";
        } catch (NumberFormatException e) {
            return "BADCODE";
        }
        scores.merge(name, score, Integer::sum);
        return "SUCCESS";
    }

    // The number's remainder mod 73, written as the game writes it: two digits, padded with X.
    private static String checkEnding(int number) {
        int remainder = number % 73;
        if (remainder == 0) return "XX";
        return remainder < 10 ? remainder + "X" : Integer.toString(remainder);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
