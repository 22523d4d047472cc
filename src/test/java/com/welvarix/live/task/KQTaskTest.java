/*
 * Runs end-to-end gold flows through the app's real screens: sign-in with a make-up, a task award,
 * exchanging a mall good, unlocking an expert plan and staking on a quiz. Clicks drive each flow.
 * A screen that gets started is picked up from the launching activity's shadow and built from that
 * captured intent. The test then waits for the dialog, toast, label or list count that marks the
 * step as done. After each step, gold is read back from the server, so the figures chain from
 * wang's starting 500.
 */
package com.welvarix.live.task;

import static com.welvarix.live.KQStartTest.assertInWindow;
import static com.welvarix.live.task.KQTaskSupport.dialog;
import static com.welvarix.live.task.KQTaskSupport.gold;
import static com.welvarix.live.task.KQTaskSupport.pause;
import static com.welvarix.live.task.KQTaskSupport.row;
import static com.welvarix.live.task.KQTaskSupport.text;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.R;
import com.welvarix.live.dialog.KQQuizActivityRuleDialog;
import com.welvarix.live.dialog.KQQuizSubmitDialog;
import com.welvarix.live.dialog.KQSignDialog;
import com.welvarix.live.dialog.KQSignFixDialog;
import com.welvarix.live.dialog.KQTaskSuccessDialog;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.dialog.KQExchangeResultDialog;
import com.welvarix.live.ui.act.KQAccountBillsActivity;
import com.welvarix.live.ui.act.KQExchangeRecordActivity;
import com.welvarix.live.ui.act.KQGoodDetailActivity;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQMallActivity;
import com.welvarix.live.ui.act.KQMatchInfoActivity;
import com.welvarix.live.ui.act.KQSchemeBuyActivity;
import com.welvarix.live.ui.fragment.KQQuizFragment;
import com.welvarix.live.ui.fragment.KQSchemeFragment;
import com.welvarix.live.ui.act.KQTaskCenterActivity;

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

import stub.backend.BackendServer;

/**
 * Tasks, sign-in, the points mall, expert plans and quizzes, run through the app's screens against
 * the backend stand-in; gold is the signed-in user's stored gold.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQTaskTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = KQTestSupport.start();
    }

    @After
    public void tearDown() {
        KQTaskSupport.stop(server);
    }

    /** The user missed yesterday: makes it up (100 gold), signs today (day 4: 80), claims a watch task stage (20). */
    @Test
    public void signInFixAMissedDayAndClaimATaskAward() throws Exception {
        // wang starts at 500 gold, with a streak of 2 and yesterday missed.
        KQUserRegist me = KQTaskSupport.wang(server);
        KQHomeActivity home = Robolectric.buildActivity(KQHomeActivity.class).setup().get();
        // The sign entry sits on the "my" tab, so that tab is opened first and the entry is
        // awaited until it exists.
        home.findViewById(R.id.my_tab).performClick();
        FragmentManager fm = home.getSupportFragmentManager();
        waitFor(() -> home.<View>findViewById(R.id.lin_sign)).performClick();
        KQSignDialog sign = waitFor(() -> dialog(fm, KQSignDialog.class));
        View days = sign.getView();
        assertEquals("2", text(days, R.id.tv_continue_date));
        // Row 2 is the missed day, and it is open to make-up.
        View missed = row(days.findViewById(R.id.rv_date), 2);
        assertEquals("可补签", text(missed, R.id.tv_status));
        missed.findViewById(R.id.lin_item).performClick();
        waitFor(() -> dialog(fm, KQSignFixDialog.class)).getView().findViewById(R.id.tv_sure).performClick();
        KQTaskSuccessDialog fixed = waitFor(() -> dialog(fm, KQTaskSuccessDialog.class));
        assertEquals("消耗了100金币", text(fixed.getView(), R.id.tv_message));
        fixed.getView().findViewById(R.id.tv_sure).performClick();
        // The make-up costs 100: 500 - 100 = 400.
        assertEquals(400, gold(server, me));

        // Without this wait, the next click on lin_sign would land inside the 1 s guard and be
        // ignored.
        pause();
        home.findViewById(R.id.lin_sign).performClick();
        KQSignDialog today = waitFor(() -> dialog(fm, KQSignDialog.class));
        // Making up the missed day joined the runs, so the streak now reads 3; signing today is
        // day 4, worth 80, giving 400 + 80 = 480.
        assertEquals("3", text(today.getView(), R.id.tv_continue_date));
        today.getView().findViewById(R.id.btn_sign).performClick();
        KQTaskSuccessDialog signed = waitFor(() -> dialog(fm, KQTaskSuccessDialog.class));
        assertEquals("获得80金币", text(signed.getView(), R.id.tv_message));
        assertEquals(480, gold(server, me));

        KQTaskCenterActivity tasks = Robolectric.buildActivity(KQTaskCenterActivity.class).setup().get();
        waitFor(() -> text(tasks.getWindow().getDecorView(), R.id.tv_coin).equals("金币：480"));
        // The watch task stands at 420 of 600, and its reached stage can be claimed.
        assertEquals("420/600", text(tasks.getWindow().getDecorView(), R.id.tv_progress));
        assertInWindow(tasks.findViewById(R.id.iv_watch_state));
        tasks.findViewById(R.id.iv_watch_state).performClick();
        KQTaskSuccessDialog award = waitFor(() -> dialog(tasks.getSupportFragmentManager(), KQTaskSuccessDialog.class));
        assertEquals("获得20金币", text(award.getView(), R.id.tv_message));
        // The claim disables the button, and 480 + 20 = 500.
        waitFor(() -> !tasks.findViewById(R.id.iv_watch_state).isEnabled());
        assertEquals(500, gold(server, me));
    }

    /** Exchanges the 300-gold cup from the mall; the record and the bill show it. */
    @Test
    public void exchangeAGoodThenSeeTheRecordAndTheBill() throws Exception {
        KQUserRegist me = KQTaskSupport.wang(server);
        KQMallActivity mall = Robolectric.buildActivity(KQMallActivity.class).setup().get();
        // The mall shows the stored 500 straight away, before any wait.
        assertEquals("500", text(mall.getWindow().getDecorView(), R.id.tv_coin));
        RecyclerView goods = mall.findViewById(R.id.rv_good);
        // Three goods are on the first page; the cup at position 0 costs 300.
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        View cup = row(goods, 0);
        assertEquals("300金币", text(cup, R.id.tv_price));
        cup.performClick();
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // from the mall's shadow and built by hand.
        Intent open = shadowOf(mall).getNextStartedActivity();
        KQGoodDetailActivity detail = Robolectric.buildActivity(KQGoodDetailActivity.class, open).setup().get();
        assertEquals("球队主题水杯", text(detail.getWindow().getDecorView(), R.id.tv_name));
        detail.findViewById(R.id.tv_exchange).performClick();
        // A successful exchange shows the result dialog, naming the kind of the good.
        KQExchangeResultDialog done = waitFor(() -> dialog(detail.getSupportFragmentManager(), KQExchangeResultDialog.class));
        assertEquals("实物", text(done.getView(), R.id.tv_name));
        done.getView().findViewById(R.id.tv_sure).performClick();
        // Runs the work posted by the confirm, which includes starting the record screen that is
        // read just below; 500 - 300 = 200.
        KQTestSupport.idle();
        assertEquals(200, gold(server, me));

        Intent records = shadowOf(detail).getNextStartedActivity();
        assertEquals(KQExchangeRecordActivity.class.getName(), records.getComponent().getClassName());
        KQExchangeRecordActivity record = Robolectric.buildActivity(KQExchangeRecordActivity.class, records).setup().get();
        RecyclerView orders = record.findViewById(R.id.rv_record);
        // The record holds the one order, at the full 300 and still under review.
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
        View order = row(orders, 0);
        assertEquals("总价：300金币", text(order, R.id.tv_price));
        assertEquals("审核中", text(order, R.id.tv_state));

        KQAccountBillsActivity bills = Robolectric.buildActivity(KQAccountBillsActivity.class).setup().get();
        // The bills list may be built late, so the poll returns null until the view, its adapter
        // and all three entries exist.
        RecyclerView list = waitFor(() -> {
            RecyclerView rv = bills.findViewById(R.id.rv_bill);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3 ? rv : null;
        });
        // Row 0 holds the exchange just made, and row 1 holds a 20-gold credit.
        View last = row(list, 0);
        assertEquals("-300金币", text(last, R.id.tv_money));
        assertEquals("兑换", text(last, R.id.tv_type));
        assertEquals("+20金币", text(row(list, 1), R.id.tv_money));
    }

    /** From the match's plan tab the user opens a plan and unlocks it for 100 gold; the pick and reason then show. */
    @Test
    public void unlockAnExpertPlanFromAMatchWithGold() throws Exception {
        KQUserRegist me = KQTaskSupport.wang(server);
        // This plan is reached through the match page's plan tab, not by id.
        KQSchemeBuyActivity plan = openPlan(me);
        // Before unlocking, the match-ready panel is shown and the pick panel is hidden.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rl_match_ready).getVisibility());
        assertEquals("100", text(plan.getWindow().getDecorView(), R.id.tv_coin_num));
        RecyclerView recent = plan.findViewById(R.id.rv);
        // Four recent results are listed, and the first is marked red.
        assertEquals(4, recent.getAdapter().getItemCount());
        assertEquals("红", text(row(recent, 0), R.id.tv_color));
        assertEquals(View.GONE, plan.findViewById(R.id.rl_home_sign).getVisibility());
        // Unlocking costs 100: 500 - 100 = 400. The content and pick panels then replace the ready
        // panel.
        confirmUnlock(plan);
        waitFor(() -> plan.findViewById(R.id.wv_content).getVisibility() == View.VISIBLE);
        assertEquals("购买成功,专家方案已解锁.请查看!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rl_home_sign).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.rl_match_ready).getVisibility());
        assertEquals(400, gold(server, me));
    }

    /** A user without enough gold is refused: the plan stays locked and nothing is taken. */
    @Test
    public void unlockRefusedWhenGoldIsShort() throws Exception {
        KQUserRegist me = KQTaskSupport.newcomer(server);
        KQSchemeBuyActivity plan = openPlan(me);
        confirmUnlock(plan);
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // With 0 gold the content stays hidden and nothing is taken.
        assertEquals(View.GONE, plan.findViewById(R.id.wv_content).getVisibility());
        assertEquals(0, gold(server, me));
    }

    private KQSchemeBuyActivity openPlan(KQUserRegist me) throws Exception {
        // Match 2003 is fetched and passed to the page as the KQMatchList extra.
        KQMatchList match = new Gson().fromJson(KQTestSupport.data(server, "api/football/getMatchInfo", KQTaskSupport.as(me, "matchid=2003")), KQMatchList.class);
        KQMatchInfoActivity page = Robolectric.buildActivity(KQMatchInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KQMatchInfoActivity.class).putExtra("KQMatchList", match)).setup().get();
        // The plan-tab fragment and its view appear only after a delay, so both are polled for.
        KQSchemeFragment schemes = waitFor(() -> page.getSchemeFragment() != null && page.getSchemeFragment().getView() != null ? page.getSchemeFragment() : null);
        RecyclerView plans = schemes.getView().findViewById(R.id.rv);
        waitFor(() -> plans.getAdapter().getItemCount() == 2);
        View first = row(plans, 0);
        assertEquals("英超焦点：阿森纳主场不败", text(first, R.id.tv_title));
        first.performClick();
        // The plan screen is built from the captured intent, and the title wait holds until its
        // data has loaded.
        Intent open = shadowOf(page).getNextStartedActivity();
        KQSchemeBuyActivity plan = Robolectric.buildActivity(KQSchemeBuyActivity.class, open).setup().get();
        waitFor(() -> text(plan.getWindow().getDecorView(), R.id.tv_match_title).equals("英超焦点：阿森纳主场不败"));
        return plan;
    }

    private static void confirmUnlock(KQSchemeBuyActivity plan) {
        // The pay button opens a plain Dialog, not a fragment, so after idling the test fetches it
        // as the latest dialog and confirms through its own button.
        plan.findViewById(R.id.rl_pay_for).performClick();
        KQTestSupport.idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_common_confirm).performClick();
    }

    /** On the match's quiz tab the user stakes 200 gold on the home side; the row then shows the vote, closed to more. */
    @Test
    public void answerAQuizAndSeeTheVote() throws Exception {
        KQUserRegist me = KQTaskSupport.wang(server);
        KQQuizFragment quizzes = openQuizzes(me);
        RecyclerView list = quizzes.getView().findViewById(R.id.rv_home);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the header; its rules dialog is opened and closed before any vote is cast.
        assertEquals("本场比赛竞猜", text(row(list, 0), R.id.tv_status));
        row(list, 0).findViewById(R.id.iv_activty_rule).performClick();
        waitFor(() -> dialog(quizzes.getChildFragmentManager(), KQQuizActivityRuleDialog.class)).getView().findViewById(R.id.tv_rule_close).performClick();
        View quiz = row(list, 1);
        assertEquals("阿森纳胜", text(quiz, R.id.rb_home));
        ((RadioButton) quiz.findViewById(R.id.rb_home)).setChecked(true);
        KQQuizSubmitDialog stake = waitFor(() -> dialog(quizzes.getChildFragmentManager(), KQQuizSubmitDialog.class));
        Dialog window = stake.getDialog();
        // The hint states the 20 minimum. rb_min is a preset stake; with it, finish sends 200, as
        // the balance 500 - 200 = 300 shows.
        assertEquals("最少竞猜金币≥20", ((EditText) window.findViewById(R.id.et_price)).getHint().toString());
        assertInWindow(window.findViewById(R.id.rb_min));
        ((RadioButton) window.findViewById(R.id.rb_min)).setChecked(true);
        window.findViewById(R.id.tv_finish).performClick();
        // Once the vote is cast, both side buttons of the row are disabled; the row is looked up
        // again on each poll.
        waitFor(() -> !row(list, 1).findViewById(R.id.rb_home).isEnabled());
        assertFalse(row(list, 1).findViewById(R.id.rb_away).isEnabled());
        assertEquals(300, gold(server, me));
    }

    private KQQuizFragment openQuizzes(KQUserRegist me) throws Exception {
        KQMatchList match = new Gson().fromJson(KQTestSupport.data(server, "api/football/getMatchInfo", KQTaskSupport.as(me, "matchid=2003")), KQMatchList.class);
        KQMatchInfoActivity page = Robolectric.buildActivity(KQMatchInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KQMatchInfoActivity.class).putExtra("KQMatchList", match)).setup().get();
        // Polls the page's fragments until a quiz fragment whose view exists appears.
        return waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof KQQuizFragment && f.getView() != null) return (KQQuizFragment) f;
            }
            return null;
        });
    }
}
