// Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine
// with in-memory state seeded from stubs/data/backend.json. Each endpoint the app's jobs call
// computes its answer from that state and the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** The domain the app is pointed at; its hosts resolve to this machine through stubs/hosts. */
    public static final String DOMAIN = "partners.test";

    /** One answer: an HTTP status and a JSON body, or a page for a browser. */
    public static final class Reply {
        final int status;
        final JsonElement body;
        String html;
        /** Headers to send besides the content type. */
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final List<String> pathArgs = new ArrayList<>();
        public JsonElement json;
        /** The request body as sent (multipart uploads are read from it). */
        public byte[] body;
        public Integer userId;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String pattern, boolean needsUser, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public final JsonObject data;
    /** The lists of escalations, customer-number requests, media, performance, ratings, notifications and feedback. */
    public final ListRoutes lists;
    final Map<String, String[]> otpRequests = new HashMap<>();
    final Map<String, Integer> userTokens = new HashMap<>();
    final List<String> clientTokens = new ArrayList<>();
    /** Path prefixes of pages a browser opens: it sends no app token. */
    final List<String> browserPaths = new ArrayList<>();
    /** Every SMS and call the stand-in's gateway sent, as "mobile: text", oldest first. */
    public final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    public final PartnerRoutes partners = new PartnerRoutes(this);

    /** The transactions' and wallet top-ups' state. */
    public final TransactionRoutes transactions = new TransactionRoutes(this);
    /** The deals and their routes (DealRoutes). */
    public final DealRoutes deals;
    /** Completing and failing the deals (DealCompletionRoutes). */
    public DealCompletionRoutes completion;

    /** The requotes the quote server priced. */
    public final QuoteRoutes quotes = new QuoteRoutes(this);

    /** The pick-up SDK's server and its licence server. */
    public final L3PRoutes l3p = new L3PRoutes(this);

    public Backend() {
        data = load("backend.json");
        new AuthRoutes(this).register();
        new DealListRoutes(this).register();
        transactions.register();
        quotes.register();
        l3p.register();
        lists = new ListRoutes(this);
        deals = new DealRoutes(this).register();
        new AgentRoutes(this).register();
        new DealActionRoutes(this).register();
        completion = new DealCompletionRoutes(this).register();
    }

    /** A seed data file of stubs/data. */
    static JsonObject load(String name) {
        InputStream in = Backend.class.getResourceAsStream("/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void route(String method, String pattern, boolean needsUser, Handler handler) {
        routes.add(new Route(method, pattern, needsUser, handler));
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Ends every user's session on the server's side, as when it expires. */
    public void expireSessions() {
        userTokens.clear();
    }

    /** The OTP last sent to this mobile number, read from the gateway's outbox, or null. */
    public String lastOtp(String mobile) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                Matcher m = Pattern.compile("^" + mobile + ": .*?(\\d{6})").matcher(outbox.get(i));
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        return null;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    String newOtp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    JsonObject userById(int id) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == id) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    static Reply page(String html) {
        Reply reply = new Reply(200, null);
        reply.html = html;
        return reply;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) keyValues[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) keyValues[i], v.toString());
            }
        }
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = (reply.html != null ? reply.html : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.html != null ? "text/html" : "application/json") + "; charset=utf-8");
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(exchange.getRequestMethod(), path);
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        readParams(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = exchange.getRequestBody().readAllBytes();
        String body = new String(call.body, StandardCharsets.UTF_8);
        String type = call.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readParams(body, call.params);
        } else if (type.startsWith("application/json") && !body.isEmpty()) {
            call.json = JsonParser.parseString(body);
        }
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(call.method) || !m.matches()) {
                continue;
            }
            call.pathArgs.clear();
            for (int i = 1; i <= m.groupCount(); i++) {
                call.pathArgs.add(m.group(i));
            }
            // Pages a browser opens send no app token; the storage (S3) requests are signed with the
            // storage keys instead: their route checks them.
            if (!clientTokens.contains(bearer(call)) && !userTokens.containsKey(bearer(call))
                    && !path.equals("/v1/auth/token") && browserPaths.stream().noneMatch(path::startsWith)
                    && !call.headers.getOrDefault("authorization", "").startsWith("AWS4-HMAC-SHA256")) {
                return error(401, "Unauthorized");
            }
            if (route.needsUser) {
                call.userId = userTokens.get(call.headers.get("x-user-auth"));
                if (call.userId == null) {
                    return error(421, "Session has expired");
                }
            }
            // A handler that answers null leaves the call to the routes after it.
            Reply reply = route.handler.handle(call);
            if (reply != null) {
                return reply;
            }
        }
        return error(404, "No such endpoint: " + call.method + " " + path);
    }

    private static String bearer(Call call) {
        String auth = call.headers.getOrDefault("authorization", "");
        return auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    private static void readParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Runs the stand-in on the given port (default 8089) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port());
    }
}
