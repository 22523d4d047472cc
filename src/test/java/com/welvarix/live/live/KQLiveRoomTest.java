/*
 * Runs the live room screen under Robolectric with a paused main looper, against a backend server
 * that each test starts in setUp and stops in tearDown. Each test logs a user in with the shared
 * helpers, opens the room or a page that leads to it, then acts on real views. Room events from
 * other members reach the room by handing custom JSON messages to V2TIMManager for the group
 * "LIVEROOM_" + ANCHOR_ID. Results are checked in the views, in toasts or dialogs, and by posting
 * to the server again, for example to read the gold balance. Activities the code starts are read
 * back as intents and built by the test itself, because Robolectric records them instead of
 * launching them.
 */
package com.welvarix.live.live;

import static com.welvarix.live.live.KQLiveSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.welvarix.live.dialog.ChatGiftDialogFragment;
import com.welvarix.live.dialog.KQChatDialog;
import com.welvarix.live.dialog.KQLivePriceDialog;
import com.welvarix.live.dialog.KQQuizResultDialog;
import com.welvarix.live.dialog.KQRedpacketDialog;
import com.welvarix.live.dialog.KQRedpacketOpenDialog;
import com.welvarix.live.dialog.KQRedpacketRecordDialog;
import com.welvarix.live.dialog.KQRedpacketResultDialog;
import com.welvarix.live.dialog.KQRedpacketSendRecordDialog;
import com.welvarix.live.ui.fragment.KQRedPacketSendHistoryFragment;
import com.welvarix.live.dialog.KQUserInfoDialog;
import com.welvarix.live.ui.fragment.KQChatFragment;
import com.welvarix.live.ui.fragment.KQRoomManagerFragment;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQReportItemActivity;
import com.welvarix.live.ui.act.KQMatchInfoActivity;

import com.welvarix.live.R;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stub.backend.BackendServer;

/** The live room: opening it, its chat, gifts, red packets, following and managing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQLiveRoomTest {
    /**
     * Server for the running test; setUp assigns it and tearDown stops it, so a test never sees
     * another test's balances or lists.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the server's initial data; the red
        // packet test shows a balance of 500 before any spending (520 after a draw of 20).
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after the server stops, so the next test's setUp starts with this property
        // unset.
        System.clearProperty("kq.base.url");
    }

    /** The room shows the live's title and anchor, and once in the IM group the online count (members x magnification 10). */
    @Test
    public void opensFromHomeFollowTabMatchPageAndShowsTheRoom() throws Exception {
        KQUserRegist me = wang(server);
        KQHomeActivity home = Robolectric.buildActivity(KQHomeActivity.class).setup().get();
        RadioButton follow = waitFor(() -> home.findViewById(R.id.btn_follow));
        follow.performClick();
        waitFor(() -> item(home.findViewById(R.id.rv_living), 0)).performClick();
        Intent fromHome = shadowOf(home).getNextStartedActivity();
        assertEquals(KQSuperPlayerActivity.class.getName(), fromHome.getComponent().getClassName());

        // The match page needs its match as an extra, so the match info is fetched from the server
        // and parsed into a KQMatchList first.
        KQMatchList match = new Gson().fromJson(post(server, "api/football/getMatchInfo", "matchid=2001", me), KQMatchList.class);
        KQMatchInfoActivity page = Robolectric.buildActivity(KQMatchInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KQMatchInfoActivity.class).putExtra("matchroomID", "matchroom_2001").putExtra("KQMatchList", match)).setup().get();
        waitFor(() -> item(page.findViewById(R.id.rv_living), 0)).performClick();
        Intent fromMatch = shadowOf(page).getNextStartedActivity();
        // The match page passes its live as the KQHotLive extra "studio_info"; this checks that it
        // is the same live that the home list opens.
        assertEquals(LIVE_ID, ((KQHotLive) fromMatch.getSerializableExtra("studio_info")).getLiveid());

        KQSuperPlayerActivity room = Robolectric.buildActivity(KQSuperPlayerActivity.class, fromHome).setup().get();
        TextView online = room.findViewById(R.id.tv_online_num);
        // The count appears only after the room has joined its IM group, so the test waits for it
        // before checking the static texts.
        waitFor(() -> online.getText().toString().equals("在线 10"));
        assertEquals("英超直播：曼城vs利物浦", ((TextView) room.findViewById(R.id.tv_live_title)).getText().toString());
        assertEquals("主播阿飞", ((TextView) room.findViewById(R.id.tv_anchor_name)).getText().toString());
        assertEquals("播放器授权未通过，暂时无法观看直播", ((TextView) room.findViewById(R.id.tv_player_tip)).getText().toString());
    }

    /** A message sent in the room shows in its chat; one another member sends into the room's group shows too, and a gift names gift and sender in its row and banner. */
    @Test
    public void chatMessagesSentAndReceivedShowInTheRoom() throws Exception {
        // Waiting for the online count on the next line makes sure the room is in its IM group
        // before messages are sent or delivered.
        KQSuperPlayerActivity room = openRoom(server, wang(server)).get();
        waitFor(() -> ((TextView) room.findViewById(R.id.tv_online_num)).getText().toString().equals("在线 10"));
        room.findViewById(R.id.chat_et).performClick();
        // The input is a dialog fragment added under the tag "myAlert"; its view exists only after
        // the fragment has been laid out, hence the second wait.
        KQChatDialog input = waitFor(() -> (KQChatDialog) room.getSupportFragmentManager().findFragmentByTag("myAlert"));
        waitFor(() -> input.getView());
        ((EditText) input.requireView().findViewById(R.id.et_chat_input)).setText("曼城必胜");
        input.requireView().findViewById(R.id.tv_chat_send).performClick();
        // The first-row check keeps texts from running on an empty list until a row has been
        // bound.
        waitFor(() -> item(room.findViewById(R.id.chat_list_view), 0) != null && texts(room.findViewById(R.id.chat_list_view)).contains("曼城必胜"));

        // A RoomMessage sent from user 10002 to the room's group, which the room must add to its
        // chat like its own message.
        V2TIMManager.getInstance().standInDeliver("10002", null, "LIVEROOM_" + ANCHOR_ID, V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"Action\":\"RoomMessage\",\"Data\":{\"chat\":{\"nick_name\":\"篮球老李\",\"message\":\"利物浦加油\","
                        + "\"sender\":{\"id\":\"10002\",\"nick_name\":\"篮球老李\"}}}}").getBytes(StandardCharsets.UTF_8)));
        waitFor(() -> item(room.findViewById(R.id.chat_list_view), 0) != null && texts(room.findViewById(R.id.chat_list_view)).contains("利物浦加油"));

        V2TIMManager.getInstance().standInDeliver("10002", null, "LIVEROOM_" + ANCHOR_ID, V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"Action\":\"GiftAnimation\",\"Data\":{\"gift\":{\"title\":\"鲜花\",\"icon\":\"\",\"count\":\"3\","
                        + "\"sender\":{\"id\":\"10002\",\"nick_name\":\"篮球老李\"}}}}").getBytes(StandardCharsets.UTF_8)));
        waitFor(() -> item(room.findViewById(R.id.chat_list_view), 0) != null && texts(room.findViewById(R.id.chat_list_view)).contains("篮球老李 送给了主播 鲜花x3"));
        // The banner sits inside fl_player, not in the chat list.
        assertTrue(texts(room.findViewById(R.id.fl_player)).contains("篮球老李 送出 鲜花 x3"));
    }

    /** Entries into the room show their names in turn; one without a name shows none and does not hold up the next. */
    @Test
    public void entriesShowTheirNamesInTurnSkippingOneWithoutAName() throws Exception {
        KQSuperPlayerActivity room = openRoom(server, wang(server)).get();
        // The nameless entry is delivered first, so the wait below proves it did not hold up the
        // named entry behind it.
        for (String nickName : new String[]{"", "篮球老李"}) {
            V2TIMManager.getInstance().standInDeliver("10002", null, "LIVEROOM_" + ANCHOR_ID, V2TIMManager.getMessageManager().createCustomMessage(
                    ("{\"Action\":\"EnterRoomMessage\",\"Data\":{\"chat\":{\"sender\":{\"id\":\"10002\",\"nick_name\":\"" + nickName + "\"}}}}")
                            .getBytes(StandardCharsets.UTF_8)));
        }
        // Both the toast row being visible and its name reading 篮球老李 are required; the nameless
        // entry must not leave an empty name there.
        waitFor(() -> room.findViewById(R.id.rl_toast).getVisibility() == View.VISIBLE
                && "篮球老李".equals(((TextView) room.findViewById(R.id.tv_user_name)).getText().toString()));
    }

    /** A gift from the shop costs price x count of the balance; a bag gift takes from the bag; a short balance is refused. */
    @Test
    public void giftsFromShopAndBagAndARefusalWhenShort() throws Exception {
        // The user is kept because gold reads the balance for this user.
        KQUserRegist me = wang(server);
        KQSuperPlayerActivity room = openRoom(server, me).get();
        room.findViewById(R.id.chat_gitf_iv).performClick();
        ChatGiftDialogFragment panel = waitFor(() -> (ChatGiftDialogFragment) room.getSupportFragmentManager().findFragmentByTag("ChatGiftDialogFragment"));
        View view = waitFor(panel::getView);
        // Selects the first gift on the shop page (page 0); with a count of 3 the balance drops
        // from 500 to 470, so this gift costs 10 gold each.
        waitFor(() -> giftItem(view, 0, 0)).findViewById(R.id.radioButton).performClick();
        ((EditText) view.findViewById(R.id.et_gift_count)).setText("3");
        view.findViewById(R.id.tv_gift_send).performClick();
        waitFor(() -> ((TextView) view.findViewById(R.id.tv_gift_coin)).getText().toString().equals("470"));
        assertEquals(470, gold(server, me));

        ((ViewPager) view.findViewById(R.id.vp_chat_gift)).setCurrentItem(1);
        waitFor(() -> giftItem(view, 1, 0)).findViewById(R.id.radioButton).performClick();
        ((EditText) view.findViewById(R.id.et_gift_count)).setText("2");
        view.findViewById(R.id.tv_gift_send).performClick();
        // Sending 2 of a bag gift leaves an amount of 1, so the bag held 3 of it; the balance
        // stays 470 because a bag gift takes no gold.
        waitFor(() -> post(server, "api/gift/userbagList", "", me).toString().contains("\"amount\":\"1\""));
        assertEquals("the bag gift costs no gold", 470, gold(server, me));

        // With 1 left in the bag and the count still 2, the same send is refused with a toast.
        view.findViewById(R.id.tv_gift_send).performClick();
        waitFor(() -> "背包礼物数量不足".equals(ShadowToast.getTextOfLatestToast()));

        ((ViewPager) view.findViewById(R.id.vp_chat_gift)).setCurrentItem(0);
        // The second shop gift with a count of 5 is refused at a balance of 470, so 5 x its price
        // is more than 470, which means a price above 94.
        waitFor(() -> giftItem(view, 0, 1)).findViewById(R.id.radioButton).performClick();
        ((EditText) view.findViewById(R.id.et_gift_count)).setText("5");
        view.findViewById(R.id.tv_gift_send).performClick();
        waitFor(() -> "金币不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send changes neither the server balance nor the panel's label.
        assertEquals(470, gold(server, me));
        assertEquals("470", ((TextView) view.findViewById(R.id.tv_gift_coin)).getText().toString());
    }

    /** The gift at position of the panel's page (0 shop, 1 bag), laid out. */
    static View giftItem(View panel, int page, int position) {
        // Each page of the gift panel is a fragment whose view holds an inner ViewPager with id
        // vp. That pager's first child is read as a list, and item takes the row at the given
        // position from it.
        ViewPager pager = panel.findViewById(R.id.vp_chat_gift);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        ViewPager inner = f.getView() == null ? null : f.getView().findViewById(R.id.vp);
        // Returns null while the page fragment has no view yet, or while its inner pager has no
        // pages, so callers can keep waiting.
        if (inner == null || inner.getAdapter() == null || inner.getAdapter().getCount() == 0) return null;
        // Setting the same adapter again makes the inner pager create its page views when it has
        // none yet.
        if (inner.getChildCount() == 0) inner.setAdapter(inner.getAdapter());
        // Still null when no page was created, so that waitFor can retry.
        return inner.getChildCount() == 0 ? null : item(inner.getChildAt(0), position);
    }

    /** The anchor's packet shows in the room and opens; a draw adds its share, the winners list it; a sent one costs its gold and is in the records. */
    @Test
    public void redPacketSeenOpenedDrawnSentAndRecorded() throws Exception {
        KQUserRegist me = wang(server);
        KQSuperPlayerActivity room = openRoom(server, me).get();
        View packet = room.findViewById(R.id.iv_draw_redpacket);
        // The anchor's packet shows only once the room has loaded it from the server.
        waitFor(() -> packet.getVisibility() == View.VISIBLE);
        packet.performClick();
        KQRedpacketOpenDialog open = waitFor(() -> (KQRedpacketOpenDialog) room.getSupportFragmentManager().findFragmentByTag("KQRedpacketOpenDialog"));
        View openView = waitFor(open::getView);
        assertEquals("主播阿飞", ((TextView) openView.findViewById(R.id.tv_nickname)).getText().toString());
        // The opening dialog shows the packet's total value of 50; the draw below gives this user
        // 20 of it.
        assertEquals("价值50金币", ((TextView) openView.findViewById(R.id.tv_value)).getText().toString());
        openView.findViewById(R.id.iv_open).performClick();
        KQRedpacketResultDialog result = waitFor(() -> (KQRedpacketResultDialog) room.getSupportFragmentManager().findFragmentByTag("KQRedpacketResultDialog"));
        View resultView = waitFor(result::getView);
        assertEquals("获得20金币", ((TextView) resultView.findViewById(R.id.tv_name)).getText().toString());
        // 500 + the 20 drawn = 520.
        assertEquals(520, gold(server, me));
        // After a draw the packet button hides, so the same user cannot open it twice.
        waitFor(() -> packet.getVisibility() == View.GONE);
        resultView.findViewById(R.id.tv_check).performClick();
        KQRedpacketRecordDialog winners = waitFor(() -> (KQRedpacketRecordDialog) room.getSupportFragmentManager().findFragmentByTag("KQRedpacketRecordDialog"));
        waitFor(() -> winners.getView() != null && item(winners.requireView().findViewById(R.id.rv_record), 0) != null);
        assertTrue(texts(winners.requireView().findViewById(R.id.rv_record)).contains("球迷小王"));

        room.findViewById(R.id.iv_redpacket).performClick();
        // The send dialog is shown by the room's chat fragment, so it is looked up in that
        // fragment's child manager and not in the room's manager.
        Fragment chat = room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof KQChatFragment).findFirst().get();
        KQRedpacketDialog send = waitFor(() -> (KQRedpacketDialog) chat.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KQRedpacketDialog).findFirst().orElse(null));
        View sendView = waitFor(send::getView);
        ((RadioButton) sendView.findViewById(R.id.rbtn_coin)).setChecked(true);
        waitFor(() -> item(sendView.findViewById(R.id.rv_coin), 0)).performClick();
        sendView.findViewById(R.id.lin_send).performClick();
        waitFor(() -> "红包发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(470, gold(server, me));
        // availablePackage returns an array; its first entry is the packet just sent.
        JsonObject sent = post(server, "api/luckymoney/availablePackage", "anchorid=" + ANCHOR_ID, me).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("球迷小王", sent.getAsJsonObject("sender").get("nick_name").getAsString());

        Thread.sleep(1100); // the chat page drops a second tap within a second
        room.findViewById(R.id.iv_redpacket).performClick();
        // The chat fragment shows the same dialog instance again, so the test waits until that
        // instance is showing and reuses its view.
        View again = waitFor(() -> send.isShowing() ? send.getView() : null);
        again.findViewById(R.id.tv_record).performClick();
        // The record list sits in the first page of the dialog's viewPager; the wait ends when
        // that page exists and its list has a first row.
        waitFor(() -> item(((ViewGroup) again.findViewById(R.id.viewPager)).getChildCount() > 0
                ? ((ViewGroup) again.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.rv) : null, 0));
        // The row shows the 50 gold of the packet sent above.
        assertTrue(texts(again.findViewById(R.id.viewPager)).contains("50"));
        item(((ViewGroup) again.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.rv), 0).performClick();
        // Tapping a record opens a record dialog inside the history fragment's child manager; the
        // test is done once that dialog's list has an adapter.
        Fragment history = send.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof KQRedPacketSendHistoryFragment).findFirst().get();
        waitFor(() -> history.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof KQRedpacketSendRecordDialog
                && f.getView() != null && ((RecyclerView) f.requireView().findViewById(R.id.rv_record)).getAdapter() != null));
    }

    /** The anchor's card follows the anchor; a room manager mutes a chat sender from the sender's card, whose rows leave the chat, and sees the muted list. */
    @Test
    public void followTheAnchorAndMuteAsRoomManager() throws Exception {
        KQUserRegist li = login(server, LI, "abc12345");
        KQSuperPlayerActivity liRoom = openRoom(server, li).get();
        liRoom.findViewById(R.id.civ_anchor_avatar).performClick();
        Dialog card = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQUserInfoDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals(View.GONE, card.findViewById(R.id.tv_user_ban).getVisibility());
        card.findViewById(R.id.tv_user_follow).performClick();
        waitFor(() -> "已关注".equals(((TextView) card.findViewById(R.id.tv_user_follow)).getText().toString()));
        // The server confirms the follow: isattent reads "1" for LI after the button switches to
        // 已关注.
        assertEquals("1", post(server, "api/Anchor/checkAttent", "anchorid=" + ANCHOR_ID, li).getAsJsonObject().get("isattent").getAsString());
        // LI's room is finished before the second user opens their own room.
        liRoom.finish();

        KQUserRegist me = wang(server);
        KQSuperPlayerActivity room = openRoom(server, me).get();
        View manage = room.findViewById(R.id.talk_manager);
        // talk_manager becomes visible for this user, which is what makes them a room manager
        // here.
        waitFor(() -> manage.getVisibility() == View.VISIBLE);
        V2TIMManager.getInstance().standInDeliver("10002", null, "LIVEROOM_" + ANCHOR_ID, V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"Action\":\"RoomMessage\",\"Data\":{\"chat\":{\"nick_name\":\"篮球老李\",\"message\":\"广告加微信\","
                        + "\"sender\":{\"id\":\"10002\",\"nick_name\":\"篮球老李\"}}}}").getBytes(StandardCharsets.UTF_8)));
        // Returns the row only once it holds the message, so the click goes to this sender's row
        // and not to an older one.
        waitFor(() -> {
            View row = item(room.findViewById(R.id.chat_list_view), 0);
            return row != null && texts(row).contains("广告加微信") ? row : null;
        }).performClick();
        // Requires a dialog other than the anchor's card, so the wait cannot end on the card LI
        // opened earlier.
        Dialog senderCard = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQUserInfoDialog && ShadowDialog.getLatestDialog() != card
                ? ShadowDialog.getLatestDialog() : null);
        assertEquals("篮球老李", ((TextView) senderCard.findViewById(R.id.tv_user_name)).getText().toString());
        senderCard.findViewById(R.id.tv_user_ban).performClick();
        waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView chat = room.findViewById(R.id.chat_list_view);
        waitFor(() -> chat.getAdapter().getItemCount() == 1); // only the room notice row is left
        manage.performClick();
        // The muted list is the newest dialog that is neither the sender's card nor any other user
        // card.
        Dialog muted = waitFor(() -> ShadowDialog.getLatestDialog() != senderCard && !(ShadowDialog.getLatestDialog() instanceof KQUserInfoDialog)
                ? ShadowDialog.getLatestDialog() : null);
        waitFor(() -> texts(muted.getWindow().getDecorView()).contains("篮球老李"));
    }

    /** The anchor makes a chat sender a room manager from the sender's card, and revokes the role in the room's manager list. */
    @Test
    public void theAnchorSetsAManagerFromASendersCardAndRevokesIt() throws Exception {
        KQUserRegist anchor = login(server, "13700137000", "anchor888");
        KQSuperPlayerActivity room = openRoom(server, anchor).get();
        V2TIMManager.getInstance().standInDeliver("10002", null, "LIVEROOM_" + ANCHOR_ID, V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"Action\":\"RoomMessage\",\"Data\":{\"chat\":{\"nick_name\":\"篮球老李\",\"message\":\"主播好\","
                        + "\"sender\":{\"id\":\"10002\",\"nick_name\":\"篮球老李\"}}}}").getBytes(StandardCharsets.UTF_8)));
        waitFor(() -> {
            View row = item(room.findViewById(R.id.chat_list_view), 0);
            return row != null && texts(row).contains("主播好") ? row : null;
        }).performClick();
        Dialog card = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQUserInfoDialog ? ShadowDialog.getLatestDialog() : null);
        View setMgr = card.findViewById(R.id.tv_user_set_mgr);
        assertEquals(View.VISIBLE, setMgr.getVisibility());
        setMgr.performClick();
        waitFor(() -> "已设为房管".equals(ShadowToast.getTextOfLatestToast()));
        // The server's manager list now holds user 10002.
        assertTrue(post(server, "api/live/getMgrList", "", anchor).toString().contains("10002"));

        View manage = room.findViewById(R.id.talk_manager);
        // The manage button shows for the anchor as well, opening the same popup with its tabs.
        waitFor(() -> manage.getVisibility() == View.VISIBLE);
        manage.performClick();
        Dialog popup = waitFor(() -> ShadowDialog.getLatestDialog() != card && !(ShadowDialog.getLatestDialog() instanceof KQUserInfoDialog)
                ? ShadowDialog.getLatestDialog() : null);
        // The tab is found by its visible text, because the popup's views are reached only through
        // its window.
        View tab = waitFor(() -> viewWithText(popup.getWindow().getDecorView(), "房管列表"));
        tab.performClick();
        View row = waitFor(() -> {
            // The wait takes the row at position 1 of rl_mange and accepts it only once it names
            // 篮球老李.
            View r = item(popup.getWindow().getDecorView().findViewById(R.id.rl_mange), 1);
            return r != null && texts(r).contains("篮球老李") ? r : null;
        });
        // A pull to load more asks for page 2, which holds no more managers: the list keeps its rows.
        RecyclerView managers = (RecyclerView) row.getParent();
        int rows = managers.getAdapter().getItemCount();
        // The fragment that owns the list, found from its view, so that its page number can be
        // read.
        KQRoomManagerFragment list = FragmentManager.findFragment(managers);
        SmartRefreshLayout pull = (SmartRefreshLayout) managers.getParent();
        // The test calls the refresh layout's load-more listener directly, read by reflection,
        // instead of performing a pull gesture.
        ReflectionHelpers.<OnLoadMoreListener>getField(pull, "loadMoreListener").onLoadMore(pull);
        // Waits until the fragment reports page 1 again or the row count changes; the next line
        // then fails if any row was added or dropped.
        waitFor(() -> list.getPage() == 1 || managers.getAdapter().getItemCount() != rows);
        assertEquals(rows, managers.getAdapter().getItemCount());
        row.findViewById(R.id.iv_cancel).performClick();
        waitFor(() -> "解除房管".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post(server, "api/live/getMgrList", "", anchor).toString().contains("10002"));
    }

    /**
     * Searches the view tree depth first in child order and returns the first TextView whose text
     * equals the given string, or null if there is none. contentEquals also compares styled text,
     * which equals() would not match against a String.
     */
    static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A paid room takes its price from the balance on entry and each period; when the balance is short the server refuses and the room closes. */
    @Test
    public void aPaidRoomTakesItsPriceEachPeriodAndClosesWhenShort() throws Exception {
        KQUserRegist me = wang(server);
        // Live 502 is a paid room; its data comes from the server and is parsed into the KQHotLive
        // that the room takes as "studio_info".
        KQHotLive live = new Gson().fromJson(post(server, "api/Live/getLiveInfo", "liveid=502", me).getAsJsonObject().get("live"), KQHotLive.class);
        KQSuperPlayerActivity room = Robolectric.buildActivity(KQSuperPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KQSuperPlayerActivity.class).putExtra("studio_info", live)).setup().get();
        // Entry takes 30: 500 to 470.
        waitFor(() -> gold(server, me) == 470);
        // With the looper paused, time moves only when the test advances it; one billing period
        // runs the next charge, 470 to 440, so the price is 30 per period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KQSuperPlayerActivity.BILLING_PERIOD_MS));
        waitFor(() -> gold(server, me) == 440);

        // Two gift sends spend the balance down from 440 to 20, below the price of 30, so the next
        // period is refused.
        post(server, "api/Gift/sendGift", "anchorid=10007&liveid=502&giftid=2&count=4&bag=0", me);
        post(server, "api/Gift/sendGift", "anchorid=10007&liveid=502&giftid=1&count=2&bag=0", me);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KQSuperPlayerActivity.BILLING_PERIOD_MS));
        Dialog refused = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQLivePriceDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        assertEquals("余额不足", ((TextView) refused.findViewById(R.id.tv_price_title)).getText().toString());
        // The refused period takes nothing, so the balance stays at 20.
        assertEquals(20, gold(server, me));
        // Confirming the price dialog closes the room.
        refused.findViewById(R.id.tv_price_submit).performClick();
        assertTrue(room.isFinishing());
    }

    /** From the anchor's card to the anchor's page, whose report screen sends the picked reason. */
    @Test
    public void reportTheAnchorFromItsPage() throws Exception {
        KQSuperPlayerActivity room = openRoom(server, wang(server)).get();
        room.findViewById(R.id.civ_anchor_avatar).performClick();
        Dialog card = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQUserInfoDialog ? ShadowDialog.getLatestDialog() : null);
        card.findViewById(R.id.tv_user_home).performClick();
        Intent toPage = shadowOf(room).getNextStartedActivity();
        KQAnchorCenterFollowActivity page = Robolectric.buildActivity(KQAnchorCenterFollowActivity.class, toPage).setup().get();
        page.findViewById(R.id.rl_report).performClick();
        Intent toReport = shadowOf(page).getNextStartedActivity();
        KQReportItemActivity report = Robolectric.buildActivity(KQReportItemActivity.class, toReport).setup().get();
        // Submitting before any reason is chosen only shows a toast; the screen stays open.
        report.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "请选择举报原因".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioGroup) report.findViewById(R.id.rg_reason)).check(4);
        ((EditText) report.findViewById(R.id.et_content)).setText("直播间刷广告");
        report.findViewById(R.id.tv_submit).performClick();
        // The report screen closes after a successful submit and shows 举报成功.
        waitFor(() -> report.isFinishing() && "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A quiz settled (told in the room's IM group): the vote on its result shows the win, paid into the balance once. */
    @Test
    public void aSettledQuizShowsTheWinOncePaid() throws Exception {
        KQUserRegist me = wang(server);
        KQSuperPlayerActivity room = openRoom(server, me).get();
        // The settle message is sent to the room's IM group, so the test waits until the room has
        // joined it.
        waitFor(() -> ((TextView) room.findViewById(R.id.tv_online_num)).getText().toString().equals("在线 10"));
        // Balance before the win, so the payout is measured as a difference.
        int before = gold(server, me);
        for (int i = 0; i < 2; i++) {
            // The quiz notice comes from "admin", not from a room member, and carries only the
            // quiz id 903.
            V2TIMManager.getInstance().standInDeliver("admin", null, "LIVEROOM_" + ANCHOR_ID, V2TIMManager.getMessageManager().createCustomMessage(
                    "{\"Action\":\"KQQuizBalanceFinished\",\"Data\":{\"quiz_id\":\"903\"}}".getBytes(StandardCharsets.UTF_8)));
            KQQuizResultDialog win = waitFor(() -> (KQQuizResultDialog) room.getSupportFragmentManager().findFragmentByTag("KQQuizResultDialog"));
            // Reads the views through the dialog's window once it is showing, since the dialog
            // fragment's own view may not be set.
            View view = waitFor(() -> win.getDialog() != null && win.getDialog().isShowing() ? win.getDialog().getWindow().getDecorView() : null);
            assertEquals("+200", ((TextView) view.findViewById(R.id.tv_win_money)).getText().toString());
            assertEquals("您在本场比赛中选择平局,奖励已发放到您的账户", ((TextView) view.findViewById(R.id.tv_win_title)).getText().toString());
            view.findViewById(R.id.tv_close).performClick();
            // Waits until the dialog fragment is removed, so the next round's lookup by tag finds
            // the new dialog and not the closed one.
            waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("KQQuizResultDialog") == null);
        }
        assertEquals(before + 200, gold(server, me));
    }
}
