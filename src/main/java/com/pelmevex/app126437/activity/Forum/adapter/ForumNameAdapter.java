/*
 * Shows a list of name strings and reports taps by row position. setData and setSelected both
 * rebind every row, so the highlight colour follows `selected` and the text follows the copied
 * `names`. Each click hands the holder's current position to the one listener passed to the
 * constructor.
 */
package com.pelmevex.app126437.activity.Forum.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of names (the boards' groups, or boards) for the board lists of Forum_AllActivity and
 * JoinBoardActivity; the selected row stands out, and a tap goes to the listener.
 */
public class ForumNameAdapter extends RecyclerView.Adapter<ForumNameAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A private copy, so changes to the caller's list show only after the next setData.
     */
    private final List<String> names = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * -1 matches no position, so until setSelected is called no row is highlighted.
     */
    private int selected = -1;

    public ForumNameAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows; any highlighted index stays as it was and may now point at a different
     * name.
     */
    public void setData(List<String> data) {
        names.clear();
        names.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Every row is rebound because both the old and the new selected row must change colour. There
     * is no bounds check: an index past the end highlights nothing.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(names.get(position));
        holder.tv_name.setTextColor(position == selected ? Color.parseColor("#ff4b8dff") : Color.parseColor("#222222"));
        // The position is read at click time rather than taken from the bind argument, so it stays
        // right when rows shift without being rebound.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
