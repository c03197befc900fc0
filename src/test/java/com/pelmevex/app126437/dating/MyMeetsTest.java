package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.My.MyMeetActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.wedgit.dialog.PayConfirmDialog;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import network.RetrofitManager;
import site.DatingRoutes;
import site.PaiRoutes;
import site.SiteServer;

/** The user's own meets that the "myencounter" route opens: who liked me (greeted from there), and those we both liked, whom a meet VIP may message. */
@RunWith(RobolectricTestRunner.class)
public class MyMeetsTest {
    private SiteServer site;
    /**
     * Built by route on first use and reused for every later link in the test.
     */
    private Activity tabs;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    private Activity route(String url) throws Exception {
        if (tabs == null) {
            tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        }
        ActivityMelsaNo.openUrl(tabs, url, false);
        Activity screen = Screens.nextScreen(2000);
        // The wait is 800 here, longer than the other route helpers use, before the page's texts
        // are read.
        Screens.settle(800);
        return screen;
    }

    /** The user likes target on a meet card (NewFriendMeetActivity's request), signed in as the user. */
    private static void like(UserDataEntity user, int target) throws Exception {
        // Saving the user first makes the request below run as that user, and the user stays
        // signed in afterwards, so callers save whoever should be current next.
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), user, "password");
        // The response is ignored; only the like recorded on the site matters.
        RetrofitManager.getInstance().create(PaiService.class).getFriendChooseList(target, 1, 1, 1).execute();
    }

    @Test
    public void whoLikedMeIsGreetedAndWhomWeBothLikedAVipMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserDataEntity fan = Screens.signUp("喜欢你的人", 2);
        UserDataEntity me = Screens.signUp("被喜欢的人", 1);
        like(fan, me.getUser_id());
        // like left the fan signed in, so me is saved again before the page opens.
        UserDataStorage.saveUserData(app, me, "password");

        Activity likedMe = route("pelmevex://myencounter?type=1");
        assertEquals(MyMeetActivity.class, likedMe.getClass());
        List<String> texts = Screens.texts(likedMe);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("喜欢我的", "喜欢你的人", "打招呼")));
        Screens.tapText(likedMe.getWindow().getDecorView(), "打招呼");
        Screens.settle(500);
        ((RecyclerView) Screens.latestDialog().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).greeted(me.getUser_id(), fan.getUser_id(), 1));

        // Liking back leaves me signed in and makes the like mutual, which is what the type=2 list
        // shows.
        like(me, fan.getUser_id());
        Activity both = route("pelmevex://myencounter?type=2");
        assertTrue(Screens.texts(both).containsAll(Arrays.asList("相互喜欢", "喜欢你的人")));
        Screens.tapText(both.getWindow().getDecorView(), "发消息");
        Screens.settle(300);
        // Without VIP, the message button ends at a payment confirmation and no chat starts.
        assertTrue(Screens.latestDialog() instanceof PayConfirmDialog);

        // VIP is set on the site, and the page is opened again so it loads the new state.
        site.routes(DatingRoutes.class).setVip(me.getUser_id(), true);
        both = route("pelmevex://myencounter?type=2");
        Screens.tapText(both.getWindow().getDecorView(), "发消息");
        // Reads the next started intent from the application's shadow and checks that the chat
        // target uid is the fan's id as a string.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + fan.getUser_id(), chat.getStringExtra("uid"));
    }
}
