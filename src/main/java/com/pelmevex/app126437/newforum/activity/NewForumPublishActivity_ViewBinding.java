/*
 * Looks up the publish screen's views in a window or view tree and stores them in the activity's
 * fields. It then gives thirteen of the views a click listener that passes the tapped view to the
 * activity's onViewClicked. The views with listeners are kept in clickViews, in the order of their
 * ids, so unbind can take the listeners off again. unbind must come after construction and only
 * once: it nulls the activity's fields, drops the listeners and throws if called a second time.
 */
package com.pelmevex.app126437.newforum.activity;

import android.view.View;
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
import com.pelmevex.app126437.newforum.widget.ExpressionView;

/**
 * Binds the old editor's views (its @BindView fields) and sends the taps of its @OnClick views to
 * onViewClicked. unbind() undoes this, and only once.
 */
public class NewForumPublishActivity_ViewBinding implements Unbinder {
    private NewForumPublishActivity target;
    /**
     * One slot per clickable id; unbind walks every slot, so the id list in the constructor must
     * fill all thirteen.
     */
    private final View[] clickViews = new View[13];

    @UiThread
    public NewForumPublishActivity_ViewBinding(NewForumPublishActivity target) {
        // With the window's decor view as the source, the ids are looked up across the whole
        // screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewForumPublishActivity_ViewBinding(final NewForumPublishActivity target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field when the id is absent or the view
        // is not of the given class, so the layout must hold all of these ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivAt = Utils.findRequiredViewAsType(source, R.id.iv_at, "field 'ivAt'", ImageView.class);
        target.ivHuati = Utils.findRequiredViewAsType(source, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
        target.ivEmoje = Utils.findRequiredViewAsType(source, R.id.iv_emoje, "field 'ivEmoje'", ImageView.class);
        target.expression_view = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expression_view'", ExpressionView.class);
        target.tv_choose_address = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tv_choose_address'", TextView.class);
        target.ivYingyue = Utils.findRequiredViewAsType(source, R.id.iv_yingyue, "field 'ivYingyue'", ImageView.class);
        target.iv_delete_address = Utils.findRequiredViewAsType(source, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
        target.ivFengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
        target.ivZaiyao = Utils.findRequiredViewAsType(source, R.id.iv_zaiyao, "field 'ivZaiyao'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tv_forum_preview = Utils.findRequiredViewAsType(source, R.id.tv_forum_preview, "field 'tv_forum_preview'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.ivDashang = Utils.findRequiredViewAsType(source, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
        target.tv_choose_watch_limit = Utils.findRequiredViewAsType(source, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit'", TextView.class);
        target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", RelativeLayout.class);
        target.publishForumTitle = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
        // tv_cancel only gets a listener and no field; the other ids here are both bound to fields
        // above and made clickable. An id's place in this array is its slot in clickViews.
        int[] ids = {R.id.tv_cancel, R.id.iv_at, R.id.iv_huati, R.id.iv_emoje, R.id.iv_fengmian, R.id.iv_zaiyao, R.id.iv_yingyue, R.id.tv_choose_address, R.id.iv_delete_address, R.id.tv_choose_watch_limit, R.id.tv_forum_preview, R.id.publish_forum_title, R.id.iv_dashang};
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            clickViews[i] = view;
            // The debouncing listener drops a tap that comes too soon after another. Since every
            // view calls the same method with itself, onViewClicked must tell the views apart by
            // id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        NewForumPublishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;
        target.recyclerView = null;
        target.ivAt = null;
        target.ivHuati = null;
        target.ivEmoje = null;
        target.expression_view = null;
        target.tv_choose_address = null;
        target.ivYingyue = null;
        target.iv_delete_address = null;
        target.ivFengmian = null;
        target.ivZaiyao = null;
        target.llBottom = null;
        target.tv_forum_preview = null;
        target.rlTitleBar = null;
        target.ivDashang = null;
        target.tv_choose_watch_limit = null;
        target.activityPublish = null;
        target.publishForumTitle = null;
        // Taking the listeners off drops their references to the activity.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
