/*
 * Connects RedPacketShareFragment to its layout: the constructor looks up the list and the refresh
 * layout by id in the given root view and stores them in the fragment's fields, and unbind clears
 * those fields. findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.pelmevex.app126437.fragment.packet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class RedPacketShareFragment_ViewBinding implements Unbinder {
    public RedPacketShareFragment target;

    @UiThread
    public RedPacketShareFragment_ViewBinding(RedPacketShareFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketShareFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
