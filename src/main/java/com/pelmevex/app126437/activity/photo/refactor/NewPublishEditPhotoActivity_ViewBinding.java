/*
 * Binds the four views an edit-photo activity uses. The constructor looks each one up by id in a
 * source view and stores it in the matching activity field, and unbind clears those fields and
 * drops the held target. Lookups go through the required-view helper, so a missing id or a view of
 * the wrong class fails while the activity is being bound.
 */
package com.pelmevex.app126437.activity.photo.refactor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class NewPublishEditPhotoActivity_ViewBinding implements Unbinder {
  public NewPublishEditPhotoActivity target;

  @UiThread
  public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target) {
    // With no source view given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target, View source) {
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.imvNextStep = Utils.findRequiredViewAsType(source, R.id.imv_next_step, "field 'imvNextStep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPublishEditPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.rlBack = null;
    target.imvBack = null;
    target.imvNextStep = null;
  }
}
