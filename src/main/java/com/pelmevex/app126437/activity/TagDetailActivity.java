package com.pelmevex.app126437.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A tag's feed, opened by the "tagFeed" route (extras "tag_id", "type").
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class TagDetailActivity extends AppCompatActivity {
}
