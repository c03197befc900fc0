package com.pelmevex.app126437.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Registering through the carrier's one-click phone login, opened by LoginSmsActivity when that is on; this part of the program doesn't hold its content.
 */
public class OneClickRegisterActivity extends AppCompatActivity {
}
