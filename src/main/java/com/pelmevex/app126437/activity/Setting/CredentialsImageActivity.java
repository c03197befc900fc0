package com.pelmevex.app126437.activity.Setting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The site's credentials page, opened from ExplainActivity. No part of this program holds its
 * content: it opens and shows nothing of its own.
 */
public class CredentialsImageActivity extends AppCompatActivity {

    public static void naveToActivity(Context context) {
        context.startActivity(new Intent(context, CredentialsImageActivity.class));
    }
}
