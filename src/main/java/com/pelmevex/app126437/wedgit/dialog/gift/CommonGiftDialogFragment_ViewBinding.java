/*
 * Binds the three views of CommonGiftDialogFragment from its layout by id into the fragment's
 * public fields, and clears them again on unbind. A second unbind throws because the target
 * reference is nulled on the first.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.CircleIndicator;

public class CommonGiftDialogFragment_ViewBinding implements Unbinder {
  public CommonGiftDialogFragment target;

  @UiThread
  public CommonGiftDialogFragment_ViewBinding(CommonGiftDialogFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so a layout change fails here at bind time.
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.vp_common = Utils.findRequiredViewAsType(source, R.id.vp_common, "field 'vp_common'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGiftDialogFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call fails fast instead of
    // silently clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVip = null;
    target.vp_common = null;
    target.circleIndicator = null;
  }
}
