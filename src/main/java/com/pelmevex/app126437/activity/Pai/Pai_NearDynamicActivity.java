package com.pelmevex.app126437.activity.Pai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app's router names and whose content this part of the program doesn't hold.
 */
public class Pai_NearDynamicActivity extends AppCompatActivity {
}
