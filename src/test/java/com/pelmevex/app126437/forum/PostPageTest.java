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

/** The post page: the post from the site in the web view, with the native bar's like, collect and reply. */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest {
    private SiteServer site;
    private ForumRoutes forum;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        forum = site.routes(ForumRoutes.class);
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void explore() throws Exception {
        UserDataEntity author = SignIn.newUser("author1");
        int tid = forum.seedPost(author.getUser_id(), 1, "周末去哪玩", "推荐几个好地方");
        Activity page = Screens.open(AgreementUtils.getThreadIntent("" + tid, null, null));
        Screens.settle(2000);
        System.out.println("TEXTS " + Screens.texts(page));
    }
}
