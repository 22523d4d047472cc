/*
 * Sets up the live-room tests. It starts the backend with the IM reset, signs seeded users in and
 * logs them into the IM, and opens the room activity with the live as the backend describes it. It
 * also wraps backend calls so they carry the user's uid and token. The view helpers lay out lists
 * and gather their texts so that tests can poll them through waitFor, which idles the paused main
 * looper in 20 ms steps.
 */
package com.welvarix.live.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;
import com.welvarix.live.util.KQMyUserInstance;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendServer;

/** Test helpers of the live room: the backend stand-in, signed-in users, the IM and a wait loop. */
final class KQLiveSupport {
    /** Seeded users (backend-seed.json): a viewer with 500 gold who manages the anchor's room, one with 80, the anchor. */
    static final String WANG = "13800138000", LI = "13900139000", ANCHOR_ID = "10003", LIVE_ID = "501";

    private KQLiveSupport() {
    }

    /** Starts the backend with a fresh IM, as the splash finds it. */
    static BackendServer start() throws Exception {
        // Reset before the backend starts, so IM state from an earlier test is gone.
        V2TIMManager.getInstance().standInReset();
        return KQTestSupport.start();
    }

    /** Signs the user in as the login screen leaves it, with the IM logged in as the home does. */
    static KQUserRegist login(BackendServer server, String account, String pwd) throws Exception {
        KQUserRegist user = KQTestSupport.signIn(server, account, pwd);
        // Called after signIn, and reads the IM app id from the shared user config.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(),
                KQMyUserInstance.getInstance().getUserConfig().getConfig().getIm_sdkappid(), new V2TIMSDKConfig());
        // The IM logs in with the user's id and signature; the null callback means no result is
        // awaited.
        V2TIMManager.getInstance().login(user.getId(), user.getTxim_sign(), null);
        // Registers the user's id and nick name with the IM, with an empty third value.
        V2TIMManager.getInstance().standInPutUser(user.getId(), user.getNick_name(), "");
        return user;
    }

    static KQUserRegist wang(BackendServer server) throws Exception {
        return login(server, WANG, "test1234");
    }

    /** The room of the seeded live, opened as the lists open it. */
    static ActivityController<KQSuperPlayerActivity> openRoom(BackendServer server, KQUserRegist user) throws Exception {
        // The live is read from the "live" field that getLiveInfo returns for LIVE_ID and passed
        // whole as the studio_info extra; setup takes the activity through create, start and
        // resume.
        KQHotLive live = new Gson().fromJson(post(server, "api/Live/getLiveInfo", "liveid=" + LIVE_ID, user)
                .getAsJsonObject().get("live"), KQHotLive.class);
        return Robolectric.buildActivity(KQSuperPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KQSuperPlayerActivity.class).putExtra("studio_info", live)).setup();
    }

    /** Posts a form (as the user when given) to the backend and returns the envelope's data. */
    static JsonElement post(BackendServer server, String path, String form, KQUserRegist user) {
        return KQTestSupport.data(server, path, as(form, user));
    }

    /**
     * Like post, but returns the whole envelope for tests that need more than its data.
     */
    static JsonObject call(BackendServer server, String path, String form, KQUserRegist user) {
        return KQTestSupport.envelope(server, path, as(form, user));
    }

    private static String as(String form, KQUserRegist user) {
        // A null user sends the form unchanged; otherwise uid and token are appended, so for user
        // 10001 "liveid=501" becomes "liveid=501&uid=10001&token=" plus the token.
        return user == null ? form : form + "&uid=" + user.getId() + "&token=" + user.getToken();
    }

    static int gold(BackendServer server, KQUserRegist user) {
        // Reads gold as the backend holds it, not as any view shows it.
        return post(server, "api/user/getUserInfo", "", user).getAsJsonObject().get("gold").getAsInt();
    }

    /** The item view at position of a list once it has that many items (laid out here: no frames run in tests). */
    static View item(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Returns null while the adapter has too few items, so waitFor keeps polling.
        if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() <= position) return null;
        // Measures the list exactly, at no less than 720 by 1280, because a list that was never
        // laid out has zero size and would place no rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 720), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 1280), View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        // Only rows placed by this layout are found, so a position below the measured height gives
        // null.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Every text shown under the view. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Each TextView's text is followed by a newline, with children taken depth-first, so a
        // contains check can match any one text.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Idles the main looper (moving its clock on, so that views lay out) until what gives a value. */
    static <T> T waitFor(Supplier<T> what) {
        // Each round idles 20 ms of looper time before asking what again.
        return KQTestSupport.waitFor(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)), what);
    }
}
