/*
 * Checks the drafts box screen against a post whose upload is registered straight into the shared
 * upload task manager. The row shows the post's progress and opens the upload detail screen when
 * tapped. Cancelling the upload, once confirmed, turns the post into a stored draft. A signed-out
 * person is sent to log in. The manager's task list is a process-wide singleton, so setUp and
 * tearDown both clear it to keep tasks from one test out of the next.
 */
package com.pelmevex.app126437.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.MyDraftActivity;
import com.pelmevex.app126437.activity.My.UploadFileDetailActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import account.UserManager;
import db.UserDbHelper;
import site.SiteServer;
import upload.PublishForumTask;
import upload.UploadTask;
import upload.UploadTaskManager;

/** The drafts box: a post whose files are uploading is listed with its progress, and cancelling it keeps it as a draft. */
@RunWith(RobolectricTestRunner.class)
public class MyDraftTest {
    /**
     * Local site the app's requests reach; started fresh for each test and stopped in tearDown.
     */
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        // Clears screens left on the event bus by earlier tests before this test opens any of its
        // own.
        Screens.dropOldScreensFromTheBus();
        // The manager is a singleton that outlives a test, so tasks from an earlier test would
        // otherwise show up as extra rows in the box.
        UploadTaskManager.getInstance().uploadTasks.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before the site stops, so no leftover task is still listed while the server goes
        // away.
        UploadTaskManager.getInstance().uploadTasks.clear();
        site.stop();
    }

    /** A post of the publish screen being published in the background, its one picture half uploaded. */
    private static PublishForumTask uploadingPost(String title) {
        // The single file makes the row's counter read 0/1, which the first test asserts: one file
        // in uploadFiles and none counted as done.
        FileEntity picture = new FileEntity();
        picture.setPath("/sdcard/DCIM/photo.jpg");
        picture.setType(0);
        picture.setUploadState(1);
        PublishForumPageData page = new PublishForumPageData();
        page.title = title;
        page.uploadFiles.add(picture);
        // The same fixed task id is used on every call, so the helper is meant to be called once
        // per test.
        PublishForumTask task = new PublishForumTask("新版发帖任务Id1");
        task.setForumPageData(page);
        // Only a task in the uploading state is expected under the box's "上传中" tab.
        task.setTaskState(UploadTask.STATE_UPLOADING);
        // Added to the manager directly, so the box lists it without any real upload or network
        // call.
        UploadTaskManager.getInstance().uploadTasks.add(task);
        return task;
    }

    @Test
    public void anUploadingPostIsListedOpensItsDetailAndCancellingItKeepsItAsADraft() throws Exception {
        Screens.signUp("小明", 1);
        PublishForumTask task = uploadingPost("周末去爬山");

        // the publish screen's "drafts box" button opens it
        Activity box = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class));
        // Switches to the uploading tab before the texts are read, since the assertion below looks
        // for the progress line there.
        Screens.tapText(box.getWindow().getDecorView(), "上传中");
        assertTrue(Screens.texts(box).toString(), Screens.texts(box).contains("正在上传中（0/1)"));

        // The view with that id is searched rather than cast, because findRecycler returns the
        // RecyclerView itself or the first one nested under it.
        RecyclerView list = findRecycler(box.findViewById(R.id.pull_recyclerView));
        // Child 0 is the task's row, the manager holding only the task added above.
        View row = list.getChildAt(0);
        row.performClick();
        // Robolectric records the Intent instead of running the screen, so only its target class
        // can be checked.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UploadFileDetailActivity.class.getName(), detail.getComponent().getClassName());

        // "cancel", then thinking better of it, leaves the upload going
        row.findViewById(R.id.cancel).performClick();
        // The cancel button is expected to show a confirmation dialog rather than cancel at once.
        Dialog confirm = Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("确定取消"));
        // Tapping "取消" only closes the dialog; the next assertion proves the task is still in the
        // manager.
        Screens.tapText(confirm.getWindow().getDecorView(), "取消");
        assertFalse(confirm.isShowing());
        assertTrue(UploadTaskManager.getInstance().uploadTasks.contains(task));

        row.findViewById(R.id.cancel).performClick();
        confirm = Screens.latestDialog();
        // Confirming removes the task from the manager synchronously, before any looper time
        // passes.
        Screens.tapText(confirm.getWindow().getDecorView(), "确定");
        assertFalse(UploadTaskManager.getInstance().uploadTasks.contains(task));
        // 3100 ms of main-looper time must pass before the box shows its empty-list hint and no
        // longer shows the progress line.
        Screens.settle(3100);
        assertTrue(Screens.texts(box).toString(), Screens.texts(box).contains("取消发送或发送失败的内容可以被存为草稿"));
        assertFalse(Screens.texts(box).contains("正在上传中（0/1)"));
        // The cancelled post is expected as exactly one row in the local drafts table, carrying
        // the title given to uploadingPost.
        List<MyDraftEntity> drafts = UserDbHelper.getMyDraftDao().loadAll();
        assertEquals(1, drafts.size());
        assertEquals("周末去爬山", drafts.get(0).getTitle());
    }

    /**
     * Depth-first search in child order: returns the view itself if it is a RecyclerView, else the
     * first one found below it, or null when none is present.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theDraftsBoxAsksASignedOutPersonToLogIn() throws Exception {
        // With no user, opening the box starts the login screen and finishes the box itself.
        UserManager.getInstance().clearUser();
        Activity box = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(box.isFinishing());
    }
}
