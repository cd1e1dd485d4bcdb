package com.calbero.ebike;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbero.ebike.activity.CancellationActivity;
import com.calbero.ebike.activity.CertificationActivity;
import com.calbero.ebike.activity.FeedBackActivity;
import com.calbero.ebike.activity.InformationActivity;
import com.calbero.ebike.activity.LoginActivity;
import com.calbero.ebike.activity.MainActivity;
import com.calbero.ebike.activity.MyWebViewActivity;
import com.calbero.ebike.activity.PersonalActivity;
import com.calbero.ebike.activity.SelectCityActivity;
import com.calbero.ebike.data.bean.InfoBean;
import com.calbero.ebike.fragment.HomeFragment;
import com.calbero.ebike.fragment.ServiceCenterFragment;
import com.calbero.ebike.util.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ebike.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9, 10 and 11: policy/news lists, web pages, the 我的 rows. */
public class ContentTest extends AppTest {
    /**
     * Copies of the seed article lists, taken before twelve() grows them and put back after each
     * test.
     */
    private JsonArray information, news;

    /** Grows a seed article list to 12 (a full page of 10 and 2 more). */
    private void twelve() {
        // deepCopy is needed because the loop below adds to the live seed arrays.
        information = store.seed.getAsJsonArray("information").deepCopy();
        news = store.seed.getAsJsonArray("news").deepCopy();
        for (String kind : new String[]{"information", "news"}) {
            JsonArray list = store.seed.getAsJsonArray(kind);
            // Ids are kind.length() * 100 + i, so "news" (4 letters) item 7 gets id 407 and
            // "information" (11 letters) item 7 gets 1107. Titles are "<kind> <i>", which makes
            // row 11 "<kind> 11". Only items from the current size up to 11 are added, so a seed
            // of n items gains 12 - n.
            for (int i = list.size(); i < 12; i++) list.add(json("id", kind.length() * 100 + i, "title", kind + " " + i, "onlineDate", "2023-01-01 09:00:00"));
        }
    }

    @After
    public void restoreSeed() {
        // Null when twelve() was not called, so the seed is left untouched.
        if (information != null) store.seed.add("information", information);
        if (news != null) store.seed.add("news", news);
    }

    private void launch(Store.User u) {
        signIn(u);
        host.launch();
        host.until(() -> host.top() instanceof MainActivity);
    }

    private Fragment fragment(Class<? extends Fragment> c) {
        // Fails the test if the tab's fragment is not attached.
        for (Fragment f : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f;
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** First page of 10, a failed load more, load more adds the last 2, a further load more adds nothing; then row 0 opens its page. */
    private void pages(View root, String kind) throws ReflectiveOperationException {
        RecyclerView rows = root.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // The first page must hold exactly 10 rows; the short run lets that load finish before
        // pulling.
        host.until(() -> rows.getAdapter().getItemCount() == 10);
        host.run(300);
        // A failed load more comes first; the next pull must still fetch the last 2 rows.
        failedLoadMore(refresh);
        pull(refresh, "mLoadMoreListener");
        host.until(() -> rows.getAdapter().getItemCount() == 12);
        // A pull after all 12 rows are shown must add nothing.
        pull(refresh, "mLoadMoreListener");
        host.run(500);
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals(kind + " 11", ((InfoBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(11)).getTitle());
        host.windows();
        rows.getLayoutManager().findViewByPosition(0).performClick();
        host.until(() -> host.top() instanceof MyWebViewActivity);
        String id = store.seed.getAsJsonArray(kind).get(0).getAsJsonObject().get("id").getAsString();
        // The page URL is the backend base plus pages/article-<id>.html, where id is the first
        // seed item's id.
        assertEquals(backend.baseUrl() + "pages/article-" + id + ".html", host.top().getIntent().getStringExtra("KEY_URL"));
    }

    @Test
    public void policiesTabPagesThroughInformation() throws Exception {
        twelve();
        launch(user(false));
        host.tap("tv_service");
        pages(fragment(ServiceCenterFragment.class).getView(), "information");
    }

    @Test
    public void homePolicyMoreOpensNewsPages() throws Exception {
        twelve();
        launch(user(false));
        fragment(HomeFragment.class).getView().findViewById(R.id.tv_policy_more).performClick();
        host.until(() -> host.top() instanceof InformationActivity);
        pages(host.top().getWindow().getDecorView(), "news");
    }

    @Test
    public void webPageBackStepsThroughHistoryThenFinishes() {
        launch(user(false));
        View item = fragment(HomeFragment.class).getView().findViewById(R.id.info_1);
        host.until(() -> item.getVisibility() == View.VISIBLE);
        item.performClick();
        host.until(() -> host.top() instanceof MyWebViewActivity);
        Activity page = host.top();
        WebView web = (WebView) host.find("webView");
        ShadowWebView engine = shadowOf(web);
        String first = backend.baseUrl() + "pages/article-1.html", second = backend.baseUrl() + "pages/article-2.html";
        assertEquals(first, engine.getLastLoadedUrl());
        // The shadow WebView records no history on its own; entries are pushed so the back key has
        // something to step through.
        engine.pushEntryToHistory(first);
        engine.getWebChromeClient().onReceivedTitle(web, "电动自行车登记上牌指南");
        // The 11-character title is shown as its first 10 characters followed by "...".
        assertEquals("电动自行车登记上牌指...", text("toolbar_title"));

        // An http link is handled in place (true) and loaded in the same view.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, second));
        assertEquals(second, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(second);
        // A non-http scheme is handed to an external ACTION_VIEW intent, and the loaded page stays
        // on the second article.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1"));
        host.run(0);
        assertEquals(Intent.ACTION_VIEW, host.external.get(0).intent.getAction());
        assertEquals(second, engine.getLastLoadedUrl());

        // The first back steps to the previous history entry and must not finish the page; the
        // second back, with no history left, returns to Main.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(0);
        assertEquals(first, web.getUrl());
        assertFalse(page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.until(() -> host.top() instanceof MainActivity);

        item.performClick();
        host.until(() -> host.top() instanceof MyWebViewActivity);
        // The toolbar back button leaves the page directly.
        host.tap("iv_back");
        host.until(() -> host.top() instanceof MainActivity);
    }

    @Test
    public void mineRowsOpenTheirScreensAndLogoutEndsTheSession() {
        launch(user(true));
        // The token is read before logout so the backend can be checked afterwards for its
        // removal.
        String token = SpUtil.getString(app, "token", "");
        host.tap("tv_mine");
        // Pairs of row label and the screen it opens, read with a stride of 2.
        Object[] rows = {"个人信息", PersonalActivity.class, "实名认证", CertificationActivity.class, "默认城市", SelectCityActivity.class,
                "意见反馈", FeedBackActivity.class, "注销账号", CancellationActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            Class<?> screen = (Class<?>) rows[i + 1];
            host.tap((String) rows[i]);
            host.until(() -> screen.isInstance(host.top()));
            host.back();
            host.until(() -> host.top() instanceof MainActivity);
        }
        host.tap("退出登录");
        host.until(() -> host.top() instanceof LoginActivity);
        assertNull(store.byToken(token));
        assertEquals("", SpUtil.getString(app, "token", "x"));
    }
}
