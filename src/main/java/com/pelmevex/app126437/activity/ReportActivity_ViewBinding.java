/*
 * Butter Knife binding created for ReportActivity by ButterKnife.bind. It assigns the toolbar,
 * reason field and close view to activity fields. Clicks on rl_finish and rl_commit go through
 * debouncing listeners to the activity's onClick, which tells them apart by view id. unbind clears
 * the fields, then detaches both listeners.
 */
package com.pelmevex.app126437.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View rlFinishView;

  /**
   * rl_commit has no activity field; this reference exists only so unbind can remove its listener.
   */
  private View rlCommitView;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.edit_reportReason = Utils.findRequiredViewAsType(source, R.id.edit_report_reason, "field 'edit_reportReason'", EditText.class);
    // One lookup gives both the typed rl_finish field and the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
    rlCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit_reportReason = null;
    target.rl_finish = null;

    // Detaching the listeners removes the last references these views hold to the activity.
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    rlCommitView.setOnClickListener(null);
    rlCommitView = null;
  }
}
