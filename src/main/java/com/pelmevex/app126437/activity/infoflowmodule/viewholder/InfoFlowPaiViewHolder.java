package com.pelmevex.app126437.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPaiEntity;

import common.core.base.widget.dialog.MoreActionDialog;

/**
 * The holder of a pai (short post) row. What the row shows of the post is not part of this program:
 * binding keeps the post and its position and shows nothing of its own.
 */
public class InfoFlowPaiViewHolder extends BaseView {

    public InfoFlowPaiEntity entity;
    public int position;

    public InfoFlowPaiViewHolder(View view) {
        super(view);
    }

    public void bindData(Context context, InfoFlowPaiEntity entity, int position, FragmentManager fragmentManager,
                         PaiDelegateAdapter delegateAdapter, MoreActionDialog.OnActionListener onActionListener,
                         SparseBooleanArray checkedStates, BaseView.OnItemClickListener onItemClickListener) {
        this.entity = entity;
        this.position = position;
    }
}
