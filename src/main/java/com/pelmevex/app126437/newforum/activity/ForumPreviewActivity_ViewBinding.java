/*
 * Connects a ForumPreviewActivity to its inflated views. The constructor looks up each required
 * view by id under a root view and stores it in the activity's field. It also hooks the cancel and
 * complete views to the activity's onViewClicked through debounced click listeners. Those two
 * clickable views are kept here so unbind can detach their listeners. unbind then nulls every
 * field it filled and clears the target, so calling it a second time throws.
 */
package com.pelmevex.app126437.newforum.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class ForumPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind uses it to
     * detect a repeated call.
     */
    private ForumPreviewActivity target;
    private View tvCancelView;
    private View tvCompleteView;

    /**
     * Binds against the window's decor view, so ids are searched across the whole activity layout.
     */
    @UiThread
    public ForumPreviewActivity_ViewBinding(ForumPreviewActivity forumPreviewActivity) {
        this(forumPreviewActivity, forumPreviewActivity.getWindow().getDecorView());
    }

    @UiThread
    public ForumPreviewActivity_ViewBinding(final ForumPreviewActivity forumPreviewActivity, View view) {
        this.target = forumPreviewActivity;
        // findRequiredView throws when the id is missing from the tree; the description string
        // only names the field and method in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        forumPreviewActivity.tvCancel = Utils.castView(findRequiredView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.tvCancelView = findRequiredView;
        // Debounced, so rapid repeated taps do not all reach onViewClicked; both clickable views
        // route to the same method, which tells them apart by the view passed in.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                forumPreviewActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        forumPreviewActivity.tvComplete = Utils.castView(findRequiredView2, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        this.tvCompleteView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                forumPreviewActivity.onViewClicked(view2);
            }
        });
        // These views take no clicks, so they are only resolved and cast to their declared types.
        forumPreviewActivity.rlTitleBar = Utils.findRequiredViewAsType(view, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        forumPreviewActivity.progressbar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        forumPreviewActivity.web_layout = Utils.findRequiredViewAsType(view, R.id.web_layout, "field 'web_layout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumPreviewActivity forumPreviewActivity = this.target;
        if (forumPreviewActivity != null) {
            this.target = null;
            forumPreviewActivity.tvCancel = null;
            forumPreviewActivity.tvComplete = null;
            forumPreviewActivity.rlTitleBar = null;
            forumPreviewActivity.progressbar = null;
            forumPreviewActivity.web_layout = null;
            // Listeners are removed through the kept references, since the activity fields were
            // already nulled above.
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
            this.tvCompleteView.setOnClickListener(null);
            this.tvCompleteView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
