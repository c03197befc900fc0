package com.pelmevex.app126437.person;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void probe() throws Exception {
        UserDataEntity her = Screens.signUp("小红", 2);
        UserDataEntity me = Screens.signUp("小明", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        intent.putExtra("uid", "" + her.getUser_id());
        Activity a = Screens.open(intent);
        Screens.settle(1500);
        System.out.println("PROBE texts: " + Screens.texts(a));
    }
}
