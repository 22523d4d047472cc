// Stand-in for the app's backend (not served): the notices of the message area - system messages
// and interaction notices. Seeded from message-seed.json. Private chat, friends and unread counts
// live in the IM (stand-in in stubs/tencent), not here.
//
// Endpoints (params; data):
//   api/Message/getSystemMsg   uid, token, lastid ("0" = newest), size ; [KQSystemMeaasge] newest first, older than lastid
//   api/message/getNotifyMsg   uid, token, page, size    ; {notifies: [KQNotifyMsg]} the user's notices, newest first
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class MessageRoutes {
    private final Store store;
    private final JsonObject seed;

    private MessageRoutes(Store store) {
        this.store = store;
        try (InputStream in = MessageRoutes.class.getResourceAsStream("/message-seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(BackendServer s, Store store) {
        MessageRoutes m = new MessageRoutes(store);
        s.on("api/Message/getSystemMsg", p -> {
            s.user(p, true);
            return m.systemMessages(BackendServer.num(p, "lastid", 0), BackendServer.num(p, "size", 10));
        });
        s.on("api/message/getNotifyMsg", p -> m.notices(s.user(p, true), p));
    }

    private JsonElement systemMessages(int lastId, int size) {
        JsonArray all = seed.getAsJsonArray("system");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            JsonObject msg = all.get(i).getAsJsonObject();
            if (lastId == 0 || msg.get("id").getAsInt() < lastId) out.add(msg.deepCopy());
        }
        return out;
    }

    private JsonElement notices(JsonObject user, Map<String, String> p) {
        JsonElement mine = seed.getAsJsonObject("notify").get(user.get("id").getAsString());
        int size = Math.max(1, BackendServer.num(p, "size", 10));
        int from = Math.max(0, BackendServer.num(p, "page", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; mine != null && i < mine.getAsJsonArray().size() && out.size() < size; i++) {
            JsonObject n = mine.getAsJsonArray().get(i).getAsJsonObject();
            JsonObject by = store.userById(n.get("from").getAsString());
            JsonObject who = new JsonObject();
            who.addProperty("id", n.get("from").getAsString());
            who.addProperty("nick_name", by != null ? by.get("nick_name").getAsString() : "");
            who.addProperty("avatar", by != null ? by.get("avatar").getAsString() : "");
            JsonObject notice = new JsonObject();
            notice.add("user", who);
            notice.add("category", n.get("category"));
            notice.add("create_time", n.get("create_time"));
            out.add(notice);
        }
        JsonObject page = new JsonObject();
        page.add("notifies", out);
        return page;
    }
}
