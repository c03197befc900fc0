/*
 * Turns an inflated layout_startlive_processing tree into typed fields. inflate builds the tree
 * and hands it to bind, which looks up each required child by id and binds the nested top bar
 * through LayoutTopStartliveProcessingBinding.bind. The holder is built only once every lookup has
 * succeeded. The first id not found stops the lookups and ends in a NullPointerException naming
 * that id. Callers keep the returned object and reach views through its final fields, while
 * getRoot gives the top of the tree.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * Binds layout_startlive_processing: a running live: the top bar, the counters, the notice, the chat list and the bottom buttons.
 */
public final class LayoutStartliveProcessingBinding implements ViewBinding {
  /**
   * This is the same object as rlRootStartliveProcessing, since both come from casting the view
   * given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRootStartliveProcessing;

  /**
   * Holds the views of the included top bar, which its own bind fills in, so those views are
   * reached through this field.
   */
  @NonNull
  public final LayoutTopStartliveProcessingBinding layoutTop;

  @NonNull
  public final TextView tvOnlineTopStartliveProcessing;

  @NonNull
  public final TextView tvLikeTopStartliveProcessing;

  @NonNull
  public final TextView tvLookTopStartliveProcessing;

  @NonNull
  public final TextView tvBulletinStartliveProcessing;

  @NonNull
  public final TextView tvScreenLiveStartliveProcessing;

  @NonNull
  public final RecyclerView rvBarrageBottomStartliveProcessing;

  @NonNull
  public final TextView tvGoodsNumBottomStartliveProcessing;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View viewSettingTipStartliveProcessing;

  private LayoutStartliveProcessingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRootStartliveProcessing, @NonNull LayoutTopStartliveProcessingBinding layoutTop, @NonNull TextView tvOnlineTopStartliveProcessing, @NonNull TextView tvLikeTopStartliveProcessing, @NonNull TextView tvLookTopStartliveProcessing, @NonNull TextView tvBulletinStartliveProcessing, @NonNull TextView tvScreenLiveStartliveProcessing, @NonNull RecyclerView rvBarrageBottomStartliveProcessing, @NonNull TextView tvGoodsNumBottomStartliveProcessing, @NonNull View viewSettingTipStartliveProcessing) {
    this.rootView = rootView;
    this.rlRootStartliveProcessing = rlRootStartliveProcessing;
    this.layoutTop = layoutTop;
    this.tvOnlineTopStartliveProcessing = tvOnlineTopStartliveProcessing;
    this.tvLikeTopStartliveProcessing = tvLikeTopStartliveProcessing;
    this.tvLookTopStartliveProcessing = tvLookTopStartliveProcessing;
    this.tvBulletinStartliveProcessing = tvBulletinStartliveProcessing;
    this.tvScreenLiveStartliveProcessing = tvScreenLiveStartliveProcessing;
    this.rvBarrageBottomStartliveProcessing = rvBarrageBottomStartliveProcessing;
    this.tvGoodsNumBottomStartliveProcessing = tvGoodsNumBottomStartliveProcessing;
    this.viewSettingTipStartliveProcessing = viewSettingTipStartliveProcessing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against a container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for the root from
    // parent without adding it. Attaching is then done by hand, so the same bind path runs either
    // way. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveProcessingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the block, it holds the id of the
    // view that was not found.
    int id;
    missingId: {
      // Casts before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view error.
      RelativeLayout rlRootStartliveProcessing = (RelativeLayout) rootView;
      id = R.id.layout_top;
      // findChildViewById searches only inside the children of rootView, never rootView itself,
      // and returns null when no view carries the id.
      View layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }
      // The nested bind checks its own five ids and throws for them itself, so a missing child of
      // the top bar is reported with that child's id, not with layout_top.
      LayoutTopStartliveProcessingBinding layoutTop = LayoutTopStartliveProcessingBinding.bind(layoutTopView);
      id = R.id.tv_online_top_startlive_processing;
      // The generic lookup result is cast to the variable's type here, so a view of another class
      // under this id throws ClassCastException.
      TextView tvOnlineTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTopStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_like_top_startlive_processing;
      TextView tvLikeTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTopStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_look_top_startlive_processing;
      TextView tvLookTopStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvLookTopStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_bulletin_startlive_processing;
      TextView tvBulletinStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_screen_live_startlive_processing;
      TextView tvScreenLiveStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLiveStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.rv_barrage_bottom_startlive_processing;
      RecyclerView rvBarrageBottomStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (rvBarrageBottomStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.tv_goods_num_bottom_startlive_processing;
      TextView tvGoodsNumBottomStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumBottomStartliveProcessing == null) {
        break missingId;
      }
      id = R.id.view_setting_tip_startlive_processing;
      View viewSettingTipStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingTipStartliveProcessing == null) {
        break missingId;
      }
      // Reached only after all nine lookups returned non-null views, so every @NonNull field is
      // filled.
      return new LayoutStartliveProcessingBinding((RelativeLayout) rootView, rlRootStartliveProcessing, layoutTop, tvOnlineTopStartliveProcessing, tvLikeTopStartliveProcessing, tvLookTopStartliveProcessing, tvBulletinStartliveProcessing, tvScreenLiveStartliveProcessing, rvBarrageBottomStartliveProcessing, tvGoodsNumBottomStartliveProcessing, viewSettingTipStartliveProcessing);
    }
    // Turns the id into its full resource name. For example, if tv_like_top_startlive_processing
    // is absent, the lookups stop at it, the views after it are never checked, and the message
    // ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
