// Stand-in for the app's backend: a JDK HttpServer on 127.0.0.1 answering, under /v317, each
// endpoint the app calls, computed from the request and the data in backend-data.json (gson).
package com.garnotia.kankan.backend;

import com.garnotia.kankan.commen.ConstantValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Serves the app's JSON API from a loopback HttpServer, where start() loads the data once (from
 * the file named by system property kankan.backend.data, else the classpath resource
 * backend-data.json) and registers handle() under /v317/. Each request is tied to the user whose
 * token follows "Bearer " in the authorization header, then routed by answer() on the string
 * "METHOD path". Every reply is sent with HTTP status 200 and a JSON body: {code:0,data} from ok()
 * or {code,message} from error(), so an unknown or absent token gives code 401 in the body. All
 * requests share the one loaded JsonObject, and POST /shop/ad/coin writes the new HP into it, so
 * later /user/asset replies show the change until the server stops. Work lists come in pages of
 * 18, where pageNO is DES-decrypted and then Base64-decoded, and a value that is missing or cannot
 * be decrypted gives code 400.
 */
public class Backend {

    private static final int PAGE_SIZE = 18;

    private final HttpServer server;
    private final JsonObject data;

    private Backend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh data. */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Backend backend = new Backend(server, loadData());
            server.createContext("/v317/", backend::handle);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The JSON the app stores under "USERINFO" after signing in: {"token":..,"userInfo":{..}}. */
    public String signInJson(int userIndex) {
        JsonObject user = data.getAsJsonArray("users").get(userIndex).getAsJsonObject();
        JsonObject signIn = new JsonObject();
        signIn.add("token", user.get("token"));
        signIn.add("userInfo", user.get("userInfo"));
        return signIn.toString();
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18317);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("kankan.backend.data");
        try (InputStream in = file != null ? new FileInputStream(file) : Backend.class.getResourceAsStream("/backend-data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v317".length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject user = userOfToken(exchange.getRequestHeaders().getFirst("authorization"));
        JsonObject reply = user == null
                ? error(401, "登录已失效，请重新登录")
                : answer(exchange.getRequestMethod() + " " + path, query, user);

        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String request, Map<String, String> query, JsonObject user) {
        switch (request) {
            case "GET /user/asset":
                return ok(assets(user));
            case "GET /discovery/tab": {
                JsonArray tabs = new JsonArray();
                for (JsonElement channel : data.getAsJsonArray("channels")) {
                    JsonObject tab = new JsonObject();
                    tab.add("tabCode", channel.getAsJsonObject().get("tabCode"));
                    tab.add("title", channel.getAsJsonObject().get("title"));
                    tabs.add(tab);
                }
                return ok(tabs);
            }
            case "GET /discovery":
                return ok(games(query.get("tabCode")));
            case "GET /user/home":
            case "GET /zoe/game/count":
            case "GET /zoe/follow/count":
            case "GET /zoe/fans/count": {
                JsonObject target = query.containsKey("userId") ? userOfId(query.get("userId")) : user;
                if (target == null) {
                    return error(404, "用户不存在");
                }
                if (request.equals("GET /user/home")) {
                    return ok(target.get("home"));
                }
                if (request.equals("GET /zoe/game/count")) {
                    return ok(new JsonPrimitive(worksCount(target)));
                }
                String list = request.equals("GET /zoe/follow/count") ? "follow" : "fans";
                return ok(new JsonPrimitive(target.getAsJsonArray(list).size()));
            }
            case "GET /user/worthcoin":
                return ok(user.get("worth"));
            case "GET /user/coin/grow":
                return ok(user.get("coinGrow"));
            case "GET /user/test/draft":
            case "GET /user/test/trailer":
            case "GET /user/test/review": {
                int page = decodePage(query.get("pageNO"));
                if (page < 1) {
                    return error(400, "页码无效");
                }
                JsonArray all = user.getAsJsonArray(request.substring(request.lastIndexOf('/') + 1));
                JsonArray works = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
                    works.add(all.get(i));
                }
                return ok(works);
            }
            case "POST /shop/ad/coin": {
                // HP >= 100 gains 5; below 100 it is filled to 100.
                JsonObject asset = user.getAsJsonObject("asset");
                int hp = asset.get("hp").getAsInt();
                int newHp = hp >= 100 ? hp + 5 : 100;
                asset.addProperty("hp", newHp);
                JsonObject reward = new JsonObject();
                reward.addProperty("coin", newHp);
                reward.addProperty("adCoin", newHp - hp);
                return ok(reward);
            }
            default:
                return error(404, "接口不存在");
        }
    }

    /** [coin, HP, gem]; HP counts down its recovery seconds only while below 100. */
    private static JsonArray assets(JsonObject user) {
        JsonObject asset = user.getAsJsonObject("asset");
        int hp = asset.get("hp").getAsInt();
        JsonArray list = new JsonArray();
        list.add(asset(asset.get("coin").getAsInt(), 0));
        list.add(asset(hp, hp < 100 ? asset.get("hpSeconds").getAsLong() : 0));
        list.add(asset(asset.get("gem").getAsInt(), 0));
        return list;
    }

    private static JsonObject asset(int quantity, long seconds) {
        JsonObject entry = new JsonObject();
        entry.addProperty("quantity", quantity);
        entry.addProperty("seconds", seconds);
        return entry;
    }

    /** {games:[...]} of the channel, crew ids replaced by the people they name. */
    private JsonObject games(String tabCode) {
        JsonArray games = new JsonArray();
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            if (channel.getAsJsonObject().get("tabCode").getAsString().equals(tabCode)) {
                for (JsonElement game : channel.getAsJsonObject().getAsJsonArray("games")) {
                    JsonObject copy = game.getAsJsonObject().deepCopy();
                    JsonArray crew = new JsonArray();
                    for (JsonElement id : copy.getAsJsonArray("crew")) {
                        crew.add(person(id.getAsString()));
                    }
                    copy.add("crew", crew);
                    games.add(copy);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("games", games);
        return result;
    }

    /** {avatar, nickname, userType, userId, funcCodeList} of a person in the data. */
    private JsonObject person(String id) {
        for (JsonElement p : data.getAsJsonArray("people")) {
            JsonObject person = p.getAsJsonObject();
            if (person.get("id").getAsString().equals(id)) {
                JsonObject crew = new JsonObject();
                crew.add("avatar", person.get("avatar"));
                crew.add("nickname", person.get("nickname"));
                crew.add("userType", person.get("userType"));
                crew.add("userId", person.get("id"));
                crew.add("funcCodeList", person.get("funcCodeList"));
                return crew;
            }
        }
        throw new IllegalStateException("no person " + id + " in the data");
    }

    /** The user's works: the channel games whose crew holds the user. */
    private int worksCount(JsonObject user) {
        String id = user.getAsJsonObject("userInfo").get("id").getAsString();
        int count = 0;
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            for (JsonElement game : channel.getAsJsonObject().getAsJsonArray("games")) {
                for (JsonElement member : game.getAsJsonObject().getAsJsonArray("crew")) {
                    if (member.getAsString().equals(id)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private JsonObject userOfToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring("Bearer ".length());
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userOfId(String id) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().getAsJsonObject("userInfo").get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** pageNO as the app sends it: DES/ECB/PKCS5Padding with ConstantValue.DES_KEY, Base64. 0 when invalid. */
    private static int decodePage(String pageNO) {
        if (pageNO == null) {
            return 0;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(ConstantValue.DES_KEY.getBytes("UTF-8"))));
            return Integer.parseInt(new String(cipher.doFinal(Base64.getDecoder().decode(pageNO)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return 0;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
