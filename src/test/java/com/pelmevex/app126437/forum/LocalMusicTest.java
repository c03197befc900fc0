/*
 * Tests the local music list over a content provider registered under the "media" authority. For
 * every query the provider returns two rows ending in a file path: the first is a real temp file,
 * the second is that path plus ".gone", which never exists. The music chooser is opened first with
 * a callback that collects picks, then the local list over it. Picking the missing song only shows
 * a toast. Picking the existing song passes it to the chooser's callback and finishes the list.
 */
package com.pelmevex.app126437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.newforum.activity.ChooseMusicActivity;
import com.pelmevex.app126437.newforum.activity.LocalMusicsActivity;
import com.pelmevex.app126437.newforum.utils.ForumPublishDataManager;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.wangjing.dbhelper.model.SongEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import site.SiteServer;

/**
 * The local music page (LocalMusicsActivity), which nothing in this part of the program opens: it starts from the
 * Intent its own navigator builds, over the device's media store.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    private SiteServer site;
    /**
     * Static because Robolectric builds the provider itself; the provider's query reads the path
     * that setUp stores here.
     */
    static String songPath;

    /** The device's media store with two songs, the second one's file since deleted. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row's four values are placed by position in the caller's projection, so a
            // projection of another length would make addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"晴天", "周杰伦", 269000, songPath});
            // Appending ".gone" gives a path to a file that is never created.
            cursor.addRow(new Object[]{"稻香", "周杰伦", 223000, songPath + ".gone"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        File song = File.createTempFile("song", ".mp3");
        song.deleteOnExit();
        songPath = song.getAbsolutePath();
        // Registers the provider under "media" before any screen queries it; songPath is set just
        // above because query reads it.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    @Test
    public void theDevicesSongsAreListedAndAPickedOneGoesToTheMusicChooser() throws Exception {
        // no publish settings loaded: the song is handed back as it is, with no upload
        ForumPublishDataManager.getInstance().publishInitConfig = null;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<SongEntity> chosen = new ArrayList<>();
        // The chooser starts first so the local list opens over it; its callback collects picked
        // songs into chosen.
        ChooseMusicActivity.Instance.navToActivity(from, false, null, Position.FORUM, chosen::add);
        LocalMusicsActivity.Instance.navToActivity(from, Position.FORUM);
        Activity music = Screens.nextScreen(1000);
        // A second started screen is taken from the queue here and not checked.
        Screens.nextScreen(1000);
        assertEquals(LocalMusicsActivity.class, music.getClass());
        Screens.settle(100);
        List<String> texts = Screens.texts(music);
        // Texts are matched exactly: one row shows the title alone and the other shows artist and
        // title joined by a hyphen.
        assertTrue(texts.toString(), texts.contains("晴天") && texts.contains("周杰伦-稻香"));

        RecyclerView list = music.findViewById(R.id.recyclerView);
        // Child 1 is the song whose file is missing, so the click only shows a toast and passes
        // nothing on.
        list.getChildAt(1).performClick();
        assertEquals("该文件已被删除，请选择其他文件", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
        // Child 0's file exists, so it reaches the chooser's callback and the list page finishes.
        list.getChildAt(0).performClick();
        assertEquals(1, chosen.size());
        assertEquals("晴天", chosen.get(0).getTitle());
        assertTrue(music.isFinishing());
    }
}
