/*
 * Gives typed references to the dialog_white_confirm layout's LinearLayout root and its eight
 * children. inflate creates the tree, optionally adds it to a parent, and hands it to bind. bind
 * fills every field with an unchecked findViewById call, so no missing-view error is raised here.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * The views of dialog_white_confirm: the title, the web page's name and what it asks for, the
 * signed-in user's avatar, name and id, and the cancel and OK buttons.
 */
public final class DialogWhiteConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvH5Name;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final VariableStateButton btnCancel;

  @NonNull
  public final VariableStateButton btnOk;

  private DialogWhiteConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvH5Name, @NonNull TextView tvDescription, @NonNull ImageView imvAvatar,
      @NonNull TextView tvNickname, @NonNull TextView tvUserId, @NonNull VariableStateButton btnCancel,
      @NonNull VariableStateButton btnOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvH5Name = tvH5Name;
    this.tvDescription = tvDescription;
    this.imvAvatar = imvAvatar;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent skips attaching; the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts; attaching
    // happens afterwards by addView.
    View root = inflater.inflate(R.layout.dialog_white_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhiteConfirmBinding bind(@NonNull View rootView) {
    // Each findViewById result goes straight into the constructor: an id absent from the tree
    // becomes a null field, and a view of another type throws ClassCastException at the implied
    // cast. The argument order is what pairs each id with its field, for example tv_h5_name fills
    // tvH5Name. Swapping two ids of the same type would compile but bind the wrong views.
    return new DialogWhiteConfirmBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_title),
        rootView.findViewById(R.id.tv_h5_name), rootView.findViewById(R.id.tv_description),
        rootView.findViewById(R.id.imv_avatar), rootView.findViewById(R.id.tv_nickname),
        rootView.findViewById(R.id.tv_user_id), rootView.findViewById(R.id.btn_cancel),
        rootView.findViewById(R.id.btn_ok));
  }
}
