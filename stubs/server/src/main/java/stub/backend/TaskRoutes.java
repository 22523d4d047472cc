// Stand-in for the app's backend (not served): tasks, daily sign-in, the points mall, account bills,
// expert plans and quizzes, kept in memory from task-seed.json. Gold is the Store's user gold
// (backend-seed.json): awards add to it, exchanges, make-up sign-ins, plan unlocks and quiz stakes take
// from it and are refused when it is short. Every change of gold is kept as a bill.
//
// Endpoints (params; data), all with uid, token:
//   api/task/getTaskInfo                   ; KQTaskInfo (sign-in state, tasks, gold, level)
//   api/task/checkin       recheckin (1 makes up the missed day for fix_cost gold, status 1001 when short)
//                                          ; KQTaskCheck {award (negative: gold spent), continuous}
//   api/task/get{AppFirstLogin|SendFirstGift|SendComment|ShareLive|WatchLive|ShareMessage}Award [amount]
//                                          ; KQTaskCheck; amount = stages to claim (all reached when absent)
//   api/task/add{SendComment|WatchLive|ShareMessage}Stage ; none (one more stage reached, up to stage_max)
//   api/newshop/getGoodList page, size     ; [KQGood]
//   api/newshop/order      good_id, exc_number ; [order id]
//   api/newshop/getOrderList page, size    ; [KQOrder], newest first
//   api/user/getProfitConsumeType          ; [KQProfitConsumeType]
//   api/user/getProfitList consume_type ("0" all), page, size ; {list: [KQProfit]}, newest first
//   api/redform/getLiveExpertPlanList sport_id, match_id ; [KQGetExpertPlan]
//   api/redform/getExpertPlan plan_id      ; KQGetExpertPlan; prediction and reason only once unlocked
//   api/redform/unlockExpertPlan plan_id   ; none; takes unlock_price gold
//   api/racequiz/getQuizList sport_id, match_id, exclude_match_id, is_finished (1 finished, 2 not), page, size
//                                          ; KQQuizList {list, count}
//   api/racequiz/voteQuiz  quiz_id, amount, vote_item ; none; until 15 minutes after kick-off, status 1001 when short
//   api/racequiz/getQuizBalance quiz_id    ; KQQuizBean {quiz, user_votes, sum_amount}; once the match has ended a
//                                            vote on its result wins twice its stake, paid on the first call
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TaskRoutes {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TASKS = {"appFirstLogin", "sendFirstGift", "sendGift", "sendComment", "shareLive",
            "readInfo", "watchLive", "shareMessage"};

    private final Store store;
    private final JsonObject seed;
    private final Map<String, Set<LocalDate>> checkins = new HashMap<>();
    private final Map<String, JsonObject> tasks = new HashMap<>(); // user -> task -> {stage, stage_max, received}
    private final Map<String, List<JsonObject>> bills = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final Map<String, Set<Integer>> unlocked = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> votes = new HashMap<>();
    private final Map<Integer, JsonObject> plans = new HashMap<>();
    private final LocalDateTime start = LocalDateTime.now();
    private int nextOrder = 7000;

    private TaskRoutes(Store store) {
        this.store = store;
        try (InputStream in = TaskRoutes.class.getResourceAsStream("/task-seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed.getAsJsonObject("config").entrySet().forEach(e -> store.commonConfig.getAsJsonObject("config").add(e.getKey(), e.getValue()));
        for (JsonElement q : seed.getAsJsonArray("quizzes")) {
            store.putMatchField(q.getAsJsonObject().get("match_id").getAsString(), "is_race_quiz", new com.google.gson.JsonPrimitive("1"));
        }
        LocalDate today = LocalDate.now();
        seed.getAsJsonObject("checkins").entrySet().forEach(e -> {
            Set<LocalDate> days = new HashSet<>();
            e.getValue().getAsJsonArray().forEach(d -> days.add(today.plusDays(d.getAsInt())));
            checkins.put(e.getKey(), days);
        });
        seed.getAsJsonObject("bills").entrySet().forEach(e -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement b : e.getValue().getAsJsonArray()) {
                JsonObject bill = b.getAsJsonObject().deepCopy();
                bill.addProperty("create_time", start.minusDays(bill.remove("days_ago").getAsInt()).format(STAMP));
                list.add(0, bill);
            }
            bills.put(e.getKey(), list);
        });
        seed.getAsJsonObject("votes").entrySet().forEach(e -> {
            Map<String, JsonObject> v = new HashMap<>();
            e.getValue().getAsJsonObject().entrySet().forEach(x -> v.put(x.getKey(), x.getValue().getAsJsonObject().deepCopy()));
            votes.put(e.getKey(), v);
        });
        seed.getAsJsonArray("plans").forEach(p -> plans.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject()));
    }

    static void register(BackendServer s, Store store) {
        TaskRoutes r = new TaskRoutes(store);
        s.on("api/task/getTaskInfo", p -> r.taskInfo(s.user(p, true)));
        s.on("api/task/checkin", p -> r.checkin(s.user(p, true), "1".equals(BackendServer.str(p, "recheckin"))));
        for (String task : new String[]{"appFirstLogin", "sendFirstGift", "sendComment", "shareLive", "watchLive", "shareMessage"}) {
            String name = Character.toUpperCase(task.charAt(0)) + task.substring(1);
            s.on("api/task/get" + name + "Award", p -> r.award(s.user(p, true), task, BackendServer.num(p, "amount", 0)));
        }
        for (String task : new String[]{"sendComment", "watchLive", "shareMessage"}) {
            String name = Character.toUpperCase(task.charAt(0)) + task.substring(1);
            s.on("api/task/add" + name + "Stage", p -> r.addStage(s.user(p, true), task));
        }
        s.on("api/newshop/getGoodList", p -> r.page(r.goods(), p));
        s.on("api/newshop/order", p -> r.order(s.user(p, true), BackendServer.num(p, "good_id", 0), BackendServer.num(p, "exc_number", 1)));
        s.on("api/newshop/getOrderList", p -> r.page(r.list(r.orders, s.user(p, true)), p));
        s.on("api/user/getProfitConsumeType", p -> r.seed.getAsJsonArray("consume_types").deepCopy());
        s.on("api/user/getProfitList", p -> {
            String type = BackendServer.str(p, "consume_type");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject b : r.list(r.bills, s.user(p, true))) {
                if (type.isEmpty() || type.equals("0") || type.equals(b.get("consume_type").getAsString())) all.add(b);
            }
            JsonObject out = new JsonObject();
            out.add("list", r.page(all, p));
            return out;
        });
        s.on("api/redform/getLiveExpertPlanList", p -> r.planList(s.user(p, false), BackendServer.str(p, "match_id")));
        s.on("api/redform/getExpertPlan", p -> r.planView(r.plan(BackendServer.num(p, "plan_id", 0)), s.user(p, false)));
        s.on("api/redform/unlockExpertPlan", p -> r.unlock(s.user(p, true), BackendServer.num(p, "plan_id", 0)));
        s.on("api/racequiz/getQuizList", p -> r.quizList(s.user(p, false), p));
        s.on("api/racequiz/voteQuiz", p -> r.vote(s.user(p, true), BackendServer.str(p, "quiz_id"),
                BackendServer.str(p, "amount"), BackendServer.str(p, "vote_item")));
        s.on("api/racequiz/getQuizBalance", p -> r.balance(s.user(p, true), BackendServer.str(p, "quiz_id")));
    }

    // ---- tasks and sign-in ----

    private synchronized JsonObject taskInfo(JsonObject user) {
        String id = id(user);
        JsonObject info = new JsonObject();
        Sign sign = sign(id);
        info.addProperty("checkin", sign.today ? 1 : 0);
        info.addProperty("checkin_nth", sign.nth);
        info.addProperty("checkin_nth_status", sign.status);
        info.addProperty("checkin_continuous_accumulation", sign.days);
        info.addProperty("checkin_continuous_accumulation_new", sign.days);
        info.add("tasks", tasks(id).deepCopy());
        info.addProperty("gold", gold(user));
        int points = seed.getAsJsonObject("points").has(id) ? seed.getAsJsonObject("points").get(id).getAsInt() : 0;
        JsonObject level = new JsonObject();
        for (JsonElement l : seed.getAsJsonArray("levels")) {
            JsonObject lv = new JsonObject();
            lv.addProperty("level", l.getAsJsonArray().get(0).getAsInt());
            lv.addProperty("point", l.getAsJsonArray().get(1).getAsInt());
            if (lv.get("point").getAsInt() <= points) level.add("level", lv);
            else if (!level.has("next")) level.add("next", lv);
        }
        level.addProperty("point", points);
        info.add("level", level);
        return info;
    }

    /** The sign-in state: today done ("apply"), a day to sign ("check") or a missed day to make up ("supply"). */
    private static final class Sign {
        boolean today;
        int nth = 1, days;
        String status = "check";
    }

    private Sign sign(String id) {
        Set<LocalDate> days = checkins.computeIfAbsent(id, k -> new HashSet<>());
        LocalDate today = LocalDate.now();
        Sign s = new Sign();
        s.today = days.contains(today);
        int before = run(days, today.minusDays(1));
        if (s.today) {
            s.days = before + 1;
            s.nth = (s.days - 1) % 7 + 1;
            s.status = "apply";
        } else if (before > 0) {
            s.days = before;
            s.nth = before % 7 + 1;
        } else {
            int older = run(days, today.minusDays(2));
            if (older > 0) {
                s.days = older;
                s.nth = older % 7 + 1;
                s.status = "supply";
            }
        }
        return s;
    }

    /** Days signed in a row ending on the day. */
    private static int run(Set<LocalDate> days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n))) n++;
        return n;
    }

    private synchronized JsonObject checkin(JsonObject user, boolean fix) {
        String id = id(user);
        Sign s = sign(id);
        LocalDate today = LocalDate.now();
        int award;
        if (fix) {
            if (!"supply".equals(s.status)) throw new Store.Fail(1, "没有可补签的日期");
            int cost = seed.get("fix_cost").getAsInt();
            store.addGold(user, -cost, 1001);
            checkins.get(id).add(today.minusDays(1));
            award = -cost;
            bill(id, "1", "补签", award);
        } else {
            if (s.today) throw new Store.Fail(1, "今天已签到");
            checkins.get(id).add(today);
            JsonArray rewards = seed.getAsJsonArray("checkin_rewards");
            award = rewards.get((sign(id).days - 1) % rewards.size()).getAsInt();
            store.addGold(user, award, 1);
            bill(id, "1", "签到奖励", award);
        }
        JsonObject out = new JsonObject();
        out.addProperty("award", award);
        out.addProperty("continuous", sign(id).days);
        return out;
    }

    private JsonObject tasks(String id) {
        return tasks.computeIfAbsent(id, k -> {
            JsonObject from = seed.getAsJsonObject("tasks").has(k) ? seed.getAsJsonObject("tasks").getAsJsonObject(k)
                    : seed.getAsJsonObject("default_tasks");
            JsonObject t = new JsonObject();
            for (String task : TASKS) {
                JsonArray a = from.getAsJsonArray(task);
                JsonObject item = new JsonObject();
                item.addProperty("stage", a.get(0).getAsInt());
                item.addProperty("stage_max", a.get(1).getAsInt());
                item.addProperty("received", a.get(2).getAsInt());
                t.add(task, item);
            }
            return t;
        });
    }

    /** Claims amount reached stages (all of them when 0) at task_awards gold each. */
    private synchronized JsonObject award(JsonObject user, String task, int amount) {
        JsonObject item = tasks(id(user)).getAsJsonObject(task);
        int open = item.get("stage").getAsInt() - item.get("received").getAsInt();
        if (amount == 0) amount = open;
        if (amount <= 0 || amount > open) throw new Store.Fail(1, "没有可领取的奖励");
        int award = amount * seed.getAsJsonObject("task_awards").get(task).getAsInt();
        item.addProperty("received", item.get("received").getAsInt() + amount);
        store.addGold(user, award, 1);
        bill(id(user), "2", "任务奖励", award);
        JsonObject out = new JsonObject();
        out.addProperty("award", award);
        out.addProperty("continuous", 0);
        return out;
    }

    private synchronized JsonElement addStage(JsonObject user, String task) {
        JsonObject item = tasks(id(user)).getAsJsonObject(task);
        item.addProperty("stage", Math.min(item.get("stage").getAsInt() + 1, item.get("stage_max").getAsInt()));
        return null;
    }

    // ---- mall and bills ----

    private List<JsonObject> goods() {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray("goods").forEach(g -> out.add(g.getAsJsonObject()));
        return out;
    }

    private synchronized JsonArray order(JsonObject user, int goodId, int number) {
        JsonObject good = null;
        for (JsonObject g : goods()) if (g.get("id").getAsInt() == goodId) good = g;
        if (good == null || good.get("status").getAsInt() != 1) throw new Store.Fail(1, "商品已下架");
        if (number < 1) throw new Store.Fail(1, "兑换数量错误");
        int total = good.get("price").getAsInt() * number;
        store.addGold(user, -total, 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(++nextOrder));
        order.add("good", good.deepCopy());
        order.addProperty("total_price", String.valueOf(total));
        order.addProperty("exc_number", String.valueOf(number));
        order.addProperty("create_time", now());
        order.addProperty("status", 0);
        orders.computeIfAbsent(id(user), k -> new ArrayList<>()).add(0, order);
        bill(id(user), "3", "兑换" + good.get("title").getAsString(), -total);
        JsonArray out = new JsonArray();
        out.add(order.get("id"));
        return out;
    }

    private void bill(String userId, String consumeType, String content, int gold) {
        JsonObject b = new JsonObject();
        b.addProperty("type", gold < 0 ? "0" : "1");
        b.addProperty("consume_type", consumeType);
        b.addProperty("content", content);
        b.addProperty("coin_count", String.valueOf(Math.abs(gold)));
        b.addProperty("create_time", now());
        bills.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, b);
    }

    // ---- expert plans ----

    private JsonObject plan(int id) {
        JsonObject p = plans.get(id);
        if (p == null) throw new Store.Fail(1, "方案不存在");
        return p;
    }

    private synchronized JsonArray planList(JsonObject user, String matchId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : plans.values()) {
            if (p.get("match_id").getAsString().equals(matchId)) out.add(planView(p, user));
        }
        return out;
    }

    private synchronized JsonObject planView(JsonObject p, JsonObject user) {
        int id = p.get("id").getAsInt();
        boolean open = user != null && unlocked.getOrDefault(id(user), Set.of()).contains(id);
        JsonObject m = match(p.get("match_id").getAsString(), user);
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "unlock_price", "plan_status", "buy_count"}) v.add(k, p.get(k));
        v.add("sport_id", m.get("sport_id"));
        v.addProperty("is_unlock", open ? 1 : 0);
        v.addProperty("recommend_reason", open ? p.get("recommend_reason").getAsString() : "");
        String published = start.minusMinutes(p.get("publish_minutes_ago").getAsLong()).format(STAMP);
        v.addProperty("create_time", published);
        v.addProperty("publish_time", published);
        v.addProperty("due_time", time(m.get("time").getAsLong()));
        JsonObject expert = seed.getAsJsonObject("experts").getAsJsonObject(p.get("expert").getAsString()).deepCopy();
        expert.addProperty("is_attent", "0");
        v.add("expert", expert);
        JsonObject pr = new JsonObject();
        pr.addProperty("plan_id", id);
        pr.add("sport_id", m.get("sport_id"));
        pr.add("match_id", m.get("id"));
        pr.add("match_status", m.get("status"));
        pr.add("match_timestamp", m.get("time"));
        pr.add("event_short_name_zh", m.getAsJsonObject("matchevent").get("short_name_zh"));
        for (String side : new String[]{"home", "away"}) {
            JsonObject team = m.getAsJsonObject(side + "team");
            pr.add(side + "_short_name_zh", team.get("short_name_zh"));
            pr.add(side + "_logo", team.get("logo"));
            pr.add(side + "_score", m.get(side + "_score"));
        }
        pr.addProperty("is_attent_match", m.get("attented").getAsString());
        pr.add("play_type", p.get("play_type"));
        pr.add("play_data", p.get("play_data"));
        pr.addProperty("play_prediction", open ? p.get("play_prediction").getAsString() : "");
        pr.addProperty("play_result", "");
        JsonArray predictions = new JsonArray();
        predictions.add(pr);
        v.add("predictions", predictions);
        return v;
    }

    private synchronized JsonElement unlock(JsonObject user, int planId) {
        JsonObject p = plan(planId);
        Set<Integer> mine = unlocked.computeIfAbsent(id(user), k -> new HashSet<>());
        if (mine.contains(planId)) throw new Store.Fail(1, "方案已解锁");
        int price = p.get("unlock_price").getAsInt();
        store.addGold(user, -price, 1);
        mine.add(planId);
        p.addProperty("buy_count", p.get("buy_count").getAsInt() + 1);
        bill(id(user), "4", "解锁方案：" + p.get("title").getAsString(), -price);
        return null;
    }

    // ---- quizzes ----

    private synchronized JsonObject quizList(JsonObject user, Map<String, String> p) {
        String sport = BackendServer.str(p, "sport_id");
        String matchId = BackendServer.str(p, "match_id");
        String exclude = BackendServer.str(p, "exclude_match_id");
        String finished = BackendServer.str(p, "is_finished");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("quizzes")) {
            JsonObject q = quizView(e.getAsJsonObject(), user);
            String mid = e.getAsJsonObject().get("match_id").getAsString();
            boolean done = q.get("status").getAsInt() == 2;
            if ((sport.isEmpty() || sport.equals(q.get("sport_id").getAsString())) && (matchId.isEmpty() || matchId.equals(mid))
                    && !mid.equals(exclude) && ("1".equals(finished) ? done : !"2".equals(finished) || !done)) {
                all.add(q);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", page(all, p));
        out.addProperty("count", all.size());
        return out;
    }

    private JsonObject quizView(JsonObject quiz, JsonObject user) {
        JsonObject m = match(quiz.get("match_id").getAsString(), user);
        int sport = m.get("sport_id").getAsInt();
        String status = m.get("status").getAsString();
        boolean done = status.equals(sport == 1 ? "8" : "10");
        boolean started = m.get("time").getAsLong() <= Instant.now().getEpochSecond();
        JsonObject q = new JsonObject();
        q.add("id", quiz.get("id"));
        q.add("min_gold", quiz.get("min_gold"));
        q.add("stage_round", quiz.get("stage_round"));
        q.addProperty("sport_id", String.valueOf(sport));
        q.addProperty("match_timestamp", m.get("time").getAsString());
        q.addProperty("status", done ? 2 : started ? 4 : 1);
        q.add("event_name_zh", m.getAsJsonObject("matchevent").get("name_zh"));
        q.add("event_short_name_zh", m.getAsJsonObject("matchevent").get("short_name_zh"));
        for (String side : new String[]{"home", "away"}) {
            JsonObject team = m.getAsJsonObject(side + "team");
            q.add(side + "_name_zh", team.get("name_zh"));
            q.add(side + "_short_name_zh", team.get("short_name_zh"));
            q.add(side + "_logo", team.get("logo"));
            q.add(side + "_score", m.get(side + "_score"));
        }
        int home = m.get("home_score").getAsInt(), away = m.get("away_score").getAsInt();
        q.addProperty("match_result", !done ? "" : home > away ? "home" : home < away ? "away" : "draw");
        JsonArray mine = new JsonArray();
        JsonObject voted = user == null ? null : votes.getOrDefault(id(user), Map.of()).get(quiz.get("id").getAsString());
        if (voted != null) {
            JsonObject v = new JsonObject();
            v.add("vote_item", voted.get("vote_item"));
            mine.add(v);
        }
        q.add("user_votes", mine);
        return q;
    }

    private JsonObject quiz(String quizId) {
        for (JsonElement e : seed.getAsJsonArray("quizzes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(quizId)) return e.getAsJsonObject();
        }
        throw new Store.Fail(1, "竞猜不存在");
    }

    private synchronized JsonElement vote(JsonObject user, String quizId, String amount, String item) {
        JsonObject quiz = quiz(quizId);
        JsonObject q = quizView(quiz, user);
        if (!item.equals("home") && !item.equals("away") && !(item.equals("draw") && q.get("sport_id").getAsString().equals("1"))) {
            throw new Store.Fail(1, "竞猜选项错误");
        }
        if (q.getAsJsonArray("user_votes").size() > 0) throw new Store.Fail(1, "您已竞猜过本场比赛");
        if (Instant.now().getEpochSecond() >= q.get("match_timestamp").getAsLong() + 15 * 60) throw new Store.Fail(1, "竞猜已截止");
        int stake;
        try {
            stake = Integer.parseInt(amount.trim());
        } catch (NumberFormatException e) {
            throw new Store.Fail(1, "竞猜金币错误");
        }
        if (stake < quiz.get("min_gold").getAsInt()) throw new Store.Fail(1, "最少竞猜金币" + quiz.get("min_gold").getAsString());
        store.addGold(user, -stake, 1001);
        JsonObject vote = new JsonObject();
        vote.addProperty("vote_item", item);
        vote.addProperty("amount", stake);
        votes.computeIfAbsent(id(user), k -> new HashMap<>()).put(quizId, vote);
        bill(id(user), "5", "竞猜：" + q.get("home_short_name_zh").getAsString() + "vs" + q.get("away_short_name_zh").getAsString(), -stake);
        return null;
    }

    private synchronized JsonObject balance(JsonObject user, String quizId) {
        JsonObject q = quizView(quiz(quizId), user);
        JsonObject vote = votes.getOrDefault(id(user), Map.of()).get(quizId);
        boolean won = vote != null && vote.get("vote_item").getAsString().equals(q.get("match_result").getAsString());
        int sum = won ? 2 * vote.get("amount").getAsInt() : 0;
        if (won && !vote.has("paid")) {
            vote.addProperty("paid", true);
            store.addGold(user, sum, 1);
            bill(id(user), "5", "竞猜奖励：" + q.get("home_short_name_zh").getAsString() + "vs" + q.get("away_short_name_zh").getAsString(), sum);
        }
        JsonObject out = new JsonObject();
        out.add("quiz", q);
        out.add("user_votes", q.get("user_votes"));
        out.addProperty("sum_amount", String.valueOf(sum));
        return out;
    }

    // ---- helpers ----

    private JsonObject match(String matchId, JsonObject user) {
        for (JsonObject m : store.allMatches(user)) {
            if (m.get("id").getAsString().equals(matchId)) return m;
        }
        throw new Store.Fail(1, "比赛不存在");
    }

    private synchronized List<JsonObject> list(Map<String, List<JsonObject>> byUser, JsonObject user) {
        return new ArrayList<>(byUser.getOrDefault(id(user), List.of()));
    }

    /** A page of the list (page from 1, size 20 by default) as an array. */
    private JsonArray page(List<JsonObject> all, Map<String, String> p) {
        return BackendServer.page(all, p).getAsJsonArray("matchs");
    }

    private String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String time(long epochSecond) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.systemDefault()).format(STAMP);
    }

    private int gold(JsonObject user) {
        return store.addGold(user, 0, 1);
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }
}
