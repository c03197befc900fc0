package com.pelmevex.app126437.activity.pangolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The novels screen, opened by the "novel" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class NovelActivity extends AppCompatActivity {
}
