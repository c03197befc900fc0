package com.pelmevex.app126437.activity.publish.edit.video;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app's router names and whose content this part of the program doesn't hold.
 */
public class NewPublishEditVideoActivity extends AppCompatActivity {
}
