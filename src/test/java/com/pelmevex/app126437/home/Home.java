package com.pelmevex.app126437.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.Screens;

import org.robolectric.RuntimeEnvironment;

/** The main screen as the start opens it, and what a person taps on it. */
final class Home {
    private Home() {
    }

    /**
     * Forgets the last tap of the app's double-tap guard: Robolectric restarts the clock for each test but keeps
     * static state, so a tap from an earlier test would lie in the future.
     */
    static void forgetLastTap() throws Exception {
        java.lang.reflect.Field last = com.wangjing.utilslibrary.FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Opens the main tabs with the Intent the start builds (StartActivity.launchMainTab) and lets the pages load. */
    static MainTabActivity openMainTabs() throws InterruptedException {
        MainTabActivity main = (MainTabActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // until the home column shows its posts, or the channel its failure
        for (int waited = 0; waited < 3000; waited += 100) {
            Screens.settle(100);
            for (String text : Screens.texts(main)) {
                if (text.equals("第1篇") || text.startsWith("加载失败")) {
                    Screens.settle(100);
                    return main;
                }
            }
        }
        return main;
    }

    /** The first shown view that shows exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a person does: the tap lands on the nearest view around it that takes taps. */
    static void tap(Activity screen, String text) throws InterruptedException {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        tap(view);
    }

    static void tap(View view) throws InterruptedException {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            ViewParent parent = target.getParent();
            target = (View) parent;
        }
        target.performClick();
        Screens.settle(300);
    }

    /** The next screen the app starts (not opened), or null. */
    static Intent nextStarted() throws InterruptedException {
        Screens.settle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drops the screens started so far. */
    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** A module of the site's info flow: {type, line, data}. */
    static JSONObject module(int type, JSONObject data) {
        JSONObject module = new JSONObject(true);
        module.put("type", type);
        module.put("line", 1);
        module.put("data", data);
        return module;
    }

    static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static JSONArray array(Object... items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.add(item);
        }
        return array;
    }
}
