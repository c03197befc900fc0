/*
 * Drives the older post editor under Robolectric against a local site server. Each test signs a
 * user up, starts the editor for a board id from a bare host activity, and then either walks its
 * summary screen or its preview-then-publish path. The checks cover the screens that open, the
 * toasts, and what the site stored. The server is started before each test and stopped after it.
 */
package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app126437.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app126437.newforum.activity.SummaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import site.ForumRoutes;
import site.SiteServer;

/**
 * The old editor (NewForumPublishActivity), which nothing in this part of the program opens: it starts from the
 * Intent its own navigator builds; its summary page (SummaryActivity) and its preview (ForumPreviewActivity, which
 * publishes) are opened from its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class OldEditorTest {
    /**
     * Local site the app talks to during a test; besides serving the app, it is read back through
     * its routes to check what was posted.
     */
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void theOldEditorOpensForItsBoardAndTakesASummaryOfSixteenCharactersOrMore() throws Exception {
        Screens.signUp("writer4", 1);
        // A bare activity only serves as the context navToActivityWithFid starts the editor from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewForumPublishActivity.navToActivityWithFid(from, 2);
        Activity editor = Screens.nextScreen(2000);
        assertEquals(NewForumPublishActivity.class, editor.getClass());
        // For fid 2 the editor is expected to show 本地生活, the same board name PublishTest sees for
        // board 2; the check polls for up to 3000 ms.
        assertTrue(Screens.settleUntilShown(editor.getWindow().getDecorView(), "本地生活", 3000));

        editor.findViewById(R.id.iv_zaiyao).performClick();
        Activity summary = Screens.nextScreen(1000);
        assertEquals(SummaryActivity.class, summary.getClass());
        EditText input = summary.findViewById(R.id.summary_input);
        // Fifteen characters, one below the minimum, so confirm only shows the toast and the
        // summary screen stays open.
        input.setText("只有十五个字的一段摘要文字呀呀");
        summary.findViewById(R.id.confirm).performClick();
        assertEquals("摘要不得少于16个字", ShadowToast.getTextOfLatestToast());
        assertFalse(summary.isFinishing());

        // Twenty characters counting the comma, so confirm is accepted and the summary screen
        // finishes.
        input.setText("这是一段足够长的摘要，写满了十六个字以上");
        summary.findViewById(R.id.confirm).performClick();
        assertTrue(summary.isFinishing());
        ImageView summaryButton = editor.findViewById(R.id.iv_zaiyao);
        // Once a summary is accepted, the editor's summary button shows its selected image; the
        // drawable shadow reports which resource it was created from.
        assertEquals(R.mipmap.zai_yao_select, shadowOf(summaryButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPostWrittenInTheOldEditorIsPreviewedThenPublishedAndListedOnItsBoard() throws Exception {
        int me = Screens.signUp("writer6", 2).getUser_id();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Board 1 shows 综合讨论 in the editor header text.
        NewForumPublishActivity.navToActivityWithFid(from, 1);
        Activity editor = Screens.nextScreen(2000);
        assertTrue(Screens.settleUntilShown(editor.getWindow().getDecorView(), "综合讨论", 3000));
        // Preview with neither title nor body typed is refused with a toast and opens no screen.
        editor.findViewById(R.id.tv_forum_preview).performClick();
        Screens.settle(100);
        assertEquals("请输入内容后再预览", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.et_title)).setText("旧编辑器的帖子");
        RecyclerView body = editor.findViewById(R.id.recyclerView);
        ((EditText) body.getChildAt(1)).setText("正文写在这里");
        editor.findViewById(R.id.tv_forum_preview).performClick();
        Activity preview = Screens.nextScreen(1000);
        assertEquals(ForumPreviewActivity.class, preview.getClass());
        // Completing from the preview publishes, finishes both the preview and the editor, and
        // opens the board page with a success toast.
        preview.findViewById(R.id.tv_complete).performClick();
        Activity board = Screens.nextScreen(2000);
        assertEquals(ForumPlateActivity.class, board.getClass());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing() && editor.isFinishing());
        // threadsOf reads what the site stored for this user, so the title and body checks cover
        // the request the app sent, not only the UI.
        List<JSONObject> mine = site.routes(ForumRoutes.class).threadsOf(me);
        assertEquals(1, mine.size());
        assertEquals("旧编辑器的帖子", mine.get(0).getString("title"));
        assertEquals("正文写在这里", mine.get(0).getString("content"));
        assertTrue(Screens.settleUntilShown(board.getWindow().getDecorView(), "旧编辑器的帖子", 3000));
    }
}
