/*
 * Robolectric tests that show two dating dialogs directly over a MainTabActivity built for the
 * test, each against a freshly started site server. The declaration picker gets its items through
 * updateItems. Its listener collects the three values it hands back, and the test asserts on them
 * after the confirm button. The low-rank prompt is made through its factory and given a
 * description and an action address. Tapping its action is expected to dismiss it and open the
 * charm ranking screen.
 */
package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.DatingCharmListActivity;
import com.pelmevex.app126437.wedgit.dialog.DeclarationSelectDialog;
import com.pelmevex.app126437.wedgit.dialog.RankLowDialog;
import com.qianfanyun.base.entity.AiDeclarationItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import site.SiteServer;

/**
 * The dating dialogs that no screen of the program shows (the declaration picker, the low-rank prompt):
 * each is shown over the main tabs as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class DatingDialogsTest {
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

    /**
     * Builds one declaration with its mark id, label and type. Type 1 items appear in rv_required
     * and type 2 items in rv_optional, as the taps below pick them.
     */
    private static AiDeclarationItem item(int markId, String mark, int type) {
        AiDeclarationItem item = new AiDeclarationItem();
        item.setMark_id(markId);
        item.setMark(mark);
        item.setType(type);
        return item;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aRepostNeedsItsSourceAndThePickedDeclarationsAreHandedBack() throws Exception {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        DeclarationSelectDialog picker = new DeclarationSelectDialog();
        picker.updateItems(Arrays.asList(item(1, "原创", 1), item(DeclarationSelectDialog.REPOST_SOURCE_MARK_ID, "转载", 1),
                item(7, "含AI生成内容", 2)), null, "");
        List<Object> picked = new ArrayList<>();
        // The listener appends the required item, the optionals list and the source in that order,
        // so the assertions read them at indices 0, 1 and 2.
        picker.listener = (required, optionals, source) -> picked.addAll(Arrays.asList(required, optionals, source));
        picker.show(tabs.getSupportFragmentManager(), "declaration");
        Screens.settle(100);
        Dialog dialog = picker.getDialog();
        assertTrue(Screens.texts(dialog).containsAll(Arrays.asList("原创", "转载", "含AI生成内容")));

        RecyclerView required = dialog.findViewById(R.id.rv_required);
        // Position 1 of the required list is the repost item, which needs a source.
        required.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle(100);
        // Confirming the repost choice with no source shows a toast and does not call the
        // listener.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入转载来源的媒体名称", ShadowToast.getTextOfLatestToast());
        assertTrue(picked.isEmpty());

        ((EditText) required.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_declaration_source)).setText("晚报");
        ((RecyclerView) dialog.findViewById(R.id.rv_optional)).findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(DeclarationSelectDialog.REPOST_SOURCE_MARK_ID, ((AiDeclarationItem) picked.get(0)).getMark_id());
        assertEquals(7, ((List<AiDeclarationItem>) picked.get(1)).get(0).getMark_id());
        assertEquals("晚报", picked.get(2));
        Screens.settle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLowRankPromptsActionOpensItsAddressThroughTheRouter() throws Exception {
        // Signs a user in before the main screen is built, so the route behind the action opens
        // for that user.
        Screens.signUp("排名靠后的人", 1);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RankLowDialog prompt = RankLowDialog.RankLowDialogFactory.create(tabs);
        prompt.show();
        // The setters run after show and are chained, since each returns the dialog.
        prompt.setDescription("你的魅力值排名较低").setRightAction("pelmevex://meetcharmrank");
        assertTrue(Screens.texts(prompt).containsAll(Arrays.asList("你的魅力值排名较低", "去提升")));
        prompt.findViewById(R.id.btn_right).performClick();
        assertFalse(prompt.isShowing());
        // The action's address is expected to lead through the router to DatingCharmListActivity
        // within 2000 ms, after the prompt has closed.
        assertEquals(DatingCharmListActivity.class, Screens.nextScreen(2000).getClass());
    }
}
