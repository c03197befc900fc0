package com.pelmevex.app126437.activity.Setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Changing the password, opened from the account settings; this part of the program doesn't hold its content.
 */
public class ChangePasswordActivity extends AppCompatActivity {
}
