/*
 * Binds the single QfPullRefreshRecycleView field of PaiActiveFragment to the view with id
 * recyclerView in the given root and clears it again in unbind. The lookup throws when the view is
 * missing or has another type, and a second unbind throws because target is already null.
 */
package com.pelmevex.app126437.fragment.pai;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.QfPullRefreshRecycleView;

public class PaiActiveFragment_ViewBinding implements Unbinder {
    public PaiActiveFragment target;

    @UiThread
    public PaiActiveFragment_ViewBinding(PaiActiveFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiActiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
