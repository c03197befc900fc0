/*
 * Binds dialog_live_bottom_goods, a sheet with a ConstraintLayout root. inflate produces the tree,
 * and bind resolves seven child ids in order, stopping at the first null with a
 * NullPointerException that names it. contentLayout is not looked up at all: it is the root
 * itself, so getRoot() and contentLayout return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * The view binding of dialog_live_bottom_goods: the bottom sheet's title, its action row, the user row and the list, inside a ConstraintLayout whose maxHeight caps the sheet.
 */
public final class DialogLiveBottomGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, so changes made through either reference, such as padding or layout
   * params, apply to one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout topActionLayout;

  /**
   * The custom button type is enforced only by the implicit cast when the lookup result is
   * assigned.
   */
  @NonNull
  public final VariableStateButton btnBootomGoods;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ImageView ivBootomGoods;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogLiveBottomGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView tvTitle, @NonNull LinearLayout topActionLayout, @NonNull VariableStateButton btnBootomGoods, @NonNull LinearLayout userInfoLayout, @NonNull ImageView ivBootomGoods, @NonNull TextView tvName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvTitle = tvTitle;
    this.topActionLayout = topActionLayout;
    this.btnBootomGoods = btnBootomGoods;
    this.userInfoLayout = userInfoLayout;
    this.ivBootomGoods = ivBootomGoods;
    this.tvName = tvName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the sheet's own root; if attachToParent is true, the parent must
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_live_bottom_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the current lookup, so a break reports the exact view that was
      // missing; tv_title is checked first.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.topActionLayout;
      LinearLayout topActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (topActionLayout == null) {
        break missingId;
      }

      id = R.id.btn_bootom_goods;
      VariableStateButton btnBootomGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnBootomGoods == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // ivBootomGoods and tvName make up the user row; they are looked up after userInfoLayout but
      // are searched from the root, not from that row.
      id = R.id.iv_bootom_goods;
      ImageView ivBootomGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivBootomGoods == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The last lookup; although the id recyclerView is generic, it is only searched for below
      // this root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById never matches the view it is called on, so the root is cast and reused
      // instead of being searched for.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      return new DialogLiveBottomGoodsBinding((ConstraintLayout) rootView, contentLayout, tvTitle, topActionLayout, btnBootomGoods, userInfoLayout, ivBootomGoods, tvName, recyclerView);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
