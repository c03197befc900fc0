/*
 * Builds the pai action dialog twice over the main tabs, with one listener that appends each
 * callback's name in order to a shared list. The first dialog is set up as the user's own pai
 * without manage rights and must show copy, delete and cancel; delete is recorded and cancel
 * closes it. The second is someone else's pai with manage rights and must show manage, copy,
 * blacklist, report and cancel. There, report is recorded after delete and the dialog stays open.
 */
package com.pelmevex.app126437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.wedgit.dialog.PaiItemDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import site.SiteServer;

/** A pai's action menu (PaiItemDialog), which no screen of the program shows: shown over the main tabs as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class PaiMenuTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void ownPaisOfferDeleteOthersReportAndBlacklistAndOnlyManagersManage() throws Exception {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // One listener serves both dialogs, so chosen builds up across them and the last assertion
        // expects both entries.
        PaiItemDialog.PaiItemListener listener = new PaiItemDialog.PaiItemListener() {
            public void onManager() { chosen.add("manage"); }
            public void onCopy() { chosen.add("copy"); }
            public void onBlacklist() { chosen.add("blacklist"); }
            public void onDelete() { chosen.add("delete"); }
            public void onReport() { chosen.add("report"); }
        };
        PaiItemDialog own = new PaiItemDialog(tabs);
        // With flags (true, false), the menu shows delete and no manage entry; (false, true) below
        // gives manage, blacklist and report instead.
        own.setMenuVisibility(true, false, listener);
        own.show();
        assertEquals(Arrays.asList("复制", "删除", "取消"), Screens.texts(own));
        own.findViewById(R.id.pai_item_delete).performClick();
        assertEquals(Arrays.asList("delete"), chosen);
        // Cancel adds nothing to chosen and closes the dialog.
        own.findViewById(R.id.pai_item_cancel).performClick();
        assertFalse(own.isShowing());

        PaiItemDialog others = new PaiItemDialog(tabs);
        others.setMenuVisibility(false, true, listener);
        others.show();
        assertEquals(Arrays.asList("管理", "复制", "拉黑", "举报", "取消"), Screens.texts(others));
        others.findViewById(R.id.pai_item_report).performClick();
        // Report does not dismiss the dialog.
        assertTrue(others.isShowing());
        assertEquals(Arrays.asList("delete", "report"), chosen);
    }
}
