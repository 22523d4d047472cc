/*
 * Each test starts a BackendServer on a free port, points the app at it through the kq.base.url
 * property, and resets the URL slot index and shared preferences so each run is a first launch.
 * The main looper is paused, so the splash's posted work runs only when a test idles it, through
 * waitFor or idleFor. The tests act as a user would: wait for the privacy dialog, agree or press
 * back, advance time for the countdown, then build the next activity from the intent the splash
 * started. The failure test points both URL slots at local servers that answer 500 and counts the
 * config requests each receives.
 */
package com.welvarix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;
import com.welvarix.live.dialog.KQLivePriceDialog;
import com.welvarix.live.dialog.KQPrivacyDialog;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQSplashActivity;
import com.welvarix.live.util.KQUrlManager;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/**
 * The start: the splash loads the common config from the backend, asks for the privacy terms on
 * the first launch, counts down and opens the home with its tabs; a config that cannot be loaded
 * is retried over the two URL slots before the retry dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQStartTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the port it chose.
        server = BackendServer.start(0);
        System.setProperty("kq.base.url", server.baseUrl());
        System.clearProperty("kq.base.url.1");
        // The KQUrlManager singleton keeps canPos between tests, so it is set back to 0 to stop
        // one test's failover from carrying into the next.
        KQUrlManager.getInstance().canPos = 0;
        // With preferences cleared, isFirst reads as its default true, which is the first-launch
        // path that shows the privacy dialog.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("kq.base.url");
        System.clearProperty("kq.base.url.1");
    }

    /** Fails unless the view is shown with a size inside its window, where a user can see and tap it. */
    public static void assertInWindow(View view) {
        // Position is relative to the window, and the whole rectangle from at to at plus size must
        // fit inside the root. A view 100 wide at x = 300 in a root 360 wide fails.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        assertTrue(view + " is not shown inside its window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    @Test
    public void configServedPrivacyAcceptedHomeShowsItsTabs() {
        ActivityController<KQSplashActivity> splash = Robolectric.buildActivity(KQSplashActivity.class).setup();
        // The dialog appears only after the config answer arrives on another thread, so waitFor
        // idles the looper until the latest dialog is the privacy one.
        Dialog privacy = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQPrivacyDialog ? ShadowDialog.getLatestDialog() : null);
        privacy.findViewById(R.id.btn_agree).performClick();
        // Reading with a default of true shows that isFirst was actually stored as false, not just
        // left absent.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));

        // Four seconds of looper time pass in one step, so the countdown's delayed tasks run
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Robolectric records started activities instead of launching them, so home is built from
        // this intent below.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the countdown opens the home", next);
        assertEquals(KQHomeActivity.class.getName(), next.getComponent().getClassName());

        KQHomeActivity home = Robolectric.buildActivity(KQHomeActivity.class, next).setup().get();
        // Fragments are added after setup, so the tab check waits until at least one fragment is
        // present.
        waitFor(() -> home.getSupportFragmentManager().getFragments().isEmpty() ? null : true);
        for (int tab : new int[]{R.id.home_tab, R.id.match_tab, R.id.chat_tab, R.id.my_tab}) {
            assertEquals(View.VISIBLE, home.findViewById(tab).getVisibility());
        }
    }

    @Test
    public void backOnThePrivacyTermsDeclinesThemAndLeaves() {
        ActivityController<KQSplashActivity> splash = Robolectric.buildActivity(KQSplashActivity.class).setup();
        Dialog privacy = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQPrivacyDialog ? ShadowDialog.getLatestDialog() : null);
        privacy.onBackPressed();
        // Idling lets the dismissal and finish calls posted by the back press run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void configFailureRetriesOverBothSlotsThenOffersARetry() throws Exception {
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        HttpServer slot0 = failingServer(first);
        HttpServer slot1 = failingServer(second);
        try {
            System.setProperty("kq.base.url", "http://127.0.0.1:" + slot0.getAddress().getPort() + "/");
            System.setProperty("kq.base.url.1", "http://127.0.0.1:" + slot1.getAddress().getPort() + "/");
            Robolectric.buildActivity(KQSplashActivity.class).setup();
            Dialog retry = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQLivePriceDialog ? ShadowDialog.getLatestDialog() : null);
            // Two config requests reached each slot before the retry dialog appeared.
            assertEquals(2, first.get());
            assertEquals(2, second.get());
            assertEquals("获取配置失败", ((TextView) retry.findViewById(R.id.tv_price_title)).getText().toString());
            assertTrue(retry.isShowing());
        } finally {
            // A delay of 0 closes both servers at once, and the finally block releases their ports
            // even when an assertion fails.
            slot0.stop(0);
            slot1.stop(0);
        }
    }

    private static HttpServer failingServer(AtomicInteger hits) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only config requests are counted, so other calls the splash makes to the same server
            // do not change the totals.
            if (exchange.getRequestURI().getPath().contains("getCommonConfig")) {
                hits.incrementAndGet();
            }
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
