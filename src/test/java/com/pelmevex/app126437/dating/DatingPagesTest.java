/*
 * Robolectric tests that start three dating screens from hand-built Intents and check what each
 * shows, each against a freshly started site server. The gift ranking reads gifts recorded on the
 * site through GiftService. The photo viewer is given a list of PhotoInfoEntity along with the big
 * url of the photo to open on. The profile guide is checked for its text and for finishing on
 * close.
 */
package com.pelmevex.app126437.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.DatingGiftPopularityActivity;
import com.pelmevex.app126437.activity.DatingPhotoActivity;
import com.pelmevex.app126437.activity.My.PersonInfoGuideActivity;
import com.qianfanyun.base.apiservice.GiftService;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import network.RetrofitManager;
import site.SiteServer;

/**
 * The dating pages that no route or screen of the program opens (the gift popularity ranking, the dating
 * photo viewer, the profile guide): each starts from the Intent a caller would build.
 */
@RunWith(RobolectricTestRunner.class)
public class DatingPagesTest {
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
    public void theGiftPopularityRankingListsWhoSentTheUserGifts() throws Exception {
        // Two users are signed up. The gift request runs after the second sign-up, and the ranking
        // is expected to name that second user as the sender.
        UserDataEntity star = Screens.signUp("人气很高的人", 2);
        Screens.signUp("送花的人", 1);
        RetrofitManager.getInstance().create(GiftService.class).sendGift(1, 3, 4, star.getUser_id(), star.getUser_id()).execute();
        Application app = RuntimeEnvironment.getApplication();
        // The uid extra is passed as a String, built by concatenation.
        Activity ranking = Screens.open(new Intent(app, DatingGiftPopularityActivity.class).putExtra("uid", "" + star.getUser_id()));
        Screens.settle(800);
        List<String> texts = Screens.texts(ranking);
        assertTrue(texts.toString(), texts.contains("送花的人"));
    }

    @Test
    public void thePhotoViewerOpensOnThePhotoTappedAndShowsOnlyTheFirstUnlessAllAreVisible() throws Exception {
        // Four photos with ids 1 to 4, each with a small url and a big url.
        ArrayList<PhotoInfoEntity> photos = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            PhotoInfoEntity photo = new PhotoInfoEntity();
            photo.setId(i);
            photo.setUrl("http://127.0.0.1/photo" + i + "_s.jpg");
            photo.setBig_url("http://127.0.0.1/photo" + i + ".jpg");
            photos.add(photo);
        }
        // the album's second entry is a video, which the viewer leaves out
        photos.get(1).setVideo_url("http://127.0.0.1/video2.mp4");
        Application app = RuntimeEnvironment.getApplication();
        // The url extra is the big url of the photo to open on, and isAllVisible lets the viewer
        // page through the whole album.
        Activity viewer = Screens.open(new Intent(app, DatingPhotoActivity.class).putExtra("data", photos)
                .putExtra("url", "http://127.0.0.1/photo3.jpg").putExtra("isAllVisible", true));
        Screens.settle(500);
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        // The video at index 1 is left out, so photos 1, 3 and 4 remain. Photo 3 is the second of
        // those, which gives the current item 1.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        // Without isAllVisible, the viewer holds only the first photo.
        viewer = Screens.open(new Intent(app, DatingPhotoActivity.class).putExtra("data", photos)
                .putExtra("url", "http://127.0.0.1/photo1.jpg"));
        Screens.settle(500);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void theProfileGuideShowsItsAdviceAndCloses() throws Exception {
        Activity guide = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PersonInfoGuideActivity.class));
        assertTrue(Screens.texts(guide).contains("完善个人资料，让更多人认识你"));
        guide.findViewById(R.id.closeButton).performClick();
        // Pressing the close button finishes the guide activity.
        assertTrue(guide.isFinishing());
    }
}
