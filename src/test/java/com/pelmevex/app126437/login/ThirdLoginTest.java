/*
 * Tests third-party sign-in from the password form under Robolectric against a local site server.
 * signInWithWechat taps the WeChat button and checks the toast about the missing client. It then
 * posts the sign-in event with a from_login source and returns the next started screen, which each
 * test opens with Screens.open to go on. Three tests follow registration, with or without a
 * checked phone first, and a repeat sign-in for an account that exists. The last test drives
 * ThirdPartyAuthViewModel directly, first with a rejected authorisation code and then with one
 * issued by the site.
 */
package com.pelmevex.app126437.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app126437.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app126437.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app126437.activity.viewmodel.ThirdPartyAuthViewModel;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.DefaultBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import site.LoginRoutes;
import site.SiteServer;
import site.StartRoutes;

/**
 * Signing in with WeChat from the password form: the sign-in SDK's stand-in has no WeChat to ask, so the tests hand
 * the form the answer the SDK gives when WeChat signs the person in (its Webview_ThirdWebLoginEvent), and go on from
 * there: an account not yet on the site is registered (ThirdLoginFillUserInfoActivity, after ThirdLoginBindPhoneActivity
 * when the site asks for a phone), an account that is signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    /**
     * A new local site server for each test, stopped in tearDown.
     */
    private SiteServer site;
    /**
     * Route object used to look up accounts, phones, SMS codes, tokens and third-party nicknames
     * on the site.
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
        site.stop();
    }

    /** The WeChat button of the password form; WeChat isn't there, then the SDK's answer for openId arrives. */
    private static Intent signInWithWechat(Activity form, String openId) throws Exception {
        LoginScreens.tap(form, R.id.btn_weixin);
        // The client-missing toast is asserted before the event is posted, so a toast caused by
        // the sign-in cannot be mistaken for it.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The union id is built from the open id, so wx-1 gives union-wx-1. The nickname is always
        // 微信昵称, which the fill-in form then shows.
        DefaultBus.post(new Webview_ThirdWebLoginEvent("from_login", "wechat", openId, "union-" + openId, "微信昵称"));
        // Waits up to 3000 for a started screen. A null result means that no screen was started.
        return LoginScreens.nextStarted(3000);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewWechatAccountIsNamedAndRegisteredThenSignsInStraightAway() throws Exception {
        Activity form = LoginScreens.openPasswordForm();
        // The privacy box is ticked before WeChat is tapped, as in each test that goes on to
        // registration.
        LoginScreens.tap(form, R.id.iv_select_privacy_login);
        Intent next = signInWithWechat(form, "wx-1");
        assertEquals(ThirdLoginFillUserInfoActivity.class.getName(), LoginScreens.screenOf(next));
        // The site has no account for wx-1 yet, so the form is sent to registration with this
        // toast.
        assertEquals("该账号尚未注册，请完善资料", ShadowToast.getTextOfLatestToast());

        Activity fill = Screens.open(next);
        assertEquals("微信昵称", text(fill, R.id.et_username));
        // Overwrites the pre-filled nickname, so the user name differs from the WeChat nickname.
        type(fill, R.id.et_username, "微信用户");
        LoginScreens.tap(fill, R.id.iv_privacy_userinfo);
        LoginScreens.tap(fill, R.id.btn_next);
        next = LoginScreens.nextStarted(3000);
        assertEquals(RegistUploadAvatarActivity.class.getName(), LoginScreens.screenOf(next));
        // The avatar screen is started with type third, and the account is already signed in
        // locally.
        assertEquals("third", next.getStringExtra("type"));
        int uid = login.uidOf("微信用户");
        assertTrue(uid > 0);
        // The site keeps the WeChat nickname 微信昵称 apart from the chosen user name 微信用户.
        assertEquals("微信昵称", login.thirdNicknameOf(uid, "wechat"));
        assertEquals(uid, UserManager.getInstance().getUid());
        // what the sign-in set going is answered while still signed in (a later answer's toast would hide WeChat's)
        Screens.settle(500);

        // Signing out locally and signing in again with the same wx-1 goes straight to the main
        // tabs, because the site now knows that open id.
        UserManager.getInstance().clearUser();
        assertEquals(MainTabActivity.class.getName(), LoginScreens.screenOf(signInWithWechat(form, "wx-1")));
        assertEquals(uid, UserManager.getInstance().getUid());
        // The recorded login type after the repeat sign-in is wechat.
        assertEquals("wechat", ErrorTipUtils.getLoginRecordType());
    }

    @Test
    public void aBlankNameIsToldAndTheNameCanThenBeTypedAgainToRegister() throws Exception {
        Activity form = LoginScreens.openPasswordForm();
        LoginScreens.tap(form, R.id.iv_select_privacy_login);
        Activity fill = Screens.open(signInWithWechat(form, "wx-3"));
        // A name made only of spaces counts as blank: the form toasts and starts nothing within
        // 100.
        type(fill, R.id.et_username, "   ");
        LoginScreens.tap(fill, R.id.iv_privacy_userinfo);
        LoginScreens.tap(fill, R.id.btn_next);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertNull(LoginScreens.nextStarted(100));

        // a person can type and tap Next again only while the field and the button take input
        assertTrue("name field disabled", fill.findViewById(R.id.et_username).isEnabled());
        assertTrue("Next disabled", fill.findViewById(R.id.btn_next).isEnabled());
        type(fill, R.id.et_username, "改名用户");
        // Next is tapped again without ticking iv_privacy_userinfo a second time, so the earlier
        // tick must still hold for registration to go ahead.
        LoginScreens.tap(fill, R.id.btn_next);
        assertEquals(RegistUploadAvatarActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(3000)));
        assertTrue(login.uidOf("改名用户") > 0);
    }

    @Test
    public void whenTheSiteAsksForAPhoneItsCodeIsCheckedBeforeRegistering() throws Exception {
        // Setting third_login_bind_phone to 1 in the site's base settings sends a new WeChat
        // account to ThirdLoginBindPhoneActivity first.
        site.routes(StartRoutes.class).baseSetting.put("third_login_bind_phone", 1);
        // Gives 13600000001 to another account so that the first code request is refused.
        Accounts.register(site, "有手机", "abc123", "13600000001");
        Activity form = LoginScreens.openPasswordForm();
        LoginScreens.tap(form, R.id.iv_select_privacy_login);
        Intent next = signInWithWechat(form, "wx-2");
        assertEquals(ThirdLoginBindPhoneActivity.class.getName(), LoginScreens.screenOf(next));
        Activity bind = Screens.open(next);
        Screens.settle(300);

        type(bind, R.id.et_phone, "13600000001");
        LoginScreens.tap(bind, R.id.iv_select_privacy_login);
        LoginScreens.tap(bind, R.id.tv_get_message);
        Screens.settle(300);
        Dialog registered = Screens.latestDialog();
        assertTrue(Screens.texts(registered).contains("该手机已被注册"));
        LoginScreens.tap(registered, R.id.ok);
        // Dismissing the already-registered dialog clears the phone field, so a new number has to
        // be typed.
        assertEquals("", text(bind, R.id.et_phone));

        type(bind, R.id.et_phone, "13600000002");
        LoginScreens.tap(bind, R.id.tv_get_message);
        Screens.settle(300);
        String code = login.lastSmsCode("13600000002");
        // Picks a code that cannot equal the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(bind, R.id.et_check_sms, code.equals("000000") ? "111111" : "000000");
        LoginScreens.tap(bind, R.id.btn_next);
        Screens.settle(300);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts nothing, so the same screen can take the correct code next.
        assertNull(LoginScreens.nextStarted(100));

        type(bind, R.id.et_check_sms, code);
        LoginScreens.tap(bind, R.id.btn_next);
        // The correct code starts the fill-in form within 1000.
        next = LoginScreens.nextStarted(1000);
        assertEquals(ThirdLoginFillUserInfoActivity.class.getName(), LoginScreens.screenOf(next));
        Activity fill = Screens.open(next);
        type(fill, R.id.et_username, "绑手机的人");
        LoginScreens.tap(fill, R.id.btn_next);
        assertEquals(RegistUploadAvatarActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(3000)));
        int uid = login.uidOf("绑手机的人");
        // Registration stores the phone checked on the bind screen, 13600000002, on the new
        // account.
        assertEquals("13600000002", login.phoneOf(uid));
        // Only a non-empty nickname is required here, not the exact value checked in the first
        // test.
        assertFalse(login.thirdNicknameOf(uid, "wechat").isEmpty());
    }

    /**
     * Another app's "sign in with this site" approval: nothing in this part of the program opens its screen, so the
     * test acts as that screen does with ThirdPartyAuthViewModel (the code it was handed, then allow).
     */
    @Test
    public void anApprovedAuthorisationSignsInWithAValidCodeOnly() throws Exception {
        int uid = Accounts.register(site, "授权用户", "abc123", null);
        ThirdPartyAuthViewModel auth = new ThirdPartyAuthViewModel();
        auth.setAuthCode("nosuchcode");
        auth.allowAuth();
        Screens.settle(500);
        // After 500 an unknown code leaves the allowed value null, and nobody is signed in.
        assertNull(auth.getAllowedLive().getValue());
        assertFalse(UserManager.getInstance().isLogin());

        auth.setAuthCode(login.issueAuthCode(uid));
        auth.allowAuth();
        // Polls every 100 ms for up to 3000 until the allowed value is set, instead of one fixed
        // wait.
        for (int waited = 0; waited < 3000 && auth.getAllowedLive().getValue() == null; waited += 100) {
            Screens.settle(100);
        }
        assertEquals(Boolean.TRUE, auth.getAllowedLive().getValue());
        assertEquals(uid, UserManager.getInstance().getUid());
        assertEquals("授权用户", UserManager.getInstance().getUserName());
        // The token stored locally maps back to the same uid on the site.
        assertEquals(uid, login.uidOfToken(UserManager.getInstance().getToken()));
    }
}
