/*
 * Butter Knife binding for Forum_AllActivity. It assigns two RecyclerViews and the publish button
 * to activity fields and routes clicks on the publish button and btn_finish to the activity's
 * onClick. The two clickable views are kept here so that unbind can detach their listeners after
 * clearing the fields.
 */
package com.pelmevex.app126437.activity.Forum;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class Forum_AllActivity_ViewBinding implements Unbinder {
  private Forum_AllActivity target;

  private View ivPublishView;

  private View btnFinishView;

  public Forum_AllActivity_ViewBinding(final Forum_AllActivity target, View source) {
    this.target = target;

    View view;
    target.parent_forum_recyclerview = Utils.findRequiredViewAsType(source, R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'", RecyclerView.class);
    target.child_forum_recyclerview = Utils.findRequiredViewAsType(source, R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'", RecyclerView.class);
    // Looked up once as a plain View so the same instance serves as the typed field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClick'");
    target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
    ivPublishView = view;
    // The debouncing listener collapses rapid repeat taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_finish has no field on the activity, so this binding holds the only reference used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Forum_AllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_forum_recyclerview = null;
    target.child_forum_recyclerview = null;
    target.iv_publish = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
