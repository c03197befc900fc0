package com.pelmevex.app126437.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Register's last step (the avatar), opened after registering; this part of the program doesn't hold its content.
 */
public class RegistUploadAvatarActivity extends AppCompatActivity {
}
