package com.pelmevex.app126437.activity.My;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's block list, opened by the "blackList" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class BlackListActivity extends AppCompatActivity {
}
