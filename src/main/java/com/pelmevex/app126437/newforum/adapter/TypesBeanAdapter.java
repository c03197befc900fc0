/*
 * Shows a list of TypesBean as tappable text chips built in code, each styled by its isSelect
 * flag. A tap rewrites the flags across the whole list so the tapped bean alone is selected,
 * redraws every row and passes that bean's type id to the listener when one is set. The list is
 * held by reference, so the caller sees the changed flags.
 */
package com.pelmevex.app126437.newforum.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

/**
 * The thread types of a plate in a row, one of which the post may take: a tap selects the type
 * (and unselects the others) and hands its id to the listener.
 */
public class TypesBeanAdapter extends RecyclerView.Adapter<TypesBeanAdapter.TypeViewHolder> {

    /**
     * Held as given, not copied: the selection flags written by the click handler land in the
     * caller's list.
     */
    private final List<TypesBean> types;
    private final GetDataListener<Integer> listener;

    public TypesBeanAdapter(List<TypesBean> types, GetDataListener<Integer> listener) {
        this.types = types;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The chip is built in code with 12dp x 5dp padding and 13sp text, and its 8dp right
        // margin spaces it from the next chip.
        TextView textView = new TextView(parent.getContext());
        int horizontal = DensityUtils.dp2px(parent.getContext(), 12);
        int vertical = DensityUtils.dp2px(parent.getContext(), 5);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dp2px(parent.getContext(), 8);
        textView.setLayoutParams(params);
        return new TypeViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        final TypesBean bean = types.get(position);
        holder.textView.setText(bean.getTypename());
        holder.textView.setSelected(bean.isSelect());
        // Both colours are set on every bind, selected or not, because a recycled holder still
        // carries the previous row's colours.
        holder.textView.setTextColor(bean.isSelect() ? Color.WHITE : Color.parseColor("#666666"));
        holder.textView.setBackgroundColor(bean.isSelect() ? Color.parseColor("#0072FF") : Color.parseColor("#F2F2F2"));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by identity, so only the tapped bean ends up selected even if another
                // bean is equal to it; tapping the chip that is already selected keeps it selected
                // and still notifies the listener.
                for (TypesBean type : types) {
                    type.setSelect(type == bean);
                }
                // The whole list is redrawn because any row may have lost its selection.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.getData(bean.getTypeid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder never reads it.
        return types == null ? 0 : types.size();
    }

    static final class TypeViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TypeViewHolder(@NonNull TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
