package com.pelmevex.app126437.activity.Pai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The short video detail screen, opened by the "smallvideos" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class VideoDetailActivity extends AppCompatActivity {
}
