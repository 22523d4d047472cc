// Stand-in for the app's backend data (not served): the in-memory store behind BackendServer, seeded
// from backend-seed.json. Every answer is computed from what is kept here.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Store {

    /** A refused request: status 1 = error shown to the user, 2 = token no longer valid. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A match as the app reads it (json) plus what the filters need. */
    private static final class Match {
        final JsonObject json;
        final String id;
        final int sport, league;
        final long time;
        final LocalDate date;
        final boolean finished, hot, fc;

        Match(JsonObject json, int sport, int league, ZonedDateTime at, boolean hot) {
            this.json = json;
            this.id = json.get("id").getAsString();
            this.sport = sport;
            this.league = league;
            this.time = at.toEpochSecond();
            this.date = at.toLocalDate();
            String status = json.get("status").getAsString();
            this.finished = status.equals(sport == 1 ? "8" : "10");
            this.hot = hot;
            this.fc = json.has("isfc") && json.get("isfc").getAsInt() == 1;
        }
    }

    private static final ZoneId CN = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final String imSecret = hex(16);
    final JsonObject commonConfig;
    final JsonElement homePopAd;
    private final JsonArray redPackets;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> leagues = new LinkedHashMap<>();
    private final List<Match> matches = new ArrayList<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry ms}
    private final Map<String, JsonObject> guests = new HashMap<>();
    private int nextUserId = 10000;

    Store(String seedText, String base) {
        JsonObject seed = JsonParser.parseString(seedText.replace("${BASE}", base)).getAsJsonObject();
        commonConfig = seed.getAsJsonObject("common_config");
        homePopAd = seed.get("home_pop_ad");
        redPackets = seed.getAsJsonArray("red_packets");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("id").getAsString(), u);
            nextUserId = Math.max(nextUserId, u.get("id").getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("match_follows").entrySet()) {
            Set<String> ids = new HashSet<>();
            e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            follows.put(e.getKey(), ids);
        }
        Map<String, JsonObject> teams = new HashMap<>();
        seed.getAsJsonArray("teams").forEach(t -> teams.put(t.getAsJsonObject().get("id").getAsString(), t.getAsJsonObject()));
        seed.getAsJsonArray("leagues").forEach(l -> leagues.put(l.getAsJsonObject().get("id").getAsInt(), l.getAsJsonObject()));

        ZonedDateTime now = ZonedDateTime.now();
        ZonedDateTime dayStart = now.toLocalDate().atStartOfDay(now.getZone());
        ZonedDateTime dayEnd = now.toLocalDate().atTime(23, 59).atZone(now.getZone());
        for (JsonElement e : seed.getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            int day = m.remove("day").getAsInt();
            ZonedDateTime at;
            if (day == 0) {
                // Today's matches are placed relative to start-up so that live ones are live now.
                long minutes = m.has("ago") ? -m.remove("ago").getAsLong() : m.remove("in").getAsLong();
                at = now.plusMinutes(minutes);
                at = at.isBefore(dayStart) ? dayStart : at.isAfter(dayEnd) ? dayEnd : at;
            } else {
                at = now.toLocalDate().plusDays(day).atTime(LocalTime.parse(m.remove("at").getAsString())).atZone(now.getZone());
            }
            JsonObject league = leagues.get(m.remove("league").getAsInt());
            JsonObject event = new JsonObject();
            for (String k : new String[]{"id", "name_zh", "short_name_zh", "logo"}) event.add(k, league.get(k));
            m.addProperty("time", at.toEpochSecond());
            m.add("matchevent_id", league.get("id"));
            m.add("matchevent", event);
            m.add("hometeam", teams.get(m.remove("home").getAsString()));
            m.add("awayteam", teams.get(m.remove("away").getAsString()));
            matches.add(new Match(m, m.get("sport_id").getAsInt(), league.get("id").getAsInt(), at,
                    league.get("hot").getAsInt() == 1));
        }
        matches.sort(Comparator.comparingLong((Match m) -> m.time).thenComparing(m -> m.id));
    }

    // ---- users ----

    synchronized JsonObject guest(String timestamp, String randomNum, String checkSum) {
        if (timestamp.isEmpty() || randomNum.isEmpty()) throw new Fail(1, "参数错误");
        if (!md5("timestamp=" + timestamp + "&random_num=" + randomNum).equalsIgnoreCase(checkSum)) {
            throw new Fail(1, "校验失败");
        }
        String id = "guest_" + (guests.size() + 1);
        JsonObject g = new JsonObject();
        g.addProperty("userid", id);
        g.addProperty("nick_name", "游客" + (guests.size() + 1));
        g.addProperty("txim_sign", imSign(id));
        g.addProperty("expire_time", ZonedDateTime.now(CN).plusDays(1).format(STAMP));
        guests.put(id, g);
        return g;
    }

    synchronized void sendCode(String phone) {
        if (!phone.matches("\\d{11}")) throw new Fail(1, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }

    synchronized String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    synchronized JsonObject login(String account, String pwd) {
        JsonObject u = byAccount(account);
        if (u == null || !sha256(pwd).equals(u.get("pwd_sha256").getAsString())) throw new Fail(1, "账号或密码错误");
        return signIn(u, "login");
    }

    synchronized JsonObject register(String account, String pwd, String smsCode, String channel) {
        if (!account.matches("\\d{11}")) throw new Fail(1, "手机号格式错误");
        if (pwd.length() < 6) throw new Fail(1, "密码至少6位");
        String[] c = smsCodes.get(account);
        if (c == null || !c[0].equals(smsCode) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new Fail(1, "验证码错误或已过期");
        }
        if (byAccount(account) != null) throw new Fail(1, "该手机号已注册");
        smsCodes.remove(account);
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(++nextUserId));
        u.addProperty("account", account);
        u.addProperty("pwd_sha256", sha256(pwd));
        u.addProperty("nick_name", "用户" + account.substring(7));
        u.addProperty("avatar", "");
        u.addProperty("signature", "");
        for (String k : new String[]{"gold", "diamond", "anchor_level", "is_anchor", "attent_count", "fans_count"}) {
            u.addProperty(k, "0");
        }
        u.addProperty("user_level", "1");
        u.addProperty("vip_level", "1");
        u.addProperty("status", "1");
        u.addProperty("channel", channel);
        u.addProperty("regist_time", ZonedDateTime.now(CN).format(STAMP));
        users.put(u.get("id").getAsString(), u);
        return signIn(u, "regist");
    }

    /**
     * The user the request's uid and token name. Without a token: null, or status 1 when required.
     * A token that is not the user's current one: null, or status 2 when required.
     */
    synchronized JsonObject auth(String uid, String token, boolean required) {
        if (token.isEmpty()) {
            if (required) throw new Fail(1, "请先登录");
            return null;
        }
        JsonObject u = users.get(uid);
        if (u == null || !u.has("token") || !token.equals(u.get("token").getAsString())) {
            if (required) throw new Fail(2, "登录已失效，请重新登录");
            return null;
        }
        return u;
    }

    synchronized JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("pwd_sha256");
        // The app reads the personal details from "profile".
        JsonObject profile = new JsonObject();
        profile.add("uid", u.get("id"));
        for (String k : new String[]{"signature", "age", "gender", "career", "height", "weight", "city", "constellation", "photos"}) {
            if (u.has(k)) profile.add(k, u.get(k));
        }
        copy.add("profile", profile);
        return copy;
    }

    /** The user whose account (phone) this is, or null. */
    synchronized JsonObject userByAccount(String account) {
        return byAccount(account);
    }

    synchronized JsonObject userById(String id) {
        return users.get(id);
    }

    /** Adds delta (negative: takes) to the user's stored gold; when short, status shortStatus and nothing is taken. */
    synchronized int addGold(JsonObject u, int delta, int shortStatus) {
        String g = u.has("gold") ? u.get("gold").getAsString() : "";
        int gold = (g.isEmpty() ? 0 : Integer.parseInt(g)) + delta;
        if (gold < 0) throw new Fail(shortStatus, "金币不足");
        u.addProperty("gold", String.valueOf(gold));
        return gold;
    }

    synchronized void addUser(JsonObject u) {
        users.put(u.get("id").getAsString(), u);
        nextUserId = Math.max(nextUserId, u.get("id").getAsInt());
    }

    synchronized void removeUser(String id) {
        users.remove(id);
    }

    /** Checks the code last sent to the phone and uses it up; status 1 when wrong or expired. */
    synchronized void useCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new Fail(1, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
    }

    private JsonObject byAccount(String account) {
        for (JsonObject u : users.values()) {
            if (u.get("account").getAsString().equals(account)) return u;
        }
        return null;
    }

    private JsonObject signIn(JsonObject u, String action) {
        u.addProperty("token", hex(16));
        u.addProperty("txim_sign", imSign(u.get("id").getAsString()));
        u.addProperty("last_login", ZonedDateTime.now(CN).format(STAMP));
        u.addProperty("login_action", action);
        return publicUser(u);
    }

    // ---- matches ----

    /**
     * isfinished: "1" finished only, "2" not finished only, anything else all. A list of event ids
     * per sport: "" or "0" = every league of that sport, "-1" = none, else comma-separated ids.
     */
    synchronized List<JsonObject> dateMatches(LocalDate date, boolean multipleDays, String isfinished,
                                              String footballIds, String basketballIds, boolean hotOnly, boolean fcOnly, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (Match m : matches) {
            boolean onDay = "1".equals(isfinished) || !multipleDays ? m.date.equals(date) : !m.date.isBefore(date);
            if (onDay && stateOk(m, isfinished) && leagueOk(m, footballIds, basketballIds) && (!hotOnly || m.hot) && (!fcOnly || m.fc)) {
                out.add(view(m, user));
            }
        }
        return out;
    }

    /** Matches per day ("yyyy-MM-dd" -> count), in date order. */
    synchronized Map<String, Integer> matchCountByDay(String footballIds, String basketballIds, String isfinished, boolean fcOnly) {
        Map<String, Integer> counts = new TreeMap<>();
        for (Match m : matches) {
            if (stateOk(m, isfinished) && leagueOk(m, footballIds, basketballIds) && (!fcOnly || m.fc)) counts.merge(m.date.toString(), 1, Integer::sum);
        }
        return new LinkedHashMap<>(counts);
    }

    /** League tabs: hot leagues of both sports for sport 0, every league of the sport otherwise. */
    synchronized JsonArray raceSubTabs(int sportId, boolean finishedOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject l : leagues.values()) {
            int sport = l.get("sport_id").getAsInt();
            int id = l.get("id").getAsInt();
            boolean wanted = sportId == 0 ? l.get("hot").getAsInt() == 1 : sport == sportId;
            boolean hasMatch = matches.stream().anyMatch(m -> m.league == id && (!finishedOnly || m.finished));
            if (!wanted || !hasMatch) continue;
            JsonObject data = new JsonObject();
            data.addProperty("sportId", sport);
            data.addProperty("eventId", id);
            JsonObject tab = new JsonObject();
            tab.add("name", l.get("short_name_zh"));
            tab.add("data", data);
            out.add(tab);
        }
        return out;
    }

    synchronized List<JsonObject> followedMatches(JsonObject user, int sport, String isfinished) {
        Set<String> ids = follows.getOrDefault(user.get("id").getAsString(), Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (Match m : matches) {
            if (ids.contains(m.id) && (sport == 0 || m.sport == sport) && stateOk(m, isfinished)) out.add(view(m, user));
        }
        return out;
    }

    synchronized void follow(JsonObject user, String matchId, int sport, boolean on) {
        Match m = match(matchId, sport);
        Set<String> ids = follows.computeIfAbsent(user.get("id").getAsString(), k -> new HashSet<>());
        if (on) ids.add(m.id);
        else ids.remove(m.id);
    }

    /** Sets a field of a match as every answer shows it (e.g. the lives on it). */
    synchronized void putMatchField(String matchId, String key, JsonElement value) {
        for (Match m : matches) {
            if (m.id.equals(matchId)) m.json.add(key, value.deepCopy());
        }
    }

    synchronized JsonObject matchInfo(String matchId, int sport, JsonObject user) {
        return view(match(matchId, sport), user);
    }

    /** Every match as the user sees it, in time order (for the score searches). */
    synchronized List<JsonObject> allMatches(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (Match m : matches) out.add(view(m, user));
        return out;
    }

    synchronized boolean followsMatch(JsonObject user, String matchId) {
        return follows.getOrDefault(user.get("id").getAsString(), Set.of()).contains(matchId);
    }

    synchronized JsonArray availablePackages(String anchorId) {
        JsonArray out = new JsonArray();
        for (JsonElement p : redPackets) {
            JsonElement a = p.getAsJsonObject().get("anchorid");
            if (anchorId.isEmpty() || (a != null && a.getAsString().equals(anchorId))) out.add(p.deepCopy());
        }
        return out;
    }

    private Match match(String matchId, int sport) {
        for (Match m : matches) {
            if (m.id.equals(matchId) && m.sport == sport) return m;
        }
        throw new Fail(1, "比赛不存在");
    }

    private JsonObject view(Match m, JsonObject user) {
        JsonObject j = m.json.deepCopy();
        boolean followed = user != null && follows.getOrDefault(user.get("id").getAsString(), Set.of()).contains(m.id);
        j.addProperty("attented", followed ? "1" : "0");
        return j;
    }

    private static boolean stateOk(Match m, String isfinished) {
        return "1".equals(isfinished) ? m.finished : !"2".equals(isfinished) || !m.finished;
    }

    private static boolean leagueOk(Match m, String footballIds, String basketballIds) {
        String ids = m.sport == 1 ? footballIds : basketballIds;
        if (ids.isEmpty() || ids.equals("0")) return true;
        for (String id : ids.split(",")) {
            if (id.trim().equals(String.valueOf(m.league))) return true;
        }
        return false;
    }

    // ---- helpers ----

    private String imSign(String userId) {
        return sha256(userId + ":" + imSecret);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static String md5(String s) {
        return digest("MD5", s);
    }

    static String sha256(String s) {
        return digest("SHA-256", s);
    }

    private static String digest(String algorithm, String s) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
