/*
 * Connects the recyclerView field of a DangZhiBuChildFragment to its layout in the Butter Knife
 * style. The constructor finds the view by id and casts it, and unbind clears the field again.
 */
package com.pelmevex.app126437.fragment.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.QfPullRefreshRecycleView;

public class DangZhiBuChildFragment_ViewBinding implements Unbinder {
    public DangZhiBuChildFragment target;

    @UiThread
    public DangZhiBuChildFragment_ViewBinding(DangZhiBuChildFragment target, View source) {
        this.target = target;
        // Butter Knife throws if the layout has no view with this id or the view is of another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DangZhiBuChildFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
