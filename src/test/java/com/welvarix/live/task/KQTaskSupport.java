/*
 * Test helpers of the task area: they sign users in and store them the way the app does after
 * login, and they build authenticated form bodies. They also read gold back from the server and
 * find showing dialogs and laid-out list rows. stop must run after every test, so the next test
 * starts with no base-url property and no in-memory user.
 */
package com.welvarix.live.task;

import static com.welvarix.live.KQTestSupport.data;
import static com.welvarix.live.KQTestSupport.idle;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.util.KQMyUserInstance;

import stub.backend.BackendServer;

/** Test helpers of the task area: its signed-in users, their gold, finding dialogs and rows. */
final class KQTaskSupport {
    private KQTaskSupport() {
    }

    static void stop(BackendServer server) {
        idle(); // runs ButterKnife's posted re-enable of clicks, which a later test would otherwise lose
        server.stop();
        // Clears the base-url property and the in-memory user, so this test's login does not carry
        // over.
        System.clearProperty("kq.base.url");
        KQMyUserInstance.getInstance().setUserInfo(null);
    }

    /** Logs the seeded 13800138000 (gold 500) in and keeps the user as the app does after login. */
    static KQUserRegist wang(BackendServer server) throws Exception {
        return keep(KQTestSupport.signIn(server, "13800138000", "test1234"));
    }

    /** Registers a new user (gold 0) and keeps it as the app does after login. */
    static KQUserRegist newcomer(BackendServer server) throws Exception {
        return keep(KQTestSupport.register(server, "13611118888"));
    }

    private static KQUserRegist keep(KQUserRegist user) {
        // Stores the user as fastjson JSON under USER_REGIST in Hawk, then returns it so callers
        // can use it inline.
        Hawk.put("USER_REGIST", JSON.toJSONString(user));
        return user;
    }

    /** The user's gold as the backend keeps it. */
    static int gold(BackendServer server, KQUserRegist user) throws Exception {
        // Reads the balance from the server, not from a label, so assertions see what was actually
        // charged or credited.
        return data(server, "api/user/getUserInfo", as(user, "")).getAsJsonObject().get("gold").getAsInt();
    }

    static String as(KQUserRegist user, String form) {
        // Puts uid and token first and adds "&form" only when form is non-empty, so as(u,
        // "amount=1") gives uid=…&token=…&amount=1, and as(u, "") has no trailing ampersand.
        return "uid=" + user.getId() + "&token=" + user.getToken() + (form.isEmpty() ? "" : "&" + form);
    }

    /** The showing dialog fragment of the class in the manager or its children, or null. */
    static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Only a fragment whose dialog exists and is showing counts, so a dismissed one still
            // held by the manager is passed over.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            // Searches depth-first into the child managers of added fragments, where the quiz
            // fragment shows its stake dialog; the first match found wins.
            if (f.isAdded()) {
                T child = dialog(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // Forces a measure and a layout at a fixed 1080×4000 px so the adapter binds rows without
        // a real frame. A position with no bound holder makes the next line throw
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits past the screens' 1 s double-tap guard. */
    static void pause() throws InterruptedException {
        // Sleeps 1100 ms of wall time, 100 ms past the guard, then runs the posted work.
        Thread.sleep(1100);
        idle();
    }
}
