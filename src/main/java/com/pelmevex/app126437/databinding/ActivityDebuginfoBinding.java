/*
 * Wraps the inflated activity_debuginfo layout, exposing its root LinearLayout and its Toolbar.
 * inflate hands the new view to bind, which casts the root and looks the toolbar up by id.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;

/** The views of activity_debuginfo: the toolbar (the menu rows are reached through their onClick). */
public final class ActivityDebuginfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDebuginfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebuginfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebuginfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_debuginfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebuginfoBinding bind(@NonNull View rootView) {
    // Plain findViewById raises nothing when the id is missing; its result, null included, goes
    // straight into the toolbar field. The cast throws ClassCastException if the root is not a
    // LinearLayout.
    return new ActivityDebuginfoBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar));
  }
}
