package com.pelmevex.app126437.activity.photo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the program launches (the photos of a dating profile) and whose content no part of
 * this program holds: it opens and shows nothing of its own.
 */
public class MakeFriendPhotoActivity extends AppCompatActivity {
}
