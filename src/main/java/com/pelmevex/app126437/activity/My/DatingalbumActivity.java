package com.pelmevex.app126437.activity.My;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The dating album screen, opened from DatingPhotoActivity (extras "data", "showMenu", "canDrag",
 * "canSelect", "isAllVisible", "isMySelf"). No part of this program holds its content: it opens and
 * shows nothing of its own.
 */
public class DatingalbumActivity extends AppCompatActivity {
}
