/*
 * Binds a NewForumPublish2Activity to its layout: the constructor resolves each required view by
 * id under a root view, casts it to its declared type and writes it into the activity's field.
 * Four views (cancel, draft, publish and the centre title) get debounced click listeners that all
 * forward to onViewClicked. The centre title is bound only for its click and has no activity
 * field. The four clickable views are kept here so unbind can remove their listeners after nulling
 * the activity's fields and the target; a second unbind throws IllegalStateException.
 */
package com.pelmevex.app126437.newforum.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.widget.PostDetailBottomTextNav2;
import com.pelmevex.app126437.newforum.widget.RichEditor;
import com.pelmevex.app126437.wedgit.DeclarationBarView;

public class NewForumPublish2Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared on the first unbind; a null value means the bindings are
     * already gone.
     */
    private NewForumPublish2Activity target;
    /**
     * This and the three fields below are kept only to detach click listeners in unbind.
     */
    private View tvCancelView;
    private View tvDraftView;
    private View tvForumPublishView;
    private View llCenterTitleView;

    @UiThread
    public NewForumPublish2Activity_ViewBinding(NewForumPublish2Activity newForumPublish2Activity) {
        // The decor view is the root, so lookups cover the whole window content.
        this(newForumPublish2Activity, newForumPublish2Activity.getWindow().getDecorView());
    }

    @UiThread
    public NewForumPublish2Activity_ViewBinding(final NewForumPublish2Activity newForumPublish2Activity, View view) {
        this.target = newForumPublish2Activity;
        // Views are resolved in the order written; the first missing id stops binding with an
        // exception, leaving later fields unset.
        newForumPublish2Activity.bottomNav = Utils.findRequiredViewAsType(view, R.id.bottom_nav, "field 'bottomNav'", PostDetailBottomTextNav2.class);
        // Bound as a plain View with no cast, so any view type at this id is accepted; the same
        // holds for line further down.
        newForumPublish2Activity.v_zhe_zhao = Utils.findRequiredView(view, R.id.v_zhe_zhao, "field 'v_zhe_zhao'");
        newForumPublish2Activity.rl_bg = Utils.findRequiredViewAsType(view, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        newForumPublish2Activity.tvCancel = Utils.castView(findRequiredView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = findRequiredView;
        // All four click listeners forward the clicked view to onViewClicked, which tells them
        // apart by the view it receives.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newForumPublish2Activity.onViewClicked(view2);
            }
        });
        newForumPublish2Activity.publishForumTitle = Utils.findRequiredViewAsType(view, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
        newForumPublish2Activity.tvTextNumber = Utils.findRequiredViewAsType(view, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
        newForumPublish2Activity.tv_draft_state = Utils.findRequiredViewAsType(view, R.id.tv_draft_state, "field 'tv_draft_state'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_draft, "field 'tvDraft' and method 'onViewClicked'");
        newForumPublish2Activity.tvDraft = Utils.castView(findRequiredView2, R.id.tv_draft, "field 'tvDraft'", TextView.class);
        tvDraftView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newForumPublish2Activity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_forum_publish, "field 'tvForumPublish' and method 'onViewClicked'");
        newForumPublish2Activity.tvForumPublish = Utils.castView(findRequiredView3, R.id.tv_forum_publish, "field 'tvForumPublish'", TextView.class);
        tvForumPublishView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newForumPublish2Activity.onViewClicked(view2);
            }
        });
        newForumPublish2Activity.rlTitleBar = Utils.findRequiredViewAsType(view, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        newForumPublish2Activity.tvWarnMessage = Utils.findRequiredViewAsType(view, R.id.tv_warn_message, "field 'tvWarnMessage'", TextView.class);
        newForumPublish2Activity.llTop = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        newForumPublish2Activity.zhifuTipMessage = Utils.findRequiredViewAsType(view, R.id.zhifu_tip_message, "field 'zhifuTipMessage'", TextView.class);
        newForumPublish2Activity.topTip = Utils.findRequiredViewAsType(view, R.id.top_tip, "field 'topTip'", RelativeLayout.class);
        // The field name differs from the id: recyclerView is bound to rv_biao_qian.
        newForumPublish2Activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_biao_qian, "field 'recyclerView'", RecyclerView.class);
        newForumPublish2Activity.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
        newForumPublish2Activity.etTitle = Utils.findRequiredViewAsType(view, R.id.et_title, "field 'etTitle'", EditText.class);
        // mEditor is bound to rich_webView and cast to RichEditor; castView throws if the layout
        // holds another type there.
        newForumPublish2Activity.mEditor = Utils.findRequiredViewAsType(view, R.id.rich_webView, "field 'mEditor'", RichEditor.class);
        newForumPublish2Activity.web_top_view = Utils.findRequiredViewAsType(view, R.id.web_top_view, "field 'web_top_view'", LinearLayout.class);
        newForumPublish2Activity.iv_arrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        // rl_tou_piao is cast to ImageView, so the layout element at that id must be an ImageView.
        newForumPublish2Activity.rl_tou_piao = Utils.findRequiredViewAsType(view, R.id.rl_tou_piao, "field 'rl_tou_piao'", ImageView.class);
        newForumPublish2Activity.rl_advance_setting = Utils.findRequiredViewAsType(view, R.id.rl_advance_setting, "field 'rl_advance_setting'", RelativeLayout.class);
        newForumPublish2Activity.declarationBarView = Utils.findRequiredViewAsType(view, R.id.declarationBarView, "field 'declarationBarView'", DeclarationBarView.class);
        // Only the click is bound here, so the description names the method alone, and the view is
        // held only in llCenterTitleView.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_center_title, "method 'onViewClicked'");
        llCenterTitleView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newForumPublish2Activity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewForumPublish2Activity newForumPublish2Activity = this.target;
        if (newForumPublish2Activity != null) {
            this.target = null;
            // Every field assigned in the constructor is nulled, so the activity no longer holds
            // the views.
            newForumPublish2Activity.bottomNav = null;
            newForumPublish2Activity.v_zhe_zhao = null;
            newForumPublish2Activity.rl_bg = null;
            newForumPublish2Activity.tvCancel = null;
            newForumPublish2Activity.publishForumTitle = null;
            newForumPublish2Activity.tvTextNumber = null;
            newForumPublish2Activity.tv_draft_state = null;
            newForumPublish2Activity.tvDraft = null;
            newForumPublish2Activity.tvForumPublish = null;
            newForumPublish2Activity.rlTitleBar = null;
            newForumPublish2Activity.tvWarnMessage = null;
            newForumPublish2Activity.llTop = null;
            newForumPublish2Activity.zhifuTipMessage = null;
            newForumPublish2Activity.topTip = null;
            newForumPublish2Activity.recyclerView = null;
            newForumPublish2Activity.line = null;
            newForumPublish2Activity.etTitle = null;
            newForumPublish2Activity.mEditor = null;
            newForumPublish2Activity.web_top_view = null;
            newForumPublish2Activity.iv_arrow = null;
            newForumPublish2Activity.rl_tou_piao = null;
            newForumPublish2Activity.rl_advance_setting = null;
            newForumPublish2Activity.declarationBarView = null;
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
            this.tvDraftView.setOnClickListener(null);
            this.tvDraftView = null;
            this.tvForumPublishView.setOnClickListener(null);
            this.tvForumPublishView = null;
            // llCenterTitleView has no activity field, so detaching its listener is its only
            // cleanup.
            this.llCenterTitleView.setOnClickListener(null);
            this.llCenterTitleView = null;
            return;
        }
        // Reached on a second unbind, after target was set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
