package com.welvarix.live.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.common.ekq.utils.AppManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQUrlManager;

import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;

import stub.backend.BackendServer;

/** Test helpers of the news and moments tests: the backend, a signed-in user, a host for fragments, waiting. */
final class KQNewsSupport {
    final BackendServer server;

    KQNewsSupport() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("kq.base.url", server.baseUrl());
        KQUrlManager.getInstance().canPos = 0;
        KQMyUserInstance.getInstance().setUserInfo(null);
        JsonObject config = post("api/config/getCommonConfig").getAsJsonObject("data");
        KQMyUserInstance.getInstance().setUserConfig(JSON.parseObject(config.toString(), KQUserConfig.class));
    }

    void stop() {
        server.stop();
        System.clearProperty("kq.base.url");
        AppManager.getAppManager().finishAllActivity();
        KQMyUserInstance.getInstance().setUserInfo(null);
    }

    /** A form post straight to the backend; the answer's envelope. */
    JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) body.add(keyValues[i], keyValues[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(body.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Signs in the seeded photographer (news-seed.json) as the login screen leaves the session. */
    KQUserRegist login() throws Exception {
        JsonObject user = post("api/user/login", "account", "13512010201", "pwd", "trend123").getAsJsonObject("data");
        KQUserRegist info = new Gson().fromJson(user, KQUserRegist.class);
        KQMyUserInstance.getInstance().setUserInfo(info);
        return info;
    }

    /** Shows the fragment in a plain activity. */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The list's adapter once it holds at least n items. */
    static RecyclerView.Adapter<?> items(View root, int listId, int n) {
        return waitFor(() -> {
            RecyclerView list = root.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= n ? list.getAdapter() : null;
        });
    }

    /** Lets answers already on their way arrive (for checks that nothing changed). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
    }

    static <T> T waitFor(Supplier<T> what) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = what.get();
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
