/*
 * Drives the template editor (NewForumPublish2Activity) and the board page that lists its posts
 * against a local site. setUp switches the site's base setting to the template editor and empties
 * the drafts table. openEditor enters through the app's forumpublish URL and completes the editor
 * page by hand. typeBody feeds body text in through the page's bridge by reflection. Tests then
 * check the threads the site stored, the drafts kept on the device, and the screens and toasts
 * that follow.
 */
package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app126437.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.MyDraftEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import db.UserDbHelper;

import site.ForumRoutes;
import site.SiteServer;
import site.StartRoutes;

/** Publishing a post with the template editor, the board page that lists it, and the drafts the editor keeps. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private SiteServer site;
    private ForumRoutes forum;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        forum = site.routes(ForumRoutes.class);
        // the site's setting that its boards publish with the template editor
        site.routes(StartRoutes.class).baseSetting.put("publish_mode", 1);
        site.routes(StartRoutes.class).baseSetting.put("publish_style", 1);
        // Requested after both keys are set, so the app takes up the template mode before any
        // editor opens.
        BaseSettingUtils.getInstance().requestBaseSetting();
        // the drafts database stays open in a static session from the last test: empty it, as on a fresh install
        UserDbHelper.getMyDraftDao().deleteAll();
        Screens.settle(200);
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** Opens the editor through the app's forumpublish route, and lets its editor page finish loading (Robolectric's never does). */
    private static Activity openEditor(int fid) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The board id travels as the fid query parameter of the route URL.
        ActivityMelsaNo.openUrl(from, "pelmevex://forumpublish?fid=" + fid, false);
        Activity editor = Screens.nextScreen(2000);
        Screens.settle(500);
        WebView page = editor.findViewById(R.id.rich_webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
        Screens.settle(100);
        return editor;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The user's drafts in the app's drafts box. */
    private static List<MyDraftEntity> draftsOf(int uid) {
        List<MyDraftEntity> drafts = new ArrayList<>();
        for (MyDraftEntity draft : UserDbHelper.getMyDraftDao().loadAll()) {
            // Draft uids are kept as strings, so the int id is turned into text before comparing;
            // drafts of other users are skipped.
            if (("" + uid).equals(draft.getUid())) {
                drafts.add(draft);
            }
        }
        return drafts;
    }

    /** What the editor page reports to the app as the body is typed. */
    private static void typeBody(Activity editor, String text) throws Exception {
        WebView page = editor.findViewById(R.id.rich_webView);
        // The bridge is looked up by the name the editor page registers it under, and its methods
        // are found by name through reflection.
        Object bridge = shadowOf(page).getJavascriptInterface("RichEditorBridge");
        // Both change callbacks get the same plain text, so the stored content is the typed text
        // whichever value the activity keeps.
        for (String name : new String[]{"onTextChange", "onTextChangeWithoutHtml"}) {
            Method method = bridge.getClass().getMethod(name, String.class);
            // setAccessible lets invoke reach the method even when the bridge's class is not
            // accessible from this package.
            method.setAccessible(true);
            method.invoke(bridge, text);
        }
        Screens.settle(100);
    }

    @Test
    public void aNewPostIsPublishedToItsBoardAndListedThere() throws Exception {
        int me = Screens.signUp("writer1", 1).getUser_id();
        // Board 2 opens the template editor, which shows the board name 本地生活.
        Activity editor = openEditor(2);
        assertEquals(NewForumPublish2Activity.class, editor.getClass());
        assertTrue(Screens.texts(editor).contains("本地生活"));

        ((EditText) editor.findViewById(R.id.et_title)).setText("新人报到");
        typeBody(editor, "大家好，我是新来的");
        editor.findViewById(R.id.tv_forum_publish).performClick();
        Activity board = Screens.nextScreen(2000);
        Screens.settle(500);

        List<JSONObject> mine = forum.threadsOf(me);
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).getIntValue("fid"));
        assertEquals("新人报到", mine.get(0).getString("title"));
        assertEquals("大家好，我是新来的", mine.get(0).getString("content"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A successful publish leaves no draft for the user.
        assertTrue(draftsOf(me).isEmpty());
        assertEquals(ForumPlateActivity.class, board.getClass());
        List<String> texts = Screens.texts(board);
        assertTrue(texts.contains("本地生活") && texts.contains("新人报到") && texts.contains("大家好，我是新来的"));
    }

    @Test
    public void anEmptyPostIsRefusedAndLeavingKeepsADraft() throws Exception {
        int me = Screens.signUp("writer2", 2).getUser_id();
        Activity editor = openEditor(1);
        // Publishing with an empty title and body is refused with 请输入内容 and stores no thread.
        editor.findViewById(R.id.tv_forum_publish).performClick();
        Screens.settle(300);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(forum.threadsOf(me).isEmpty());

        ((EditText) editor.findViewById(R.id.et_title)).setText("还没写完");
        Screens.settle(100);
        // Cancel with a title typed saves a draft and finishes the editor; the draft keeps the
        // title and the board id as the string "1".
        editor.findViewById(R.id.tv_cancel).performClick();
        Screens.settle(100);
        assertEquals("已保存至草稿箱", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        List<MyDraftEntity> drafts = draftsOf(me);
        assertEquals(1, drafts.size());
        assertEquals("还没写完", drafts.get(0).getTitle());
        assertEquals("1", drafts.get(0).getFid());
        assertTrue(forum.threadsOf(me).isEmpty());
    }

    @Test
    public void theBoardPageSendsPublishersToTheEditorOrToLoginAndAMissingBoardFails() throws Exception {
        // The board page is opened directly, with fid as a string extra and FNAME as the name it
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "3");
        intent.putExtra("FNAME", "匿名树洞");
        Activity board = Screens.open(intent);
        Screens.settle(300);
        assertTrue(Screens.texts(board).containsAll(Arrays.asList("匿名树洞", "最新", "热门", "还没有帖子")));
        // Signed out, the publish button starts login.
        board.findViewById(R.id.iv_publish).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        Screens.signUp("writer3", 1);
        board.findViewById(R.id.iv_publish).performClick();
        Intent publish = nextStarted();
        assertEquals(NewForumPublish2Activity.class.getName(), publish.getComponent().getClassName());
        // Signed in, it starts the template editor; the fid in its ForumPublishPageParmer is the
        // int 3, from the string extra "3".
        assertEquals(3, ((ForumPublishPageParmer) publish.getSerializableExtra("pageParmer")).fid);

        // The same intent with fid 99, a board the site does not have, shows the retry text.
        intent.putExtra("fid", "99");
        Activity missing = Screens.open(intent);
        Screens.settle(300);
        assertTrue(Screens.texts(missing).contains("加载失败(1)，点击重试"));
    }
}
