/*
 * Shared test helpers. start brings up a BackendServer, points the app at it, and loads the common
 * config straight over HTTP into KQMyUserInstance, so screens can be tested without going through
 * the splash. envelope and data post urlencoded forms with java.net.http and unwrap the JSON
 * envelope, where status 0 means success. signIn and register store the returned user as the
 * current session. waitFor repeats a step (by default one idle of the paused main looper) until a
 * supplier gives a usable value, which is how tests wait for answers produced on other threads.
 */
package com.welvarix.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQUrlManager;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

import stub.backend.BackendServer;

/** Test helpers the areas share: the backend stand-in, posts to it, a signed-in user, a host for fragments, waiting. */
public final class KQTestSupport {
    private KQTestSupport() {
    }

    /** Starts the backend, points the app at it and keeps the common config as the splash does; nobody is signed in. */
    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("kq.base.url", server.baseUrl());
        KQUrlManager.getInstance().canPos = 0;
        // The config is fetched with an empty form. A refused call fails here instead of leaving a
        // null config behind.
        KQMyUserInstance.getInstance().setUserConfig(new Gson().fromJson(data(server, "api/config/getCommonConfig", ""), KQUserConfig.class));
        // Clearing the user makes each test start signed out, even if an earlier test in the same
        // process signed in.
        KQMyUserInstance.getInstance().setUserInfo(null);
        return server;
    }

    /** A form post straight to the backend; the answer's envelope. */
    public static JsonObject envelope(BackendServer server, String path, String form) {
        try {
            HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
            // The body is parsed whatever the HTTP status is. A body that is not a JSON object
            // throws and becomes the AssertionError below.
            return JsonParser.parseString(r.body()).getAsJsonObject();
        } catch (Exception e) {
            // The path is the message, so a failed call names its endpoint.
            throw new AssertionError(path, e);
        }
    }

    /** The envelope's data, failing when the backend refuses. */
    public static JsonElement data(BackendServer server, String path, String form) {
        JsonObject env = envelope(server, path, form);
        if (env.get("status").getAsInt() != 0) throw new AssertionError(path + ": " + env.get("msg"));
        return env.get("data");
    }

    /** A form of key, value, key, value ... */
    public static String form(String... keyValues) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Arguments must come in pairs, or the last key reads past the array. Only values are
            // UTF-8 encoded: form("a", "x y", "b", "1") gives "a=x+y&b=1".
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    /** Signs a user in as the login screen leaves it. */
    public static KQUserRegist signIn(BackendServer server, String account, String pwd) {
        return keep(data(server, "api/user/login", form("account", account, "pwd", pwd)));
    }

    /** Registers a new user with the SMS code the backend sent and signs it in as the login screen leaves it. */
    public static KQUserRegist register(BackendServer server, String phone) {
        // Sending the code first makes the server hold one for the phone, and smsCode reads it
        // back for the register form.
        data(server, "api/user/sendCode", "mobile=" + phone);
        return keep(data(server, "api/user/regist", form("account", phone, "pwd", "secret1", "channel", "test", "smscode", server.smsCode(phone))));
    }

    private static KQUserRegist keep(JsonElement user) {
        KQUserRegist info = new Gson().fromJson(user, KQUserRegist.class);
        KQMyUserInstance.getInstance().setUserInfo(info);
        return info;
    }

    /** Shows the fragment in a plain activity. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers already on their way arrive (for checks that nothing changed). */
    public static void settle() {
        // waitFor(() -> true) returns after a single idle and before any sleep, so this idles the
        // looper without pause for one real second.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
    }

    public static <T> T waitFor(Supplier<T> what) {
        return waitFor(KQTestSupport::idle, what);
    }

    /** Runs step until what gives a value (neither null nor false), for at most 10 s. */
    public static <T> T waitFor(Runnable step, Supplier<T> what) {
        // The deadline is wall-clock time because the answers come from real sockets and threads.
        // The 20 ms sleep between rounds gives them time to arrive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            step.run();
            T value = what.get();
            // Boolean.FALSE counts as not ready, so a Boolean check can be passed directly. Any
            // other non-null value, including 0 or "", is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
