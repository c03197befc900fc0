/*
 * Checks the viewer's live room, reached through the live link opened on another screen, against a
 * site started for each test. post stands in for another person's app calling the site directly,
 * and goLive uses it so an anchor holds a live before the viewer arrives. Barrages, gifts and the
 * anchor closing the live are sent through post while the room is open, and the checks wait for
 * the room to show them. post is package-visible because the other live tests also use it to
 * create, close and detail lives.
 */
package com.pelmevex.app126437.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.MyActivity;
import com.pelmevex.app126437.activity.live.LiveLookFinishActivity;
import com.pelmevex.app126437.activity.live.LookLiveActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import site.SiteServer;
import site.WalletRoutes;

/** The viewer's live room, opened by the live link: barrages and gifts as they arrive, the end page when the live ends. */
@RunWith(RobolectricTestRunner.class)
public class LookLiveTest {
    private SiteServer site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** What another person's app asks the site (as the user of that token): form is name, value, name, value ... */
    static JSONObject post(SiteServer site, String token, String path, String... form) throws IOException {
        // Names and values alternate in form. An odd count ends in an
        // ArrayIndexOutOfBoundsException on form[i + 1].
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // The token is sent as the authorization header, so the site acts as that user.
        Request request = new Request.Builder().url(site.url() + path).header("authorization", token).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            // A non-zero ret fails the calling test, with the whole answer as the message.
            assertEquals(answer.toJSONString(), 0, answer.getIntValue("ret"));
            // Only the data object is returned; the caller walks into it for the fields it needs.
            return answer.getJSONObject("data");
        }
    }

    /** The anchor goes live on another phone; the live's data. */
    private JSONObject goLive(UserDataEntity anchor) throws IOException {
        // The live's own fields sit two levels down, under live and then data, which is where
        // room_id and id are read.
        return post(site, anchor.getToken(), "live/create", "title", "周末唱歌", "type", "0")
                .getJSONObject("live").getJSONObject("data");
    }

    private Activity openLiveLink(JSONObject live) throws InterruptedException {
        Activity screen = Screens.open(new Intent(app, MyActivity.class));
        // The link carries the live's room_id as id and its own id as live_id.
        ActivityMelsaNo.openUrl(screen, "pelmevex://live?id=" + live.getString("room_id") + "&live_id=" + live.getString("id"), false);
        // The room is the next screen started within a second of opening the link.
        return Screens.nextScreen(1000);
    }

    @Test
    public void theViewersRoomShowsBarragesAndGiftsAsTheyArrive() throws Exception {
        UserDataEntity anchor = Screens.signUp("主播小红", 2);
        UserDataEntity fan = Screens.signUp("小刚", 1);
        // The fan is given money so that the gift/send call below can be paid.
        site.routes(WalletRoutes.class).deposit(fan.getUser_id(), "10.00", "充值");
        JSONObject live = goLive(anchor);
        // The viewer signs up last and so is the person using the app when the link is opened.
        Screens.signUp("小明", 1);

        Activity room = openLiveLink(live);
        assertEquals(LookLiveActivity.class, room.getClass());
        Screens.settle(800);
        // The room shows the anchor's name once the live's details have loaded.
        assertTrue(Screens.texts(room).toString(), Screens.texts(room).contains("主播小红"));

        // a barrage sent now is fetched with the next 10 s, in the chat list and over the picture
        post(site, fan.getToken(), "live/bullet", "live_id", live.getString("id"), "content", "主播好");
        View chat = room.findViewById(R.id.rv_chat_looklive);
        // The 12 s wait covers the 10 s fetch interval noted above, with some margin.
        assertTrue(Screens.texts(chat).toString(), Screens.settleUntilShown(chat, "主播好", 12000));
        // Over the picture, the line is the sender's name, a full-width colon, then the content.
        assertTrue(Screens.settleUntilShown(room.findViewById(R.id.ll_barrage_looklive), "小刚：主播好", 2000));

        // a gift sent in the live is told by the room's socket: a chat line, who sent what, and the sender joins the room's row
        post(site, fan.getToken(), "gift/send", "gid", "4", "num", "1", "to_uid", "" + anchor.getUser_id(),
                "type", "5", "target_id", live.getString("id"));
        assertTrue(Screens.texts(chat).toString(), Screens.settleUntilShown(chat, "蛋糕", 2000));
        List<String> line = Screens.texts(chat);
        assertTrue(line.toString(), line.contains("小刚："));
        List<String> shown = Screens.texts(Screens.latestDialog());
        assertTrue(shown.toString(), shown.contains("送出蛋糕"));
        // Exactly one person in the row: the fan who sent the gift. The viewer does not add to it.
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.rv_user_looklive)).getAdapter().getItemCount());
    }

    @Test
    public void theViewerSeesTheEndPageWhenTheLiveEndsAndOnOpeningAnEndedLive() throws Exception {
        UserDataEntity anchor = Screens.signUp("主播小红", 2);
        JSONObject live = goLive(anchor);
        Screens.signUp("小明", 1);

        Activity room = openLiveLink(live);
        Screens.settle(800);
        // The anchor closes the live through the site while the viewer's room is open.
        post(site, anchor.getToken(), "live/close");
        Activity end = Screens.nextScreen(2000);
        assertEquals(LiveLookFinishActivity.class, end.getClass());
        List<String> texts = Screens.texts(end);
        assertTrue(texts.toString(), texts.contains("主播小红"));
        // The one view counted is this viewer's visit.
        assertTrue(texts.toString(), texts.contains("1人看过"));
        // The room finishes as the end page opens.
        assertTrue(room.isFinishing());

        // Opening the ended live again still starts the room first, which then moves on to the end
        // page by itself.
        Activity again = openLiveLink(live);
        assertEquals(LookLiveActivity.class, again.getClass());
        Activity endAgain = Screens.nextScreen(1000);
        assertEquals(LiveLookFinishActivity.class, endAgain.getClass());
    }
}
