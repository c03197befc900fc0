/*
 * Drives the SMS-code sign-in screen under Robolectric against a site server started fresh in each
 * setUp, reaching the screen through the password form's SMS link. Each test first sets the site's
 * state through its route objects: accounts created with Accounts, a required image captcha, or
 * base settings such as the country picker and the register mode. It then types into and taps the
 * screen, and checks the codes the site filed per phone, the toasts and on-screen texts, the
 * screens started, and whether UserManager holds a signed-in user. appUp must follow startSite,
 * since it points the app's chat client at that server.
 */
package com.pelmevex.app126437.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.login.LoginSmsActivity;
import com.pelmevex.app126437.activity.login.OneClickRegisterActivity;
import com.pelmevex.app126437.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app126437.activity.login.RegistUserInfoActivity;
import com.pelmevex.app126437.activity.login.SelectCountryActivity;
import com.pelmevex.app126437.util.ErrorTipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import site.LoginRoutes;
import site.SiteServer;
import site.StartRoutes;

/** The SMS-code sign-in (LoginSmsActivity): the code the site sent, the image captcha, the country code. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsTest {
    /**
     * Replaced by a new server in every setUp and stopped in tearDown, so accounts and codes never
     * carry from one test to the next.
     */
    private SiteServer site;
    /**
     * The site's login routes, read to learn the SMS and captcha codes the site issued so the test
     * can type them back as a person would.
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
        // Each test started its own server in setUp; this releases it.
        site.stop();
    }

    /** The password form's "SMS login" link, as a person takes it. */
    private static Activity openSmsLogin() throws Exception {
        Activity form = LoginScreens.openPasswordForm();
        LoginScreens.tap(form, R.id.tv_sms_login);
        Activity sms = Screens.nextScreen(2000);
        assertEquals(LoginSmsActivity.class, sms.getClass());
        // The password form must have finished once it handed over to the SMS screen.
        assertTrue(form.isFinishing());
        // Lets the new screen's start-up work run before its fields are typed into.
        Screens.settle(300);
        return sms;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCodeTheSiteSentSignsInAndAWrongOneIsRefused() throws Exception {
        // The phone gets an account first, so the SMS sign-in has a user to match; the uid is kept
        // to compare with the signed-in one.
        int uid = Accounts.register(site, "手机用户", "abc123", "13800000001");
        Activity sms = openSmsLogin();
        type(sms, R.id.et_phone, "13800000001");
        // The privacy box is ticked before any code request, as every flow here does.
        LoginScreens.tap(sms, R.id.iv_select_privacy_login);
        LoginScreens.tap(sms, R.id.tv_get_message);
        Screens.settle(300);
        // The code the site generated for this number, which the app never shows; the number is
        // looked up exactly as it was typed.
        String code = login.lastSmsCode("13800000001");
        assertNotNull(code);
        // The request succeeded only if the button turned into its countdown text.
        assertTrue(text(sms, R.id.tv_get_message).endsWith("秒后重获"));

        // A wrong code that can never equal the sent one: if the site sent "000000" the test types
        // "111111", otherwise "000000".
        type(sms, R.id.et_check_sms, code.equals("000000") ? "111111" : "000000");
        LoginScreens.tap(sms, R.id.btn_login);
        Screens.settle(300);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the app signed out.
        assertFalse(UserManager.getInstance().isLogin());

        type(sms, R.id.et_check_sms, code);
        LoginScreens.tap(sms, R.id.btn_login);
        // nextStarted answers the intent without opening the main tabs, so only its target class
        // is compared.
        assertEquals(MainTabActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(3000)));
        assertEquals(uid, UserManager.getInstance().getUid());
        // The saved account list names the account by the phone typed on this screen, not by its
        // registered name.
        assertEquals("13800000001", ErrorTipUtils.getLoginAccounts().get(0).getUserName());
        assertTrue(sms.isFinishing());
    }

    @Test
    public void theImageCodeIsCheckedAndAPhoneWithoutAccountIsSentToRegister() throws Exception {
        // With the captcha required, the SMS screen shows its image-code row, checked next.
        login.setCaptchaRequired(true);
        LoginSmsActivity sms = (LoginSmsActivity) openSmsLogin();
        assertEquals(View.VISIBLE, sms.findViewById(R.id.rl_check).getVisibility());
        type(sms, R.id.et_phone, "13900000002");
        LoginScreens.tap(sms, R.id.iv_select_privacy_login);
        LoginScreens.tap(sms, R.id.tv_get_message);
        // An empty image code is refused with a toast.
        assertEquals("请先输入图片验证码", ShadowToast.getTextOfLatestToast());

        type(sms, R.id.et_check, "abcd");
        LoginScreens.tap(sms, R.id.tv_get_message);
        Screens.settle(300);
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong image code clears the field, and no SMS code is filed for the number.
        assertEquals("", text(sms, R.id.et_check));
        assertNull(login.lastSmsCode("13900000002"));

        // The right answer is the site's captcha for the screen's own session key.
        type(sms, R.id.et_check, login.captchaCode(sms.sessKey));
        LoginScreens.tap(sms, R.id.tv_get_message);
        // This phone has no account, so with the default register mode the app opens the
        // name-and-password step instead of sending a code.
        assertEquals(RegistUserInfoActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(1000)));
        assertNull(login.lastSmsCode("13900000002"));
    }

    @Test
    public void aCountryChosenFromTheListSetsThePrefixThePhoneIsCheckedAndSentWith() throws Exception {
        // Turning country_code_open on shows the country picker, which starts at mainland China
        // with "+86".
        site.routes(StartRoutes.class).baseSetting.put("country_code_open", 1);
        // Accounts strips only "+86 " and spaces, so "+852 61234567" is filed by the site as
        // "+85261234567".
        Accounts.register(site, "港人", "abc123", "+852 61234567");
        Activity sms = openSmsLogin();
        assertEquals("中国", text(sms, R.id.tv_country));
        assertEquals("+86", text(sms, R.id.tv_phone));

        LoginScreens.tap(sms, R.id.rl_country);
        Activity countries = Screens.nextScreen(1000);
        assertEquals(SelectCountryActivity.class, countries.getClass());
        Screens.settle(300);
        type(countries, R.id.et_search_country, "香港");
        Screens.settle(100);
        RecyclerView list = countries.findViewById(R.id.recyclerView);
        // The search must filter the list down to a single row before row 0 is read.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("[中国香港, +852]", Screens.texts(row).toString());
        LoginScreens.tap(row);
        // Tapping the row finishes the picker and carries its name and prefix back to the SMS
        // screen.
        assertTrue(countries.isFinishing());
        assertEquals("中国香港", text(sms, R.id.tv_country));
        assertEquals("+852", text(sms, R.id.tv_phone));

        type(sms, R.id.et_phone, "1234");
        LoginScreens.tap(sms, R.id.iv_select_privacy_login);
        LoginScreens.tap(sms, R.id.tv_get_message);
        // Four digits are refused for this prefix, with the message shown on the screen itself
        // rather than as a toast.
        assertTrue(Screens.texts(sms).contains("请输入完整的手机号"));
        type(sms, R.id.et_phone, "61234567");
        LoginScreens.tap(sms, R.id.tv_get_message);
        Screens.settle(300);
        // The code is filed under prefix and number run together, which shows the app sent the
        // chosen "+852" with the phone.
        assertNotNull(login.lastSmsCode("+85261234567"));
    }

    @Test
    public void withPhoneRegisteringAnUnknownPhoneGoesOnToThePhoneStepOrToOneClick() throws Exception {
        // Register mode 1 puts a phone step into registering, and one_click_login allows the
        // carrier's one-click register.
        site.routes(StartRoutes.class).baseSetting.put("register_mode", 1);
        site.routes(StartRoutes.class).baseSetting.put("one_click_login", 1);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a SIM the one-click register can't be offered, so the phone step is expected
        // first.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Activity sms = openSmsLogin();
        type(sms, R.id.et_phone, "13900000003");
        LoginScreens.tap(sms, R.id.iv_select_privacy_login);
        LoginScreens.tap(sms, R.id.tv_get_message);
        Intent next = LoginScreens.nextStarted(1000);
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), LoginScreens.screenOf(next));
        assertEquals("13900000003", next.getStringExtra("phone"));

        // with a SIM ready the carrier's one-click register is offered instead
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // Same number and same screen, tapped again: the SMS screen is still up because
        // nextStarted never opened the phone step.
        LoginScreens.tap(sms, R.id.tv_get_message);
        next = LoginScreens.nextStarted(1000);
        assertEquals(OneClickRegisterActivity.class.getName(), LoginScreens.screenOf(next));
        assertEquals("13900000003", next.getStringExtra("phone"));
    }
}
