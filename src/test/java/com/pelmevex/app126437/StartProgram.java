package com.pelmevex.app126437;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pelmevex.app126437.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.qianfan.qfim.core.ImCore;

import site.ChatRoutes;
import site.SiteServer;

/**
 * The program's start (README): the site's replacement on 127.0.0.1, then the manifest's Application and launcher
 * under Robolectric; walks the first run (the privacy prompt, agree) and prints each screen reached with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartProgram.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void walk() throws Exception {
        SiteServer site = Screens.startSite();
        System.out.println("Site API replacement at " + site.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        print(screen);
        Dialog policy = Screens.latestDialog();
        if (policy != null && policy.isShowing()) {
            System.out.println("Dialog: " + Screens.texts(policy));
            System.out.println("-> agree");
            policy.findViewById(R.id.btn_confirm).performClick();
        }
        // R.array.chat_api names no server: the IM is pointed at the replacement's socket once it is set up
        ImCore.INSTANCE.setApi(ChatRoutes.imUrl(site));
        for (int i = 0; i < 10 && (screen = Screens.nextScreen(6000)) != null; i++) {
            Screens.settle(500);
            print(screen);
        }
        site.stop();
    }

    private static void print(Activity screen) {
        System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen));
    }
}
