package com.pelmevex.app126437.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.classify.adapter.HouseKeepAdapter;
import com.pelmevex.app126437.classify.adapter.RecruitAdapter;
import com.pelmevex.app126437.classify.adapter.SecondHouseAdapter;
import com.pelmevex.app126437.classify.dialog.ClassifyBottomSheetDialog;
import com.pelmevex.app126437.classify.entity.ClassifyBottomEntity;
import com.pelmevex.app126437.classify.entity.ClassifyItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shared.base.common.event.classify.ClassifyManageEvent;
import site.SiteServer;

/**
 * The classified-ads rows and the manage / refresh bottom sheet. No screen of this program shows them (the
 * classify tab, ClassifyHomeFragment, is an empty page), so they are put in a plain screen here, with entries as
 * the site sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {
    private SiteServer site;
    private AppCompatActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    private static ClassifyItemEntity entry(String json) {
        return JSON.parseObject(json, ClassifyItemEntity.class);
    }

    /** Shows one module row in a list on the screen and returns the row. */
    private View show(QfModuleAdapter<?, ?> module) throws Exception {
        list = new RecyclerView(screen);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(screen);
        list.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        adapter.setAdapters(Collections.<DelegateAdapter.Adapter>singletonList(module));
        list.setAdapter(adapter);
        screen.setContentView(list);
        Screens.settle(40);
        return list.getChildAt(0);
    }

    private static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            out.add(intent);
        }
        return out;
    }

    @Test
    public void aHousekeepingRowShowsItsEntryOpensItsLinkAndAsksForLoginBeforeCalling() throws Exception {
        ClassifyItemEntity entry = entry("{\"info_id\":31,\"link\":\"/info/31\",\"direct\":\"pelmevex://thread?tid=31\","
                + "\"top_effective\":true,\"done\":0,\"category\":{\"name\":\"保洁\"},\"varInList\":{\"title\":{\"val\":\"上门保洁\"},\"address\":{\"val\":\"蜀山区\"},"
                + "\"mobile\":{\"val\":\"13800000000\"},\"tags\":{\"name\":\"标签\",\"val\":[\"专业\"]},"
                + "\"images\":{\"name\":\"图片\",\"val\":[{\"url\":\"https://example.org/a.png\"}]}}}");
        View row = show(new HouseKeepAdapter(screen, entry));
        List<String> texts = Screens.texts(row);
        // The category tag stands in front of the title.
        assertTrue(texts.toString(), texts.contains("# 上门保洁"));
        assertTrue(texts.contains("蜀山区"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_set_top).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_done).getVisibility());

        row.findViewById(R.id.iv_phone).performClick();
        assertEquals(LoginActivity.class.getName(), started().get(0).getComponent().getClassName());

        row.performClick();
        Screens.settle(40);
        Intent post = started().get(0);
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("31", post.getStringExtra("tid"));
        // An opened entry's title is greyed.
        View rebound = list.getChildAt(0);
        assertEquals(Color.parseColor("#8e8e8e"), ((TextView) rebound.findViewById(R.id.tv_content)).getCurrentTextColor());
    }

    @Test
    public void recruitmentAndHouseRowsShowPayPriceAndTimeAndWithoutALinkOpenNothing() throws Exception {
        ClassifyItemEntity entry = entry("{\"info_id\":32,\"link\":\"\",\"direct\":\"pelmevex://thread?tid=32\",\"operate_time\":\"3分钟前\","
                + "\"done\":1,\"varInList\":{\"position\":{\"val\":\"厨师\"},\"payment\":{\"val\":\"\"},\"company\":{\"val\":\"老乡鸡\"}}}");
        View row = show(new RecruitAdapter(screen, entry));
        List<String> texts = Screens.texts(row);
        assertTrue(texts.toString(), texts.contains("厨师"));
        assertTrue(texts.contains(screen.getString(R.string.discuss_personally)));
        assertTrue(texts.contains("老乡鸡"));
        assertTrue(texts.contains("3分钟前"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_done).getVisibility());
        row.performClick();
        Screens.settle(40);
        assertTrue(started().isEmpty());

        // A second-hand house that is not pinned shows when it was last handled where the pin label goes.
        View house = show(new SecondHouseAdapter(screen, entry("{\"info_id\":34,\"operate_time\":\"昨天\",\"category\":{\"name\":\"二手房\"},"
                + "\"varInList\":{\"title\":{\"val\":\"两室一厅\"},\"address\":{\"val\":\"包河区\"},\"price\":{\"val\":\"120万\"}}}")));
        List<String> houseTexts = Screens.texts(house);
        assertTrue(houseTexts.toString(), houseTexts.containsAll(java.util.Arrays.asList("两室一厅", "包河区", "120万", "昨天")));
        assertEquals(View.VISIBLE, house.findViewById(R.id.iv_tag).getVisibility());
    }

    /** Hears the manage event the sheet posts on the app's bus. */
    public static class ManageListener {
        public final List<ClassifyManageEvent> events = new ArrayList<>();

        public void onEvent(ClassifyManageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void theBottomSheetOpensOnItsPageAndItsPagesSwitchItAndManageTheEntry() throws Exception {
        ClassifyBottomEntity entity = JSON.parseObject("{\"info_id\":33,\"position\":2,\"index\":1}", ClassifyBottomEntity.class);
        ClassifyBottomSheetDialog sheet = new ClassifyBottomSheetDialog();
        sheet.showRefresh(screen.getSupportFragmentManager(), entity);
        Screens.settle(40);
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(1, sheet.viewPager.getCurrentItem());
        assertEquals(1, sheet.pagerAdapter.refreshFragment.showMode);
        assertEquals(33, sheet.pagerAdapter.refreshFragment.bottomEntity.getInfo_id());

        // The manage page asks for the second refresh mode.
        sheet.handler.sendMessage(Message.obtain(sheet.handler, 2));
        Screens.settle(40);
        assertEquals(2, sheet.pagerAdapter.refreshFragment.showMode);

        ManageListener listener = new ManageListener();
        MyApplication.getBus().register(listener);
        sheet.handler.sendMessage(Message.obtain(sheet.handler, 3));
        Screens.settle(40);
        MyApplication.getBus().unregister(listener);
        assertFalse(sheet.isAdded());
        assertEquals(1, listener.events.size());
        assertEquals(33, listener.events.get(0).infoId);
        assertEquals(2, listener.events.get(0).position);
        assertEquals(1, listener.events.get(0).index);
    }
}
