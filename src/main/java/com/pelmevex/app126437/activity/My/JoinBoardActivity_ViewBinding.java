/*
 * Binds JoinBoardActivity's back image and list views by id into its fields when constructed, and
 * sets those fields back to null in unbind. The one-argument constructor looks the views up from
 * the window's decor view, so the content view must already be set. A required view that is
 * missing or of the wrong type makes the lookup throw, naming the field.
 */
package com.pelmevex.app126437.activity.My;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class JoinBoardActivity_ViewBinding implements Unbinder {
  public JoinBoardActivity target;

  @UiThread
  public JoinBoardActivity_ViewBinding(JoinBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinBoardActivity_ViewBinding(JoinBoardActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back_joinboard, "field 'backIv'",
        ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_joinboard, "field 'rv'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinBoardActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rv = null;
  }
}
