package com.pelmevex.app126437.activity.pangolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The grid of videos of the content service, opened by the "video_list" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class PangolinGridVideoActivity extends AppCompatActivity {
}
