/*
 * Tests the thread page (SystemPostActivity) under Robolectric against a local site. setUp starts
 * the site, and openPost opens a post with the intent the thread route builds. openPost then
 * drives the web view's progress and page-finished callbacks by hand. Each test goes on to tap
 * native bar views, the share sheet or dialogs, or to call the page's JavaScript bridge directly.
 * It then checks the forum state kept by the site, and the HTML, URLs or scripts the web view was
 * handed. Recursive helpers find labels and edit fields inside dialogs by walking their view
 * trees.
 */
package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.ReportActivity;
import com.pelmevex.app126437.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jsevent.JsCallbackEvent;
import reply.ReplyRequestEvent;
import site.ForumRoutes;
import site.SiteServer;
import site.StartRoutes;
import share.PostInfo;

/**
 * The post page: the post from the site in its web view, the native bar's like, collect and reply, its share sheet
 * (reporting, author only, collect, share, edit) and the bridge its page calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest {
    /**
     * Local site the page loads posts from; stopped after each test.
     */
    private SiteServer site;
    /**
     * Forum routes of the current site, used to seed posts and replies and to read back likes,
     * collectors, replies and reports.
     */
    private ForumRoutes forum;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        forum = site.routes(ForumRoutes.class);
        // the page loads a post only once the site's base setting names its login cookie and domain
        site.routes(StartRoutes.class).baseSetting.put("auth_domain", "127.0.0.1");
        site.routes(StartRoutes.class).baseSetting.put("auth_key", "bbs_auth");
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** Opens the post as the thread route does, and lets its web view finish the page (Robolectric's never does). */
    private static Activity openPost(int tid) throws InterruptedException {
        // The tid is concatenated into a String because getThreadIntent takes the id as text.
        Activity page = Screens.open(AgreementUtils.getThreadIntent("" + tid, null, null));
        // Polls in 50 ms steps, at most 60 times (about 3 s), until the web view exists and has
        // been given HTML with a base URL.
        for (int i = 0; i < 60 && (webView(page) == null || shadowOf(webView(page)).getLastLoadDataWithBaseURL() == null); i++) {
            Screens.settle(50);
        }
        WebView web = webView(page);
        // The callbacks are fired only when HTML arrived; for a post the site lacks, the loop runs
        // out and the page is returned as is, which the missing-post check relies on.
        if (web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null) {
            // Progress reaches 100 before onPageFinished, and the finished call gets the same base
            // URL the HTML was loaded under.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
            Screens.settle(200);
        }
        return page;
    }

    private static WebView webView(Activity page) {
        ViewGroup layout = page.findViewById(R.id.web_layout);
        // The web view is taken as the first child of web_layout; null while the container is
        // still empty, which openPost's loop checks for.
        return layout.getChildCount() == 0 ? null : (WebView) layout.getChildAt(0);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text equals the label exactly; a match is clicked
     * and performClick's result returned. If that result is false, the parent's loop goes on to
     * later siblings, so the answer is false only when no match reports a handled click.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first, so in a view with several fields it answers the earliest in child order; null
     * when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String html(Activity page) {
        // HTML from the last loadDataWithBaseURL; paging, author-only and retry reload it, so
        // reading it again after a settle shows the new content.
        return shadowOf(webView(page)).getLastLoadDataWithBaseURL().data;
    }

    /** The bridge the post's page calls (QFNewPost). */
    private static WapAppInterface bridge(Activity page) {
        // The shadow keeps the object registered under this name, so calls on it reach the page's
        // bridge methods without running any JavaScript.
        return (WapAppInterface) shadowOf(webView(page)).getJavascriptInterface("QFNewPost");
    }

    /** Opens the post's share sheet; answers its view. */
    private static View sheet(Activity page) throws InterruptedException {
        // Each call taps the share icon again, so the sheet read afterwards reflects current
        // state, as when 收藏 becomes 取消收藏 after collecting.
        page.findViewById(R.id.icon_share).performClick();
        Screens.settle(200);
        return Screens.latestDialog().getWindow().getDecorView();
    }

    private static Intent nextStarted() {
        // Pops the next intent recorded by the application shadow; tests call it once beforehand
        // to drain intents queued while the page opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aReaderLikesCollectsAndRepliesToAPost() throws Exception {
        int author = Screens.signUp("author1", 1).getUser_id();
        int tid = forum.seedPost(author, 2, "周末去哪玩", "推荐几个好地方");
        int reader = Screens.signUp("reader1", 2).getUser_id();
        Activity page = openPost(tid);
        String html = shadowOf(webView(page)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("周末去哪玩") && html.contains("推荐几个好地方"));
        assertTrue(Screens.texts(page).contains("说点什么吧..."));

        // Like, collect and reply are separated by settles before the site is read back.
        page.findViewById(R.id.rl_forum_detail_like).performClick();
        Screens.settle(500);
        page.findViewById(R.id.rl_collect).performClick();
        Screens.settle(300);
        page.findViewById(R.id.ll_say_post).performClick();
        Screens.settle(300);
        // The reply box is a dialog; its edit field and send label are found by walking its decor
        // view.
        Dialog reply = Screens.latestDialog();
        editText(reply.getWindow().getDecorView()).setText("去公园吧");
        clickText(reply.getWindow().getDecorView(), "发送");
        Screens.settle(300);

        JSONObject post = forum.post(tid);
        // Each list holds only the reader, so the signed-in user at tap time is the one recorded,
        // not the post's author.
        assertEquals(Collections.singletonList(reader), post.getJSONArray("likes").toJavaList(Integer.class));
        assertEquals(Collections.singletonList(reader), post.getJSONArray("collectors").toJavaList(Integer.class));
        assertEquals("去公园吧", post.getJSONArray("replies").getJSONObject(0).getString("content"));
        // The new reply is also passed to the page's JavaScript; the quoted text between commas
        // shows it went in as one argument of the evaluated call.
        assertTrue(shadowOf(webView(page)).getLastEvaluatedJavascript().contains(",\"去公园吧\","));
        assertEquals(reader, post.getJSONArray("replies").getJSONObject(0).getIntValue("uid"));
        // Both counters read 1 after one like and one reply.
        assertEquals("1", text(page, R.id.post_zan_num));
        assertEquals("1", text(page, R.id.tv_reply_num));
        // Sending closes the reply box.
        assertFalse(reply.isShowing());
    }

    @Test
    public void tappingLikeAndCollectAgainTakesThemBack() throws Exception {
        int tid = forum.seedPost(10001, 1, "标题", "内容");
        Screens.signUp("reader2", 1);
        Activity page = openPost(tid);
        // Two rounds: the first like and collect add the reader, the second take both back.
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.rl_forum_detail_like).performClick();
            Screens.settle(400);
            page.findViewById(R.id.rl_collect).performClick();
            Screens.settle(200);
        }
        // The last toast comes from the second collect tap, which removed the collection.
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forum.post(tid).getJSONArray("likes").isEmpty());
        assertTrue(forum.post(tid).getJSONArray("collectors").isEmpty());
        // With zero likes the count view is hidden rather than showing 0.
        assertEquals(View.GONE, page.findViewById(R.id.post_zan_num).getVisibility());
    }

    @Test
    public void anAnonymousBoardTakesAnonymousReplies() throws Exception {
        // Board 3 is the one whose reply box offers 匿名; ticking it before sending stores the reply
        // with anonymous set to true.
        int tid = forum.seedPost(10001, 3, "树洞", "说说心事");
        Screens.signUp("reader3", 2);
        Activity page = openPost(tid);
        page.findViewById(R.id.ll_say_post).performClick();
        Screens.settle(300);
        View reply = Screens.latestDialog().getWindow().getDecorView();
        clickText(reply, "匿名");
        editText(reply).setText("悄悄说");
        clickText(reply, "发送");
        Screens.settle(300);

        JSONObject sent = forum.post(tid).getJSONArray("replies").getJSONObject(0);
        assertEquals("悄悄说", sent.getString("content"));
        assertTrue(sent.getBooleanValue("anonymous"));
    }

    @Test
    public void pageJumpTakesOnlyAPageThePostHas() throws Exception {
        int tid = forum.seedPost(10001, 2, "长帖", "很多回复");
        // Twelve seeded replies make the page show 1/2, so in the jump dialog 3 is out of range
        // and 2 is the last page.
        for (int i = 1; i <= 12; i++) {
            forum.seedReply(tid, 10001, "第" + i + "楼");
        }
        Activity page = openPost(tid);
        assertEquals("1/2", text(page, R.id.tv_page));
        page.findViewById(R.id.icon_share).performClick();
        Screens.settle(200);
        clickText(Screens.latestDialog().getWindow().getDecorView(), "跳页");
        Screens.settle(200);
        Dialog jump = Screens.latestDialog();
        assertTrue(Screens.texts(jump).contains("当前1/2页"));

        // 3 is above the page count of 2, so confirm is refused with a toast and the dialog stays
        // open.
        editText(jump.getWindow().getDecorView()).setText("3");
        clickText(jump.getWindow().getDecorView(), "确定");
        Screens.settle(200);
        assertEquals("请输入正确的页数", ShadowToast.getTextOfLatestToast());
        assertTrue(jump.isShowing());

        editText(jump.getWindow().getDecorView()).setText("2");
        clickText(jump.getWindow().getDecorView(), "确定");
        Screens.settle(500);
        assertFalse(jump.isShowing());
        assertEquals("2/2", text(page, R.id.tv_page));
        String html = shadowOf(webView(page)).getLastLoadDataWithBaseURL().data;
        // Page 2 holds 第12楼 and not 第1楼, so the reload replaced the first page's floors; 第10楼 does
        // not contain 第1楼 as a substring, so the second check is exact.
        assertTrue(html.contains("第12楼") && !html.contains("第1楼"));
    }

    @Test
    public void signedOutTapsGoToLoginAndAMissingPostShowsTheFailedPage() throws Exception {
        int tid = forum.seedPost(10001, 2, "标题", "内容");
        Activity page = openPost(tid);
        // Drains intents queued while the page opened, so the next one read comes from the like
        // tap.
        nextStarted();
        page.findViewById(R.id.rl_forum_detail_like).performClick();
        // Signed out, like starts login at once and stores no like on the site.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        Screens.settle(1100); // a second tap within a second is taken as a double tap
        page.findViewById(R.id.ll_say_post).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(forum.post(tid).getJSONArray("likes").isEmpty());

        // The site has no post 999, so openPost's loop runs out and the page shows the retry text.
        Activity missing = openPost(999);
        assertTrue(Screens.texts(missing).contains("加载失败(1)，点击重试"));

        // a link without the post's id, or no extras at all, still opens the screen
        Activity noId = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://thread")).setClass(RuntimeEnvironment.getApplication(), SystemPostActivity.class));
        assertFalse(noId.isFinishing());
        assertFalse(Screens.open(new Intent(RuntimeEnvironment.getApplication(), SystemPostActivity.class)).isFinishing());
    }

    @Test
    public void aPostIsReportedFromItsShareSheetWithAReason() throws Exception {
        int author = Screens.signUp("author3", 1).getUser_id();
        int tid = forum.seedPost(author, 1, "广告帖", "加微信买东西");
        int reporter = Screens.signUp("reporter3", 2).getUser_id();
        Activity page = openPost(tid);
        page.findViewById(R.id.icon_share).performClick();
        Screens.settle(200);
        // 举报 in the share sheet opens the report screen for this post.
        clickText(Screens.latestDialog().getWindow().getDecorView(), "举报");
        Activity report = Screens.nextScreen(1000);
        assertEquals(ReportActivity.class, report.getClass());

        // Submitting with an empty reason is refused with a toast and nothing reaches the site.
        report.findViewById(R.id.rl_commit).performClick();
        Screens.settle(300);
        assertEquals("请输入举报原因，举报原因不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(forum.reports().isEmpty());

        ((EditText) report.findViewById(R.id.edit_report_reason)).setText("广告");
        report.findViewById(R.id.rl_commit).performClick();
        Screens.settle(500);
        List<ForumRoutes.Report> reports = forum.reports();
        assertEquals(1, reports.size());
        // The stored report names the signed-in reporter and has the thread id as its target.
        assertEquals(reporter, reports.get(0).uid);
        assertEquals(tid, reports.get(0).targetId);
        assertEquals(1, reports.get(0).type);
        assertEquals("广告", reports.get(0).reason);
        assertTrue(report.isFinishing());
    }

    @Test
    public void authorOnlyFromTheSheetShowsTheAuthorsFloorsAndSwitchesBack() throws Exception {
        int tid = forum.seedPost(10001, 2, "长帖", "正文");
        forum.seedReply(tid, 10001, "楼主补充");
        forum.seedReply(tid, 10002, "路人回复");
        Activity page = openPost(tid);
        // 只看楼主 is a toggle: the first tap reloads with only the author's floors (uid 10001), the
        // second brings the other floors back.
        Screens.tapText(sheet(page), "只看楼主");
        Screens.settle(500);
        assertTrue(html(page).contains("楼主补充") && !html(page).contains("路人回复"));

        Screens.tapText(sheet(page), "只看楼主");
        Screens.settle(500);
        assertTrue(html(page).contains("路人回复"));
    }

    @Test
    public void theSheetCollectsThePostOnTheSiteAndSharesItWithItsTitle() throws Exception {
        int tid = forum.seedPost(10001, 2, "周末去哪玩", "推荐几个好地方");
        int reader = Screens.signUp("reader4", 2).getUser_id();
        Activity page = openPost(tid);
        // Collecting from the sheet stores the reader as a collector and reports the default
        // folder in a toast.
        Screens.tapText(sheet(page), "收藏");
        Screens.settle(300);
        assertEquals(Collections.singletonList(reader), forum.post(tid).getJSONArray("collectors").toJavaList(Integer.class));
        assertEquals("已收藏到「默认收藏夹」", ShadowToast.getTextOfLatestToast());

        View sheet = sheet(page);
        assertTrue(Screens.texts(sheet).contains("取消收藏"));
        // Drains earlier intents so the one read next comes from the share tap; its EXTRA_INTENT
        // holds the send intent wrapped inside, as a chooser intent does.
        nextStarted();
        Screens.tapText(sheet, "分享给朋友");
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the title and then the content, each followed by a newline;
        // whatever follows is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("周末去哪玩\n推荐几个好地方\n"));
    }

    /** The site's posts carry neither an edit permission nor a share red packet, so the sheet is made as the page makes it. */
    @Test
    public void theSheetOffersEditAndTheRedPacketRecordWhereItsFlagsSay() throws Exception {
        Activity page = openPost(forum.seedPost(10001, 2, "标题", "内容"));
        // The share entity is built by hand; the test expects 7 to reach the red packet record as
        // its pid, and the last argument to be the URL the edit item opens.
        LocalShareEntity post = new LocalShareEntity("1", "标题", 0, 2, 1, 7, "", 0, 10001, false, false, site.url() + "wap/edit");
        // A sheet built without showEdit and showLikes offers neither 编辑 nor 红包记录.
        PostInfo plain = new PostInfo.Builder(page, 0).build();
        plain.show(null, post, null);
        assertFalse(Screens.texts(plain).contains("编辑") || Screens.texts(plain).contains("红包记录"));

        PostInfo sheet = new PostInfo.Builder(page, 0).showEdit(true).showLikes(true).build();
        sheet.show(null, post, null);
        // Drains intents so the next one read comes from the 红包记录 tap.
        nextStarted();
        Screens.tapText(sheet.getWindow().getDecorView(), "红包记录");
        Intent record = nextStarted();
        assertEquals(RedPacketDetailsActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(7, record.getIntExtra("pid", 0));
        // Shown again before the edit tap, so the tap finds 编辑 in a showing sheet.
        sheet.show(null, post, null);
        Screens.tapText(sheet.getWindow().getDecorView(), "编辑");
        assertEquals(site.url() + "wap/edit", nextStarted().getStringExtra("url"));
    }

    @Test
    public void thePagesBridgeLikesThePostAndOpensTheReplyBox() throws Exception {
        int tid = forum.seedPost(10001, 2, "标题", "内容");
        int reader = Screens.signUp("reader5", 1).getUser_id();
        Activity page = openPost(tid);
        // client_ping_thread likes the post as the signed-in reader, then loads a javascript: URL
        // for the page whose first argument is the reader's id.
        bridge(page).client_ping_thread("onPing");
        Screens.settle(500);
        assertEquals(Collections.singletonList(reader), forum.post(tid).getJSONArray("likes").toJavaList(Integer.class));
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().startsWith("javascript:client_ping_thread(" + reader + ","));

        // jumpForumComment opens the same reply box as the native reply bar, recognised by its
        // send label.
        bridge(page).jumpForumComment();
        Screens.settle(300);
        assertTrue(Screens.latestDialog().isShowing() && Screens.texts(Screens.latestDialog()).contains("发送"));

        // client_cancel_reply closes the box jumpForumComment opened.
        bridge(page).client_cancel_reply();
        Screens.settle(300);
        assertFalse(Screens.latestDialog().isShowing());

        // the page's own reply request names whom it answers
        MyApplication.getBus().post(new ReplyRequestEvent(((SystemPostActivity) page).eventTag, "", site.url() + "reply", "onReply", "张三"));
        Screens.settle(300);
        assertTrue(Screens.latestDialog().isShowing() && Screens.texts(Screens.latestDialog()).contains("发送"));
    }

    @Test
    public void thePagesOwnLikeCallbackHearsTheNameAndTheIconFollowsAnUnlike() throws Exception {
        int tid = forum.seedPost(10001, 2, "标题", "内容");
        int reader = Screens.signUp("reader7", 1).getUser_id();
        Activity page = openPost(tid);
        // The event carries this page's eventTag; after it, the callback named in
        // client_ping_thread is run through evaluateJavascript with the reader's id and user name
        // as its first two arguments.
        MyApplication.getBus().post(new JsCallbackEvent(((SystemPostActivity) page).eventTag, "onShare"));
        bridge(page).client_ping_thread("onLiked");
        Screens.settle(500);
        assertTrue(shadowOf(webView(page)).getLastEvaluatedJavascript().startsWith("onLiked(" + reader + ",\"reader7\",\""));

        // A second ping removes the like on the site, and the like icon goes back to the
        // unselected image.
        bridge(page).client_ping_thread("onLiked");
        Screens.settle(500);
        assertTrue(forum.post(tid).getJSONArray("likes").isEmpty());
        ImageView icon = page.findViewById(R.id.imv_like);
        assertEquals(R.mipmap.ic_forum_like_unselected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCertificateFailureOfThePageIsNotPassedWhateverIsTapped() throws Exception {
        Activity page = openPost(forum.seedPost(10001, 2, "标题", "内容"));
        WebView web = webView(page);
        // One-element array, so the anonymous handler can record a call the test reads afterwards.
        boolean[] proceeded = {false};
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        }, null);
        ((AlertDialog) Screens.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(proceeded[0]);
    }

    @Test
    public void backFromAFullScreenVideoRestoresThePageAndTheNextVideoShows() throws Exception {
        Activity page = openPost(forum.seedPost(10001, 2, "视频帖", "内容"));
        WebView web = webView(page);
        View root = page.findViewById(R.id.rel_root);
        // The root's fits-system-windows flag and top padding are kept so they can be compared
        // after leaving full screen.
        boolean fits = root.getFitsSystemWindows();
        int top = root.getPaddingTop();
        // A full-screen custom view followed by back: back ends the video instead of finishing the
        // page, and the window's fullscreen flag is cleared.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(page), () -> { });
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(fits, root.getFitsSystemWindows());
        assertEquals(top, root.getPaddingTop());
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View next = new View(page);
        // A second custom view, shown after back dismissed the first, must be attached to the
        // window too.
        shadowOf(web).getWebChromeClient().onShowCustomView(next, () -> { });
        Screens.settle(100);
        assertTrue(next.isAttachedToWindow());
    }

    @Test
    public void thePagesBridgeRetriesLoadingAndSetsTheReadState() throws Exception {
        int tid = forum.seedPost(10001, 2, "标题", "内容");
        forum.seedReply(tid, 10002, "路人回复");
        Activity page = openPost(tid);
        // Seeded after the page loaded, so only the reload started by jump_from_error can bring it
        // into the HTML.
        forum.seedReply(tid, 10001, "楼主补充");
        bridge(page).jump_from_error(1);
        Screens.settle(500);
        assertTrue(html(page).contains("楼主补充"));

        // With these arguments changeReadStatus reloads showing only the author's floors, so the
        // reply by uid 10002 disappears.
        bridge(page).changeReadStatus(1, 2, 0);
        Screens.settle(500);
        assertTrue(html(page).contains("楼主补充") && !html(page).contains("路人回复"));
    }

    @Test
    public void anAdminsManageLinkNamesTheReply() throws Exception {
        // Set in the base setting before the page opens; with it, manageComment starts a web
        // screen whose url names the reply.
        site.routes(StartRoutes.class).baseSetting.put("manage_type", 1);
        int tid = forum.seedPost(10001, 2, "标题", "内容");
        int pid = forum.seedReply(tid, 10002, "路人回复");
        Activity page = openPost(tid);
        nextStarted();
        bridge(page).manageComment(pid);
        String url = nextStarted().getStringExtra("url");
        assertEquals(String.valueOf(pid), Uri.parse(url).getQueryParameter("pid"));
        // font_scale is 1.0, the font scale of Robolectric's default configuration.
        assertEquals("1.0", Uri.parse(url).getQueryParameter("font_scale"));
        // The manage URL is fetched from the site to check that its page names user 10002 and the
        // reply text.
        String manage = Screens.sitePage(url);
        assertTrue(manage, manage.contains("<title>评论管理</title>") && manage.contains("用户10002: 路人回复"));
    }

    /**
     * The page's upload (WebAppInterface.uploadImageOrVideo, UploadImageRunnable) opens the picker as here and hands
     * the picked files' paths to Qiniu (UploadResultListener); Robolectric's web view names no address for the post's
     * page, so its white list keeps the page's own call from the picker.
     */
    @Test
    public void picturesForThePagesUploadAreHandedOnAsFilesOnTheDevice() throws Exception {
        // A real file with known bytes, to compare against the paths handed back.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "picture".getBytes());
        // Copy-on-write list because the supplier may run on a worker thread while the test thread
        // reads the list.
        List<Thread> readers = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A content URI served by the supplier registered below; unlike the file URI it has no
        // path on the device, so the test expects its bytes to be copied into a file.
        Uri shared = Uri.parse("content://com.android.providers.downloads.documents/document/5");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(shared, () -> {
                    readers.add(Thread.currentThread());
                    return new ByteArrayInputStream("picture".getBytes());
                });
        List<String> paths = new ArrayList<>();
        // PictureSelector starts the picker screen; the callback collects each picked FileEntity's
        // path.
        PictureSelector.create().canEdit(false).forResult(files -> {
            for (FileEntity file : files) {
                paths.add(file.getPath());
            }
        });
        Activity picker = Screens.open(nextStarted());
        // Two items: the temp file's file URI and the content URI.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(photo));
        picked.addItem(new ClipData.Item(shared));
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers RESULT_OK with the ClipData to the picker as the answer to the pick request it
        // started.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, result);
        // Waits up to 100 × 20 ms for the callback, because the content is read away from the main
        // thread.
        for (int i = 0; i < 100 && paths.isEmpty(); i++) {
            Screens.settle(20);
        }

        assertEquals(2, paths.size());
        assertFalse(readers.isEmpty());
        // The supplier ran, and never on the main looper's thread.
        assertFalse(readers.contains(Looper.getMainLooper().getThread()));
        for (String path : paths) {
            // Both paths, the copy made from the content URI included, hold the same bytes.
            assertArrayEquals("picture".getBytes(), Files.readAllBytes(new File(path).toPath()));
        }
    }
}
