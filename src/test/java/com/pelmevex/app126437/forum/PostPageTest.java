package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.util.AgreementUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import site.ForumRoutes;
import site.SiteServer;
import site.StartRoutes;

/** The post page: the post from the site in the web view, with the native bar's like, collect and reply. */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest {
    private SiteServer site;
    private ForumRoutes forum;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        forum = site.routes(ForumRoutes.class);
        // the post page loads only once the site's base setting names its login cookie and domain
        site.routes(StartRoutes.class).baseSetting.put("auth_domain", "127.0.0.1");
        site.routes(StartRoutes.class).baseSetting.put("auth_key", "bbs_auth");
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void explore() throws Exception {
        UserDataEntity author = Screens.signUp("author1", 1);
        int tid = forum.seedPost(author.getUser_id(), 1, "周末去哪玩", "推荐几个好地方");
        Activity page = Screens.open(AgreementUtils.getThreadIntent("" + tid, null, null));
        Screens.settle(2000);
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(com.pelmevex.app126437.R.id.web_layout)).getChildAt(0);
        System.out.println("HTML " + org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data);
        org.robolectric.Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        Screens.settle(300);
        System.out.println("TEXTS " + Screens.texts(page));
        UserDataEntity reader = Screens.signUp("reader1", 2);
        page.findViewById(com.pelmevex.app126437.R.id.rl_forum_detail_like).performClick();
        Screens.settle(1000);
        System.out.println("LIKE " + forum.post(tid) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.findViewById(com.pelmevex.app126437.R.id.rl_collect).performClick();
        Screens.settle(1000);
        System.out.println("COLLECT " + forum.post(tid) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.findViewById(com.pelmevex.app126437.R.id.ll_say_post).performClick();
        Screens.settle(1000);
        android.app.Dialog d = Screens.latestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? "" : Screens.texts(d)));
        System.out.println("TEXTS " + Screens.texts(page));
        if (d != null) {
            android.widget.EditText in = find(d.getWindow().getDecorView(), android.widget.EditText.class);
            in.setText("去公园吧");
            clickText(d.getWindow().getDecorView(), "发送");
            Screens.settle(1000);
            System.out.println("REPLY " + forum.post(tid) + " showing=" + d.isShowing() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            System.out.println("TEXTS " + Screens.texts(page));
        }
        page.findViewById(com.pelmevex.app126437.R.id.icon_share).performClick();
        Screens.settle(500);
        android.app.Dialog sh = Screens.latestDialog();
        System.out.println("SHARE " + sh + " " + Screens.texts(sh));
        clickText(sh.getWindow().getDecorView(), "举报");
        Activity report = Screens.nextScreen(1000);
        System.out.println("REPORT " + report + " " + (report == null ? "" : Screens.texts(report) + " " + report.getIntent().getExtras()));
    }

    static <T> T find(android.view.View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { T t = find(((android.view.ViewGroup) v).getChildAt(i), c); if (t != null) return t; }
        return null;
    }

    static boolean clickText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) { v.performClick(); return true; }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void dump(android.view.View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        if (v instanceof android.webkit.WebView) t = " WEB " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL();
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
