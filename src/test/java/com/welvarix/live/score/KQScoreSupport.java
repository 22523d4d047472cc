package com.welvarix.live.score;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.model.entity.KQRaceSubTabBean;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.ui.fragment.KQHomeScoreSubFragment;
import com.welvarix.live.ui.fragment.KQScoreFragment;
import com.welvarix.live.util.KQUrlManager;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import stub.backend.BackendServer;

/** Test helpers of the score area: the backend stand-in, a signed-in user and a wait loop. */
final class KQScoreSupport {
    private KQScoreSupport() {
    }

    /** Starts the backend, points the app at it and loads the common config as the splash does. */
    static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("kq.base.url", server.baseUrl());
        KQUrlManager.getInstance().canPos = 0;
        KQMyUserInstance.getInstance().setUserConfig(new Gson().fromJson(post(server, "api/config/getCommonConfig", ""), KQUserConfig.class));
        KQMyUserInstance.getInstance().setUserInfo(null);
        SPUtils.getInstance().remove("search_score_history");
        return server;
    }

    /** Registers a new user and signs it in as the login screen leaves it. */
    static KQUserRegist login(BackendServer server) throws Exception {
        String phone = "13600136000";
        post(server, "api/user/sendCode", "mobile=" + phone);
        KQUserRegist user = new Gson().fromJson(post(server, "api/user/regist", "account=" + phone + "&pwd=secret1&channel=test&smscode="
                + URLEncoder.encode(server.smsCode(phone), StandardCharsets.UTF_8)), KQUserRegist.class);
        KQMyUserInstance.getInstance().setUserInfo(user);
        return user;
    }

    /** Posts a form to the backend and returns the envelope's data. */
    static com.google.gson.JsonElement post(BackendServer server, String path, String form) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
        JsonObject env = JsonParser.parseString(r.body()).getAsJsonObject();
        if (env.get("status").getAsInt() != 0) throw new AssertionError(path + ": " + env.get("msg"));
        return env.get("data");
    }

    /** The added fragment of the class that passes the test, or null. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, Predicate<T> test) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && test.test(type.cast(f))) return type.cast(f);
        }
        return null;
    }

    /** The score page of a sub-tab named name (the tab bean under "Data"). */
    static KQScoreFragment page(KQHomeScoreSubFragment sub, String name) {
        return fragment(sub.getChildFragmentManager(), KQScoreFragment.class,
                f -> name.equals(((KQRaceSubTabBean) f.requireArguments().getSerializable("Data")).getName()));
    }

    /** The rows of a list once it shows some, waiting for them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View root, int listId) {
        return waitFor(() -> {
            RecyclerView list = root.findViewById(listId);
            if (list == null || !(list.getAdapter() instanceof BaseQuickAdapter)) return null;
            List<T> data = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
            return data.isEmpty() ? null : new ArrayList<>(data);
        });
    }

    static List<String> ids(List<KQMatchList> rows) {
        List<String> out = new ArrayList<>();
        for (KQMatchList m : rows) out.add(m.getId());
        return out;
    }

    /** Clicks the child view (0 = the row itself) of the row at position, laying the list out first. */
    static void clickRow(View root, int listId, int position, int childId) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root showing exactly text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the signed-in user follows the match, as the backend keeps it. */
    static boolean follows(BackendServer server, KQUserRegist user, String matchId) throws Exception {
        return post(server, "api/live/isAttent", "category=race&id=" + matchId + "&uid=" + user.getId() + "&token=" + user.getToken()).getAsBoolean();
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
