/*
 * Lists the device's audio from the media store's external audio table as song entities, with
 * title, artist, duration and file path, newest added first. A null cursor or a missing storage
 * permission yields an empty list rather than an error.
 */
package com.pelmevex.app126437.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wangjing.dbhelper.model.SongEntity;

import java.util.ArrayList;

/** The songs on the device, as the media store lists them (music only, newest first). */
public final class LocalSongScanner {

    private LocalSongScanner() {
    }

    public static ArrayList<SongEntity> scanLocalSongs(Context context) {
        ArrayList<SongEntity> songs = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        Cursor cursor = null;
        try {
            // The selection with argument "0" keeps only rows whose music flag is not 0, so
            // ringtones and other non-music audio flagged 0 are left out.
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return songs;
            }
            while (cursor.moveToNext()) {
                SongEntity song = new SongEntity();
                // Indexes 0 to 3 follow the order of the columns array, so reordering that array
                // means changing these reads.
                song.setTitle(cursor.getString(0));
                song.setSinger(cursor.getString(1));
                song.setDuration(cursor.getInt(2));
                song.setFilePath(cursor.getString(3));
                songs.add(song);
            }
        } catch (SecurityException e) {
            // without the storage permission the device's songs can't be listed
        } finally {
            // The finally block closes the cursor on every exit path, including the early return
            // and a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }
}
