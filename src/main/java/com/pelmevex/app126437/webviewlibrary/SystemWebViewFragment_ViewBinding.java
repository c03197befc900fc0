/*
 * Looks up ten child views of a SystemWebViewFragment's layout by resource id, stores them in the
 * fragment's fields, and clears those fields on unbind. The constructor needs the inflated layout
 * as source. The target reference is the state the constructor and unbind share, and unbind may
 * run only once per binding.
 */
package com.pelmevex.app126437.webviewlibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.custom.BottomReplayComponent;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;

public class SystemWebViewFragment_ViewBinding implements Unbinder {
  public SystemWebViewFragment target;

  @UiThread
  public SystemWebViewFragment_ViewBinding(SystemWebViewFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from source
    // or the view is not of the given class, so a layout change fails here at bind time.
    target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", FrameLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.rel_novideo = Utils.findRequiredViewAsType(source, R.id.rel_novideo, "field 'rel_novideo'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
    // The id here is bottom_replay_component while the field is bottomReplayComponent; the quoted
    // string only labels the error message.
    target.bottomReplayComponent = Utils.findRequiredViewAsType(source, R.id.bottom_replay_component, "field 'bottomReplayComponent'", BottomReplayComponent.class);
    target.frame_full_video = Utils.findRequiredViewAsType(source, R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
    target.frameFullVideoContent = Utils.findRequiredViewAsType(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
    target.imvVideoBack = Utils.findRequiredViewAsType(source, R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of running again.
    SystemWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views, so a destroyed view
    // hierarchy is not held through these fields.
    target.web_layout = null;
    target.progressbar = null;
    target.rel_root = null;
    target.rel_novideo = null;
    target.swipeRefreshLayout = null;
    target.mainTabBar = null;
    target.bottomReplayComponent = null;
    target.frame_full_video = null;
    target.frameFullVideoContent = null;
    target.imvVideoBack = null;
  }
}
