package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import site.ForumRoutes;
import site.SiteServer;
import site.StartRoutes;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private SiteServer site;
    private ForumRoutes forum;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        forum = site.routes(ForumRoutes.class);
        site.routes(StartRoutes.class).baseSetting.put("publish_mode", 1);
        BaseSettingUtils.getInstance().requestBaseSetting();
        Screens.settle(300);
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void explore() throws Exception {
        UserDataEntity me = Screens.signUp("writer1", 1);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("ROUTE " + ActivityMelsaNo.getUrlIntent(home, "pelmevex://forumpublish?fid=2", null));
        Activity publish = Screens.nextScreen(2000);
        System.out.println("SCREEN " + publish);
        Screens.settle(1000);
        WebView editor = publish.findViewById(R.id.rich_webView);
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/");
        Screens.settle(300);
        System.out.println("TEXTS " + Screens.texts(publish));
        ((android.widget.EditText) publish.findViewById(R.id.et_title)).setText("新人报到");
        Object bridge = shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        Method m = bridge.getClass().getMethod("onTextChange", String.class);
        m.setAccessible(true);
        m.invoke(bridge, "大家好，我是新来的");
        m = bridge.getClass().getMethod("onTextChangeWithoutHtml", String.class);
        m.setAccessible(true);
        m.invoke(bridge, "大家好，我是新来的");
        Screens.settle(1500);
        System.out.println("TEXTS " + Screens.texts(publish));
        publish.findViewById(R.id.tv_forum_publish).performClick();
        Activity next = Screens.nextScreen(3000);
        System.out.println("NEXT " + next + " toast " + ShadowToast.getTextOfLatestToast());
        Screens.settle(1000);
        System.out.println("POSTS " + forum.threadsOf(me.getUser_id()) + " toast " + ShadowToast.getTextOfLatestToast());
        if (next != null) System.out.println("NEXTTEXTS " + Screens.texts(next));
    }
}
