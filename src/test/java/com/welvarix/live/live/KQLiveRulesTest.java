/*
 * Drives the live room against a freshly started backend in each test to check three sets of
 * rules: the gift panel's balance and send path, the red packet manager's countdown and
 * repeat-draw outcome, and who may manage and mute. Each test signs a user in, opens the room
 * activity and clicks its views. It then idles the paused main looper through waitFor until the
 * expected view, toast or dialog appears, and checks the backend's own record of gold or bans.
 */
package com.welvarix.live.live;

import static com.welvarix.live.live.KQLiveSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.welvarix.live.R;
import com.welvarix.live.dialog.ChatGiftDialogFragment;
import com.welvarix.live.dialog.KQRedpacketOpenDialog;
import com.welvarix.live.dialog.KQRedpacketResultDialog;
import com.welvarix.live.dialog.KQUserInfoDialog;
import com.welvarix.live.model.entity.KQRedPacketMsg;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQRedPacketManager;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The rules the room rests on: gift count and balance, red packet countdown and draw results, managing and muting. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQLiveRulesTest {
    /**
     * Started anew before each test and stopped after it, so gold and bans set by one test never
     * reach the next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that no base URL outlives this test's server.
        System.clearProperty("kq.base.url");
    }

    /** Nothing is sent without a picked gift; an empty count sends one; the balance shown is the one the send left. */
    @Test
    public void giftNeedsAPickAndAnEmptyCountSendsOne() throws Exception {
        KQUserRegist me = wang(server);
        KQSuperPlayerActivity room = openRoom(server, me).get();
        // The gift button opens the panel as a fragment, which is found by its tag only once the
        // looper has run the transaction.
        room.findViewById(R.id.chat_gitf_iv).performClick();
        ChatGiftDialogFragment panel = waitFor(() -> (ChatGiftDialogFragment) room.getSupportFragmentManager().findFragmentByTag("ChatGiftDialogFragment"));
        View view = waitFor(panel::getView);
        // The panel shows the user's seeded 500 gold before any send.
        assertEquals("500", ((TextView) view.findViewById(R.id.tv_gift_coin)).getText().toString());
        view.findViewById(R.id.tv_gift_send).performClick();
        // With no gift picked, the send only shows a toast, and the backend still holds 500 gold,
        // so nothing was spent.
        waitFor(() -> "请选择礼物".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, gold(server, me));
        // Picking the item makes the empty count field mean one gift: 500 minus one gift of 100
        // leaves 400, both in the panel and in the backend.
        waitFor(() -> KQLiveRoomTest.giftItem(view, 0, 1)).findViewById(R.id.radioButton).performClick();
        view.findViewById(R.id.tv_gift_send).performClick();
        waitFor(() -> ((TextView) view.findViewById(R.id.tv_gift_coin)).getText().toString().equals("400"));
        assertEquals(400, gold(server, me));
    }

    /** A packet counts down to create time + duration (only with the anchor room on); a second draw fails and says so. */
    @Test
    public void redPacketCountdownAndDrawResults() throws Exception {
        KQRedPacketMsg msg = new KQRedPacketMsg();
        long now = System.currentTimeMillis() / 1000;
        // Created 10 s ago with 60 s to run, the packet ends 50 s from now, so at most 50000 ms
        // remain; the 45000 lower bound leaves room for time passing between steps.
        msg.setCreate_time_stamp(now - 10);
        msg.setDuration_seconds(60);
        KQRedPacketManager.getInstance().setRedPacketMsg(msg);
        assertFalse(KQRedPacketManager.getInstance().isExpire());
        long left = KQRedPacketManager.getInstance().getLeftms();
        assertTrue(left > 45000 && left <= 50000);
        // With the anchor room switched off, the packet counts as expired at once and has no time
        // left, whatever its times.
        KQMyUserInstance.getInstance().getUserConfig().getConfig().setSwitch_anchorroom("0");
        assertTrue(KQRedPacketManager.getInstance().isExpire());
        assertEquals(0, KQRedPacketManager.getInstance().getLeftms());
        // Switched back on so the next check rests on time alone: created 100 s ago plus 60 s
        // means it ended 40 s ago.
        KQMyUserInstance.getInstance().getUserConfig().getConfig().setSwitch_anchorroom("1");
        msg.setCreate_time_stamp(now - 100);
        assertTrue(KQRedPacketManager.getInstance().isExpire());

        KQUserRegist me = wang(server);
        // The first draw of order 9001 goes straight to the backend, so the draw made in the room
        // is a second one.
        post(server, "api/luckymoney/drawPackage", "orderid=9001", me);
        KQSuperPlayerActivity room = openRoom(server, me).get();
        // Waits for the room's own draw button to be hidden before a draw is opened by hand.
        waitFor(() -> room.findViewById(R.id.iv_draw_redpacket).getVisibility() == View.GONE);
        KQRedpacketResultDialog first = drawInRoom(room, "9001");
        // A repeat draw shows the missed-packet text, and gold reads 520: the seeded 500 plus 20
        // from the first draw, with nothing added by the second.
        assertEquals("与红包擦肩而过", ((TextView) first.requireView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals(520, gold(server, me));
    }

    /** The packet as the room's open dialog draws it, and the result dialog that follows. */
    private static KQRedpacketResultDialog drawInRoom(KQSuperPlayerActivity room, String orderId) {
        // Only the order id, the anchor id and an empty sender are set; the packet goes into the
        // manager before the dialog is shown, because the dialog is given only the room.
        KQRedPacketMsg packet = new KQRedPacketMsg();
        packet.setOrderid(orderId);
        packet.setAnchoid(ANCHOR_ID);
        packet.setSender(new com.welvarix.live.model.entity.KQUser());
        KQRedPacketManager.getInstance().setRedPacketMsg(packet);
        new KQRedpacketOpenDialog(room).show(room.getSupportFragmentManager());
        KQRedpacketOpenDialog open = waitFor(() -> (KQRedpacketOpenDialog) room.getSupportFragmentManager().findFragmentByTag("KQRedpacketOpenDialog"));
        // Clicking open starts the draw, and the result dialog is then looked up by its tag.
        waitFor(open::getView).findViewById(R.id.iv_open).performClick();
        KQRedpacketResultDialog result = waitFor(() -> (KQRedpacketResultDialog) room.getSupportFragmentManager().findFragmentByTag("KQRedpacketResultDialog"));
        waitFor(result::getView);
        return result;
    }

    /** Only a manager gets the manage button and the mute button on a card; the anchor cannot be muted; a lifted mute leaves the list. */
    @Test
    public void managerAndMuteRules() throws Exception {
        KQUserRegist li = login(server, LI, "abc12345");
        KQSuperPlayerActivity liRoom = openRoom(server, li).get();
        // The LI user sees an online count of 10 once the room has loaded, yet gets no manage
        // button because he does not manage this room.
        waitFor(() -> ((TextView) liRoom.findViewById(R.id.tv_online_num)).getText().toString().equals("在线 10"));
        assertEquals(View.GONE, liRoom.findViewById(R.id.talk_manager).getVisibility());
        // Finished before the manager's room opens, so the later lookups do not run against this
        // activity.
        liRoom.finish();

        KQUserRegist me = wang(server);
        // Wang mutes user 10002 first, so the muted list opened later has one row.
        post(server, "api/live/banUser", "anchorid=" + ANCHOR_ID + "&userid=10002&type=1", me);
        KQSuperPlayerActivity room = openRoom(server, me).get();
        View manage = room.findViewById(R.id.talk_manager);
        waitFor(() -> manage.getVisibility() == View.VISIBLE);
        // A room chat line from the anchor arrives on the group named LIVEROOM_ plus the anchor
        // id, giving a chat row whose sender is the anchor.
        V2TIMManager.getInstance().standInDeliver(ANCHOR_ID, null, "LIVEROOM_" + ANCHOR_ID, V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"Action\":\"RoomMessage\",\"Data\":{\"chat\":{\"nick_name\":\"主播阿飞\",\"message\":\"欢迎大家\","
                        + "\"sender\":{\"id\":\"" + ANCHOR_ID + "\",\"nick_name\":\"主播阿飞\"}}}}").getBytes(StandardCharsets.UTF_8)));
        // Row 0 is taken only once it shows the greeting, then clicked to open that sender's card.
        waitFor(() -> {
            View row = item(room.findViewById(R.id.chat_list_view), 0);
            return row != null && texts(row).contains("欢迎大家") ? row : null;
        }).performClick();
        Dialog card = waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQUserInfoDialog ? ShadowDialog.getLatestDialog() : null);
        card.findViewById(R.id.tv_user_ban).performClick();
        // Muting from the anchor's card is refused with this toast.
        waitFor(() -> "不能禁言主播或房管".equals(ShadowToast.getTextOfLatestToast()));

        manage.performClick();
        // The muted list is the first dialog shown after the card.
        Dialog muted = waitFor(() -> ShadowDialog.getLatestDialog() != card ? ShadowDialog.getLatestDialog() : null);
        // Polls until the dialog's list has a first row that names the user muted above.
        View row = waitFor(() -> {
            View list = findList(muted.getWindow().getDecorView());
            View first = list == null ? null : item(list, 0);
            return first != null && texts(first).contains("篮球老李") ? first : null;
        });
        row.findViewById(R.id.iv_cancel).performClick();
        // Lifting the mute empties the list, so its empty view shows and the backend's banned list
        // has no entries.
        waitFor(() -> muted.getWindow().getDecorView().findViewById(R.id.rl_nothing).getVisibility() == View.VISIBLE);
        assertEquals(0, post(server, "api/live/getBannedUserList", "anchorid=" + ANCHOR_ID, me).getAsJsonArray().size());
    }

    /**
     * Depth-first search that returns the first RecyclerView under v, or null when there is none.
     */
    private static View findList(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
