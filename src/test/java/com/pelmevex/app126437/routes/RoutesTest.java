/*
 * Hands addresses to ActivityMelsaNo.openUrl from a running MainTabActivity and checks which
 * screen each one starts and with which extras. Each helper drains Robolectric's record of started
 * activities, so every check sees only what its own call started; open expects exactly one start
 * and nothingOpens expects none. The site's base setting is changed and refetched through setting,
 * so tests can show how site-side switches pick the target of a route. Signing up through Screens
 * changes what login-gated routes do. Some routes end in a dialog, a toast, a finished main screen
 * or stored preferences instead of a started screen.
 */
package com.pelmevex.app126437.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.Chat.MyGroupActivity;
import com.pelmevex.app126437.activity.Chat.NewGroupActivity;
import com.pelmevex.app126437.activity.DatingCharmListActivity;
import com.pelmevex.app126437.activity.DatingGiftActivity;
import com.pelmevex.app126437.activity.DatingHomeActivity;
import com.pelmevex.app126437.activity.DatingRadarActivity;
import com.pelmevex.app126437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app126437.activity.Forum.ForumSearchActivity;
import com.pelmevex.app126437.activity.Forum.Forum_AllActivity;
import com.pelmevex.app126437.activity.Forum.SelectTypeActivity;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.MatchmakerActivity;
import com.pelmevex.app126437.activity.My.AnonymousPersonHomeActivity;
import com.pelmevex.app126437.activity.My.BlackListActivity;
import com.pelmevex.app126437.activity.My.DatingFootprintActivity;
import com.pelmevex.app126437.activity.My.JoinBoardActivity;
import com.pelmevex.app126437.activity.My.MyMeetActivity;
import com.pelmevex.app126437.activity.My.PersonArticleActivity;
import com.pelmevex.app126437.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app126437.activity.My.identification.VerifiedResultActivity;
import com.pelmevex.app126437.activity.My.wallet.MyWalletPurchaseActivity;
import com.pelmevex.app126437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app126437.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app126437.activity.Pai.VideoDetailActivity;
import com.pelmevex.app126437.activity.PayVideoListActivity;
import com.pelmevex.app126437.activity.StartActivity;
import com.pelmevex.app126437.activity.TagDetailActivity;
import com.pelmevex.app126437.activity.coupon.CouponActivity;
import com.pelmevex.app126437.activity.coupon.CouponDesActivity;
import com.pelmevex.app126437.activity.live.LookLiveActivity;
import com.pelmevex.app126437.activity.live.StartLiveActivity;
import com.pelmevex.app126437.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app126437.activity.pangolin.ArticleActivity;
import com.pelmevex.app126437.activity.pangolin.CloudGameActivity;
import com.pelmevex.app126437.activity.pangolin.NovelActivity;
import com.pelmevex.app126437.activity.pangolin.NovelReadRecordActivity;
import com.pelmevex.app126437.activity.pangolin.PangolinFullVideoActivity;
import com.pelmevex.app126437.activity.pangolin.PangolinGridVideoActivity;
import com.pelmevex.app126437.activity.pangolin.UserCollectVideoActivity;
import com.pelmevex.app126437.fragment.channel.ChannelActivity;
import com.pelmevex.app126437.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app126437.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app126437.powerfusearch.activity.PowerfulSearchActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.business.photo.PictureSelectorActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceHelper;
import site.RoutesRoutes;
import site.SiteServer;
import site.StartRoutes;

/**
 * Addresses handed to the router (ActivityMelsaNo.openUrl over MelsaNo) from the running main screen: which scheme
 * handler takes them, and, for the app's own scheme, what each family of routes opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    private SiteServer site;
    /**
     * The main screen every address is opened from; routes that finish the front screen are
     * checked on it.
     */
    private Activity tabs;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        // setup runs create, start and resume, so the router sees a fully running screen.
        tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Screens.settle(200);
        // Drains the starts made while the main screen launched, so the first check of each test
        // sees only its own.
        started();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** The Intents the app has started since the last call. */
    private static List<Intent> started() {
        // Empties Robolectric's record, so a second call returns only the starts made after the
        // first; an empty list when nothing started.
        List<Intent> out = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            out.add(intent);
        }
        return out;
    }

    /** Hands the address to the router as the app does and returns the one screen it started. */
    private Intent open(String url, long waitMs) throws Exception {
        ActivityMelsaNo.openUrl(tabs, url, false);
        Screens.settle(waitMs);
        List<Intent> intents = started();
        // Exactly one start is required; the message lists the url and everything it started, so a
        // route that starts two screens fails here.
        assertEquals(url + " started " + intents, 1, intents.size());
        // Only the Intent is returned; the screen itself is not launched.
        return intents.get(0);
    }

    private Intent open(String url) throws Exception {
        // 20 ms is enough for routes that start their screen without waiting on the site.
        return open(url, 20);
    }

    private Intent route(String hostAndQuery, Class<? extends Activity> screen) throws Exception {
        // hostAndQuery is given without the scheme, which is added here, and is also the assertion
        // message.
        Intent intent = open("pelmevex://" + hostAndQuery);
        assertEquals(hostAndQuery, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The address opens nothing; returns the toast shown, if any. */
    private String nothingOpens(String url, long waitMs) throws Exception {
        // Reset first, so the toast returned below belongs to this address and not to an earlier
        // one.
        ShadowToast.reset();
        ActivityMelsaNo.openUrl(tabs, url, false);
        Screens.settle(waitMs);
        // An empty list shows no screen was started.
        assertEquals(url, new ArrayList<Intent>(), started());
        // Null when the address showed no toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Changes the site's base setting and has the app fetch it again. */
    private void setting(String key, Object value) throws Exception {
        // Changes the map the site's start route serves; nothing reaches the app until the refetch
        // below.
        site.routes(StartRoutes.class).baseSetting.put(key, value);
        BaseSettingUtils.getInstance().requestBaseSetting();
        // Gives the refetch 300 ms to finish before the next route reads the setting.
        Screens.settle(300);
    }

    @Test
    public void eachSchemeGoesToItsHandlerAndTheJsBridgeReachesTheRouter() throws Exception {
        // A web address is passed on unchanged in the started screen's url extra.
        assertEquals("https://example.org/a?b=1", open("https://example.org/a?b=1").getStringExtra("url"));
        // The system's schemes go to the dialer and the composer (none is installed here, so only the Intent is read).
        assertEquals(Intent.ACTION_DIAL, ActivityMelsaNo.getUrlIntent(tabs, "tel:10086", null).getAction());
        // getUrlIntent only builds the Intent, so schemes whose handler app is absent can still be
        // checked.
        assertEquals(Intent.ACTION_SENDTO, ActivityMelsaNo.getUrlIntent(tabs, "mailto:a@example.org", null).getAction());
        // An intent: address whose app is not installed routes its fallback address instead.
        Intent fallback = open("intent://x#Intent;scheme=nosuchapp;S.browser_fallback_url=pelmevex%3A%2F%2Fthread%3Ftid%3D5;end");
        assertEquals(SystemPostActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("5", fallback.getStringExtra("tid"));

        String unsupported = RuntimeEnvironment.getApplication().getString(R.string.route_not_supported);
        // An unknown host of the app's scheme starts nothing and shows the route_not_supported
        // toast.
        assertEquals(unsupported, nothingOpens("pelmevex://nosuchhost?a=1", 20));
        // An empty address is refused with OPEN_NONE.
        assertEquals(ActivityMelsaNo.OPEN_NONE, ActivityMelsaNo.openUrl(tabs, "", false));

        // The web page bridge routes the address the same way, with no web view (null) needed.
        new WapAppInterface(tabs, null, "tag").openUrl("pelmevex://thread?tid=7");
        Screens.settle(20);
        // get(0) throws if the bridge started nothing, failing the test.
        assertEquals("7", started().get(0).getStringExtra("tid"));
    }

    @Test
    public void needLoginSendsALoggedOutUserToLoginAndASharedHostGoesToTheFirstRoute() throws Exception {
        // need_login=1 sends a signed-out user to login even for the thread route, which opens
        // without login at the end of this test.
        route("thread?tid=5&need_login=1", LoginActivity.class);
        // "myencounter" is claimed by MyMeetRoute and EncounterHandler: the first in the list (MyMeetRoute) takes it,
        // even where the site switches encounters off (EncounterHandler would only tell so).
        setting("encounter_mode", 1);
        // Still login with encounter_mode set to 1, which shows that MyMeetRoute claimed the host.
        route("myencounter?type=2", LoginActivity.class);
        String enterprise = RuntimeEnvironment.getApplication().getString(R.string.is_enterprise_message);
        // With that setting the friend host starts nothing and shows the is_enterprise_message
        // toast.
        assertEquals(enterprise, nothingOpens("pelmevex://friend", 20));

        // Signed up, the same two addresses open their real screens.
        Screens.signUp("路由用户", 1);
        assertEquals("5", route("thread?tid=5&need_login=1", SystemPostActivity.class).getStringExtra("tid"));
        assertEquals("2", route("myencounter?type=2", MyMeetActivity.class).getStringExtra("type"));
    }

    @Test
    public void contentSdkRoutesOpenTheirScreens() throws Exception {
        // The tabbed and single forms differ only in the type extra passed to ArticleActivity.
        assertEquals(ArticleActivity.TabType.MULTI_TAB, route("tabs_yun_info", ArticleActivity.class).getSerializableExtra("type"));
        assertEquals(ArticleActivity.TabType.SINGLE_TAB, route("yun_info", ArticleActivity.class).getSerializableExtra("type"));
        // Played games open CloudGameActivity with history 1, hot games with history 0 and the
        // address's type as show_type.
        assertEquals(1, route("played_games", CloudGameActivity.class).getIntExtra("history", -1));
        Intent hot = route("hot_games?type=2", CloudGameActivity.class);
        assertEquals(0, hot.getIntExtra("history", -1));
        assertEquals(2, hot.getIntExtra("show_type", -1));
        route("collect_video", UserCollectVideoActivity.class);
        route("read_novels", NovelReadRecordActivity.class);
        route("novel", NovelActivity.class);
        route("mini_video", PangolinFullVideoActivity.class);
        route("video_list", PangolinGridVideoActivity.class);
    }

    @Test
    public void postPaiVideoAndWebRoutesOpenTheirPages() throws Exception {
        Intent thread = route("thread?tid=12&replyid=3&toComment=1", SystemPostActivity.class);
        assertEquals("12", thread.getStringExtra("tid"));
        // replyid is passed as reply_id, and toComment=1 as the boolean true.
        assertEquals("3", thread.getStringExtra("reply_id"));
        assertTrue(thread.getBooleanExtra("toComment", false));
        Intent side = route("side?sid=8&scenario=&pagettitle=T", PaiDetailActivity.class);
        // sid becomes the detail's id, and the page is opened with isNotification set to true.
        assertEquals("8", side.getStringExtra("id"));
        assertTrue(side.getBooleanExtra("isNotification", false));
        assertEquals("https://example.org/", route("webview?url=https%3A%2F%2Fexample.org%2F", SystemWebviewActivity.class).getStringExtra("url"));
        // The percent-encoded pagettitle arrives decoded as the title extra.
        assertEquals("全部版块", route("allforum?pagettitle=%E5%85%A8%E9%83%A8%E7%89%88%E5%9D%97", Forum_AllActivity.class).getStringExtra("title"));
        Intent video = route("smallvideos?target_id=3&mode=2", VideoDetailActivity.class);
        // target_id is passed as first_target_id, and mode as an int.
        assertEquals("3", video.getStringExtra("first_target_id"));
        assertEquals(2, video.getIntExtra("mode", 0));
        assertEquals("9", route("videoDetail?videoId=9", PayContentVideoDetailActivity.class).getStringExtra("videoId"));
        route("videoList", PayVideoListActivity.class);
        // The expected extra for tag_id=12 is the String "012".
        assertEquals("012", route("tagFeed?tag_id=12&type=1", TagDetailActivity.class).getStringExtra("tag_id"));
        Intent live = route("live?id=8", LookLiveActivity.class);
        assertEquals("8", live.getStringExtra("roomId"));
        // The room id comes from id, with liveId set to "-1".
        assertEquals("-1", live.getStringExtra("liveId"));
    }

    @Test
    public void personDatingAndCouponRoutesOpenTheirPages() throws Exception {
        Intent anonymous = route("privacyuser?username=%E5%8C%BF%E5%90%8D&avatar=a.png&gender=1", AnonymousPersonHomeActivity.class);
        // The username arrives decoded from its percent-encoded form.
        assertEquals("匿名", anonymous.getStringExtra("username"));
        route("blackList", BlackListActivity.class);
        assertEquals("3", route("contentWorks?uid=3", PersonArticleActivity.class).getStringExtra("uid"));
        assertEquals("4", route("joinForum?uid=4", JoinBoardActivity.class).getStringExtra("uid"));
        // paimytopic passes the uid as an int, unlike contentWorks and joinForum, which pass
        // Strings.
        assertEquals(5, route("paimytopic?uid=5", PaiMyTopicActivity.class).getIntExtra("uid", 0));
        assertEquals("6", route("meetprofile?uid=6", DatingHomeActivity.class).getStringExtra("user_id"));
        route("meetradar", DatingRadarActivity.class);
        // coupondetail passes user_coupon_id as the int extra coupon_id.
        assertEquals(7, route("coupondetail?user_coupon_id=7", CouponDesActivity.class).getIntExtra("coupon_id", 0));
        route("register", RegistIdentifyPhoneActivity.class);
        // A uid-less person address opens nothing.
        assertNull(nothingOpens("pelmevex://contentWorks", 20));
    }

    @Test
    public void signedInRoutesSendALoggedOutUserToLoginThenOpen() throws Exception {
        // Every one of these hosts needs a signed-in user; each, opened signed out, must start
        // only login.
        String[] hosts = {"chat?uid=5", "mycoupon", "gold_recharge", "chatgrouplist", "mymeetgift", "meet_visitor?type=1",
                "meetcharmrank", "ccb?url=https%3A%2F%2Fbank.example%2Fp", "echuzhou_ccb", "clearallrecords", "create_live",
                "forumpublish?fid=2", "paipublish", "paipublishvideo", "user_face_authentication"};
        for (String host : hosts) {
            route(host, LoginActivity.class);
        }

        // After sign-up the same hosts open their screens; clearallrecords, forumpublish and
        // user_face_authentication are checked elsewhere or below.
        UserDataEntity me = Screens.signUp("登录后的路由", 2);
        assertEquals("5", route("chat?uid=5", ChatActivity.class).getStringExtra("uid"));
        route("mycoupon", CouponActivity.class);
        route("gold_recharge", MyWalletPurchaseActivity.class);
        route("chatgrouplist", MyGroupActivity.class);
        route("mymeetgift", DatingGiftActivity.class);
        assertEquals("1", route("meet_visitor?type=1", DatingFootprintActivity.class).getStringExtra("type"));
        // meetcharmrank is given the signed-up user's own uid as an int.
        assertEquals(me.getUser_id(), route("meetcharmrank", DatingCharmListActivity.class).getIntExtra("uid", 0));
        // The bank's page gets the user's uid.
        assertEquals("https://bank.example/p?uid=" + me.getUser_id(),
                route("ccb?url=https%3A%2F%2Fbank.example%2Fp", SystemWebviewActivity.class).getStringExtra("url"));
        // A page that has its own query gets the uid as one more parameter.
        assertEquals("https://bank.example/p?a=1&uid=" + me.getUser_id(),
                route("ccb?url=https%3A%2F%2Fbank.example%2Fp%3Fa%3D1", SystemWebviewActivity.class).getStringExtra("url"));
        route("create_live", StartLiveActivity.class);
        route("paipublish", PictureSelectorActivity.class);
        // Picture and video posting both open the picture selector.
        route("paipublishvideo", PictureSelectorActivity.class);

        // Called directly because this route shows a confirmation dialog instead of starting a
        // screen, which open would reject.
        ActivityMelsaNo.openUrl(tabs, "pelmevex://clearallrecords", false);
        Dialog confirm = Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("将清空所有聊天记录"));
    }

    @Test
    public void routesHandedTheAppsContextOpenTheirScreensInANewTask() throws Exception {
        Screens.signUp("聊天里的链接", 1);
        // as a chat message's link is opened (ChatActivityAdapter hands the router the app's context)
        String[] hosts = {"privacyuser?username=a", "joinForum?uid=4", "chatgrouplist", "create_live", "thread?tid=3"};
        Class<?>[] screens = {AnonymousPersonHomeActivity.class, JoinBoardActivity.class, MyGroupActivity.class,
                StartLiveActivity.class, SystemPostActivity.class};
        for (int i = 0; i < hosts.length; i++) {
            ActivityMelsaNo.openUrl(RuntimeEnvironment.getApplication(), "pelmevex://" + hosts[i], false);
            Screens.settle(20);
            List<Intent> intents = started();
            assertEquals(hosts[i], 1, intents.size());
            assertEquals(screens[i].getName(), intents.get(0).getComponent().getClassName());
            // The started Intent must carry FLAG_ACTIVITY_NEW_TASK, checked as a bit in the flags.
            assertTrue(hosts[i], (intents.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void theSiteDecidesNewGroupAndFaceAuthentication() throws Exception {
        UserDataEntity me = Screens.signUp("建群的人", 1);
        RoutesRoutes routes = site.routes(RoutesRoutes.class);
        // 800 ms, since this route asks the site for the group limits before opening.
        Intent group = open("pelmevex://newgroup", 800);
        assertEquals(NewGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(RoutesRoutes.GROUP_MEMBER_LIMIT, group.getIntExtra("limit", 0));
        assertEquals(RoutesRoutes.GROUP_MAX_PER_USER, group.getIntExtra("max", 0));
        // The user owns no groups yet, so now is 0; the -1 fallback makes a missing extra fail.
        assertEquals(0, group.getIntExtra("now", -1));
        // Creating GROUP_MAX_PER_USER groups uses up the allowance, after which the site refuses
        // and nothing opens.
        for (int i = 0; i < RoutesRoutes.GROUP_MAX_PER_USER; i++) {
            routes.groupCreated(me.getUser_id());
        }
        // No more groups: the site refuses and no screen opens.
        nothingOpens("pelmevex://newgroup", 800);

        // The face-auth route also waits on the site; the screen it opens depends on the face
        // status the site returns.
        assertEquals(IdentificationInfoActivity.class.getName(), open("pelmevex://user_face_authentication", 800).getComponent().getClassName());
        routes.setFaceStatus(me.getUser_id(), RoutesRoutes.FACE_VERIFIED);
        // With FACE_VERIFIED nothing opens; a dialog with "好的" is shown instead.
        nothingOpens("pelmevex://user_face_authentication", 800);
        assertTrue(Screens.texts(Screens.latestDialog()).contains("好的"));
        routes.setFaceStatus(me.getUser_id(), 0);
        // After status 0 is set the route opens the result screen, not the info screen opened at
        // the start.
        assertEquals(VerifiedResultActivity.class.getName(), open("pelmevex://user_face_authentication", 800).getComponent().getClassName());
    }

    @Test
    public void takeoutOpensThePlatformsMiniProgramOnceBoundAndAMiniProgramWaitsWhileTheStartIsInFront() throws Exception {
        UserDataEntity me = Screens.signUp("点外卖的人", 1);
        // Not bound to the platform yet: nothing opens.
        nothingOpens("pelmevex://tbk-takeout?platform=mt", 800);
        assertFalse(tabs.isFinishing());
        // The platform's authorization page binds it (the site's callback path).
        okhttp3.Request bind = new okhttp3.Request.Builder().url(site.url() + "waimai/bind?type=1")
                .header("authorization", me.getToken()).build();
        new okhttp3.OkHttpClient().newCall(bind).execute().close();
        // Bound: the link's mini program is opened (WeChat's, a stand-in here) in place of the screen in front.
        nothingOpens("pelmevex://tbk-takeout?platform=mt", 1200);
        assertTrue(tabs.isFinishing());

        // A fresh start screen in front of the app stands for opening a mini program link during
        // launch.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        String mini = "pelmevex://gominiprogram?pid=gh_1&path=pages%2Findex";
        ActivityMelsaNo.openUrl(start, mini, false);
        // The link is stored in preferences with a flag instead of being opened, for handling once
        // the start screen is done.
        assertTrue(PreferenceHelper.getInstance().getBoolean("gominiprogram", false));
        assertEquals(mini, PreferenceHelper.getInstance().getString("miniprogram", ""));
    }

    @Test
    public void aMiniProgramLinkWithoutAPathIsIgnored() throws Exception {
        // Without a path the link starts nothing, shows no toast, stores nothing and does not
        // finish the main screen.
        assertNull(nothingOpens("pelmevex://gominiprogram?pid=gh_1", 20));
        assertFalse(tabs.isFinishing());
        assertFalse(PreferenceHelper.getInstance().getBoolean("gominiprogram", false));
    }

    @Test
    public void siteSettingsPickTheSearchAndMatchmakerTargets() throws Exception {
        Screens.signUp("找人的人", 2);
        // Before the setting exists the powerfulsearch host is unsupported.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.route_not_supported), nothingOpens("pelmevex://powerfulsearch", 20));
        JSONObject search = new JSONObject();
        search.put("search_mode", 2);
        // The same JSON object is changed and sent again for each mode, and each change is
        // refetched through setting.
        setting("powerful_search", search);
        // Mode 2 sends forumsearch to the powerful search screen, which receives the decoded
        // keyword.
        assertEquals("鞋", route("forumsearch?keyword=%E9%9E%8B", PowerfulSearchActivity.class).getStringExtra("keyword"));
        search.put("search_mode", 1);
        setting("powerful_search", search);
        // Mode 1 sends powerfulsearch to the forum search screen.
        route("powerfulsearch", ForumSearchActivity.class);
        search.put("search_mode", 3);
        search.put("search_url", "https://search.example/");
        setting("powerful_search", search);
        // Mode 3 opens search_url in a web view and does not carry the keyword.
        assertEquals("https://search.example/", route("forumsearch?keyword=x", SystemWebviewActivity.class).getStringExtra("url"));

        setting("matchmaker_uid", 88);
        setting("matchmaker_nickname", "红娘");
        // With a matchmaker uid and nickname set, the route opens chat with that user; the uid is
        // passed as a String.
        Intent chat = route("meetmatchmaker", ChatActivity.class);
        assertEquals("88", chat.getStringExtra("uid"));
        assertEquals("红娘", chat.getStringExtra("nickname"));
        setting("matchmaker_type", 1);
        // matchmaker_type 1 makes the same route open the matchmaker screen instead of chat.
        route("meetmatchmaker", MatchmakerActivity.class);
    }

    private static ForumPublishPageParmer parmer(Intent intent) {
        // Casts the page parameters the new editor receives; null when the extra is absent.
        return (ForumPublishPageParmer) intent.getSerializableExtra("pageParmer");
    }

    @Test
    public void forumPublishPicksTheEditorFromTheAddress() throws Exception {
        Screens.signUp("发帖的人", 1);
        // With a tid the new editor opens, and its forumId is 5, the tid's value.
        assertEquals(5, parmer(route("forumpublish?tid=5&fid=2", NewForumPublish2Activity.class)).forumId);
        assertEquals("2", route("forumpublish?fid=2", ForumPublishActivity.class).getStringExtra("fid"));
        // is_sort=1 goes through type selection first, passing sortid on as a String.
        Intent sort = route("forumpublish?fid=2&is_sort=1&sortid=9", SelectTypeActivity.class);
        assertEquals("9", sort.getStringExtra("sortid"));
        assertEquals(3, route("forumpublish?sid=3", ForumPublishActivity.class).getIntExtra("sid", 0));
        // publish_mode 1 sends fid and sid to the new editor as ints, where before the old editor
        // took them.
        setting("publish_mode", 1);
        ForumPublishPageParmer byFid = parmer(route("forumpublish?fid=2&sid=4", NewForumPublish2Activity.class));
        assertEquals(2, byFid.fid);
        assertEquals(4, byFid.sid);
    }

    @Test
    public void channelRoutesOpenTheChannelPageAndTheTabRouteSwitchesTheMainTab() throws Exception {
        // localhome opens the channel screen, which is then started by hand to check its content.
        Intent channel = open("pelmevex://localhome");
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        Activity page = Screens.open(channel);
        // 800 ms for the channel's columns and posts to load from the site.
        Screens.settle(800);
        // Channel 1 (圈子) has the one column 11.
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("栏目11的第1篇帖子"));
        // usercenter and forum each open a channel screen with their own cid, 4 and 5.
        assertEquals("4", open("pelmevex://usercenter").getStringExtra("cid"));
        assertEquals("5", open("pelmevex://forum").getStringExtra("cid"));

        nothingOpens("pelmevex://ccb_route?type=2", 20);
        // ccb_route with type 2 starts nothing and switches the main screen to tab index 1.
        assertEquals(1, ((MainTabActivity) tabs).getCurrentTab());
        // The main screen is finished here and the looper settled, so it does not outlive the
        // test.
        tabs.finish();
        Screens.settle(20);
    }
}
