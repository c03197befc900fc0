package com.pelmevex.app126437.fragment.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app's router names and whose content this part of the program doesn't hold.
 */
public class OtherZhibuActivity extends AppCompatActivity {
}
