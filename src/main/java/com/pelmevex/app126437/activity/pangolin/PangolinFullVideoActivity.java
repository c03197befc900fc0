package com.pelmevex.app126437.activity.pangolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The full-screen short videos of the content service, opened by the "mini_video" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class PangolinFullVideoActivity extends AppCompatActivity {
}
