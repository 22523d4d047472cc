// Stand-in for the app's backend (not served): the account endpoints of the My tab - SMS code,
// password change, phone binding, profile edit, addresses, account cancellation (followed anchors
// and fans are LiveRoutes'). Seeded from account-seed.json.
//
// Endpoints (params; data):
//   api/user/sendVerifyCode    mobile                       ; none (the code is kept, see smsCode)
//   api/user/changePwd         mobile, pwd, smscode         ; none
//   api/User/bindPhone         uid, token, mobile, smscode, [pwd] ; none
//   api/User/editUserInfo      uid, token, nick_name, avatar, signature, gender, age, ... ; none
//   api/user/getUserAddressList uid, token                  ; [KQAddress]
//   api/user/getUserAddress    uid, token, id               ; KQAddress
//   api/user/addAddress        uid, token, name, mobile, province, city, district, address, default ; KQAddress
//   api/user/editAddrsss       the same plus id             ; KQAddress
//   api/user/delAddress        uid, token, id               ; none
//   api/user/cancelAccountApply uid, token, content         ; none (the account is removed)
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountRoutes {
    private static final String[] PROFILE = {"nick_name", "avatar", "signature", "gender", "height", "weight",
            "constellation", "city", "age", "career", "photos"};
    private static final String[] ADDRESS = {"name", "mobile", "province", "city", "district", "address"};

    private final Store store;
    private final Map<String, Map<String, JsonObject>> addresses = new HashMap<>(); // uid -> id -> address
    private int nextAddressId = 0;

    private AccountRoutes(Store store) {
        this.store = store;
        try (InputStream in = AccountRoutes.class.getResourceAsStream("/account-seed.json")) {
            JsonObject seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            seed.getAsJsonArray("users").forEach(u -> store.addUser(u.getAsJsonObject().deepCopy()));
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("sessions").entrySet()) {
                store.userById(e.getKey()).add("token", e.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(BackendServer s, Store store) {
        AccountRoutes a = new AccountRoutes(store);
        s.on("api/user/sendVerifyCode", p -> {
            store.sendCode(BackendServer.str(p, "mobile"));
            return null;
        });
        s.on("api/user/changePwd", p -> a.changePwd(BackendServer.str(p, "mobile"), BackendServer.str(p, "pwd"), BackendServer.str(p, "smscode")));
        s.on("api/User/bindPhone", p -> a.bindPhone(s.user(p, true), BackendServer.str(p, "mobile"), BackendServer.str(p, "pwd"), BackendServer.str(p, "smscode")));
        s.on("api/User/editUserInfo", p -> a.editUser(s.user(p, true), p));
        s.on("api/user/getUserAddressList", p -> a.addressList(s.user(p, true)));
        s.on("api/user/getUserAddress", p -> a.address(s.user(p, true), BackendServer.str(p, "id")).deepCopy());
        s.on("api/user/addAddress", p -> a.saveAddress(s.user(p, true), null, p));
        s.on("api/user/editAddrsss", p -> a.saveAddress(s.user(p, true), BackendServer.str(p, "id"), p));
        s.on("api/user/delAddress", p -> a.deleteAddress(s.user(p, true), BackendServer.str(p, "id")));
        s.on("api/user/cancelAccountApply", p -> a.cancel(s.user(p, true)));
    }

    private JsonElement changePwd(String phone, String pwd, String code) {
        synchronized (store) {
            JsonObject u = store.userByAccount(phone);
            if (phone.isEmpty() || u == null) throw new Store.Fail(1, "该手机号未注册");
            if (pwd.length() < 6) throw new Store.Fail(1, "密码至少6位");
            store.useCode(phone, code);
            u.addProperty("pwd_sha256", Store.sha256(pwd));
            u.remove("token"); // signed out everywhere
            return null;
        }
    }

    private JsonElement bindPhone(JsonObject u, String phone, String pwd, String code) {
        synchronized (store) {
            if (!phone.matches("\\d{11}")) throw new Store.Fail(1, "手机号格式错误");
            if (!u.get("account").getAsString().isEmpty()) throw new Store.Fail(1, "已绑定手机号");
            if (store.userByAccount(phone) != null) throw new Store.Fail(1, "该手机号已被绑定");
            if (!pwd.isEmpty() && pwd.length() < 6) throw new Store.Fail(1, "密码至少6位");
            store.useCode(phone, code);
            u.addProperty("account", phone);
            if (!pwd.isEmpty()) u.addProperty("pwd_sha256", Store.sha256(pwd));
            return null;
        }
    }

    private JsonElement editUser(JsonObject u, Map<String, String> p) {
        synchronized (store) {
            if (p.containsKey("nick_name") && p.get("nick_name").trim().isEmpty()) throw new Store.Fail(1, "昵称不能为空");
            for (String k : PROFILE) {
                if (p.containsKey(k)) u.addProperty(k, p.get(k));
            }
            return null;
        }
    }

    private synchronized JsonArray addressList(JsonObject u) {
        JsonArray out = new JsonArray();
        addresses.getOrDefault(u.get("id").getAsString(), Map.of()).values().forEach(a -> out.add(a.deepCopy()));
        return out;
    }

    private synchronized JsonObject address(JsonObject u, String id) {
        JsonObject a = addresses.getOrDefault(u.get("id").getAsString(), Map.of()).get(id);
        if (a == null) throw new Store.Fail(1, "地址不存在");
        return a;
    }

    private synchronized JsonObject saveAddress(JsonObject u, String id, Map<String, String> p) {
        for (String k : new String[]{"name", "mobile", "province", "address"}) { // the app may keep the region whole in province
            if (BackendServer.str(p, k).trim().isEmpty()) throw new Store.Fail(1, "请填写完整的收货信息");
        }
        if (!BackendServer.str(p, "mobile").matches("\\d{11}")) throw new Store.Fail(1, "手机号格式错误");
        Map<String, JsonObject> mine = addresses.computeIfAbsent(u.get("id").getAsString(), k -> new LinkedHashMap<>());
        JsonObject a = id == null ? new JsonObject() : address(u, id);
        if (id == null) a.addProperty("id", String.valueOf(++nextAddressId));
        for (String k : ADDRESS) a.addProperty(k, BackendServer.str(p, k));
        boolean isDefault = "1".equals(BackendServer.str(p, "default"));
        if (isDefault) mine.values().forEach(o -> o.addProperty("isdefault", "0"));
        a.addProperty("isdefault", isDefault ? "1" : "0");
        mine.put(a.get("id").getAsString(), a);
        return a.deepCopy();
    }

    private synchronized JsonElement deleteAddress(JsonObject u, String id) {
        address(u, id);
        addresses.get(u.get("id").getAsString()).remove(id);
        return null;
    }

    private synchronized JsonElement cancel(JsonObject u) {
        addresses.remove(u.get("id").getAsString());
        store.removeUser(u.get("id").getAsString());
        return null;
    }
}
