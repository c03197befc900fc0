/*
 * Opens the collage page through ImagePreviewAndPingTuActivity.navToActivity with pictures, a
 * start index, a layout string and a callback. When the page finishes, the callback gets the
 * picture list and the chosen layout. The tests check that two pictures turn the collage on, that
 * one picture is refused, that a null layout or "4" with two pictures finishes on "1", and that
 * the loading cover goes away when a picture fails to download.
 */
package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.newforum.activity.ImagePreviewAndPingTuActivity;
import com.pelmevex.app126437.photoview.PhotoImageView.PhotoImageView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import site.SiteServer;

/**
 * The attachment preview and collage page (ImagePreviewAndPingTuActivity), which nothing in this part of the
 * program opens: it starts from the Intent its own navigator builds.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /**
     * Sets only the type and url; every other field keeps the entity's defaults.
     */
    private static CommonAttachEntity picture(String url) {
        CommonAttachEntity attach = new CommonAttachEntity();
        attach.setType(0);
        attach.setUrl(url);
        return attach;
    }

    @Test
    public void twoPicturesMakeACollageInTheChosenLayoutAndOneIsRefused() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<CommonAttachEntity> pictures = new ArrayList<>();
        pictures.add(picture("file:///a.jpg"));
        pictures.add(picture("file:///b.jpg"));
        List<Object> result = new ArrayList<>();
        // The callback adds the list and then the layout, so result.get(0) is the list and
        // result.get(1) is the layout string.
        ImagePreviewAndPingTuActivity.navToActivity(from, pictures, 0, "0", (list, type) -> {
            result.add(list);
            result.add(type);
        });
        Activity page = Screens.nextScreen(1000);
        page.findViewById(R.id.tv_pingtu).performClick();
        Screens.settle(100);
        // With the collage on, the toggle's label changes to 解除拼图 and the collage view becomes
        // visible.
        assertTrue(Screens.texts(page).contains("解除拼图"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pingtu_widget).getVisibility());
        page.findViewById(R.id.tv_finish).performClick();
        // Finishing closes the page and hands both pictures to the callback with layout "1",
        // although "0" was passed in.
        assertTrue(page.isFinishing());
        assertEquals(2, ((List<?>) result.get(0)).size());
        assertEquals("1", result.get(1));

        List<CommonAttachEntity> one = new ArrayList<>();
        one.add(picture("file:///c.jpg"));
        // A second page opened from the same activity, with a single picture and a callback that
        // records only the layout.
        ImagePreviewAndPingTuActivity.navToActivity(from, one, 0, "0", (list, type) -> result.add(type));
        Activity single = Screens.nextScreen(1000);
        single.findViewById(R.id.tv_pingtu).performClick();
        Screens.settle(100);
        assertEquals("拼图必须大于两张图片", ShadowToast.getTextOfLatestToast());
        // After the refusal toast the toggle keeps its 拼图显示 label, so the collage stays off.
        assertTrue(Screens.texts(single).contains("拼图显示"));
    }

    @Test
    public void noLayoutChosenYetOrOneThatNoLongerFitsFallsBackToTheFirst() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<CommonAttachEntity> pictures = new ArrayList<>();
        pictures.add(picture("file:///a.jpg"));
        pictures.add(picture("file:///b.jpg"));
        // A null layout still lets the collage turn on, as the label check below shows.
        ImagePreviewAndPingTuActivity.navToActivity(from, pictures, 0, null, (list, type) -> {
        });
        Activity unset = Screens.nextScreen(1000);
        unset.findViewById(R.id.tv_pingtu).performClick();
        Screens.settle(100);
        assertTrue(Screens.texts(unset).contains("解除拼图"));

        List<Object> result = new ArrayList<>();
        // layout "4" (one large over the others) takes three pictures or more
        ImagePreviewAndPingTuActivity.navToActivity(from, pictures, 0, "4", (list, type) -> result.add(type));
        Activity page = Screens.nextScreen(1000);
        page.findViewById(R.id.tv_pingtu).performClick();
        Screens.settle(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pingtu_widget).getVisibility());
        page.findViewById(R.id.tv_finish).performClick();
        Screens.settle(100);
        assertEquals("1", result.get(0));
    }

    @Test
    public void aPictureThatFailsToDownloadTakesTheLoadingCoverAway() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<CommonAttachEntity> pictures = new ArrayList<>();
        // A path the site is expected not to serve, so loading this picture fails.
        pictures.add(picture(site.url() + "no-such-picture.jpg"));
        ImagePreviewAndPingTuActivity.navToActivity(from, pictures, 0, "0", (list, type) -> {
        });
        Activity page = Screens.nextScreen(1000);
        ViewGroup pager = page.findViewById(R.id.viewpager);
        PhotoImageView photo = (PhotoImageView) pager.getChildAt(0);
        // Polls for up to five seconds, settling 50 at a time, because the failed download is
        // reported asynchronously; the loop stops as soon as the cover is no longer visible.
        long end = System.currentTimeMillis() + 5000;
        while (photo.loadingView.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        assertEquals(View.GONE, photo.loadingView.getVisibility());
    }
}
