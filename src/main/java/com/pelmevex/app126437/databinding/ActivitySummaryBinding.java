/*
 * Gives typed access to the activity_summary layout's LinearLayout root and four children. inflate
 * builds the tree and hands it to bind. bind fills the fields with plain findViewById calls, which
 * raise no error for an absent view.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;

/** The views of activity_summary: back, confirm, the summary field and clear. */
public final class ActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText summaryInput;

  @NonNull
  public final TextView clear;

  private ActivitySummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView confirm,
      @NonNull EditText summaryInput, @NonNull TextView clear) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.summaryInput = summaryInput;
    this.clear = clear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryBinding bind(@NonNull View rootView) {
    // A findViewById result for an id not in the tree is null and is stored as it is, so a field
    // can hold null and nothing here throws for it. Types are only checked by the implied casts on
    // the generic calls, which throw ClassCastException on a mismatch. findViewById also tests the
    // root itself, not only its descendants.
    return new ActivitySummaryBinding((LinearLayout) rootView, rootView.findViewById(R.id.back),
        rootView.findViewById(R.id.confirm), rootView.findViewById(R.id.summary_input), rootView.findViewById(R.id.clear));
  }
}
