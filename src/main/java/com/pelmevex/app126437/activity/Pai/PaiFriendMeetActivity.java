package com.pelmevex.app126437.activity.Pai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The meet screen (the pai page's meet entry). A screen that the program launches and whose
 * content no part of this program holds: it opens and shows nothing of its own.
 */
public class PaiFriendMeetActivity extends AppCompatActivity {
}
