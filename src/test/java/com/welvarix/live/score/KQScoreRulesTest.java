/*
 * Drives the score pages under Robolectric, with the main looper paused, against a local backend.
 * Each test builds an activity, polls with waitFor until the view or the backend reaches the
 * expected state, then asserts on text, list rows or the backend's follow state. setUp starts the
 * server with the search history cleared, so the history test starts empty, and tearDown stops it.
 * matchPage fetches one match from the backend and hands it to the match page as an intent extra,
 * the way a list row would.
 */
package com.welvarix.live.score;

import static com.welvarix.live.KQStartTest.assertInWindow;
import static com.welvarix.live.score.KQScoreSupport.clickRow;
import static com.welvarix.live.score.KQScoreSupport.follows;
import static com.welvarix.live.score.KQScoreSupport.fragment;
import static com.welvarix.live.score.KQScoreSupport.ids;
import static com.welvarix.live.score.KQScoreSupport.page;
import static com.welvarix.live.KQTestSupport.data;
import static com.welvarix.live.score.KQScoreSupport.rows;
import static com.welvarix.live.score.KQScoreSupport.text;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.liteav.demo.SuperPlayerModel;
import com.welvarix.live.R;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.model.entity.KQSearchTimeBean;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQMatchInfoActivity;
import com.welvarix.live.ui.act.KQSearchScoreActivity;
import com.welvarix.live.ui.fragment.KQHomeScoreFragment;
import com.welvarix.live.ui.fragment.KQHomeScoreSubFragment;
import com.welvarix.live.ui.fragment.KQScoreFragment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.BackendServer;

/**
 * The rules under the score jobs: the match header's clock and score per sport and state, the
 * match page's follow toggle, the result days of a league, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQScoreRulesTest {
    /**
     * Started fresh before each test and stopped after it, and every helper call passes it, so all
     * requests go to this run's backend.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = KQScoreSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The match page for a match as the backend lists it to the signed-in user (or a guest). */
    private KQMatchInfoActivity matchPage(String sport, String id, KQUserRegist user) throws Exception {
        // Asks the backend for the match and parses the JSON into the same entity a list row
        // carries. The uid and token are appended only for a signed-in user, so a null user gets
        // the guest's copy of the match.
        KQMatchList match = new Gson().fromJson(data(server, "api/" + sport + "/getMatchInfo", "matchid=" + id
                + (user == null ? "" : "&uid=" + user.getId() + "&token=" + user.getToken())), KQMatchList.class);
        // The page reads the room id and the match from these two extras; the room id is built as
        // matchroom_ followed by the match id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQMatchInfoActivity.class)
                .putExtra("matchroomID", "matchroom_" + id).putExtra("KQMatchList", match);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait below.
        KQMatchInfoActivity page = Robolectric.buildActivity(KQMatchInfoActivity.class, intent).setup().get();
        // The page counts as loaded once the score view has any text. The ternary turns false into
        // null so that the poll goes on until that text appears.
        waitFor(() -> ((TextView) page.findViewById(R.id.score_tv)).getText().length() > 0 ? true : null);
        return page;
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    private static String shown(KQMatchInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void matchHeaderShowsClockScoreAndQuartersPerSportAndState() throws Exception {
        // Basketball 3001 puts the quarter and its clock in the start time view and lists four
        // quarter scores separated by bars, with unplayed quarters as 0-0. The total must match
        // the quarter sums: 28+24 = 52 for home and 25+23 = 48 for away. The title reads league,
        // home team, VS, then the away team.
        KQMatchInfoActivity basketball = matchPage("basketball", "3001", null);
        assertEquals("第二节 05:12", shown(basketball, R.id.start_time_tv));
        assertEquals("28-25 | 24-23 | 0-0 | 0-0", shown(basketball, R.id.match_score_per_quarter));
        assertEquals("52 - 48", shown(basketball, R.id.score_tv));
        assertEquals("NBA 洛杉矶湖人VS金州勇士", shown(basketball, R.id.tv_title_match));
        // text() searches the whole tab strip, so null means that no tab on a basketball page
        // reads 阵容.
        assertNull("the lineup tab is football's", text(basketball.findViewById(R.id.magic_indicator), "阵容"));

        // Football matches 2005 and 2004 check the state label: the finished match shows 完场 with
        // its final score, and the scheduled one shows 未开赛.
        KQMatchInfoActivity finished = matchPage("football", "2005", null);
        assertEquals("完场", shown(finished, R.id.match_time_tv));
        assertEquals("3 - 1", shown(finished, R.id.score_tv));
        KQMatchInfoActivity scheduled = matchPage("football", "2004", null);
        assertEquals("未开赛", shown(scheduled, R.id.match_time_tv));
    }

    @Test
    public void matchPageFollowButtonStartsFromTheListedStateAndToggles() throws Exception {
        KQUserRegist user = KQScoreSupport.login(server);
        // Type 1 follows match 2003 on the backend for this user before the page opens. The page
        // therefore starts followed, and its first tap must unfollow.
        data(server, "api/football/attentMatch", "matchid=2003&type=1&uid=" + user.getId() + "&token=" + user.getToken());
        KQMatchInfoActivity page = matchPage("football", "2003", user);
        page.findViewById(R.id.attent_iv).performClick();
        // getAttentedType turning to 0 shows that the tap toggled the page's own state, and the
        // backend check that follows confirms the server agrees.
        waitFor(() -> "0".equals(page.getAttentedType()) ? true : null);
        assertTrue("a followed match is unfollowed first", !follows(server, user, "2003"));
        // Advances the real clock and the paused looper's clock by the same span before the second
        // tap, so code timed by either clock sees that time pass.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.findViewById(R.id.attent_iv).performClick();
        waitFor(() -> "1".equals(page.getAttentedType()) ? true : null);
        assertTrue(follows(server, user, "2003"));
    }

    /** A page opened from a copy without the follow flag takes the server's, so its first tap unfollows. */
    @Test
    public void matchPageTakesTheFollowStateFromTheServer() throws Exception {
        // The match is followed on the backend, but the page gets the guest's copy of it. A follow
        // state of 1 can therefore only come from the page's own request to the server.
        KQUserRegist user = KQScoreSupport.login(server);
        data(server, "api/football/attentMatch", "matchid=2003&type=1&uid=" + user.getId() + "&token=" + user.getToken());
        KQMatchInfoActivity page = matchPage("football", "2003", null);
        waitFor(() -> "1".equals(page.getAttentedType()) ? true : null);
    }

    /** A match with videos offers 视频直播; once it plays, the quality button opens the quality list, and a pick plays that stream. */
    @Test
    public void aMatchWithVideosOffersTheLiveVideoAndItsQualityList() throws Exception {
        // Basketball 3001 is listed with videos, so the animation entry reads 视频直播 and must lie
        // inside the window before it is tapped.
        KQMatchInfoActivity page = matchPage("basketball", "3001", null);
        TextView entry = page.findViewById(R.id.live_animation_tv);
        assertEquals("视频直播", entry.getText().toString());
        assertInWindow(entry);
        entry.performClick();
        // With the looper paused, the work the click posts runs only when idle() drains it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView quality = page.findViewById(R.id.tv_video_hls);
        assertEquals("高清", quality.getText().toString());
        assertInWindow(quality);
        // The same clock advance as in the follow test, here before the quality tap.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        quality.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the quality tap, the quality list view must be laid out inside the window.
        assertInWindow(page.findViewById(R.id.v_vodHLSView));
        ((RadioButton) page.findViewById(R.id.rb_qhd)).setChecked(true);
        // Checking the rb_qhd button picks a stream. The label then reads 中文, and the player's
        // model, read by reflection from the private field model, must point at the cnhd playlist
        // of match 3001.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中文", quality.getText().toString());
        SuperPlayerModel playing = ReflectionHelpers.getField(page, "model");
        assertTrue(playing.url, playing.url.endsWith("/video/3001/cnhd.m3u8"));
    }

    @Test
    public void leagueResultsOfferOnlyPastDaysWithResultsAndLoadThePickedDay() {
        // Builds the home and waits for the score tab fragment to have a view. It then switches to
        // the results sub-tab and taps the parent of the 英超 title, which is the clickable tab.
        KQHomeActivity home = Robolectric.buildActivity(KQHomeActivity.class).setup().get();
        KQHomeScoreFragment score = waitFor(() -> fragment(home.getSupportFragmentManager(), KQHomeScoreFragment.class, f -> f.getView() != null));
        KQHomeScoreSubFragment results = KQScoreTest.sport(score, R.id.btn_match_result, KQScoreTest.MATCH_RESULT);
        ((View) waitFor(() -> text(results.requireView().findViewById(R.id.magic_indicator), "英超")).getParent()).performClick();
        KQScoreFragment premier = waitFor(() -> page(results, "英超"));
        List<String> days = new ArrayList<>();
        // The league's date strip must list exactly two days ago and today, in that order. Only
        // past days that hold results appear, so the day between them is absent.
        List<KQSearchTimeBean> strip = rows(premier.requireView(), R.id.rv_time);
        for (KQSearchTimeBean day : strip) days.add(day.getUpTime());
        assertEquals(List.of(LocalDate.now().minusDays(2).toString(), LocalDate.now().toString()), days);
        // Index 1 is today, the latest day, which opens selected and loads match 2005.
        assertTrue("the latest day is picked", strip.get(1).isSelected());
        waitFor(() -> List.of("2005").equals(ids(rows(premier.requireView(), R.id.rv_score))) ? true : null);

        // Child id 0 clicks row 0 itself, which picks the earlier day, and the list must switch to
        // that day's match 2008.
        clickRow(premier.requireView(), R.id.rv_time, 0, 0);
        waitFor(() -> List.of("2008").equals(ids(rows(premier.requireView(), R.id.rv_score))) ? true : null);
    }

    @Test
    public void searchHistoryKeepsFiveDistinctKeywordsNewestFirst() {
        KQSearchScoreActivity search = Robolectric.buildActivity(KQSearchScoreActivity.class).setup().get();
        View all = search.getMSearchAllScoreFragment().requireView();
        EditText field = search.findViewById(R.id.et_search);
        // Traces the history through seven searches. 曼城 gives [曼城], then 湖人 gives [湖人, 曼城], and
        // the repeated 曼城 moves to the front as [曼城, 湖人] rather than being added again. a, b and c
        // follow, and then d pushes the oldest entry, 湖人, out of the five kept.
        for (String word : new String[]{"曼城", "湖人", "曼城", "a", "b", "c", "d"}) {
            field.setText(word);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(List.of("d", "c", "b", "a", "曼城"), rows(all, R.id.rv_history));

        // An empty search shows a prompt toast and leaves the history unchanged; idle() lets the
        // toast post before it is read.
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("d", "c", "b", "a", "曼城"), rows(all, R.id.rv_history));

        // Tapping the name in the last row, 曼城, fills the field and moves that keyword to the
        // front.
        clickRow(all, R.id.rv_history, 4, R.id.tv_name);
        assertEquals("曼城", field.getText().toString());
        assertEquals(List.of("曼城", "d", "c", "b", "a"), rows(all, R.id.rv_history));
        all.findViewById(R.id.tv_clear).performClick();
        // The wait polls the adapter count directly, because rows() keeps waiting until a list has
        // rows and would never return for an emptied history.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) all.findViewById(R.id.rv_history)).getAdapter().getItemCount() == 0 ? true : null);
    }
}
