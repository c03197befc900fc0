/*
 * Binds UmengDialog's title, content and two buttons by id, and unbind clears them. The
 * one-argument constructor uses the window's decor view as the search root, so the content view
 * must be set before it runs. Each lookup fails when a view is missing or has the wrong type, and
 * the message names the field. unbind nulls the four fields and releases the target, so a repeated
 * unbind throws.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class UmengDialog_ViewBinding implements Unbinder {
  public UmengDialog target;

  @UiThread
  public UmengDialog_ViewBinding(UmengDialog target) {
    // Requires the window's content to hold all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UmengDialog_ViewBinding(UmengDialog target, View source) {
    this.target = target;

    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.dialog_content = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialog_content'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UmengDialog target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;
    target.dialog_content = null;
    target.btnCancel = null;
    target.btnSure = null;
  }
}
