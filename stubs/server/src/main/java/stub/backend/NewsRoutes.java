// Stand-in for the app's backend (not served): the news and moments endpoints - news categories,
// lists and detail, users' moments (hot, mine, by user, detail), likes, collections and reports.
// Seeded from news-seed.json.
//
// Endpoints (params; data):
//   api/sportnews/getNewsCategory                      ; [KQNewsCategory]
//   api/sportnews/getNewsList      type, page, size    ; KQPageInfo {list: [KQNews]} of the category "type"
//   api/sportnews/getMultipleNewsList                  ; [KQMultipleNews] each category with its latest 3
//   api/sportnews/getNews          id                  ; KQNews with body and related (same category)
//   api/Moment/getHotList          page, size          ; [KQTrend] approved, most liked first
//   api/User/myMoment              uid, token, status, page, size ; [KQTrend] the user's own of that status
//   api/Moment/getListByUser       authorid, page, size ; [KQTrend] approved moments of the author
//   api/moment/getMomentInfo       id                  ; KQTrend (approved, or the viewer's own)
//   api/Moment/likeMoment          uid, token, momentid ; {like_count}; a second like is refused
//   api/Moment/collectMoment       uid, token, momentid, type (1 collect, 0 remove) ; none
//   api/Moment/getCollection       uid, token, page, size ; [KQTrend] latest collected first
//   api/Moment/reoprt              uid, token, relateid, title (the reason), content ; none (kept)
//   api/Moment/getComments         momentid, lastid ("0" = newest), size ; [KQMomentDetail] newest first, older than lastid
//   api/Moment/unlockMoment        uid, token, momentid ; none; takes unlock_price of the user's gold, refused when short
// A moment's liked/collected follow the viewer (uid, token); a priced moment is unlocked for its
// author and for the users who paid for it.
package stub.backend;

import static stub.backend.BackendServer.num;
import static stub.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class NewsRoutes {
    private final Store store;
    private final JsonArray categories;
    private final List<JsonObject> news = new ArrayList<>();
    private final Map<String, JsonObject> moments = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>(); // uid -> moment ids
    private final Map<String, LinkedList<String>> collections = new HashMap<>(); // uid -> moment ids, latest first
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, JsonArray> comments = new HashMap<>(); // moment id -> comments, oldest first
    private final Map<String, Set<String>> unlocks = new HashMap<>(); // uid -> moment ids paid for

    private NewsRoutes(Store store, String base) {
        this.store = store;
        try (InputStream in = NewsRoutes.class.getResourceAsStream("/news-seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${BASE}", base);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            seed.getAsJsonArray("users").forEach(u -> store.addUser(u.getAsJsonObject().deepCopy()));
            categories = seed.getAsJsonArray("categories");
            seed.getAsJsonArray("news").forEach(n -> news.add(n.getAsJsonObject()));
            news.sort(Comparator.comparingLong((JsonObject n) -> n.get("pubdate").getAsLong()).reversed());
            seed.getAsJsonArray("moments").forEach(m -> moments.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject()));
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
                LinkedList<String> ids = new LinkedList<>();
                e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
                collections.put(e.getKey(), ids);
            }
            seed.getAsJsonObject("comments").entrySet().forEach(e -> comments.put(e.getKey(), e.getValue().getAsJsonArray()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(BackendServer s, Store store) {
        NewsRoutes n = new NewsRoutes(store, s.baseUrl().substring(0, s.baseUrl().length() - 1));
        s.on("api/sportnews/getNewsCategory", p -> n.categories.deepCopy());
        s.on("api/sportnews/getNewsList", p -> {
            JsonObject out = new JsonObject();
            out.add("list", page(n.newsOf(str(p, "type"), null), p));
            return out;
        });
        s.on("api/sportnews/getMultipleNewsList", p -> n.multiple());
        s.on("api/sportnews/getNews", p -> n.newsDetail(str(p, "id")));
        s.on("api/Moment/getHotList", p -> n.momentList(s.user(p, false), m -> approved(m), true, p));
        s.on("api/User/myMoment", p -> {
            JsonObject u = s.user(p, true);
            String status = str(p, "status");
            return n.momentList(u, m -> uid(m).equals(id(u)) && m.get("status").getAsString().equals(status), false, p);
        });
        s.on("api/Moment/getListByUser", p -> {
            String author = str(p, "authorid");
            return n.momentList(s.user(p, false), m -> approved(m) && uid(m).equals(author), false, p);
        });
        s.on("api/moment/getMomentInfo", p -> n.momentInfo(s.user(p, false), str(p, "id")));
        s.on("api/Moment/likeMoment", p -> n.like(s.user(p, true), str(p, "momentid")));
        s.on("api/Moment/collectMoment", p -> n.collect(s.user(p, true), str(p, "momentid"), "1".equals(str(p, "type"))));
        s.on("api/Moment/getCollection", p -> n.collection(s.user(p, true), p));
        s.on("api/Moment/reoprt", p -> n.report(s.user(p, true), p));
        s.on("api/Moment/getComments", p -> n.comments(str(p, "momentid"), num(p, "lastid", 0), Math.max(1, num(p, "size", 20))));
        s.on("api/Moment/unlockMoment", p -> n.unlock(s.user(p, true), str(p, "momentid")));
    }

    // ---- news ----

    private synchronized List<JsonObject> newsOf(String category, String except) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            if (n.get("category").getAsString().equals(category) && !n.get("id").getAsString().equals(except)) {
                JsonObject item = n.deepCopy();
                item.remove("body");
                item.addProperty("fr", category);
                out.add(item);
            }
        }
        return out;
    }

    private synchronized JsonArray multiple() {
        JsonArray out = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject block = new JsonObject();
            block.add("name", c.getAsJsonObject().get("name"));
            block.add("app_bg_img", c.getAsJsonObject().get("app_bg_img"));
            JsonArray latest = new JsonArray();
            newsOf(c.getAsJsonObject().get("category").getAsString(), null).stream().limit(3).forEach(latest::add);
            block.add("news", latest);
            out.add(block);
        }
        return out;
    }

    private synchronized JsonObject newsDetail(String id) {
        for (JsonObject n : news) {
            if (n.get("id").getAsString().equals(id)) {
                JsonObject out = n.deepCopy();
                String category = n.get("category").getAsString();
                out.addProperty("fr", category);
                JsonArray related = new JsonArray();
                newsOf(category, id).stream().limit(3).forEach(related::add);
                out.add("related", related);
                return out;
            }
        }
        throw new Store.Fail(1, "资讯不存在");
    }

    // ---- moments ----

    private synchronized JsonArray momentList(JsonObject viewer, Predicate<JsonObject> which, boolean hot, Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : moments.values()) {
            if (which.test(m)) all.add(m);
        }
        all.sort(hot ? Comparator.comparingInt((JsonObject m) -> m.get("like_count").getAsInt()).reversed()
                : Comparator.comparing((JsonObject m) -> m.get("create_time").getAsString()).reversed());
        List<JsonObject> views = new ArrayList<>();
        all.forEach(m -> views.add(view(m, viewer)));
        return page(views, p);
    }

    private synchronized JsonObject momentInfo(JsonObject viewer, String id) {
        JsonObject m = moment(id);
        if (!approved(m) && (viewer == null || !uid(m).equals(id(viewer)))) throw new Store.Fail(1, "动态不存在");
        return view(m, viewer);
    }

    private synchronized JsonObject like(JsonObject user, String id) {
        JsonObject m = moment(id);
        if (!likes.computeIfAbsent(id(user), k -> new HashSet<>()).add(id)) throw new Store.Fail(1, "已经点过赞了");
        m.addProperty("like_count", String.valueOf(m.get("like_count").getAsInt() + 1));
        JsonObject out = new JsonObject();
        out.add("like_count", m.get("like_count"));
        return out;
    }

    private synchronized JsonElement collect(JsonObject user, String id, boolean on) {
        moment(id);
        LinkedList<String> ids = collections.computeIfAbsent(id(user), k -> new LinkedList<>());
        ids.remove(id);
        if (on) ids.addFirst(id);
        return null;
    }

    private synchronized JsonArray collection(JsonObject user, Map<String, String> p) {
        List<JsonObject> views = new ArrayList<>();
        for (String id : collections.getOrDefault(id(user), new LinkedList<>())) {
            JsonObject m = moments.get(id);
            if (m != null && approved(m)) views.add(view(m, user));
        }
        return page(views, p);
    }

    private synchronized JsonElement report(JsonObject user, Map<String, String> p) {
        moment(str(p, "relateid"));
        if (str(p, "title").isBlank()) throw new Store.Fail(1, "请选择举报原因");
        JsonObject r = new JsonObject();
        r.addProperty("uid", id(user));
        for (String k : new String[]{"relateid", "title", "content", "img_urls"}) r.addProperty(k, str(p, k));
        reports.add(r);
        return null;
    }

    private synchronized JsonArray comments(String id, int lastId, int size) {
        moment(id);
        JsonArray all = comments.getOrDefault(id, new JsonArray());
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (lastId != 0 && c.get("id").getAsInt() >= lastId) continue;
            JsonObject row = c.deepCopy();
            row.remove("uid");
            row.add("user", author(c.get("uid").getAsString()));
            out.add(row);
        }
        return out;
    }

    private synchronized JsonElement unlock(JsonObject user, String id) {
        JsonObject m = moment(id);
        if (!unlocked(m, id(user))) {
            store.addGold(user, -m.get("unlock_price").getAsInt(), 1);
            unlocks.computeIfAbsent(id(user), k -> new HashSet<>()).add(id);
        }
        return null;
    }

    private boolean unlocked(JsonObject m, String viewerId) {
        return m.get("unlock_price").getAsString().equals("0") || uid(m).equals(viewerId)
                || unlocks.getOrDefault(viewerId, Set.of()).contains(m.get("id").getAsString());
    }

    private JsonObject moment(String id) {
        JsonObject m = moments.get(id);
        if (m == null) throw new Store.Fail(1, "动态不存在");
        return m;
    }

    /** The moment as the viewer sees it: author, photos, and the viewer's liked/collected/unlocked. */
    private JsonObject view(JsonObject m, JsonObject viewer) {
        JsonObject out = m.deepCopy();
        out.remove("status");
        JsonObject user = author(uid(m));
        if (user != null) out.add("user", user);
        JsonArray photos = new JsonArray();
        for (String url : m.get("image_url").getAsString().split(",")) {
            if (!url.isEmpty()) photos.add(url);
        }
        out.add("photos", photos);
        String viewerId = viewer == null ? "" : id(viewer);
        out.addProperty("liked", likes.getOrDefault(viewerId, Set.of()).contains(m.get("id").getAsString()) ? "1" : "0");
        out.addProperty("collected", collections.getOrDefault(viewerId, new LinkedList<>()).contains(m.get("id").getAsString()) ? "1" : "0");
        out.addProperty("unlocked", unlocked(m, viewerId) ? "1" : "0");
        return out;
    }

    /** The user as shown beside a moment or a comment; null for an unknown id. */
    private JsonObject author(String uid) {
        JsonObject author = store.userById(uid);
        if (author == null) return null;
        JsonObject pub = store.publicUser(author);
        JsonObject user = new JsonObject();
        for (String k : new String[]{"id", "nick_name", "avatar", "age", "user_level", "profile"}) {
            if (pub.has(k)) user.add(k, pub.get(k));
        }
        return user;
    }

    private static boolean approved(JsonObject m) {
        return m.get("status").getAsString().equals("1");
    }

    private static String uid(JsonObject m) {
        return m.get("uid").getAsString();
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** Pages a list: page from 1, size 20 by default. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int size = Math.max(1, Math.min(num(p, "size", 20), 100));
        JsonArray out = new JsonArray();
        all.stream().skip((long) Math.max(0, num(p, "page", 1) - 1) * size).limit(size).forEach(out::add);
        return out;
    }
}
