/*
 * Holds one backend per news or moments test and undoes what a test leaves behind. stop stops the
 * server, clears the base URL property, finishes every open activity through AppManager and clears
 * the stored user, so the next test starts signed out with no screens. post and login go straight
 * to the backend without any screen. items waits until a list's adapter holds enough rows.
 */
package com.welvarix.live.news;

import static com.welvarix.live.KQTestSupport.waitFor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.ekq.utils.AppManager;
import com.google.gson.JsonObject;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.util.KQMyUserInstance;

import stub.backend.BackendServer;

/** Test helpers of the news and moments tests: the backend with a signed-in photographer, its lists. */
final class KQNewsSupport {
    /**
     * Set once in the constructor; tests use it for baseUrl and smsCode.
     */
    final BackendServer server;

    KQNewsSupport() throws Exception {
        server = KQTestSupport.start();
    }

    void stop() {
        server.stop();
        System.clearProperty("kq.base.url");
        AppManager.getAppManager().finishAllActivity();
        KQMyUserInstance.getInstance().setUserInfo(null);
    }

    /** A form post straight to the backend; the answer's envelope. */
    JsonObject post(String path, String... keyValues) {
        return KQTestSupport.envelope(server, path, KQTestSupport.form(keyValues));
    }

    /** Signs in the seeded photographer (news-seed.json) as the login screen leaves the session. */
    KQUserRegist login() {
        // Leaves the session exactly as signing in from the login screen does. The returned user
        // carries the id and token that direct posts need.
        return KQTestSupport.signIn(server, "13512010201", "trend123");
    }

    /** The list's adapter once it holds at least n items. */
    static RecyclerView.Adapter<?> items(View root, int listId, int n) {
        return waitFor(() -> {
            RecyclerView list = root.findViewById(listId);
            // Returns the adapter only once the list, its adapter and enough items all exist. n is
            // a minimum, so callers that need an exact count check it afterwards.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= n ? list.getAdapter() : null;
        });
    }
}
