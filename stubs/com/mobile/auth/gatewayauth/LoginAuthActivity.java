/* Stand-in for the carrier one-click login SDK's screen (the SDK isn't served and needs a carrier gateway). */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
