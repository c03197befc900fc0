package com.pelmevex.app126437.activity.Chat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The radar of nearby users (opened from the pai page's nearby entry when the radar is on). A
 * screen that the program launches and whose content no part of this program holds: it opens and
 * shows nothing of its own.
 */
public class RadarActivity extends AppCompatActivity {
}
