/*
 * Wraps activity_local_musics, keeping its root LinearLayout, the back ImageView and the
 * RecyclerView as fields. Either inflate overload inflates the layout and returns bind's result
 * for the new root.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;

/** The views of activity_local_musics: back and the list of songs. */
public final class ActivityLocalMusicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLocalMusicsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_local_musics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicsBinding bind(@NonNull View rootView) {
    // Both lookups use findViewById with no null check, so an absent back or recyclerView id
    // yields a null field instead of an exception; a root other than a LinearLayout throws
    // ClassCastException.
    return new ActivityLocalMusicsBinding((LinearLayout) rootView, rootView.findViewById(R.id.back),
        rootView.findViewById(R.id.recyclerView));
  }
}
