/*
 * Checks saying hi from another user's home page. Two users sign up, and the second one is the
 * sender in the final check. The shared skin config is changed in memory to turn the say-hi icon
 * on, and the first user's home page is opened. Tapping the active icon and then the say-hi icon
 * should show a dialog that names the target and offers the default greeting. Picking the first
 * greeting must close the dialog and make the site record greeting 1 from the viewer to the
 * target.
 */
package com.pelmevex.app126437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.qianfanyun.skinlibrary.bean.config.OtherSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.PaiRoutes;
import site.SiteServer;

/** The greeting picker (PaiFriendRecommendDialog) on another user's home page: the greeting picked is the one sent. */
@RunWith(RobolectricTestRunner.class)
public class GreetingPickerTest {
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
    public void theGreetingPickedOnAHomePageIsTheOneSent() throws Exception {
        int target = Screens.signUp("安静的猫", 2).getUser_id();
        int me = Screens.signUp("打招呼的人", 1).getUser_id();
        Application app = RuntimeEnvironment.getApplication();
        // the site's config shows the say-hi action on home pages
        Config config = ConfigProvider.getInstance(app).getConfig();
        // The loaded config may have no other_setting, so an empty one is made first; calling
        // setGlobal_icon on null would throw a NullPointerException.
        if (config.getOther_setting() == null) {
            config.setOther_setting(new OtherSetting());
        }
        // A new Global_icon replaces whatever icons the config held, so only the chat say-hi flag
        // is set, with 1 turning it on.
        Global_icon icons = new Global_icon();
        icons.setChat(new Chat());
        icons.getChat().setSay_hi(1);
        config.getOther_setting().setGlobal_icon(icons);

        // as the chat opens a user's home page
        Activity home = Screens.open(new Intent(app, PersonHomeActivity.class).putExtra("uid", "" + target));
        Screens.settle(800);
        home.findViewById(R.id.iv_active_company).performClick();
        Screens.settle(100);
        home.findViewById(R.id.iv_sayhi_company).performClick();
        Screens.settle(500);
        Dialog picker = Screens.latestDialog();
        assertTrue(picker.isShowing());
        assertTrue(Screens.texts(picker).contains("安静的猫"));
        // The order of texts() is relied on: index 1 must be the default greeting.
        assertEquals("你好，很高兴认识你", Screens.texts(picker).get(1));

        RecyclerView greetings = picker.findViewById(R.id.recyclerView);
        // Adapter position 0 is the first greeting, which the site must record as greeting 1.
        greetings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(500);
        assertFalse(picker.isShowing());
        assertTrue(site.routes(PaiRoutes.class).greeted(me, target, 1));
    }
}
