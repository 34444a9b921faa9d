// Stand-in for the app's own server: serves every endpoint the app calls from the JSON data files in
// /server-data, keeps what clients send (profiles, bookmarks, saved states, messages, analytics) in
// memory, and answers conditional requests (If-Modified-Since, Last-Modified, Etag, 304, HEAD).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;

public class EcdcServer {

    /** Id tokens of the sign-in stand-in: this prefix, then the account's e-mail in base64url. */
    public static final String ID_TOKEN_PREFIX = "local-id-token.";

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, JsonArray> data = new HashMap<>();
    /** When each data set last changed, in whole seconds (HTTP dates carry no milliseconds). */
    private final Map<String, Long> changed = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    public final List<JsonObject> sentMessages = new CopyOnWriteArrayList<>();
    public final List<String[]> analyticsRows = new CopyOnWriteArrayList<>();
    public final List<JsonObject> developerEvents = new CopyOnWriteArrayList<>();
    private int nextUserId = 1;
    /** When set, account removal is refused, as the server does when it cannot remove one. */
    public volatile boolean refuseAccountRemoval;

    /** One registered user: the profile it keeps and what it sent. */
    public static class Account {
        public final int userId;
        public final String token;
        public JsonObject profile = new JsonObject();
        public JsonObject device;
        public String pushToken;
        public final Map<Integer, JsonObject> bookmarks = new LinkedHashMap<>();
        public final Map<Integer, JsonObject> savedStates = new LinkedHashMap<>();
        public long savedStatesChanged;

        Account(int userId, String token) {
            this.userId = userId;
            this.token = token;
        }
    }

    public EcdcServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        for (String name : new String[]{"themes", "categories", "pages", "content", "messages",
                "locations", "creches", "usertypes"}) {
            try (InputStream in = EcdcServer.class.getResourceAsStream("/server-data/" + name + ".json")) {
                data.put(name, JsonParser.parseReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray());
            }
            touch(name);
        }
    }

    public EcdcServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Account account(String email) {
        return accountsByEmail.get(email);
    }

    /** Adds or replaces a record of a data set (by "id"), as the content team would. */
    public synchronized void put(String set, JsonObject record) {
        JsonArray array = data.get(set);
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsJsonObject().get("id").equals(record.get("id"))) {
                array.set(i, record);
                touch(set);
                return;
            }
        }
        array.add(record);
        touch(set);
    }

    private void touch(String set) {
        long now = System.currentTimeMillis() / 1000;
        changed.put(set, Math.max(now, changed.getOrDefault(set, 0L) + 1));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8181;
        EcdcServer server = new EcdcServer(port).start();
        System.out.println("server stand-in at " + server.baseUrl());
    }

    // ---- request handling

    private static class Reply {
        int code = 200;
        String body = "";
        String contentType = "application/json";
        byte[] raw;
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(exchange);
            }
        } catch (RuntimeException e) {
            reply = new Reply();
            reply.code = 400;
            reply.body = String.valueOf(e.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        boolean head = exchange.getRequestMethod().equals("HEAD");
        byte[] bytes = reply.raw != null ? reply.raw : reply.body.getBytes(StandardCharsets.UTF_8);
        boolean empty = head || reply.code == 304 || reply.code == 204 || bytes.length == 0;
        exchange.sendResponseHeaders(reply.code, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        boolean read = method.equals("GET") || method.equals("HEAD");
        Reply r = new Reply();

        if (path.startsWith("files/") && read) {
            return file(path.substring("files/".length()));
        }
        if (path.startsWith("legal/") && read) {
            return file(path);
        }
        switch (path) {
            case "register":
                return register(body(ex));
            case "themes":
                return tagged("themes", filter("themes", byLanguage(q)));
            case "categories":
                return json(filter("categories", byLanguage(q)));
            case "pages":
                return since(ex, "pages", filter("pages", byLanguage(q).and(inList("type", q.get("types")))));
            case "content":
                return since(ex, "content", filter("content", byLanguage(q).and(inList("module", q.get("modules"))).and(dayRange(q))));
            case "messages":
                return since(ex, "messages", filter("messages", byLanguage(q).and(inList("module", q.get("modules"))).and(dayRange(q))));
            case "location/country":
                JsonArray countries = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonElement e : filter("locations", matches("countrycode", q.get("countrycode"))
                        .and(contains("country", q.get("search"))))) {
                    String code = e.getAsJsonObject().get("countrycode").getAsString();
                    if (!seen.contains(code)) {
                        seen.add(code);
                        JsonObject country = new JsonObject();
                        country.addProperty("countrycode", code);
                        country.addProperty("country", e.getAsJsonObject().get("country").getAsString());
                        countries.add(country);
                    }
                }
                return json(paged(countries, q));
            case "location/city":
                return json(paged(filter("locations", matches("countrycode", q.get("countrycode"))
                        .and(matches("regioncode", q.get("regioncode"))).and(contains("city", q.get("search")))), q));
            case "nearby/city":
                return json(paged(nearest("locations", q, o -> true), q));
            case "nearby/creche":
                return json(paged(nearest("creches", q, contains("name", q.get("search"))), q));
            case "creche":
                if (method.equals("PUT")) return newCreche(body(ex));
                return json(paged(filter("creches", matches("countrycode", q.get("countrycode"))
                        .and(matches("regioncode", q.get("regioncode"))).and(contains("name", q.get("search")))), q));
            case "usertypes":
                return json(paged(filter("usertypes", contains("name", q.get("search"))), q));
            case "event":
                developerEvents.add(body(ex).getAsJsonObject());
                return r;
            default:
                break;
        }

        Account account = accountsByToken.get(ex.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            r.code = 401;
            r.body = "\"not signed in\"";
            return r;
        }
        if (path.startsWith("v2/bookmark/")) {
            int group = Integer.parseInt(path.substring("v2/bookmark/".length()));
            if (method.equals("DELETE")) {
                account.bookmarks.remove(group);
            } else {
                JsonObject bookmark = new JsonObject();
                bookmark.addProperty("ts", System.currentTimeMillis() / 1000);
                bookmark.addProperty("group", group);
                bookmark.addProperty("title", titleOfGroup(group));
                account.bookmarks.put(group, bookmark);
            }
            return r;
        }
        switch (path) {
            case "profile":
                if (method.equals("PUT")) {
                    JsonObject sent = body(ex).getAsJsonObject();
                    sent.entrySet().forEach(e -> account.profile.add(e.getKey(), e.getValue()));
                    if (sent.has("crecheid")) {
                        account.profile.add("creche", find("creches", sent.get("crecheid")));
                    }
                    return r;
                }
                return json(account.profile);
            case "profile/device":
                account.device = body(ex).getAsJsonObject();
                return r;
            case "account":
                if (refuseAccountRemoval) {
                    r.code = 500;
                    return r;
                }
                accountsByToken.remove(account.token);
                accountsByEmail.values().remove(account);
                r.contentType = "text/plain";
                r.body = "deleted";
                return r;
            case "mailbox/message":
                JsonObject message = body(ex).getAsJsonObject();
                message.addProperty("from", account.userId);
                sentMessages.add(message);
                return r;
            case "token":
                account.pushToken = body(ex).toString();
                return r;
            case "v2/bookmarks":
                JsonArray bookmarks = new JsonArray();
                account.bookmarks.values().forEach(bookmarks::add);
                return json(bookmarks);
            case "state/content":
                if (method.equals("PUT")) {
                    for (JsonElement state : body(ex).getAsJsonArray()) {
                        account.savedStates.put(state.getAsJsonObject().get("id").getAsInt(), state.getAsJsonObject());
                    }
                    account.savedStatesChanged = Math.max(System.currentTimeMillis() / 1000, account.savedStatesChanged + 1);
                    return r;
                }
                JsonArray states = new JsonArray();
                account.savedStates.values().forEach(states::add);
                return conditional(ex, account.savedStatesChanged, json(states));
            case "analytics":
                return analytics(ex);
            default:
                r.code = 404;
                r.body = "\"no such endpoint: " + path + "\"";
                return r;
        }
    }

    // ---- endpoints

    private Reply register(JsonElement body) {
        Reply r = new Reply();
        String credentials = body.getAsJsonObject().get("credentials").getAsString();
        if (!credentials.startsWith(ID_TOKEN_PREFIX)) {
            r.code = 401;
            r.body = "\"unknown credentials\"";
            return r;
        }
        String email = new String(Base64.getUrlDecoder().decode(credentials.substring(ID_TOKEN_PREFIX.length())), StandardCharsets.UTF_8);
        Account account = accountsByEmail.get(email);
        if (account == null) {
            account = new Account(nextUserId++, java.util.UUID.randomUUID().toString());
            // A new account's profile: its e-mail, today's content start, English, South Africa.
            account.profile.addProperty("email", email);
            account.profile.addProperty("startdate", new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date()));
            account.profile.addProperty("languages", "eng");
            // Permission bits (1 messages, 2 super user) as an administrator would grant them:
            // none unless the setting ecdc.server.permissions gives some.
            account.profile.addProperty("permissions", Integer.getInteger("ecdc.server.permissions", 0));
            account.profile.add("children", new JsonArray());
            JsonObject location = new JsonObject();
            location.addProperty("countrycode", "ZA");
            location.addProperty("country", "South Africa");
            account.profile.add("location", location);
            accountsByEmail.put(email, account);
            accountsByToken.put(account.token, account);
        }
        JsonObject response = new JsonObject();
        response.addProperty("token", account.token);
        response.addProperty("userid", account.userId);
        return json(response);
    }

    private Reply newCreche(JsonElement body) {
        JsonObject sent = body.getAsJsonObject();
        Reply r = new Reply();
        for (JsonElement creche : data.get("creches")) {
            JsonObject c = creche.getAsJsonObject();
            if (c.get("name").getAsString().equalsIgnoreCase(sent.get("name").getAsString())
                    && String.valueOf(c.get("city")).equalsIgnoreCase(String.valueOf(sent.get("city")))) {
                r.code = 406;
                r.body = "\"already exists\"";
                return r;
            }
        }
        int id = 1;
        for (JsonElement creche : data.get("creches")) {
            id = Math.max(id, creche.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject creche = sent.deepCopy();
        creche.addProperty("id", id);
        creche.addProperty("provider", 0);
        put("creches", creche);
        r.body = String.valueOf(id);
        return r;
    }

    private Reply analytics(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            raw = new GZIPInputStream(new java.io.ByteArrayInputStream(raw)).readAllBytes();
        }
        long last = 0;
        for (String line : new String(raw, StandardCharsets.UTF_8).split("\n")) {
            if (line.isBlank()) continue;
            String[] columns = line.split(",", -1);
            // A row the app sends again (its marker can't be row 1) is kept once.
            if (analyticsRows.stream().noneMatch(row -> row[0].trim().equals(columns[0].trim()))) analyticsRows.add(columns);
            last = Math.max(last, Long.parseLong(columns[0].trim()));
        }
        Reply r = new Reply();
        r.contentType = "text/plain";
        // The app deletes its rows up to the answer and leaves its first remaining row out of the next
        // upload as one the server has, so the answer keeps the newest row received for that.
        r.body = String.valueOf(last - 1);
        return r;
    }

    private Reply file(String name) throws IOException {
        Reply r = new Reply();
        try (InputStream in = EcdcServer.class.getResourceAsStream("/server-data/files/" + name.replace("..", ""))) {
            if (in == null) {
                r.code = 404;
                return r;
            }
            r.raw = in.readAllBytes();
        }
        r.contentType = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : name.endsWith(".html") ? "text/html" : "application/octet-stream";
        return r;
    }

    // ---- helpers

    private Reply tagged(String set, JsonArray items) {
        Reply r = json(items);
        r.headers.put("Etag", "\"" + Integer.toHexString(r.body.hashCode()) + "-gzip\"");
        return r;
    }

    private Reply since(HttpExchange ex, String set, JsonArray items) {
        return conditional(ex, changed.get(set), json(items));
    }

    private Reply conditional(HttpExchange ex, long changedSeconds, Reply reply) {
        SimpleDateFormat http = httpDate();
        reply.headers.put("Last-Modified", http.format(new Date(changedSeconds * 1000)));
        String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
        if (since != null && !since.isEmpty()) {
            try {
                if (changedSeconds * 1000 <= http.parse(since).getTime()) {
                    reply.code = 304;
                    reply.body = "";
                }
            } catch (java.text.ParseException ignored) {
                // an unreadable date asks for everything
            }
        }
        return reply;
    }

    private static SimpleDateFormat httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    private Reply json(JsonElement element) {
        Reply r = new Reply();
        r.body = GSON.toJson(element).replace("{base}", baseUrl());
        return r;
    }

    private JsonArray filter(String set, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.get(set)) {
            if (keep.test(e.getAsJsonObject())) out.add(e);
        }
        return out;
    }

    private JsonElement find(String set, JsonElement id) {
        for (JsonElement e : data.get(set)) {
            if (e.getAsJsonObject().get("id").equals(id)) return e;
        }
        return null;
    }

    private String titleOfGroup(int group) {
        for (String set : new String[]{"content", "pages"}) {
            for (JsonElement e : data.get(set)) {
                JsonObject page = e.getAsJsonObject();
                if (page.has("group") && page.get("group").getAsInt() == group) return page.get("title").getAsString();
            }
        }
        return "";
    }

    private static JsonArray paged(JsonArray items, Map<String, String> q) {
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : Integer.MAX_VALUE;
        JsonArray out = new JsonArray();
        for (int i = offset; i < items.size() && out.size() < count; i++) out.add(items.get(i));
        return out;
    }

    private JsonArray nearest(String set, Map<String, String> q, Predicate<JsonObject> keep) {
        double lat = Double.parseDouble(q.get("latitude"));
        double lon = Double.parseDouble(q.get("longitude"));
        double km = q.containsKey("distance") ? Double.parseDouble(q.get("distance")) : Double.MAX_VALUE;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : filter(set, keep.and(o -> o.has("latitude")))) {
            JsonObject o = e.getAsJsonObject();
            if (distanceKm(lat, lon, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()) <= km) found.add(o);
        }
        found.sort((a, b) -> Double.compare(
                distanceKm(lat, lon, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()),
                distanceKm(lat, lon, b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble())));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Predicate<JsonObject> byLanguage(Map<String, String> q) {
        return inList("language", q.get("languages"));
    }

    private static Predicate<JsonObject> inList(String field, String csv) {
        if (csv == null || csv.isEmpty()) return o -> true;
        List<String> wanted = Arrays.asList(csv.split(","));
        return o -> o.has(field) && wanted.contains(o.get(field).getAsString());
    }

    private static Predicate<JsonObject> matches(String field, String value) {
        if (value == null || value.isEmpty()) return o -> true;
        return o -> o.has(field) && value.equalsIgnoreCase(o.get(field).getAsString());
    }

    private static Predicate<JsonObject> contains(String field, String value) {
        if (value == null || value.isEmpty()) return o -> true;
        return o -> o.has(field) && o.get(field).getAsString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }

    /** day..day+count-1; an absent day or count leaves that side open. */
    private static Predicate<JsonObject> dayRange(Map<String, String> q) {
        int first = q.containsKey("day") ? Integer.parseInt(q.get("day")) : Integer.MIN_VALUE;
        long last = q.containsKey("count") ? (long) first + Integer.parseInt(q.get("count")) - 1 : Long.MAX_VALUE;
        return o -> !o.has("day") || (o.get("day").getAsInt() >= first && o.get("day").getAsInt() <= last);
    }

    private static JsonElement body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return JsonParser.parseString(out.toString(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
