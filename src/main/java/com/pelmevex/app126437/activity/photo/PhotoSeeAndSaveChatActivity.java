package com.pelmevex.app126437.activity.photo;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that previews the pictures of a chat. Its content is not held by any part of this
 * program: the screen is opened with the pictures ("photo_list" extra) and the one to start at
 * ("position") and shows nothing of its own.
 */
public class PhotoSeeAndSaveChatActivity extends AppCompatActivity {

    /**
     * Opens the preview of photos at position.
     *
     * @param option an option of the preview screen
     */
    public static void navToActivity(Context context, List<PhotoPreviewEntity> photos, int position, boolean option) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("photo_list", new ArrayList<>(photos == null ? new ArrayList<PhotoPreviewEntity>() : photos));
        intent.putExtra("position", position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
