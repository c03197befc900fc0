/*
 * Robolectric tests of the footprint screen, opened through the meet_visitor route, each against a
 * freshly started site server. Visits are recorded on the site through DatingRoutes before the
 * route opens. route builds the main screen once per test and opens each address from it,
 * returning the screen started within 2000 ms. Greetings and VIP state are checked and set through
 * the site's route helpers.
 */
package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.DatingFootprintActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import site.DatingRoutes;
import site.PaiRoutes;
import site.SiteServer;

/** The dating footprints that the "meet_visitor" route opens: whom I visited, and who visited me (meet VIPs only). */
@RunWith(RobolectricTestRunner.class)
public class FootprintsTest {
    private SiteServer site;
    private Activity tabs;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /**
     * The first call builds MainTabActivity and later calls reuse it, so a second route in the
     * same test opens from the same screen.
     */
    private Activity route(String url) throws Exception {
        if (tabs == null) {
            tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        }
        ActivityMelsaNo.openUrl(tabs, url, false);
        Activity screen = Screens.nextScreen(2000);
        Screens.settle(800);
        return screen;
    }

    @Test
    public void theUsersIVisitedAreListedAndAGreetingPickedThereIsSent() throws Exception {
        int me = Screens.signUp("串门的人", 1).getUser_id();
        // Records that the signed-up user visited user 9001, whom the site lists as 小雨.
        site.routes(DatingRoutes.class).recordVisit(me, 9001);
        Activity visited = route("pelmevex://meet_visitor?type=0");
        assertEquals(DatingFootprintActivity.class, visited.getClass());
        List<String> texts = Screens.texts(visited);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我看过谁", "小雨")));

        RecyclerView list = visited.findViewById(R.id.rv_view);
        // The option button on the first row opens a greeting picker for that user.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_option_dating_footprint).performClick();
        Screens.settle(500);
        Dialog picker = Screens.latestDialog();
        assertTrue(Screens.texts(picker).contains("小雨"));
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle(500);
        assertTrue(site.routes(PaiRoutes.class).greeted(me, 9001, 2));
    }

    @Test
    public void whoVisitedMeIsShownToMeetVipsOnly() throws Exception {
        int me = Screens.signUp("被看的人", 2).getUser_id();
        site.routes(DatingRoutes.class).recordVisit(9006, me);
        Activity visitors = route("pelmevex://meet_visitor?type=1");
        List<String> texts = Screens.texts(visitors);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("谁看过我", "开通会员，查看谁看过我")));
        assertFalse(texts.contains("大海"));

        // After the site marks me as a VIP, reopening the route shows the visitor with a
        // visit-count line and drops the prompt.
        site.routes(DatingRoutes.class).setVip(me, true);
        texts = Screens.texts(route("pelmevex://meet_visitor?type=1"));
        assertTrue(texts.toString(), texts.contains("大海"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("来访1次 · ")));
        assertFalse(texts.contains("开通会员，查看谁看过我"));
    }
}
