/*
 * Binds layout_startlive_before_port: a FrameLayout root and twenty views found below it by id, of
 * which five are ImageViews, nine TextViews, four RelativeLayouts, one a LinearLayout and one a
 * plain View. Field for field it mirrors LayoutStartliveBeforeLandBinding, with Port in place of
 * Land in every name and id, so a view added to one layout needs the matching edit in the other.
 * Both inflate overloads finish in bind, which runs the twenty lookups in a fixed order and builds
 * the instance only if none is null.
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
 * Binds layout_startlive_before_port: the settings of a live before it starts (portrait): title, notice, cover, location, filter, goods, start or reserve.
 */
public final class LayoutStartliveBeforePortBinding implements ViewBinding {
  /**
   * Taken directly from the argument of bind, never searched for, and handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View alone, so any widget under view_top_startlive_before_port binds, but callers get
   * only View methods.
   */
  @NonNull
  public final View viewTopStartliveBeforePort;

  @NonNull
  public final ImageView ivAddCoverStartliveBeforePort;

  @NonNull
  public final ImageView ivCoverStartliveBeforePort;

  @NonNull
  public final ImageView ivTitleStartliveBeforePort;

  /**
   * Declared as TextView, so a TextView subclass in the layout is accepted here, and its own
   * methods require a cast.
   */
  @NonNull
  public final TextView etTitleStartliveBeforePort;

  @NonNull
  public final TextView etBulletinStartliveBeforePort;

  @NonNull
  public final TextView tvBulletinNumStartliveBeforePort;

  @NonNull
  public final ImageView ivAddressStartliveBeforePort;

  @NonNull
  public final LinearLayout llLocationSuccessStartliveBeforePort;

  @NonNull
  public final TextView tvAddressStartliveBeforePort;

  @NonNull
  public final ImageView ivFilterStartliveBeforePort;

  @NonNull
  public final TextView tvFilterStartliveBeforePort;

  /**
   * Typed as TextView, so callers can set text on it directly without a cast.
   */
  @NonNull
  public final TextView tvGoodsNumStartliveBeforePort;

  @NonNull
  public final RelativeLayout rlTimeStartliveBeforePort;

  @NonNull
  public final TextView tvCountTimeStartliveBeforePort;

  @NonNull
  public final RelativeLayout rlStartStartliveBeforePort;

  @NonNull
  public final RelativeLayout rlReserveStartliveBeforePort;

  @NonNull
  public final TextView tvPrivacyStartliveBeforePort;

  @NonNull
  public final TextView tvAdminStartliveBeforePort;

  /**
   * A child found by id, not the root; rootView and this field are different views.
   */
  @NonNull
  public final RelativeLayout rlContentStartliveBeforePort;

  /**
   * Private, so bind is the only way in, and every parameter has been checked non-null before the
   * constructor is called.
   */
  private LayoutStartliveBeforePortBinding(@NonNull FrameLayout rootView, @NonNull View viewTopStartliveBeforePort, @NonNull ImageView ivAddCoverStartliveBeforePort, @NonNull ImageView ivCoverStartliveBeforePort, @NonNull ImageView ivTitleStartliveBeforePort, @NonNull TextView etTitleStartliveBeforePort, @NonNull TextView etBulletinStartliveBeforePort, @NonNull TextView tvBulletinNumStartliveBeforePort, @NonNull ImageView ivAddressStartliveBeforePort, @NonNull LinearLayout llLocationSuccessStartliveBeforePort, @NonNull TextView tvAddressStartliveBeforePort, @NonNull ImageView ivFilterStartliveBeforePort, @NonNull TextView tvFilterStartliveBeforePort, @NonNull TextView tvGoodsNumStartliveBeforePort, @NonNull RelativeLayout rlTimeStartliveBeforePort, @NonNull TextView tvCountTimeStartliveBeforePort, @NonNull RelativeLayout rlStartStartliveBeforePort, @NonNull RelativeLayout rlReserveStartliveBeforePort, @NonNull TextView tvPrivacyStartliveBeforePort, @NonNull TextView tvAdminStartliveBeforePort, @NonNull RelativeLayout rlContentStartliveBeforePort) {
    this.rootView = rootView;
    this.viewTopStartliveBeforePort = viewTopStartliveBeforePort;
    this.ivAddCoverStartliveBeforePort = ivAddCoverStartliveBeforePort;
    this.ivCoverStartliveBeforePort = ivCoverStartliveBeforePort;
    this.ivTitleStartliveBeforePort = ivTitleStartliveBeforePort;
    this.etTitleStartliveBeforePort = etTitleStartliveBeforePort;
    this.etBulletinStartliveBeforePort = etBulletinStartliveBeforePort;
    this.tvBulletinNumStartliveBeforePort = tvBulletinNumStartliveBeforePort;
    this.ivAddressStartliveBeforePort = ivAddressStartliveBeforePort;
    this.llLocationSuccessStartliveBeforePort = llLocationSuccessStartliveBeforePort;
    this.tvAddressStartliveBeforePort = tvAddressStartliveBeforePort;
    this.ivFilterStartliveBeforePort = ivFilterStartliveBeforePort;
    this.tvFilterStartliveBeforePort = tvFilterStartliveBeforePort;
    this.tvGoodsNumStartliveBeforePort = tvGoodsNumStartliveBeforePort;
    this.rlTimeStartliveBeforePort = rlTimeStartliveBeforePort;
    this.tvCountTimeStartliveBeforePort = tvCountTimeStartliveBeforePort;
    this.rlStartStartliveBeforePort = rlStartStartliveBeforePort;
    this.rlReserveStartliveBeforePort = rlReserveStartliveBeforePort;
    this.tvPrivacyStartliveBeforePort = tvPrivacyStartliveBeforePort;
    this.tvAdminStartliveBeforePort = tvAdminStartliveBeforePort;
    this.rlContentStartliveBeforePort = rlContentStartliveBeforePort;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use it as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from a parent; they come from whatever
    // the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; adding happens below, so root remains the layout's
    // FrameLayout for bind to cast.
    View root = inflater.inflate(R.layout.layout_startlive_before_port, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends in a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveBeforePortBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so its value at a break identifies the missing view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and only the first failure is reported.
      id = R.id.view_top_startlive_before_port;
      View viewTopStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.iv_add_cover_startlive_before_port;
      ImageView ivAddCoverStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoverStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.iv_cover_startlive_before_port;
      ImageView ivCoverStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.iv_title_startlive_before_port;
      ImageView ivTitleStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleStartliveBeforePort == null) {
        break missingId;
      }
      // This is the fifth lookup. If et_title_startlive_before_port is missing, the four before it
      // have passed, id holds its value, and the fifteen after it are skipped.
      id = R.id.et_title_startlive_before_port;
      TextView etTitleStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (etTitleStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.et_bulletin_startlive_before_port;
      TextView etBulletinStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (etBulletinStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.tv_bulletin_num_startlive_before_port;
      TextView tvBulletinNumStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinNumStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.iv_address_startlive_before_port;
      ImageView ivAddressStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressStartliveBeforePort == null) {
        break missingId;
      }
      // A layout variant that drops ll_location_success_startlive_before_port fails here, however
      // many later ids it has.
      id = R.id.ll_location_success_startlive_before_port;
      LinearLayout llLocationSuccessStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (llLocationSuccessStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.tv_address_startlive_before_port;
      TextView tvAddressStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.iv_filter_startlive_before_port;
      ImageView ivFilterStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.tv_filter_startlive_before_port;
      TextView tvFilterStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStartliveBeforePort == null) {
        break missingId;
      }
      // This is the thirteenth lookup. With both tv_goods_num_startlive_before_port and
      // rl_content_startlive_before_port absent, the message names tv_goods_num, because the break
      // happens here first.
      id = R.id.tv_goods_num_startlive_before_port;
      TextView tvGoodsNumStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.rl_time_startlive_before_port;
      RelativeLayout rlTimeStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.tv_count_time_startlive_before_port;
      TextView tvCountTimeStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTimeStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.rl_start_startlive_before_port;
      RelativeLayout rlStartStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (rlStartStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.rl_reserve_startlive_before_port;
      RelativeLayout rlReserveStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (rlReserveStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.tv_privacy_startlive_before_port;
      TextView tvPrivacyStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStartliveBeforePort == null) {
        break missingId;
      }
      id = R.id.tv_admin_startlive_before_port;
      TextView tvAdminStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStartliveBeforePort == null) {
        break missingId;
      }
      // This is the final lookup; once it passes, all twenty fields can be filled.
      id = R.id.rl_content_startlive_before_port;
      RelativeLayout rlContentStartliveBeforePort = ViewBindings.findChildViewById(rootView, id);
      if (rlContentStartliveBeforePort == null) {
        break missingId;
      }
      // The FrameLayout cast is delayed until every id resolves, so a root of another type throws
      // a ClassCastException rather than the missing-view message.
      return new LayoutStartliveBeforePortBinding((FrameLayout) rootView, viewTopStartliveBeforePort, ivAddCoverStartliveBeforePort, ivCoverStartliveBeforePort, ivTitleStartliveBeforePort, etTitleStartliveBeforePort, etBulletinStartliveBeforePort, tvBulletinNumStartliveBeforePort, ivAddressStartliveBeforePort, llLocationSuccessStartliveBeforePort, tvAddressStartliveBeforePort, ivFilterStartliveBeforePort, tvFilterStartliveBeforePort, tvGoodsNumStartliveBeforePort, rlTimeStartliveBeforePort, tvCountTimeStartliveBeforePort, rlStartStartliveBeforePort, rlReserveStartliveBeforePort, tvPrivacyStartliveBeforePort, tvAdminStartliveBeforePort, rlContentStartliveBeforePort);
    }
    // Only a break leads here. The message carries the full resource name of the id that failed,
    // not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
