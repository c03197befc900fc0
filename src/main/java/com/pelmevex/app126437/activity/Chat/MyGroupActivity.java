package com.pelmevex.app126437.activity.Chat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of the chat groups the user is in, opened by the "chatgrouplist" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class MyGroupActivity extends AppCompatActivity {
}
