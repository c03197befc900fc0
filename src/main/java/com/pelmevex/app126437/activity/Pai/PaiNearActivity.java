package com.pelmevex.app126437.activity.Pai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The nearby pai screen (the pai page's nearby entry when the radar is off). A screen that the
 * program launches and whose content no part of this program holds: it opens and shows nothing of
 * its own.
 */
public class PaiNearActivity extends AppCompatActivity {
}
