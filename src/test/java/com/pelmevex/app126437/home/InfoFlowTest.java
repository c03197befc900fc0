/*
 * Checks the home feed's info-flow rows against a local site. Each test sets the head modules the
 * site returns for column 1011, opens the main tabs, and reads the feed's delegate adapter: its
 * list of module adapters gives the rows, and taps on their views start Intents. The module
 * builders point every item at a thread address, so a tap is checked by the tid extra of the
 * SystemPostActivity it starts. The tall h2400dp screen lets more rows be laid out at once, so
 * their views can be found by position and tapped.
 */
package com.pelmevex.app126437.home;

import static com.pelmevex.app126437.home.Home.array;
import static com.pelmevex.app126437.home.Home.json;
import static com.pelmevex.app126437.home.Home.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowGoodsAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowHotVideoAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowIconEntranceAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowMakeFriendAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowMasterAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowOneImageAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPaiHotAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPicNavigationAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowSpecialFootAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowSpecialTopAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowTasksAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowTextGridAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowViewpagerAdMainAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowViewpagerAdPaiAdapter;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import site.HomeRoutes;
import site.SiteServer;

/** The info-flow modules the site puts in a column: each type gets its row, which shows its items and opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class InfoFlowTest {
    /** The home tab's first column. */
    private static final int COLUMN = 1011;
    /**
     * Each test gets its own site, started in setUp and stopped in tearDown.
     */
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /**
     * Builds an app-scheme thread address. For example, tapping an item made with thread(901)
     * starts SystemPostActivity with the tid extra "901".
     */
    private static String thread(int tid) {
        return "pelmevex://thread?tid=" + tid;
    }

    /**
     * The head modules must be set before the tabs open, because opening loads the column.
     * clearStarted then drops the screens started while loading, so nextStarted sees only what the
     * test's taps start.
     */
    private MainTabActivity openWithHead(Object... modules) throws InterruptedException {
        site.routes(HomeRoutes.class).setHeadModules(COLUMN, array(modules));
        MainTabActivity main = Home.openMainTabs();
        Home.clearStarted();
        return main;
    }

    private static RecyclerView feed(MainTabActivity main) {
        return main.findViewById(R.id.recyclerView);
    }

    /**
     * The result lists module adapter classes in feed order, head modules first. For example, in
     * the first test 24 adapters become subList(0, 14). When every head row is gone, as at the end
     * of the ad test, the result is empty.
     */
    private static List<Class<?>> rows(MainTabActivity main) {
        List<Class<?>> rows = new ArrayList<>();
        for (QfModuleAdapter adapter : ((BaseQfDelegateAdapter) feed(main).getAdapter()).getAdapters()) {
            rows.add(adapter.getClass());
        }
        return rows.subList(0, rows.size() - 10); // less the page's ten posts
    }

    /**
     * Expects the next started screen to be SystemPostActivity, with the tid extra holding the id
     * as a decimal string.
     */
    private static void assertOpensThread(int tid) throws InterruptedException {
        Intent intent = Home.nextStarted();
        assertEquals(SystemPostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(tid), intent.getStringExtra("tid"));
    }

    /**
     * Builds a type 219 module. Both its header link "全部视频" and the module's own direct go to
     * thread 900, and its two items go to 901 and 902. The third test shows the row ends with a
     * "查看更多" card that also opens 900.
     */
    private static Object hotVideo() {
        return module(219, json("title", "热门视频", "show_title", 1, "desc_status", 1, "desc_content", "全部视频",
                "direct", thread(900), "items", array(
                        json("sid", 1, "content", "视频一", "like_num", 5, "direct", thread(901)),
                        json("sid", 2, "content", "视频二", "like_num", 6, "direct", thread(902)))));
    }

    /**
     * Builds a type 216 module with two tasks. The first has need_login 1, so in the third test
     * tapping it starts LoginActivity instead of thread 911. The second opens 912. Both have empty
     * images, so the tests find them by view id.
     */
    private static Object tasks() {
        return module(216, json("title", "每日任务", "show_title", 1, "items", array(
                json("task_id", 1, "title", "签到", "image", "", "direct", thread(911), "need_login", 1),
                json("task_id", 2, "title", "发帖", "image", "", "direct", thread(912), "need_login", 0))));
    }

    /**
     * Builds a type 115 special holding a nested 2106 module. The first test shows it becomes
     * three adapters in a row: the special's top, a text grid for the nested module, and the
     * special's foot.
     */
    private static Object special() {
        return module(115, json("id", 7, "title", "专题七", "direct", thread(920), "items", array(
                module(2106, json("title", "专题里的帖子", "show_title", 1, "item_per_row", 1, "items", array(
                        json("id", 921, "title", "专题帖", "desc", "专题帖描述", "direct", thread(921))))))));
    }

    /**
     * Builds a type 101 module whose inner type picks the pager. The first test shows type 1 gets
     * the main ad pager and type 2 the pai ad pager, while type 6 gets no row in the second test.
     */
    private static Object ads(int type) {
        return module(101, json("type", type, "items", array(
                json("id", 1, "title", "广告一", "image", "", "direct", thread(931), "advert_show", 1),
                json("id", 2, "title", "广告二", "image", "", "direct", thread(932), "advert_show", 1))));
    }

    /**
     * Builds a titled module with no items. The first test shows types 215, 211, 213 and 218 still
     * get a row showing their title.
     */
    private static Object titled(int type, String title) {
        return module(type, json("title", title, "show_title", 1, "items", new JSONArray()));
    }

    @Test
    public void eachModuleTypeGetsItsRowShowingItsTitleAndItems() throws Exception {
        MainTabActivity main = openWithHead(module(201, json("items", new JSONArray())), hotVideo(), tasks(), special(),
                ads(1), ads(2), titled(215, "好物推荐"), titled(211, "达人推荐"), titled(213, "热门拍拍"),
                module(2101, json("title", "图片导航", "show_title", 1, "item_per_row", 4, "items", new JSONArray())),
                titled(218, "交友推荐"), module(112, json("id", 941, "direct", thread(941))));

        // There are twelve modules but fourteen adapters, because special() expands to three. The
        // type 201 module gets a row even with no items.
        assertEquals(Arrays.asList(InfoFlowIconEntranceAdapter.class, InfoFlowHotVideoAdapter.class,
                InfoFlowTasksAdapter.class, InfoFlowSpecialTopAdapter.class, InfoFlowTextGridAdapter.class,
                InfoFlowSpecialFootAdapter.class, InfoFlowViewpagerAdMainAdapter.class, InfoFlowViewpagerAdPaiAdapter.class,
                InfoFlowGoodsAdapter.class, InfoFlowMasterAdapter.class, InfoFlowPaiHotAdapter.class,
                InfoFlowPicNavigationAdapter.class, InfoFlowMakeFriendAdapter.class, InfoFlowOneImageAdapter.class), rows(main));
        List<String> shown = Screens.texts(feed(main));
        // Only the texts of laid-out views count here. The assertion checks that these titles and
        // items are among them, not that nothing else shows.
        assertTrue(shown.containsAll(Arrays.asList("热门视频", "全部视频", "视频一", "签到", "发帖", "专题七", "专题帖",
                "广告一", "好物推荐", "达人推荐", "热门拍拍", "图片导航", "交友推荐")));
    }

    @Test
    public void modulesTooShortOfItemsOfAnUnknownKindOrForAdsSwitchedOffGetNoRow() throws Exception {
        // Only two items each, which for types 203, 205 and 214 is too few for a row. The other
        // modules cover an ad module with no items, ad inner type 6, types 501, 510 and 2201, and
        // the unknown type 9999. Only hotVideo() is left to get a row.
        Object twoItems = array(json("title", "一"), json("title", "二"));
        MainTabActivity main = openWithHead(
                module(203, json("items", twoItems)), module(205, json("items", twoItems)), module(214, json("items", twoItems)),
                module(101, json("type", 1, "items", new JSONArray())),
                module(101, json("type", 6, "items", array(json("id", 1, "title", "广告一")))),
                module(501, json("android_ad_id", "1", "android_media_id", "2")),
                module(510, json("position_type", 0)), module(2201, json("style", 3)), module(9999, json()),
                hotVideo());
        assertEquals(Arrays.asList(InfoFlowHotVideoAdapter.class), rows(main));
    }

    @Test
    public void aRowsItemsOpenWhatTheyNameAndOnesNeedingASignInAskForIt() throws Exception {
        MainTabActivity main = openWithHead(hotVideo(), tasks(), special(), module(112, json("id", 941, "direct", thread(941))));

        Home.tap(main, "视频一");
        assertOpensThread(901);
        // the last card is the module's "more"
        Home.tap(main, "查看更多");
        assertOpensThread(900);
        // and so is the module header's link
        Home.tap(main, "全部视频");
        assertOpensThread(900);

        // The task pictures carry no text, so they are found by id. smv_image2 is the second task,
        // which needs no sign-in.
        Home.tap(main.findViewById(R.id.smv_image2));
        assertOpensThread(912);
        Home.tap(main.findViewById(R.id.smv_image1));
        assertEquals(LoginActivity.class.getName(), Home.nextStarted().getComponent().getClassName());

        Home.tap(main, "专题七");
        assertOpensThread(920);
        // The nested 2106 item shows its desc, and tapping that desc opens the item's own thread.
        Home.tap(main, "专题帖描述");
        assertOpensThread(921);

        RecyclerView feed = feed(main);
        // The one-image row shows no text, so its view holder is found by list position. That
        // position is computed from the adapters' item counts.
        Home.tap(feed.findViewHolderForAdapterPosition(rowPosition(feed, InfoFlowOneImageAdapter.class)).itemView);
        assertOpensThread(941);
    }

    /** The list position of the first row of the module of this class. */
    private static int rowPosition(RecyclerView feed, Class<?> module) {
        // Sums the item count of each adapter before the first adapter of the given class. An
        // adapter with no items, such as the special's foot, adds 0, so the row's position can
        // differ from the adapter's index in the list.
        int position = 0;
        for (QfModuleAdapter adapter : ((BaseQfDelegateAdapter) feed.getAdapter()).getAdapters()) {
            if (adapter.getClass() == module) {
                return position;
            }
            position += adapter.getItemCount();
        }
        // A missing module fails the test with the class named, instead of tapping a wrong row.
        throw new AssertionError("no row of " + module);
    }

    @Test
    public void aLongPressedRowIsReportedWithTheModuleThatHoldsIt() throws Exception {
        // the special's foot has no row, so the post's row stands at a position other than its module's index
        MainTabActivity main = openWithHead(special(), module(112, json("id", 941, "direct", thread(941))));
        RecyclerView feed = feed(main);
        BaseQfDelegateAdapter adapter = (BaseQfDelegateAdapter) feed.getAdapter();
        List<QfModuleAdapter> pressed = new ArrayList<>();
        // The listener records the adapter it is given, which lets the assertion compare that
        // adapter with the one that owns the pressed row.
        adapter.setLongClickListener((itemAdapter, position) -> pressed.add(itemAdapter));
        // Rebinds the shown rows after the listener is set, and lets them settle, before the long
        // press.
        adapter.notifyDataSetChanged();
        Screens.settle(100);

        feed.findViewHolderForAdapterPosition(rowPosition(feed, InfoFlowOneImageAdapter.class)).itemView.performLongClick();
        // Expects the one-image adapter itself, not the adapter found at the row's position used
        // as a list index.
        assertEquals(InfoFlowOneImageAdapter.class, pressed.get(0).getClass());
    }

    /** The page an ad pager shows. */
    private static ViewGroup shownPage(ViewPager pager) {
        // A ViewPager lays its pages side by side, so the shown page is the one whose left edge
        // equals the pager's scroll x. For example, with page width w and scrollX w, the second
        // page is picked. Children that are not ViewGroups are skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page instanceof ViewGroup) {
                return (ViewGroup) page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Collects pagers depth-first but does not look inside a pager, so a pager nested in another
     * one is not counted.
     */
    private static void pagers(View view, List<ViewPager> out) {
        if (view instanceof ViewPager) {
            out.add((ViewPager) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void anAdOpensWhatItNamesAndClosingTheLastAdTakesTheBannerAway() throws Exception {
        MainTabActivity main = openWithHead(ads(1), ads(2));
        RecyclerView feed = feed(main);
        List<ViewPager> banners = new ArrayList<>();
        pagers(feed, banners);
        // ads(1) and ads(2) each give one banner pager.
        assertEquals(2, banners.size());
        for (ViewPager pager : banners) {
            // Child 0 of the shown page is the ad's clickable body, and the first ad opens thread
            // 931.
            Home.tap(shownPage(pager).getChildAt(0));
            assertOpensThread(931);

            // the close button takes the shown ad away; the other one is shown
            Home.tap(shownPage(pager).getChildAt(2));
            // Closing one ad leaves the pager's adapter with the other ad only.
            assertEquals(1, pager.getAdapter().getCount());
            Home.tap(shownPage(pager).getChildAt(0));
            assertOpensThread(932);
        }
        // the main banner's title follows the ad shown
        assertTrue(Screens.texts(feed).contains("广告二"));

        // closing the last ad takes the banner out of the list, which shows the posts once each
        for (ViewPager pager : banners) {
            // Closes the one ad left in each banner, so both banners are now empty.
            Home.tap(shownPage(pager).getChildAt(2));
        }
        // Both ad adapters are gone, so no head rows are left.
        assertTrue(rows(main).isEmpty());
        List<String> shown = Screens.texts(feed);
        // The first post's text is now third among the feed's texts and shows once, so taking the
        // banners out did not repeat the posts.
        assertEquals("第1篇", shown.get(2));
        assertEquals(1, Collections.frequency(shown, "第1篇"));
    }
}
