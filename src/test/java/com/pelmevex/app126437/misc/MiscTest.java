package com.pelmevex.app126437.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.RecyclerView;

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
import com.pelmevex.app126437.fragment.circle.DangZhiBuChildFragment;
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

import java.util.List;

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
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next() throws InterruptedException {
        Screens.settle(40);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

        @Test
    public void theExplanationsOpenTheAgreementsAndListsAndTheCredentialsOnlyWhenTheSiteHasThem() throws Exception {
        Activity screen = Screens.open(new Intent(app(), ExplainActivity.class));
        assertEquals(View.GONE, screen.findViewById(R.id.explain_credentials).getVisibility());
        screen.findViewById(R.id.explain_xieyi).performClick();
        assertEquals(HostManager.HOST + "wap/user-agreement", next().getStringExtra("url"));
        screen.findViewById(R.id.explain_yinsi).performClick();
        assertEquals(HostManager.HOST + "wap/privacy-policy", next().getStringExtra("url"));
        screen.findViewById(R.id.setting_app_collect_info).performClick();
        Intent list = next();
        assertEquals(SystemWebviewActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("file:///android_asset/appprivacylist.html", list.getStringExtra("url"));
        screen.findViewById(R.id.setting_permission_des).performClick();
        assertEquals("file:///android_asset/apppermissiondes.html", next().getStringExtra("url"));
        screen.findViewById(R.id.setting_sdk_collect_info).performClick();
        assertEquals(site.url() + "wap/download/third-party-sdk-instruction", next().getStringExtra("url"));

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
        assertEquals("北京", forecast.getStringExtra("city_name"));
        Activity days = Screens.open(forecast);
        Screens.settle(600);
        List<String> texts = Screens.texts(days);
        assertTrue(texts.toString(), texts.contains("-3°~7°"));
        assertTrue(texts.contains("0°~9°"));
        assertTrue(texts.get(texts.indexOf("-3°~7°") - 2).startsWith("今天"));

        Activity unknown = Screens.open(new Intent(app(), Weather15DayActivity.class).putExtra("city_name", "拉萨"));
        Screens.settle(600);
        String failed = "加载失败(" + MiscRoutes.RET_NO_CITY + ")，点击重试";
        assertTrue(Screens.texts(unknown).toString(), Screens.texts(unknown).contains(failed));
        MiscRoutes misc = site.routes(MiscRoutes.class);
        misc.forecasts.put("拉萨", misc.forecasts.get("上海"));
        textView(unknown.getWindow().getDecorView(), failed).performClick();
        Screens.settle(600);
        assertTrue(Screens.texts(unknown).contains("14°~21°"));
    }

    @Test
    public void theTribePageTakesItsTribeFromTheLinkAndATabListsItsPosts() throws Exception {
        Intent link = new Intent(app(), DangZhiBuActivity.class).setData(Uri.parse("pelmevex://tribe?tid=1"));
        DangZhiBuActivity page = (DangZhiBuActivity) Screens.open(link);
        assertEquals(1, page.tid);
        assertEquals(1, page.fragment.getArguments().getInt("tid"));

        // The tab list (DangZhiBuChildFragment) in the tribe page's container, as the tribe fragment holds its tabs.
        DangZhiBuChildFragment tab = DangZhiBuChildFragment.newInstance(1, 1);
        tab.setUserVisibleHint(true);
        page.loadRootFragment(R.id.fl_container, tab);
        Screens.settle(800);
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("支部动态第1条"));
        assertEquals("10", tab.cursor);
    }

    /** The shown text view with the given text. */
    private static View textView(View view, String text) {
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
        RecyclerView row = findList((ViewGroup) sheet.getWindow().getDecorView());
        for (int i = 0; i < row.getChildCount(); i++) {
            View cell = row.getChildAt(i);
            if (title.equals(((TextView) cell.findViewById(R.id.text_title)).getText().toString())) {
                return cell.findViewById(R.id.icon_share_cus);
            }
        }
        throw new AssertionError(title + " not in " + Screens.texts(sheet));
    }

    private static RecyclerView findList(ViewGroup group) {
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
        UserDataEntity me = Screens.signUp("分享的人", 1);
        Activity page = Screens.open(new Intent(app(), PersonHomeActivity.class).putExtra("uid", "" + her.getUser_id()));
        Screens.settle(1000);
        page.findViewById(R.id.rl_share).performClick();
        Screens.settle(40);
        Dialog sheet = Screens.latestDialog();
        List<String> texts = Screens.texts(sheet);
        for (int id : new int[]{R.string.set_bak_name, R.string.person_pull_into_blacklist, R.string.forum_report, R.string.forum_copy_url}) {
            assertTrue(texts.toString(), texts.contains(app().getString(id)));
        }

        action(sheet, app().getString(R.string.person_pull_into_blacklist)).performClick();
        Screens.settle(40);
        assertFalse(sheet.isShowing());
        ConfirmDialog confirm = (ConfirmDialog) Screens.latestDialog();
        assertTrue(Screens.texts(confirm).contains("被分享的人"));
        confirm.getOkButton().performClick();
        Screens.settle(600);
        assertTrue(site.routes(PersonRoutes.class).isBlacklisted(me.getUser_id(), her.getUser_id()));

        page.findViewById(R.id.rl_share).performClick();
        Screens.settle(40);
        sheet = Screens.latestDialog();
        assertTrue(Screens.texts(sheet).contains(app().getString(R.string.person_pull_out_blacklist)));
        ShadowToast.reset();
        action(sheet, app().getString(R.string.forum_copy_url)).performClick();
        Screens.settle(40);
        assertFalse(sheet.isShowing());
        assertEquals("拷贝链接成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());
    }
}
