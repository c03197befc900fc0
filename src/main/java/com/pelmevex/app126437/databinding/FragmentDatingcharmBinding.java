/*
 * Binds fragment_datingcharm, whose root is itself the SwipeRefreshLayout, and finds the one
 * required RecyclerView below it. inflate builds the tree, and bind checks it and creates the
 * instance.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * The view binding of fragment_datingcharm: a ranking list under its pull-to-refresh.
 */
public final class FragmentDatingcharmBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, since the layout's root doubles as the refresh
   * container and no id lookup is made for it.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDatingcharmBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout layoutRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingcharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingcharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the view is added below so that root stays the
    // layout's own SwipeRefreshLayout, which bind casts.
    View root = inflater.inflate(R.layout.fragment_datingcharm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingcharmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, and if it fails, id already names recyclerView for the exception
      // message.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any other type fails this cast with a ClassCastException, and only after the
      // RecyclerView was found.
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) rootView;
      return new FragmentDatingcharmBinding((SwipeRefreshLayout) rootView, layoutRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
