/*
 * Exercises screens reached from settings, the debug menu, the weather pages, the tribe page and a
 * person's share sheet, plus the inspector database, under Robolectric with a local site server
 * started and stopped around each test. Each screen is opened from the Intent that starts it.
 * next() reads the next started activity after a short wait, so a test clicks a view, checks the
 * Intent produced and often opens it to go on. textView, action and findList search view trees by
 * text or by type, and run blocks on suspending DAO calls through runBlocking. The theme test
 * clears AppCompat's delegate registry at its start and end and resets the night mode to
 * follow-system last.
 */
package com.pelmevex.app126437.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.inspector.HttpTransactionDao;
import app.inspector.InspectorDatabase;
import app.inspector.ThrowableDao;
import app.inspector.entity.ThrowableRecord;
import app.inspector.entity.TransactionOverview;
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.DebugDetailInfoActivity;
import com.pelmevex.app126437.activity.DebugInfoActivity;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.activity.Setting.CredentialsImageActivity;
import com.pelmevex.app126437.activity.Setting.DarkThemeActivity;
import com.pelmevex.app126437.activity.Setting.ExplainActivity;
import com.pelmevex.app126437.activity.weather.Weather15DayActivity;
import com.pelmevex.app126437.activity.weather.WeatherDetailActivity;
import com.pelmevex.app126437.base.retrofit.HostManager;
import com.pelmevex.app126437.fragment.circle.DangZhiBuActivity;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app126437.wedgit.ConfirmDialog;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import site.MiscRoutes;
import site.PersonRoutes;
import site.SiteServer;
import site.StartRoutes;

/**
 * Settings (theme, agreements), the debug menu, the weather forecast, the tribe page and the share sheet, each from
 * the Intent the program starts it with.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    /**
     * A new local site server for each test, stopped in tearDown.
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

    private static Context app() {
        // The application of the test that is running, used to build Intents, read strings and
        // assets and reach system services.
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next() throws InterruptedException {
        // Waits 40 first so a click's startActivity has happened. Robolectric hands back null when
        // nothing was started, which the theme test relies on.
        Screens.settle(40);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Forgets the AppCompat screens that earlier tests left open (Robolectric never destroys them): a new night
     * mode is applied to every one AppCompat still holds, and theirs belong to Applications that are gone.
     */
    private static void forgetEarlierScreens() throws Exception {
        // Reads AppCompat's private static sActivityDelegates by reflection. If the field is
        // renamed, NoSuchFieldException fails the test here.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    /** The page at the address, as the web page screen loads it. */
    @Test
    public void aClassifiedAdsRowsAddressIsTheSitesPageOfTheEntry() throws Exception {
        MiscRoutes classify = site.routes(MiscRoutes.class);
        classify.addEntry(7, 1, site, "title", "上门保洁", "address", "蜀山区");
        // the address the entry's row opens in the web page screen (ClassifyTest taps it)
        String entry = Screens.sitePage(classify.entries.get(0).getString("direct"));
        // Passing the page as the message shows what was served when the check fails.
        assertTrue(entry, entry.contains("<title>家政</title>") && entry.contains("上门保洁") && entry.contains("蜀山区"));
    }

    @Test
    public void aThemeChoiceIsConfirmedThenKeptWhenTheMainScreenRestarts() throws Exception {
        forgetEarlierScreens();
        // Starts from follow-system so ll_choose is hidden, whatever mode an earlier test kept.
        ThemeUtils.setNightMode(ThemeUtils.MODE_FOLLOW_SYSTEM);
        Activity screen = Screens.open(new Intent(app(), DarkThemeActivity.class));
        // The screen's own toolbar is its only bar.
        assertNull(((AppCompatActivity) screen).getSupportActionBar());
        // Following the system (the default) hides the day / night choice.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_choose).getVisibility());
        // Turning follow-system off shows the day and night choice, and night is then picked and
        // confirmed.
        screen.findViewById(R.id.tlb_follow_system).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_choose).getVisibility());
        screen.findViewById(R.id.tv_night).performClick();
        screen.findViewById(R.id.btn_sure).performClick();

        Custom2btnDialog prompt = (Custom2btnDialog) Screens.latestDialog();
        assertTrue(Screens.texts(prompt).contains("新的设置需要重启app才能生效"));
        prompt.getConfirmButton().performClick();
        // Confirming restarts through MainTabActivity with the chosen mode in new_mode and
        // finishes the theme screen.
        Intent restart = next();
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(ThemeUtils.MODE_NIGHT, restart.getIntExtra("new_mode", 0));
        assertTrue(screen.isFinishing());
        Screens.open(restart);
        Screens.settle(100);
        // Once the main screen has opened, ThemeUtils reports MODE_NIGHT and AppCompat's default
        // becomes MODE_NIGHT_YES.
        assertEquals(ThemeUtils.MODE_NIGHT, ThemeUtils.getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Choosing the kept mode again changes nothing: the button only closes the screen.
        Activity again = Screens.open(new Intent(app(), DarkThemeActivity.class));
        // With a mode other than follow-system kept, the choice row shows from the start.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_choose).getVisibility());
        again.findViewById(R.id.tv_night).performClick();
        again.findViewById(R.id.btn_sure).performClick();
        assertTrue(again.isFinishing());
        // No restart was started, so next() gives null.
        assertNull(next());
        // Both resets come last so that later tests in this process start from follow-system with
        // no registered delegates.
        forgetEarlierScreens();
        ThemeUtils.setNightMode(ThemeUtils.MODE_FOLLOW_SYSTEM);
    }

    @Test
    public void theExplanationsOpenTheAgreementsAndListsAndTheCredentialsOnlyWhenTheSiteHasThem() throws Exception {
        Activity screen = Screens.open(new Intent(app(), ExplainActivity.class));
        // Without credentials_images in the base settings, the credentials row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.explain_credentials).getVisibility());
        screen.findViewById(R.id.explain_xieyi).performClick();
        String agreement = next().getStringExtra("url");
        // The agreements are built on HostManager.HOST, while the SDK list is built on site.url().
        // Each address is also fetched to check its page title.
        assertEquals(HostManager.HOST + "wap/user-agreement", agreement);
        assertTrue(Screens.sitePage(agreement).contains("<title>用户服务协议</title>"));
        screen.findViewById(R.id.explain_yinsi).performClick();
        String policy = next().getStringExtra("url");
        assertEquals(HostManager.HOST + "wap/privacy-policy", policy);
        assertTrue(Screens.sitePage(policy).contains("<title>隐私政策</title>"));
        screen.findViewById(R.id.setting_app_collect_info).performClick();
        Intent list = next();
        assertEquals(SystemWebviewActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("file:///android_asset/appprivacylist.html", list.getStringExtra("url"));
        // the bundled pages are there to load
        app().getAssets().open("appprivacylist.html").close();
        app().getAssets().open("apppermissiondes.html").close();
        screen.findViewById(R.id.setting_permission_des).performClick();
        assertEquals("file:///android_asset/apppermissiondes.html", next().getStringExtra("url"));
        screen.findViewById(R.id.setting_sdk_collect_info).performClick();
        String sdks = next().getStringExtra("url");
        assertEquals(site.url() + "wap/download/third-party-sdk-instruction", sdks);
        assertTrue(Screens.sitePage(sdks).contains("<title>第三方SDK目录</title>"));

        // Puts one image address into credentials_images and asks BaseSettingUtils to reload. A
        // screen opened afterwards then shows the credentials row.
        JSONArray images = new JSONArray();
        images.add("https://example.org/licence.png");
        site.routes(StartRoutes.class).baseSetting.put("credentials_images", images);
        BaseSettingUtils.getInstance().requestBaseSetting();
        Screens.settle(300);
        Activity withCredentials = Screens.open(new Intent(app(), ExplainActivity.class));
        assertEquals(View.VISIBLE, withCredentials.findViewById(R.id.explain_credentials).getVisibility());
        withCredentials.findViewById(R.id.explain_credentials).performClick();
        assertEquals(CredentialsImageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theDebugMenuOpensTheBasicAndDeviceSections() throws Exception {
        Activity menu = Screens.open(new Intent(app(), DebugInfoActivity.class));
        menu.findViewById(R.id.rl_base_debuginfo).performClick();
        Intent basic = next();
        // The basic row's Intent carries type 1, and the section opened from it lists the current
        // host.
        assertEquals(1, basic.getIntExtra("type", 0));
        Activity section = Screens.open(basic);
        Screens.settle(40);
        List<String> texts = Screens.texts(section);
        assertTrue(texts.toString(), texts.contains("基础信息"));
        assertTrue(texts.contains("当前host地址:"));
        assertTrue(texts.contains(HostManager.HOST));

        menu.findViewById(R.id.rl_device_debuginfo).performClick();
        Intent device = next();
        assertEquals(DebugDetailInfoActivity.class.getName(), device.getComponent().getClassName());
        Activity deviceSection = Screens.open(device);
        Screens.settle(40);
        assertTrue(Screens.texts(deviceSection).contains("设备信息"));
    }

    @Test
    public void theWeatherPageOpensTheCitysForecastAndAnUnknownCityCanBeRetried() throws Exception {
        Activity weather = Screens.open(new Intent(app(), WeatherDetailActivity.class).putExtra("city_name", "北京"));
        weather.findViewById(R.id.tv_see_15_day).performClick();
        Intent forecast = next();
        // The city reaches the forecast screen unchanged in city_name.
        assertEquals("北京", forecast.getStringExtra("city_name"));
        Activity days = Screens.open(forecast);
        Screens.settle(600);
        List<String> texts = Screens.texts(days);
        assertTrue(texts.toString(), texts.contains("-3°~7°"));
        assertTrue(texts.contains("0°~9°"));
        // The text two places before -3°~7° must begin with 今天, which ties that range to the first
        // day.
        assertTrue(texts.get(texts.indexOf("-3°~7°") - 2).startsWith("今天"));

        Activity unknown = Screens.open(new Intent(app(), Weather15DayActivity.class).putExtra("city_name", "拉萨"));
        Screens.settle(600);
        // Built from MiscRoutes.RET_NO_CITY, so it matches whatever code the site returns for a
        // city it lacks.
        String failed = "加载失败(" + MiscRoutes.RET_NO_CITY + ")，点击重试";
        assertTrue(Screens.texts(unknown).toString(), Screens.texts(unknown).contains(failed));
        MiscRoutes misc = site.routes(MiscRoutes.class);
        // Giving 拉萨 the forecast kept for 上海 lets the retry succeed, and that forecast's range
        // 14°~21° then appears.
        misc.forecasts.put("拉萨", misc.forecasts.get("上海"));
        // textView gives null if the text is not in the tree, so a changed message fails here with
        // NullPointerException.
        textView(unknown.getWindow().getDecorView(), failed).performClick();
        Screens.settle(600);
        assertTrue(Screens.texts(unknown).contains("14°~21°"));
    }

    @Test
    public void theTribePageShowsTheTabsOfItsTribeAndEachTabListsItsPosts() throws Exception {
        Intent link = new Intent(app(), DangZhiBuActivity.class).setData(Uri.parse("pelmevex://tribe?tid=1"));
        DangZhiBuActivity page = (DangZhiBuActivity) Screens.open(link);
        // tid is read from the link's query, so tid=1 gives page.tid 1.
        assertEquals(1, page.tid);
        Screens.settle(800);
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("动态", "活动", "支部动态第1条")));
        assertEquals("10", page.fragment.tabs.get(0).cursor);
        // Switching to 活动 replaces the list, so the 动态 post is no longer shown.
        textView(page.getWindow().getDecorView(), "活动").performClick();
        Screens.settle(800);
        texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("支部活动第1条"));
        assertFalse(texts.contains("支部动态第1条"));

        // Without a tribe in the link, a member's page shows her own tribe; a tribe the site lacks shows no tabs.
        UserDataEntity member = Screens.signUp("支部成员", 2);
        // Maps the member's uid to tribe 1 on the site, so a link without tid shows tribe 1's
        // posts.
        site.routes(MiscRoutes.class).members.put(member.getUser_id(), 1);
        DangZhiBuActivity own = (DangZhiBuActivity) Screens.open(new Intent(app(), DangZhiBuActivity.class).setData(Uri.parse("pelmevex://tribe")));
        Screens.settle(800);
        assertTrue(Screens.texts(own).contains("支部动态第1条"));
        DangZhiBuActivity unknown = (DangZhiBuActivity) Screens.open(new Intent(app(), DangZhiBuActivity.class).setData(Uri.parse("pelmevex://tribe?tid=9")));
        Screens.settle(800);
        // The site has no tribe 9, so the fragment ends with no tabs.
        assertTrue(unknown.fragment.tabs.isEmpty());
    }

    @Test
    public void theInspectorStoresAndReadsTransactionsAndThrowables() throws Exception {
        InspectorDatabase database = InspectorDatabase.getInstance(app());
        HttpTransactionDao transactions = database.transactionDao();
        LiveData<List<TransactionOverview>> overviews = transactions.getTransactionOverviews();
        List<List<TransactionOverview>> seen = new ArrayList<>();
        // Room's LiveData queries only while it is observed, so each query is observed forever
        // before its value is read.
        overviews.observeForever(seen::add);
        // run returns the new row's id, which is later compared with the overview ids.
        long first = run((scope, c) -> transactions.insertTransaction(transaction(1000L, "user/login", 200), c));
        long second = run((scope, c) -> transactions.insertTransaction(transaction(2000L, "forum/list", 500), c));
        Screens.settle(40);
        List<TransactionOverview> newestFirst = overviews.getValue();
        assertEquals(2, newestFirst.size());
        // The later insert, dated 2000 with path forum/list, comes first.
        assertEquals(second, newestFirst.get(0).id);
        assertEquals("forum/list", newestFirst.get(0).path);

        // Only the second transaction, with code 500 and path forum/list, fits both patterns, so
        // one row comes back.
        LiveData<List<TransactionOverview>> failed = transactions.searchTransactions("5%", "%forum%");
        failed.observeForever(list -> { });
        Screens.settle(40);
        assertEquals(1, failed.getValue().size());
        HttpTransaction changed = transaction(1000L, "user/login", 401);
        // The update finds its row by primary key, so changed takes first's id and one row is
        // updated.
        changed.id = first;
        assertEquals(1, transactions.updateTransaction(changed));
        // 401 has no wildcards and still finds the row whose code was updated.
        LiveData<List<TransactionOverview>> refused = transactions.searchTransactions("401", "%");
        refused.observeForever(list -> { });
        Screens.settle(40);
        assertEquals("user/login", refused.getValue().get(0).path);
        // Afterwards one of the two rows is gone, as both the overview list and getAllTransactions
        // show.
        run((scope, c) -> transactions.deleteTransactionsBefore(1000L, c));
        Screens.settle(40);
        assertEquals(1, overviews.getValue().size());
        List<HttpTransaction> all = run((scope, c) -> transactions.getAllTransactions(c));
        assertEquals(1, all.size());

        ThrowableDao throwables = database.throwableDao();
        ThrowableRecord record = new ThrowableRecord();
        record.tag = "net";
        record.date = 5L;
        record.clazz = "java.io.IOException";
        record.message = "timeout";
        record.content = "java.io.IOException: timeout";
        long id = run((scope, c) -> throwables.insertThrowable(record, c));
        // The query by the id that the insert returned gives back the stored record's content.
        LiveData<ThrowableRecord> stored = throwables.getThrowableById(id);
        stored.observeForever(r -> { });
        Screens.settle(40);
        assertEquals("java.io.IOException: timeout", stored.getValue().content);
        run((scope, c) -> throwables.deleteAllThrowables(c));
        Screens.settle(40);
        // Once all throwables are deleted, the observed query for that id emits null.
        assertNull(stored.getValue());
    }

    private static HttpTransaction transaction(long date, String path, int code) {
        // Fills in the fields these tests insert, search and compare. id stays unset for the
        // database to assign, and the update step sets it explicitly.
        HttpTransaction transaction = new HttpTransaction();
        transaction.requestDate = date;
        transaction.tookMs = 20L;
        transaction.method = "GET";
        transaction.host = "127.0.0.1";
        transaction.path = path;
        transaction.scheme = "http";
        transaction.responseCode = code;
        return transaction;
    }

    /** Runs a suspending DAO call to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking holds the test thread until the coroutine ends. The unchecked cast relies on
        // the caller's T matching the call's result.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The shown text view with the given text. */
    private static View textView(View view, String text) {
        // Searches depth first, returning the first match in child order, or null when none is
        // found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The cell of the share sheet's action row whose title is the given text. */
    private static View action(Dialog sheet, String title) {
        // The first RecyclerView under the sheet's decor view is taken as its action row.
        RecyclerView row = findList((ViewGroup) sheet.getWindow().getDecorView());
        for (int i = 0; i < row.getChildCount(); i++) {
            View cell = row.getChildAt(i);
            if (title.equals(((TextView) cell.findViewById(R.id.text_title)).getText().toString())) {
                // Matches on each cell's text_title and returns that cell's icon_share_cus child,
                // which the tests click.
                return cell.findViewById(R.id.icon_share_cus);
            }
        }
        // A missing title fails with the sheet's texts in the message.
        throw new AssertionError(title + " not in " + Screens.texts(sheet));
    }

    private static RecyclerView findList(ViewGroup group) {
        // Searches depth first, returning a RecyclerView found as a child without looking inside
        // it, or null.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theShareSheetOfAPersonsPageOffersHerActionsAndBlacklistsAndCopiesTheLink() throws Exception {
        UserDataEntity her = Screens.signUp("被分享的人", 2);
        // The site records the blacklist entry as made by me against her, so the page is shown to
        // me.
        UserDataEntity me = Screens.signUp("分享的人", 1);
        Activity page = Screens.open(new Intent(app(), PersonHomeActivity.class).putExtra("uid", "" + her.getUser_id()));
        Screens.settle(1000);
        page.findViewById(R.id.rl_share).performClick();
        Screens.settle(40);
        Dialog sheet = Screens.latestDialog();
        List<String> texts = Screens.texts(sheet);
        // Each of the four actions must appear in the sheet as its string resource's text.
        for (int id : new int[]{R.string.set_bak_name, R.string.person_pull_into_blacklist, R.string.forum_report, R.string.forum_copy_url}) {
            assertTrue(texts.toString(), texts.contains(app().getString(id)));
        }

        action(sheet, app().getString(R.string.person_pull_into_blacklist)).performClick();
        Screens.settle(40);
        // Choosing blacklist closes the sheet and opens a confirm dialog that names her.
        assertFalse(sheet.isShowing());
        ConfirmDialog confirm = (ConfirmDialog) Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("被分享的人"));
        confirm.getOkButton().performClick();
        Screens.settle(600);
        // OK makes the site record me blacklisting her.
        assertTrue(site.routes(PersonRoutes.class).isBlacklisted(me.getUser_id(), her.getUser_id()));

        page.findViewById(R.id.rl_share).performClick();
        Screens.settle(40);
        sheet = Screens.latestDialog();
        // Reopened, the sheet offers to take her off the blacklist instead.
        assertTrue(Screens.texts(sheet).contains(app().getString(R.string.person_pull_out_blacklist)));
        // Clearing earlier toasts makes sure the toast checked next comes from the copy.
        ShadowToast.reset();
        action(sheet, app().getString(R.string.forum_copy_url)).performClick();
        Screens.settle(40);
        assertFalse(sheet.isShowing());
        assertEquals("拷贝链接成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a non-empty copied link is required, not its exact text.
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());
    }
}
