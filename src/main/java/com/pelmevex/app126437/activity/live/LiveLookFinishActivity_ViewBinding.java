/*
 * Gives LiveLookFinishActivity its click handling: five views are looked up by id under the given
 * root, and all of them share one debounced listener that passes the tapped view to the activity's
 * onClick. No field of the activity is set. unbind() may run only once and takes every listener
 * off again.
 */
package com.pelmevex.app126437.activity.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

/**
 * Binds the five @OnClick ids of LiveLookFinishActivity (back, back to the lives, the anchor's page, follow,
 * the replay list) to its onClick; unbind() takes the listeners off again.
 */
public class LiveLookFinishActivity_ViewBinding implements Unbinder {
    private LiveLookFinishActivity target;
    private View ivBackView;
    private View btnBackView;
    private View btnUserView;
    private View btnFollowView;
    private View btnReserveListView;

    @UiThread
    public LiveLookFinishActivity_ViewBinding(LiveLookFinishActivity target) {
        // With only the activity given, the search starts at the window's decor view, so the
        // activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveLookFinishActivity_ViewBinding(final LiveLookFinishActivity target, View source) {
        this.target = target;
        // One listener serves all five views, so onClick has to tell the buttons apart by the id
        // of the view it gets.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        };
        // findRequiredView throws IllegalStateException, naming the id and this description, when
        // the layout lacks the view, so all five ids must be present.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back_livelookfinish, "method 'onClick'");
        ivBackView.setOnClickListener(click);
        btnBackView = Utils.findRequiredView(source, R.id.btn_back_livelookfinish, "method 'onClick'");
        btnBackView.setOnClickListener(click);
        btnUserView = Utils.findRequiredView(source, R.id.btn_user_livelookfinish, "method 'onClick'");
        btnUserView.setOnClickListener(click);
        btnFollowView = Utils.findRequiredView(source, R.id.btn_follow_livelookfinish, "method 'onClick'");
        btnFollowView.setOnClickListener(click);
        btnReserveListView = Utils.findRequiredView(source, R.id.btn_go_reservetlist, "method 'onClick'");
        btnReserveListView.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind() already ran, so a second call throws instead of failing on
        // the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnUserView.setOnClickListener(null);
        btnUserView = null;
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
        btnReserveListView.setOnClickListener(null);
        btnReserveListView = null;
    }
}
