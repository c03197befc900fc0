/*
 * Binds the PublishListDialog fields to views found by id in a given root view. The constructor
 * looks up eight views and writes each into the matching field on the target.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, and it names
 * the field in its message. unbind nulls every field and then drops the target, so a second unbind
 * throws. This class offers only the constructor that takes an explicit source view.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class PublishListDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  public PublishListDialog target;

  @UiThread
  public PublishListDialog_ViewBinding(PublishListDialog target, View source) {
    this.target = target;

    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", FrameLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.relBg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'relBg'", RelativeLayout.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishListDialog target = this.target;
    // Guards against a second unbind, which would otherwise clear an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so no later unbind can reach it.
    this.target = null;

    target.rlClose = null;
    target.rlTop = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvDate = null;
    target.iv_close = null;
    target.relBg = null;
    target.mRcList = null;
  }
}
