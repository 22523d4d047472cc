// Stand-in for the app's backend (not served): the score area's search, hot race tags and match
// follow state, computed from the Store's matches.
//
// Endpoints (params; data):
//   api/search/raceHome   keyword                       ; {matches, matches_playback, events, teams}, 3 of each at most
//   api/search/matches    keyword, sport_id, event_id, team_id, [isfinished], page, size ; {count, list}
//   api/search/events     keyword, page, size           ; {list: [{event_id, sport_id, name_zh, short_name_zh, logo}]}
//   api/search/teams      keyword, page, size           ; {list: [...]} as events, event_id holding the team id
//   api/race/getRaceTag                                 ; {event, team, mixed}: [{name, target_category, sport, target_id}]
//   api/live/isAttent     category=race, id, uid, token ; whether the user follows the match
// A keyword matches a league's or a team's name (either form, case ignored); an empty one matches nothing.
// Matches without isfinished are the ones not finished yet; with it, the finished ones.
//
// H5 pages of the match page's tabs (path + match id, as KQMatchUtils builds them; basketball under
// mobile/basketball/): mobile/happening (score and events), mobile/lineup (football), mobile/index
// (odds), mobile/analysis (each team's finished matches). An unknown match has no page (404).
// The home's 资料 tab (site_h5_prep_domain + /database): each league with its teams.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class ScoreRoutes {
    private static final int ALL_LIMIT = 3;

    private ScoreRoutes() {
    }

    static void register(BackendServer s, Store store) {
        JsonObject seed;
        try (InputStream in = ScoreRoutes.class.getResourceAsStream("/score-seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject raceTags = seed.getAsJsonObject("race_tags");
        s.on("api/race/getRaceTag", p -> raceTags.deepCopy());
        s.on("api/search/raceHome", p -> {
            String keyword = BackendServer.str(p, "keyword");
            List<JsonObject> all = store.allMatches(s.user(p, false));
            JsonObject out = new JsonObject();
            out.add("matches", first(filter(all, m -> !finished(m) && named(m, keyword)), ALL_LIMIT));
            out.add("matches_playback", first(filter(all, m -> finished(m) && named(m, keyword)), ALL_LIMIT));
            out.add("events", first(new ArrayList<>(leagues(all, keyword).values()), ALL_LIMIT));
            out.add("teams", first(new ArrayList<>(teams(all, keyword).values()), ALL_LIMIT));
            return out;
        });
        s.on("api/search/matches", p -> {
            String keyword = BackendServer.str(p, "keyword");
            int sport = BackendServer.num(p, "sport_id", 0);
            String eventId = BackendServer.str(p, "event_id");
            String teamId = BackendServer.str(p, "team_id");
            boolean finished = !BackendServer.str(p, "isfinished").isEmpty();
            List<JsonObject> found = filter(store.allMatches(s.user(p, false)), m -> finished(m) == finished
                    && (sport == 0 || m.get("sport_id").getAsInt() == sport)
                    && (!eventId.isEmpty() ? eventId.equals(m.get("matchevent_id").getAsString())
                    : !teamId.isEmpty() ? teamId.equals(id(m, "hometeam")) || teamId.equals(id(m, "awayteam"))
                    : named(m, keyword)));
            JsonObject out = new JsonObject();
            out.addProperty("count", found.size());
            out.add("list", BackendServer.page(found, p).get("matchs"));
            return out;
        });
        s.on("api/search/events", p -> list(new ArrayList<>(leagues(store.allMatches(null), BackendServer.str(p, "keyword")).values()), p));
        s.on("api/search/teams", p -> list(new ArrayList<>(teams(store.allMatches(null), BackendServer.str(p, "keyword")).values()), p));
        JsonObject events = seed.getAsJsonObject("events");
        JsonObject lineups = seed.getAsJsonObject("lineups");
        for (int sport = 1; sport <= 2; sport++) {
            String dir = sport == 1 ? "mobile/" : "mobile/basketball/";
            int sportId = sport;
            s.page(dir + "happening/", id -> page(store, sportId, id, m -> happening(m, events.getAsJsonArray(m.get("id").getAsString()))));
            s.page(dir + "index/", id -> page(store, sportId, id, ScoreRoutes::odds));
            s.page(dir + "analysis/", id -> page(store, sportId, id, m -> analysis(m, store.allMatches(null))));
        }
        s.page("mobile/lineup/", id -> page(store, 1, id, m -> lineup(lineups.getAsJsonObject(m.get("id").getAsString()))));
        s.page("database", rest -> rest.isEmpty() ? database(store.allMatches(null)) : null);
        s.on("api/live/isAttent", p -> {
            if (!"race".equals(BackendServer.str(p, "category"))) throw new Store.Fail(1, "参数错误");
            return new JsonPrimitive(store.followsMatch(s.user(p, true), BackendServer.str(p, "id")));
        });
    }

    /** The page of the sport's match with the id, headed by its teams and score; null when there is no such match. */
    private static String page(Store store, int sport, String id, Function<JsonObject, String> body) {
        for (JsonObject m : store.allMatches(null)) {
            if (m.get("id").getAsString().equals(id) && m.get("sport_id").getAsInt() == sport) {
                String title = name(m.getAsJsonObject("matchevent")) + " " + name(m.getAsJsonObject("hometeam")) + " "
                        + m.get("home_score").getAsString() + "-" + m.get("away_score").getAsString() + " " + name(m.getAsJsonObject("awayteam"));
                return html(title, body.apply(m));
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** The leagues of the stored matches, each with its teams. */
    private static String database(List<JsonObject> all) {
        Map<String, Map<String, String>> leagues = new LinkedHashMap<>();
        for (JsonObject m : all) {
            Map<String, String> teams = leagues.computeIfAbsent(name(m.getAsJsonObject("matchevent")), k -> new LinkedHashMap<>());
            for (String side : new String[]{"hometeam", "awayteam"}) teams.put(id(m, side), name(m.getAsJsonObject(side)));
        }
        StringBuilder out = new StringBuilder();
        leagues.forEach((league, teams) -> out.append("<h4>").append(esc(league)).append("</h4><p>")
                .append(esc(String.join(" · ", teams.values()))).append("</p>"));
        return html("资料库", out.toString());
    }

    private static String happening(JsonObject m, JsonArray events) {
        StringBuilder out = new StringBuilder();
        if (m.has("home_score_arr")) {
            out.append(row("th", "", "第一节", "第二节", "第三节", "第四节"));
            for (String side : new String[]{"home", "away"}) {
                List<String> cells = new ArrayList<>(List.of(name(m.getAsJsonObject(side + "team"))));
                m.getAsJsonArray(side + "_score_arr").forEach(q -> cells.add(q.getAsString()));
                out.append(row("td", cells.toArray(new String[0])));
            }
        }
        Map<String, String> kinds = Map.of("goal", "进球", "yellow", "黄牌", "red", "红牌", "sub", "换人", "corner", "角球",
                "three", "三分", "timeout", "暂停");
        if (events == null) return out.length() == 0 ? "<p>暂无赛况</p>" : "<table>" + out + "</table>";
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            out.append(row("td", ev.get("at").getAsString(), name(m.getAsJsonObject(ev.get("side").getAsString() + "team")),
                    kinds.getOrDefault(ev.get("type").getAsString(), ev.get("type").getAsString()), ev.get("player").getAsString()));
        }
        return "<table>" + out + "</table>";
    }

    private static String lineup(JsonObject lineup) {
        if (lineup == null) return "<p>暂无阵容</p>";
        StringBuilder out = new StringBuilder();
        for (String side : new String[]{"home", "away"}) {
            JsonObject team = lineup.getAsJsonObject(side);
            out.append("<h4>").append(side.equals("home") ? "主队 " : "客队 ").append(esc(team.get("formation").getAsString())).append("</h4><ol>");
            team.getAsJsonArray("players").forEach(pl -> out.append("<li>").append(esc(pl.getAsString())).append("</li>"));
            out.append("</ol>");
        }
        return out.toString();
    }

    private static String odds(JsonObject m) {
        if (!m.has("odd")) return "<p>暂无指数</p>";
        boolean football = m.get("sport_id").getAsInt() == 1;
        StringBuilder out = new StringBuilder(row("th", "", football ? "主" : "", football ? "盘口" : "让分/总分", football ? "客" : ""));
        for (String kind : new String[]{"asia", "bs"}) {
            JsonObject o = m.getAsJsonObject("odd").getAsJsonObject(kind);
            out.append(row("td", kind.equals("asia") ? (football ? "亚盘" : "让分") : (football ? "大小球" : "总分"),
                    value(o, "value1"), value(o, "value2"), value(o, "value3")));
        }
        return "<table>" + out + "</table>";
    }

    private static String analysis(JsonObject m, List<JsonObject> all) {
        StringBuilder out = new StringBuilder();
        for (String side : new String[]{"hometeam", "awayteam"}) {
            String team = id(m, side);
            out.append("<h4>").append(esc(name(m.getAsJsonObject(side)))).append(" 近期战绩</h4><table>");
            for (JsonObject other : filter(all, o -> finished(o) && (team.equals(id(o, "hometeam")) || team.equals(id(o, "awayteam"))))) {
                out.append(row("td", name(other.getAsJsonObject("matchevent")), name(other.getAsJsonObject("hometeam")),
                        other.get("home_score").getAsString() + "-" + other.get("away_score").getAsString(), name(other.getAsJsonObject("awayteam"))));
            }
            out.append("</table>");
        }
        return out.toString();
    }

    private static String value(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String name(JsonObject named) {
        return named.get("short_name_zh").getAsString();
    }

    private static String row(String cell, String... values) {
        StringBuilder out = new StringBuilder("<tr>");
        for (String v : values) out.append('<').append(cell).append('>').append(esc(v)).append("</").append(cell).append('>');
        return out.append("</tr>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean finished(JsonObject m) {
        return m.get("status").getAsString().equals(m.get("sport_id").getAsInt() == 1 ? "8" : "10");
    }

    private static String id(JsonObject m, String side) {
        return m.getAsJsonObject(side).get("id").getAsString();
    }

    private static boolean named(JsonObject m, String keyword) {
        return hit(m.getAsJsonObject("matchevent"), keyword) || hit(m.getAsJsonObject("hometeam"), keyword)
                || hit(m.getAsJsonObject("awayteam"), keyword);
    }

    private static boolean hit(JsonObject named, String keyword) {
        if (keyword.isBlank()) return false;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return named.get("name_zh").getAsString().toLowerCase(Locale.ROOT).contains(k)
                || named.get("short_name_zh").getAsString().toLowerCase(Locale.ROOT).contains(k);
    }

    /** The leagues the keyword names, by id, as search results. */
    private static Map<String, JsonObject> leagues(List<JsonObject> all, String keyword) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject m : all) {
            JsonObject event = m.getAsJsonObject("matchevent");
            if (hit(event, keyword)) out.putIfAbsent(event.get("id").getAsString(), result(event, m));
        }
        return out;
    }

    /** The teams the keyword names, by id, as search results (event_id holds the team id). */
    private static Map<String, JsonObject> teams(List<JsonObject> all, String keyword) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject m : all) {
            for (String side : new String[]{"hometeam", "awayteam"}) {
                JsonObject team = m.getAsJsonObject(side);
                if (hit(team, keyword)) out.putIfAbsent(team.get("id").getAsString(), result(team, m));
            }
        }
        return out;
    }

    private static JsonObject result(JsonObject named, JsonObject match) {
        JsonObject r = new JsonObject();
        r.add("event_id", named.get("id"));
        r.add("sport_id", match.get("sport_id"));
        for (String k : new String[]{"name_zh", "short_name_zh", "logo"}) r.add(k, named.get(k));
        return r;
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all) if (keep.test(m)) out.add(m);
        return out;
    }

    private static JsonArray first(List<JsonObject> items, int n) {
        JsonArray out = new JsonArray();
        items.stream().limit(n).forEach(out::add);
        return out;
    }

    private static JsonObject list(List<JsonObject> items, Map<String, String> p) {
        JsonObject out = new JsonObject();
        out.add("list", BackendServer.page(items, p).get("matchs"));
        return out;
    }
}
