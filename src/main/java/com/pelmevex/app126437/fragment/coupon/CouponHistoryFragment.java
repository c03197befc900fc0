package com.pelmevex.app126437.fragment.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A tab of the coupon history (coupons in one state: 2 used, 3 deleted, 4 expired) that the program creates and
 * whose content no part of this program holds: it shows nothing of its own.
 */
public class CouponHistoryFragment extends Fragment {

    public CouponHistoryFragment() {
    }

    public CouponHistoryFragment(int status) {
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        setArguments(arguments);
    }
}
