/*
 * Draws one filter category's options as labels styled by each option's select flag and passes
 * label taps to an OnItemClickListener. The adapter only reads the flags; the listener decides
 * which option becomes selected and then refreshes this adapter. The entries list is the caller's
 * own list, so flag changes made there show up on the next bind.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.forum.SortData;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

import java.util.List;

/**
 * 筛选器适配器
 */

public class FilterSelectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SortData.DataEntity> entries;
    public OnItemClickListener listener;

    public FilterSelectAdapter(Context context, List<SortData.DataEntity> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SelectViewHolder holder = (SelectViewHolder) viewHolder;
        final SortData.DataEntity item = entries.get(position);
        // Selected labels take the skin's main color and its selected drawable; the rest take a
        // fixed color and the plain unselected drawable. Both branches set text color and
        // background, so a recycled label never keeps the wrong style.
        if (item.isSelect()) {
            holder.getLabelText().setTextColor(ConfigHelper.getColorMainInt(context));
            holder.getLabelText().setBackground(ResourcesHelper.getSkinDrawableByAppResId(context, R.drawable.single_select_selected));
        } else {
            holder.getLabelText().setTextColor(context.getResources().getColor(R.color.label_unselected));
            holder.getLabelText().setBackgroundResource(R.drawable.single_select_unselected);
        }
        holder.getLabelText().setText(item.getContent());
        holder.getLabelText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; setListener must have been called
                // before any label is tapped.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_select, parent, false));
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        public TextView labelText;

        public SelectViewHolder(View itemView) {
            super(itemView);

            labelText = (TextView) itemView.findViewById(R.id.ltv_theme);
        }

        public TextView getLabelText() {
            return labelText;
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
