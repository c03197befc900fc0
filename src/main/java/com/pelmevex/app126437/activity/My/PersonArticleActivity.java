package com.pelmevex.app126437.activity.My;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A user's content works, opened by the "contentWorks" route (extra "uid").
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class PersonArticleActivity extends AppCompatActivity {
}
