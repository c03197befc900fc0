package com.pelmevex.app126437.activity.basefunction;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The post page of the base-function mode, opened by the "thread" route (extra "tid").
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class BaseFunctionPostActivity extends AppCompatActivity {
}
