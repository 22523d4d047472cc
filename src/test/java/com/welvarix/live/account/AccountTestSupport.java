/*
 * One instance serves one test. The constructor starts the backend through KQTestSupport.start and
 * stores the common config in Hawk under USER_CONFIG. stop undoes this by stopping the server,
 * clearing the property, finishing every activity AppManager tracks and clearing the user. The
 * static helpers drive screens: start builds and sets up an activity, type sets text directly, and
 * click idles the paused looper before and after performClick. next, commonDialog and toast read
 * back what a screen did.
 */
package com.welvarix.live.account;

import static com.welvarix.live.KQTestSupport.idle;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.ekq.utils.AppManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.dialog.KQCommonDialog;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.util.KQMyUserInstance;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** Test helpers of the account tests: the backend, the session, screens and waiting. */
final class AccountTestSupport {
    final BackendServer server;

    AccountTestSupport() throws Exception {
        server = KQTestSupport.start();
        // What the splash keeps of the common config.
        Hawk.put("USER_CONFIG", KQTestSupport.data(server, "api/config/getCommonConfig", "platform=2").toString());
    }

    void stop() {
        server.stop();
        System.clearProperty("kq.base.url");
        // Finishing tracked activities keeps screens from one test out of the next.
        AppManager.getAppManager().finishAllActivity();
        KQMyUserInstance.getInstance().setUserInfo(null);
    }

    /** A form post straight to the backend; the answer's envelope. */
    JsonObject post(String path, String... keyValues) {
        return KQTestSupport.envelope(server, path, KQTestSupport.form(keyValues));
    }

    /** The session the app restores at start for a user that signed in earlier. */
    KQUserRegist session(String uid, String token) throws Exception {
        // Reading the user back by uid and token gives the same object the app restores, instead
        // of the login answer itself.
        JsonObject user = post("api/user/getUserInfo", "uid", uid, "token", token).getAsJsonObject("data");
        KQUserRegist info = new Gson().fromJson(user, KQUserRegist.class);
        KQMyUserInstance.getInstance().setUserInfo(info);
        return info;
    }

    KQUserRegist signIn(String phone, String pwd) throws Exception {
        JsonObject user = post("api/user/login", "account", phone, "pwd", pwd).getAsJsonObject("data");
        // The login is used only to get id and token, and the session is then loaded from those.
        return session(user.get("id").getAsString(), user.get("token").getAsString());
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, checked to be of the class. */
    static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent fails too, with "got null" in the message.
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    static KQCommonDialog commonDialog(AppCompatActivity screen) {
        // KQCommonDialog is a fragment, so it is found by polling the fragment manager until one
        // is attached.
        return waitFor(() -> (KQCommonDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KQCommonDialog).findFirst().orElse(null));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        // Idling first lets pending layout and posts settle. Idling after runs the work the click
        // handler posted.
        idle();
        view.performClick();
        idle();
    }

    /** A second click on the same screen, after its 1 s double-tap guard. */
    static void clickLater(Activity a, int id) {
        try {
            // A full real second passes before the click, placing it after the guard the doc
            // names. A shorter pause could land inside the guard.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(a, id);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String toast() {
        idle();
        // This returns the latest toast of the whole run, not necessarily one raised by the last
        // click. Idling first lets a toast the click posted appear.
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean hasToken() {
        return KQMyUserInstance.getInstance().hasToken();
    }

    /** Waits until the latest toast says the text. */
    static void waitForToast(String text) {
        // The match is exact and gives up after waitFor's 10 s.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }
}
