package com.pelmevex.app126437.activity.My;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The dating footprints (who visited) screen, opened by the "meet_visitor" route (extra "type").
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class DatingFootprintActivity extends AppCompatActivity {
}
