package com.pelmevex.app126437.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.StartActivity;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import site.LoginRoutes;
import site.SiteServer;

/** A person's first run and account for the chat and web tests: the privacy policy agreed, a user registered and logged in. */
public final class SignIn {
    private SignIn() {
    }

    /** Opens the launcher and agrees to the privacy policy, as on a first run (the app then sets up the IM client). */
    public static void agreePrivacyPolicy() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(StartActivity.class, launcher).setup();
        Screens.latestDialog().findViewById(R.id.btn_confirm).performClick();
        // the start goes on to the main tabs; the tests open their own screens instead
        long start = System.currentTimeMillis();
        Intent next = null;
        while (next == null && System.currentTimeMillis() - start < 8000) {
            Screens.settle(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Registers a user on the site as the register form does; returns the site's answer (user_id, token, im_account ...). */
    public static JSONObject register(SiteServer site, String username) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("username", username);
        form.put("password", "abc12345");
        String body = site.routes(LoginRoutes.class).serve("user/register", form, site).getBody().readUtf8();
        return JSON.parseObject(body).getJSONObject("data");
    }

    /** Keeps the site's login answer as the login form does once the site accepts the password. */
    public static void logIn(JSONObject session) {
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(),
                JSON.toJavaObject(session, UserDataEntity.class), "password");
    }
}
