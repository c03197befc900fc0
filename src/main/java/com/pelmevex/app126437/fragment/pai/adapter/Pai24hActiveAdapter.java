package com.pelmevex.app126437.fragment.pai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.entity.pai.PaiActiveEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The 24-hour active users as a plain list (one row per user's name), with the list footer's
 * state. updateItem applies a user's new follow state (an ActiveEvent) to the row of that user.
 */
public class Pai24hActiveAdapter extends RecyclerView.Adapter<Pai24hActiveAdapter.ActiveViewHolder> {

    private final List<PaiActiveEntity> users = new ArrayList<>();
    private int footerState;

    public void setData(List<PaiActiveEntity> data) {
        users.clear();
        if (data != null) {
            users.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The user whose id is key gets follow state value. */
    public void updateItem(int key, int value) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUser_id() == key) {
                users.get(i).setIs_followed(value);
                notifyItemChanged(i);
            }
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return footerState;
    }

    @NonNull
    @Override
    public ActiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActiveViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ActiveViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(users.get(position).getUser_name());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ActiveViewHolder extends RecyclerView.ViewHolder {
        ActiveViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
