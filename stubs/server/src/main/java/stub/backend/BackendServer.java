// Stand-in for the app's backend (not served): a small HTTP server on the JDK's HttpServer, bound to
// the loopback address, answering only the endpoints the built app calls from an in-memory Store.
//
// Base URL: http://127.0.0.1:PORT/ (the app posts "/api/..." and "api/..." against it). Paths are
// matched without case. Params come from the query string and a form-encoded, multipart or JSON body.
// Every answer is {"status":0|1|2, "msg":..., "data":...}: 0 success, 1 error (msg says why),
// 2 token no longer valid. A path not listed here answers HTTP 404 with status 1. Pages registered with
// page(prefix, ...) answer their H5 HTML instead (see ScoreRoutes), files(prefix, ...) their files
// (see AccountRoutes).
//
// Endpoints (params; data):
//   api/config/getCommonConfig                        ; KQUserConfig
//   api/config/getHomePopAd                           ; KQHomeAd, absent when none
//   api/user/getGuestInfo      timestamp, random_num, check_sum=md5("timestamp=T&random_num=R")
//                                                     ; {userid, nick_name, txim_sign, expire_time}
//   api/user/sendCode          mobile                 ; none (the code is kept, see smsCode)
//   api/user/login             account, pwd           ; KQUserRegist with a new token
//   api/user/regist            account, pwd, smscode, channel ; KQUserRegist with a new token
//   api/user/getUserInfo       uid, token             ; KQUserRegist
//   api/race/getRaceSubTab     sport_id, isfinished   ; [{name, data:{sportId, eventId}}]
//   api/race/getDateMatch      date, page, size, football_eventids, basketball_eventids,
//                              multiple_days, isfinished, ishot, isfc, [uid, token] ; {matchs, total_count}
//   api/race/getRecentMatchCount football_eventid, basketball_eventid, isfinished, isfc ; {"yyyy-MM-dd": n}
//                              (isfc 1 keeps the matches the seed marks "isfc": 1, the 竞彩 ones)
//   api/{race|football|basketball}/getAttentMatchlist uid, token, page, size, isfinished ; {matchs, total_count}
//   api/{football|basketball}/attentMatch uid, token, matchid, type (1 follow, 0 unfollow) ; none
//   api/{football|basketball}/getMatchInfo matchid, [uid, token] ; KQMatchList
//   api/luckymoney/availablePackage anchorid          ; [KQRedPacketMsg]
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes every request through serve: registered pages first, then endpoints keyed by lower-cased
 * path, each answer wrapped in the status envelope. Handlers run on a pool of four threads, so the
 * route classes lock their own state.
 */
public final class BackendServer {

    /** One endpoint: reads the params, returns the envelope's data (null for none) or throws Store.Fail. */
    interface Endpoint {
        JsonElement handle(Map<String, String> p);
    }

    /** An H5 page under a path prefix: the rest of the path -> HTML, or null when there is none. */
    interface Page {
        String render(String rest);
    }

    private static final Gson GSON = new Gson();
    /**
     * Takes the field name from a part's Content-Disposition header: name="mobile" gives mobile.
     */
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /**
     * Keys are lower-cased paths. Registering a path again replaces the earlier endpoint, which is
     * how LiveRoutes' availablePackage takes over the one in routes.
     */
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /**
     * A HashMap, so when two prefixes match and both render, which one answers is not fixed.
     */
    private final Map<String, Page> pages = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final String baseUrl;

    /**
     * Binds first so a port 0 request knows its real port, then builds the base URL and the Store
     * from it. Next it registers every route, since the route classes read baseUrl and the Store.
     * The server starts last, so no request arrives before its endpoint exists.
     */
    private BackendServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        // An IPv6 literal must be bracketed inside a URL.
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        baseUrl = "http://" + host + ":" + http.getAddress().getPort() + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            store = new Store(new String(in.readAllBytes(), StandardCharsets.UTF_8), baseUrl.substring(0, baseUrl.length() - 1));
        }
        routes();
        // Daemon threads never hold the JVM open by themselves; up to four requests are handled at
        // once.
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The free port the first start(0) got; later ones take it again while it is free. */
    private static int freePort;

    /**
     * Starts on the port (0 = a free one) of the loopback address. Within one process start(0)
     * keeps to one free port, so a base URL the app derived once stays valid for later servers.
     */
    public static synchronized BackendServer start(int port) throws IOException {
        // A later start(0) tries the remembered port first.
        if (port == 0 && freePort != 0) {
            try {
                // Only a BindException falls back to a fresh port; any other IOException reaches
                // the caller.
                return new BackendServer(freePort);
            } catch (BindException e) {
                // still taken: a new free port below
            }
        }
        BackendServer server = new BackendServer(port);
        // Only a server asked for port 0 records its port; an explicit port never changes
        // freePort.
        if (port == 0) {
            freePort = server.port();
        }
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting points at, ending with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last code sent to the phone by api/user/sendCode, or null (what the SMS would carry). */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    public void stop() {
        // Stops at once without waiting for open exchanges, then interrupts running handlers.
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        // The port is taken from the first argument, else the system property stub.port, else the
        // environment STUB_PORT, else 8080. A value that is not a number fails with
        // NumberFormatException.
        String port = args.length > 0 ? args[0] : System.getProperty("stub.port", System.getenv("STUB_PORT"));
        BackendServer server = start(port == null ? 8080 : Integer.parseInt(port));
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    private void routes() {
        // Answers the kept object, so fields other routes add to it, such as LiveRoutes'
        // room_people_magnification, appear here.
        on("api/config/getCommonConfig", p -> store.commonConfig);
        on("api/config/getHomePopAd", p -> store.homePopAd);
        on("api/user/getGuestInfo", p -> store.guest(str(p, "timestamp"), str(p, "random_num"), str(p, "check_sum")));
        on("api/user/sendCode", p -> {
            store.sendCode(str(p, "mobile"));
            return null;
        });
        on("api/user/login", p -> store.login(str(p, "account"), str(p, "pwd")));
        on("api/user/regist", p -> store.register(str(p, "account"), str(p, "pwd"), str(p, "smscode"), str(p, "channel")));
        on("api/user/getUserInfo", p -> store.publicUser(user(p, true)));
        // A missing or non-numeric sport_id counts as 0.
        on("api/race/getRaceSubTab", p -> store.raceSubTabs(num(p, "sport_id", 0), "1".equals(str(p, "isfinished"))));
        on("api/race/getDateMatch", p -> page(store.dateMatches(date(str(p, "date")), "1".equals(str(p, "multiple_days")),
                str(p, "isfinished"), str(p, "football_eventids"), str(p, "basketball_eventids"),
                "1".equals(str(p, "ishot")), "1".equals(str(p, "isfc")), user(p, false)), p));
        on("api/race/getRecentMatchCount", p -> GSON.toJsonTree(store.matchCountByDay(str(p, "football_eventid"),
                str(p, "basketball_eventid"), str(p, "isfinished"), "1".equals(str(p, "isfc")))));
        // The index is the sport number: 0 race, 1 football, 2 basketball. Race gets only
        // getAttentMatchlist.
        String[] sports = {"race", "football", "basketball"};
        for (int i = 0; i < sports.length; i++) {
            // A per-iteration copy, since the lambdas cannot capture the loop variable i.
            int sport = i;
            on("api/" + sports[i] + "/getAttentMatchlist",
                    p -> page(store.followedMatches(user(p, true), sport, str(p, "isfinished")), p));
            if (sport == 0) continue;
            on("api/" + sports[i] + "/attentMatch", p -> {
                store.follow(user(p, true), str(p, "matchid"), sport, "1".equals(str(p, "type")));
                return null;
            });
            on("api/" + sports[i] + "/getMatchInfo", p -> store.matchInfo(str(p, "matchid"), sport, user(p, false)));
        }
        on("api/luckymoney/availablePackage", p -> store.availablePackages(str(p, "anchorid")));
        // These register after the endpoints above and in this order, so a later class that
        // registers the same path wins.
        AccountRoutes.register(this, store);
        NewsRoutes.register(this, store);
        ScoreRoutes.register(this, store);
        LiveRoutes.register(this, store);
        MessageRoutes.register(this, store);
        TaskRoutes.register(this, store);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    void page(String prefix, Page page) {
        pages.put(prefix.toLowerCase(Locale.ROOT), page);
    }

    /** Files under the path prefix ("/img/"): the handler answers them, not as an envelope. */
    void files(String prefix, HttpHandler handler) {
        // HttpServer picks the longest matching context, so "/img/" requests go to the handler and
        // never to serve at "/".
        http.createContext(prefix, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        // The path is trimmed and stripped of leading slashes, so "/api/x" and "//api/x" both look
        // up "api/x".
        String path = ex.getRequestURI().getPath().trim().replaceFirst("^/+", "");
        for (Map.Entry<String, Page> e : pages.entrySet()) {
            // The prefix test uses the lower-cased path, while the rest passed to render keeps its
            // case.
            String html = path.toLowerCase(Locale.ROOT).startsWith(e.getKey()) ? e.getValue().render(path.substring(e.getKey().length())) : null;
            if (html == null) continue;
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        Endpoint endpoint = endpoints.get(path.toLowerCase(Locale.ROOT));
        JsonObject env = new JsonObject();
        int code = 200;
        // An unknown path is answered without reading its params.
        if (endpoint == null) {
            code = 404;
            env.addProperty("status", 1);
            env.addProperty("msg", "接口不存在: /" + path);
        } else {
            try {
                // params is read inside the try, so a body that fails to parse, such as JSON that
                // is not an object, ends in the 500 branch.
                JsonElement data = endpoint.handle(params(ex));
                env.addProperty("status", 0);
                env.addProperty("msg", "success");
                env.add("data", data);
            } catch (Store.Fail f) {
                env.addProperty("status", f.status);
                env.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                env.addProperty("status", 1);
                env.addProperty("msg", "服务器错误");
            }
        }
        byte[] body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request helpers ----

    JsonObject user(Map<String, String> p, boolean required) {
        return store.auth(str(p, "uid"), str(p, "token"), required);
    }

    /** Pages a list: page from 1, size 20 by default. */
    static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        // Size is clamped to 1..1000, and a page below 1 counts as 1. Page 3 with size 20 skips 40
        // and returns items 41 to 60, while total_count is always the full list size.
        int size = Math.max(1, Math.min(num(p, "size", 20), 1000));
        int from = Math.max(0, num(p, "page", 1) - 1) * size;
        JsonArray matchs = new JsonArray();
        all.stream().skip(from).limit(size).forEach(matchs::add);
        JsonObject out = new JsonObject();
        out.add("matchs", matchs);
        out.addProperty("total_count", all.size());
        return out;
    }

    static LocalDate date(String s) {
        try {
            // An empty date means today in the JVM's default zone; otherwise it must be ISO
            // yyyy-MM-dd.
            return s.isEmpty() ? LocalDate.now() : LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            throw new Store.Fail(1, "日期格式错误");
        }
    }

    static String str(Map<String, String> p, String key) {
        // Missing keys read as "", so endpoints never get null from a param.
        return p.getOrDefault(key, "");
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            // Spaces around the number are allowed; empty or non-integer text gives def.
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        // The query is read first, and put keeps the first non-empty value, so a query param wins
        // over the same key in the body unless it is empty.
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        // A missing Content-Type becomes "null" and falls to the form branch.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            multipart(body, type, ex.getRequestHeaders().getFirst("Content-Type"), p);
        } else if (type.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                // Primitives keep their text, while arrays and objects keep their JSON text:
                // {"ids":[1,2]} gives ids = "[1,2]".
                put(p, e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        // A pair without "=" is a key with an empty value, and URLDecoder turns "+" into a space.
        // "a=1&b&c=x+y" gives a=1, b="" and c="x y".
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            put(p, URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts of a multipart body; file parts are skipped. */
    private static void multipart(byte[] body, String lowerType, String type, Map<String, String> p) {
        // The index found in the lower-cased header is used on the original, so the boundary keeps
        // its case; this holds while lower-casing keeps the length.
        int at = lowerType.indexOf("boundary=");
        if (at < 0) return;
        // 9 is the length of "boundary="; quotes and any parameters after ";" are dropped.
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so splitting keeps every byte; each value is
        // turned back into bytes and decoded as UTF-8 below.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            // The preamble and the closing "--" segment have no blank line and are skipped.
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher m = PART_NAME.matcher(head);
            if (!m.find() || head.contains("filename=")) continue;
            String v = part.substring(split + 4);
            // Drops the CRLF that precedes the next boundary.
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            put(p, m.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The first non-empty value of a repeated key wins (the app may send a key twice, once empty). */
    private static void put(Map<String, String> p, String k, String v) {
        if (!p.containsKey(k) || p.get(k).isEmpty()) p.put(k, v);
    }
}
