/*
 * Drives registering under Robolectric against a site server started in each setUp. The
 * name-and-password step is reached from the SMS page's register link; the phone step is reached
 * from the password form's register link and leads on to code entry. The tests check which screen
 * each step starts, what the site stored (uid, gender), that a new account is signed in and saved
 * with its password, and that a weak password, a taken name, a wrong code or a registered phone
 * stops the flow. A phone check ends by returning to the sign-in screen.
 */
package com.pelmevex.app126437.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.login.LoginSmsActivity;
import com.pelmevex.app126437.activity.login.RegistFillCodeActivity;
import com.pelmevex.app126437.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app126437.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app126437.activity.login.RegistUserInfoActivity;
import com.pelmevex.app126437.util.ErrorTipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import site.LoginRoutes;
import site.SiteServer;

/** Registering: the phone step (RegistIdentifyPhoneActivity) and the name-and-password step (RegistUserInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Replaced by a new server in every setUp and stopped in tearDown.
     */
    private SiteServer site;
    /**
     * The site's login routes, read for uids, genders and the SMS codes it sent.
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

    /** The SMS page's "register" link (the site's register mode 0: name and password only). */
    private static Activity openUserInfoStep() throws Exception {
        Activity form = LoginScreens.openPasswordForm();
        LoginScreens.tap(form, R.id.tv_sms_login);
        Activity sms = Screens.nextScreen(2000);
        assertEquals(LoginSmsActivity.class, sms.getClass());
        Screens.settle(300);
        LoginScreens.tap(sms, R.id.tv_regist_login);
        Activity info = Screens.nextScreen(1000);
        assertEquals(RegistUserInfoActivity.class, info.getClass());
        // Lets the step's start-up work run before the form is filled.
        Screens.settle(300);
        return info;
    }

    private static void fill(Activity info, String name, String password) {
        ((EditText) info.findViewById(R.id.username)).setText(name);
        ((EditText) info.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void aNameAndPasswordCreateAnAccountThatIsSignedInAndKept() throws Exception {
        Activity info = openUserInfoStep();
        fill(info, "新用户", "abc12345");
        // The male icon picks gender 1, checked both on the site and in the next step's extra.
        LoginScreens.tap(info, R.id.icon_regist_male);
        LoginScreens.tap(info, R.id.iv_select_privacy_register);
        LoginScreens.tap(info, R.id.btn_next);

        Intent next = LoginScreens.nextStarted(3000);
        assertEquals(RegistUploadAvatarActivity.class.getName(), LoginScreens.screenOf(next));
        // -1 is the fallback, so 1 shows the gender was really passed on.
        assertEquals(1, next.getIntExtra("regist_key_gender", -1));
        int uid = login.uidOf("新用户");
        // A positive uid for the name shows the site created the account.
        assertTrue(uid > 0);
        assertEquals(1, login.genderOf(uid));
        assertEquals(uid, UserManager.getInstance().getUid());
        // The saved account keeps the password in a form that decodes back to the typed one.
        assertEquals("abc12345", ErrorTipUtils.getLoginAccount(uid).getDecodeUserPassword());
        UserManager.getInstance().clearUser();
        // After the in-app user is cleared, a fresh password login gets the same uid back, proving
        // the site kept the password.
        assertEquals(uid, Accounts.signIn("新用户", "abc12345"));
    }

    @Test
    public void aWeakPasswordOrATakenNameIsRefused() throws Exception {
        Accounts.register(site, "老用户", "abc123", null);
        Activity info = openUserInfoStep();
        LoginScreens.tap(info, R.id.iv_select_privacy_register);
        fill(info, "老用户", "abc");
        LoginScreens.tap(info, R.id.btn_next);
        // Three characters are refused on the screen for being under six.
        assertTrue(Screens.texts(info).contains("密码不能少于6位"));
        fill(info, "老用户", "123456");
        LoginScreens.tap(info, R.id.btn_next);
        // All digits are refused as well, also on the screen.
        assertTrue(Screens.texts(info).contains("密码不能为纯数字或纯字母"));

        fill(info, "老用户", "abc12345");
        LoginScreens.tap(info, R.id.btn_next);
        Screens.settle(300);
        // A valid password with a name already taken is refused by the site with a toast.
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(info.findViewById(R.id.btn_next).isEnabled());
        // The button is enabled again and the step stays open, so another name can be tried.
        assertFalse(info.isFinishing());
    }

    @Test
    public void thePhoneStepSendsTheCodeAndARegisteredPhoneIsOfferedTheLogin() throws Exception {
        // This number gets an account so that the second attempt below meets a taken phone.
        Accounts.register(site, "老用户", "abc123", "13700000009");
        Activity form = LoginScreens.openPasswordForm();
        LoginScreens.tap(form, R.id.regist);
        Activity phone = Screens.nextScreen(1000);
        assertEquals(RegistIdentifyPhoneActivity.class, phone.getClass());
        Screens.settle(300);
        LoginScreens.tap(phone, R.id.iv_isselect_privacy_register);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13700000003");
        LoginScreens.tap(phone, R.id.next);
        Intent next = LoginScreens.nextStarted(1000);
        assertEquals(RegistFillCodeActivity.class.getName(), LoginScreens.screenOf(next));
        assertEquals("13700000003", next.getStringExtra("regist_phone"));
        // An unknown number gets a code from the site and moves on to code entry, carrying the
        // number as "regist_phone".
        assertNotNull(login.lastSmsCode("13700000003"));
        assertTrue(phone.isFinishing());

        // The password form is still alive behind, so its register link is tapped again.
        LoginScreens.tap(form, R.id.regist);
        phone = Screens.nextScreen(1000);
        Screens.settle(300);
        LoginScreens.tap(phone, R.id.iv_isselect_privacy_register);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13700000009");
        LoginScreens.tap(phone, R.id.next);
        Screens.settle(300);
        Dialog registered = Screens.latestDialog();
        // A number that already has an account stops at a dialog.
        assertTrue(Screens.texts(registered).contains("该手机已被注册"));
        LoginScreens.tap(registered, R.id.ok);
        next = LoginScreens.nextStarted(500);
        assertEquals(LoginActivity.class.getName(), LoginScreens.screenOf(next));
        // The extra's fallback is true, so false proves the app passed false explicitly.
        assertFalse(next.getBooleanExtra("check_login", true));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void aPhoneWhoseCodeIsCheckedGoesOnANewAccountThatCanSignIn() throws Exception {
        Activity form = LoginScreens.openPasswordForm();
        LoginScreens.tap(form, R.id.regist);
        Activity phone = Screens.nextScreen(1000);
        Screens.settle(300);
        LoginScreens.tap(phone, R.id.iv_isselect_privacy_register);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13700000005");
        LoginScreens.tap(phone, R.id.next);
        Activity code = Screens.nextScreen(1000);
        assertEquals(RegistFillCodeActivity.class, code.getClass());

        String sent = login.lastSmsCode("13700000005");
        ((EditText) code.findViewById(R.id.et_verify_code)).setText(sent.equals("000000") ? "111111" : "000000");
        LoginScreens.tap(code, R.id.btn_next);
        Screens.settle(300);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the user on code entry.
        assertFalse(code.isFinishing());
        ((EditText) code.findViewById(R.id.et_verify_code)).setText(sent);
        LoginScreens.tap(code, R.id.btn_next);
        Activity info = Screens.nextScreen(1000);
        assertEquals(RegistUserInfoActivity.class, info.getClass());
        // The right code opens the name-and-password step and finishes code entry.
        assertTrue(code.isFinishing());
        Screens.settle(300);

        fill(info, "手机用户", "abc12345");
        LoginScreens.tap(info, R.id.btn_next);
        assertEquals(RegistUploadAvatarActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(3000)));
        int uid = login.uidOf("13700000005");
        // The site files the new account under both the phone and the chosen name, with one uid.
        assertEquals(uid, login.uidOf("手机用户"));
        assertEquals(uid, UserManager.getInstance().getUid());
        UserManager.getInstance().clearUser();
        // The phone number also works as the login name with the new password.
        assertEquals(uid, Accounts.signIn("13700000005", "abc12345"));
    }
}
