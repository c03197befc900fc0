/*
 * Binds the fragment's surfaceView field to the view with id surfaceview, looked up in the given
 * root view; unbind clears that field. A second unbind throws IllegalStateException, because the
 * first call nulls the target reference.
 */
package com.pelmevex.app126437.activity.guide;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class GuideSurfaceViewFragment_ViewBinding implements Unbinder {
  private GuideSurfaceViewFragment target;

  @UiThread
  public GuideSurfaceViewFragment_ViewBinding(GuideSurfaceViewFragment target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideSurfaceViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
  }
}
