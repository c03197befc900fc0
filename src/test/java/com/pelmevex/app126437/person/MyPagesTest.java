/*
 * Covers the "My" screens, each run against the local site. Data is seeded through the site's
 * routes or through the app's own Retrofit services; the screens are opened with Robolectric; then
 * the texts shown and the Intents they start are checked. Links of the app's scheme are passed to
 * ActivityMelsaNo.openUrl from a running MyActivity, standing for a tap inside the app. The
 * identification test drives the main looper's clock directly to check a countdown.
 */
package com.pelmevex.app126437.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.AnonymousPersonHomeActivity;
import com.pelmevex.app126437.activity.My.CollectFolderItemsActivity;
import com.pelmevex.app126437.activity.My.JoinBoardActivity;
import com.pelmevex.app126437.activity.My.MyActivity;
import com.pelmevex.app126437.activity.My.MyCollectionActivity;
import com.pelmevex.app126437.activity.My.identification.IdentificationFinishActivity;
import com.pelmevex.app126437.fragment.my.MyFragment;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.apiservice.ForumService;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import account.UserManager;
import network.RetrofitManager;
import site.ForumRoutes;
import site.SiteServer;

/** The "My" pages: collections, the My page, the privacy-protected home page, joining boards, identity verification done. */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {
    private SiteServer site;
    /**
     * The Robolectric application, used both as the Intent context and as the source of recorded
     * started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /**
     * Settles 100 ms first, so a start made after a short async step has been recorded; returns
     * null when nothing was started, which the joinForum test relies on.
     */
    private Intent nextStarted() throws InterruptedException {
        Screens.settle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A screen on which a person taps a link of the app's scheme. */
    private Activity aScreen() {
        return Screens.open(new Intent(app, MyActivity.class));
    }

    @Test
    public void theCollectionFoldersShowTheDefaultFolderWithThePostsCollected() throws Exception {
        UserDataEntity me = Screens.signUp("小明", 1);
        // Seeds a post owned by the signed-up user, so the collect call below has a thread id that
        // exists on the site.
        int tid = site.routes(ForumRoutes.class).seedPost(me.getUser_id(), 1, "周末去爬山", "约吗");
        // collected from the post page's collect button
        RetrofitManager.getInstance().create(ForumService.class).requestCollectThread(tid, 1).execute();

        // The collections screen is opened only after the collect request has completed, so the
        // folder count below already includes the post.
        Activity collections = Screens.open(new Intent(app, MyCollectionActivity.class));
        assertTrue(Screens.texts(collections).contains("我的收藏"));
        collections.findViewById(R.id.tv_folder).performClick();
        // Waits up to 5000 ms for the default folder's name, since the folder list loads from the
        // site after the tap.
        assertTrue(Screens.settleUntilShown(collections.getWindow().getDecorView(), "默认收藏夹", 5000));
        List<String> texts = Screens.texts(collections);
        // "1" is the default folder's item count: the one post collected above.
        assertTrue(texts.toString(), texts.contains("1"));

        RecyclerView folders = collections.findViewById(R.id.recyclerView);
        // Row 0 is the default folder, the only one the site has for this user.
        folders.getChildAt(0).performClick();
        Intent items = nextStarted();
        assertEquals(CollectFolderItemsActivity.class.getName(), items.getComponent().getClassName());
        // The default folder is passed as favorite_id 0; the -1 fallback makes a missing extra
        // fail instead of passing.
        assertEquals(0, items.getIntExtra("favorite_id", -1));
        assertEquals("默认收藏夹", items.getStringExtra("favorite_name"));
    }

    @Test
    public void theCollectionsAskASignedOutPersonToLogIn() throws Exception {
        UserManager.getInstance().clearUser();
        Activity collections = Screens.open(new Intent(app, MyCollectionActivity.class));
        // A signed-out person is sent to login and the collections screen finishes itself.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(collections.isFinishing());
    }

    @Test
    public void theMyPageHostsTheMyFragment() throws Exception {
        Activity my = Screens.open(new Intent(app, MyActivity.class));
        // Gives the fragment transaction 200 ms to commit before the container is looked up.
        Screens.settle(200);
        assertTrue(((androidx.fragment.app.FragmentActivity) my).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container) instanceof MyFragment);
    }

    @Test
    public void thePrivacyUserLinkOpensTheProtectedHomePage() throws Exception {
        // a link tapped on a screen (a web page of the site)
        ActivityMelsaNo.openUrl(aScreen(), "pelmevex://privacyuser?username=神秘人&avatar=&gender=2", false);
        // nextScreen waits up to 1000 ms and returns the running screen, not just its Intent, so
        // its texts can be read.
        Activity page = Screens.nextScreen(1000);
        assertEquals(AnonymousPersonHomeActivity.class, page.getClass());
        Screens.settle(300);
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("神秘人"));
        // The line break inside the expected text must match the view's text exactly for contains
        // to succeed.
        assertTrue(texts.toString(), texts.contains("对方设置了隐私保护，\n您无法查看他的信息"));
    }

    @Test
    public void theJoinForumLinkOpensTheBoardsTheUserJoinedOnlyWithAUser() throws Exception {
        UserDataEntity me = Screens.signUp("小红", 2);
        // joined from the board page's follow button
        RetrofitManager.getInstance().create(ForumService.class).getFAVER_FORUM("2", 1).execute();
        // The same host screen is reused for the second, uid-less link at the end of the test.
        Activity screen = aScreen();
        // The uid in the link is the signed-up user's own, whose joined board is fid 2.
        ActivityMelsaNo.openUrl(screen, "pelmevex://joinForum?uid=" + me.getUser_id(), false);
        Intent join = nextStarted();
        assertEquals(JoinBoardActivity.class.getName(), join.getComponent().getClassName());
        // The recorded Intent is opened by hand, since Robolectric does not launch it.
        Activity joined = Screens.open(join);
        assertTrue(Screens.settleUntilShown(joined.getWindow().getDecorView(), "本地生活", 3000));
        // Only joined boards are listed, so a board the user did not join must not appear.
        assertFalse(Screens.texts(joined).contains("综合讨论"));
        Screens.tapText(joined.getWindow().getDecorView(), "本地生活");
        Intent board = nextStarted();
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        // Tapping the joined board opens the board screen with fid passed as a String, matching
        // the "2" used to join it.
        assertEquals("2", board.getStringExtra("fid"));

        ActivityMelsaNo.openUrl(screen, "pelmevex://joinForum", false);
        // Without a uid the link starts nothing, so nextStarted returns null.
        assertNull(nextStarted());
    }

    @Test
    public void identificationDoneCountsDownThenGoesBackOrGoesBackOnConfirm() throws Exception {
        Activity done = Screens.open(new Intent(app, IdentificationFinishActivity.class));
        assertTrue(Screens.texts(done).toString(), Screens.texts(done).contains("认证资料已提交"));
        // After 1.5 s of looper time the label reads "4s后自动返回" and the screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(Screens.texts(done).toString(), Screens.texts(done).contains("4s后自动返回"));
        assertFalse(done.isFinishing());
        // A further 5 s, 6.5 s in all, is enough for the countdown to finish the screen by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(done.isFinishing());

        Activity again = Screens.open(new Intent(app, IdentificationFinishActivity.class));
        // A fresh screen whose confirm button is tapped finishes after a single idle, without
        // waiting for the countdown.
        again.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
