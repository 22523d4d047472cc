// Stand-in for the app's backend (not served): the account endpoints of the My tab - SMS code,
// password change, phone binding, profile edit, addresses, account cancellation (followed anchors
// and fans are LiveRoutes'), upload keys; and the pictures under /img/ (the COS stand-in's object
// store). Seeded from account-seed.json.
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
//   api/Config/getTempKeysForCos uid, token                 ; KQQCloudData (its sessionToken lets one
//                                                             upload for 30 minutes)
// Pages (H5, from the seed's pages): mobile/about, mobile/privacy/1 (user agreement), mobile/privacy/2.
// Files: PUT /img/PATH with header x-cos-security-token (a sessionToken above) keeps the body; GET
// /img/PATH answers the kept body, a plain picture for a path a seed file names, else 404.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Holds the account state kept outside the Store: addresses, upload tokens, uploaded files, seed
 * picture paths and pages. Methods that touch only this state lock this object, methods that
 * change a user record lock the Store, and cancel holds this lock while it calls into the Store.
 */
final class AccountRoutes {
    /**
     * The only keys editUser copies from the request into the user record; any other parameter is
     * ignored.
     */
    private static final String[] PROFILE = {"nick_name", "avatar", "signature", "gender", "height", "weight",
            "constellation", "city", "age", "career", "photos"};
    /**
     * Copied into every saved address; city and district are kept even when empty, since
     * saveAddress requires only name, mobile, province and address.
     */
    private static final String[] ADDRESS = {"name", "mobile", "province", "city", "district", "address"};

    private final Store store;
    /**
     * Each user's inner map is a LinkedHashMap, so the list comes back in the order addresses were
     * first saved, and an edit keeps its place.
     */
    private final Map<String, Map<String, JsonObject>> addresses = new HashMap<>(); // uid -> id -> address
    /**
     * Shared by all users and pre-incremented, so the first address saved gets id "1" and ids
     * never repeat within one run.
     */
    private int nextAddressId = 0;
    /**
     * Entries are never removed; a token stops working only once its expiry has passed.
     */
    private final Map<String, Long> uploadTokens = new HashMap<>(); // sessionToken -> expiry (epoch s)
    private final Map<String, byte[]> files = new HashMap<>(); // "img/..." -> uploaded body
    private final Set<String> seedPictures = new HashSet<>(); // "img/..." paths the seed files name
    private final Map<String, String> pages = new HashMap<>(); // path -> HTML

    private AccountRoutes(Store store, String base) {
        this.store = store;
        // Run on the raw seed text before ${BASE} is replaced: "${BASE}/img/a/b.png" yields
        // "img/a/b.png", the capture stopping at a quote or comma.
        Pattern picture = Pattern.compile("\\$\\{BASE}/(img/[^\",]+)");
        // Every route class's seed is scanned, so a picture named in any of them is answered under
        // /img/.
        for (String name : new String[]{"backend", "account", "score", "live", "message", "news", "task"}) {
            try (InputStream in = AccountRoutes.class.getResourceAsStream("/" + name + "-seed.json")) {
                Matcher m = picture.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) seedPictures.add(m.group(1));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        try (InputStream in = AccountRoutes.class.getResourceAsStream("/account-seed.json")) {
            // ${BASE} becomes the base URL without its trailing slash, so seed values such as
            // "${BASE}/img/x.png" turn into full URLs.
            JsonObject seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${BASE}", base)).getAsJsonObject();
            // Each user is added as a copy, so later changes to the Store's records never reach
            // the parsed seed.
            seed.getAsJsonArray("users").forEach(u -> store.addUser(u.getAsJsonObject().deepCopy()));
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("sessions").entrySet()) {
                // The sessions object maps a user id to its token; each id must name a user added
                // above.
                store.userById(e.getKey()).add("token", e.getValue());
            }
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
                JsonObject page = e.getValue().getAsJsonObject();
                // Title and text go into the HTML as they are, without escaping, so seed text can
                // carry markup.
                pages.put(e.getKey(), "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                        + page.get("title").getAsString() + "</title></head><body><h3>" + page.get("title").getAsString()
                        + "</h3><p>" + page.get("text").getAsString() + "</p></body></html>");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void register(BackendServer s, Store store) {
        // The trailing slash is cut so the base matches the ${BASE}/... form used in the seeds.
        AccountRoutes a = new AccountRoutes(store, s.baseUrl().substring(0, s.baseUrl().length() - 1));
        s.on("api/user/sendVerifyCode", p -> {
            store.sendCode(BackendServer.str(p, "mobile"));
            return null;
        });
        s.on("api/user/changePwd", p -> a.changePwd(BackendServer.str(p, "mobile"), BackendServer.str(p, "pwd"), BackendServer.str(p, "smscode")));
        s.on("api/User/bindPhone", p -> a.bindPhone(s.user(p, true), BackendServer.str(p, "mobile"), BackendServer.str(p, "pwd"), BackendServer.str(p, "smscode")));
        s.on("api/User/editUserInfo", p -> a.editUser(s.user(p, true), p));
        s.on("api/user/getUserAddressList", p -> a.addressList(s.user(p, true)));
        // address returns the kept object, so it is copied before the envelope holds it.
        s.on("api/user/getUserAddress", p -> a.address(s.user(p, true), BackendServer.str(p, "id")).deepCopy());
        s.on("api/user/addAddress", p -> a.saveAddress(s.user(p, true), null, p));
        s.on("api/user/editAddrsss", p -> a.saveAddress(s.user(p, true), BackendServer.str(p, "id"), p));
        s.on("api/user/delAddress", p -> a.deleteAddress(s.user(p, true), BackendServer.str(p, "id")));
        s.on("api/user/cancelAccountApply", p -> a.cancel(s.user(p, true)));
        s.on("api/Config/getTempKeysForCos", p -> {
            s.user(p, true); // for signed-in users only
            return a.uploadKeys();
        });
        // Registered as its own HTTP context, so picture requests reach picture directly and are
        // answered as raw bytes, not as a JSON envelope.
        s.files("/img/", a::picture);
        // A page answers only its exact path: any longer path renders null, which lets serve fall
        // through to the endpoints.
        a.pages.forEach((path, html) -> s.page(path, rest -> rest.isEmpty() ? html : null));
    }

    /**
     * Issues a fresh random token valid for 1800 seconds, with startTime and expiredTime in epoch
     * seconds. A call at 1000 answers 1000 and 2800, and the token is accepted on PUT up to second
     * 2799.
     */
    private synchronized JsonObject uploadKeys() {
        long now = System.currentTimeMillis() / 1000;
        JsonObject credentials = new JsonObject();
        credentials.addProperty("sessionToken", UUID.randomUUID().toString());
        uploadTokens.put(credentials.get("sessionToken").getAsString(), now + 1800);
        JsonObject keys = new JsonObject();
        keys.add("credentials", credentials);
        keys.addProperty("startTime", now);
        keys.addProperty("expiredTime", now + 1800);
        return keys;
    }

    private void picture(HttpExchange ex) throws IOException {
        // Leading slashes are stripped so the path matches the "img/..." keys of files and
        // seedPictures.
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        int code = 200;
        synchronized (this) {
            if ("PUT".equals(ex.getRequestMethod())) {
                // A missing header becomes the text "null", which no issued UUID token equals, so
                // the upload is refused with 403.
                Long expiry = uploadTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("x-cos-security-token")));
                code = expiry != null && expiry > System.currentTimeMillis() / 1000 ? 200 : 403;
                // A stored upload replaces any earlier body at that path. Because files is checked
                // first on GET, it is answered in place of a seed picture.
                if (code == 200) files.put(path, ex.getRequestBody().readAllBytes());
                body = new byte[0];
            } else if (files.containsKey(path)) {
                body = files.get(path);
            } else if (seedPictures.contains(path)) {
                // The picture is drawn again on each request: a 160 by 160 PNG of one colour whose
                // hue is the low 8 bits of the path's hash over 255, so a given path always gets
                // the same colour.
                BufferedImage plain = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
                int[] pixels = new int[160 * 160];
                Arrays.fill(pixels, java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
                plain.setRGB(0, 0, 160, 160, pixels, 0, 160);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(plain, "png", png);
                body = png.toByteArray();
            } else {
                code = 404;
                body = new byte[0];
            }
        }
        // A length of -1 tells HttpExchange that no body follows, as for any PUT or a 404.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The account and password length are checked before the SMS code, so useCode is reached only
     * for a registered phone and a password of at least six characters. The new hash is written
     * only after useCode returns without throwing.
     */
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

    /**
     * Binding works only for an account whose "account" field is still empty, and the phone must
     * be 11 digits and not yet any user's account. The password is optional: empty leaves the
     * stored hash as it is, otherwise it needs at least six characters.
     */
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

    /**
     * Only keys present in the request change: an absent key keeps its old value, and every value
     * is stored as a string. nick_name is refused only when it is sent blank, e.g. "  ".
     */
    private JsonElement editUser(JsonObject u, Map<String, String> p) {
        synchronized (store) {
            if (p.containsKey("nick_name") && p.get("nick_name").trim().isEmpty()) throw new Store.Fail(1, "昵称不能为空");
            for (String k : PROFILE) {
                if (p.containsKey(k)) u.addProperty(k, p.get(k));
            }
            return null;
        }
    }

    /**
     * Returns copies in saved order; a user with no addresses gets an empty array.
     */
    private synchronized JsonArray addressList(JsonObject u) {
        JsonArray out = new JsonArray();
        addresses.getOrDefault(u.get("id").getAsString(), Map.of()).values().forEach(a -> out.add(a.deepCopy()));
        return out;
    }

    /**
     * Returns the kept object itself, so editing it changes the address. An id owned by another
     * user is not found and fails like an unknown one.
     */
    private synchronized JsonObject address(JsonObject u, String id) {
        JsonObject a = addresses.getOrDefault(u.get("id").getAsString(), Map.of()).get(id);
        if (a == null) throw new Store.Fail(1, "地址不存在");
        return a;
    }

    /**
     * All checks run before anything is kept, and an edit goes through address, which fails for an
     * id the user does not own. With default=1 every other address of the user is first set to
     * "0": with 1 default and 2 plain, saving 3 as default leaves only 3 at "1". A save without it
     * never touches the others.
     */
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
        // Fails for an unknown id before the removal, which also ensures the user's map exists for
        // the get below.
        address(u, id);
        addresses.get(u.get("id").getAsString()).remove(id);
        return null;
    }

    /**
     * Removes the user's addresses and then the user; uploads under /img/ are kept.
     */
    private synchronized JsonElement cancel(JsonObject u) {
        addresses.remove(u.get("id").getAsString());
        store.removeUser(u.get("id").getAsString());
        return null;
    }
}
