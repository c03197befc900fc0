/*
 * Binds layout_focus_startlive: a FrameLayout root with a RelativeLayout and an ImageView, each
 * found below the root by id, with bind as the only route to an instance.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * Binds layout_focus_startlive: where a tap on the camera preview focuses, and its mark.
 */
public final class LayoutFocusStartliveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlFocusArea;

  @NonNull
  public final ImageView ivFocusIndicator;

  private LayoutFocusStartliveBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlFocusArea, @NonNull ImageView ivFocusIndicator) {
    this.rootView = rootView;
    this.rlFocusArea = rlFocusArea;
    this.ivFocusIndicator = ivFocusIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must supply the returned root's LayoutParams when it adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusStartliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent afterwards rather than through the inflater, so that root stays
    // the FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.layout_focus_startlive, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusStartliveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The area is checked before the indicator, so if both are absent the message names
      // rl_focus_area.
      id = R.id.rl_focus_area;
      RelativeLayout rlFocusArea = ViewBindings.findChildViewById(rootView, id);
      if (rlFocusArea == null) {
        break missingId;
      }
      id = R.id.iv_focus_indicator;
      ImageView ivFocusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusIndicator == null) {
        break missingId;
      }
      // The FrameLayout cast comes after both lookups and throws a ClassCastException for any
      // other root type.
      return new LayoutFocusStartliveBinding((FrameLayout) rootView, rlFocusArea, ivFocusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
