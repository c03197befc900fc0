package com.pelmevex.app126437.activity.Pai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list of videos being uploaded (the pai page's upload badge). A screen that the program
 * launches and whose content no part of this program holds: it opens and shows nothing of its own.
 */
public class UploadVideoActivity extends AppCompatActivity {
}
