/*
 * Drives the picture editor from a real PNG on disk. It writes a solid blue 64×48 bitmap into the
 * cache directory and puts a listener on the shared PicListenerHolder instance to catch the path
 * the editor reports. It then opens the editor with that file's path as the "path" extra. The test
 * toggles the doodle and mosaic tools and checks which panel shows, then taps finish and expects a
 * non-empty saved file and a closing activity.
 */
package com.pelmevex.app126437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app126437.activity.photo.editpic.PicListenerHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import site.SiteServer;

/**
 * Editing a picture (EditPicActivity): the doodle and mosaic panels, and the edited picture handed back. The
 * program reaches it only through QfRouter's class map, which nothing jumps to, so it starts from its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPictureTest {
    /**
     * Started fresh before each test and stopped after it, so every test talks to its own site.
     */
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
    public void theModesShowTheirPanelsAndTheEditedPictureIsSavedAndHandedBack() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element array lets the lambda record the path, since a lambda can only capture
        // effectively final locals.
        String[] saved = new String[1];
        // The listener sits on a static instance and stays set after this test; it has to be in
        // place before the finish tap, which is what reports the path.
        PicListenerHolder.Holder.instance.listener = path -> saved[0] = path;

        Activity editor = Screens.open(new Intent(RuntimeEnvironment.getApplication(), EditPicActivity.class)
                .putExtra("path", picture.getAbsolutePath()));
        editor.findViewById(R.id.tuya).performClick();
        assertTrue(editor.findViewById(R.id.tuya).isSelected());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_edit_pic_doodle).getVisibility());
        // Mosaic and doodle panels are expected to exclude each other: choosing mosaic hides the
        // doodle panel, and a second mosaic tap closes its own panel.
        editor.findViewById(R.id.tv_mask).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_edit_pic_doodle).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_edit_pic_mosaic).getVisibility());
        editor.findViewById(R.id.tv_mask).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_edit_pic_mosaic).getVisibility());

        editor.findViewById(R.id.tv_last_finish).performClick();
        // The path is read only after a wait, as the save is not expected to be done within the
        // click itself.
        Screens.settle(500);
        assertNotNull(saved[0]);
        assertTrue(new File(saved[0]).length() > 0);
        assertTrue(editor.isFinishing());
    }
}
