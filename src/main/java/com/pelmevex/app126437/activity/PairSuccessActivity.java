package com.pelmevex.app126437.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The "you like each other" screen, opened by NewFriendMeetActivity after a like that the other user
 * had already given (extras "uid", "name", "avatar", "isJoin", "age", "distance", "height"). No part
 * of this program holds its content: it opens and shows nothing of its own.
 */
public class PairSuccessActivity extends AppCompatActivity {
}
