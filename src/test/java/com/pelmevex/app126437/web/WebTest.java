package com.pelmevex.app126437.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.ReportActivity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.chat.SignIn;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.js.WebAppInterface;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.business.photo.PictureSelectorActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import jsevent.FollowUserEvent;
import jsevent.UpdatePageEvent;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import site.ForumRoutes;
import site.SiteServer;

/** The web page screen and the JS bridge its pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Started in setUp and stopped in tearDown, one instance per test.
     */
    private SiteServer site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** A page of the site, on its own domain (R.string.site_domain). */
    private String sitePage(String path) {
        // sitePage("") is the site's root, which is used below as the geolocation origin.
        return site.url() + path;
    }

    private Activity openPage(String url) {
        // The page address is percent-encoded into the url parameter so that its own ? and /
        // survive inside the outer address.
        Intent intent = ActivityMelsaNo.getUrlIntent(app, "pelmevex://webview?url=" + Uri.encode(url), null);
        // Fails early if the router maps the address to any screen other than the web page one.
        assertEquals(SystemWebviewActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    private static WebView webViewOf(Activity screen) {
        return find(screen.getWindow().getDecorView(), WebView.class);
    }

    /**
     * Depth-first walk: it checks the view itself, then each child in index order, and returns the
     * first match or null when the tree holds none of that type.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent nextStarted() throws InterruptedException {
        // Starts that the app posts instead of making at once only appear after the main looper
        // runs; settling for 100 ms first keeps them from being missed. Returns null when nothing
        // started.
        Screens.settle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theWebviewAddressShowsThePageWithItsTitleAndTheAppBridges() throws Exception {
        Activity screen = openPage(sitePage("help"));
        WebView web = webViewOf(screen);
        // The url from the address is loaded as it is, without changes.
        assertEquals(sitePage("help"), shadowOf(web).getLastLoadedUrl());
        // Each of the three bridge names must be registered; the name is used as the failure
        // message.
        for (String bridge : new String[]{"QFNew", "QFH5", "QFNewPost"}) {
            assertNotNull(bridge, shadowOf(web).getJavascriptInterface(bridge));
        }
        // Reports a page title as the engine would, and the screen's title shows it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "帮助中心");
        assertTrue(Screens.texts(screen).contains("帮助中心"));

        // the page's video goes full screen with the app's back button; back leaves full screen, not the page
        boolean[] hidden = {false};
        // Showing a custom view puts the full screen frame and the app's back button in front; the
        // callback records when the app tells the page to leave full screen.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(screen), () -> hidden[0] = true);
        SystemWebviewActivity page = (SystemWebviewActivity) screen;
        assertEquals(View.VISIBLE, page.frame_full_video.getVisibility());
        assertEquals(View.VISIBLE, page.imvVideoBack.getVisibility());
        // While in full screen, back calls that callback and brings back the main layout instead
        // of finishing the screen.
        screen.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, page.ll_main.getVisibility());
        assertFalse(screen.isFinishing());

        // a link of the page stays in the page, an app address goes through the app's router
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, sitePage("help/2")));
        // true: the client takes a link to another domain away from the web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/a"));
        // Nobody is signed in, so the router sends chatgrouplist to the login screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pelmevex://chatgrouplist"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theBridgeOpensAddressesCopiesAndJumpsToAReply() throws Exception {
        Activity screen = openPage(sitePage("thread/9"));
        WebView web = webViewOf(screen);
        // The QFNewPost bridge is a WapAppInterface, and its methods are called here as the page's
        // script would call them.
        WapAppInterface bridge = (WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost");

        // Copying puts the text on the system clipboard and shows a toast.
        bridge.contentCopy("邀请码 8848");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // An empty address only shows a toast and starts nothing.
        bridge.openUrl("");
        assertEquals("参数不能为空哦", ShadowToast.getTextOfLatestToast());

        // A plain https address opens another web page screen, and its wap_tag extra carries this
        // web view's tag.
        bridge.openUrl("https://example.org/a");
        Intent page = nextStarted();
        assertEquals(SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/a", page.getStringExtra("url"));
        assertEquals(web.getTag(), page.getStringExtra("wap_tag"));

        // An app address is decoded: the new screen's url extra is the site page, not the whole
        // pelmevex address.
        bridge.openUrl("pelmevex://webview?url=" + Uri.encode(sitePage("rules")));
        assertEquals(sitePage("rules"), nextStarted().getStringExtra("url"));

        // a page of another domain opens nothing
        WebView outside = webViewOf(openPage("https://example.org/a"));
        ((WapAppInterface) shadowOf(outside).getJavascriptInterface("QFNewPost")).openUrl("pelmevex://webview?url=" + Uri.encode(sitePage("rules")));
        assertEquals(null, nextStarted());

        // Ids passed as ints arrive as the string extras "12" and "34".
        bridge.jumpThreadTargetReply(12, 34);
        Intent post = nextStarted();
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("12", post.getStringExtra("tid"));
        assertEquals("34", post.getStringExtra("reply_id"));
    }

    /** What the post screen hears from its page. */
    public static class Heard {
        public final List<Object> events = new ArrayList<>();

        public void onEvent(FollowUserEvent event) {
            events.add(event);
        }

        public void onEvent(UpdatePageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void theBridgeSendsALoggedOutUserToLoginAndTellsThePostScreenWhatThePageAsks() throws Exception {
        Activity screen = openPage(sitePage("thread/9"));
        WebView web = webViewOf(screen);
        WapAppInterface bridge = (WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost");
        Heard heard = new Heard();
        // Registered for this test only and unregistered at its end, so the events of other tests
        // do not land in this list.
        MyApplication.getBus().register(heard);

        // With nobody signed in, following leads to the login screen and posts no event.
        bridge.client_follow_user(0, "onFollow");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(heard.events.isEmpty());

        // Once carol is signed in, the same follow call and a page update both post events.
        SignIn.logIn(SignIn.register(site, "carol"));
        bridge.client_follow_user(0, "onFollow");
        bridge.updatePage(3);
        Screens.settle(100);
        // The two events come in call order: first the follow, tagged with this web view's tag,
        // then the update carrying page 3.
        assertEquals(2, heard.events.size());
        FollowUserEvent follow = (FollowUserEvent) heard.events.get(0);
        assertEquals(web.getTag(), follow.getTag());
        assertEquals(3, ((UpdatePageEvent) heard.events.get(1)).getPage());

        // carol is not an admin, so managing a comment only shows a toast.
        bridge.manageComment(5);
        assertEquals("只有管理员可以进行此操作哦~", ShadowToast.getTextOfLatestToast());
        MyApplication.getBus().unregister(heard);
    }

    @Test
    public void aSitePageUploadsThroughThePickerAndHearsACancelOrARefusedToken() throws Exception {
        Activity screen = openPage(sitePage("upload"));
        WebView web = webViewOf(screen);
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("QFNew");

        // onUpload names the page function that receives the result; the picker screen opens
        // first.
        bridge.uploadImageOrVideo(0, "{}", "onUpload");
        Activity picker = pickerOpened();
        // The picker ends cancelled, and the bridge tells the page by evaluating onUpload with 0
        // and an error object.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Screens.settle(100);
        assertEquals("onUpload(0,{\"error\":\"用户返回…\"});", shadowOf(web).getLastEvaluatedJavascript());

        // nobody is signed in: the site refuses the upload token
        File photo = File.createTempFile("photo", ".jpg");
        bridge.uploadImageOrVideo(0, "{}", "onUpload");
        picker = pickerOpened();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The settle is longer here because the token request goes to the site server.
        Screens.settle(1000);
        assertEquals("onUpload(0,{\"error\":\"获取七牛token失败请先登录\"});", shadowOf(web).getLastEvaluatedJavascript());

        // a page of another domain gets no picker
        Activity other = openPage("https://example.org/upload");
        ((WebAppInterface) shadowOf(webViewOf(other)).getJavascriptInterface("QFNew")).uploadImageOrVideo(0, "{}", "onUpload");
        assertEquals(null, nextStarted());
    }

    /**
     * Asserts that the bridge started the picture selector, then opens that screen so that its
     * result can be fed back through receiveResult.
     */
    private Activity pickerOpened() throws InterruptedException {
        Intent intent = nextStarted();
        assertEquals(PictureSelectorActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** A page's request for device resources. */
    private static final class PageRequest extends PermissionRequest {
        final String[] resources;
        /**
         * Stays null until grant is called, just as denied stays false until deny is called.
         */
        String[] granted;
        boolean denied;

        PageRequest(String... resources) {
            this.resources = resources;
        }

        @Override
        public Uri getOrigin() {
            return Uri.parse("http://127.0.0.1/");
        }

        @Override
        public String[] getResources() {
            return resources;
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    @Test
    public void thePagesCameraAndLocationRequestsFollowTheAppsPermissionsAndTheSitesDomain() throws Exception {
        Activity screen = openPage(sitePage("live"));
        WebView web = webViewOf(screen);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();

        PageRequest camera = new PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        // Without the camera permission, the app first shows its own dialog explaining the
        // recording permission.
        chrome.onPermissionRequest(camera);
        assertTrue(Screens.texts(Screens.latestDialog()).contains("申请录制权限，用于录制视频和认证"));
        Screens.latestDialog().dismiss();

        // Grants the app the camera and location permissions, so the next requests are answered
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        camera = new PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome.onPermissionRequest(camera);
        // With the permission held, the capture request is granted exactly the resource it asked
        // for.
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, camera.granted);
        PageRequest midi = new PageRequest(PermissionRequest.RESOURCE_MIDI_SYSEX);
        // MIDI is not among the resources the client grants, so the request is denied.
        chrome.onPermissionRequest(midi);
        assertTrue(midi.denied);

        final List<String> answers = new ArrayList<>();
        // Records each answer as origin=allow, in the order the answers are given.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + "=" + allow);
        chrome.onGeolocationPermissionsShowPrompt(sitePage(""), callback);
        chrome.onGeolocationPermissionsShowPrompt("https://example.org/", callback);
        Screens.settle(100);
        // The site's own origin is allowed and the other domain is refused; the settle gives
        // posted answers time to arrive.
        assertEquals(Arrays.asList(sitePage("") + "=true", "https://example.org/=false"), answers);
    }

    /** A request of the page for an address (GET). */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    @Test
    public void aPageRequestWithAStoredCopyIsAnsweredFromItWithItsMimeType() throws Exception {
        SignIn.agreePrivacyPolicy();
        File stored = new File(app.getFilesDir(), "offline_web/127.0.0.1/static/app.css");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), "body{margin:0}".getBytes(StandardCharsets.UTF_8));
        Activity screen = openPage(sitePage("activity/1"));
        WebView web = webViewOf(screen);

        // The query ?v=3 plays no part in finding the stored copy, and the mime type text/css is
        // matched to the .css file.
        WebResourceResponse css = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get("http://127.0.0.1/static/app.css?v=3"));
        assertEquals("text/css", css.getMimeType());
        assertEquals("body{margin:0}", new String(css.getData().readAllBytes(), StandardCharsets.UTF_8));
        // With no stored copy the result is null, so the web view fetches the file itself; a path
        // that climbs out with .. gets no stored answer either.
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get("http://127.0.0.1/static/other.js")));
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get("http://127.0.0.1/static/../../../shared_prefs/x.xml")));
    }

    @Test
    public void theFindTabsShopColumnShowsTheSitesPageWithTheLoginCookie() throws Exception {
        // Signs in and loads the base settings before the main screen opens, and the find tab's
        // shop channel appears only after that.
        JSONObject me = SignIn.register(site, "dave");
        SignIn.logIn(me);
        BaseSettingUtils.getInstance().requestBaseSetting();
        Screens.settle(300);
        MainTabActivity main = (MainTabActivity) Screens.open(new Intent(app, MainTabActivity.class));
        Screens.settle(500);
        Screens.tapText(main.getWindow().getDecorView(), "发现");
        // The find tab's fragment is tagged main_tab_2; the loop waits up to 40 × 50 ms for its 商城
        // channel to appear.
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        for (int i = 0; i < 40 && !Screens.texts(find.getView()).contains("商城"); i++) {
            Screens.settle(50);
        }
        ((ViewPager) find.getView().findViewById(R.id.vp_channel)).setCurrentItem(2);
        Screens.settle(500);

        String shop = sitePage("wap/page/shop");
        WebView web = find(find.getView().findViewById(R.id.vp_channel), WebView.class);
        assertEquals(shop, shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("QFNewPost"));
        // The login cookie bbs_auth carries the signed-in user's user_hash and is set for the shop
        // address.
        assertEquals("bbs_auth=" + me.getString("user_hash"), CookieManager.getInstance().getCookie(shop));
        // Fetches the shop address directly to check that the site serves a page titled 商城.
        String page = new OkHttpClient().newCall(new Request.Builder().url(shop).build()).execute().body().string();
        assertTrue(page, page.contains("<title>商城</title>"));
    }

    @Test
    public void thePostPagesBridgeOpensTheReplyBoxForAReplyAndTheReportOfIt() throws Exception {
        ForumRoutes forum = site.routes(ForumRoutes.class);
        int author = Screens.signUp("erin", 1).getUser_id();
        // Seeds a post and a reply by erin; tid and pid are the ids the bridge calls below pass
        // back as strings.
        int tid = forum.seedPost(author, 2, "周末去哪玩", "推荐几个好地方");
        int pid = forum.seedReply(tid, author, "去西湖");
        Screens.signUp("frank", 2);
        Activity post = Screens.open(AgreementUtils.getThreadIntent("" + tid, null, null));
        WebView web = null;
        // Polls up to 60 × 50 ms until the post's web view exists and has content from
        // loadDataWithBaseURL, looking the view up again on each pass.
        for (int i = 0; i < 60 && (web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null); i++) {
            Screens.settle(50);
            web = find(post.findViewById(R.id.web_layout), WebView.class);
        }
        WapAppInterface bridge = (WapAppInterface) shadowOf(web).getJavascriptInterface("QFNewPost");

        // Replying to a comment opens a reply dialog whose header names the author and the label
        // passed, here 回复erin(楼主).
        bridge.client_comment_user("" + pid, "" + author, "erin", "楼主", "去西湖");
        Screens.settle(300);
        android.app.Dialog reply = Screens.latestDialog();
        assertTrue(Screens.texts(reply).toString(), Screens.texts(reply).contains("回复erin(楼主)"));

        // The report screen gets tid as belong_id, the author as user_id and the reply as
        // extend_id, each parsed from the strings the bridge received.
        bridge.client_report_userping("" + pid, "" + author);
        Intent report = nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(tid, report.getIntExtra("belong_id", 0));
        assertEquals(author, report.getIntExtra("user_id", 0));
        assertEquals(pid, report.getIntExtra("extend_id", 0));
    }
}
