/*
 * Stands in for the app's backend hosts (util/Settings): the Voltron car-care API (VehicleApi, AccountApi), the profile
 * bastion (ProfileApi), the consumer API (ConsumerInventoryApi, AccountDeletionApi) and the web API under /api and
 * /garage-service/api (GarageWebApi, BeaconWebApi). An in-memory server on 127.0.0.1 for the tests and local runs:
 * it keeps each account's garage, records, shops, fill-ups, tires, photos, receipts and profile, looks vehicles up in
 * the catalogue it ships (stub-data.json), answers in the JSON shapes of the app's DTOs and rejects bad input with 4xx.
 * The caller is told apart by its Authorization token (a JWT's "sub" or "email" claim, else the token itself).
 */
package com.dranonia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {

    /** An HTTP error with a JSON body in the shape the app's error interceptors read. */
    static final class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
            body = new JsonObject();
            body.addProperty("error", switch (status) {
                case 401 -> "Unauthorized";
                case 403 -> "Forbidden";
                case 404 -> "Not Found";
                case 405 -> "Method Not Allowed";
                case 409 -> "Conflict";
                case 500 -> "Internal Server Error";
                default -> "Bad Request";
            });
            body.addProperty("message", message);
            body.add("errors", new JsonArray());
        }

        /** Voltron's field error: ErrorResponse{cause, fields[{name, value}], errors[]}. */
        static HttpError field(int status, String cause, String field, String value, String message) {
            HttpError e = new HttpError(status, message);
            e.body.addProperty("cause", cause);
            JsonObject f = new JsonObject();
            f.addProperty("name", field);
            f.addProperty("value", value);
            JsonArray fields = new JsonArray();
            fields.add(f);
            e.body.add("fields", fields);
            e.body.getAsJsonArray("errors").add(message);
            return e;
        }
    }

    /** One request: its route's groups, query, body and caller. */
    final class Call {
        final HttpExchange ex;
        final Matcher m;
        final Map<String, String> query;
        final String rawBody;
        Account account;

        Call(HttpExchange ex, Matcher m, Map<String, String> query, String rawBody) {
            this.ex = ex;
            this.m = m;
            this.query = query;
            this.rawBody = rawBody;
        }

        long id(int group) {
            try {
                return Long.parseLong(m.group(group));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "not a number: " + m.group(group));
            }
        }

        String q(String name) {
            String v = query.get(name);
            if (v == null || v.isBlank()) throw new HttpError(400, "missing query parameter " + name);
            return v;
        }

        JsonObject body() {
            try {
                JsonElement e = JsonParser.parseString(rawBody);
                if (!e.isJsonObject()) throw new HttpError(400, "a JSON object is expected");
                return e.getAsJsonObject();
            } catch (RuntimeException e) {
                if (e instanceof HttpError) throw e;
                throw new HttpError(400, "malformed JSON");
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    record Route(String method, Pattern path, boolean auth, Handler handler) {}

    /** A reply with no body or with a status other than 200. */
    record Reply(int status, JsonElement body) {}

    static final Reply NO_CONTENT = new Reply(204, null);

    /** What one signed-in user has on the server. */
    static final class Account {
        final JsonObject info = new JsonObject();
        final LinkedHashMap<Long, JsonObject> vehicles = new LinkedHashMap<>();
        final Map<Long, List<JsonObject>> fillUps = new HashMap<>();
        final List<JsonObject> logins = new ArrayList<>();
        JsonObject profile;
        int verificationMailsSent;
    }

    static final String DATE = "yyyy-MM-dd'T'HH:mm:ss";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final JsonObject data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Long, byte[]> files = new HashMap<>();
    private final Map<Long, JsonObject> photos = new HashMap<>();
    private final Map<Long, JsonObject> receipts = new HashMap<>();
    private final List<JsonObject> flaggedReviews = new ArrayList<>();
    private final Map<String, Integer> beacons = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public StubBackend() {
        try (InputStream in = StubBackend.class.getResourceAsStream("/stub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Routes.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubBackend start(int port) throws IOException {
        StubBackend b = new StubBackend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newFixedThreadPool(4));
        b.server.start();
        return b;
    }

    /** The base URL, e.g. http://127.0.0.1:8089/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The verification mails sent to the user named [user] (a token's "sub"): the mail box a test reads. */
    public synchronized int verificationMailsSent(String user) {
        Account a = accounts.get(user);
        return a == null ? 0 : a.verificationMailsSent;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubBackend b = start(port);
        System.out.println("stub backend listening on " + b.url());
    }

    void route(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), true, h));
    }

    void openRoute(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), false, h));
    }

    JsonObject data() {
        return data;
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    // ------------------------------------------------------------------ plumbing

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (HttpError e) {
            reply = new Reply(e.status, e.body);
        } catch (Exception e) {
            HttpError err = new HttpError(500, String.valueOf(e));
            reply = new Reply(500, err.body);
        }
        byte[] bytes = new byte[0];
        if (reply.body() != null) {
            if (reply.body() instanceof JsonPrimitive p && p.isString() && p.getAsString().startsWith("\u0000file:")) {
                bytes = files.get(Long.parseLong(p.getAsString().substring(6)));
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else {
                bytes = GSON.toJson(visible(reply.body())).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
            }
        }
        int status = reply.status();
        if (status == 200 && "GET".equals(ex.getRequestMethod()) && reply.body() != null) {
            String etag = md5(bytes);
            ex.getResponseHeaders().set("etag", etag);
            if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                status = 304;
                bytes = new byte[0];
            }
        }
        boolean empty = bytes.length == 0 || status == 204 || status == 304;
        ex.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** A copy without the server's own bookkeeping fields (names starting with '_'). */
    private static JsonElement visible(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(visible(x));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (!x.getKey().startsWith("_")) out.add(x.getKey(), visible(x.getValue()));
        }
        return out;
    }

    private synchronized Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        for (String prefix : new String[]{"/garage-service/api/", "/api/"}) {
            if (path.startsWith(prefix)) path = path.substring(prefix.length() - 1);
        }
        path = path.replaceAll("^/+", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method().equals(ex.getRequestMethod())) continue;
            Call c = new Call(ex, m, query(ex.getRequestURI().getRawQuery()), body);
            if (r.auth()) c.account = account(ex.getRequestHeaders().getFirst("Authorization"));
            Object out = r.handler().handle(c);
            if (out instanceof Reply rep) return rep;
            if (out == null) return NO_CONTENT;
            return new Reply(200, out instanceof JsonElement je ? je : GSON.toJsonTree(out));
        }
        throw new HttpError(pathKnown ? 405 : 404, "no route for " + ex.getRequestMethod() + " " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The caller's account, made on its first call (the backend creates the account at the first sign-in). */
    private Account account(String authorization) {
        if (authorization == null || !authorization.matches("(?i)(Bearer|JWT) \\S+") || authorization.endsWith(" null")) {
            throw new HttpError(401, "missing or malformed Authorization header");
        }
        String token = authorization.substring(authorization.indexOf(' ') + 1);
        String key = token;
        String email = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                if (claims.has("email")) email = claims.get("email").getAsString();
                if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
                    throw new HttpError(401, "token expired");
                }
                key = claims.has("sub") ? claims.get("sub").getAsString() : email != null ? email : token;
            } catch (HttpError e) {
                throw e;
            } catch (RuntimeException ignored) {
                // not a JWT: the token itself names the account
            }
        }
        String madeUpEmail = key.contains("@") ? key : key + "@example.com";
        Account a = accounts.get(key);
        if (a != null && email != null && madeUpEmail.equals(str(a.info, "email"))) {
            // made by a call that named no e-mail (a bare token): it takes the e-mail of the user's first signed-in call
            a.info.addProperty("email", email);
            if (a.profile != null) a.profile.addProperty("email", email);
        }
        if (a == null) {
            a = new Account();
            a.info.addProperty("id", nextId());
            a.info.addProperty("email", email != null ? email : madeUpEmail);
            a.info.addProperty("oneAccountId", key);
            a.info.addProperty("language", "EN");
            a.info.addProperty("agree", false);
            a.info.addProperty("isCanadian", false);
            a.info.addProperty("maxVehiclesCount", data.get("maxVehiclesCount").getAsInt());
            a.info.addProperty("firstTimeLogin", true);
            a.info.addProperty("signUpType", "EMAIL");
            a.info.addProperty("createDate", now());
            accounts.put(key, a);
        }
        return a;
    }

    /** Forgets an account (account deletion). */
    void deleteAccount(Account a) {
        accounts.values().remove(a);
    }

    long storeFile(byte[] bytes) {
        long id = nextId();
        files.put(id, bytes);
        return id;
    }

    void dropFile(long id) {
        files.remove(id);
    }

    String fileUrl(long id) {
        return url() + "files/" + id;
    }

    /** A reply carrying the stored file's bytes. */
    Reply file(long id) {
        if (!files.containsKey(id)) throw new HttpError(404, "no file " + id);
        return new Reply(200, new JsonPrimitive("\u0000file:" + id));
    }

    Map<Long, JsonObject> photos() {
        return photos;
    }

    Map<Long, JsonObject> receipts() {
        return receipts;
    }

    List<JsonObject> flaggedReviews() {
        return flaggedReviews;
    }

    Map<String, Integer> beacons() {
        return beacons;
    }

    // ------------------------------------------------------------------ helpers shared by the routes

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat(DATE, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Parses the date forms the app sends (the ones its DateJsonAdapter reads); 400 otherwise. */
    static Date parseDate(String s) {
        for (String p : new String[]{DATE, "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "MMMM dd, yyyy"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            try {
                return f.parse(s);
            } catch (ParseException ignored) {
                // next form
            }
        }
        throw new HttpError(400, "bad date: " + s);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    static String required(JsonObject o, String name) {
        String s = str(o, name);
        if (s == null || s.isBlank()) throw new HttpError(400, name + " is required");
        return s;
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e instanceof JsonNull) {
            JsonObject n = new JsonObject();
            o.add(name, n);
            return n;
        }
        return e.getAsJsonObject();
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e instanceof JsonNull) {
            JsonArray n = new JsonArray();
            o.add(name, n);
            return n;
        }
        return e.getAsJsonArray();
    }

    static JsonObject distance(int mi) {
        JsonObject d = new JsonObject();
        d.addProperty("mi", mi);
        d.addProperty("km", Math.round(mi * 1.609344f));
        return d;
    }
}
