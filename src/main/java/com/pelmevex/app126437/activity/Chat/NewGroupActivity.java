package com.pelmevex.app126437.activity.Chat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The new chat group screen, opened by the "newgroup" route once the server allows one more group
 * (extras "limit", "max", "now" as the server gave them).
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class NewGroupActivity extends AppCompatActivity {
}
