package db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.ArrayList;
import java.util.List;

/** The songs the user chose before (for a post's or a live's music), the latest first, at most MAX_HISTORY. */
public final class SongDbHelper {

    static final int MAX_HISTORY = 20;
    private static final String PREFS = "song_history";
    private static final String KEY = "songs";

    private SongDbHelper() {
    }

    public static synchronized List<SongEntity> getHistorySongs() {
        String json = prefs().getString(KEY, null);
        ArrayList<SongEntity> songs = new ArrayList<>();
        if (json != null) {
            List<SongEntity> stored = JSON.parseArray(json, SongEntity.class);
            if (stored != null) {
                songs.addAll(stored);
            }
        }
        return songs;
    }

    /** Puts the song first in the history (once: an earlier choice of the same file moves up). */
    public static synchronized void saveHistorySong(SongEntity song) {
        List<SongEntity> songs = getHistorySongs();
        for (int i = songs.size() - 1; i >= 0; i--) {
            String path = songs.get(i).getFilePath();
            if (path != null && path.equals(song.getFilePath())) {
                songs.remove(i);
            }
        }
        songs.add(0, song);
        while (songs.size() > MAX_HISTORY) {
            songs.remove(songs.size() - 1);
        }
        prefs().edit().putString(KEY, JSON.toJSONString(songs)).apply();
    }

    private static SharedPreferences prefs() {
        return AppLaunchUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
