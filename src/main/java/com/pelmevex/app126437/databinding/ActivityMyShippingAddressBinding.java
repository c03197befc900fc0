/*
 * Binds the shipping-address layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_my_shipping_address and passes its root to bind. bind looks up each required
 * child by ID and builds the binding only when every lookup succeeds; otherwise it throws and
 * names the missing ID. The root view serves as both rootView and bodyLayout, so getRoot() and
 * bodyLayout return the same LinearLayout.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityMyShippingAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the same object as rootView, because bind takes it by casting the root rather than by
     * searching for a child ID.
     */
    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final SwipeMenuRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlFinish;

    @NonNull
    public final RelativeLayout rlManage;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final ViewStub vsEmptyAddress;

    public ActivityMyShippingAddressBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout bodyLayout, @NonNull SwipeMenuRecyclerView recyclerView,
                                             @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlManage,
                                             @NonNull Toolbar toolBar, @NonNull ViewStub vsEmptyAddress) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.recyclerView = recyclerView;
        this.rlFinish = rlFinish;
        this.rlManage = rlManage;
        this.toolBar = toolBar;
        this.vsEmptyAddress = vsEmptyAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned View is the layout root and never the
        // parent, which is what bind needs. The parent is still passed so the root gets layout
        // params for that container. When attachToParent is true the caller must supply a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_my_shipping_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyShippingAddressBinding bind(@NonNull View rootView) {
        // Casting instead of looking up means a root that is not a LinearLayout fails here with
        // ClassCastException, before any ID is checked.
        LinearLayout bodyLayout1 = (LinearLayout) rootView;

        int id;
        // Each step sets id before its lookup, so a break leaves id holding the ID that was
        // missing. The checks run in a fixed order and only the first miss is reported.
        missingId: {
            id = R.id.recyclerView;
            SwipeMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_finish;
            RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
            if (rlFinish == null) {
                break missingId;
            }

            id = R.id.rl_manage;
            RelativeLayout rlManage = ViewBindings.findChildViewById(rootView, id);
            if (rlManage == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.vs_empty_address;
            ViewStub vsEmptyAddress = ViewBindings.findChildViewById(rootView, id);
            if (vsEmptyAddress == null) {
                break missingId;
            }

            return new ActivityMyShippingAddressBinding((LinearLayout) rootView, bodyLayout1,
                    recyclerView, rlFinish, rlManage, toolBar, vsEmptyAddress);
        }
        // Example: if rl_finish and tool_bar are both absent, the rl_finish check breaks first, so
        // the message names rl_finish.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
