/*
 * Binds the view_declaration_bar layout: an RLinearLayout root with an icon ImageView and a
 * TextView. The inflate overloads pass the tree to bind, which finds the two children by ID in
 * order and throws a NullPointerException naming the first one missing. The container field is not
 * looked up but is the root itself, so rootView and rlDeclarationContainer refer to the same view.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

public final class ViewDeclarationBarBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView ivDeclarationIcon;

  @NonNull
  public final RLinearLayout rlDeclarationContainer;

  @NonNull
  public final TextView tvDeclarationText;

  public ViewDeclarationBarBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivDeclarationIcon, @NonNull RLinearLayout rlDeclarationContainer,
      @NonNull TextView tvDeclarationText) {
    this.rootView = rootView;
    this.ivDeclarationIcon = ivDeclarationIcon;
    this.rlDeclarationContainer = rlDeclarationContainer;
    this.tvDeclarationText = tvDeclarationText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeclarationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeclarationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent. addView below does the attaching and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_declaration_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeclarationBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_declaration_icon;
      ImageView ivDeclarationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclarationIcon == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root. id is left at the icon's ID, but
      // the next step overwrites it before any failure can occur.
      RLinearLayout rlDeclarationContainer = (RLinearLayout) rootView;

      id = R.id.tv_declaration_text;
      TextView tvDeclarationText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationText == null) {
        break missingId;
      }

      return new ViewDeclarationBarBinding((RLinearLayout) rootView, ivDeclarationIcon,
          rlDeclarationContainer, tvDeclarationText);
    }
    // For example, if the text view is missing, id holds tv_declaration_text, and that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
