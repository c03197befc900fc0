package com.pelmevex.app126437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfan.qfim.core.ImCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import site.ChatRoutes;
import site.SiteServer;

/** The chat screen: a conversation with another user, opened by the app's "chat" address. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private SiteServer site;
    private JSONObject me;
    private JSONObject peer;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        SignIn.agreePrivacyPolicy();
        ImCore.INSTANCE.setApi(ChatRoutes.imUrl(site));
        me = SignIn.register(site, "alice");
        peer = SignIn.register(site, "bob");
        SignIn.logIn(me);
    }

    @After
    public void tearDown() throws Exception {
        ImCore.INSTANCE.logout();
        site.stop();
    }

    private Activity openChat() throws Exception {
        Activity chat = Screens.open(ActivityMelsaNo.getUrlIntent(RuntimeEnvironment.getApplication(),
                "pelmevex://chat?uid=" + peer.getIntValue("user_id") + "&nickname=bob", null));
        for (int i = 0; i < 100 && !ImCore.INSTANCE.isLoggedIn(); i++) {
            Screens.settle(50);
        }
        assertTrue(ImCore.INSTANCE.isLoggedIn());
        Screens.settle(300);
        return chat;
    }

    @Test
    public void aTextSentShowsInTheListAndTheSiteDeliversIt() throws Exception {
        Activity chat = openChat();
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("你好 bob");
        chat.findViewById(R.id.btn_chat_send).performClick();
        Screens.settle(800);

        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("你好 bob"));
        List<JSONObject> stored = site.routes(ChatRoutes.class).messages();
        assertEquals(1, stored.size());
        assertEquals("你好 bob", stored.get(0).getString("content"));
        assertEquals(me.getString("im_account"), stored.get(0).getString("from"));
        assertEquals(peer.getString("im_account"), stored.get(0).getString("to"));

        JSONObject reply = new JSONObject();
        reply.put("from", peer.getString("im_account"));
        reply.put("chat_type", 1);
        reply.put("type", 1);
        reply.put("content", "你好 alice");
        site.routes(ChatRoutes.class).push(me.getString("im_account"), reply);
        Screens.settle(800);
        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("你好 alice"));
    }
}
