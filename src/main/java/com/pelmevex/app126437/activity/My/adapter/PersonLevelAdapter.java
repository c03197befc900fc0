/*
 * Shows a user's groups as a row of plain text tags, each a TextView built in code rather than
 * inflated. The adapter copies the given groups into its own list, so both the constructor and
 * setData treat null as empty. setData replaces the whole list and redraws every item.
 */
package com.pelmevex.app126437.activity.My.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.UserTagEntity;

import java.util.ArrayList;
import java.util.List;

/** The verification (auth) groups of a user, one tag each, on the person pages. */
public class PersonLevelAdapter extends RecyclerView.Adapter<PersonLevelAdapter.LevelViewHolder> {

    private final Context context;
    /**
     * This is the adapter's own copy, so later changes to the caller's list don't show until
     * setData is called.
     */
    private final List<UserTagEntity.GroupsBean> groups = new ArrayList<>();

    public PersonLevelAdapter(Context context, List<UserTagEntity.GroupsBean> groups) {
        this.context = context;
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public void setData(List<UserTagEntity.GroupsBean> groups) {
        // Clearing first makes setData a replacement rather than an append; a null argument leaves
        // the list empty.
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tag = new TextView(context);
        // 6dp is converted to pixels for the screen's density. On a density of 2.0, pad is 12px,
        // which gives 12px side padding and 6px top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        tag.setPadding(pad, pad / 2, pad, pad / 2);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setTextColor(Color.parseColor("#666666"));
        return new LevelViewHolder(tag);
    }

    /**
     * itemView is always the TextView made in onCreateViewHolder, so the cast holds.
     */
    @Override
    public void onBindViewHolder(@NonNull LevelViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(groups.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class LevelViewHolder extends RecyclerView.ViewHolder {
        LevelViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
