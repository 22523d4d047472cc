/*
 * Runs the score tab end to end from the home activity against the local backend. It covers
 * sports, league tabs and result days, the 竞彩 filter, following from the list, the followed list
 * and its management page, search with history and hot races, and the match page with its web
 * tabs. score() builds the home and stores it in home, which later tests need to read the next
 * activity started. sport, page and rows chain the lookups: the sub-tab for a sport button, the
 * score page named by a league inside it, then its rows. tearDown resets the filter LiveData
 * singleton, which outlives each test.
 */
package com.welvarix.live.score;

import static com.welvarix.live.KQStartTest.assertInWindow;
import static com.welvarix.live.score.KQScoreSupport.clickRow;
import static com.welvarix.live.score.KQScoreSupport.follows;
import static com.welvarix.live.score.KQScoreSupport.fragment;
import static com.welvarix.live.score.KQScoreSupport.ids;
import static com.welvarix.live.score.KQScoreSupport.page;
import static com.welvarix.live.score.KQScoreSupport.rows;
import static com.welvarix.live.score.KQScoreSupport.text;
import static com.welvarix.live.KQTestSupport.settle;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvarix.live.R;
import com.welvarix.live.livedata.KQScoreFilterLiveData;
import com.welvarix.live.model.entity.KQLeagueMatchBean;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.model.entity.KQRaceBean;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQMatchInfoActivity;
import com.welvarix.live.ui.act.KQMatchManageActivity;
import com.welvarix.live.ui.act.KQSearchScoreActivity;
import com.welvarix.live.ui.fragment.KQFllowFragment;
import com.welvarix.live.ui.fragment.KQHomeCalendarFragment;
import com.welvarix.live.ui.fragment.KQHomeScoreFragment;
import com.welvarix.live.ui.fragment.KQHomeScoreSubFragment;
import com.welvarix.live.ui.fragment.KQScoreFragment;
import com.welvarix.live.ui.fragment.KQWebFragment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.backend.BackendServer;

/**
 * The score tab's jobs from the home: matches by sport, state and day, the league tabs, following,
 * the search and the match page with its tabs, against the backend stand-in's seed matches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQScoreTest {
    /** The sub-tab types (KQHomeScoreSubFragment's "type" argument). */
    static final int FOOTBALL = 1, BASKETBALL = 2, MATCH_RESULT = 3;
    private BackendServer server;
    /**
     * Set only by score(), so a test must call score() before it reads shadowOf(home).
     */
    private KQHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = KQScoreSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // The 竞彩 filter is held in a process-wide singleton. Setting it back to 0 after each test
        // keeps a tap in one test from filtering the lists of the next.
        KQScoreFilterLiveData.getInstance().getIsFc().setValue("0");
    }

    private KQHomeScoreFragment score() {
        home = Robolectric.buildActivity(KQHomeActivity.class).setup().get();
        // Waits until the score fragment is added and has a view, since the home adds it after
        // setup.
        return waitFor(() -> fragment(home.getSupportFragmentManager(), KQHomeScoreFragment.class, f -> f.getView() != null));
    }

    /** Checks the sport button and returns its sub-tab once it is shown. */
    static KQHomeScoreSubFragment sport(KQHomeScoreFragment score, int button, int type) {
        // The wait matches both the type argument and visibility, so a hidden sub-tab in the same
        // manager is never returned.
        score.requireView().findViewById(button).performClick();
        return waitFor(() -> fragment(score.getChildFragmentManager(), KQHomeScoreSubFragment.class,
                f -> f.requireArguments().getInt("type") == type && f.isVisible()));
    }

    /** The football 全部 page, scrolled down so that the filter bar shows. */
    static KQScoreFragment footballWithFilterBar(KQHomeScoreFragment score) {
        // Waits for rows before scrolling, because scrolling an empty list moves nothing. The 300
        // px scroll must then bring the ll_search bar into view.
        KQScoreFragment football = waitFor(() -> page(sport(score, R.id.btn_football, FOOTBALL), "全部"));
        rows(football.requireView(), R.id.rv_score);
        ((RecyclerView) football.requireView().findViewById(R.id.rv_score)).scrollBy(0, 300);
        waitFor(() -> score.requireView().findViewById(R.id.ll_search).isShown());
        return football;
    }

    static Set<String> shown(KQScoreFragment page) {
        // Sorted set of row ids, so that comparisons ignore order and repeats; the lottery test
        // uses a List where a repeat must fail.
        return new TreeSet<>(ids(rows(page.requireView(), R.id.rv_score)));
    }

    static Set<String> set(String... ids) {
        return new TreeSet<>(List.of(ids));
    }

    static void titles(View v, List<TextView> out) {
        // Collects every TextView under v depth-first in child order, nested ones included.
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) titles(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void footballAndBasketballByStateAndByDayFromTheCalendar() {
        KQHomeScoreFragment score = score();
        Set<String> football = shown(waitFor(() -> page(sport(score, R.id.btn_football, FOOTBALL), "全部")));
        assertTrue(football.containsAll(set("2001", "2002", "2003", "2004", "2010")));
        // The football 全部 list holds only football matches that are not finished: 2005 is
        // finished, and 3001 is a basketball match.
        assertFalse("finished and basketball matches stay out", football.contains("2005") || football.contains("3001"));
        Set<String> basketball = shown(waitFor(() -> page(sport(score, R.id.btn_basketball, BASKETBALL), "全部")));
        assertTrue(basketball.containsAll(set("3001", "3002", "3006")));
        assertFalse(basketball.contains("3003") || basketball.contains("2001"));

        KQHomeScoreSubFragment results = sport(score, R.id.btn_match_result, MATCH_RESULT);
        KQScoreFragment all = waitFor(() -> page(results, "全部"));
        // The results 全部 page shows the finished matches of both sports, and only those.
        assertEquals(set("2005", "3003"), shown(all));

        results.requireView().findViewById(R.id.ll_calendar).performClick();
        KQHomeCalendarFragment calendar = waitFor(() -> fragment(results.getChildFragmentManager(), KQHomeCalendarFragment.class, f -> f.getView() != null));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // When yesterday falls in the previous month, as on the 1st, the calendar first goes back
        // one month with ‹.
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            text(calendar.requireView(), "‹").performClick();
        }
        // A day cell reads the day of month, a line break and its match count, e.g. 3场 for three
        // matches. Tapping yesterday must load 2006, 2007 and 3004 into the same results page.
        waitFor(() -> text(calendar.requireView(), yesterday.getDayOfMonth() + "\n3场")).performClick();
        waitFor(() -> set("2006", "2007", "3004").equals(shown(all)) ? true : null);
    }

    /** 竞彩 keeps the lottery matches; a list page made after the filter tap loads its first page once. */
    @Test
    public void lotteryFilterAndAPageMadeAfterItListsEachMatchOnce() {
        KQHomeScoreFragment score = score();
        KQScoreFragment football = footballWithFilterBar(score);
        // Taps 竞彩 in the filter bar and waits for the football list to narrow to the lottery
        // matches 2001 and 2003.
        score.requireView().findViewById(R.id.ll_fc).performClick();
        waitFor(() -> set("2001", "2003").equals(shown(football)) ? true : null);

        // The basketball page is made after the filter tap. After settle(), its rows are compared
        // as a List, so the check fails if 3001 is listed twice.
        KQScoreFragment basketball = waitFor(() -> page(sport(score, R.id.btn_basketball, BASKETBALL), "全部"));
        rows(basketball.requireView(), R.id.rv_score);
        settle();
        assertEquals(List.of("3001"), ids(rows(basketball.requireView(), R.id.rv_score)));
    }

    @Test
    public void leagueTabsFilterTheList() {
        KQHomeScoreSubFragment football = sport(score(), R.id.btn_football, FOOTBALL);
        ((View) waitFor(() -> text(football.requireView().findViewById(R.id.magic_indicator), "英超")).getParent()).performClick();
        assertEquals(1, ((ViewPager) football.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        List<KQMatchList> rows = rows(waitFor(() -> page(football, "英超")).requireView(), R.id.rv_score);
        assertTrue(ids(rows).containsAll(List.of("2001", "2003", "2010")));
        // Every row on the league page must carry that league's short name, not just the three ids
        // checked above.
        for (KQMatchList m : rows) {
            assertEquals("英超", m.getMatchevent().getShort_name_zh());
        }
    }

    @Test
    public void followAndUnfollowAMatchAndSeeTheFollowedOnes() throws Exception {
        // Signs in before the home is built, so the follow tap on the list goes out as this user.
        KQUserRegist user = KQScoreSupport.login(server);
        KQHomeScoreFragment score = score();
        KQScoreFragment all = waitFor(() -> page(sport(score, R.id.btn_football, FOOTBALL), "全部"));
        // Finds the row by id once and reuses the index later, so the test relies on 2003 staying
        // at that position.
        int row = ids(rows(all.requireView(), R.id.rv_score)).indexOf("2003");
        clickRow(all.requireView(), R.id.rv_score, row, R.id.iv_attend);
        // The row's attented value must turn to 1 once the follow request returns, and the backend
        // must agree.
        waitFor(() -> "1".equals(KQScoreSupport.<KQMatchList>rows(all.requireView(), R.id.rv_score).get(row).getAttented()) ? true : null);
        assertTrue(follows(server, user, "2003"));

        score.requireView().findViewById(R.id.btn_follow).performClick();
        KQFllowFragment followed = waitFor(() -> fragment(score.getChildFragmentManager(), KQFllowFragment.class, f -> f.getView() != null));
        assertEquals(List.of("2003"), ids(rows(followed.requireView(), R.id.rv_fllow_match)));
        TextView time = ((RecyclerView) followed.requireView().findViewById(R.id.rv_fllow_match)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_match_time);
        // The row's time must begin with today's month and day in MM-dd form, followed by a space.
        assertTrue("a match today shows today's date", time.getText().toString().startsWith(new SimpleDateFormat("MM-dd ").format(new Date())));
        assertInWindow(followed.requireView().findViewById(R.id.tv_match_more));
        followed.requireView().findViewById(R.id.tv_match_more).performClick();
        // The more link starts KQMatchManageActivity. It is built from that intent so that its
        // football page can be checked for the same single match.
        KQMatchManageActivity manage = Robolectric.buildActivity(KQMatchManageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        KQMatchManageActivity.SportPage footballPage = waitFor(() -> fragment(manage.getSupportFragmentManager(), KQMatchManageActivity.SportPage.class, f -> f.getView() != null));
        assertEquals(List.of("2003"), ids(rows(footballPage.requireView(), R.id.rv_fllow_match)));
        // Tapping the followed mark in the followed list unfollows 2003. The backend must then
        // report it as not followed, and the home list's row must go back to 0.
        clickRow(followed.requireView(), R.id.rv_fllow_match, 0, R.id.tv_attented);
        waitFor(() -> {
            try {
                // follows throws a checked exception, which the lambda cannot pass on, so any
                // failure is rethrown as an AssertionError.
                return follows(server, user, "2003") ? null : true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> "0".equals(KQScoreSupport.<KQMatchList>rows(all.requireView(), R.id.rv_score).get(row).getAttented()) ? true : null);
    }

    @Test
    public void searchScoresByTextWithHistoryAndHotRaces() {
        KQHomeScoreFragment score = score();
        // The search entry sits in the filter bar, which shows only after the list has scrolled.
        footballWithFilterBar(score);
        assertInWindow(score.requireView().findViewById(R.id.ll_search));
        score.requireView().findViewById(R.id.ll_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        KQSearchScoreActivity search = Robolectric.buildActivity(KQSearchScoreActivity.class, next).setup().get();
        View all = search.getMSearchAllScoreFragment().requireView();
        List<String> hot = new ArrayList<>();
        for (KQRaceBean race : KQScoreSupport.<KQRaceBean>rows(all, R.id.rv_hot_match)) hot.add(race.getName());
        // Hot races arrive in backend order and mix leagues and teams.
        assertEquals(List.of("英超", "西甲", "NBA", "曼城", "湖人", "CBA"), hot);

        EditText field = search.findViewById(R.id.et_search);
        field.setText("曼城");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A single 曼城 search fills every section. The coming matches are 2001 and 2010 and the
        // finished one is 2005, the team row shows the full name, and the league section stays
        // hidden. The per-kind fragments must hold the same rows.
        assertEquals(set("2001", "2010"), new TreeSet<>(ids(rows(all, R.id.rv_match))));
        assertEquals(List.of("2005"), ids(rows(all, R.id.rv_finish_match)));
        assertEquals("曼彻斯特城", KQScoreSupport.<KQLeagueMatchBean.DataBean>rows(all, R.id.rv_team).get(0).getNameZh());
        assertEquals(View.GONE, all.findViewById(R.id.lin_league_match).getVisibility());
        assertEquals(set("2001", "2010"), new TreeSet<>(ids(rows(search.getMSearchMatchScoreFragment().requireView(), R.id.rv_follow))));
        assertEquals(List.of("2005"), ids(rows(search.getMSearchFinishedMatchFragment().requireView(), R.id.rv_follow)));
        assertEquals(List.of("曼城"), rows(all, R.id.rv_history));
        assertEquals("the first keyword shows the history", View.VISIBLE, all.findViewById(R.id.ll_history).getVisibility());

        // Tapping the first hot race puts its name in the field and runs a league search, whose
        // first row must carry event id 82.
        clickRow(all, R.id.rv_hot_match, 0, R.id.tv_name);
        assertEquals("英超", field.getText().toString());
        waitFor(() -> KQScoreSupport.<KQLeagueMatchBean.DataBean>rows(search.getMLeagueMatchFragment().requireView(), R.id.rv_follow)
                .get(0).getEventId() == 82 ? true : null);
        // The history holds one entry per search, newest first.
        assertEquals(List.of("英超", "曼城"), rows(all, R.id.rv_history));
    }

    @Test
    public void openAMatchPageFromTheListAndMoveThroughItsTabs() throws Exception {
        // Signs in so that the match page's follow tap reaches the backend as a user.
        KQScoreSupport.login(server);
        KQHomeScoreFragment score = score();
        KQScoreFragment all = waitFor(() -> page(sport(score, R.id.btn_football, FOOTBALL), "全部"));
        // Finds the row of 2001 by id and clicks the row itself (child 0), which starts the match
        // page.
        clickRow(all.requireView(), R.id.rv_score, ids(rows(all.requireView(), R.id.rv_score)).indexOf("2001"), 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        KQMatchInfoActivity match = Robolectric.buildActivity(KQMatchInfoActivity.class, next).setup().get();
        waitFor(() -> "1 - 0".equals(((TextView) match.findViewById(R.id.score_tv)).getText().toString()) ? true : null);
        assertEquals("曼城", ((TextView) match.findViewById(R.id.hometeam_tv)).getText().toString());
        match.findViewById(R.id.attent_iv).performClick();
        // The follow on the match page must reach the home list. The row is found again by id,
        // because its position may differ from the earlier lookup.
        waitFor(() -> "1".equals(KQScoreSupport.<KQMatchList>rows(all.requireView(), R.id.rv_score).get(ids(rows(all.requireView(), R.id.rv_score)).indexOf("2001")).getAttented()) ? true : null);

        ViewPager pager = match.findViewById(R.id.viewPager);
        List<TextView> tabs = new ArrayList<>();
        titles(match.findViewById(R.id.magic_indicator), tabs);
        // The indicator must hold exactly one TextView per pager page.
        assertEquals(pager.getAdapter().getCount(), tabs.size());
        Set<String> pages = new TreeSet<>();
        // Walks the tabs from last to first. Each tab must lie inside the window, and tapping it
        // must move the pager to its index.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            assertInWindow(tabs.get(i));
            tabs.get(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            if (((FragmentPagerAdapter) pager.getAdapter()).getItem(i) instanceof KQWebFragment) {
                KQWebFragment page = (KQWebFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
                // Takes the WebView as the first child of ll_root and yields null, which keeps the
                // poll going, until the fragment has a view.
                pages.add(waitFor(() -> page.getView() == null ? null
                        : shadowOf((WebView) ((LinearLayout) page.requireView().findViewById(R.id.ll_root)).getChildAt(0)).getLastLoadedUrl()));
            }
        }
        // Four web tabs are expected. Each URL is mobile/ plus a section name, the match id and
        // sp_source=1.
        String site = server.baseUrl() + "mobile/";
        assertEquals(set(site + "analysis/2001?sp_source=1", site + "happening/2001?sp_source=1", site + "index/2001?sp_source=1",
                site + "lineup/2001?sp_source=1"), pages);
        for (String url : pages) {
            // Fetches each URL directly with java.net.http and checks that the served HTML carries
            // the league, teams and score line.
            String html = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(url, html.contains("英超 曼城 1-0 利物浦"));
        }
    }
}
