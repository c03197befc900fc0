package com.pelmevex.app126437.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.HomeSpecialTopicActivity;
import com.pelmevex.app126437.fragment.home.HomeSpecialTopicFragment;
import com.pelmevex.app126437.newforum.widget.FullAdWeight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ad.CloseAdDialog;
import site.SiteServer;

/** A special topic: its full-screen ad first (once), then its page ad, and the page either way. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Home.forgetLastTap();
        // as on a fresh start (MyApplication sets it again when the start ad shows again)
        HomeSpecialTopicActivity.needShowFullAd = true;
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    private static ActivityController<HomeSpecialTopicActivity> openTopic(int sid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSpecialTopicActivity.class).putExtra("sid", sid);
        ActivityController<HomeSpecialTopicActivity> topic = Robolectric.buildActivity(HomeSpecialTopicActivity.class, intent).setup();
        Screens.settle(600);
        Home.clearStarted();
        return topic;
    }

    private static ViewGroup content(HomeSpecialTopicActivity topic) {
        return topic.findViewById(android.R.id.content);
    }

    private static FullAdWeight fullAd(HomeSpecialTopicActivity topic) {
        for (int i = 0; i < content(topic).getChildCount(); i++) {
            if (content(topic).getChildAt(i) instanceof FullAdWeight) {
                return (FullAdWeight) content(topic).getChildAt(i);
            }
        }
        return null;
    }

    /** The page ad: the picture laid over the page's foot. */
    private static ImageView pageAd(HomeSpecialTopicActivity topic) {
        View last = content(topic).getChildAt(content(topic).getChildCount() - 1);
        return last instanceof ImageView ? (ImageView) last : null;
    }

    private static void assertOpensThread(int tid) throws InterruptedException {
        Intent intent = Home.nextStarted();
        assertEquals(SystemPostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(tid), intent.getStringExtra("tid"));
    }

    @Test
    public void theFullScreenAdShowsOnceThenThePageAdOpensWhatItNames() throws Exception {
        HomeSpecialTopicActivity topic = openTopic(1).get();
        FullAdWeight ad = fullAd(topic);
        assertNotNull(ad);
        assertTrue(Screens.texts(ad).contains("广告"));
        assertNull(pageAd(topic));

        Home.tap(ad.findViewById(R.id.btn_pass));
        assertNull(fullAd(topic));
        Home.tap(pageAd(topic));
        assertOpensThread(3002);
        assertTrue(topic.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeSpecialTopicFragment);

        // the full-screen ad shows once until the app reloads
        HomeSpecialTopicActivity again = openTopic(1).get();
        assertNull(fullAd(again));
        assertNotNull(pageAd(again));
    }

    @Test
    public void tappingTheFullScreenAdOpensItAndThePageAdFollowsOnReturn() throws Exception {
        ActivityController<HomeSpecialTopicActivity> controller = openTopic(1);
        HomeSpecialTopicActivity topic = controller.get();
        Home.tap(fullAd(topic).findViewById(R.id.fl_layout));
        assertOpensThread(3001);
        controller.pause().stop();
        Screens.settle(1100);
        assertNull(fullAd(topic));

        controller.restart().start().resume();
        Screens.settle(100);
        assertNotNull(pageAd(topic));
    }

    @Test
    public void aTopicWithoutAdsOrADownSiteStillShowsThePage() throws Exception {
        HomeSpecialTopicActivity plain = openTopic(2).get();
        assertNull(fullAd(plain));
        assertNull(pageAd(plain));
        assertTrue(plain.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeSpecialTopicFragment);

        site.stop();
        HomeSpecialTopicActivity offline = openTopic(1).get();
        assertNull(fullAd(offline));
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeSpecialTopicFragment);
    }

    @Test
    public void theAdCloseButtonIsTheOnlyWayToCloseItsOverlay() throws Exception {
        HomeSpecialTopicActivity topic = openTopic(2).get();
        CloseAdDialog overlay = new CloseAdDialog(topic);
        overlay.show();
        overlay.onBackPressed();
        assertTrue(overlay.isShowing());
        overlay.findViewById(R.id.imv_close).performClick();
        assertFalse(overlay.isShowing());
    }
}
