/*
 * A stand-in for the app's game server, for tests and the start runner on this machine only: a
 * small in-memory HTTP server (com.sun.net.httpserver) that stores what GameModel uploads and
 * serves it back. It keeps records per collection ("games", "words1", "words2", "matches"); a
 * record is one line of "^"-joined fields.
 *   POST /COLLECTION          body: lines of one upload; all get one new id (from 500 up), the answer
 *   GET  /COLLECTION?after=N  records with an id above N, as "id^line" lines
 *   GET  /COLLECTION?key=K    records whose first field is K
 *   PUT  /COLLECTION?key=K    body: one line of fields that replace the last fields of those records
 * Start it in-process with GameServer.start(port), or as a program: java gameserver.GameServer [port]
 * (port 8642 by default, the app's default server_address http://localhost:8642).
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {
    private final Map<String, List<String>> records = new HashMap<>();
    private int nextId = 500;

    private GameServer() {
    }

    /** Starts a server on localhost at that port (0 picks a free one: see getAddress()). */
    public static HttpServer start(int port) throws IOException {
        GameServer store = new GameServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", store::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
        System.out.println("game server on http://localhost:" + server.getAddress().getPort());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String collection = exchange.getRequestURI().getPath().substring(1);
        List<String> stored = records.computeIfAbsent(collection, c -> new ArrayList<>());
        StringBuilder answer = new StringBuilder();
        if (exchange.getRequestMethod().equals("POST")) {
            int id = nextId++;
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String line : body.split("\n")) {
                if (!line.isEmpty()) {
                    stored.add(id + "^" + line);
                }
            }
            answer.append(id);
        } else {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            int after = Integer.parseInt(query.getOrDefault("after", "0"));
            String key = query.get("key");
            String[] update = exchange.getRequestMethod().equals("PUT")
                    ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim().split("\\^") : new String[0];
            for (int i = 0; i < stored.size(); i++) {
                String record = stored.get(i);
                String[] fields = record.split("\\^", 3);
                if (Integer.parseInt(fields[0]) > after && (key == null
                        || URLDecoder.decode(fields[1], StandardCharsets.UTF_8).equals(key))) {
                    String[] all = record.split("\\^", -1);
                    System.arraycopy(update, 0, all, all.length - update.length, update.length);
                    stored.set(i, record = String.join("^", all));
                    answer.append(record).append('\n');
                }
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
