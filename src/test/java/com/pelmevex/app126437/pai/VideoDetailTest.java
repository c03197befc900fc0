/*
 * Exercises the short-video detail screen against the local site. Each test reaches it as a link
 * would, through the smallvideos route from a set-up main tab activity, and then works on the
 * feed's cards by adapter position. The tests cover likes, comments, gifts and rewards, with their
 * counts on screen and on the site. They also cover paging, refused actions on a video deleted
 * after loading, the topic link, the login prompt when signed out, and full screen and back. find
 * searches depth-first for the comment dialog's text field.
 */
package com.pelmevex.app126437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.TagDetailActivity;
import com.pelmevex.app126437.activity.Pai.RewardActivity;
import com.pelmevex.app126437.activity.Pai.VideoDetailActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import network.RetrofitManager;

import site.LiveRoutes;
import site.PaiRoutes;
import site.SiteServer;

/** The short-video page that the "smallvideos" route opens: the feed page by page, liking, commenting, gifts and rewards, full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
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

    /** Opens the route for the pai id from the main tabs and waits for the feed's first page. */
    private static Activity openVideo(int paiId) throws Exception {
        // A real activity gives openUrl a context to start from; the next screen started must be
        // the video detail page.
        Activity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ActivityMelsaNo.openUrl(tabs, "pelmevex://smallvideos?target_id=" + paiId, false);
        Activity screen = Screens.nextScreen(2000);
        assertEquals(VideoDetailActivity.class, screen.getClass());
        Screens.settle(800);
        return screen;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers only pass positions already on screen.
     */
    private static View card(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aLikeAndACommentReachTheSiteAndTheCountsShow() throws Exception {
        Screens.signUp("看视频的人", 1);
        Activity screen = openVideo(3);
        View first = card(screen, 0);
        assertTrue(Screens.texts(first).contains("@晴天"));
        // With no likes the label shows the word 点赞 rather than 0; after one like it must read
        // "1".
        assertEquals("点赞", ((TextView) first.findViewById(R.id.tv_like_num)).getText().toString());

        first.findViewById(R.id.imv_like).performClick();
        Screens.settle(1500);
        assertEquals(1, site.routes(PaiRoutes.class).likeCount(3));
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_like_num)).getText().toString());

        first.findViewById(R.id.ll_say_something).performClick();
        Screens.settle(100);
        Dialog input = Screens.latestDialog();
        // The input dialog's EditText is found by type via find, walking the dialog window's decor
        // view.
        EditText text = find(input.getWindow().getDecorView(), EditText.class);
        text.setText("猫好可爱");
        Screens.tapText(input.getWindow().getDecorView(), "发送");
        Screens.settle(800);
        assertEquals(1, site.routes(PaiRoutes.class).replyCount(3));
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_reply_num)).getText().toString());
        first.findViewById(R.id.imv_reply).performClick();
        Screens.settle(500);
        // The reply icon opens the comment list, whose texts must count the one comment and show
        // its author and text.
        assertTrue(Screens.texts(Screens.latestDialog()).containsAll(Arrays.asList("1条评论", "看视频的人", "猫好可爱")));
    }

    @Test
    public void aVideoIsThankedWithAGiftOrARewardButNotByItsAuthor() throws Exception {
        // The author signs up first and is the signed-in user, so the first gift tap is a
        // self-gift and only shows a toast.
        UserDataEntity author = Screens.signUp("拍晚霞的人", 2);
        PaiRoutes pais = site.routes(PaiRoutes.class);
        int id = pais.addPai(author.getUser_id(), "今天的晚霞", 720, 1280);
        // With reward mode 2 the gift icon opens the gift dialog; with mode 1, set later, it
        // starts the reward screen instead.
        pais.setRewardMode(id, 2);
        Activity screen = openVideo(id);
        View gift = card(screen, 0).findViewById(R.id.imv_gift);
        gift.performClick();
        Screens.settle(100);
        assertEquals("不能给自己送礼哦~", ShadowToast.getTextOfLatestToast());

        // Signing up a second user changes the signed-in user, so the same gift view now opens the
        // gift dialog.
        Screens.signUp("送礼物的人", 1);
        gift.performClick();
        Screens.settle(800);
        Dialog gifts = Screens.latestDialog();
        assertTrue(Screens.texts(gifts).contains("鲜花"));
        gifts.findViewById(R.id.btn_vip_give).performClick();
        Screens.settle(800);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, site.routes(LiveRoutes.class).receivedGiftCount(author.getUser_id()));

        pais.setRewardMode(id, 1);
        // The screen is opened again so the card loads reward mode 1 from the site.
        card(openVideo(id), 0).findViewById(R.id.imv_gift).performClick();
        // getNextStartedActivity reads the start intent Robolectric recorded; its data extra must
        // carry the author as receiver.
        Intent reward = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(author.getUser_id(), ((RewardDataEntity) reward.getSerializableExtra("data")).getToUid());
    }

    @Test
    public void swipingToThePagesLastVideoLoadsTheNextPage() throws Exception {
        Activity screen = openVideo(0);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The feed's first page holds five videos.
        assertEquals(5, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(4);
        // Polls in 100 ms steps for up to 5000 ms while the count stays 5; if no page comes, the
        // loop ends and the next assertion fails. The next page is expected to add exactly one
        // video, making 6.
        for (int waited = 0; waited < 5000 && list.getAdapter().getItemCount() == 5; waited += 100) {
            Screens.settle(100);
        }
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void onAVideoDeletedMeanwhileALikeAndACommentAreRefused() throws Exception {
        UserDataEntity author = Screens.signUp("删视频的人", 1);
        int id = site.routes(PaiRoutes.class).addPai(author.getUser_id(), "马上删掉", 720, 1280);
        UserDataEntity viewer = Screens.signUp("晚来的人", 2);
        // The card is taken before the deletion, so it still shows the video as it was loaded.
        View first = card(openVideo(id), 0);
        // the author deletes it meanwhile (the app's delete request, signed in as the author)
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), author, "password");
        RetrofitManager.getInstance().create(PaiService.class).requestPaiDelete(id).execute();
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), viewer, "password");

        first.findViewById(R.id.imv_like).performClick();
        Screens.settle(1500);
        // A refused like leaves the zero-state label 点赞 and keeps the like button enabled.
        assertEquals("点赞", ((TextView) first.findViewById(R.id.tv_like_num)).getText().toString());
        assertTrue(first.findViewById(R.id.imv_like).isEnabled());

        first.findViewById(R.id.ll_say_something).performClick();
        Screens.settle(100);
        Dialog input = Screens.latestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("还在吗");
        Screens.tapText(input.getWindow().getDecorView(), "发送");
        Screens.settle(800);
        assertEquals("内容不存在或已删除", ShadowToast.getTextOfLatestToast());
        // On a refused comment the input dialog stays open and the reply label keeps its
        // zero-state text.
        assertTrue(input.isShowing());
        assertEquals("评论", ((TextView) first.findViewById(R.id.tv_reply_num)).getText().toString());
    }

    @Test
    public void aVideosTopicTagOpensTheTagsFeed() throws Exception {
        View first = card(openVideo(1), 0);
        assertTrue(Screens.texts(first).contains("旅行"));
        first.findViewById(R.id.ll_topic).performClick();
        Activity feed = Screens.nextScreen(1000);
        assertEquals(TagDetailActivity.class, feed.getClass());
        // The tag id arrives as the string extra "01", not as a number.
        assertEquals("01", feed.getIntent().getStringExtra("tag_id"));
    }

    @Test
    public void signedOutALikeOpensTheLoginAndSendsNothing() throws Exception {
        Activity screen = openVideo(1);
        // No one has signed up in this test, so the like must lead to the login screen.
        card(screen, 0).findViewById(R.id.imv_like).performClick();
        Screens.settle(300);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Zero likes recorded on the site shows the tap sent no like.
        assertEquals(0, site.routes(PaiRoutes.class).likeCount(1));
    }

    @Test
    public void aLandscapeVideoGoesFullScreenAndBack() throws Exception {
        Activity screen = openVideo(3);
        View first = card(screen, 0);
        // body is the part that moves: the full-screen tap moves it into the activity's content
        // view and asks for landscape, and iv_tiny puts it back under out_parent in portrait.
        View body = first.findViewById(R.id.body);
        ViewGroup outer = first.findViewById(R.id.out_parent);
        View fullScreen = first.findViewById(R.id.iv_full_look);
        assertEquals(View.VISIBLE, fullScreen.getVisibility());

        fullScreen.performClick();
        Screens.settle(100);
        // assertSame checks that the parent is the very same view object, not just an equal one.
        assertSame(screen.findViewById(android.R.id.content), body.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(View.GONE, body.findViewById(R.id.ll_info).getVisibility());

        body.findViewById(R.id.iv_tiny).performClick();
        Screens.settle(100);
        assertSame(outer, body.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, fullScreen.getVisibility());
    }

    /**
     * Pre-order depth-first search: it returns root if root has the type, otherwise the first
     * match among the children in child order, otherwise null; a non-group root of another type
     * gives null.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
