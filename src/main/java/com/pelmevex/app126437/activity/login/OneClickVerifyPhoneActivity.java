package com.pelmevex.app126437.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the program launches and whose content no part of this program holds: it opens
 * and shows nothing of its own.
 */
public class OneClickVerifyPhoneActivity extends AppCompatActivity {
}
