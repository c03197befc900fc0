package com.pelmevex.app126437.activity.My;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's own encounters screen, opened by the "myencounter" route (extra "type").
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class MyMeetActivity extends AppCompatActivity {
}
