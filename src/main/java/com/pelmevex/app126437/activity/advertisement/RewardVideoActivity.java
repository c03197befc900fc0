package com.pelmevex.app126437.activity.advertisement;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the program launches and whose content no part of this program holds (a reward
 * video ad): it opens and shows nothing of its own.
 */
public class RewardVideoActivity extends AppCompatActivity {
}
