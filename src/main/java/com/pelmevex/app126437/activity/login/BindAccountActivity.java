package com.pelmevex.app126437.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Binding a third-party sign-in to an existing account, opened from the third-party register pages; this part of the program doesn't hold its content.
 */
public class BindAccountActivity extends AppCompatActivity {
}
