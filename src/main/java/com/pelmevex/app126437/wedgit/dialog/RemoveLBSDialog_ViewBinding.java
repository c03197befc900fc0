/*
 * Binds RemoveLBSDialog's single confirm button by id, and unbind clears it again. The
 * one-argument constructor searches the window's decor view. RemoveLBSDialog itself binds against
 * its inflated layout. unbind nulls the field and drops the target, so a second call throws.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class RemoveLBSDialog_ViewBinding implements Unbinder {
  public RemoveLBSDialog target;

  @UiThread
  public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target, View source) {
    this.target = target;

    // Fails if the layout has no btn_sure or it is not a Button, and the field name appears in the
    // error.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveLBSDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
  }
}
