/*
 * Walks the attachment page with a price, opened over the publish editor. A resolve entry is
 * registered so the file-chooser intent can resolve. The editor for board 1 is opened and the test
 * waits until its settings show a board name, then opens the attachment page over a new
 * ForumItemEntity. The page writes into that same entity, so it is checked after each step: "0" at
 * the start, the picked file's name after a chooser result, and "5.00" after the third price in
 * the dialog is chosen.
 */
package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app126437.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import site.SiteServer;

/**
 * Attaching a file with a price (AccessorySelectActivity and its RewardDialog), which nothing in this part of the
 * program opens: it starts from the Intent its own navigator builds, over the publish settings the editor loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessoryTest {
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
    public void aPickedFileIsShownAndItsPriceIsChosenFromTheSitesSteps() throws Exception {
        Screens.signUp("writer5", 1);
        // a file manager on the device
        Intent pick = AgreementUtils.getFileChooserIntent("*/*");
        // Registered with Robolectric's package manager for the exact intent getFileChooserIntent
        // builds, so that intent resolves to the package and activity named here.
        ResolveInfo files = new ResolveInfo();
        files.activityInfo = new ActivityInfo();
        files.activityInfo.packageName = "com.example.files";
        files.activityInfo.name = "Files";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, files);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewForumPublishActivity.navToActivityWithFid(from, 1);
        Activity editor = Screens.nextScreen(2000);
        // The board name appearing shows that the editor has loaded its publish settings from the
        // site before the attachment page opens over it.
        assertTrue(Screens.settleUntilShown(editor.getWindow().getDecorView(), "综合讨论", 3000));

        ForumItemEntity attachment = new ForumItemEntity();
        AccessorySelectActivity.navToActivity(editor, false, attachment, null);
        Activity page = Screens.nextScreen(1000);
        assertEquals(AccessorySelectActivity.class, page.getClass());
        assertEquals("免费", ((TextView) page.findViewById(R.id.tv_reward)).getText().toString());
        // The free price is read straight from the entity passed in, because the page writes it
        // there.
        assertEquals("0", attachment.reward_cash);

        // Takes the intent the page started for a result, checks that it asks for GET_CONTENT, and
        // answers it with a real temp file's Uri so the page can show that file's name.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File file = File.createTempFile("notes", ".pdf");
        file.deleteOnExit();
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getName(), ((TextView) page.findViewById(R.id.tv_file_name)).getText().toString());

        page.findViewById(R.id.ll_reward).performClick();
        Dialog prices = Screens.latestDialog();
        Screens.settle(100);
        // The price steps come from the site's settings; settle(100) lets the dialog's list lay
        // out before its texts and children are read.
        assertTrue(Screens.texts(prices).toString(), Screens.texts(prices).containsAll(Arrays.asList("免费", "1元", "5元")));
        ((RecyclerView) prices.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        assertEquals("5元", ((TextView) page.findViewById(R.id.tv_reward)).getText().toString());
        assertEquals("5.00", attachment.reward_cash);
    }
}
