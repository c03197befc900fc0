/*
 * Binds thirty views of a SystemWebviewActivity's layout to its fields by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view, so
 * the layout must already be set when it runs; the two-argument form takes any root. The fields
 * come in parallel miniProgram and classify sets of back, title, refresh, delete, share and close
 * views. Beside these sit the progress bar, the full-screen video frames and a
 * DelegateBottomReplayComponent.
 */
package com.pelmevex.app126437.webviewlibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.binding.webview.DelegateBottomReplayComponent;

public class SystemWebviewActivity_ViewBinding implements Unbinder {
  public SystemWebviewActivity target;

  @UiThread
  public SystemWebviewActivity_ViewBinding(SystemWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemWebviewActivity_ViewBinding(SystemWebviewActivity target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class, so removing or retyping a view in the layout fails at bind time.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // Several fields differ from their ids, as layout_topbar goes into ll_topbar here; the quoted
    // string only labels the error.
    target.ll_topbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'll_topbar'", LinearLayout.class);
    target.ll_share_and_close = Utils.findRequiredViewAsType(source, R.id.ll_share_and_close, "field 'll_share_and_close'", LinearLayout.class);
    // findRequiredView returns a plain View, so view_line needs no cast and may be any view type.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // The miniProgram and classify views are all required, so the layout must contain both sets at
    // once.
    target.backIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.backiv_miniProgram, "field 'backIv_miniProgram'", ImageView.class);
    target.backIv_classify = Utils.findRequiredViewAsType(source, R.id.backiv_classify, "field 'backIv_classify'", ImageView.class);
    target.title_miniProgram = Utils.findRequiredViewAsType(source, R.id.titletv_miniProgram, "field 'title_miniProgram'", TextView.class);
    target.title_classify = Utils.findRequiredViewAsType(source, R.id.titletv_classify, "field 'title_classify'", TextView.class);
    target.refleshIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.refleshiv_miniProgram, "field 'refleshIv_miniProgram'", ImageView.class);
    target.deleteIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.deleteiv_miniProgram, "field 'deleteIv_miniProgram'", ImageView.class);
    target.shareIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.shareiv_miniProgram, "field 'shareIv_miniProgram'", ImageView.class);
    target.closeIv_miniProgram = Utils.findRequiredViewAsType(source, R.id.closeiv_miniProgram, "field 'closeIv_miniProgram'", ImageView.class);
    target.refleshIv_classify = Utils.findRequiredViewAsType(source, R.id.refleshiv_classify, "field 'refleshIv_classify'", ImageView.class);
    target.deleteIv_classify = Utils.findRequiredViewAsType(source, R.id.deleteiv_classify, "field 'deleteIv_classify'", ImageView.class);
    target.shareIv_classify = Utils.findRequiredViewAsType(source, R.id.shareiv_classify, "field 'shareIv_classify'", ImageView.class);
    target.closeIv_classify = Utils.findRequiredViewAsType(source, R.id.closeiv_classify, "field 'closeIv_classify'", ImageView.class);
    // progressbar, rel_root, rel_novideo, frame_full_video, frameFullVideoContent and imvVideoBack
    // use the same ids as in SystemWebViewFragment_ViewBinding.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.rel_novideo = Utils.findRequiredViewAsType(source, R.id.rel_novideo, "field 'rel_novideo'", RelativeLayout.class);
    target.frame_full_video = Utils.findRequiredViewAsType(source, R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
    target.toolbarMiniProgram = Utils.findRequiredViewAsType(source, R.id.toolbar_miniProgram, "field 'toolbarMiniProgram'", Toolbar.class);
    // The class here is DelegateBottomReplayComponent, not the BottomReplayComponent that the
    // fragment binds under the same id.
    target.bottom_replay_component = Utils.findRequiredViewAsType(source, R.id.bottom_replay_component, "field 'bottom_replay_component'", DelegateBottomReplayComponent.class);
    // The ids ll_share_left and rl_finish feed the back containers backRl_miniProgram and
    // backRl_classify.
    target.backRl_miniProgram = Utils.findRequiredViewAsType(source, R.id.ll_share_left, "field 'backRl_miniProgram'", RelativeLayout.class);
    target.backRl_classify = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'backRl_classify'", RelativeLayout.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    // toolbar_lassify is spelt this way in both the id and the field, and the two must stay in
    // step.
    target.toolbar_lassify = Utils.findRequiredViewAsType(source, R.id.toolbar_lassify, "field 'toolbar_lassify'", Toolbar.class);
    target.rel_top_refresh = Utils.findRequiredViewAsType(source, R.id.rel_top_refresh, "field 'rel_top_refresh'", RelativeLayout.class);
    // icon_share is cast to RelativeLayout, so the view with that id must be a RelativeLayout.
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
    target.frameFullVideoContent = Utils.findRequiredViewAsType(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
    target.imvVideoBack = Utils.findRequiredViewAsType(source, R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field first makes a repeated unbind throw
    // rather than clear an already-cleared activity again.
    SystemWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty bound fields are nulled here, so the activity holds no view references through
    // them after unbind; a field added to the constructor needs a matching line here.
    target.ll_main = null;
    target.ll_topbar = null;
    target.ll_share_and_close = null;
    target.view_line = null;
    target.backIv_miniProgram = null;
    target.backIv_classify = null;
    target.title_miniProgram = null;
    target.title_classify = null;
    target.refleshIv_miniProgram = null;
    target.deleteIv_miniProgram = null;
    target.shareIv_miniProgram = null;
    target.closeIv_miniProgram = null;
    target.refleshIv_classify = null;
    target.deleteIv_classify = null;
    target.shareIv_classify = null;
    target.closeIv_classify = null;
    target.progressbar = null;
    target.rel_root = null;
    target.rel_novideo = null;
    target.frame_full_video = null;
    target.toolbarMiniProgram = null;
    target.bottom_replay_component = null;
    target.backRl_miniProgram = null;
    target.backRl_classify = null;
    target.rlRefresh = null;
    target.toolbar_lassify = null;
    target.rel_top_refresh = null;
    target.icon_share = null;
    target.frameFullVideoContent = null;
    target.imvVideoBack = null;
  }
}
