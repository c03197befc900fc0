package com.pelmevex.app126437.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.AppLaunchUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;

import prefs.PreferenceHelper;
import site.ChatRoutes;
import site.SiteServer;

/** The sign-in screen as the program opens it, and the screens it starts. */
final class LoginScreens {
    private LoginScreens() {
    }

    /**
     * The app as after its first run: the privacy policy agreed (as StartActivity records it) and the late set-up run,
     * with the chat client pointed at the replacement's socket (R.array.chat_api names no server).
     */
    static void appUp(SiteServer site) throws Exception {
        // a new run has no screens alive: forget the ones of the tests before (AppLaunchUtils keeps them statically),
        for (String list : new String[]{"activities", "pendingLaunches"}) {
            Field field = AppLaunchUtils.class.getDeclaredField(list);
            field.setAccessible(true);
            ((Collection<?>) field.get(null)).clear();
        }
        // nor listeners on the app's bus (the screens of the tests before would hear this test's events)
        Field bus = MyApplication.class.getDeclaredField("mEventBus");
        bus.setAccessible(true);
        bus.set(null, null);
        PreferenceHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        BaseSettingUtils.agreePrivacyPolicy = true;
        ((MyApplication) RuntimeEnvironment.getApplication()).lateInit();
        ImCore.INSTANCE.setApi(ChatRoutes.imUrl(site));
    }

    /**
     * Opens the sign-in screen the way the program does (AgreementUtils.jumpToLogin); WeChat isn't installed, so its
     * page offers the password form, which is taken.
     */
    static Activity openPasswordForm() throws Exception {
        AgreementUtils.jumpToLogin(RuntimeEnvironment.getApplication());
        Activity screen = Screens.nextScreen(2000);
        assertEquals(LoginActivity.class, screen.getClass());
        TextView wxButton = screen.findViewById(R.id.btn_login);
        assertEquals("账号密码登录", wxButton.getText().toString());
        tap(wxButton);
        Screens.settle(300);
        return screen;
    }

    /** Lets time pass until the latest dialog shows the text, as a person waits for the site's answer; that dialog. */
    static Dialog dialogShowing(String text, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!Screens.texts(Screens.latestDialog()).contains(text) && System.currentTimeMillis() < end) {
            Screens.settle(20);
        }
        return Screens.latestDialog();
    }

    /** A tap as a person makes it: the click, then what it posts to run now (ButterKnife lets one click through a frame). */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    static void tap(View parent, int id) {
        tap(parent.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts within timeoutMs (not opened), or null. */
    static Intent nextStarted(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            Screens.settle(40);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    static String screenOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
