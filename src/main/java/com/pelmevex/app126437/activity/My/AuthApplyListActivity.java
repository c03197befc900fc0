package com.pelmevex.app126437.activity.My;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The authentication centre (person or, with TYPE 3, company), opened from the account settings; this part of the program doesn't hold its content.
 */
public class AuthApplyListActivity extends AppCompatActivity {
}
