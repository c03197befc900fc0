/*
 * Drives a user's home page against the local site with several signed-up users. The current user
 * is switched through UserManager so that one user's actions can be made on another's behalf.
 * Follows, fan removal and blacklisting are started from the page's title-bar button or share
 * sheet. The results are checked both in the site's stored relations through PersonRoutes and in
 * the page's texts and toasts. The header is scrolled away first so that the title bar's follow or
 * chat button is reachable.
 */
package com.pelmevex.app126437.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import account.UserManager;
import blacklist.BlacklistService;
import event.FollowStateEvent;
import site.PersonRoutes;
import site.SiteServer;

/** A user's home page: her card and tabs, following her and chatting with her; pages that may not be shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeTest {
    /**
     * Local site; started per test and stopped in tearDown.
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

    /** The page as the live end page's "home page" button and the chat's avatars open it: uid as a String extra. */
    private static Activity openHomeOf(int uid) throws InterruptedException {
        // Built as the callers it stands for build it, with the uid as a String made by
        // concatenation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        intent.putExtra("uid", "" + uid);
        Activity page = Screens.open(intent);
        // One second for the page's profile requests to the site to complete before its texts are
        // read.
        Screens.settle(1000);
        return page;
    }

    /** Scrolls the header away, as a person scrolling up the page does, which brings up the title bar's button. */
    private static TextView collapse(Activity page) {
        ScrollableLayout layout = page.findViewById(R.id.scrollableLayout);
        // Scrolling to getMaxY collapses the header fully; the returned button is the title bar's
        // follow/chat button.
        layout.scrollTo(0, layout.getMaxY());
        return page.findViewById(R.id.bt_care_top);
    }

    private static Intent nextStarted() throws InterruptedException {
        // Settles 100 ms so an activity started after a click has been recorded; returns null if
        // none was.
        Screens.settle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the icon of the share sheet's action with that title. */
    private static void tapShareAction(String title) throws InterruptedException {
        // Looks in the most recently shown dialog, so the share sheet must be open before this is
        // called.
        android.view.ViewGroup cell = findCell(Screens.latestDialog().getWindow().getDecorView(), title);
        if (cell == null) {
            // Fails with every text in the sheet, so a renamed action shows what the sheet offered
            // instead.
            throw new AssertionError("no " + title + " in " + Screens.texts(Screens.latestDialog()));
        }
        // The click goes to the cell's icon, which findCell returns as the same group that holds
        // the title.
        cell.findViewById(R.id.icon_share_cus).performClick();
        Screens.settle(100);
    }

    /**
     * Depth-first: returns the parent group of the first TextView whose text equals the title, or
     * null if no such view exists below the given view.
     */
    private static android.view.ViewGroup findCell(android.view.View view, String title) {
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View child = group.getChildAt(i);
                if (child instanceof TextView && title.equals(((TextView) child).getText().toString())) {
                    return group;
                }
                android.view.ViewGroup found = findCell(child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void herPageShowsHerCardAndTabsAndFollowingHerIsStoredThenOffersChat() throws Exception {
        UserDataEntity her = Screens.signUp("小红", 2);
        // signUp leaves the last user signed up as the current one, so the page is her page viewed
        // by him.
        UserDataEntity me = Screens.signUp("小明", 1);

        Activity page = openHomeOf(her.getUser_id());
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("小红"));
        // The fan and following counts are one text with four spaces between them; the assertion
        // matches it exactly.
        assertTrue(texts.toString(), texts.contains("粉丝 0    关注 0"));
        assertTrue(texts.toString(), texts.contains("动态"));
        assertTrue(texts.toString(), texts.contains("资料"));
        // the 资料 tab: her profile from the site
        assertTrue(texts.toString(), texts.contains("女"));

        TextView button = collapse(page);
        // Before following, the button reads "关注"; after a successful follow it turns into "聊天".
        assertEquals("关注", button.getText().toString());
        button.performClick();
        Screens.settle(800);

        PersonRoutes person = site.routes(PersonRoutes.class);
        // The follow is checked in the site's stored relations, not only on screen: the current
        // user follows her.
        assertTrue(person.isFollowing(me.getUser_id(), her.getUser_id()));
        // Her fan count goes from 0 to 1 on the page after the follow.
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("粉丝 1    关注 0"));
        assertEquals("聊天", button.getText().toString());

        button.performClick();
        // A second tap on the same button, now "聊天", opens chat with her uid as a String and her
        // nickname.
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + her.getUser_id(), chat.getStringExtra("uid"));
        assertEquals("小红", chat.getStringExtra("nickname"));
    }

    @Test
    public void aFollowSheRefusesLeavesHerFanCountAsItWas() throws Exception {
        UserDataEntity her = Screens.signUp("小红", 2);
        UserDataEntity me = Screens.signUp("小明", 1);
        Activity page = openHomeOf(her.getUser_id());
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("粉丝 0    关注 0"));

        // while he looks at her page, she puts him on her blacklist
        UserManager.getInstance().setUserInfo(her);
        // This request runs as her because the current user was switched to her just above.
        network.RetrofitManager.getInstance().create(BlacklistService.Api.class)
                .setBlacklist("0", "" + me.getUser_id()).execute();
        // Switched back to him, so the follow tap below is made as him.
        UserManager.getInstance().setUserInfo(me);

        collapse(page).performClick();
        Screens.settle(800);
        // The site refuses the follow; the page shows the refusal toast, stores no relation and
        // keeps the count at 0.
        assertTrue(ShadowToast.showedToast("对方拒绝了你的关注"));
        assertFalse(site.routes(PersonRoutes.class).isFollowing(me.getUser_id(), her.getUser_id()));
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("粉丝 0    关注 0"));
    }

    @Test
    public void followingSomeoneElseLeavesHerPageAsItWas() throws Exception {
        UserDataEntity other = Screens.signUp("小刚", 1);
        UserDataEntity her = Screens.signUp("小红", 2);
        Screens.signUp("小明", 1);
        Activity page = openHomeOf(her.getUser_id());
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("粉丝 0    关注 0"));

        // he follows another user, as the cover of that user's page does, which tells every open screen
        DefaultBus.post(new FollowStateEvent("" + other.getUser_id(), 1, true));
        Screens.settle(200);
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("粉丝 0    关注 0"));
    }

    @Test
    public void fromTheShareSheetSheIsBlacklistedThenTakenOffAndAFanIsRemoved() throws Exception {
        UserDataEntity her = Screens.signUp("小红", 2);
        // she follows him
        UserDataEntity me = Screens.signUp("小明", 1);
        // Her follow of him is made as her through the user service, then the current user goes
        // back to him before her page opens.
        PersonRoutes person = site.routes(PersonRoutes.class);
        UserManager.getInstance().setUserInfo(her);
        network.RetrofitManager.getInstance().create(com.qianfanyun.base.apiservice.UserService.class)
                .followUser("" + me.getUser_id(), 1).execute();
        UserManager.getInstance().setUserInfo(me);
        assertTrue(person.isFollowing(her.getUser_id(), me.getUser_id()));

        Activity page = openHomeOf(her.getUser_id());
        page.findViewById(R.id.rl_share).performClick();
        Screens.settle(200);
        // Removing her as his fan deletes her follow of him on the site.
        tapShareAction("移除粉丝");
        Screens.settle(800);
        assertFalse(person.isFollowing(her.getUser_id(), me.getUser_id()));
        assertTrue(ShadowToast.showedToast("移除粉丝成功"));

        page.findViewById(R.id.rl_share).performClick();
        Screens.settle(200);
        // Blacklisting asks for confirmation in a dialog that names her.
        tapShareAction("拉黑");
        Dialog confirm = Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("小红"));
        Screens.tapText(confirm.getWindow().getDecorView(), "确定");
        Screens.settle(800);
        // The site records that he has blacklisted her.
        assertTrue(person.isBlacklisted(me.getUser_id(), her.getUser_id()));
        assertTrue(ShadowToast.showedToast("拉进黑名单成功"));

        page.findViewById(R.id.rl_share).performClick();
        Screens.settle(200);
        // After blacklisting, the same sheet offers "取消拉黑", which takes her off his blacklist
        // again.
        tapShareAction("取消拉黑");
        Screens.settle(800);
        assertFalse(person.isBlacklisted(me.getUser_id(), her.getUser_id()));
        assertTrue(ShadowToast.showedToast("移出黑名单成功"));
    }

    @Test
    public void aPageHiddenByItsOwnersBlacklistOrOfNoSuchUserIsNotShown() throws Exception {
        UserDataEntity me = Screens.signUp("小明", 1);
        Screens.signUp("小红", 2);
        // she, signed in now, puts him on her blacklist through the site's blacklist path
        network.RetrofitManager.getInstance().create(BlacklistService.Api.class)
                .setBlacklist("0", "" + me.getUser_id()).execute();
        // Her uid is read from UserManager, since she, signed up last, is still the current user
        // here.
        int herUid = UserManager.getInstance().getUid();
        // Switched to him, so her page is requested by the user she blacklisted.
        UserManager.getInstance().setUserInfo(me);

        Activity hidden = openHomeOf(herUid);
        assertTrue(Screens.texts(hidden).toString(), Screens.texts(hidden).contains("由于对方的隐私设置，你无法查看其主页"));
        // A hidden page shows the privacy message and none of the page's tabs.
        assertFalse(Screens.texts(hidden).contains("动态"));

        // 99999 is not a uid the site has, so the page shows the missing-user text.
        Activity missing = openHomeOf(99999);
        assertTrue(Screens.texts(missing).toString(), Screens.texts(missing).contains("用户不存在"));
    }

    @Test
    public void followingWhileSignedOutOpensTheLogin() throws Exception {
        UserDataEntity her = Screens.signUp("小红", 2);
        // Signed out, the follow tap starts login instead of sending a follow.
        UserManager.getInstance().clearUser();

        Activity page = openHomeOf(her.getUser_id());
        collapse(page).performClick();

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // uid 0 stands for the signed-out viewer; the site must hold no follow of her from it.
        assertFalse(site.routes(PersonRoutes.class).isFollowing(0, her.getUser_id()));
    }
}
