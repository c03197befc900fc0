package com.pelmevex.app126437;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app126437.base.retrofit.HostManager;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import site.SiteServer;

/**
 * Drives the program under Robolectric as a person would: starts the site's replacement on loopback and points the
 * app at it, opens screens from the Intents the app starts, and reads what a screen or dialog shows.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the site API's replacement and points the app's requests at it. Robolectric gives each test a new
     * Application but keeps static state, so the singletons that hold the last test's context (preferences,
     * databases, config, settings) are dropped first, as on a fresh install.
     */
    public static SiteServer startSite() throws Exception {
        for (String cls : new String[]{"prefs.PreferenceHelper", "com.qianfanyun.skinlibrary.ConfigProvider",
                "db.UserDbHelper", "com.qianfanyun.base.util.basesetting.BaseSettingUtils"}) {
            Field field = Class.forName(cls).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        BaseSettingUtils.agreePrivacyPolicy = false;
        // the double-tap guard keeps the last tap's time, and each test's clock starts again
        Field lastClick = Class.forName("com.wangjing.utilslibrary.FastClickUtils").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // the screens of an earlier test belong to its Application, which is gone
        Field activities = Class.forName("com.wangjing.utilslibrary.AppLaunchUtils").getDeclaredField("activities");
        activities.setAccessible(true);
        ((java.util.List<?>) activities.get(null)).clear();
        SiteServer site = SiteServer.start();
        HostManager.updateHost(site.url());
        return site;
    }

    /** Lets the main thread run what falls due while timeoutMs pass, and waits for answers from the loopback server. */
    public static void settle(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            tick();
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until the app starts another screen, then creates and shows it; null when none is started in time. */
    public static Activity nextScreen(long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            tick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return open(intent);
            }
        }
        return null;
    }

    /** Lets 20 ms pass on the main thread's clock as in real time, running what falls due. */
    private static void tick() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Creates and shows the screen that an Intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a person sees on a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Registers a user on the site's replacement (the app's register form, gender 1 male, 2 female) and signs
     * the app in with the answer, as a login does (UserDataStorage.saveUserData); returns the user.
     */
    public static com.wangjing.dbhelper.model.UserDataEntity signUp(String name, int gender) throws java.io.IOException {
        java.util.Map<String, Object> form = new java.util.HashMap<>();
        form.put("username", name);
        form.put("password", android.util.Base64.encodeToString("pass1234".getBytes(), android.util.Base64.DEFAULT));
        form.put("gender", gender);
        form.put("encode", 1);
        com.qianfanyun.base.entity.BaseEntity<com.wangjing.dbhelper.model.UserDataEntity> answer = network.RetrofitManager
                .getInstance().create(api.UserApi.class).register(form).execute().body();
        com.qianfanyun.base.util.UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), answer.getData(), "password");
        return answer.getData();
    }

    /** Lets time pass on the main thread until the screen shows the text, for at most timeoutMs; whether it does. */
    public static boolean settleUntilShown(View root, String text, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!texts(root).contains(text) && System.currentTimeMillis() < end) {
            settle(20);
        }
        return texts(root).contains(text);
    }

    /**
     * Taps the visible view that shows exactly this text (a tab, a dialog's button, a list row's text), as a person
     * does: the tap lands on the nearest view around it that takes taps.
     */
    public static void tapText(View root, String text) throws InterruptedException {
        View view = viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(100);
    }

    private static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page at this address, as a browser fetches it. */
    public static String sitePage(String url) throws java.io.IOException {
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
    }

    /**
     * Gives the app a new event bus: screens that earlier tests left open (Robolectric never destroys them) stay
     * registered on the old one, and would otherwise answer this test's events with requests of their own.
     */
    public static void dropOldScreensFromTheBus() {
        MyApplication.mEventBus = null;
    }
}
