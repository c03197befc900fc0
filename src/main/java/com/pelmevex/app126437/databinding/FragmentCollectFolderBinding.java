/*
 * Binds fragment_collect_folder, whose root is a SwipeRefreshLayout wrapping a RecyclerView. bind
 * makes one checked lookup for the list and throws with its id's name if it is missing. The root
 * is cast rather than looked up, so rootView and swipeRefreshLayout are the same object.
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
 * The view binding of fragment_collect_folder: the folder list under its pull-to-refresh.
 */
public final class FragmentCollectFolderBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView; getRoot() and this field can be used interchangeably.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCollectFolderBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the refresh layout root unattached; it is added to parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_collect_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectFolderBinding bind(@NonNull View rootView) {
    // With a single required child, the error is thrown directly instead of through a labeled
    // block; the message has the same package:id/name form.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // findChildViewById never returns the view it searches from, so the refresh layout, being the
    // root, comes from a cast; the cast throws ClassCastException if the root is another type.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;
    return new FragmentCollectFolderBinding(swipeRefreshLayout, recyclerView, swipeRefreshLayout);
  }
}
