// Stand-in for the app's back end (the main API and the analytics API), used by tests and the start run.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** A route handler: gets the caller's student record and the request parameters, returns the JSON reply. */
    interface Handler {
        JsonObject handle(JsonObject student, Map<String, String> params);
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final HttpServer server;
    /** The seed data, kept in memory: each area's routes (a *Routes class beside this one) read and store theirs here. */
    final JsonObject seed;
    /** Uploaded files by the name the app gave them, as multipart posts sent them. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final JsonArray students;
    private final JsonArray comments;
    private final Map<String, Handler> routes = new HashMap<>();

    private StandInServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.students = seed.getAsJsonArray("students");
        this.comments = seed.getAsJsonArray("comments");

        route("POST", "student/resume", (student, params) ->
                status(200, "Your resume has been sent to " + student.get("email").getAsString()));
        commentRoutes("notifications", "notification", "notifications_id", "notification_id");
        commentRoutes("surveys", "survey", "survey_id", "survey_id");
        commentRoutes("materials", "material", "materials_id", "material_id");
        ClassroomRoutes.register(this);
        QuestionOfTheDayRoutes.register(this);
        DrawerRoutes.register(this);
        StudyRoutes.register(this);
        AnalyticsRoutes.register(this);
        TestsRoutes.register(this);

        server.createContext("/", this::dispatch);
    }

    public static StandInServer start(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found beside StandInServer");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StandInServer standIn = new StandInServer(http, seed);
        http.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject student(int index) {
        return students.get(index).getAsJsonObject();
    }

    // ---- routing ----

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void commentRoutes(String prefix, String itemType, String listParam, String addParam) {
        route("GET", prefix + "/comments", (student, params) -> listComments(itemType, params.get(listParam)));
        route("POST", prefix + "/comments/add", (student, params) ->
                addComment(student, itemType, params.get(addParam), params.get("comment")));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler handler = routes.get(ex.getRequestMethod() + " " + path);
            if (handler == null) {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("message", "Not found");
                reply(ex, 404, notFound);
                return;
            }
            Map<String, String> params = params(ex);
            JsonObject reply;
            synchronized (this) {
                JsonObject student = authorizedStudent(ex);
                reply = student == null ? status(401, "Signature has expired") : handler.handle(student, params);
            }
            reply(ex, reply.has("http_status") ? reply.remove("http_status").getAsInt() : 200, reply);
        } finally {
            ex.close();
        }
    }

    // ---- helpers ----

    /** The student whose token equals the Authorization header, or null. */
    private JsonObject authorizedStudent(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        return token == null ? null : findStudent("token", token);
    }

    JsonObject findStudent(String field, String value) {
        for (JsonElement e : students) {
            JsonObject s = e.getAsJsonObject();
            if (s.has(field) && s.get(field).getAsString().equals(value)) return s;
        }
        return null;
    }

    /**
     * Query string plus the body: a url-encoded form's fields, a multipart post's text parts (its
     * files are kept in uploads, and their names, joined by commas, stand under the part's name),
     * or any other body as text under "body".
     */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
        } else if (body.length > 0) {
            params.put("body", new String(body, StandardCharsets.UTF_8));
        }
        return params;
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                uploads.put(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                into.merge(name.group(1), file.group(1), (a, b) -> a + "," + b);
            } else {
                into.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    // ---- comments ----

    private JsonObject listComments(String itemType, String itemId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("item_type").getAsString().equals(itemType) && c.get("item_id").getAsString().equals(itemId)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> c.get("created_at").getAsString())
                .thenComparingInt(c -> c.get("id").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject c : found) {
            JsonObject out = new JsonObject();
            out.add("id", c.get("id"));
            out.add("comment", c.get("comment"));
            out.add("created_at", c.get("created_at"));
            JsonElement studentId = c.get("student_id");
            if (studentId == null || studentId.isJsonNull()) {
                out.add("student_id", JsonNull.INSTANCE);
                out.add("college_account", c.get("college_account").deepCopy());
            } else {
                JsonObject author = findStudent("id", studentId.getAsString());
                JsonObject student = new JsonObject();
                student.add("name", author.get("name"));
                student.add("profile_pic", author.get("profile_pic"));
                out.add("student_id", studentId);
                out.add("student", student);
            }
            data.add(out);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private JsonObject addComment(JsonObject student, String itemType, String itemId, String text) {
        if (text == null || text.isBlank()) return status(400, "Comment cannot be empty");
        int nextId = 1;
        for (JsonElement e : comments) nextId = Math.max(nextId, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId);
        c.addProperty("item_type", itemType);
        c.addProperty("item_id", itemId == null ? "" : itemId);
        c.addProperty("comment", text);
        c.addProperty("created_at", LocalDateTime.now().format(TIME));
        c.add("student_id", student.get("id"));
        comments.add(c);
        return status(200, "Comment added");
    }
}
