/*
 * Drives the moments screens against a backend that a fresh KQNewsSupport sets up for each test;
 * each test starts with support.login(). Tests open activities directly or from intents, wait for
 * lists with items and waitFor, and then read single rows through row(), which lays the list out
 * at a fixed size so its view holders exist. UI actions such as like, collect and unlock are
 * confirmed twice: once on screen through toasts and text, and once by asking the backend directly
 * through support.post. The main looper is paused, so asynchronous loads are awaited rather than
 * assumed.
 */
package com.welvarix.live.news;

import static com.welvarix.live.KQStartTest.assertInWindow;
import static com.welvarix.live.news.KQNewsSupport.items;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welvarix.live.R;
import com.welvarix.live.model.entity.KQTrend;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity;
import com.welvarix.live.ui.act.KQCollectActivity;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQMyTrendActivity;
import com.welvarix.live.ui.act.KQPhotoInfoActivity;
import com.welvarix.live.ui.act.KQUserTrendsActivity;
import com.welvarix.live.ui.act.MomentDetailsActivity;
import com.welvarix.live.ui.fragment.KQPhotoFragment;
import com.welvarix.live.ui.fragment.KQUserTrendsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Moments: my trends by review state, a user's trends, like and collect, my collections, a moment push, the photo viewer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQTrendsTest {
    /**
     * Backend and login helpers for the current test, replaced in each setUp.
     */
    private KQNewsSupport support;

    @Before
    public void setUp() throws Exception {
        support = new KQNewsSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** The row's view of the list once laid out. */
    private static View row(View root, int listId, int position) {
        // RecyclerView binds no rows without a layout pass, so the list is measured and laid out
        // here first.
        RecyclerView list = root.findViewById(listId);
        // A width of exactly 1080 and a height of at most 5000 px; any position that falls outside
        // that height has no holder, and the call below then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myTrendsAndAUsersTrendsLikeAndCollectThenMyCollections() throws Exception {
        KQUserRegist me = support.login();
        KQMyTrendActivity mine = Robolectric.buildActivity(KQMyTrendActivity.class).setup().get();
        ViewPager pager = mine.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; position 0
        // is the approved tab.
        View approved = waitFor(() -> mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView());
        // Waits until the approved tab's list holds its one moment.
        items(approved, R.id.rv_trends, 1);
        assertEquals("周末约球，有人一起吗", text(row(approved, R.id.rv_trends, 0), R.id.tv_content));

        // The author's page lists the author's approved moments; like the first, collect it.
        Activity author = Robolectric.buildActivity(KQAnchorCenterFollowActivity.class,
                new Intent().putExtra("data", "10003")).setup().get();
        items(author.findViewById(android.R.id.content), R.id.rv_trends, 3);
        View first = row(author.findViewById(android.R.id.content), R.id.rv_trends, 0);
        // The like count goes from 12 to 13 after a single tap, confirming the like reached the
        // screen.
        assertEquals("12", text(first, R.id.tv_zan));
        first.findViewById(R.id.ll_zan).performClick();
        waitFor(() -> text(first, R.id.tv_zan).equals("13"));

        first.findViewById(R.id.iv_more).performClick();
        // The more button opens the share dialog; collect and the share targets are rows inside
        // it.
        Dialog share = ShadowDialog.getLatestDialog();
        waitFor(() -> true);
        assertInWindow(share.findViewById(R.id.rl_collect));
        share.findViewById(R.id.rl_collect).performClick();
        // The collect result is seen only through the toast; the backend check at the end confirms
        // it.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Weibo shares through its app, which this device lacks.
        share.findViewById(R.id.rl_weibo).performClick();
        waitFor(() -> "请下载安装微博客户端".equals(ShadowToast.getTextOfLatestToast()));

        // My collections: the one just collected first, then the seeded one; turning the screen
        // keeps one list.
        ActivityController<KQCollectActivity> turned = Robolectric.buildActivity(KQCollectActivity.class).setup().recreate();
        Activity collect = turned.get();
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof KQUserTrendsFragment).count());
        View list = collect.findViewById(android.R.id.content);
        items(list, R.id.rv_trends, 2);
        // The moment just collected comes first and the seeded one second.
        assertEquals("今晚八点英超直播，不见不散", text(row(list, R.id.rv_trends, 0), R.id.tv_content));
        assertEquals("现场照片", text(row(list, R.id.rv_trends, 1), R.id.tv_content));
        JsonObject info = support.post("api/moment/getMomentInfo", "id", "701", "uid", me.getId(), "token", me.getToken()).getAsJsonObject("data");
        // The backend confirms the like count 13 and the collected flag for moment 701 that were
        // set through the UI above.
        assertEquals("13", info.get("like_count").getAsString());
        assertEquals("1", info.get("collected").getAsString());
    }

    @Test
    public void otherReviewStatesALockedMomentAndRemovingTheLastCollection() throws Exception {
        KQUserRegist me = support.login();
        KQMyTrendActivity mine = Robolectric.buildActivity(KQMyTrendActivity.class).setup().get();
        // Position 1 is the pending tab, which exists without switching because the pager keeps
        // one page on each side of the current one.
        View pending = waitFor(() -> mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView());
        items(pending, R.id.rv_trends, 1);
        // Checks that the adapter holds exactly one pending moment, not only that one row is
        // shown.
        assertEquals(1, ((RecyclerView) pending.findViewById(R.id.rv_trends)).getAdapter().getItemCount());
        assertEquals("球场随拍", text(row(pending, R.id.rv_trends, 0), R.id.tv_content));
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(2);
        View rejected = waitFor(() -> mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView());
        waitFor(() -> rejected.findViewById(R.id.rl_nothing).getVisibility() == View.VISIBLE);

        // A priced moment of someone else shows no photos until it is unlocked: a tap asks for the price.
        Activity author = Robolectric.buildActivity(KQAnchorCenterFollowActivity.class,
                new Intent().putExtra("data", "10003")).setup().get();
        View page = author.findViewById(android.R.id.content);
        items(page, R.id.rv_trends, 3);
        // Row 2 of the author's page is the priced moment; a tap on its picture area asks for
        // payment instead of opening photos.
        row(page, R.id.rv_trends, 2).findViewById(R.id.rl_single_pic).performClick();
        Dialog price = waitFor(ShadowDialog::getLatestDialog);
        assertEquals("解锁该动态需要50金币", ((TextView) price.findViewById(android.R.id.message)).getText().toString());
        // No photo viewer may start before the moment is paid for.
        assertNull(shadowOf(author).getNextStartedActivity());
        // Unlocking takes the price from the gold; a user short of it is refused.
        ((AlertDialog) price).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // Backend check: moment 703 is now unlocked for this user, and the user's gold reads 50
        // after paying.
        assertEquals("1", support.post("api/moment/getMomentInfo", "id", "703", "uid", me.getId(), "token", me.getToken()).getAsJsonObject("data").get("unlocked").getAsString());
        assertEquals("50", support.post("api/user/getUserInfo", "uid", me.getId(), "token", me.getToken()).getAsJsonObject("data").get("gold").getAsString());
        // Registers a second user through the code-and-register flow; that user is refused the
        // 50-gold unlock.
        support.post("api/user/sendCode", "mobile", "13600136001");
        JsonObject poor = support.post("api/user/regist", "account", "13600136001", "pwd", "secret1", "channel", "test", "smscode", support.server.smsCode("13600136001")).getAsJsonObject("data");
        assertEquals("金币不足", support.post("api/Moment/unlockMoment", "uid", poor.get("id").getAsString(), "token", poor.get("token").getAsString(), "momentid", "703").get("msg").getAsString());

        // Removing the only collection leaves the list empty.
        Activity collect = Robolectric.buildActivity(KQCollectActivity.class).setup().get();
        View list = collect.findViewById(android.R.id.content);
        // This test collected nothing, so the list holds only the seeded collection.
        items(list, R.id.rv_trends, 1);
        row(list, R.id.rv_trends, 0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_collect).performClick();
        // Tapping collect on an item that is already collected removes it, and the toast says so.
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, support.post("api/Moment/getCollection", "uid", me.getId(), "token", me.getToken()).getAsJsonArray("data").size());
        // A freshly built collections screen then shows the empty placeholder.
        View again = Robolectric.buildActivity(KQCollectActivity.class).setup().get().findViewById(android.R.id.content);
        waitFor(() -> again.findViewById(R.id.rl_nothing).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMomentPushOpensTheMomentFromTheServer() throws Exception {
        support.login();
        // The push extra is JSON whose action "moment" and moment_id 702 are what the home reads
        // to route to the moment.
        Intent push = new Intent().putExtra("jpush_extra", "{\"action\": \"moment\", \"data\": {\"moment_id\": \"702\"}}");
        KQHomeActivity home = Robolectric.buildActivity(KQHomeActivity.class, push).setup().get();
        Intent trends = waitFor(() -> {
            // The home opens the next screen only after later main-looper work, so each poll
            // advances the looper by 200 ms before reading the started intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(home).getNextStartedActivity();
        });
        assertEquals(KQUserTrendsActivity.class.getName(), trends.getComponent().getClassName());
        Activity forward = Robolectric.buildActivity(KQUserTrendsActivity.class, trends).setup().get();
        // KQUserTrendsActivity starts the moment details at once when built, passing the moment
        // under "momentData".
        Intent detail = shadowOf(forward).getNextStartedActivity();
        assertEquals(MomentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        KQTrend moment = (KQTrend) detail.getSerializableExtra("momentData");
        assertEquals("现场照片", moment.getTitle());
        // The moment built from the server data carries both of its photos.
        assertEquals(2, moment.getPhotos().size());
        // The forwarding screen finishes itself after passing the moment on.
        assertTrue(forward.isFinishing());
        Activity shown = Robolectric.buildActivity(MomentDetailsActivity.class, detail).setup().get();
        assertEquals(moment.getContent(), ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // Its comments follow, newest first.
        ListView comments = shown.findViewById(R.id.lv_trends);
        // The adapter holds one extra entry on top of the five comments; the first comment is at
        // child index 1.
        waitFor(() -> comments.getAdapter().getCount() == 1 + 5);
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        comments.layout(0, 0, 1080, 5000);
        // Newest first, so child 1 is the most recent comment and its author.
        assertEquals("下次一起去", text(comments.getChildAt(1), R.id.tv_content));
        assertEquals("球迷小王", text(comments.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void aTrendsPhotosOpenInTheViewerAtTheTappedOne() throws Exception {
        support.login();
        Activity collect = Robolectric.buildActivity(KQCollectActivity.class).setup().get();
        View list = collect.findViewById(android.R.id.content);
        items(list, R.id.rv_trends, 1);
        // The photo grid is the first child of npl_item_moment_photos; its second cell is tapped.
        ViewGroup grid = (ViewGroup) ((ViewGroup) row(list, R.id.rv_trends, 0).findViewById(R.id.npl_item_moment_photos)).getChildAt(0);
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(KQPhotoInfoActivity.class.getName(), open.getComponent().getClassName());

        KQPhotoInfoActivity photos = Robolectric.buildActivity(KQPhotoInfoActivity.class, open).setup().get();
        ViewPager pager = photos.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens at the tapped photo, index 1 of 2.
        assertEquals(1, pager.getCurrentItem());
        List<String> urls = new ArrayList<>();
        photos.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof KQPhotoFragment)
                .forEach(f -> urls.add(f.getArguments().getString("url") + " " + (f.getView().findViewById(R.id.photo_iv) != null)));
        // Fragment order need not match page order, so the list is sorted before comparing.
        urls.sort(null);
        assertEquals(List.of(support.server.baseUrl() + "img/m702a.jpg true", support.server.baseUrl() + "img/m702b.jpg true"), urls);
    }
}
