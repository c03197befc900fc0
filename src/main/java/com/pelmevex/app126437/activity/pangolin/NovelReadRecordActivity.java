package com.pelmevex.app126437.activity.pangolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The novels already read, opened by the "read_novels" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class NovelReadRecordActivity extends AppCompatActivity {
}
