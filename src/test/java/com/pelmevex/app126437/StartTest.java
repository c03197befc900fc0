/*
 * Runs the app's start against the site replacement, one scenario per test. Each test launches
 * StartActivity, expects the privacy dialog, then agrees or declines. It checks the consent flags
 * and which activity the start opens next, read through Screens.nextScreen from the intents the
 * app starts.
 */
package com.pelmevex.app126437;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.activity.GuideActivity;
import com.pelmevex.app126437.activity.StartActivity;
import com.pelmevex.app126437.activity.basefunction.BaseFunctionSettingActivity;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.ConfigProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PreferenceHelper;
import site.SiteServer;
import site.StartRoutes;

/** The first run: the privacy policy, agreeing or declining it, and where the start goes next. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SiteServer site;

    /**
     * A fresh site replacement per test; startSite also clears the singletons and static flags
     * that an earlier test left behind.
     */
    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server here lets the next test's setUp start its own.
        site.stop();
    }

    private static Dialog launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The dialog's showing state and title text are asserted here, so every caller can tap its
     * buttons directly.
     */
    private static Dialog launch(Intent launcher) {
        Robolectric.buildActivity(StartActivity.class, launcher).setup();
        Dialog policy = Screens.latestDialog();
        assertTrue(policy.isShowing());
        assertTrue(Screens.texts(policy).contains("隐私政策"));
        return policy;
    }

    /** Declines the policy: the prompt that offers the basic mode or agreeing after all. */
    private static Dialog decline() throws Exception {
        // The settle gives the start time to replace the policy dialog with the second prompt;
        // reading latestDialog earlier would return the policy dialog.
        launch().findViewById(R.id.btn_cancel).performClick();
        Screens.settle(100);
        assertFalse(BaseSettingUtils.agreePrivacyPolicy);
        Dialog prompt = Screens.latestDialog();
        assertTrue(prompt.isShowing());
        String title = RuntimeEnvironment.getApplication().getString(R.string.base_function_dialog_title);
        assertTrue(Screens.texts(prompt).contains(title));
        return prompt;
    }

    @Test
    public void agreeingRecordsConsentAndOpensTheMainTabs() throws Exception {
        launch().findViewById(R.id.btn_confirm).performClick();

        // Consent is checked in both places: the static flag used during this run and the stored
        // preference read on the next launch.
        assertTrue(BaseSettingUtils.agreePrivacyPolicy);
        assertTrue(PreferenceHelper.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        Activity next = Screens.nextScreen(8000);
        assertNotNull(next);
        assertEquals(MainTabActivity.class, next.getClass());
        // The main tabs fill their labels after creation, so time is allowed to pass before the
        // texts are read.
        Screens.settle(500);
        assertTrue(Screens.texts(next).contains("首页"));
    }

    @Test
    public void decliningThenChoosingTheBasicModeOpensTheBasicSettings() throws Exception {
        Screens.tapText(decline().getWindow().getDecorView(), "进入基本功能模式");

        // Choosing the basic mode must leave consent unrecorded.
        assertFalse(BaseSettingUtils.agreePrivacyPolicy);
        Activity next = Screens.nextScreen(2000);
        assertEquals(BaseFunctionSettingActivity.class, next.getClass());
    }

    @Test
    public void decliningThenAgreeingAfterAllRecordsConsentAndOpensTheMainTabs() throws Exception {
        Screens.tapText(decline().getWindow().getDecorView(), "同意并使用完整功能");

        assertTrue(BaseSettingUtils.agreePrivacyPolicy);
        assertTrue(PreferenceHelper.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        Activity next = Screens.nextScreen(8000);
        assertEquals(MainTabActivity.class, next.getClass());
    }

    @Test
    public void aCloudAdThatAsksTheCloudForNothingStillLetsTheStartOpenTheMainTabs() throws Exception {
        // a type-510 start ad without a position: the start makes no cloud request for it
        JSONObject cloudAd = new JSONObject(true);
        // A type-510 start ad whose position_type is 0 makes the start issue no cloud request. The
        // test shows that the splash still moves on once its countdown ends, instead of waiting
        // for an answer that never comes.
        cloudAd.put("type", 510);
        cloudAd.put("data", new JSONObject(true).fluentPut("ad_id", 7).fluentPut("position_type", 0));
        // The ad is added to the replacement's start-ad list before launch, so the start's request
        // already receives it.
        site.routes(StartRoutes.class).startAds.add(cloudAd);
        launch().findViewById(R.id.btn_confirm).performClick();

        // the logo's countdown passes and the main tabs open
        Activity next = Screens.nextScreen(8000);
        assertNotNull("the start stays on its splash", next);
        assertEquals(MainTabActivity.class, next.getClass());
    }

    @Test
    public void aNotificationsTargetOpensOnceTheStartHasPassed() throws Exception {
        // The notification target travels as an extra on a launcher intent: the app's own scheme
        // with a percent-encoded page address.
        Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("bg_msg_notify",
                RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin) + "://webview?url=https%3A%2F%2Fexample.org%2F");
        launch(tap).findViewById(R.id.btn_confirm).performClick();

        // The main tabs must open first; the second nextScreen then reads the web page started
        // after them.
        assertEquals(MainTabActivity.class, Screens.nextScreen(8000).getClass());
        Activity next = Screens.nextScreen(2000);
        assertNotNull(next);
        assertEquals(SystemWebviewActivity.class, next.getClass());
    }

    @Test
    public void aDeepLinkIsRoutedToItsScreenInsteadOfTheMainTabs() throws Exception {
        launch().findViewById(R.id.btn_confirm).performClick();
        // The first run is completed and its main-tabs intent consumed, so the next read returns
        // what the deep link starts.
        Screens.nextScreen(8000);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                RuntimeEnvironment.getApplication().getString(R.string.app_name_pinyin) + "://webview?url=https%3A%2F%2Fexample.org%2F"));
        // A second launch with ACTION_VIEW and the app's scheme should go straight to the web page
        // rather than the main tabs.
        Robolectric.buildActivity(StartActivity.class, link).setup();
        Activity next = Screens.nextScreen(8000);
        assertEquals(SystemWebviewActivity.class, next.getClass());
    }

    @Test
    public void aConfigWithGuidePagesShowsTheGuideOnce() throws Exception {
        // One guide image in the config is enough for the start to open the guide instead of the
        // main tabs.
        ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getOldConfig().getBase_setting()
                .getApp_guide_img().setStart_guide_normal(new String[]{"guide_1"});
        launch().findViewById(R.id.btn_confirm).performClick();

        Activity next = Screens.nextScreen(8000);
        assertEquals(GuideActivity.class, next.getClass());
        // Opening the guide stores has_show_guide, which is what keeps it from showing on later
        // starts.
        assertTrue(PreferenceHelper.getInstance().getBoolean("has_show_guide", false));
    }
}
