// Stand-in for the app's backend (not served): the live rooms' endpoints, kept in memory from live-seed.json.
// Users and their gold are the Store's (backend-seed.json): gifts and red packets take gold from the stored
// balance and draws add to it. Every rule here is computed from the request and the kept state.
//
// Endpoints (params; data):
//   api/Live/getLiveInfo       liveid, [uid, token]   ; KQLiveInfo {live}, "直播已结束" when no such live
//   api/live/getRealLives      sport_id, match_id, anchorid ; KQRealLives {list}
//   api/live/getLiveByAnchor   anchorid               ; KQHotLive, status 1 when the anchor is not live
//   api/live/getLiveChat       liveid                 ; KQLiveChatResponse {data:{oper}}
//   api/Anchor/getAttentAnchors uid, token, page, size, [haslive 1 live / 0 not live] ; [KQAttentUser] with live
//   api/User/getFans           uid, token, page, size ; [KQAttentUser] the users following the user
//   api/Anchor/attentAnchor    uid, token, anchorid, type (1 follow, 0 unfollow) ; none, anchors only
//   (these three take over AccountRoutes' ones, so that one follow state serves the rooms and the account)
//   api/Anchor/checkAttent     uid, token, anchorid   ; {isattent}
//   api/Anchor/reoprt          uid, token, relateid, title, content ; none (kept, see reports)
//   api/user/getUserBasicInfo  id                     ; the user's public profile
//   api/Gift/getGiftList                              ; [KQGiftItem]
//   api/gift/userbagList       uid, token             ; [KQUserBag {gift, amount}]
//   api/Gift/sendGift          uid, token, anchorid, liveid, giftid, count, bag (1 from the bag) ; {gold}
//   api/live/timeBilling       uid, token, liveid     ; {gold}, a paid live's price taken for one period; status 1001 when short
//   api/luckymoney/availablePackage anchorid, [not_only_room=1], [uid, token] ; [KQRedPacketMsg] (takes over Store's)
//   api/luckymoney/packageList uid, token             ; KQRedpacketList {gift, gold}
//   api/luckymoney/sendPackage uid, token, lm_id, anchorid, liveid, only_room, only_attent ; {im:{package}}
//   api/luckymoney/drawPackage uid, token, orderid    ; KQRedPacketResult
//   api/luckymoney/packageWinnerList orderid          ; {list:[KQRedPacketRecord]}
//   api/luckymoney/{draw|send|return}HistoryList uid, token ; {list:[...]}
//   api/live/checkIsMgr        uid, token, anchorid   ; status 0 when a manager (or the anchor), else 1
//   api/live/getMgrList        uid, token, page, [size] ; [KQRoomManager {user}] of the user's room
//   api/live/setRoomMgr        uid, token, mgrid, type (1 set, 0 revoke) ; none, the anchor only
//   api/live/banUser           uid, token, anchorid, userid, type (1 mute, 0 lift) ; none, anchor or manager
//   api/live/getBannedUserList uid, token, anchorid, page, size ; [user]
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the live-room state in memory behind one lock: every route method is synchronized on this
 * object, and the steps that read and rewrite a user's gold also lock the Store.
 */
final class LiveRoutes {
    /**
     * Format of the createTime and create_time values that stamp fills in.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A red packet: what the app reads (json) plus the shares left and who drew what. */
    private static final class Packet {
        /**
         * The JSON handed to the app; available and sendPackage hand out deep copies of it, so the
         * kept packet is not changed through a reply.
         */
        final JsonObject json;
        /**
         * Shares not drawn yet, in the order they are handed out: draw takes index 0 first, so for
         * 10 gold over 3 shares (4, 3, 3) the first drawer gets 4.
         */
        final List<Integer> shares = new ArrayList<>();
        /**
         * User id to the share that user got, in draw order; it blocks a second draw and feeds
         * winners and drawHistory.
         */
        final Map<String, Integer> drawn = new LinkedHashMap<>();

        Packet(JsonObject json) {
            this.json = json;
        }

        /**
         * The key of this packet in the packets map.
         */
        String id() {
            return json.get("orderid").getAsString();
        }

        /**
         * Both fields are in seconds; a packet created at t with duration 600 can be drawn up to t
         * + 600 inclusive and is expired from t + 601 on.
         */
        boolean expired() {
            return json.get("create_time_stamp").getAsLong() + json.get("duration_seconds").getAsLong() < now();
        }
    }

    private final Store store;
    private final JsonObject seed;
    /**
     * Lives by liveid in seed order; these are the seed objects themselves, so liveOf and
     * realLives scan them in that order.
     */
    private final Map<String, JsonObject> lives = new LinkedHashMap<>();
    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    /**
     * User id to gift id to count; a count used up by bag sends stays in the map at 0, which is
     * why bag() skips entries of 0 or less.
     */
    private final Map<String, Map<String, Integer>> bags = new HashMap<>();
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    /**
     * Follower id to the ids of the anchors they follow, in follow order; fans are found by
     * scanning every set.
     */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /**
     * Anchor id to the ids of that room's managers.
     */
    private final Map<String, Set<String>> managers = new HashMap<>();
    /**
     * Anchor id to the users muted in that room.
     */
    private final Map<String, Set<String>> banned = new HashMap<>();
    /**
     * Records of packets sent through sendPackage, read by sendHistory; seeded packets are not in
     * it.
     */
    private final List<JsonObject> sends = new ArrayList<>();
    /**
     * Filled by report; no route here reads it back.
     */
    private final List<JsonObject> reports = new ArrayList<>();
    /**
     * Last order id given out; sendPackage pre-increments it, so the first sent packet gets 9101.
     */
    private int nextOrder = 9100;

    private LiveRoutes(Store store, String base) {
        this.store = store;
        try (InputStream in = LiveRoutes.class.getResourceAsStream("/live-seed.json")) {
            // Every ${BASE} in the seed text becomes the base url passed in before parsing, so
            // urls in the seed point at this server.
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${BASE}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Copies the seed's room_people_magnification into the Store's common config.
        store.commonConfig.getAsJsonObject("config").add("room_people_magnification", seed.get("room_people_magnification"));
        // Seed users are added as copies, so later changes to a stored user leave the seed as it
        // was.
        seed.getAsJsonArray("users").forEach(u -> store.addUser(u.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("lives").forEach(l -> lives.put(l.getAsJsonObject().get("liveid").getAsString(), l.getAsJsonObject()));
        // Each live's match gets an anchors array with the anchor's public profile and that live
        // attached (viewed with no user, so isattent is "0"), plus the live itself.
        for (JsonObject l : lives.values()) {
            JsonArray anchors = new JsonArray();
            JsonObject anchor = brief(store.userById(str(l, "anchorid")));
            anchor.add("live", view(l, null));
            anchors.add(anchor);
            store.putMatchField(str(l, "match_id"), "anchors", anchors);
            store.putMatchField(str(l, "match_id"), "live", l);
        }
        seed.getAsJsonArray("gifts").forEach(g -> gifts.put(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject()));
        // Each seed bag maps a user id to an object of gift id to count.
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("bags").entrySet()) {
            Map<String, Integer> bag = new LinkedHashMap<>();
            e.getValue().getAsJsonObject().entrySet().forEach(g -> bag.put(g.getKey(), g.getValue().getAsInt()));
            bags.put(e.getKey(), bag);
        }
        idSets(seed.getAsJsonObject("follows"), follows);
        idSets(seed.getAsJsonObject("managers"), managers);
        // Marks the listed users with is_gift_sender "1" on their stored records.
        seed.getAsJsonArray("gift_senders").forEach(id -> store.userById(id.getAsString()).addProperty("is_gift_sender", "1"));
        // Seed packets give their age in seconds as created; it becomes create_time_stamp = now −
        // created, so a packet seeded with created 120 started two minutes before the server and
        // its 600-second life counts from there.
        for (JsonElement e : seed.getAsJsonArray("red_packets")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject j = s.deepCopy();
            // These seed-only keys are dropped: sender is added back below as a public profile,
            // and the shares move into Packet.shares.
            for (String k : new String[]{"sender", "created", "shares"}) j.remove(k);
            j.addProperty("create_time_stamp", now() - s.get("created").getAsLong());
            // item_count is the number of seeded shares, kept as a string like the rest of the
            // packet.
            j.addProperty("item_count", String.valueOf(s.getAsJsonArray("shares").size()));
            j.add("sender", brief(store.userById(s.get("sender").getAsString())));
            Packet p = new Packet(j);
            s.getAsJsonArray("shares").forEach(x -> p.shares.add(x.getAsInt()));
            packets.put(p.id(), p);
        }
    }

    static void register(BackendServer s, Store store) {
        // The base url without its last character is what replaces ${BASE} in the seed.
        String base = s.baseUrl().substring(0, s.baseUrl().length() - 1);
        LiveRoutes r = new LiveRoutes(store, base);
        // Routes pass true to s.user when they act for a user and false when the user is optional;
        // on the false routes a null user reaches view, followed and available, which allow for
        // it.
        s.on("api/Live/getLiveInfo", p -> r.liveInfo(BackendServer.str(p, "liveid"), s.user(p, false)));
        s.on("api/live/getRealLives", p -> r.realLives(BackendServer.str(p, "sport_id"), BackendServer.str(p, "match_id"),
                BackendServer.str(p, "anchorid"), s.user(p, false)));
        s.on("api/live/getLiveByAnchor", p -> r.liveByAnchor(BackendServer.str(p, "anchorid"), s.user(p, false)));
        s.on("api/live/getLiveChat", p -> r.liveChat(BackendServer.str(p, "liveid")));
        s.on("api/Anchor/getAttentAnchors", p -> r.people(s.user(p, true), false, p));
        s.on("api/User/getFans", p -> r.people(s.user(p, true), true, p));
        // type "1" follows; any other value, a missing one included, unfollows.
        s.on("api/Anchor/attentAnchor", p -> r.follow(s.user(p, true), BackendServer.str(p, "anchorid"), "1".equals(BackendServer.str(p, "type"))));
        s.on("api/Anchor/checkAttent", p -> r.checkAttent(s.user(p, true), BackendServer.str(p, "anchorid")));
        s.on("api/Anchor/reoprt", p -> r.report(s.user(p, true), p));
        s.on("api/user/getUserBasicInfo", p -> r.brief(r.userOf(BackendServer.str(p, "id"))));
        s.on("api/Gift/getGiftList", p -> r.giftList());
        s.on("api/gift/userbagList", p -> r.bag(s.user(p, true)));
        // A missing count becomes 0 (num's default), which sendGift refuses; bag is true only for
        // "1".
        s.on("api/Gift/sendGift", p -> r.sendGift(s.user(p, true), BackendServer.str(p, "anchorid"), BackendServer.str(p, "liveid"),
                BackendServer.str(p, "giftid"), BackendServer.num(p, "count", 0), "1".equals(BackendServer.str(p, "bag"))));
        s.on("api/live/timeBilling", p -> r.timeBilling(s.user(p, true), BackendServer.str(p, "liveid")));
        s.on("api/luckymoney/availablePackage", p -> r.available(BackendServer.str(p, "anchorid"),
                "1".equals(BackendServer.str(p, "not_only_room")), s.user(p, false)));
        // The packet kinds go out as a copy, so a reply cannot change what sendPackage looks up.
        s.on("api/luckymoney/packageList", p -> r.seed.get("packet_kinds").deepCopy());
        s.on("api/luckymoney/sendPackage", p -> r.sendPackage(s.user(p, true), p));
        s.on("api/luckymoney/drawPackage", p -> r.draw(s.user(p, true), BackendServer.str(p, "orderid")));
        s.on("api/luckymoney/packageWinnerList", p -> r.winners(BackendServer.str(p, "orderid")));
        s.on("api/luckymoney/drawHistoryList", p -> r.drawHistory(s.user(p, true)));
        s.on("api/luckymoney/sendHistoryList", p -> r.sendHistory(s.user(p, true), false));
        s.on("api/luckymoney/returnHistoryList", p -> r.sendHistory(s.user(p, true), true));
        s.on("api/live/checkIsMgr", p -> r.checkIsMgr(s.user(p, true), BackendServer.str(p, "anchorid")));
        s.on("api/live/getMgrList", p -> r.mgrList(s.user(p, true), p));
        s.on("api/live/setRoomMgr", p -> r.setMgr(s.user(p, true), BackendServer.str(p, "mgrid"), "1".equals(BackendServer.str(p, "type"))));
        s.on("api/live/banUser", p -> r.ban(s.user(p, true), BackendServer.str(p, "anchorid"), BackendServer.str(p, "userid"),
                "1".equals(BackendServer.str(p, "type"))));
        s.on("api/live/getBannedUserList", p -> r.bannedList(s.user(p, true), BackendServer.str(p, "anchorid"), p));
    }

    // ---- lives ----

    private synchronized JsonObject liveInfo(String liveId, JsonObject user) {
        JsonObject live = lives.get(liveId);
        // Store.Fail ends the request with the given status and message; status 1 is the plain
        // failure used throughout.
        if (live == null) throw new Store.Fail(1, "直播已结束");
        JsonObject out = new JsonObject();
        out.add("live", view(live, user));
        return out;
    }

    private synchronized JsonObject realLives(String sportId, String matchId, String anchorId, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject l : lives.values()) {
            // An empty filter matches every live, so with no params all lives are listed; sport_id
            // "1" with empty match_id and anchorid keeps every live of sport 1.
            if ((sportId.isEmpty() || sportId.equals(str(l, "sport_id"))) && (matchId.isEmpty() || matchId.equals(str(l, "match_id")))
                    && (anchorId.isEmpty() || anchorId.equals(str(l, "anchorid")))) list.add(view(l, user));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private synchronized JsonObject liveByAnchor(String anchorId, JsonObject user) {
        // liveOf gives the anchor's first live in seed order.
        JsonObject live = liveOf(anchorId);
        if (live == null) throw new Store.Fail(1, "主播暂未开播");
        return view(live, user);
    }

    private synchronized JsonObject liveChat(String liveId) {
        JsonObject live = lives.get(liveId);
        if (live == null) throw new Store.Fail(1, "直播已结束");
        JsonObject oper = new JsonObject();
        oper.add("user", brief(store.userById(str(live, "anchorid"))));
        oper.add("operate_announcement", seed.get("operate_announcement"));
        JsonObject data = new JsonObject();
        data.add("oper", oper);
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("type", "1");
        return out;
    }

    /**
     * The followed anchors (page, size), each with its live when it has one; haslive "1" / "0" keeps the live /
     * not live ones only. fans: the users following the user instead.
     */
    private synchronized JsonArray people(JsonObject user, boolean fans, Map<String, String> p) {
        String hasLive = BackendServer.str(p, "haslive");
        List<String> ids = new ArrayList<>();
        // For fans every follower's set is scanned in the HashMap's iteration order and those
        // holding the user's id kept; for follows the user's own set keeps follow order.
        if (fans) follows.forEach((fan, anchors) -> { if (anchors.contains(id(user))) ids.add(fan); });
        else ids.addAll(follows.getOrDefault(id(user), Set.of()));
        // size is at least 1 (default 20) and page counts from 1, with 0 or less read as 1; page 3
        // of size 10 skips 20 ids.
        int size = Math.max(1, BackendServer.num(p, "size", 20));
        int from = Math.max(0, BackendServer.num(p, "page", 1) - 1) * size;
        JsonArray out = new JsonArray();
        // Unknown ids are dropped before paging, and haslive filters only the followed-anchor
        // list, never fans.
        ids.stream().filter(id -> store.userById(id) != null)
                .filter(id -> hasLive.isEmpty() || fans || (liveOf(id) != null) == "1".equals(hasLive))
                .skip(from).limit(size).forEach(id -> {
            JsonObject a = brief(store.userById(id));
            // fans_count goes out as a number here, an empty value becoming 0.
            a.addProperty("fans_count", Integer.parseInt(str(a, "fans_count").isEmpty() ? "0" : str(a, "fans_count")));
            // In a fans list this tells whether the user follows that fan back.
            a.addProperty("isattent", followed(user, id) ? "1" : "0");
            a.addProperty("isattentnotify", 1);
            if (liveOf(id) != null) a.add("live", view(liveOf(id), user));
            out.add(a);
        });
        return out;
    }

    /** Only an anchor can be followed; the counts of both sides follow. */
    private synchronized JsonElement follow(JsonObject user, String anchorId, boolean on) {
        JsonObject anchor = store.userById(anchorId);
        // Only users whose is_anchor is "1" can be followed or unfollowed; any other id fails, for
        // unfollow too.
        if (anchor == null || !"1".equals(str(anchor, "is_anchor"))) throw new Store.Fail(1, "主播不存在");
        Set<String> mine = follows.computeIfAbsent(id(user), k -> new LinkedHashSet<>());
        // Set add and remove return true only on a change, so a repeated follow or an unfollow of
        // someone not followed leaves both counts alone.
        if (on ? mine.add(anchorId) : mine.remove(anchorId)) {
            count(user, "attent_count", on ? 1 : -1);
            count(anchor, "fans_count", on ? 1 : -1);
        }
        // null gives the app a reply with no data.
        return null;
    }

    private synchronized JsonObject checkAttent(JsonObject user, String anchorId) {
        JsonObject out = new JsonObject();
        out.addProperty("isattent", followed(user, anchorId) ? "1" : "0");
        return out;
    }

    private synchronized JsonElement report(JsonObject user, Map<String, String> p) {
        // relateid and title are required; content may be empty.
        if (BackendServer.str(p, "relateid").isEmpty() || BackendServer.str(p, "title").isEmpty()) throw new Store.Fail(1, "参数错误");
        JsonObject r = new JsonObject();
        r.addProperty("uid", id(user));
        for (String k : new String[]{"relateid", "title", "content"}) r.addProperty(k, BackendServer.str(p, k));
        reports.add(r);
        return null;
    }

    // ---- gifts ----

    private synchronized JsonArray giftList() {
        JsonArray out = new JsonArray();
        gifts.values().forEach(g -> out.add(g.deepCopy()));
        return out;
    }

    private synchronized JsonArray bag(JsonObject user) {
        JsonArray out = new JsonArray();
        bags.getOrDefault(id(user), Map.of()).forEach((giftId, amount) -> {
            // Used-up entries stay at 0 in the map and are skipped here.
            if (amount <= 0) return;
            JsonObject b = new JsonObject();
            // The gift's definition is copied into each entry, so the reply cannot change the kept
            // gift.
            b.add("gift", gifts.get(giftId).deepCopy());
            b.addProperty("amount", String.valueOf(amount));
            out.add(b);
        });
        return out;
    }

    /** A shop gift costs price x count of the stored gold; a bag gift takes count from the bag. */
    private synchronized JsonObject sendGift(JsonObject user, String anchorId, String liveId, String giftId, int count, boolean fromBag) {
        JsonObject gift = gifts.get(giftId);
        JsonObject live = lives.get(liveId);
        // Checks run in this order, so an unknown gift is reported before an ended live or a bad
        // count.
        if (gift == null) throw new Store.Fail(1, "礼物不存在");
        // The live must exist and belong to the anchor named in the request.
        if (live == null || !anchorId.equals(str(live, "anchorid"))) throw new Store.Fail(1, "直播已结束");
        if (count < 1) throw new Store.Fail(1, "请输入正确的数量");
        // The Store is locked as well, around reading and writing the gold string.
        synchronized (store) {
            int gold = gold(user);
            if (fromBag) {
                Map<String, Integer> bag = bags.computeIfAbsent(id(user), k -> new LinkedHashMap<>());
                int have = bag.getOrDefault(giftId, 0);
                // Bag sends cost no gold, so the reply's gold is the unchanged balance.
                if (have < count) throw new Store.Fail(1, "背包礼物数量不足");
                bag.put(giftId, have - count);
            } else {
                // The product is taken as long so a large count cannot overflow; once cost ≤ gold
                // the int cast is exact. Price 10, count 3 and gold 50 leave 20.
                long cost = (long) count * Integer.parseInt(str(gift, "price"));
                if (cost > gold) throw new Store.Fail(1, "金币不足，请充值");
                gold -= (int) cost;
                user.addProperty("gold", String.valueOf(gold));
            }
            JsonObject out = new JsonObject();
            out.addProperty("gold", gold);
            return out;
        }
    }

    /** A paid live (room_type 2) takes its price from the stored gold each period the app bills; refused when short. */
    private synchronized JsonObject timeBilling(JsonObject user, String liveId) {
        JsonObject live = lives.get(liveId);
        if (live == null) throw new Store.Fail(1, "直播已结束");
        // Only room_type "2" lives are billed; others fail even with gold to spare.
        if (!"2".equals(str(live, "room_type"))) throw new Store.Fail(1, "该直播无需付费");
        synchronized (store) {
            // One call takes one period's price: gold 5 and price 10 give −5, refused with 1001
            // before the write, so the balance stays 5.
            int gold = gold(user) - Integer.parseInt(str(live, "price"));
            if (gold < 0) throw new Store.Fail(1001, "金币不足");
            user.addProperty("gold", String.valueOf(gold));
            JsonObject out = new JsonObject();
            out.addProperty("gold", gold);
            return out;
        }
    }

    // ---- red packets ----

    /** Packets that can still be drawn (not expired, shares left, not drawn by the user); not_only_room: the app-wide ones. */
    private synchronized JsonArray available(String anchorId, boolean notOnlyRoom, JsonObject user) {
        JsonArray out = new JsonArray();
        for (Packet p : packets.values()) {
            // A null user skips the already-drawn check.
            if (p.expired() || p.shares.isEmpty() || (user != null && p.drawn.containsKey(id(user)))) continue;
            // The packet's anchor is read from its anchoid field, set in sendPackage; an empty
            // anchorid keeps packets of every anchor.
            if (!anchorId.isEmpty() && !anchorId.equals(str(p.json, "anchoid"))) continue;
            // With not_only_room only packets whose only_room is "0" are listed.
            if (notOnlyRoom && !"0".equals(str(p.json, "only_room"))) continue;
            out.add(p.json.deepCopy());
        }
        return out;
    }

    /** Status 1001 when the gold is short (the app offers the task centre then). */
    private synchronized JsonObject sendPackage(JsonObject user, Map<String, String> p) {
        String kindId = BackendServer.str(p, "lm_id");
        String anchorId = BackendServer.str(p, "anchorid");
        JsonObject live = lives.get(BackendServer.str(p, "liveid"));
        if (live == null || !anchorId.equals(str(live, "anchorid"))) throw new Store.Fail(1, "直播已结束");
        JsonObject kind = null;
        String category = null;
        // Both categories are searched in full; when an id is in both, the gold kind, searched
        // last, wins.
        for (String c : new String[]{"gift", "gold"}) {
            for (JsonElement k : seed.getAsJsonObject("packet_kinds").getAsJsonArray(c)) {
                if (str(k.getAsJsonObject(), "id").equals(kindId)) {
                    kind = k.getAsJsonObject();
                    category = c;
                }
            }
        }
        if (kind == null) throw new Store.Fail(1, "请先选择红包");
        int amount = Integer.parseInt(str(kind, "amount"));
        // A gift kind takes its share count from its first item; a gold kind has its own
        // item_count.
        int items = "gift".equals(category) ? kind.getAsJsonArray("items").get(0).getAsJsonObject().get("item_count").getAsInt()
                : Integer.parseInt(str(kind, "item_count"));
        synchronized (store) {
            int gold = gold(user);
            // Refused before any state changes; once passed, the gold is taken before the packet
            // is built.
            if (gold < amount) throw new Store.Fail(1001, "金币不足");
            user.addProperty("gold", String.valueOf(gold - amount));
        }
        JsonObject j = new JsonObject();
        j.addProperty("orderid", String.valueOf(++nextOrder));
        // Stored under anchoid, the key available and draw read.
        j.addProperty("anchoid", anchorId);
        j.addProperty("liveid", str(live, "liveid"));
        j.addProperty("only_attent", BackendServer.str(p, "only_attent"));
        j.addProperty("only_room", BackendServer.str(p, "only_room"));
        j.addProperty("category", category);
        j.addProperty("amount", String.valueOf(amount));
        j.addProperty("item_count", String.valueOf(items));
        j.addProperty("create_time_stamp", now());
        // Every sent packet can be drawn for 600 seconds.
        j.addProperty("duration_seconds", 600);
        j.add("sender", brief(user));
        if (kind.has("items")) j.add("items", kind.get("items").deepCopy());
        Packet packet = new Packet(j);
        // Splits amount into items shares that differ by at most one, larger ones first: 10 over 3
        // gives 4, 3, 3, and 2 over 3 gives 1, 1, 0.
        for (int i = 0; i < items; i++) packet.shares.add(amount / items + (i < amount % items ? 1 : 0));
        packets.put(packet.id(), packet);
        // The history record keeps ids as numbers, unlike the packet JSON; sendHistory finds the
        // packet again through its id.
        JsonObject record = new JsonObject();
        record.addProperty("id", Integer.parseInt(packet.id()));
        record.addProperty("lm_id", Integer.parseInt(kindId));
        record.addProperty("uid", Integer.parseInt(id(user)));
        record.addProperty("anchorid", Integer.parseInt(anchorId));
        record.addProperty("liveid", Integer.parseInt(str(live, "liveid")));
        // Both anchor_name and nick_name hold the anchor's name.
        record.addProperty("anchor_name", str(store.userById(anchorId), "nick_name"));
        record.addProperty("category", category);
        record.addProperty("amount", String.valueOf(amount));
        record.addProperty("nick_name", str(store.userById(anchorId), "nick_name"));
        record.addProperty("duration_seconds", 600);
        record.addProperty("create_time", stamp(now()));
        sends.add(record);
        JsonObject im = new JsonObject();
        im.add("package", j.deepCopy());
        JsonObject out = new JsonObject();
        out.add("im", im);
        return out;
    }

    /** One draw per user; the next share of the packet goes to the user's gold. */
    private synchronized JsonObject draw(JsonObject user, String orderId) {
        // Checks run in this order: unknown, expired, already drawn by this user, follow-only
        // while not following the packet's anchor, then nothing left.
        Packet p = packets.get(orderId);
        if (p == null) throw new Store.Fail(1, "红包不存在");
        if (p.expired()) throw new Store.Fail(1, "红包已过期");
        if (p.drawn.containsKey(id(user))) throw new Store.Fail(1, "您已领取过该红包");
        if ("1".equals(str(p.json, "only_attent")) && !followed(user, str(p.json, "anchoid"))) throw new Store.Fail(1, "关注主播后才可领取");
        if (p.shares.isEmpty()) throw new Store.Fail(1, "红包已被抢完");
        // Shares go out first in, first out, so early drawers get the larger shares of an uneven
        // split.
        int share = p.shares.remove(0);
        p.drawn.put(id(user), share);
        // Every share, gift packets included, is added to the gold balance under the Store lock.
        synchronized (store) {
            user.addProperty("gold", String.valueOf(gold(user) + share));
        }
        JsonObject out = new JsonObject();
        out.addProperty("category", str(p.json, "category"));
        out.addProperty("icon", "");
        // The title is the sender's nickname followed by "的红包".
        out.addProperty("title", str(p.json.getAsJsonObject("sender"), "nick_name") + "的红包");
        out.addProperty("gold_amount", String.valueOf(share));
        return out;
    }

    private synchronized JsonObject winners(String orderId) {
        Packet p = packets.get(orderId);
        if (p == null) throw new Store.Fail(1, "红包不存在");
        JsonArray list = new JsonArray();
        // Listed in draw order, since drawn keeps insertion order.
        p.drawn.forEach((uid, share) -> {
            JsonObject r = new JsonObject();
            r.addProperty("nick_name", str(store.userById(uid), "nick_name"));
            r.addProperty("category", str(p.json, "category"));
            r.addProperty("icon", "");
            r.addProperty("gold_amount", String.valueOf(share));
            list.add(r);
        });
        return listOf(list);
    }

    private synchronized JsonObject drawHistory(JsonObject user) {
        JsonArray list = new JsonArray();
        // In packets' order: seeded packets first, then sent ones as they were made.
        for (Packet p : packets.values()) {
            Integer share = p.drawn.get(id(user));
            if (share == null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("category", str(p.json, "category"));
            r.addProperty("icon", "");
            r.addProperty("title", str(p.json.getAsJsonObject("sender"), "nick_name") + "的红包");
            r.addProperty("amount", str(p.json, "amount"));
            r.addProperty("goldAmount", String.valueOf(share));
            r.addProperty("nickName", str(p.json.getAsJsonObject("sender"), "nick_name"));
            r.addProperty("createTime", stamp(p.json.get("create_time_stamp").getAsLong()));
            r.addProperty("lmoId", Integer.parseInt(p.id()));
            list.add(r);
        }
        return listOf(list);
    }

    /** The user's sent packets; returned: the expired ones with shares left (their rest went back). */
    private synchronized JsonObject sendHistory(JsonObject user, boolean returned) {
        JsonArray list = new JsonArray();
        for (JsonObject s : sends) {
            // Matched on the numeric uid, the form the record stores.
            if (s.get("uid").getAsInt() != Integer.parseInt(id(user))) continue;
            Packet p = packets.get(String.valueOf(s.get("id").getAsInt()));
            // left is the gold of the undrawn shares: 10 split 4, 3, 3 with one draw leaves 6.
            int left = p.shares.stream().mapToInt(Integer::intValue).sum();
            // A packet counts as returned only once it is expired with gold left; one drawn out is
            // never returned.
            boolean back = p.expired() && left > 0;
            if (returned && !back) continue;
            JsonObject r = s.deepCopy();
            // Returned entries are built fresh from the packet and record; the others are a copy
            // of the record plus status and is_return.
            if (returned) {
                r = new JsonObject();
                r.addProperty("category", str(p.json, "category"));
                r.addProperty("nickName", str(store.userById(s.get("anchorid").getAsString()), "nick_name"));
                r.addProperty("createTime", s.get("create_time").getAsString());
                r.addProperty("amount", Integer.parseInt(str(p.json, "amount")));
                r.addProperty("goldAmount", left);
                r.addProperty("lmoId", Integer.parseInt(p.id()));
            } else {
                // status 1 once the packet can no longer be drawn (expired or empty), else 0.
                r.addProperty("status", p.expired() || p.shares.isEmpty() ? 1 : 0);
                r.addProperty("is_return", back ? 1 : 0);
            }
            list.add(r);
        }
        return listOf(list);
    }

    // ---- room managers ----

    private synchronized JsonElement checkIsMgr(JsonObject user, String anchorId) {
        // Passes for the room's anchor as well as its managers, through canManage.
        if (!canManage(user, anchorId)) throw new Store.Fail(1, "不是房管");
        return null;
    }

    /** A page of the managers of the room whose anchor is the user. */
    private synchronized JsonArray mgrList(JsonObject user, Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        // Managers are keyed by anchor id, so the user's own id gives their room.
        for (String id : managers.getOrDefault(id(user), Set.of())) {
            JsonObject m = new JsonObject();
            m.add("user", brief(store.userById(id)));
            all.add(m);
        }
        // BackendServer.page cuts the page from the list; its "matchs" array is the reply.
        return BackendServer.page(all, p).getAsJsonArray("matchs");
    }

    private synchronized JsonElement setMgr(JsonObject user, String mgrId, boolean on) {
        // A user may set managers when they have a live or their is_anchor is "1".
        if (liveOf(id(user)) == null && !"1".equals(str(user, "is_anchor"))) throw new Store.Fail(1, "只有主播可以设置房管");
        // Called only to fail with "用户不存在" when the manager id is unknown.
        userOf(mgrId);
        if (mgrId.equals(id(user))) throw new Store.Fail(1, "不能设置自己为房管");
        Set<String> ids = managers.computeIfAbsent(id(user), k -> new LinkedHashSet<>());
        // Adding a manager twice or revoking a non-manager changes nothing.
        if (on) ids.add(mgrId);
        else ids.remove(mgrId);
        return null;
    }

    /** The anchor and the room's managers may mute; the anchor and a manager cannot be muted by a manager. */
    private synchronized JsonElement ban(JsonObject user, String anchorId, String userId, boolean on) {
        if (!canManage(user, anchorId)) throw new Store.Fail(1, "没有禁言权限");
        userOf(userId);
        // The anchor is always protected; a manager is protected only when the caller is not the
        // anchor, so the anchor may mute their own managers but managers cannot mute one another.
        boolean protectedUser = userId.equals(anchorId) || (managers.getOrDefault(anchorId, Set.of()).contains(userId) && !id(user).equals(anchorId));
        // The protection applies to muting only; lifting a mute needs just canManage.
        if (on && protectedUser) throw new Store.Fail(1, "不能禁言主播或房管");
        Set<String> ids = banned.computeIfAbsent(anchorId, k -> new LinkedHashSet<>());
        if (on) ids.add(userId);
        else ids.remove(userId);
        return null;
    }

    private synchronized JsonArray bannedList(JsonObject user, String anchorId, Map<String, String> p) {
        if (!canManage(user, anchorId)) throw new Store.Fail(1, "没有权限");
        List<JsonObject> all = new ArrayList<>();
        // Muted users are listed in the order they were muted.
        banned.getOrDefault(anchorId, Set.of()).forEach(id -> all.add(brief(store.userById(id))));
        return BackendServer.page(all, p).getAsJsonArray("matchs");
    }

    // ---- helpers ----

    private boolean canManage(JsonObject user, String anchorId) {
        // True for the anchor of the room or any of its managers.
        return id(user).equals(anchorId) || managers.getOrDefault(anchorId, Set.of()).contains(id(user));
    }

    private JsonObject liveOf(String anchorId) {
        for (JsonObject l : lives.values()) {
            // The first live of the anchor in seed order wins; null when the anchor has none.
            if (anchorId.equals(str(l, "anchorid"))) return l;
        }
        return null;
    }

    /** A live with its anchor (and whether the user follows the anchor). */
    private JsonObject view(JsonObject live, JsonObject user) {
        // The live is copied so the per-user isattent and the added anchor and matchInfo never
        // reach the kept seed object.
        JsonObject l = live.deepCopy();
        String anchorId = str(live, "anchorid");
        JsonObject anchor = brief(store.userById(anchorId));
        anchor.addProperty("isattent", followed(user, anchorId) ? "1" : "0");
        l.add("anchor", anchor);
        JsonObject match = new JsonObject();
        match.add("sport_id", live.get("sport_id"));
        match.add("match_id", live.get("match_id"));
        l.add("matchInfo", match);
        return l;
    }

    private boolean followed(JsonObject user, String anchorId) {
        // A null user follows no one.
        return user != null && follows.getOrDefault(id(user), Set.of()).contains(anchorId);
    }

    private static void count(JsonObject u, String key, int by) {
        String v = str(u, key);
        // Counts are stored as strings; an empty or missing value counts as 0 before adding.
        u.addProperty(key, String.valueOf((v.isEmpty() ? 0 : Integer.parseInt(v)) + by));
    }

    private JsonObject userOf(String id) {
        JsonObject u = store.userById(id);
        if (u == null) throw new Store.Fail(1, "用户不存在");
        return u;
    }

    /** What others may see of a user. */
    private JsonObject brief(JsonObject u) {
        JsonObject b = store.publicUser(u);
        // Strips the sign-in and account keys from what store.publicUser returns.
        for (String k : new String[]{"token", "txim_sign", "account", "last_login", "login_action"}) b.remove(k);
        return b;
    }

    /**
     * Each key of the seed object maps to the set of ids in its array, in array order, duplicates
     * dropped.
     */
    private static void idSets(JsonObject from, Map<String, Set<String>> to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            Set<String> ids = new LinkedHashSet<>();
            e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            to.put(e.getKey(), ids);
        }
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private static int gold(JsonObject user) {
        String g = str(user, "gold");
        // A missing or empty gold counts as 0; gold is kept as a decimal string.
        return g.isEmpty() ? 0 : Integer.parseInt(g);
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // A missing key, a JSON null and a null object all read as "", so callers test isEmpty
        // rather than null.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long now() {
        // Seconds since the epoch, the unit of create_time_stamp and duration_seconds.
        return System.currentTimeMillis() / 1000;
    }

    private static String stamp(long seconds) {
        // Formats epoch seconds as yyyy-MM-dd HH:mm:ss in Asia/Shanghai time, whatever the host's
        // zone.
        return ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(seconds), ZoneId.of("Asia/Shanghai")).format(STAMP);
    }
}
