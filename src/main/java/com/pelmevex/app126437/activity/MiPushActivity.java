package com.pelmevex.app126437.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen a push notification opens the app through.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class MiPushActivity extends AppCompatActivity {
}
