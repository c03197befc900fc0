/*
 * Drives the password form of the sign-in screen under Robolectric against a site server started
 * in each setUp. The tests cover a successful sign-in and the web cookie it leaves, the refusal of
 * an empty or wrong password followed by the offer of SMS login, the saved account that is
 * prefilled after logout and can be deleted from the drop-down, and an account whose session ended
 * being offered without its password. The app's state is read back through UserManager,
 * ErrorTipUtils' saved accounts and the site's own records.
 */
package com.pelmevex.app126437.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.login.LoginSmsActivity;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserManager;
import site.LoginRoutes;
import site.SiteServer;

/** The password form of the sign-in screen (LoginActivity, LoginWxFragment, LoginFragment). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Replaced by a new server in every setUp and stopped in tearDown.
     */
    private SiteServer site;
    /**
     * The site's login routes, read for login counts and user hashes.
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

    private static void fill(Activity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.username)).setText(name);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theRightPasswordSignsInAndOpensTheMainTabs() throws Exception {
        // A null phone makes Accounts skip the SMS steps and register by name and password only.
        int uid = Accounts.register(site, "小明", "abc123", null);
        Activity screen = LoginScreens.openPasswordForm();
        fill(screen, "小明", "abc123");
        // The privacy box must be ticked before the login button is tapped.
        LoginScreens.tap(screen, R.id.iv_select_privacy_login);
        LoginScreens.tap(screen, R.id.btn_login);

        // Up to four seconds for the login round trip and the start of the main tabs.
        assertEquals(MainTabActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(4000)));
        assertEquals(uid, UserManager.getInstance().getUid());
        // Exactly one app login recorded by the site for this uid: the form sent a single request.
        assertEquals(1, login.appLoginCount(uid));
        // The signed-in account is now first in the list that the form's drop-down offers.
        assertEquals("小明", ErrorTipUtils.getLoginAccounts().get(0).getUserName());
        assertTrue(screen.isFinishing());
        // the site's web pages know the user by the hash its login answer carried
        SystemCookieUtil.syncBBSCookie(screen, "http://127.0.0.1/");
        // The whole cookie string is compared, so bbs_auth must be the only cookie set for this
        // address.
        assertEquals("bbs_auth=" + login.userHashOf(uid), CookieManager.getInstance().getCookie("http://127.0.0.1/"));
    }

    @Test
    public void anEmptyOrWrongPasswordIsRefusedThenSmsLoginIsOffered() throws Exception {
        Accounts.register(site, "小明", "abc123", null);
        Activity screen = LoginScreens.openPasswordForm();
        LoginScreens.tap(screen, R.id.iv_select_privacy_login);
        fill(screen, "小明", "");
        LoginScreens.tap(screen, R.id.btn_login);
        // An empty password is refused by the form itself, with the message shown on the screen.
        assertTrue(Screens.texts(screen).contains("密码不能为空！"));

        fill(screen, "小明", "wrong1");
        LoginScreens.tap(screen, R.id.btn_login);
        // A wrong password reaches the site; its answer is shown on the screen, waited for up to
        // three seconds.
        assertTrue(Screens.settleUntilShown(screen.getWindow().getDecorView(), "密码错误", 3000));
        assertFalse(UserManager.getInstance().isLogin());

        // A further attempt with the same wrong password brings up a dialog offering SMS login.
        LoginScreens.tap(screen, R.id.btn_login);
        Dialog offer = LoginScreens.dialogShowing("登录失败，尝试短信快捷登录\n密码错误", 3000);
        assertTrue(Screens.texts(offer).contains("登录失败，尝试短信快捷登录\n密码错误"));
        LoginScreens.tap(offer, R.id.ok);
        // Accepting the offer starts the SMS screen, still signed out.
        assertEquals(LoginSmsActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(500)));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void theAccountSignedInBeforeIsOfferedAfterLogoutAndCanBeDeleted() throws Exception {
        Accounts.register(site, "小明", "abc123", null);
        Activity screen = LoginScreens.openPasswordForm();
        fill(screen, "小明", "abc123");
        LoginScreens.tap(screen, R.id.iv_select_privacy_login);
        LoginScreens.tap(screen, R.id.btn_login);
        assertEquals(MainTabActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(4000)));
        // signing out as the app's logout does (MyApplication.logout, the account list)
        ErrorTipUtils.logout(new ErrorTipUtils.ImCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
        // Only the app's local state is checked after logout, so the callbacks are left empty.
        assertFalse(UserManager.getInstance().isLogin());
        Activity again = LoginScreens.openPasswordForm();
        assertEquals("小明", text(again, R.id.username));
        // The saved account prefills both name and password, since the form's sign-in kept the
        // password with it.
        assertEquals("abc123", text(again, R.id.password));

        LoginScreens.tap(again, R.id.rl_drop);
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(drop.isShowing());
        ListView list = drop.getContentView().findViewById(R.id.id_list_dir);
        // Lets the popup's list lay out; before that it has no child row to read.
        Screens.settle(40);
        View row = list.getChildAt(0);
        assertEquals("[小明]", Screens.texts(row).toString());
        // Deleting a row first asks for confirmation in a two-button dialog.
        LoginScreens.tap(row, R.id.delete);
        Custom2btnDialog confirm = (Custom2btnDialog) Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("确定删除账号小明?"));
        LoginScreens.tap(confirm.getConfirmButton());
        assertEquals("", text(again, R.id.username));
        assertEquals("", text(again, R.id.password));
        assertTrue(ErrorTipUtils.getLoginAccounts().isEmpty());
        // With its only saved account gone, the form clears both fields and hides the drop-down
        // toggle.
        assertEquals(View.GONE, again.findViewById(R.id.rl_drop).getVisibility());
    }

    @Test
    public void anAccountWhoseSessionEndedIsOfferedWithoutItsPassword() throws Exception {
        int uid = Accounts.register(site, "小明", "abc123", null);
        // Signs in and keeps the account with its password, as the form would.
        Accounts.signIn("小明", "abc123");
        // what the app does when the site no longer holds the session (its token check after the chat's "token invalid")
        MyApplication.restartAfterTokenInvalid((MyApplication) RuntimeEnvironment.getApplication());
        // The restart reopens the main tabs signed out and marks the account invalid.
        assertEquals(MainTabActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(500)));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(ErrorTipUtils.isAccountInvalid(uid));

        Activity screen = LoginScreens.openPasswordForm();
        assertEquals("小明", text(screen, R.id.username));
        // An invalid account is prefilled by name only; its password is not offered.
        assertEquals("", text(screen, R.id.password));
        LoginScreens.tap(screen, R.id.rl_drop);
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = drop.getContentView().findViewById(R.id.id_list_dir);
        Screens.settle(40);
        // Choosing the invalid account shows a dialog asking to sign in again, leaves the password
        // empty and closes the popup.
        LoginScreens.tap(list.getChildAt(0), R.id.linear_phone);
        assertTrue(Screens.texts(Screens.latestDialog()).contains("账号信息已失效，请重新登录"));
        assertEquals("", text(screen, R.id.password));
        assertFalse(drop.isShowing());

        fill(screen, "小明", "abc123");
        LoginScreens.tap(screen, R.id.iv_select_privacy_login);
        LoginScreens.tap(screen, R.id.btn_login);
        assertEquals(MainTabActivity.class.getName(), LoginScreens.screenOf(LoginScreens.nextStarted(4000)));
        // Signing in again with the password clears the invalid mark.
        assertFalse(ErrorTipUtils.isAccountInvalid(uid));
    }
}
