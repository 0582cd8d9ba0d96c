// Stand-in for the app's backend (API, SMS and dashboard servers), which can't be had here: one small
// HTTP server on 127.0.0.1 with in-memory state that serves the ServiceApi paths the jobs call (and, on
// port 1935, the media server's live playlists).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** The request a route handles: path groups, form fields and the user its Bearer token names. */
    public static class Req {
        public final String method;
        public final Matcher path;
        public final Map<String, String> form;
        /** The file parts of a multipart body, by part name. */
        public final Map<String, byte[]> files;
        public final JsonObject user;

        Req(String method, Matcher path, Map<String, String> form, Map<String, byte[]> files, JsonObject user) {
            this.method = method;
            this.path = path;
            this.form = form;
            this.files = files;
            this.user = user;
        }

        public String get(String name) {
            return form.get(name);
        }
    }

    /** An answer: an HTTP code and a JSON body. */
    public static class Res {
        final int code;
        final JsonElement body;
        byte[] bytes;

        Res(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    public interface Handler {
        Res handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    public final JsonObject seed;
    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> activities = new ArrayList<>();
    public final Map<Integer, String> passwords = new HashMap<>();
    /** Shared by the routes of each part: "follower>followed" and "blocker>blocked" pairs of user ids. */
    public final Set<String> follows = new LinkedHashSet<>();
    public final Set<String> blocks = new LinkedHashSet<>();
    public final List<JsonObject> broadcasts = new ArrayList<>();
    public final List<JsonObject> vlogs = new ArrayList<>();
    /** Each gift sent: users_id_sender, users_id_receiver, gifts_coin total, content_categories_id, gift_contents_id, time. */
    public final List<JsonObject> gifts = new ArrayList<>();
    /** Files kept under files/<name> by putFile (uploads, thumbnails); a name not here is served from stubs/server/files. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The base URL once started, e.g. http://127.0.0.1:4321/. */
    public String base;
    /** How many requests came in: a host waits until it stops changing. */
    public volatile int requests;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server, media;

    public Backend() throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Routes.register(this);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:4321/. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        // The media server's HLS port, which the app writes into each playlist URL.
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 1935), 0);
        media.createContext("/", this::serve);
        media.start();
        return base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        media.stop(0);
    }

    public void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    /** The {message, success} envelope the app's JSONResponse and JSONListResponse read. */
    public static Res ok(String message, JsonElement success) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        if (success != null) body.add("success", success);
        return new Res(200, body);
    }

    public static Res error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Res(code, body);
    }

    public static Res json(JsonObject body) {
        return new Res(200, body);
    }

    /** Keeps the bytes under files/<name> and returns their URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return base + "files/" + name;
    }

    public static int id(JsonObject object, String field) {
        return object.get(field).getAsInt();
    }

    /** The seed catalogue entry (e.g. "genders") whose id field equals the given id, or its first. */
    public JsonObject catalogue(String name, String idField, String id) {
        JsonArray list = seed.getAsJsonArray(name);
        for (JsonElement entry : list)
            if (entry.getAsJsonObject().get(idField).getAsString().equals(id)) return entry.getAsJsonObject();
        return list.get(0).getAsJsonObject();
    }

    public synchronized JsonObject newUser(Map<String, String> fields) {
        JsonObject user = seed.getAsJsonObject("new_user").deepCopy();
        for (Map.Entry<String, String> field : fields.entrySet()) user.addProperty(field.getKey(), field.getValue());
        user.addProperty("id_users", users.size() + 1);
        user.addProperty("users_referral_code", "REF" + (users.size() + 1));
        user.addProperty("status_referral", true);
        user.addProperty("users_avatar", base + "files/avatar.png");
        user.add("genders", catalogue("genders", "id_genders", fields.get("genders_id")));
        user.add("user_types", catalogue("user_types", "id_user_types", fields.get("user_types_id")));
        user.add("user_statuses", catalogue("user_statuses", "id_user_statuses", fields.get("user_statuses_id")));
        users.add(user);
        return user;
    }

    /** Makes a new token for the user, as a login does. */
    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        user.addProperty("users_token", token);
        return token;
    }

    /** Ends each session of the user, as a logout does. */
    public synchronized void logout(JsonObject user) {
        tokens.values().removeIf(each -> each == user);
    }

    public synchronized JsonObject findUser(String field, String value) {
        for (JsonObject user : users)
            if (user.has(field) && user.get(field).getAsString().equals(value)) return user;
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Res res;
        try {
            res = dispatch(exchange);
        } catch (Exception e) {
            res = error(500, String.valueOf(e));
        }
        byte[] bytes = res.bytes != null ? res.bytes : gson.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        if (res.bytes == null) exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(res.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Res dispatch(HttpExchange exchange) throws Exception {
        requests++;
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("files/")) {
            byte[] file = files.get(path.substring(6));
            Path placeholder = Paths.get("stubs/server", path);
            if (file == null && Files.isRegularFile(placeholder)) file = Files.readAllBytes(placeholder);
            if (file == null) return error(404, "Not found.");
            Res res = new Res(200, null);
            res.bytes = file;
            return res;
        }
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !matcher.matches()) continue;
            JsonObject user = null;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) user = tokens.get(auth.substring(7));
            if (route.auth && user == null) return error(401, "Unauthenticated.");
            Map<String, byte[]> files = new HashMap<>();
            return route.handler.handle(new Req(route.method, matcher, form(exchange, files), files, user));
        }
        return error(404, "Not found.");
    }

    private static Map<String, String> form(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) query = query == null ? text : query + "&" + text;
        if (type != null && type.startsWith("multipart/form-data")) {
            // Each part: headers naming the field (and a filename for a file), a blank line, then its bytes.
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text.split(Pattern.quote(boundary))) {
                int blank = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (blank < 0 || !name.find()) continue;
                String value = part.substring(blank + 4, part.length() - 2);
                if (part.substring(0, blank).contains("filename=")) files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                else form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
