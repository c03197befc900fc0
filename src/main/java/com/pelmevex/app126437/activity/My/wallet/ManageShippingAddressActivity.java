package com.pelmevex.app126437.activity.My.wallet;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shipping addresses, opened from the account settings; this part of the program doesn't hold its content.
 */
public class ManageShippingAddressActivity extends AppCompatActivity {
}
