/* Stand-in for the carrier one-click login SDK's agreement page (the SDK isn't served and needs a carrier gateway). */
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

public class AuthWebVeiwActivity extends Activity {
}
