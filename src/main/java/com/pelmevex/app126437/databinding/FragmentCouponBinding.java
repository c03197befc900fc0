/*
 * Binds fragment_coupon: a LinearLayout root holding a refresh layout, two lists, two text entries
 * and a delete bar with select-all, cancel and delete controls. inflate creates the tree and
 * passes it to bind. bind checks ten ids in a fixed order and throws a NullPointerException naming
 * the first absent one. A binding is only constructed when all ten were found, and its final
 * fields keep it tied to that one view tree.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;

/**
 * Holds the views of fragment_coupon: the order menu, the coupon list with its refresh, the history and manage
 * entries, and the delete bar.
 */
public final class FragmentCouponBinding implements ViewBinding {
    /**
     * rootView is public here, so callers can read it directly as well as through getRoot(); both
     * give the same object.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The refresh layout is a child found by id, not the root, so it must sit below the
     * LinearLayout root for the lookup to succeed.
     */
    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    /**
     * The menu list and the coupon list are told apart only by their ids rv_menu and rv_coupon;
     * exchanging those ids in the layout would still compile and bind each field to the other
     * list.
     */
    @NonNull
    public final RecyclerView rvMenu;

    @NonNull
    public final RecyclerView rvCoupon;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvManage;

    /**
     * bind checks presence, not visibility, so the delete bar and its controls must be in the
     * layout even while hidden.
     */
    @NonNull
    public final LinearLayout layoutDelete;

    @NonNull
    public final LinearLayout layoutSelectAll;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout srlRefresh, @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvCoupon, @NonNull TextView tvHistory, @NonNull TextView tvManage, @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutSelectAll, @NonNull ImageView ivSelectAll, @NonNull TextView tvCancel, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.srlRefresh = srlRefresh;
        this.rvMenu = rvMenu;
        this.rvCoupon = rvCoupon;
        this.tvHistory = tvHistory;
        this.tvManage = tvManage;
        this.layoutDelete = layoutDelete;
        this.layoutSelectAll = layoutSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent skips the attach step, leaving the root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the LinearLayout root itself; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves id naming the missing view;
        // for example, if only tv_manage is absent, the four earlier lookups succeed and the
        // message names tv_manage.
        missingId:
        {
            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.rv_menu;
            RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvMenu == null) {
                break missingId;
            }

            id = R.id.rv_coupon;
            RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (rvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_manage;
            TextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }

            id = R.id.layout_delete;
            LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
            if (layoutDelete == null) {
                break missingId;
            }

            // layout_select_all is looked up before its icon iv_select_all, so if both are missing
            // the error names layout_select_all.
            id = R.id.layout_select_all;
            LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectAll == null) {
                break missingId;
            }

            id = R.id.iv_select_all;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new FragmentCouponBinding((LinearLayout) rootView, srlRefresh, rvMenu, rvCoupon, tvHistory, tvManage, layoutDelete, layoutSelectAll, ivSelectAll, tvCancel, tvDelete);
        }
        // getResourceName turns the failing numeric id into its package:id/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
