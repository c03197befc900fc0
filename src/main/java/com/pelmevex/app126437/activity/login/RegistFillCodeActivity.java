package com.pelmevex.app126437.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Register step 2 (the SMS code sent to the phone), opened by RegistIdentifyPhoneActivity; this part of the program doesn't hold its content.
 */
public class RegistFillCodeActivity extends AppCompatActivity {
}
