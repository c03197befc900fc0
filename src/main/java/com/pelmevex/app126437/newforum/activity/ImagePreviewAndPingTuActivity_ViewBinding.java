/*
 * Binds an ImagePreviewAndPingTuActivity to its layout: each required view is looked up by id
 * under a root view and written into the activity's matching field. The cancel, finish, delete and
 * collage toggle views get debounced click listeners that all call onViewClicked, which switches
 * on the view id. Those four views are also held here so unbind can detach their listeners. unbind
 * nulls every field it filled, including the pager, model strip, tip and collage widget, then
 * clears the target; calling it again throws IllegalStateException.
 */
package com.pelmevex.app126437.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.widget.PingTuWidget;
import com.pelmevex.app126437.wedgit.MultiTouchViewPager;
import com.qianfanyun.qfui.rlayout.RTextView;

public class ImagePreviewAndPingTuActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; it serves as the already-unbound marker.
     */
    private ImagePreviewAndPingTuActivity target;
    private View tvCancelView;
    private View tvFinishView;
    private View ivDeleteView;
    private View tvPingtuView;

    @UiThread
    public ImagePreviewAndPingTuActivity_ViewBinding(ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity) {
        // Uses the decor view as root, so any id in the activity's window can be found.
        this(imagePreviewAndPingTuActivity, imagePreviewAndPingTuActivity.getWindow().getDecorView());
    }

    @UiThread
    public ImagePreviewAndPingTuActivity_ViewBinding(final ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity, View view) {
        this.target = imagePreviewAndPingTuActivity;
        // Throws if tv_cancel is absent; the description string appears only in that error
        // message.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        imagePreviewAndPingTuActivity.tvCancel = Utils.castView(findRequiredView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = findRequiredView;
        // Debounced, so a quick double tap does not run onViewClicked twice for the same press
        // burst; the same holds for the three listeners below.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                imagePreviewAndPingTuActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        imagePreviewAndPingTuActivity.tvFinish = Utils.castView(findRequiredView2, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                imagePreviewAndPingTuActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        imagePreviewAndPingTuActivity.ivDelete = Utils.castView(findRequiredView3, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                imagePreviewAndPingTuActivity.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_pingtu, "field 'tvPingtu' and method 'onViewClicked'");
        // The toggle view is cast to RTextView; castView throws if the layout holds another type
        // at this id.
        imagePreviewAndPingTuActivity.tvPingtu = Utils.castView(findRequiredView4, R.id.tv_pingtu, "field 'tvPingtu'", RTextView.class);
        tvPingtuView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                imagePreviewAndPingTuActivity.onViewClicked(view2);
            }
        });
        // The remaining views have no click handler, so they are only looked up and cast to their
        // declared types.
        imagePreviewAndPingTuActivity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
        imagePreviewAndPingTuActivity.pingtu_model_recycle = Utils.findRequiredViewAsType(view, R.id.pingtu_model_recycle, "field 'pingtu_model_recycle'", RecyclerView.class);
        imagePreviewAndPingTuActivity.tv_tip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        imagePreviewAndPingTuActivity.pingtu_widget = Utils.findRequiredViewAsType(view, R.id.pingtu_widget, "field 'pingtu_widget'", PingTuWidget.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePreviewAndPingTuActivity imagePreviewAndPingTuActivity = this.target;
        if (imagePreviewAndPingTuActivity != null) {
            this.target = null;
            imagePreviewAndPingTuActivity.tvCancel = null;
            imagePreviewAndPingTuActivity.tvFinish = null;
            imagePreviewAndPingTuActivity.ivDelete = null;
            imagePreviewAndPingTuActivity.tvPingtu = null;
            imagePreviewAndPingTuActivity.viewpager = null;
            imagePreviewAndPingTuActivity.pingtu_model_recycle = null;
            imagePreviewAndPingTuActivity.tv_tip = null;
            imagePreviewAndPingTuActivity.pingtu_widget = null;
            // Listeners are detached through the kept references because the activity's fields
            // were nulled just above.
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
            this.tvFinishView.setOnClickListener(null);
            this.tvFinishView = null;
            this.ivDeleteView.setOnClickListener(null);
            this.ivDeleteView = null;
            this.tvPingtuView.setOnClickListener(null);
            this.tvPingtuView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
