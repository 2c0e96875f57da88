/*
 * Stand-in for the app's production backend, which cannot be had here. It answers each call of
 * TrackActiveService from data held in memory, seeded from backend-data.json beside it, binds
 * 127.0.0.1 only and prints each request it answers.
 * Run on its own: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.arguments=8089
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final Pattern PROGRESS_PATH =
            Pattern.compile("/practices/([^/]+)/patients/([^/]+)/programs/([^/]+)/progress\\.json");

    private final HttpServer mServer;
    private final JsonObject mData;
    private final Map<String, JsonObject> mSessions = new ConcurrentHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    /** Users a password reset was asked for, by username. */
    public final List<String> mPasswordResets = Collections.synchronizedList(new ArrayList<String>());
    /** Users a username reminder was asked for, by username. */
    public final List<String> mUsernameReminders = Collections.synchronizedList(new ArrayList<String>());

    /** Starts serving on 127.0.0.1 at this port; 0 picks a free one. */
    public BackendServer(int port) throws IOException {
        mData = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        String query = exchange.getRequestURI().getQuery();
        JsonObject user = mSessions.get(sessionToken(exchange));
        int status;
        Object body = null;
        synchronized (mData) {
            if (path.equals("/api/v1/sessions.json") && method.equals("POST")) {
                JsonObject params = readBody(exchange).getAsJsonObject("user");
                JsonObject found = findUser("username", params, "username", "email");
                if (found != null && found.get("password").equals(params.get("password"))) {
                    String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
                    mSessions.put(token, found);
                    exchange.getResponseHeaders().add("Set-Cookie", "_session=" + token + "; Path=/");
                    JsonObject userJson = new JsonObject();
                    userJson.add("id", found.get("id"));
                    userJson.add("practice_id", found.get("practice_id"));
                    JsonObject response = new JsonObject();
                    response.add("user", userJson);
                    status = 200;
                    body = response;
                } else {
                    status = 401;
                }
            } else if (path.equals("/api/v1/sessions.json") && method.equals("DELETE")) {
                mSessions.remove(sessionToken(exchange));
                status = 204;
            } else if (path.equals("/api/v1/passwords.json") && method.equals("POST")) {
                JsonObject found = findUser("email", readBody(exchange).getAsJsonObject("user"), "username", "email");
                status = record(mPasswordResets, found, 201);
            } else if (path.equals("/api/v1/usernames/forget.json") && method.equals("POST")) {
                JsonObject found = findUser("username", readBody(exchange).getAsJsonObject("user"), "email");
                status = record(mUsernameReminders, found, 200);
            } else if (user == null) {
                status = 401;
            } else if (path.equals("/api/v1/users/practice.json") && method.equals("GET")) {
                status = 200;
                body = find("practices", "id", user.get("practice_id"));
            } else if (path.equals("/api/v1/programs.json") && method.equals("GET")) {
                status = 200;
                body = select("programs", "user_id", user.get("id"));
            } else if (path.equals("/api/v1/progresses/") && method.equals("GET")) {
                JsonObject response = new JsonObject();
                response.add("table", progressOf(user, query == null ? "" : query.replaceAll(".*program_id=([^&]*).*", "$1")));
                status = 200;
                body = response;
            } else {
                Matcher matcher = PROGRESS_PATH.matcher(path);
                status = matcher.matches() && method.equals("POST")
                        ? storeProgress(user, matcher, readBody(exchange).getAsJsonObject("program_progress"))
                        : 404;
            }
        }
        System.out.println(method + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Checks and stores a finished session; its date is the dd/MM/yyyy part of finish_time. */
    private int storeProgress(JsonObject user, Matcher path, JsonObject progress) {
        if (!user.get("id").getAsString().equals(path.group(2))
                || !user.get("practice_id").getAsString().equals(path.group(1))) {
            return 403;
        }
        JsonObject program = find("programs", "id", new JsonParser().parse(path.group(3)));
        if (program == null || !program.get("user_id").equals(user.get("id"))) {
            return 404;
        }
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.add("program_id", program.get("id"));
        row.addProperty("date", progress.get("finish_time").getAsString().split(" ")[0]);
        row.addProperty("rating", progress.get("rating").getAsInt());
        row.add("notes", progress.get("notes"));
        row.add("outcome", program.get("monitor_text"));
        row.add("description", program.get("monitor_text_description"));
        mData.getAsJsonArray("progresses").add(row);
        return 201;
    }

    /** The user's rows for that program, oldest first. */
    private JsonArray progressOf(JsonObject user, String programId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : select("progresses", "user_id", user.get("id"))) {
            if (row.getAsJsonObject().get("program_id").getAsString().equals(programId)) {
                rows.add(row.getAsJsonObject());
            }
        }
        final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Collections.sort(rows, (a, b) -> {
            try {
                return format.parse(a.get("date").getAsString()).compareTo(format.parse(b.get("date").getAsString()));
            } catch (ParseException e) {
                return 0;
            }
        });
        JsonArray table = new JsonArray();
        for (JsonObject row : rows) {
            table.add(row);
        }
        return table;
    }

    private int record(List<String> requests, JsonObject user, int status) {
        if (user == null) {
            return 404;
        }
        requests.add(user.get("username").getAsString());
        return status;
    }

    /** The user whose one of the given fields equals params[key]. */
    private JsonObject findUser(String key, JsonObject params, String... fields) {
        for (String field : fields) {
            JsonObject user = find("users", field, params.get(key));
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    private JsonObject find(String table, String field, JsonElement value) {
        JsonArray rows = select(table, field, value);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private JsonArray select(String table, String field, JsonElement value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : mData.getAsJsonArray(table)) {
            if (value != null && value.equals(row.getAsJsonObject().get(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String sessionToken(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        return cookie == null ? "" : cookie.replaceAll(".*_session=([^;]*).*", "$1");
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        return new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }
}
