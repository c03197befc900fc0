/*
 * Binds fragment_datinggift, whose root SwipeRefreshLayout is also exposed as refreshLayout,
 * together with a TextView, two RecyclerViews and two plain Views found by id. bind checks the
 * five ids in a fixed order and stops at the first one absent, throwing a NullPointerException
 * that carries its resource name. Otherwise it returns an instance holding all six references,
 * with the root counted once for rootView and refreshLayout.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * The view binding of fragment_datinggift: under the pull-to-refresh, the total line, the gifts by kind, the spacer and the list of gifts.
 */
public final class FragmentDatinggiftBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView: both fields point at the layout root, which is cast rather than
   * searched for.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView giftCountView;

  @NonNull
  public final RecyclerView sendGiftList;

  /**
   * Typed only as View, so whatever widget the layout places under emptyView or layout_datinggift
   * binds here, and callers get only View methods without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View layoutDatinggift;

  @NonNull
  public final RecyclerView giftList;

  private FragmentDatinggiftBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView giftCountView, @NonNull RecyclerView sendGiftList, @NonNull View emptyView, @NonNull View layoutDatinggift, @NonNull RecyclerView giftList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.giftCountView = giftCountView;
    this.sendGiftList = sendGiftList;
    this.emptyView = emptyView;
    this.layoutDatinggift = layoutDatinggift;
    this.giftList = giftList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, so the root's layout_ attributes give it no LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_datinggift, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatinggiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are missing the exception names the
      // earliest one, starting with giftCountView.
      id = R.id.giftCountView;
      TextView giftCountView = ViewBindings.findChildViewById(rootView, id);
      if (giftCountView == null) {
        break missingId;
      }

      id = R.id.sendGiftList;
      RecyclerView sendGiftList = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_datinggift;
      View layoutDatinggift = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatinggift == null) {
        break missingId;
      }

      id = R.id.giftList;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, and it throws a ClassCastException if
      // the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
      return new FragmentDatinggiftBinding((SwipeRefreshLayout) rootView, refreshLayout, giftCountView, sendGiftList, emptyView, layoutDatinggift, giftList);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
