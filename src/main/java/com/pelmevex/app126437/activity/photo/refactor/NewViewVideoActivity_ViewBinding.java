/*
 * Binds ten views of the video preview activity by id and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view, and the two-argument form
 * searches any source view it is given. Each lookup uses the required-view helper with the field
 * name as its description, so an absent id or a view of another class fails at bind time rather
 * than later when the activity uses the field. Unbinding nulls every field that was set here, so
 * the activity must not touch these views afterwards.
 */
package com.pelmevex.app126437.activity.photo.refactor;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.FixedViewPager;

public class NewViewVideoActivity_ViewBinding implements Unbinder {
  public NewViewVideoActivity target;

  @UiThread
  public NewViewVideoActivity_ViewBinding(NewViewVideoActivity target) {
    // Binding from the decor view lets the lookups reach the toolbar, pager and bottom-bar views
    // anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewViewVideoActivity_ViewBinding(NewViewVideoActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
    target.tvReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_reason_detail, "field 'tvReasonDetail'", TextView.class);
    target.tvEditRight = Utils.findRequiredViewAsType(source, R.id.tv_edit_right, "field 'tvEditRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewViewVideoActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw, so a binding is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvPosition = null;
    target.btnCommit = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tvEdit = null;
    target.rlBottom = null;
    target.tvReasonTitle = null;
    target.tvReasonDetail = null;
    target.tvEditRight = null;
  }
}
