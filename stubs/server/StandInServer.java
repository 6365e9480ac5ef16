// Stand-in for the game's leaderboard service and games feed, which can't be had here. Run from the
// project's root as a program of its own: java stubs/server/StandInServer.java
// It listens on 127.0.0.1, port 80 (http) and 443 (https, keystore.p12); the app's JVM reaches it
// through stubs/server/hosts (jdk.net.hosts.file) and trusts it through truststore.p12. Players start
// from players.tsv and live in memory; the games come from games.tsv.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final Path DIR = Path.of("stubs", "server");
    /** Each player: package, username, level, id. */
    static final List<String[]> players = new ArrayList<>();
    /** Each game: group_id, id, auto_id, date, dev_name, title, icon, description. */
    static List<String[]> games = new ArrayList<>();
    static final String[] GAME_FIELDS = {"group_id", "id", "auto_id", "date", "dev_name", "title", "icon", "description"};

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(DIR.resolve("players.tsv"))) {
            players.add(line.split("\t"));
        }
        for (String line : Files.readAllLines(DIR.resolve("games.tsv"))) {
            games.add(line.split("\t"));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        System.out.println("Stand-in server ready on 127.0.0.1:80 and :443");
    }

    static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(DIR.resolve("keystore.p12").toFile())) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    static synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String answer = null;
        if (path.endsWith("/Api_leaderboard/get_leaderboard_user_list")) {
            answer = "{\"status_code\":1,\"leaderboar_info\":" + ranked(params.get("package_name")) + "}";
        } else if (path.endsWith("/Api_leaderboard/add_user_level")) {
            answer = addUser(params);
        } else if (path.endsWith("/c_psdata/get_psdata_new")) {
            answer = "{\"status_code\":\"200\",\"data\":" + games(params.get("group_id")) + "}";
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** A package's players, best level first, as leaderboard entries ranked from 1. */
    static List<String> entries(String packageName) {
        List<String[]> mine = new ArrayList<>();
        for (String[] player : players) {
            if (player[0].equals(packageName)) {
                mine.add(player);
            }
        }
        mine.sort((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]));
        List<String> entries = new ArrayList<>();
        for (String[] player : mine) {
            entries.add("{\"lb_username\":" + quote(player[1]) + ",\"lb_level\":" + quote(player[2])
                    + ",\"lb_rank\":\"" + (entries.size() + 1) + "\",\"lb_auto_id\":" + quote(player[3]) + "}");
        }
        return entries;
    }

    static String ranked(String packageName) {
        return "[" + String.join(",", entries(packageName)) + "]";
    }

    static String addUser(Map<String, String> params) {
        String name = params.getOrDefault("username", "");
        String level = params.getOrDefault("level", "");
        if (name.isEmpty() || !level.matches("\\d+")) {
            return "{\"status_code\":0,\"message\":\"username and level are required\"}";
        }
        int id = 0;
        for (String[] player : players) {
            id = Math.max(id, Integer.parseInt(player[3]));
        }
        String packageName = params.getOrDefault("package_name", "");
        players.add(new String[] {packageName, name, level, String.valueOf(id + 1)});
        String current = null;
        for (String entry : entries(packageName)) {
            if (entry.endsWith("\"lb_auto_id\":\"" + (id + 1) + "\"}")) {
                current = entry;
            }
        }
        return "{\"status_code\":1,\"token\":\"" + UUID.randomUUID() + "\",\"leaderboar_info\":" + ranked(packageName)
                + ",\"current_user_rank\":" + current + "}";
    }

    static String games(String group) {
        List<String> data = new ArrayList<>();
        for (String[] game : games) {
            if (game[0].equals(group)) {
                StringBuilder json = new StringBuilder("{\"hint\":0");
                for (int i = 0; i < GAME_FIELDS.length; i++) {
                    json.append(",\"").append(GAME_FIELDS[i]).append("\":").append(quote(game[i]));
                }
                data.add(json.append("}").toString());
            }
        }
        return "[" + String.join(",", data) + "]";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
