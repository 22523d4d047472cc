/*
 * Drives the messaging screens end to end against a fresh local backend started for each test,
 * with the IM logged in as WANG by the home activity. Each test first builds the home through
 * home(), then makes the IM deliver messages, friend requests or events, and reads the resulting
 * rows, badges and opened activities. Screens that another screen launches are opened through
 * open(), which takes the intent recorded by Robolectric and builds the activity from it so its
 * extras carry over. The main looper is paused, so every asynchronous result is awaited with
 * waitFor. Each test runs on its own, and tearDown stops the server and clears the base-URL
 * property it leaves behind.
 */
package com.welvarix.live.message;

import static com.welvarix.live.KQStartTest.assertInWindow;
import static com.welvarix.live.message.KQMessageSupport.FEI;
import static com.welvarix.live.message.KQMessageSupport.LI;
import static com.welvarix.live.message.KQMessageSupport.WANG;
import static com.welvarix.live.message.KQMessageSupport.say;
import static com.welvarix.live.message.KQMessageSupport.texts;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;

import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.R;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.ui.act.KQAllMessageActivity;
import com.welvarix.live.ui.act.KQChatActivity;
import com.welvarix.live.ui.act.KQContactListActivity;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.welvarix.live.ui.act.KQMessageDetailActivity;
import com.welvarix.live.ui.act.KQNotifyMessageActivity;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;
import com.welvarix.live.ui.act.SystemMessageActivity;
import com.welvarix.live.util.KQDateUtil;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQFormatCurrentData;
import com.welvarix.live.widget.KQClearEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.BackendServer;

/**
 * Messages: the conversation tab with the home badge, a private chat, the contacts and the notices,
 * with 球迷小王 signed in and the IM logged in by the home.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQMessageTest {
    /**
     * Backend for the current test, replaced in each setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the backend and signs in the account these tests use before any activity is
        // built.
        server = KQMessageSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are process-wide, so clearing this one keeps the next test from
        // picking up the address of a server that is already stopped.
        System.clearProperty("kq.base.url");
    }

    /** The home, its IM logged in as 球迷小王. */
    private static KQHomeActivity home() {
        KQHomeActivity home = Robolectric.buildActivity(KQHomeActivity.class).setup().get();
        // The home logs into the IM asynchronously, so callers cannot send or deliver messages to
        // WANG until the IM reports WANG as its login user.
        waitFor(() -> WANG.equals(V2TIMManager.getInstance().getLoginUser()));
        return home;
    }

    /** The home's message tab once it lists n conversations. */
    private static RecyclerView conversations(KQHomeActivity home, int n) {
        // The message tab is inflated only after this click, which is why the lookup below
        // tolerates a null RecyclerView while it polls.
        home.findViewById(R.id.chat_tab).performClick();
        return waitFor(() -> {
            RecyclerView rv = home.findViewById(R.id.rv_conversation);
            // Returning null keeps waitFor polling; the list is returned only once exactly n rows
            // are laid out, so a list that overshoots n keeps the wait going.
            return rv != null && rv.getChildCount() == n ? rv : null;
        });
    }

    /**
     * Consumes the next intent Robolectric recorded as started by from, checks that it targets
     * type, and builds type from that same intent. If from started nothing, next is null and the
     * call throws; each call consumes one started intent.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void conversationsShowLastMessageAndUnreadOnTheTabAndTheBadge() {
        KQHomeActivity home = home();
        // Three messages from two senders give LI two unread and FEI one, so the home badge must
        // read 3.
        say(LI, "晚上一起看球?");
        say(LI, "老地方见");
        say(FEI, "今晚八点开播");
        TextView badge = home.findViewById(R.id.tv_chat_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
        RecyclerView rv = conversations(home, 2);
        // Newest conversation first: FEI spoke last, so FEI's row comes before LI's.
        assertEquals(List.of("主播阿飞", "篮球老李"), texts(rv, R.id.tv_nickname));
        assertEquals(List.of("今晚八点开播", "老地方见"), texts(rv, R.id.tv_content));
        // Per-row unread counts follow the same order: 1 for FEI, 2 for LI.
        assertEquals(List.of("1", "2"), texts(rv, R.id.tv_unread_count));
        assertEquals(List.of("刚刚", "刚刚"), texts(rv, R.id.tv_date_time));
    }

    @Test
    public void aPrivateChatSendsATextAndShowsTheReply() throws Exception {
        KQHomeActivity home = home();
        say(LI, "在吗");
        // Tapping the only conversation is expected to start the chat screen, which open() then
        // builds.
        conversations(home, 1).getChildAt(0).findViewById(R.id.v_item).performClick();
        KQChatActivity chat = open(home, KQChatActivity.class);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        ViewGroup lines = layout.getMessageLayout();
        waitFor(() -> lines.getChildCount() == 1);
        ViewGroup bar = (ViewGroup) layout.getTopTitleBarView();
        assertInWindow(bar);
        // The title bar's texts are collected from index 0; the second of them is the title, which
        // must be the other person's name.
        assertEquals("the chat is titled with the other's name", "篮球老李", texts(bar, 0).get(1));
        EditText input = layout.getInputLayout().getInputText();
        input.setText("在的");
        // The send control is taken as the second child of the input's parent; it must be in the
        // window for the click below to count.
        assertInWindow(((ViewGroup) input.getParent()).getChildAt(1));
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
        say(LI, "那晚上见");
        waitFor(() -> lines.getChildCount() == 3);
        // Each line reads "sender: text", with the user's own line labelled as "我".
        assertEquals(List.of("篮球老李: 在吗", "我: 在的", "篮球老李: 那晚上见"), texts(lines, 0));
        // Two pictures sent one right after the other each go out with their own upload.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // pictures holds the files written here and sent holds the data paths seen by the send
        // listener; the two are compared once both sends finish.
        List<String> pictures = new ArrayList<>(), sent = new ArrayList<>();
        // Replacing the listener records each outgoing picture's path.
        layout.setSendMessageListener(m -> sent.add(m.getDataPath()));
        for (int i = 0; i < 2; i++) {
            File file = new File(chat.getCacheDir(), "picture" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 20 x 10 PNG is enough for the picture path to have a decodable file to upload.
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(file.getPath());
            MessageInfo picture = new MessageInfo();
            picture.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            picture.setDataPath(file.getPath());
            // Both pictures are sent back to back without waiting, so each must still produce its
            // own send.
            layout.sendMessage(picture, false);
        }
        waitFor(() -> sent.size() == 2);
        // Compared as sets because the two uploads may finish in either order.
        assertEquals(new HashSet<>(pictures), new HashSet<>(sent));
        TextView badge = home.findViewById(R.id.tv_chat_count);
        // With the conversation read in the open chat, the home badge is expected to disappear.
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void contactsListFriendsAndASearchFindsOneAddedInHisLiveRoom() throws Exception {
        KQHomeActivity home = home();
        // LI becomes a friend before the contacts screen opens, so the list starts with exactly
        // one row.
        V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(LI), null);
        // Opens the message tab with no conversations yet; the friends entry used next belongs to
        // that tab.
        conversations(home, 0);
        home.findViewById(R.id.tv_friends).performClick();
        KQContactListActivity contacts = open(home, KQContactListActivity.class);
        RecyclerView rv = waitFor(() -> {
            RecyclerView r = contacts.findViewById(R.id.rv_conversation);
            return r != null && r.getChildCount() == 1 ? r : null;
        });
        assertEquals(List.of("篮球老李"), texts(rv, R.id.tv_nickname));

        // Fetches the live room 501 from the backend and parses its "live" object into the model
        // the player activity expects under "studio_info".
        KQHotLive live = new Gson().fromJson(KQTestSupport.data(server, "api/Live/getLiveInfo", "liveid=501").getAsJsonObject().get("live"), KQHotLive.class);
        KQSuperPlayerActivity room = Robolectric.buildActivity(KQSuperPlayerActivity.class,
                new Intent(contacts, KQSuperPlayerActivity.class).putExtra("studio_info", live)).setup().get();
        View add = waitFor(() -> {
            // Advances the paused main looper by 20 ms on each poll so posted and delayed work in
            // the room runs before the add-friend view is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View v = room.findViewById(R.id.cl_add_friends);
            return v != null && room.findViewById(R.id.v_add_friends).isShown() ? v : null;
        });
        // The room's welcome notice is expected in tv_content once the room has loaded.
        assertEquals("欢迎来到直播间，禁止发布广告", ((TextView) room.findViewById(R.id.tv_content)).getText().toString());
        add.performClick();
        waitFor(() -> room.findViewById(R.id.chat_layout).getVisibility() == View.VISIBLE);
        // Adding the anchor in the room must reach the contacts list that is still open, so it now
        // also shows FEI.
        waitFor(() -> texts(rv, R.id.tv_nickname).contains("主播阿飞"));
        assertInWindow(contacts.findViewById(R.id.et_search));
        ((KQClearEditText) contacts.findViewById(R.id.et_search)).setText("阿飞");
        Object list = contacts.getSupportFragmentManager().findFragmentById(R.id.fl_contact);
        // The search popup is a private field of the contact fragment, read by name; waitFor keeps
        // polling until the fragment has created it.
        PopupWindow pop = waitFor(() -> ReflectionHelpers.<PopupWindow>getField(list, "contactSearchResultPop"));
        RecyclerView found = waitFor(() -> {
            RecyclerView r = pop.getContentView().findViewById(R.id.rv_search_result);
            // Only one friend matches the query, so the search result list must settle at exactly
            // one row.
            return r.getChildCount() == 1 ? r : null;
        });
        assertEquals(List.of("主播阿飞"), texts(found, R.id.tv_nickname));
        found.getChildAt(0).findViewById(R.id.v_item).performClick();
        // Tapping a search result must start the chat screen; only the intent is checked, not the
        // chat itself.
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(KQChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** The IM ends the login (signed in elsewhere): the stored user is cleared and the login screen opens. */
    @Test
    public void aLoginEndedElsewhereSignsOutToTheLoginScreen() {
        KQHomeActivity home = home();
        // Fires the IM's forced-offline path for the logged-in user; the home must react on its
        // own.
        V2TIMManager.getInstance().standInKickOffline();
        waitFor(home::isFinishing);
        // Besides finishing the home, the forced sign-out must drop the stored token.
        assertFalse(KQMyUserInstance.getInstance().hasToken());
        assertEquals(KQLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticesListSystemAndInteractionMessagesAndOpenOne() {
        home();
        // A text from the "admin" sender to WANG is what lights the system-notice dot on the
        // all-messages screen.
        V2TIMManager.getInstance().standInDeliver("admin", WANG, null,
                V2TIMManager.getMessageManager().createTextMessage("您有新的系统消息"));
        KQAllMessageActivity all = Robolectric.buildActivity(KQAllMessageActivity.class).setup().get();
        waitFor(() -> all.findViewById(R.id.iv_system_dot).getVisibility() == View.VISIBLE);

        assertInWindow(all.findViewById(R.id.lin_system_msg));
        all.findViewById(R.id.lin_system_msg).performClick();
        SystemMessageActivity system = open(all, SystemMessageActivity.class);
        RecyclerView rv = waitFor(() -> {
            RecyclerView r = system.findViewById(R.id.rv_follow);
            // The system notice list is expected to hold two rows once the backend answers.
            return r.getChildCount() == 2 ? r : null;
        });
        assertEquals(List.of("系统维护通知", "欢迎加入"), texts(rv, R.id.tv_title));
        // Opening the system notices clears the dot on the screen that is still open behind them.
        waitFor(() -> all.findViewById(R.id.iv_system_dot).getVisibility() == View.GONE);
        rv.getChildAt(0).performClick();
        KQMessageDetailActivity detail = open(system, KQMessageDetailActivity.class);
        // The first row opens its detail, which shows the notice's full text.
        assertEquals("今晚02:00-04:00系统维护，期间直播暂停。", ((TextView) detail.findViewById(R.id.tv_msg_content)).getText().toString());

        waitFor(() -> true);
        all.findViewById(R.id.lin_active_msg).performClick();
        KQNotifyMessageActivity notices = open(all, KQNotifyMessageActivity.class);
        RecyclerView nrv = waitFor(() -> {
            RecyclerView r = notices.findViewById(R.id.cv_system_message);
            return r.getChildCount() == 2 ? r : null;
        });
        // The interaction notices list two items whose texts combine the actor and the action.
        assertEquals(List.of("篮球老李评论你的动态", "主播阿飞点赞了你的动态"), texts(nrv, R.id.tv_msg));
        // With rows present, the empty placeholder must stay hidden.
        assertEquals(View.GONE, notices.findViewById(R.id.rl_nothing).getVisibility());
    }

    @Test
    public void unreadCountsLeaveOutBroadcastsCapAt99AndHideNamelessSenders() {
        KQHomeActivity home = home();
        // A message from the "broadcast" sender is delivered first; it must not count toward any
        // unread badge nor create a conversation row.
        V2TIMManager.getInstance().standInDeliver("broadcast", WANG, null,
                V2TIMManager.getMessageManager().createTextMessage("世界杯竞猜开始了"));
        say(LI, "一");
        say(LI, "二");
        RecyclerView rv = conversations(home, 1);
        assertEquals(List.of("篮球老李"), texts(rv, R.id.tv_nickname));
        TextView badge = home.findViewById(R.id.tv_chat_count);
        // Only LI's two messages count, so the badge shows 2.
        assertEquals("2", badge.getText().toString());

        // One hundred messages from FEI push the total unread to 102.
        for (int i = 0; i < 100; i++) {
            say(FEI, "第" + i + "条");
        }
        // Above 99 the badge shows "99+" rather than the exact count.
        waitFor(() -> "99+".equals(badge.getText().toString()));
        // FEI's row, now the newest, is capped at "99+" too, while LI's row keeps its exact count
        // of 2.
        waitFor(() -> texts(rv, R.id.tv_unread_count).equals(List.of("99+", "2")));
    }

    @Test
    public void timeLabelsGrowFromJustNowToMinutesHoursAndDates() {
        // getTimeRange3 takes seconds, unlike allTimeToString2 below, which takes milliseconds.
        long now = System.currentTimeMillis() / 1000;
        // 10 seconds ago is "just now".
        assertEquals("刚刚", KQFormatCurrentData.getTimeRange3(now - 10));
        // 305 seconds, just past five minutes, is reported as five minutes ago.
        assertEquals("5分钟前", KQFormatCurrentData.getTimeRange3(now - 5 * 60 - 5));
        // 45 minutes falls in the half-hour bucket rather than an exact minute count.
        assertEquals("半小时前", KQFormatCurrentData.getTimeRange3(now - 45 * 60));
        // 3 hours and 5 seconds is reported in whole hours.
        assertEquals("3小时前", KQFormatCurrentData.getTimeRange3(now - 3 * 3600 - 5));
        // 400 days back is always in an earlier year, so the label must switch to a full date.
        long lastYear = now - 400L * 24 * 3600;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lastYear * 1000)),
                KQFormatCurrentData.getTimeRange3(lastYear));
        // allTimeToString2 formats the same instant without the year.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(lastYear * 1000)), KQDateUtil.allTimeToString2(lastYear * 1000));
    }

    @Test
    public void emptyListsShowNoRowsAndTheirPlaceholders() throws Exception {
        KQHomeActivity home = home();
        // With no messages the tab lists no rows and the badge below is gone.
        assertEquals(0, conversations(home, 0).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.tv_chat_count).getVisibility());

        V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(LI), null);
        home.findViewById(R.id.tv_friends).performClick();
        KQContactListActivity contacts = open(home, KQContactListActivity.class);
        waitFor(() -> ((RecyclerView) contacts.findViewById(R.id.rv_conversation)).getChildCount() == 1);
        ((KQClearEditText) contacts.findViewById(R.id.et_search)).setText("足球");
        Object list = contacts.getSupportFragmentManager().findFragmentById(R.id.fl_contact);
        // The popup is read at once after setText, without waiting, so the fragment must build it
        // synchronously.
        View pop = ReflectionHelpers.<PopupWindow>getField(list, "contactSearchResultPop").getContentView();
        // A query that matches no friend shows the empty text with zero result rows.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_search_empty).getVisibility());
        assertEquals(0, ((RecyclerView) pop.findViewById(R.id.rv_search_result)).getChildCount());

        // Switches to another account, whose interaction notices come back empty.
        KQTestSupport.signIn(server, "13900139000", "abc12345");
        KQNotifyMessageActivity notices = Robolectric.buildActivity(KQNotifyMessageActivity.class).setup().get();
        View nothing = notices.findViewById(R.id.rl_nothing);
        // The placeholder is hidden first, so the wait below only passes if loadData itself shows
        // it again.
        nothing.setVisibility(View.GONE);
        ReflectionHelpers.callInstanceMethod(notices, "loadData");
        waitFor(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.cv_system_message)).getChildCount());
    }
}
