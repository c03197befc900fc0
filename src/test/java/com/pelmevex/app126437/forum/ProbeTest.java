package com.pelmevex.app126437.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.util.AgreementUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import site.ForumRoutes;
import site.SiteServer;
import site.StartRoutes;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    private SiteServer site;
    private ForumRoutes forum;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        forum = site.routes(ForumRoutes.class);
        site.routes(StartRoutes.class).baseSetting.put("auth_domain", "127.0.0.1");
        site.routes(StartRoutes.class).baseSetting.put("auth_key", "bbs_auth");
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void probe() throws Exception {
        int author = Screens.signUp("author1", 1).getUser_id();
        int tid = forum.seedPost(author, 3, "周末去哪玩", "推荐几个好地方");
        for (int i = 0; i < 12; i++) forum.seedReply(tid, author, "回复" + i);
        int reader = Screens.signUp("reader1", 2).getUser_id();
        Activity page = Screens.open(AgreementUtils.getThreadIntent("" + tid, null, null));
        Screens.settle(1500);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, "x");
        Screens.settle(200);
        System.out.println("TEXTS " + Screens.texts(page));
        page.findViewById(R.id.rl_forum_detail_like).performClick();
        Screens.settle(500);
        page.findViewById(R.id.rl_forum_detail_like).performClick();
        Screens.settle(500);
        System.out.println("UNLIKE " + forum.post(tid).get("likes") + " " + Screens.texts(page));
        page.findViewById(R.id.rl_collect).performClick();
        Screens.settle(300);
        page.findViewById(R.id.rl_collect).performClick();
        Screens.settle(300);
        System.out.println("UNCOLLECT " + forum.post(tid).get("collectors") + " " + ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.icon_share).performClick();
        Screens.settle(200);
        Dialog sh = Screens.latestDialog();
        System.out.println("SHARE " + Screens.texts(sh));
        PostPageTestHelper.clickText(sh.getWindow().getDecorView(), "跳页");
        Screens.settle(200);
        Dialog jump = Screens.latestDialog();
        System.out.println("JUMP " + jump + " " + Screens.texts(jump));
        android.widget.EditText in = PostPageTestHelper.editText(jump.getWindow().getDecorView());
        in.setText("3");
        PostPageTestHelper.clickText(jump.getWindow().getDecorView(), "确定");
        Screens.settle(300);
        System.out.println("JUMP3 " + ShadowToast.getTextOfLatestToast() + " " + jump.isShowing());
        in.setText("2");
        PostPageTestHelper.clickText(jump.getWindow().getDecorView(), "确定");
        Screens.settle(800);
        System.out.println("JUMP2 " + jump.isShowing() + " " + Screens.texts(page) + " " + shadowOf(web).getLastLoadDataWithBaseURL().data);
        page.findViewById(R.id.ll_say_post).performClick();
        Screens.settle(500);
        Dialog reply = Screens.latestDialog();
        System.out.println("REPLYDLG " + Screens.texts(reply));
        PostPageTestHelper.clickText(reply.getWindow().getDecorView(), "匿名");
        PostPageTestHelper.editText(reply.getWindow().getDecorView()).setText("悄悄说");
        PostPageTestHelper.clickText(reply.getWindow().getDecorView(), "发送");
        Screens.settle(500);
        System.out.println("ANON " + forum.post(tid).get("replies"));
    }
}
