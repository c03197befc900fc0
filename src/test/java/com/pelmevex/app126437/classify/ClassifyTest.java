/*
 * Robolectric tests that drive the classified-info tab of the main screen against a site server
 * started fresh for each test. setUp appends a module of type category_message_native to the skin
 * config's layout modules, so the main screen builds a tab labelled 分类信息, which openTab then taps
 * by that label. Each test adds entries through MiscRoutes before opening the tab, then checks the
 * texts shown, the filtered rows, and the Intents the rows start. The helpers tap and find walk
 * the view tree as a person's tap would. The helpers nextStarted and clearStarted read the shadow
 * application's queue of started activities.
 */
package com.pelmevex.app126437.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.classify.dialog.ClassifyBottomSheetDialog;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.qianfan.classifyinfolib.fragments.ClassifyHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import site.MiscRoutes;
import site.SiteServer;

/**
 * The classified-ads tab (module category_message_native) of the main screen: the site's entries as their rows,
 * the categories, areas and search that choose them, and the manage sheet's refresh of one's own entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ClassifyTest {
    private static final String PICTURE = "https://example.org/a.png";
    private SiteServer site;
    private MiscRoutes classify;

    /** A housekeeping entry of the owner, with its picture and no phone. */
    private int cleaning(int uid, String title, String area) {
        // The trailing arguments are field name and value pairs. The kind argument 1 is the one
        // the tab lists under 家政: the first test's tap on 家政 keeps exactly such an entry.
        return classify.addEntry(uid, 1, site, "title", title, "address", area, "mobile", "", "images", PICTURE);
    }

    /**
     * The module must be in the config before openTab creates MainTabActivity, or no classify tab
     * is built and openTab fails.
     */
    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
        classify = site.routes(MiscRoutes.class);
        Module module = new Module();
        module.setType("category_message_native");
        module.setTab_name("分类信息");
        ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting().getModules().add(module);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server that setUp started, so each test begins with a site holding only its
        // own entries.
        site.stop();
    }

    /** Opens the main screen as the start does and taps the classify tab. */
    private ClassifyHomeFragment openTab() throws InterruptedException {
        MainTabActivity main = (MainTabActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The waits give the tab bar time to appear before the tap, and the new fragment time to
        // load its entries before it is searched for.
        Screens.settle(300);
        Screens.tapText(main.getWindow().getDecorView(), "分类信息");
        Screens.settle(600);
        // The first ClassifyHomeFragment among the activity's fragments is returned. If there is
        // none, the thrown AssertionError fails the test instead of handing back null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassifyHomeFragment) {
                return (ClassifyHomeFragment) fragment;
            }
        }
        throw new AssertionError("no classify tab");
    }

    /** Taps the shown text as a person does: the tap lands on the nearest view around it that takes taps. */
    private static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.texts(root));
        }
        // The loop climbs from the matched label to its nearest ancestor that has a click
        // listener. It stops at the root, whose parent is not a View, so a label with no clickable
        // ancestor clicks the topmost view.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle(300);
    }

    /**
     * Depth-first search in child order that returns the first visible TextView whose whole text
     * equals the given text. A view that is INVISIBLE or GONE is skipped together with its whole
     * subtree, so labels in hidden panels never match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Fragment tab) {
        return Screens.texts(tab.getView());
    }

    /**
     * Pops the oldest queued start, or null when nothing was started since the queue was last
     * read.
     */
    private static Intent nextStarted() throws InterruptedException {
        Screens.settle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * getNextStartedActivity removes each Intent it returns, so the empty loop drains the queue.
     * After this, nextStarted sees only activities started by later clicks.
     */
    private static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void theTabShowsEachEntryAsItsRowAndTheCategoriesAndAreasChooseThemAndARowOpensItsPage() throws Exception {
        // The id is kept to check the detail page address at the end. This is the only entry with
        // a phone number.
        int cleaning = classify.addEntry(7, 1, site, "title", "上门保洁", "address", "蜀山区", "mobile", "13800000000", "images", PICTURE);
        classify.addEntry(7, 2, site, "position", "厨师", "payment", "", "company", "老乡鸡", "address", "包河区");
        classify.addEntry(7, 3, site, "title", "两室一厅", "address", "包河区", "price", "120万");
        ClassifyHomeFragment tab = openTab();
        List<String> texts = texts(tab);
        // The category row names the three kinds and the area row names the areas the entries use,
        // next to 全部.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("家政", "招聘", "二手房", "全部", "包河区", "蜀山区")));
        // each entry in the row of its kind: the housekeeping title behind its category tag, the pay to discuss
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("# 上门保洁", "厨师", "面议", "老乡鸡", "两室一厅", "120万")));

        // Choosing the area 包河区 keeps the house entry in that area and drops the cleaning entry
        // from 蜀山区.
        tap(tab.getView(), "包河区");
        texts = texts(tab);
        assertTrue(texts.contains("两室一厅"));
        assertFalse(texts.toString(), texts.contains("# 上门保洁"));
        // 全部 clears the area first, so the following 家政 filters by category alone. The expected
        // result is the cleaning entry without the house entry.
        tap(tab.getView(), "全部");
        tap(tab.getView(), "家政");
        texts = texts(tab);
        assertTrue(texts.contains("# 上门保洁"));
        assertFalse(texts.contains("两室一厅"));

        // calling the advertiser asks a signed-out person to log in first
        clearStarted();
        // After the 家政 filter, row 0 is the cleaning entry. Its phone button, tapped while nobody
        // is signed in, starts LoginActivity instead of a call.
        tab.rvContent.getChildAt(0).findViewById(R.id.iv_phone).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tab.rvContent.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The row opens SystemWebviewActivity with a url extra ending in the entry's id, for
        // example info_id=5 when addEntry returned 5.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("wap/classify/info?info_id=" + cleaning));
    }

    @Test
    public void aSearchCountsTheMatchesOfEachCategoryAndOpensOne() throws Exception {
        cleaning(7, "上门保洁", "蜀山区");
        cleaning(7, "保洁阿姨", "瑶海区");
        classify.addEntry(7, 3, site, "title", "保洁公司楼上两室", "address", "包河区", "price", "90万");
        classify.addEntry(7, 2, site, "position", "厨师", "payment", "5000", "company", "老乡鸡");
        ClassifyHomeFragment tab = openTab();
        EditText search = tab.getView().findViewById(R.id.et_search);
        search.setText("保洁");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(300);
        View results = tab.getView().findViewById(R.id.rv_search);
        List<String> found = Screens.texts(results);
        // The results list each category that has matches with its count, in category order. 招聘 is
        // missing because it has no match.
        assertEquals(java.util.Arrays.asList("家政", "共 2 条信息", "二手房", "共 1 条信息"), found);

        // Choosing a category in the results hides the result list and fills the tab with that
        // category's matches only.
        tap(results, "二手房");
        assertEquals(View.GONE, results.getVisibility());
        List<String> texts = texts(tab);
        assertTrue(texts.toString(), texts.contains("保洁公司楼上两室"));
        assertFalse(texts.contains("保洁阿姨"));
        assertFalse(texts.contains("厨师"));
    }

    /** Presses the row at index as long as a long press takes. */
    private static void longPress(RecyclerView list, int index) throws InterruptedException {
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Screens.settle(700);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        Screens.settle(100);
    }

    @Test
    public void theOwnerRefreshesHerEntryToTheTopFromTheManageSheetWhileFreeRefreshesLast() throws Exception {
        UserDataEntity her = Screens.signUp("发布者", 2);
        int mine = cleaning(her.getUser_id(), "我的保洁", "蜀山区");
        cleaning(her.getUser_id() + 1, "别人的保洁", "蜀山区");
        ClassifyHomeFragment tab = openTab();
        assertEquals("别人的保洁", tab.entries.get(0).getVarInList().getTitle().getVal());

        // someone else's entry opens no sheet
        longPress(tab.rvContent, 0);
        assertNull(tab.manageSheet);

        // The loop runs once for each free refresh. In every round an entry by another user is
        // added and the list reloaded afterwards, which pushes her entry back to row 1 for the
        // next round.
        for (int refresh = 1; refresh <= MiscRoutes.FREE_REFRESHES; refresh++) {
            // Picks whichever of the top two rows holds her entry.
            int row = tab.entries.get(0).getInfo_id() == mine ? 0 : 1;
            longPress(tab.rvContent, row);
            ClassifyBottomSheetDialog sheet = tab.manageSheet;
            assertTrue(sheet.getDialog().isShowing());
            Screens.tapText(sheet.getDialog().getWindow().getDecorView(), "刷新");
            Screens.settle(600);
            assertEquals(mine, tab.entries.get(0).getInfo_id());
            // The counter shows the rounds used so far, for example 免费刷新 1/3 after the first round
            // when FREE_REFRESHES is 3.
            assertTrue(texts(tab).toString(), texts(tab).contains("免费刷新 " + refresh + "/" + MiscRoutes.FREE_REFRESHES));
            // another entry goes before hers again
            cleaning(her.getUser_id() + 1, "又一条保洁" + refresh, "蜀山区");
            tab.loadEntries();
            Screens.settle(300);
        }
        // With every free refresh used, the tab is expected to show a 刷新 label naming her entry.
        assertTrue(texts(tab).contains("刷新：我的保洁"));

        // The toast record is reset so the assertion below reads only the toast of this last
        // attempt.
        ShadowToast.reset();
        // Row 1 is hers, because the last round put another user's entry above it.
        longPress(tab.rvContent, 1);
        Screens.tapText(tab.manageSheet.getDialog().getWindow().getDecorView(), "刷新");
        Screens.settle(600);
        assertEquals("免费刷新次数已用完", ShadowToast.getTextOfLatestToast());
        // The refresh beyond the allowance is refused with a toast, and her entry stays at row 1.
        assertEquals(mine, tab.entries.get(1).getInfo_id());
    }
}
