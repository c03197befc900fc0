/*
 * Opens HomeSpecialTopicActivity for site topics. Topic 1 has a full-screen ad, a FullAdWeight
 * added to the content view, and a page ad, an ImageView that is the content view's last child.
 * Topic 2 has neither. The static HomeSpecialTopicActivity.needShowFullAd decides whether the
 * full-screen ad shows, and it is reset in setUp together with the tap guard, since both outlive a
 * test. Tests check the order of the ads, the threads they open (3001 and 3002), the full-screen
 * ad returning with the start ad, the page without ads or site, and the ad close overlay.
 */
package com.pelmevex.app126437.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.HomeSpecialTopicActivity;
import com.pelmevex.app126437.fragment.home.HomeSpecialTopicFragment;
import com.pelmevex.app126437.newforum.widget.FullAdWeight;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ad.CloseAdDialog;
import prefs.PreferenceHelper;
import site.SiteServer;
import site.StartRoutes;

/** A special topic: its full-screen ad first (once), then its page ad, and the page either way. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        // Each test taps soon after its screen opens, so the guard's last tap must start at 0.
        Home.forgetLastTap();
        // as on a fresh start (MyApplication sets it again when the start ad shows again)
        HomeSpecialTopicActivity.needShowFullAd = true;
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /**
     * setup() runs the page to its resumed state, and the settle lets the topic and its ads load.
     * Screens started meanwhile are dropped so that only tap results are seen.
     */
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

    /**
     * Looks for the full-screen ad among the content view's children, and returns null when there
     * is none.
     */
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
        // Is null while the full-screen ad is the last child, as right after opening topic 1.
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

        // Skipping the full-screen ad removes it and lays the page ad over the page.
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

    /**
     * Nothing in the program builds this page's Intent: it is opened by a topic link (ACTION_VIEW, its sid in the
     * address). The start ad coming again (MyApplication.showStartAd on a return from the background) lets the
     * full-screen ad show once more.
     */
    @Test
    public void aTopicLinkOpensItsPageAndTheStartAdComingAgainShowsTheFullAdAgain() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://topic?sid=1"))
                .setClass(RuntimeEnvironment.getApplication(), HomeSpecialTopicActivity.class);
        ActivityController<HomeSpecialTopicActivity> controller = Robolectric.buildActivity(HomeSpecialTopicActivity.class, link).setup();
        Screens.settle(600);
        HomeSpecialTopicActivity topic = controller.get();
        // The sid comes from the link's query, and goToMain is set for a page opened by a link.
        assertEquals(1, topic.sid);
        assertTrue(topic.goToMain);
        Home.tap(fullAd(topic).findViewById(R.id.btn_pass));
        assertNull(fullAd(topic));

        // the site shows its start ad again after a while away; the start kept one
        site.routes(StartRoutes.class).baseSetting.put("start_ad_again_open", 1);
        site.routes(StartRoutes.class).baseSetting.put("start_ad_interval", 0);
        BaseSettingUtils.getInstance().requestBaseSetting();
        PreferenceHelper.getInstance().putString("start_ad", "[]");
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        controller.pause().stop();
        Screens.settle(100);
        controller.restart().start().resume();
        Screens.settle(100);
        assertTrue(HomeSpecialTopicActivity.needShowFullAd);
        assertNotNull(fullAd(openTopic(1).get()));
    }

    @Test
    public void tappingTheFullScreenAdOpensItAndThePageAdFollowsOnReturn() throws Exception {
        ActivityController<HomeSpecialTopicActivity> controller = openTopic(1);
        HomeSpecialTopicActivity topic = controller.get();
        // fl_layout is the full-screen ad's body, and tapping it opens thread 3001.
        Home.tap(fullAd(topic).findViewById(R.id.fl_layout));
        assertOpensThread(3001);
        controller.pause().stop();
        // After the stop and 1.1 s, the full-screen ad is gone from the page.
        Screens.settle(1100);
        assertNull(fullAd(topic));

        controller.restart().start().resume();
        Screens.settle(100);
        // On return, the page ad shows in its place.
        assertNotNull(pageAd(topic));
    }

    @Test
    public void aTopicWithoutAdsOrADownSiteStillShowsThePage() throws Exception {
        // Topic 2 has no ads, yet its page fragment still loads.
        HomeSpecialTopicActivity plain = openTopic(2).get();
        assertNull(fullAd(plain));
        assertNull(pageAd(plain));
        assertTrue(plain.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeSpecialTopicFragment);

        site.stop();
        // With the site down, topic 1 shows no full-screen ad but still shows its page fragment.
        HomeSpecialTopicActivity offline = openTopic(1).get();
        assertNull(fullAd(offline));
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeSpecialTopicFragment);
    }

    @Test
    public void theAdCloseButtonIsTheOnlyWayToCloseItsOverlay() throws Exception {
        HomeSpecialTopicActivity topic = openTopic(2).get();
        CloseAdDialog overlay = new CloseAdDialog(topic);
        overlay.show();
        // Back does not close the overlay. Only the imv_close button does.
        overlay.onBackPressed();
        assertTrue(overlay.isShowing());
        overlay.findViewById(R.id.imv_close).performClick();
        assertFalse(overlay.isShowing());
    }
}
