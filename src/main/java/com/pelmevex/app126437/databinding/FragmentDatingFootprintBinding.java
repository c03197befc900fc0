/*
 * Wraps the fragment_dating_footprint layout in typed references: a FrameLayout root plus a
 * SwipeRefreshLayout, RecyclerView, LinearLayout and TextView found below it by id. Both inflate
 * overloads end in bind, the only caller of the private constructor, so an instance exists only
 * when all four children were found.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * The view binding of fragment_dating_footprint: the visit list under its pull-to-refresh, and the VIP panel that replaces it for visitors.
 */
public final class FragmentDatingFootprintBinding implements ViewBinding {
  /**
   * Read through getRoot and never looked up by id; bind takes it straight from its argument.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the Charm and Gift bindings, the refresh container here is a child of the root rather
   * than the root itself, so bind has to find it by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvPay;

  private FragmentDatingFootprintBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvView, @NonNull LinearLayout llPay, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvView = rvView;
    this.llPay = llPay;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into
    // LayoutParams, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams come from it, and attaching is never left to the
    // inflater: with attach true it would return the parent, and bind would then cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_dating_footprint, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingFootprintBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a root that is not a FrameLayout fails
      // here with a ClassCastException instead of the missing-id message.
      return new FragmentDatingFootprintBinding((FrameLayout) rootView, swipeRefreshLayout, rvView, llPay, tvPay);
    }
    // Only the first missing id is reported: if rv_view and tv_pay were both absent, id still
    // holds R.id.rv_view when the break fires, and tv_pay is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
