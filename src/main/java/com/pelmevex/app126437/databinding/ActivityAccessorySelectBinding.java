/*
 * Inflates activity_accessory_select and gathers its seven named child views into final fields, so
 * callers can reach them without lookups. Both inflate overloads build the view tree and hand it
 * to bind, which finds each view by id and passes it to the private constructor. getRoot returns
 * the top LinearLayout.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;

/** The views of activity_accessory_select: back, the file, its name, its reward and upload. */
public final class ActivityAccessorySelectBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts the given root to LinearLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelectFile;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvUpload;

  /**
   * Only bind calls this constructor, and it passes the views in the order of this parameter list.
   */
  private ActivityAccessorySelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSelectFile, @NonNull TextView tvFileName, @NonNull EditText etName,
      @NonNull LinearLayout llReward, @NonNull TextView tvReward, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llSelectFile = llSelectFile;
    this.tvFileName = tvFileName;
    this.etName = etName;
    this.llReward = llReward;
    this.tvReward = tvReward;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. The add happens below only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_accessory_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessorySelectBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants. Each result goes straight into the
    // constructor in field order.
    return new ActivityAccessorySelectBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_back),
        rootView.findViewById(R.id.ll_select_file), rootView.findViewById(R.id.tv_file_name),
        rootView.findViewById(R.id.et_name), rootView.findViewById(R.id.ll_reward),
        rootView.findViewById(R.id.tv_reward), rootView.findViewById(R.id.tv_upload));
  }
}
