/*
 * Binds activity_coupon_history. inflate builds the view tree, and bind looks up the back icon,
 * the tab strip and the pager by id before it constructs the binding. The lookups stop at the
 * first view not found and throw a NullPointerException that names it, so a successfully built
 * binding holds three non-null views.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;

/**
 * Holds the views of activity_coupon_history: the back button, the tab strip and the pager of the history tabs.
 */
public final class ActivityCouponHistoryBinding implements ViewBinding {
    /**
     * This is the layout's top LinearLayout, and getRoot returns it too.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PagerSlidingTabStrip tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityCouponHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull PagerSlidingTabStrip tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCouponHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is not attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only shapes the layout parameters. The view is
        // added below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_coupon_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCouponHistoryBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up at that moment, so when the block is left early
        // it names the view that was missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw. The
        // order is back icon, then tab strip, then pager.
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            PagerSlidingTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This is reached only when all three lookups succeed. The cast requires the layout's
            // top view to be a LinearLayout.
            return new ActivityCouponHistoryBinding((LinearLayout) rootView, ivBack, tabLayout, viewPager);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
