package com.welvarix.live.task;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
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

/** Test helpers of the task area: the backend, a signed-in user, waiting and finding dialogs. */
final class KQTaskSupport {
    private KQTaskSupport() {
    }

    /** Starts the backend, points the app at it and keeps the common config as the splash does. */
    static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("kq.base.url", server.baseUrl());
        KQUrlManager.getInstance().canPos = 0;
        KQMyUserInstance.getInstance().setUserConfig(new Gson().fromJson(envelope(server, "api/config/getCommonConfig", "").get("data"), KQUserConfig.class));
        KQMyUserInstance.getInstance().setUserInfo(null);
        return server;
    }

    static void stop(BackendServer server) {
        idle(); // runs ButterKnife's posted re-enable of clicks, which a later test would otherwise lose
        server.stop();
        System.clearProperty("kq.base.url");
        KQMyUserInstance.getInstance().setUserInfo(null);
    }

    /** Logs the seeded 13800138000 (gold 500) in and keeps the user as the app does after login. */
    static KQUserRegist wang(BackendServer server) throws Exception {
        return keep(new Gson().fromJson(data(server, "api/user/login", "account=13800138000&pwd=test1234"), KQUserRegist.class));
    }

    /** Registers a new user (gold 0) and keeps it as the app does after login. */
    static KQUserRegist newcomer(BackendServer server) throws Exception {
        String phone = "13611118888";
        data(server, "api/user/sendCode", "mobile=" + phone);
        return keep(new Gson().fromJson(data(server, "api/user/regist", "account=" + phone + "&pwd=secret1&channel=test&smscode="
                + URLEncoder.encode(server.smsCode(phone), StandardCharsets.UTF_8)), KQUserRegist.class));
    }

    private static KQUserRegist keep(KQUserRegist user) {
        KQMyUserInstance.getInstance().setUserInfo(user);
        Hawk.put("USER_REGIST", JSON.toJSONString(user));
        return user;
    }

    /** The user's gold as the backend keeps it. */
    static int gold(BackendServer server, KQUserRegist user) throws Exception {
        return data(server, "api/user/getUserInfo", as(user, "")).getAsJsonObject().get("gold").getAsInt();
    }

    static String as(KQUserRegist user, String form) {
        return "uid=" + user.getId() + "&token=" + user.getToken() + (form.isEmpty() ? "" : "&" + form);
    }

    static JsonElement data(BackendServer server, String path, String form) throws Exception {
        JsonObject env = envelope(server, path, form);
        if (env.get("status").getAsInt() != 0) throw new AssertionError(path + ": " + env.get("msg"));
        return env.get("data");
    }

    static JsonObject envelope(BackendServer server, String path, String form) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /** The showing dialog fragment of the class in the manager or its children, or null. */
    static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T child = dialog(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** Shows the fragment on a plain screen. */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits past the screens' 1 s double-tap guard. */
    static void pause() throws InterruptedException {
        Thread.sleep(1100);
        idle();
    }

    static <T> T waitFor(Supplier<T> what) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
