package chooseresult;

import com.wangjing.dbhelper.model.SongEntity;

import db.SongDbHelper;

/** What a chooser screen records of the user's choice: a song chosen goes into the song history. */
public final class ChooseResultHelper {

    private ChooseResultHelper() {
    }

    public static void onSongChosen(SongEntity song) {
        if (song != null) {
            SongDbHelper.saveHistorySong(song);
        }
    }
}
