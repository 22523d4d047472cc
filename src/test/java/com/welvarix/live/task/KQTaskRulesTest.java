/*
 * Drives the task screens and dialogs under Robolectric against a server started fresh for each
 * test, checking gold rules through both the UI and direct API calls. Each test signs a seeded or
 * new user in through KQTaskSupport, acts on a view, waits for the resulting dialog, toast or
 * label, and then reads the user's gold back from the server. Checking the balance this way ties
 * what the screen claims to what was actually stored. The looper is paused, so posted main-thread
 * work does not run on its own, which is why every click is followed by a wait before its outcome
 * is read.
 */
package com.welvarix.live.task;

import static com.welvarix.live.task.KQTaskSupport.as;
import static com.welvarix.live.KQTestSupport.data;
import static com.welvarix.live.task.KQTaskSupport.dialog;
import static com.welvarix.live.KQTestSupport.envelope;
import static com.welvarix.live.task.KQTaskSupport.gold;
import static com.welvarix.live.task.KQTaskSupport.row;
import static com.welvarix.live.task.KQTaskSupport.text;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.R;
import com.welvarix.live.dialog.KQCoinShortDialog;
import com.welvarix.live.dialog.KQQuizSubmitDialog;
import com.welvarix.live.dialog.KQSignDialog;
import com.welvarix.live.dialog.KQSignFixDialog;
import com.welvarix.live.dialog.KQTaskSuccessDialog;
import com.welvarix.live.model.entity.KQGood;
import com.welvarix.live.model.entity.KQTaskInfo;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQGoodDetailActivity;
import com.welvarix.live.ui.act.KQSchemeBuyActivity;
import com.welvarix.live.ui.act.KQTaskCenterActivity;
import com.welvarix.live.ui.fragment.KQQuizFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The rules the task jobs rest on: sign-in days and make-up, task awards, the gold balance and countdowns. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQTaskRulesTest {
    /**
     * A new server per test; tearDown stops it and also clears the base-url property and the app's
     * in-memory user, so nothing from one test reaches the next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = KQTestSupport.start();
    }

    @After
    public void tearDown() {
        KQTaskSupport.stop(server);
    }

    /**
     * A make-up the gold cannot pay is refused with the coin-short notice; skipping it signs today
     * as day 1 of a new run; a second sign-in and a make-up with no missed day are refused.
     */
    @Test
    public void signInDaysAndMakeUp() throws Exception {
        KQUserRegist me = KQTaskSupport.wang(server);
        // Two orders placed straight through the API spend wang's gold down to the 50 the first
        // block asserts, which is too little for the make-up.
        data(server, "api/newshop/order", as(me, "good_id=1&exc_number=1"));
        data(server, "api/newshop/order", as(me, "good_id=2&exc_number=1"));
        FragmentManager fm = showSign(me);
        KQSignDialog sign = dialog(fm, KQSignDialog.class);
        RecyclerView days = sign.getView().findViewById(R.id.rv_date);
        assertEquals("已签到", text(row(days, 1), R.id.tv_status));
        assertEquals("未签到", text(row(days, 3), R.id.tv_status));
        // Row 2 is the missed day; clicking it opens the make-up dialog, and its confirm button
        // tries to pay for that day.
        row(days, 2).findViewById(R.id.lin_item).performClick();
        waitFor(() -> dialog(fm, KQSignFixDialog.class)).getView().findViewById(R.id.tv_sure).performClick();
        KQCoinShortDialog shortOfGold = waitFor(() -> dialog(fm, KQCoinShortDialog.class));
        assertEquals("您当前金币不足补签金额，再去看看其他任务赚取金币吧！", text(shortOfGold.getView(), R.id.tv_common_message));
        // The refused make-up leaves the balance untouched at 50.
        assertEquals(50, gold(server, me));

        // Each showSign fetches task info anew and builds a new screen and dialog, so this second
        // attempt starts from the server's current state.
        FragmentManager again = showSign(me);
        row(dialog(again, KQSignDialog.class).getView().findViewById(R.id.rv_date), 2).findViewById(R.id.lin_item).performClick();
        // Cancelling the make-up signs today instead, which is credited with 50 gold: 50 + 50 =
        // 100.
        waitFor(() -> dialog(again, KQSignFixDialog.class)).getView().findViewById(R.id.tv_cancel).performClick();
        assertEquals("获得50金币", text(waitFor(() -> dialog(again, KQTaskSuccessDialog.class)).getView(), R.id.tv_message));
        assertEquals(100, gold(server, me));

        // The dialog is re-fetched after that sign-in; the streak reads 1 because the missed day
        // broke the run, and the sign button is disabled.
        KQSignDialog today = dialog(showSign(me), KQSignDialog.class);
        assertEquals("1", text(today.getView(), R.id.tv_continue_date));
        assertFalse(today.getView().findViewById(R.id.btn_sign).isEnabled());
        RecyclerView signed = today.getView().findViewById(R.id.rv_date);
        // In the new run the first row is today, now signed, and the next row is still unsigned.
        assertEquals("已签到", text(row(signed, 0), R.id.tv_status));
        assertEquals("未签到", text(row(signed, 1), R.id.tv_status));
        // Direct API calls check the server's refusals without the UI: recheckin=0 is a second
        // sign-in today, and recheckin=1 is a make-up when the broken run leaves no missed day.
        assertEquals("今天已签到", envelope(server, "api/task/checkin", as(me, "recheckin=0")).get("msg").getAsString());
        assertEquals("没有可补签的日期", envelope(server, "api/task/checkin", as(me, "recheckin=1")).get("msg").getAsString());
    }

    /**
     * A task with several reached stages claims them all at once; one with nothing to claim sends
     * the user off to do it; a done task is disabled; more than reached is refused.
     */
    @Test
    public void taskAwards() throws Exception {
        KQUserRegist me = KQTaskSupport.wang(server);
        // Task center for wang, who starts with 500 gold; the wait holds until the coin label
        // shows the fetched balance.
        KQTaskCenterActivity tasks = Robolectric.buildActivity(KQTaskCenterActivity.class).setup().get();
        waitFor(() -> text(tasks.getWindow().getDecorView(), R.id.tv_coin).equals("金币：500"));
        // The share task is already done, so its state button is disabled.
        assertFalse(tasks.findViewById(R.id.iv_share_message).isEnabled());
        // The comment task has reached stages, and one click claims them all; the dialog reports
        // 20 in total, giving 500 + 20 = 520.
        tasks.findViewById(R.id.iv_comment_state).performClick();
        KQTaskSuccessDialog award = waitFor(() -> dialog(tasks.getSupportFragmentManager(), KQTaskSuccessDialog.class));
        assertEquals("获得20金币", text(award.getView(), R.id.tv_message));
        assertEquals(520, gold(server, me));
        // Even amount=1 is refused afterwards, because every reached stage has been claimed.
        assertEquals("没有可领取的奖励", envelope(server, "api/task/getSendCommentAward", as(me, "amount=1")).get("msg").getAsString());

        // Waits out the double-tap guard, so this next click is not swallowed.
        KQTaskSupport.pause();
        // The gift task has nothing to claim, so the click finishes this screen to send the user
        // off to do it, and no gold changes.
        tasks.findViewById(R.id.iv_gift_state).performClick();
        assertTrue(tasks.isFinishing());
        assertEquals(520, gold(server, me));
    }

    /** Gold decides: an off-shelf good cannot be ordered, a stake under the minimum is not sent, short gold brings the coin-short notice. */
    @Test
    public void goldBalanceRules() throws Exception {
        // newcomer has 0 gold, so every paid action below must fail.
        KQUserRegist me = KQTaskSupport.newcomer(server);
        // The good at index 2 of the first page is the off-shelf one, and it is handed to the
        // detail screen as the "good" extra.
        KQGood ball = new Gson().fromJson(data(server, "api/newshop/getGoodList", as(me, "page=1&size=10")).getAsJsonArray().get(2), KQGood.class);
        KQGoodDetailActivity offShelf = Robolectric.buildActivity(KQGoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KQGoodDetailActivity.class).putExtra("good", ball)).setup().get();
        // For an off-shelf good the exchange button is disabled whatever the balance.
        assertFalse(offShelf.findViewById(R.id.tv_exchange).isEnabled());
        // The cup at index 0 costs 300 gold, which is more than the newcomer's 0.
        KQGood cup = new Gson().fromJson(data(server, "api/newshop/getGoodList", as(me, "page=1&size=10")).getAsJsonArray().get(0), KQGood.class);
        KQGoodDetailActivity detail = Robolectric.buildActivity(KQGoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KQGoodDetailActivity.class).putExtra("good", cup)).setup().get();
        detail.findViewById(R.id.tv_exchange).performClick();
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves no order behind.
        assertEquals(0, data(server, "api/newshop/getOrderList", as(me, "page=1")).getAsJsonArray().size());

        // Quiz fragment for match 2003, hosted on its own; its home list holds a header row and
        // one quiz row, hence the count of 2.
        KQQuizFragment quizzes = KQTestSupport.host(KQQuizFragment.Companion.newInstance("1", "2003", "2003"));
        RecyclerView list = quizzes.getView().findViewById(R.id.rv_home);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((RadioButton) row(list, 1).findViewById(R.id.rb_away)).setChecked(true);
        // Checking a side opens the stake dialog in the fragment's child manager rather than the
        // activity's.
        KQQuizSubmitDialog stake = waitFor(() -> dialog(quizzes.getChildFragmentManager(), KQQuizSubmitDialog.class));
        ((EditText) stake.getDialog().findViewById(R.id.et_price)).setText("10");
        // 10 is below the minimum of 20, so the stake is refused with a toast and is not sent.
        stake.getDialog().findViewById(R.id.tv_finish).performClick();
        waitFor(() -> "最少竞猜金币20".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) stake.getDialog().findViewById(R.id.et_price)).setText("20");
        // 20 passes the minimum check, and the 0 balance then brings the coin-short notice
        // instead.
        stake.getDialog().findViewById(R.id.tv_finish).performClick();
        KQCoinShortDialog shortOfGold = waitFor(() -> dialog(quizzes.getChildFragmentManager(), KQCoinShortDialog.class));
        assertEquals("您当前金币不足，再去看看其他任务赚取金币吧！", text(shortOfGold.getView(), R.id.tv_common_message));
    }

    /**
     * The plan's pay countdown runs to kick-off in hh:mm:ss (hours not wrapped at a day); a quiz
     * closes 15 minutes after kick-off: the live match's row shows the score with its buttons off and
     * the backend refuses a vote.
     */
    @Test
    public void countdowns() throws Exception {
        KQUserRegist me = KQTaskSupport.wang(server);
        // Plan 501 is opened directly by id; the price label reading 100 shows that its data has
        // loaded.
        KQSchemeBuyActivity plan = Robolectric.buildActivity(KQSchemeBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KQSchemeBuyActivity.class).putExtra("plan_id", "501")).setup().get();
        waitFor(() -> text(plan.getWindow().getDecorView(), R.id.tv_coin_num).equals("100"));
        // Two seconds of looper time let the countdown tick, so its labels hold a live value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View screen = plan.getWindow().getDecorView();
        // Seconds to kick-off are the match time in epoch seconds minus now. The shown labels are
        // turned back into seconds, so 01:02:03 gives 3600 + 120 + 3 = 3723. A drift of up to 5 s
        // is allowed for the time the steps take.
        long left = data(server, "api/football/getMatchInfo", "matchid=2003").getAsJsonObject().get("time").getAsLong() - System.currentTimeMillis() / 1000;
        long shown = Long.parseLong(text(screen, R.id.tv_hh)) * 3600 + Long.parseLong(text(screen, R.id.tv_mm)) * 60 + Long.parseLong(text(screen, R.id.tv_ss));
        assertTrue(shown + " of " + left, Math.abs(shown - left) <= 5);
        // This is 100 h 1 min 5 s in milliseconds. The hours label must read 100 rather than 100
        // mod 24 = 4.
        plan.getCountDownUtil().setSecond2(100L * 3600 * 1000 + 65 * 1000);
        assertEquals("100:01:05", text(screen, R.id.tv_hh) + ":" + text(screen, R.id.tv_mm) + ":" + text(screen, R.id.tv_ss));

        KQQuizFragment quizzes = KQTestSupport.host(KQQuizFragment.Companion.newInstance("1", "2003", "2003"));
        RecyclerView others = quizzes.getView().findViewById(R.id.rv_other);
        // The other-matches list has three rows; row 2 is the match that is live past its quiz
        // close.
        waitFor(() -> others.getAdapter().getItemCount() == 3);
        View live = row(others, 2);
        assertEquals("曼城胜", text(live, R.id.rb_home));
        // The live row shows its score and has voting disabled, while row 1 keeps its score
        // hidden.
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_score).getVisibility());
        assertFalse(live.findViewById(R.id.rb_home).isEnabled());
        assertEquals(View.GONE, row(others, 1).findViewById(R.id.rl_score).getVisibility());
        // Quiz 904 is closed, so a direct vote comes back with the closing message.
        assertEquals("竞猜已截止", envelope(server, "api/racequiz/voteQuiz", as(me, "quiz_id=904&amount=50&vote_item=home")).get("msg").getAsString());
    }

    /** The sign-in dialog of the user's current task info, shown on a plain screen. */
    private FragmentManager showSign(KQUserRegist me) throws Exception {
        // An empty form still carries uid and token, because as() always adds them.
        KQTaskInfo info = new Gson().fromJson(data(server, "api/task/getTaskInfo", as(me, "")), KQTaskInfo.class);
        // A bare AppCompatActivity hosts the dialog, so no other screen fragments sit in its
        // manager.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KQSignDialog.newInstance(info).show(screen.getSupportFragmentManager());
        FragmentManager fm = screen.getSupportFragmentManager();
        // Waits until the dialog is actually showing before callers look it up.
        waitFor(() -> dialog(fm, KQSignDialog.class));
        return fm;
    }
}
