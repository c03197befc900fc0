package com.pelmevex.app126437.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The dating radar screen, opened by the "meetradar" route.
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class DatingRadarActivity extends AppCompatActivity {
}
