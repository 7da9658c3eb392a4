// Stand-in for the app's server (appserver.example and news-server.example, reached through the JVM proxy settings): answers from data.json.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private AppServer(int port, File dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 400, "text/plain", "bad request");
                }
            }
        });
        server.start();
    }

    public static AppServer start(int port, File dataFile) throws IOException {
        return new AppServer(port, dataFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/appserver/data.json");
        System.out.println("AppServer on port " + start(port, dataFile).port());
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String id = q.get("id");
        JsonArray list = null;
        JsonObject entry = null;
        switch (exchange.getRequestURI().getPath()) {
            case "/MobiSoft/News_List":
            case "/MobiSoft/Blog_List":
            case "/MobiSoft/Company_List":
            case "/AppServer/News_List":
                list = page(group("lists", id), q.get("size"), q.get("page"));
                break;
            case "/AppServer/Adv_List":
                list = page(group("ads", q.get("cid")), q.get("size"), "1");
                break;
            case "/MobiSoft/Channel_List":
                list = group("channels", id);
                break;
            case "/MobiSoft/SchKey_Cid":
                list = page(group("keys", id), q.get("size"), q.get("page"));
                break;
            case "/MobiSoft/SearchAll_Search":
                JsonArray found = new JsonArray();
                for (JsonElement e : group("search", q.get("cid"))) {
                    if (e.getAsJsonObject().get("title").getAsString().contains(q.get("str"))) {
                        found.add(e);
                    }
                }
                list = page(found, q.get("size"), q.get("page"));
                break;
            case "/MobiSoft/News_Content":
            case "/AppServer/News_Content":
                entry = find("lists", "iid", id, null);
                if (entry == null) entry = find("search", "id", id, "news");
                break;
            case "/MobiSoft/Blog_Content":
                entry = find("lists", "bid", id, null);
                break;
            case "/MobiSoft/Company_Content":
                entry = find("lists", "id", id, null);
                if (entry == null) entry = find("search", "id", id, "company");
                break;
            case "/AppServer/Adv_Page":
                entry = find("ads", "id", id, null);
                break;
        }
        if (list != null) {
            send(exchange, 200, "application/json", list.toString());
        } else if (entry != null) {
            String title = entry.get("title").getAsString();
            String des = entry.has("des") ? "<p>" + entry.get("des").getAsString() + "</p>" : "";
            send(exchange, 200, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1>" + des + "</body></html>");
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private JsonArray group(String name, String key) {
        JsonObject groups = data.getAsJsonObject(name);
        return key != null && groups.has(key) ? groups.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray page(JsonArray all, String size, String page) {
        int n = Integer.parseInt(size);
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (Integer.parseInt(page) - 1) * n); i < all.size() && result.size() < n; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private JsonObject find(String name, String field, String id, String type) {
        for (Map.Entry<String, JsonElement> group : data.getAsJsonObject(name).entrySet()) {
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && o.get(field).getAsString().equals(id)
                        && (type == null || type.equals(o.get("type").getAsString()))) {
                    return o;
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
