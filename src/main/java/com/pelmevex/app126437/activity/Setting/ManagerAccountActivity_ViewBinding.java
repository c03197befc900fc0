/*
 * ButterKnife binder for ManagerAccountActivity that looks up the toolbar and swipe list by id
 * when the activity binds, and sets them back to null on unbind.
 */
package com.pelmevex.app126437.activity.Setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ManagerAccountActivity_ViewBinding implements Unbinder {
    public ManagerAccountActivity target;

    @UiThread
    public ManagerAccountActivity_ViewBinding(ManagerAccountActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerAccountActivity_ViewBinding(ManagerAccountActivity target, View source) {
        this.target = target;

        // Throws if a required view is missing or of another type; the quoted name only appears in
        // that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerAccountActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
