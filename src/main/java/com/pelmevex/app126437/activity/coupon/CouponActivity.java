/*
 * Hosts the coupon list. It sets the shared fragment-host layout with a back toolbar and
 * slide-back, then loads AllCouponFragment with type 0 into its container.
 */
package com.pelmevex.app126437.activity.coupon;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.coupon.AllCouponFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The user's coupons: the host of AllCouponFragment, given coupon type 0 (all types).
 */
public class CouponActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        // Turns off the base activity's loading view for this screen.
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_fragment_host);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setBaseBackToolbar(toolbar, "我的优惠券");
        // Runs only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and loading again would add a second one.
        if (savedInstanceState == null) {
            AllCouponFragment fragment = new AllCouponFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", 0);
            fragment.setArguments(arguments);
            loadRootFragment(R.id.fl_container, fragment);
        }
    }
}
