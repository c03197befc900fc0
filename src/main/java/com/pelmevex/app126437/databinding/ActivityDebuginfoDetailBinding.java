/*
 * Holds references to the root LinearLayout, toolbar, title text and RecyclerView of
 * activity_debuginfo_detail, so callers avoid repeated lookups. The one-argument inflate delegates
 * to the three-argument one, which calls bind on the new view.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;

/** The views of activity_debuginfo_detail: the toolbar, its title and the rows' list. */
public final class ActivityDebuginfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDebuginfoDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, which bind
    // needs to cast; attaching, if asked, happens next.
    View root = inflater.inflate(R.layout.activity_debuginfo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebuginfoDetailBinding bind(@NonNull View rootView) {
    // The three lookups run in argument order through unchecked findViewById, so a missing
    // tv_title or recyclerView gives a null field rather than an exception here.
    return new ActivityDebuginfoDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.recyclerView));
  }
}
