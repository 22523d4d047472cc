package com.welvarix.live.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQUrlManager;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stub.backend.BackendServer;

/** Test helpers of the message area: the backend stand-in, a signed-in user, the other side of a chat, waits. */
final class KQMessageSupport {
    /** Seeded users (backend-seed.json): 球迷小王 signs in; 篮球老李 and 主播阿飞 write to him. */
    static final String WANG = "10001", LI = "10002", FEI = "10003";

    private KQMessageSupport() {
    }

    /** Starts the backend with a fresh IM, loads the common config as the splash does and signs 球迷小王 in. */
    static BackendServer start() throws Exception {
        V2TIMManager.getInstance().standInReset();
        BackendServer server = BackendServer.start(0);
        System.setProperty("kq.base.url", server.baseUrl());
        KQUrlManager.getInstance().canPos = 0;
        KQMyUserInstance.getInstance().setUserConfig(new Gson().fromJson(post(server, "api/config/getCommonConfig", ""), KQUserConfig.class));
        signIn(server, "13800138000", "test1234");
        V2TIMManager.getInstance().standInPutUser(LI, "篮球老李", "");
        V2TIMManager.getInstance().standInPutUser(FEI, "主播阿飞", "");
        return server;
    }

    /** Signs a seeded user in as the login screen leaves it (篮球老李: 13900139000 / abc12345). */
    static void signIn(BackendServer server, String account, String pwd) throws Exception {
        KQMyUserInstance.getInstance().setUserInfo(new Gson().fromJson(
                post(server, "api/user/login", "account=" + account + "&pwd=" + pwd), KQUserRegist.class));
    }

    /** Another user writes a text to 球迷小王 through the IM. */
    static void say(String from, String text) {
        V2TIMManager.getInstance().standInDeliver(from, WANG, null, V2TIMManager.getMessageManager().createTextMessage(text));
    }

    static JsonObject post(BackendServer server, String path, String form) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("data");
    }

    /** The texts of the given TextView id in each row of a list, in order. */
    static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = id == 0 ? (TextView) row : row.findViewById(id);
            out.add(t.getText().toString());
        }
        return out;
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
