package com.pelmevex.app126437.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of paid videos, opened by the "videoList" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class PayVideoListActivity extends AppCompatActivity {

    public static void naveToActivity(Context context) {
        Intent intent = new Intent(context, PayVideoListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
