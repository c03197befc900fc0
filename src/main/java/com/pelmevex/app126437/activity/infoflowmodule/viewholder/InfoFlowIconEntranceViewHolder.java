package com.pelmevex.app126437.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowIconEntranceEntity;

/**
 * The holder of the icon-entrance module's row. The icons it shows are not part of this program:
 * binding keeps the module's data and shows nothing of its own.
 */
public class InfoFlowIconEntranceViewHolder extends BaseView {

    public InfoFlowIconEntranceEntity entity;

    public InfoFlowIconEntranceViewHolder(View view) {
        super(view);
    }

    public void bindData(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool viewPool) {
        this.entity = entity;
    }
}
