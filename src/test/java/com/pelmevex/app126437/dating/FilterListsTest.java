/*
 * Robolectric tests that host each filter adapter in a RecyclerView set as the content of a
 * MainTabActivity built in setUp. The test taps rows and checks either the listener callback or
 * the events posted on the app's bus. show replaces the activity's content each time it is called,
 * so a test that shows two adapters keeps only the latest list on screen. Posted is registered on
 * the bus for the duration of the event test and records each event in the order it arrives.
 */
package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.adapter.FilterContentAdapter;
import com.pelmevex.app126437.activity.adapter.FilterThemeAdapter;
import com.pelmevex.app126437.wedgit.adapter.MeetFilterAdapter;
import com.qianfanyun.base.entity.forum.SortData;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.wangjing.dbhelper.model.TypesBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import event.FilterSelectEvent;
import event.TypeSelectEvent;
import site.SiteServer;

/**
 * The filter lists (the meet filter, the classification and theme filters). No screen of the program holds
 * them, so each is put in a list on the main tabs as its screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterListsTest {
    private SiteServer site;
    private MainTabActivity tabs;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
        tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /**
     * Lays the adapter out vertically as the only content of the activity, then waits for the rows
     * to bind before returning the list.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView list = new RecyclerView(tabs);
        list.setLayoutManager(new LinearLayoutManager(tabs));
        list.setAdapter(adapter);
        tabs.setContentView(list);
        Screens.settle(100);
        return list;
    }

    /** What the filter lists post on the app's bus. */
    public static class Posted {
        public final List<Object> events = new ArrayList<>();

        public void onEvent(FilterSelectEvent event) {
            events.add(event);
        }

        public void onEvent(TypeSelectEvent event) {
            events.add(event);
        }
    }

    @Test
    public void theMeetFilterShowsTheHomeTownAndHandsOnThePickedOptionAndLongGroupsCollapse() throws Exception {
        List<MakeFriendsData.OptionsEntity> picked = new ArrayList<>();
        // The province and city given here are shown joined as the value of the habitation group,
        // as 江苏南京.
        MeetFilterAdapter filter = new MeetFilterAdapter(tabs, "江苏", "南京", new MeetFilterAdapter.MeetFilterClickListener() {
            public void onOptionSelected(MakeFriendsData.OptionsEntity bean) { picked.add(bean); }
            public void onPickerRequested(TextView tv) { }
            public void onAddressSelected(String addr) { }
        });
        // The habitation group carries no options, and its row shows the home town instead.
        MakeFriendsData.ListOptionsEntity home = new MakeFriendsData.ListOptionsEntity();
        home.setName("habitation");
        home.setDesc("居住地");
        MakeFriendsData.ListOptionsEntity income = new MakeFriendsData.ListOptionsEntity();
        income.setName("income");
        income.setDesc("月收入");
        List<MakeFriendsData.OptionsEntity> levels = new ArrayList<>();
        // The income group gets seven options. It is expected to open expanded, with the 收起 button
        // shown.
        for (String level : new String[]{"不限", "3千以下", "3-5千", "5-8千", "8千-1万", "1-2万", "2万以上"}) {
            MakeFriendsData.OptionsEntity option = new MakeFriendsData.OptionsEntity();
            option.setName(level);
            option.setValue(level);
            levels.add(option);
        }
        income.setOptions(levels);
        filter.setData(new ArrayList<>(Arrays.asList(home, income)));
        RecyclerView list = show(filter);
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("居住地", "江苏南京", "月收入", "收起", "5-8千")));

        // Tapping an option hands that option to onOptionSelected.
        Screens.tapText(list, "5-8千");
        assertEquals("5-8千", picked.get(0).getValue());
        // Collapsing the group swaps the button to 展开 and hides the options.
        Screens.tapText(list, "收起");
        assertTrue(Screens.texts(list).contains("展开"));
        assertFalse(Screens.texts(list).contains("5-8千"));
    }

    @Test
    public void theClassificationAndThemeFiltersPostWhatWasPicked() throws Exception {
        Posted posted = new Posted();
        // Registering must come before the taps, so the posted events reach the recorder.
        MyApplication.getBus().register(posted);
        SortData rooms = new SortData();
        rooms.setName("户型");
        rooms.setSortid(3);
        // The sortid 3 is checked later on the posted entity, which shows the group's sortid being
        // copied onto the tapped choice.
        rooms.setKindid(2);
        List<SortData.DataEntity> choices = new ArrayList<>();
        for (String room : new String[]{"不限", "一室", "两室"}) {
            SortData.DataEntity choice = new SortData.DataEntity();
            choice.setContent(room);
            choices.add(choice);
        }
        rooms.setSelect(choices);
        RecyclerView list = show(new FilterContentAdapter(tabs, Collections.singletonList(rooms)));
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("户型", "不限", "两室")));
        // The adapter selects the first choice, 不限, when it binds. Tapping 两室 posts that choice
        // and clears the first one's selection.
        assertTrue(choices.get(0).isSelect());
        Screens.tapText(list, "两室");
        FilterSelectEvent room = (FilterSelectEvent) posted.events.get(0);
        assertEquals("两室", room.getEntity().getContent());
        assertEquals(3, room.getEntity().getSortid());
        assertFalse(choices.get(0).isSelect());

        TypesBean theme = new TypesBean();
        theme.setTypeid(12);
        theme.setTypename("求租");
        FilterThemeAdapter themes = new FilterThemeAdapter(tabs);
        // Replacing the themes with a single theme puts it at adapter position 0, whose click
        // posts a TypeSelectEvent with the theme's id 12.
        themes.replaceThemes(Collections.singletonList(theme));
        list = show(themes);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(12, ((TypeSelectEvent) posted.events.get(1)).getTypeId());
        // Unregistering keeps the recorder from collecting events in later tests.
        MyApplication.getBus().unregister(posted);
    }
}
