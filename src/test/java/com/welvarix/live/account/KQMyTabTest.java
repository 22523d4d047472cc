/*
 * Runs the signed-in user's My tab against the backend reached through AccountTestSupport. Each
 * test signs in or sets a session, starts activities, clicks views and follows the intents they
 * start. It then checks both what the screen shows and what the backend stored, read back through
 * support.post. The looper is paused, so posted work and network callbacks only run while a helper
 * such as waitFor waits for them; async results are therefore waited for, not asserted at once.
 * The private helpers lay out RecyclerViews and find views by their text.
 */
package com.welvarix.live.account;

import static com.welvarix.live.account.AccountTestSupport.click;
import static com.welvarix.live.account.AccountTestSupport.next;
import static com.welvarix.live.account.AccountTestSupport.start;
import static com.welvarix.live.account.AccountTestSupport.text;
import static com.welvarix.live.account.AccountTestSupport.type;
import static com.welvarix.live.KQTestSupport.waitFor;
import static com.welvarix.live.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.R;
import com.welvarix.live.dialog.KQBindPhoneDialog;
import com.welvarix.live.ui.act.KQAddressActivity;
import com.welvarix.live.ui.act.KQEditAddressActivity;
import com.welvarix.live.ui.act.KQFanMangActivity;
import com.welvarix.live.ui.act.KQFollowMangActivity;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQMySettingActivity;
import com.welvarix.live.ui.act.KQPersonCenterActivity;
import com.welvarix.live.ui.act.KQPhoneLoginActivity;
import com.welvarix.live.ui.act.KQPushRightSetupActivity;
import com.welvarix.live.ui.act.KQSetSignActivity;
import com.welvarix.live.ui.act.KQSettingActivity;
import com.welvarix.live.ui.act.KQWebShopActivity;
import com.welvarix.live.ui.fragment.KQMyFragment;
import com.welvarix.live.util.KQMyUserInstance;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The My tab of a signed-in user: profile and signature, addresses, followed anchors and fans,
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQMyTabTest {
    /**
     * Holds the backend and session helpers for one test; replaced before every test and stopped
     * after it.
     */
    private AccountTestSupport support;

    /**
     * Each test gets its own AccountTestSupport, so sessions and sign-ins from one test are not
     * reused by the next.
     */
    @Before
    public void setUp() throws Exception {
        support = new AccountTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Authenticates with the token of whoever KQMyUserInstance currently holds, so it only works
     * after a signIn; returns the response's data object.
     */
    private JsonObject userInfo(String uid) throws Exception {
        return support.post("api/user/getUserInfo", "uid", uid, "token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .getAsJsonObject("data");
    }

    @Test
    public void profileAndSignatureAreShownAndEditedFromTheMyTabAndThePersonCenter() throws Exception {
        support.signIn("13800138000", "test1234");
        KQHomeActivity home = start(KQHomeActivity.class);
        click(home, R.id.my_tab);
        // The fragment is attached and inflated after the tab click, so this waits until a
        // KQMyFragment with a view exists; waitFor hands back that non-null value.
        Fragment my = waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KQMyFragment && f.getView() != null).findFirst().orElse(null));
        View tab = my.requireView();
        // The nickname arrives from a user-info request, so it is waited for before the other
        // labels are read.
        waitFor(() -> "球迷小王".equals(((TextView) tab.findViewById(R.id.frag_my_txt_nickname)).getText().toString()));
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_num_guanzhu)).getText().toString());
        // A hidden rl_no_login panel is the signed-in layout; the signed-out layout would show it.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_no_login).getVisibility());

        click(tab.findViewById(R.id.tv_user_info));
        // next yields the intent home started for KQPersonCenterActivity, and start builds that
        // activity from it, so the screen gets the extras the app passed.
        KQPersonCenterActivity center = start(KQPersonCenterActivity.class, next(home, KQPersonCenterActivity.class));
        waitFor(() -> "看球使我快乐".equals(text(center, R.id.tv_signature)));
        assertEquals("500", text(center, R.id.tv_coin));

        click(center, R.id.tv_edit);
        KQMySettingActivity edit = start(KQMySettingActivity.class, next(center, KQMySettingActivity.class));
        assertEquals("13800138000", text(edit, R.id.tv_phone));
        click(edit, R.id.tv_qianming);
        // The signature screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than next.
        Intent toSign = shadowOf(edit).getNextStartedActivityForResult().intent;
        KQSetSignActivity sign = start(KQSetSignActivity.class, toSign);
        assertEquals("看球使我快乐", text(sign, R.id.et_sign));
        // The leading and trailing spaces are trimmed before the text comes back: the edit screen
        // shows it without them.
        type(sign, R.id.et_sign, "  周末一起看球  ");
        click(sign.findViewById(R.id.rl_back));
        // Activities built one by one in Robolectric do not pass results to each other, so the
        // result set on leaving the sign screen is delivered to the edit screen by hand.
        shadowOf(edit).receiveResult(toSign, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        assertEquals("周末一起看球", text(edit, R.id.tv_qianming));
        type(edit, R.id.tv_nickname, "小王看球");
        click(edit, R.id.tv_other);
        waitForToast("保存成功");

        // The person center reloads on the update; the backend keeps the edit.
        waitFor(() -> "周末一起看球".equals(text(center, R.id.tv_signature)));
        // The asserts below read the center screen and then the backend copy, showing the save
        // reached the server and not only the screen.
        assertEquals("小王看球", text(center, R.id.tv_nickname));
        assertEquals("周末一起看球", userInfo("10001").getAsJsonObject("profile").get("signature").getAsString());
    }

    @Test
    public void anAvatarPickedIsCroppedUploadedSavedAndShownOnTheMyTab() throws Exception {
        support.signIn("13800138000", "test1234");
        // Storage permissions are granted before the avatar click, so the tap goes on to start the
        // picker activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KQMySettingActivity edit = start(KQMySettingActivity.class);
        click(edit, R.id.civ_avatar);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The tap must open PictureSelector's own activity; its result is supplied below.
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());

        // The gallery hands back the picture the user picked and cropped.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A solid red 640x480 PNG: because every pixel is red, any pixel of the scaled upload can
        // be checked for red.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap red = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        // Path and cut path both point at the same file, so whichever one the screen reads yields
        // the red picture.
        media.setCutPath(picked.getPath());
        // putIntentResult builds the result intent the picker would return with one picked item.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        click(edit, R.id.tv_other);
        waitForToast("保存成功");

        String avatar = userInfo("10001").get("avatar").getAsString();
        // The stored avatar must be a URL under the server's img/upload/ path, which the next
        // request fetches.
        assertTrue(avatar, avatar.startsWith(support.server.baseUrl() + "img/upload/"));
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            BufferedImage image = ImageIO.read(served.body().byteStream());
            // The 640x480 input comes back as 300x300, so the image is cropped and scaled to a
            // square before upload.
            assertEquals(300, image.getWidth());
            assertEquals(300, image.getHeight());
            // The 0xf0f0f0 mask keeps the high four bits of each channel so small compression
            // shifts are ignored: pure red 0xff0000 masked is 0xf00000.
            assertEquals(0xf00000, image.getRGB(150, 150) & 0xf0f0f0); // red
        }
        KQHomeActivity home = start(KQHomeActivity.class);
        click(home, R.id.my_tab);
        Fragment my = waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KQMyFragment && f.getView() != null).findFirst().orElse(null));
        ImageView icon = my.requireView().findViewById(R.id.frag_my_img_icon);
        // The tab's icon loads asynchronously, so this waits until it holds a bitmap whose centre
        // pixel passes the same masked red check.
        waitFor(() -> {
            Bitmap shown = icon.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) icon.getDrawable()).getBitmap() : null;
            return shown != null && (shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) & 0xf0f0f0) == 0xf00000;
        });
    }

    @Test
    public void aUserWithoutAPhoneIsAskedToBindOneBeforeTheMallAndSignedOutToDoIt() throws Exception {
        // A session for user 10004 set without a phone sign-in; the test expects this account to
        // have no bound phone.
        support.session("10004", "wx-session-10004");
        KQHomeActivity home = start(KQHomeActivity.class);
        click(home, R.id.my_tab);
        Fragment my = waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KQMyFragment && f.getView() != null).findFirst().orElse(null));
        KQTestSupport.settle(); // the user info the tab asked for arrives before the sign-out, not after it
        click(my.requireView().findViewById(R.id.ll_exchange_mall));
        // The mall entry opens a KQBindPhoneDialog under the tag bindPhone instead of the mall.
        KQBindPhoneDialog ask = waitFor(() -> (KQBindPhoneDialog) home.getSupportFragmentManager().findFragmentByTag("bindPhone"));
        // Binding signs the user out first: the token is gone, phone login is started and the
        // re-login toast is shown.
        click(ask.requireDialog().findViewById(R.id.tv_bind));
        assertFalse(KQMyUserInstance.getInstance().hasToken());
        next(home, KQPhoneLoginActivity.class);
        assertEquals("请重新登录", AccountTestSupport.toast());
    }

    @Test
    public void addressesAreAddedEditedDeletedAndListed() throws Exception {
        support.session("10005", "qq-session-10005");
        // Built with an ActivityController rather than start, so the test can pause and resume the
        // list later to make it show saved changes.
        ActivityController<KQAddressActivity> screen = Robolectric.buildActivity(KQAddressActivity.class).setup();
        KQAddressActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.rv_address);
        click(list, R.id.tv_other);
        KQEditAddressActivity add = start(KQEditAddressActivity.class, next(list, KQEditAddressActivity.class));
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_mobile, "13900139000");
        type(add, R.id.et_address, "科技园1号");
        click(add, R.id.tv_area);
        // The area picker is a plain Dialog; findText finds its confirm button by its label.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(findText((ViewGroup) picker.getWindow().getDecorView(), "确定"));
        // Confirming without touching the picker gives the area asserted here, which is joined
        // with the street in the list row.
        assertEquals("北京市北京市东城区", text(add, R.id.tv_area));
        click(add, R.id.tv_other);
        // The edit screen finishes once the save request returns, so this waits instead of
        // asserting at once.
        waitFor(() -> add.isFinishing());

        screen.pause().resume(); // back on the list
        // After the resume, the list shows exactly the one saved address.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Without a layout pass the RecyclerView has no child views, and getChildAt(0) would
        // return null.
        layout(rows);
        View row = rows.getChildAt(0);
        assertEquals("北京市北京市东城区科技园1号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

        click(row.findViewById(R.id.tv_edit));
        KQEditAddressActivity edit = start(KQEditAddressActivity.class, next(list, KQEditAddressActivity.class));
        assertEquals("李四", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "李四收");
        click(edit, R.id.tv_other);
        waitFor(() -> edit.isFinishing());
        screen.pause().resume();
        waitFor(() -> "李四收".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        // Editing replaces the address in place: the backend still holds a single one.
        assertEquals(1, addresses().size());

        click(rows.getChildAt(0).findViewById(R.id.tv_delete));
        // Deletion asks first in a common dialog fragment; its confirm button carries out the
        // delete.
        click(AccountTestSupport.commonDialog(list).requireView().findViewById(R.id.tv_common_confirm));
        // The row leaves the adapter right away, while the backend delete is waited for just
        // below.
        assertEquals(0, rows.getAdapter().getItemCount());
        waitFor(() -> addresses().size() == 0);
    }

    /**
     * Reads user 10005's address list with the session token set in the address test. A request
     * failure becomes an AssertionError, so the method needs no throws clause and fits in the
     * waitFor lambda.
     */
    private JsonArray addresses() {
        try {
            return support.post("api/user/getUserAddressList", "uid", "10005", "token", "qq-session-10005").getAsJsonArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void fansAndFollowedAnchorsAreListedAndAnAnchorUnfollowed() throws Exception {
        support.session("10003", "anchor-session-10003");
        KQFanMangActivity fans = start(KQFanMangActivity.class);
        RecyclerView fanRows = fans.findViewById(R.id.rv_follow);
        // The adapter stays null until the first list response arrives, so it is null-checked
        // before its count is read.
        waitFor(() -> fanRows.getAdapter() != null && fanRows.getAdapter().getItemCount() == 1);
        layout(fanRows);
        assertEquals("球迷小王", ((TextView) fanRows.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        // The management list shows the followed anchors that are not live.
        String token = support.signIn("13800138000", "test1234").getToken();
        // User 10001 follows anchor 10006 through the API, type 1, so the not-live management list
        // has exactly one row to unfollow.
        support.post("api/Anchor/attentAnchor", "uid", "10001", "token", token, "anchorid", "10006", "type", "1");
        KQFollowMangActivity follows = start(KQFollowMangActivity.class);
        RecyclerView rows = follows.findViewById(R.id.rv_follow);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        layout(rows);
        assertEquals("主播小美", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        click(rows.getChildAt(0).findViewById(R.id.ll_attend));
        // The unfollow confirmation is a platform AlertDialog; its positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // The follow count is back to 1 after the unfollow, so only the follow made above was
        // removed.
        assertEquals("1", userInfo("10001").get("attent_count").getAsString());
        // The not-live follow list, haslive 0, is empty, so the unfollow reached the backend.
        assertEquals(0, support.post("api/Anchor/getAttentAnchors", "uid", "10001", "token", token, "haslive", "0").getAsJsonArray("data").size());
    }

    @Test
    public void settingsOpenPushSetupClearTheCacheShowAboutAndPrivacyAndLogOut() throws Exception {
        support.signIn("13800138000", "test1234");
        // USER_REGIST is seeded in Hawk so its removal by the log-out can be checked at the end.
        Hawk.put("USER_REGIST", "{}");
        // A 4096-byte file in the cache dir gives the clear-cache action something to delete and a
        // size to change.
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        KQSettingActivity settings = start(KQSettingActivity.class);

        click(settings, R.id.rl_push_setup);
        KQPushRightSetupActivity push = start(KQPushRightSetupActivity.class, next(settings, KQPushRightSetupActivity.class));
        View ring = push.findViewById(R.id.iv_open_push_message);
        click(ring);
        // The push toggle swaps its background mipmap on each tap; getCreatedFromResId tells which
        // one is set.
        assertEquals(R.mipmap.kq_ic_close, shadowOf(ring.getBackground()).getCreatedFromResId());
        click(ring);
        assertEquals(R.mipmap.kq_ic_open, shadowOf(ring.getBackground()).getCreatedFromResId());

        String before = text(settings, R.id.tv_cache);
        click(settings, R.id.tv_cache);
        assertFalse(junk.exists());
        // Only a change in the shown size is asserted, not its text before or after.
        assertFalse(before.equals(text(settings, R.id.tv_cache)));

        click(settings, R.id.rl_forus);
        // Each entry opens KQWebShopActivity with the page to load in its jump_url extra.
        assertTrue(next(settings, KQWebShopActivity.class).getStringExtra("jump_url").contains("/mobile/about?sp_source=1"));
        click(settings, R.id.rl_user_agreement);
        assertTrue(next(settings, KQWebShopActivity.class).getStringExtra("jump_url").contains("/mobile/privacy/1"));
        click(settings, R.id.rl_policy_strategy);
        assertTrue(next(settings, KQWebShopActivity.class).getStringExtra("jump_url").contains("/mobile/privacy/2"));

        click(settings, R.id.tv_exit);
        click(AccountTestSupport.commonDialog(settings).requireView().findViewById(R.id.tv_common_confirm));
        assertFalse(KQMyUserInstance.getInstance().hasToken());
        assertNull(Hawk.get("USER_REGIST"));
        // A fresh settings screen shows the sign-in label on tv_exit once signed out.
        assertEquals("立刻登录", text(start(KQSettingActivity.class), R.id.tv_exit));
    }

    /**
     * Measures at exactly 1080x1920 and lays out at that size, so the RecyclerView creates and
     * binds child views for the rows that fit.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first in child order, returning the first TextView whose text equals the given string
     * exactly; the root itself is not checked, and null means no match.
     */
    private static View findText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
