/*
 * Puts two videos straight into a PictureSelector's videoList: one of 5000 ms and one of 1000 ms,
 * each a zero-filled 2048-byte file in the cache directory. The result callback collects whatever
 * the screen hands back. The screen opens at position 1, the short video, where it must warn about
 * the 2 s minimum and disable commit. Paging to item 0 must show "1/2" and enable commit, and a
 * tap must hand back only the longer video.
 */
package com.pelmevex.app126437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.photo.refactor.NewViewVideoActivity;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.photo.FileEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import site.SiteServer;

/**
 * Reviewing a picked video before it is handed back (NewViewVideoActivity). The program reaches it only
 * through QfRouter's class map, which nothing jumps to, so it starts from its Intent with the pick under way.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewVideoTest {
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
     * The bytes only make the file exist with a non-zero size; the duration is set on the entity
     * directly, so the content need not be a real video.
     */
    private static FileEntity video(String name, long durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        FileEntity entity = new FileEntity();
        entity.setPath(file.getAbsolutePath());
        entity.setSize(file.length());
        entity.setDuration(durationMs);
        return entity;
    }

    @Test
    public void aTooShortVideoIsRefusedAndOneWithinTheLimitsIsHandedBack() throws Exception {
        FileEntity good = video("walk.mp4", 5000);
        PictureSelector pick = PictureSelector.create();
        pick.videoList.add(good);
        pick.videoList.add(video("blink.mp4", 1000));
        List<FileEntity> picked = new ArrayList<>();
        // The callback adds the handed-back entities to picked, which the last assertions read.
        pick.forResult(picked::addAll);

        // Position 1 is the 1000 ms clip, which is below the 2 s minimum in the warning, so commit
        // starts disabled.
        Activity review = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewViewVideoActivity.class).putExtra("position", 1));
        assertTrue(Screens.texts(review).contains("不能分享短于2s的视频"));
        assertFalse(review.findViewById(R.id.btn_commit).isEnabled());

        ((ViewPager) review.findViewById(R.id.viewPager)).setCurrentItem(0);
        Screens.settle(100);
        // "1/2" means page 0 of the two videos; its 5000 ms clears the 2 s minimum, so commit
        // turns on.
        assertTrue(Screens.texts(review).contains("1/2"));
        assertTrue(review.findViewById(R.id.btn_commit).isEnabled());
        review.findViewById(R.id.btn_commit).performClick();
        assertEquals(1, picked.size());
        assertEquals(good.getPath(), picked.get(0).getPath());
    }
}
