/*
 * Binds ranking rows for a bottom dialog. setData replaces the rows and addData appends a page,
 * each notifying the RecyclerView of the change. onBindViewHolder fills one ItemHolder's views
 * from a RankItem and prefers the value description over the raw value. type is stored only so it
 * can be read back through getType.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.forum.RankInfoEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/**
 * The rows of BottomPopularityDialog: one ranked user a row (place, avatar, name, value). type is
 * the ranking the dialog shows.
 */
public class BottomPopularityAdapter extends RecyclerView.Adapter<BottomPopularityAdapter.ItemHolder> {

    private final Context context;
    private final int type;
    /**
     * The adapter owns this list: setData and addData add the callers' elements into it rather
     * than keeping the callers' lists.
     */
    private final List<RankInfoEntity.RankItem> items = new ArrayList<>();

    public BottomPopularityAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /** Replaces the rows; null leaves the list empty. */
    public void setData(List<RankInfoEntity.RankItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds a page of rows after the ones shown. */
    public void addData(List<RankInfoEntity.RankItem> list) {
        int start = items.size();
        // Unlike setData, this needs a non-null list; an empty one inserts nothing. The inserted
        // range starts at the old size, e.g. 10 rows shown plus a page of 10 notifies positions 10
        // to 19.
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_popularity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        RankInfoEntity.RankItem item = items.get(position);
        holder.rankText.setText(String.valueOf(item.getRank()));
        ImageLoader.loadAvatar(holder.avatarImage, item.getAvatar());
        holder.nameText.setText(item.getUsername());
        String desc = item.getValue_desc();
        // A null or empty value_desc falls back to the numeric value as text, e.g. desc "" with
        // value 35 shows 35.
        holder.valueText.setText(desc == null || desc.isEmpty() ? String.valueOf(item.getValue()) : desc);
    }

    /**
     * Holds the four row views, looked up once when the row is inflated, so binding doesn't search
     * the layout again for each row.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView rankText;
        final ImageView avatarImage;
        final TextView nameText;
        final TextView valueText;

        ItemHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank_popularity);
            avatarImage = itemView.findViewById(R.id.iv_avatar_popularity);
            nameText = itemView.findViewById(R.id.tv_name_popularity);
            valueText = itemView.findViewById(R.id.tv_value_popularity);
        }
    }
}
