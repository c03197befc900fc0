package com.pelmevex.app126437.activity.My;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import upload.UploadTask;

/**
 * The detail screen of one upload (publish) task. Its content is not held by any part of this
 * program: the screen keeps the task it was opened for and shows nothing of its own.
 */
public class UploadFileDetailActivity extends AppCompatActivity {

    private static UploadTask task;

    /**
     * Opens the detail screen of task.
     */
    public static void naveToActivity(Context context, UploadTask task) {
        UploadFileDetailActivity.task = task;
        Intent intent = new Intent(context, UploadFileDetailActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            task = null;
        }
    }
}
