/*
 * Binds layout_startlive_before_land: a FrameLayout root and twenty views found below it by id,
 * typed as ImageView (five), TextView (nine), RelativeLayout (four), LinearLayout (one) or plain
 * View (one). Its fields match LayoutStartliveBeforePortBinding in order and type, differing only
 * in the Land suffix of names and ids, so keeping the two in step means changing both. inflate
 * builds the tree and passes it to bind. bind checks all twenty ids in constructor order before
 * the private constructor runs, and throws a NullPointerException naming the first missing one.
 */
package com.pelmevex.app126437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app126437.R;

/**
 * Binds layout_startlive_before_land: the settings of a live before it starts (landscape): title, notice, cover, location, filter, goods, start or reserve.
 */
public final class LayoutStartliveBeforeLandBinding implements ViewBinding {
  /**
   * Not one of the twenty looked-up views; bind takes it from its argument and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only field typed as plain View, so the layout may use any widget under
   * view_top_startlive_before_land, and callers see only View methods.
   */
  @NonNull
  public final View viewTopStartliveBeforeLand;

  @NonNull
  public final ImageView ivAddCoverStartliveBeforeLand;

  @NonNull
  public final ImageView ivCoverStartliveBeforeLand;

  @NonNull
  public final ImageView ivTitleStartliveBeforeLand;

  /**
   * Declared as TextView, so any TextView subclass placed in the layout binds here, and methods of
   * that subclass need a cast. The same applies to every TextView field in this class.
   */
  @NonNull
  public final TextView etTitleStartliveBeforeLand;

  @NonNull
  public final TextView etBulletinStartliveBeforeLand;

  @NonNull
  public final TextView tvBulletinNumStartliveBeforeLand;

  @NonNull
  public final ImageView ivAddressStartliveBeforeLand;

  @NonNull
  public final LinearLayout llLocationSuccessStartliveBeforeLand;

  @NonNull
  public final TextView tvAddressStartliveBeforeLand;

  @NonNull
  public final ImageView ivFilterStartliveBeforeLand;

  @NonNull
  public final TextView tvFilterStartliveBeforeLand;

  @NonNull
  public final TextView tvGoodsNumStartliveBeforeLand;

  @NonNull
  public final RelativeLayout rlTimeStartliveBeforeLand;

  @NonNull
  public final TextView tvCountTimeStartliveBeforeLand;

  @NonNull
  public final RelativeLayout rlStartStartliveBeforeLand;

  @NonNull
  public final RelativeLayout rlReserveStartliveBeforeLand;

  @NonNull
  public final TextView tvPrivacyStartliveBeforeLand;

  @NonNull
  public final TextView tvAdminStartliveBeforeLand;

  /**
   * Found by id below the root, so it is a separate view from rootView, unlike the root-derived
   * fields in the Cover, Charm and Gift bindings.
   */
  @NonNull
  public final RelativeLayout rlContentStartliveBeforeLand;

  /**
   * Only bind calls this, and only once every argument has passed its null check.
   */
  private LayoutStartliveBeforeLandBinding(@NonNull FrameLayout rootView, @NonNull View viewTopStartliveBeforeLand, @NonNull ImageView ivAddCoverStartliveBeforeLand, @NonNull ImageView ivCoverStartliveBeforeLand, @NonNull ImageView ivTitleStartliveBeforeLand, @NonNull TextView etTitleStartliveBeforeLand, @NonNull TextView etBulletinStartliveBeforeLand, @NonNull TextView tvBulletinNumStartliveBeforeLand, @NonNull ImageView ivAddressStartliveBeforeLand, @NonNull LinearLayout llLocationSuccessStartliveBeforeLand, @NonNull TextView tvAddressStartliveBeforeLand, @NonNull ImageView ivFilterStartliveBeforeLand, @NonNull TextView tvFilterStartliveBeforeLand, @NonNull TextView tvGoodsNumStartliveBeforeLand, @NonNull RelativeLayout rlTimeStartliveBeforeLand, @NonNull TextView tvCountTimeStartliveBeforeLand, @NonNull RelativeLayout rlStartStartliveBeforeLand, @NonNull RelativeLayout rlReserveStartliveBeforeLand, @NonNull TextView tvPrivacyStartliveBeforeLand, @NonNull TextView tvAdminStartliveBeforeLand, @NonNull RelativeLayout rlContentStartliveBeforeLand) {
    this.rootView = rootView;
    this.viewTopStartliveBeforeLand = viewTopStartliveBeforeLand;
    this.ivAddCoverStartliveBeforeLand = ivAddCoverStartliveBeforeLand;
    this.ivCoverStartliveBeforeLand = ivCoverStartliveBeforeLand;
    this.ivTitleStartliveBeforeLand = ivTitleStartliveBeforeLand;
    this.etTitleStartliveBeforeLand = etTitleStartliveBeforeLand;
    this.etBulletinStartliveBeforeLand = etBulletinStartliveBeforeLand;
    this.tvBulletinNumStartliveBeforeLand = tvBulletinNumStartliveBeforeLand;
    this.ivAddressStartliveBeforeLand = ivAddressStartliveBeforeLand;
    this.llLocationSuccessStartliveBeforeLand = llLocationSuccessStartliveBeforeLand;
    this.tvAddressStartliveBeforeLand = tvAddressStartliveBeforeLand;
    this.ivFilterStartliveBeforeLand = ivFilterStartliveBeforeLand;
    this.tvFilterStartliveBeforeLand = tvFilterStartliveBeforeLand;
    this.tvGoodsNumStartliveBeforeLand = tvGoodsNumStartliveBeforeLand;
    this.rlTimeStartliveBeforeLand = rlTimeStartliveBeforeLand;
    this.tvCountTimeStartliveBeforeLand = tvCountTimeStartliveBeforeLand;
    this.rlStartStartliveBeforeLand = rlStartStartliveBeforeLand;
    this.rlReserveStartliveBeforeLand = rlReserveStartliveBeforeLand;
    this.tvPrivacyStartliveBeforeLand = tvPrivacyStartliveBeforeLand;
    this.tvAdminStartliveBeforeLand = tvAdminStartliveBeforeLand;
    this.rlContentStartliveBeforeLand = rlContentStartliveBeforeLand;
  }

  /**
   * Returns the FrameLayout itself, a narrower type than the View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams; the caller supplies
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, since that would return the parent and bind would try
    // to cast the parent to FrameLayout.
    View root = inflater.inflate(R.layout.layout_startlive_before_land, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveBeforeLandBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this names the view that was not
    // found.
    int id;
    missingId: {
      // This is the first of twenty lookups. Their order matches the constructor's parameters, and
      // when several ids are absent the message names the earliest.
      id = R.id.view_top_startlive_before_land;
      View viewTopStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.iv_add_cover_startlive_before_land;
      ImageView ivAddCoverStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoverStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.iv_cover_startlive_before_land;
      ImageView ivCoverStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.iv_title_startlive_before_land;
      ImageView ivTitleStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.et_title_startlive_before_land;
      TextView etTitleStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (etTitleStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.et_bulletin_startlive_before_land;
      TextView etBulletinStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (etBulletinStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.tv_bulletin_num_startlive_before_land;
      TextView tvBulletinNumStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinNumStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.iv_address_startlive_before_land;
      ImageView ivAddressStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressStartliveBeforeLand == null) {
        break missingId;
      }
      // ll_location_success is required like every other id, so a layout without it fails here
      // even if all later ids exist.
      id = R.id.ll_location_success_startlive_before_land;
      LinearLayout llLocationSuccessStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (llLocationSuccessStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.tv_address_startlive_before_land;
      TextView tvAddressStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.iv_filter_startlive_before_land;
      ImageView ivFilterStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.tv_filter_startlive_before_land;
      TextView tvFilterStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.tv_goods_num_startlive_before_land;
      TextView tvGoodsNumStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumStartliveBeforeLand == null) {
        break missingId;
      }
      // This is the fourteenth lookup. For example, if rl_time_startlive_before_land and
      // tv_privacy_startlive_before_land were both missing, the break here leaves id set to the
      // rl_time id, so the message names it and the privacy view is never checked.
      id = R.id.rl_time_startlive_before_land;
      RelativeLayout rlTimeStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.tv_count_time_startlive_before_land;
      TextView tvCountTimeStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTimeStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.rl_start_startlive_before_land;
      RelativeLayout rlStartStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (rlStartStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.rl_reserve_startlive_before_land;
      RelativeLayout rlReserveStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (rlReserveStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.tv_privacy_startlive_before_land;
      TextView tvPrivacyStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStartliveBeforeLand == null) {
        break missingId;
      }
      id = R.id.tv_admin_startlive_before_land;
      TextView tvAdminStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStartliveBeforeLand == null) {
        break missingId;
      }
      // This is the last check; past it, all twenty references are non-null.
      id = R.id.rl_content_startlive_before_land;
      RelativeLayout rlContentStartliveBeforeLand = ViewBindings.findChildViewById(rootView, id);
      if (rlContentStartliveBeforeLand == null) {
        break missingId;
      }
      // The FrameLayout cast happens only now, so a wrong root type shows up as a
      // ClassCastException after every lookup has passed.
      return new LayoutStartliveBeforeLandBinding((FrameLayout) rootView, viewTopStartliveBeforeLand, ivAddCoverStartliveBeforeLand, ivCoverStartliveBeforeLand, ivTitleStartliveBeforeLand, etTitleStartliveBeforeLand, etBulletinStartliveBeforeLand, tvBulletinNumStartliveBeforeLand, ivAddressStartliveBeforeLand, llLocationSuccessStartliveBeforeLand, tvAddressStartliveBeforeLand, ivFilterStartliveBeforeLand, tvFilterStartliveBeforeLand, tvGoodsNumStartliveBeforeLand, rlTimeStartliveBeforeLand, tvCountTimeStartliveBeforeLand, rlStartStartliveBeforeLand, rlReserveStartliveBeforeLand, tvPrivacyStartliveBeforeLand, tvAdminStartliveBeforeLand, rlContentStartliveBeforeLand);
    }
    // Reached only through a break, with id holding the value assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
