package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.activity.infoflowmodule.viewholder.BaseView;
import com.qianfanyun.base.entity.follow.InfoFollowEntity;
import com.qianfanyun.base.module.ProxyAdapterDelegate;
import com.qianfanyun.base.wedgit.dialog.PaiItemManagerDialog;

/**
 * The holder of a follow card. What the card shows of the post is not part of this program: binding
 * keeps the card's data and shows nothing of its own.
 */
public class InfoFlowFollowViewHolder extends BaseView {

    public InfoFollowEntity data;

    public InfoFlowFollowViewHolder(View view) {
        super(view);
    }

    public void bindData(Context context, InfoFollowEntity data, FragmentManager fragmentManager,
                         InfoFlowFollowAdapter adapter, ProxyAdapterDelegate delegateAdapter,
                         RecyclerView.RecycledViewPool recycledViewPool,
                         PaiItemManagerDialog.OnUpdateListListener onUpdateListListener) {
        this.data = data;
    }
}
