/*
 * Gives typed access to the views of the item_search_contacts_detail layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up five children by id and
 * stops at the first one that is absent. Otherwise it wraps them with the root in an instance
 * whose fields never change after construction.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app126437.R;

public final class ItemSearchContactsDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsCheck;

  @NonNull
  public final ImageView sdvFace;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vPhoneDivider;

  @NonNull
  public final View vPhoneDivider2;

  public ItemSearchContactsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIsCheck, @NonNull ImageView sdvFace, @NonNull TextView tvName,
      @NonNull View vPhoneDivider, @NonNull View vPhoneDivider2) {
    this.rootView = rootView;
    this.ivIsCheck = ivIsCheck;
    this.sdvFace = sdvFace;
    this.tvName = tvName;
    this.vPhoneDivider = vPhoneDivider;
    this.vPhoneDivider2 = vPhoneDivider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContactsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContactsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater still derives layout params
    // from parent but returns the inflated root rather than parent. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_search_contacts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContactsDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the first missing view's id
    // for the error message.
    missingId: {
      id = R.id.iv_ischeck;
      ImageView ivIsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCheck == null) {
        break missingId;
      }

      id = R.id.sdv_face;
      ImageView sdvFace = ViewBindings.findChildViewById(rootView, id);
      if (sdvFace == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_phone_divider;
      View vPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneDivider == null) {
        break missingId;
      }

      id = R.id.v_phone_divider2;
      View vPhoneDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneDivider2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ItemSearchContactsDetailBinding((RelativeLayout) rootView, ivIsCheck, sdvFace,
          tvName, vPhoneDivider, vPhoneDivider2);
    }
    // If tv_name were the first view absent, the message would end with its full resource name in
    // package:id/tv_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
