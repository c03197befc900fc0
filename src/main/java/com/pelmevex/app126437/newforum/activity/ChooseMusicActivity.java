package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.forum.newforum.MusicModel;
import com.wangjing.dbhelper.model.SongEntity;

/**
 * The screen for choosing background music. Its own content (the music lists) is not held by any
 * part of this program: it opens and shows nothing of its own. The music picked on the local
 * music screen reaches the opener through Instance.callBack.
 */
public class ChooseMusicActivity extends AppCompatActivity {

    public static final Companion Instance = new Companion();

    public static final class Companion {

        /**
         * Receives the song the user picked; set by navToActivity.
         */
        public GetDataListener<SongEntity> callBack;

        private Companion() {
        }

        /**
         * Opens the music screen.
         *
         * @param renew    whether a song was chosen before and is being replaced
         * @param music    the song chosen before, if any
         * @param position where the music is for (a post, a live room ...)
         * @param callBack receives the song picked
         */
        public void navToActivity(Context context, boolean renew, MusicModel music, Position position,
                                  GetDataListener<SongEntity> callBack) {
            this.callBack = callBack;
            Intent intent = new Intent(context, ChooseMusicActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            Instance.callBack = null;
        }
    }
}
