/*
 * Prepares the message tests: it starts the backend with the IM reset, signs 球迷小王 in by phone and
 * password, and registers the nick names of the other two users with the IM. say sends a text from
 * one of them to WANG as a direct message, and texts reads one TextView from each row of a list.
 */
package com.welvarix.live.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.welvarix.live.KQTestSupport;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** Test helpers of the message area: the backend with 球迷小王 signed in, the other side of a chat, row texts. */
final class KQMessageSupport {
    /** Seeded users (backend-seed.json): 球迷小王 signs in; 篮球老李 and 主播阿飞 write to him. */
    static final String WANG = "10001", LI = "10002", FEI = "10003";

    private KQMessageSupport() {
    }

    /** Starts the backend with a fresh IM, loads the common config as the splash does and signs 球迷小王 in. */
    static BackendServer start() throws Exception {
        V2TIMManager.getInstance().standInReset();
        BackendServer server = KQTestSupport.start();
        KQTestSupport.signIn(server, "13800138000", "test1234");
        V2TIMManager.getInstance().standInPutUser(LI, "篮球老李", "");
        V2TIMManager.getInstance().standInPutUser(FEI, "主播阿飞", "");
        return server;
    }

    /** Another user writes a text to 球迷小王 through the IM. */
    static void say(String from, String text) {
        // The null group makes this a one-to-one message to WANG.
        V2TIMManager.getInstance().standInDeliver(from, WANG, null, V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** The texts of the given TextView id in each row of a list, in order. */
    static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An id of 0 means each row is itself the TextView, and only child views the list
            // currently holds are read.
            TextView t = id == 0 ? (TextView) row : row.findViewById(id);
            out.add(t.getText().toString());
        }
        return out;
    }
}
