package com.pelmevex.app126437.activity.Setting.help;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The X5 web engine settings page, opened from the debug menu (DebugInfoActivity). No part of this
 * program holds its content: it opens and shows nothing of its own.
 */
public class X5SettingActivity extends AppCompatActivity {
}
