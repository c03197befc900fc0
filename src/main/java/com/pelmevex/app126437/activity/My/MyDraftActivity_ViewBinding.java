/*
 * Binds MyDraftActivity's five views by id. It wires the close area and the clean button to the
 * activity's onClick through DebouncingOnClickListener, which drops rapid repeat taps. The two
 * clickable views are kept in fields so unbind can detach their listeners. unbind also nulls every
 * bound field and throws if the bindings were already cleared.
 */
package com.pelmevex.app126437.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;

public class MyDraftActivity_ViewBinding implements Unbinder {
  public MyDraftActivity target;

  public View finishView;
  public View cleanView;

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDraftActivity_ViewBinding(final MyDraftActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    // The plain view is kept so unbind can remove its listener.
    finishView = view;
    // Both listeners forward the clicked view, so the activity's onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.tv_clean = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.view_page = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes, which captured target.
    finishView.setOnClickListener(null);
    finishView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
