package com.pelmevex.app126437.activity.pangolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The cloud games screen, opened by the "played_games" and "hot_games" routes (extras "history",
 * "show_type").
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class CloudGameActivity extends AppCompatActivity {
}
