package com.pelmevex.app126437.activity.pangolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's collected videos, opened by the "collect_video" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class UserCollectVideoActivity extends AppCompatActivity {
}
