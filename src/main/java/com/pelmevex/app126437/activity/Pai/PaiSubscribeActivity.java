package com.pelmevex.app126437.activity.Pai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The talent (subscribe) screen of the pai page. A screen that the program launches and whose
 * content no part of this program holds: it opens and shows nothing of its own.
 */
public class PaiSubscribeActivity extends AppCompatActivity {
}
