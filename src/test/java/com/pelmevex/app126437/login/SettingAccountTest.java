/*
 * Drives the account settings screen under Robolectric against a local site server. Each test
 * starts the site, brings the app up, registers or signs in an account and opens the screen by its
 * class. It then checks labels, dialogs and the next started screen after taps. One test binds
 * WeChat through a posted sign-in event and unbinds it once the dialog is confirmed. The other
 * uses an account whose only sign-in is WeChat and checks that unbinding leads to phone binding
 * instead, that QQ asks for its client and that the pay password asks for a phone.
 */
package com.pelmevex.app126437.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Setting.SettingAccountActivity;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.DefaultBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import site.LoginRoutes;
import site.SiteServer;

/**
 * The account settings (SettingAccountActivity): the phone, binding and unbinding third-party accounts, the pay
 * password. No screen of this program opens it (its settings screen is missing), so it is opened by its class.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountTest {
    /**
     * A new local site server for each test, stopped in tearDown. The tests read the site's view
     * of an account through login.
     */
    private SiteServer site;
    /**
     * Route object used to query the site after the screen acts, for example an account's
     * third-party nickname.
     */
    private LoginRoutes login;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        login = site.routes(LoginRoutes.class);
        LoginScreens.appUp(site);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the site after each test keeps one test's accounts and bindings out of the
        // next.
        site.stop();
    }

    private static Activity openSettings() throws Exception {
        Activity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SettingAccountActivity.class));
        // Callers read labels straight away, so the wait comes before the screen is handed back.
        Screens.settle(300);
        return screen;
    }

    private static String text(Activity screen, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap a while after the last one (the screen ignores taps in quick succession). */
    private static void tapLater(Activity screen, int id) throws Exception {
        // The wait comes before the tap, so taps are spaced out even when the previous step was
        // itself a tap.
        Screens.settle(600);
        LoginScreens.tap(screen, id);
    }

    @Test
    public void aWechatSignInIsBoundThenUnboundOnAnAccountWithAPhone() throws Exception {
        Accounts.register(site, "有号", "abc123", "13500000001");
        int uid = Accounts.signIn("有号", "abc123");
        Activity screen = openSettings();
        // The phone 13500000001 is shown masked as 135****0001, keeping the first three and the
        // last four digits.
        assertEquals("135****0001", text(screen, R.id.tv_mobile));
        assertEquals("绑定", text(screen, R.id.tv_bind_wx));

        // the sign-in SDK's answer when WeChat signs the person in for binding
        DefaultBus.post(new Webview_ThirdWebLoginEvent("from_bind", "wechat", "wx-b", "union-b", "微信名"));
        Screens.settle(300);
        assertEquals("微信名", login.thirdNicknameOf(uid, "wechat"));
        assertEquals("已绑", text(screen, R.id.tv_bind_wx));

        // For an account that has a phone, tapping the bound WeChat row opens a confirm dialog,
        // and only its OK button sends the unbind.
        tapLater(screen, R.id.ll_bind_wx);
        Dialog confirm = Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("解绑后，你将不能再用微信号登录这个账号哦~要继续解绑吗？"));
        LoginScreens.tap(confirm, R.id.ok_dialog);
        Screens.settle(300);
        // An unbound provider reports an empty nickname, not null.
        assertEquals("", login.thirdNicknameOf(uid, "wechat"));
        assertEquals("绑定", text(screen, R.id.tv_bind_wx));

        // With a phone bound, the pay password row starts the verification screen directly. In the
        // phoneless test the same row asks for a phone first.
        tapLater(screen, R.id.ll_setting_pay);
        assertEquals("com.pelmevex.app126437.activity.VerifySetPayPwdActivity", LoginScreens.screenOf(LoginScreens.nextStarted(500)));
    }

    @Test
    public void withoutAPhoneTheOnlyWayInIsKeptAndThePayPasswordAsksForAPhone() throws Exception {
        // This account signs in only through WeChat, so it has no phone and no QQ binding.
        int uid = Accounts.signInNewThird("wechat", "wx-only", "只有微信");
        Activity screen = openSettings();
        assertEquals("已绑", text(screen, R.id.tv_bind_wx));
        assertEquals("绑定", text(screen, R.id.tv_bind_qq));
        assertEquals("绑定", text(screen, R.id.tv_bind_mobile));

        // WeChat is this account's only way in, so the dialog offers to bind a phone instead of
        // unbinding.
        tapLater(screen, R.id.ll_bind_wx);
        Dialog offer = Screens.latestDialog();
        assertTrue(Screens.texts(offer).contains("解绑后，你将不能再用微信号登录，如要解绑，请先绑定手机号，立即去绑定？"));
        LoginScreens.tap(offer, R.id.ok_dialog);
        assertEquals("com.pelmevex.app126437.activity.My.BindPhoneActivity", LoginScreens.screenOf(LoginScreens.nextStarted(500)));
        // The nickname is still on the site after OK was tapped, so nothing was unbound.
        assertEquals("只有微信", login.thirdNicknameOf(uid, "wechat"));

        tapLater(screen, R.id.ll_bind_qq);
        // The QQ row ends in a toast asking for the QQ client.
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());

        tapLater(screen, R.id.ll_setting_pay);
        Dialog ask = Screens.latestDialog();
        assertTrue(Screens.texts(ask).contains("还没有绑定手机号，是否立即去绑定？"));
    }
}
