/*
 * Exercises the news screens under Robolectric against the backend seeded by KQNewsSupport.
 * Covered are the home tab's web page, the news fragment's category pager and lists, the detail
 * activity with its related items, and the comment dialog's send rules. Fragments are hosted alone
 * through host, lists are awaited with items, and row forces a layout so view holders exist before
 * rows are tapped. Each tap that opens a screen is checked through the started intent, which then
 * builds the next activity.
 */
package com.welvarix.live.news;

import static com.welvarix.live.KQTestSupport.host;
import static com.welvarix.live.news.KQNewsSupport.items;
import static com.welvarix.live.KQTestSupport.settle;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.welvarix.live.R;
import com.welvarix.live.dialog.KQNewsCommentDialog;
import com.welvarix.live.model.entity.KQNews;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQNewsDetailActivity;
import com.welvarix.live.ui.fragment.KQNewsFragment;
import com.welvarix.live.ui.fragment.KQNewsMultipleFragment;
import com.welvarix.live.ui.fragment.KQNewsSubFragment;
import com.welvarix.live.ui.fragment.KQWebFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** News: the home's news tab (a web page), the news tabs and lists, the detail with its related news, the comment input. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KQNewsTest {
    /**
     * Replaced in setUp for every test, so each test gets a fresh backend and a signed-out start.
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

    @Test
    public void newsTabListsACategoryAndOpensAnItemWithRelatedNews() throws Exception {
        // Signed in, so a news row opens the detail instead of the login toast the visitor test
        // expects.
        support.login();
        KQHomeActivity home = Robolectric.buildActivity(KQHomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab).performClick();
        // The web fragment is taken from the home's fragments once its view exists.
        KQWebFragment tab = waitFor(() -> (KQWebFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KQWebFragment && f.getView() != null).findFirst().orElse(null));
        // The tab loads the backend base URL followed by database?sp_source=1.
        assertEquals(support.server.baseUrl() + "database?sp_source=1", shadowOf(tab.getWebview()).getLastLoadedUrl());

        KQNewsFragment news = host(new KQNewsFragment());
        // The pager is awaited until its adapter is set, since the categories come from the
        // backend.
        ViewPager pager = waitFor(() -> {
            ViewPager p = news.getView().findViewById(R.id.viewPager);
            return p.getAdapter() != null ? p : null;
        });
        // Three pages: page 0 is the all tab and the categories follow, so page 1 is 足球.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("足球", pager.getAdapter().getPageTitle(1).toString());
        // Child fragment index 1 is taken as the football list, matching pager page 1.
        KQNewsSubFragment football = (KQNewsSubFragment) news.getChildFragmentManager().getFragments().get(1);
        items(football.getView(), R.id.rv_news, 3);
        row(football.getView(), 0).performClick();
        Intent open = shadowOf(football.getActivity()).getNextStartedActivity();
        assertEquals(KQNewsDetailActivity.class.getName(), open.getComponent().getClassName());

        KQNewsDetailActivity detail = Robolectric.buildActivity(KQNewsDetailActivity.class, open).setup().get();
        // The related list needs at least 2 items; the exact count is checked on the next line.
        RecyclerView.Adapter<?> related = items(detail.findViewById(android.R.id.content), R.id.rv_related, 2);
        assertEquals(2, related.getItemCount());
        assertEquals("英超第15轮：曼城客场逆转取胜", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void allTabArrowPicksItsCategoryAVisitorCannotOpenNewsAndAMissingItemKeepsWhatWasPassed() {
        KQNewsFragment news = host(new KQNewsFragment());
        ViewPager pager = waitFor(() -> {
            ViewPager p = news.getView().findViewById(R.id.viewPager);
            return p.getAdapter() != null ? p : null;
        });
        KQNewsMultipleFragment all = (KQNewsMultipleFragment) news.getChildFragmentManager().getFragments().get(0);
        items(all.getView(), R.id.rv_news, 2);
        // The arrow on block 1 moves the pager to page 2, one past the block's index because page
        // 0 is the all tab.
        row(all.getView(), 1).findViewById(R.id.tv_arrow).performClick();
        assertEquals("the second block's arrow opens the second category tab", 2, pager.getCurrentItem());

        KQNewsSubFragment basketball = (KQNewsSubFragment) news.getChildFragmentManager().getFragments().get(2);
        items(basketball.getView(), R.id.rv_news, 2);
        row(basketball.getView(), 0).performClick();
        // Not signed in, so the tap only shows the login toast.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(basketball.getActivity()).getNextStartedActivity();
        // Either nothing was started, or something other than the detail was.
        assertTrue(next == null || !KQNewsDetailActivity.class.getName().equals(next.getComponent().getClassName()));

        // An id the backend has no item for: the detail keeps the title and body passed in, and
        // the related list stays empty.
        KQNews gone = new Gson().fromJson("{\"id\": \"999\", \"fr\": \"football\", \"title\": \"已删除的资讯\", \"body\": \"<p>第1段 #红 100%</p>\"}", KQNews.class);
        Intent open = new Intent().putExtra("news", gone);
        KQNewsDetailActivity detail = Robolectric.buildActivity(KQNewsDetailActivity.class, open).setup().get();
        settle();
        assertEquals("已删除的资讯", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_related)).getAdapter().getItemCount());
        String body = shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        // The body's #, % and markup must reach loadDataWithBaseURL unchanged.
        assertTrue("a body without a date is shown whole: " + body, body.contains("<p>第1段 #红 100%</p>"));
    }

    @Test
    public void commentDialogSendsTheTextWithoutTheReplyTagAndDropsTheTagWhenItIsCut() throws Exception {
        support.login();
        KQNews item = new Gson().fromJson("{\"id\": \"501\", \"fr\": \"football\"}", KQNews.class);
        KQNewsDetailActivity detail = Robolectric.buildActivity(KQNewsDetailActivity.class, new Intent().putExtra("news", item)).setup().get();
        detail.findViewById(R.id.tv_comment).performClick();
        KQNewsCommentDialog plain = waitFor(() -> (KQNewsCommentDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KQNewsCommentDialog && f.getView() != null).findFirst().orElse(null));
        List<String> sent = new ArrayList<>();
        // Each send is recorded as content|userId|nickName, so one list shows both the order and
        // the fields of every send.
        plain.setOnResultListener((content, userId, nickName) -> sent.add(content + "|" + userId + "|" + nickName));
        EditText input = plain.getView().findViewById(R.id.et_input);
        View send = plain.getView().findViewById(R.id.tv_send);
        // Whitespace-only text keeps send disabled.
        input.setText("   ");
        assertFalse("blank text cannot be sent", send.isEnabled());
        input.setText(" 好球 ");
        assertTrue(send.isEnabled());
        send.performClick();
        // The text is trimmed before it is sent, and with no tag set the user id and name are
        // null.
        assertEquals(List.of("好球|null|null"), sent);

        KQNewsCommentDialog reply = new KQNewsCommentDialog();
        // setAtTag pre-fills "@name " in the input. A send then delivers the text after the tag
        // together with the tagged id and name: "@主播阿飞 说得对" gives 说得对|10003|主播阿飞.
        reply.setAtTag("10003", "主播阿飞");
        reply.setOnResultListener((content, userId, nickName) -> sent.add(content + "|" + userId + "|" + nickName));
        reply.show(detail.getSupportFragmentManager());
        waitFor(() -> reply.getView());
        EditText replyInput = reply.getView().findViewById(R.id.et_input);
        assertEquals("@主播阿飞 ", replyInput.getText().toString());
        replyInput.setText("@主播阿飞 说得对");
        // onReturnResult is called directly instead of tapping send.
        reply.onReturnResult(replyInput.getText().toString().trim());
        assertEquals("好球|null|null", sent.get(0));
        assertEquals("说得对|10003|主播阿飞", sent.get(1));

        KQNewsCommentDialog cut = new KQNewsCommentDialog();
        cut.setAtTag("10003", "主播阿飞");
        cut.setOnResultListener((content, userId, nickName) -> sent.add(content + "|" + userId + "|" + nickName));
        cut.show(detail.getSupportFragmentManager());
        waitFor(() -> cut.getView());
        EditText cutInput = cut.getView().findViewById(R.id.et_input);
        // Text that cuts into the tag clears the field and drops the tag, so the later send
        // carries null id and name.
        cutInput.setText("@主播");
        assertEquals("cutting into the tag drops it", "", cutInput.getText().toString());
        cutInput.setText("你好");
        cut.onReturnResult("你好");
        assertEquals("你好|null|null", sent.get(2));
    }

    /** The list's row once laid out. */
    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.rv_news);
        // Measured 1080 wide and laid out 5000 high so enough rows get bound.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // next line would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
