/*
 * Keeps a live room's chat lines in order of arrival, appended through addData with a ranged
 * insert notice. A bind hides the group tag when it is empty and adds a full-width colon after the
 * name. A gift picture and an "×count" appear only when the line has a picture. getBarrageIds and
 * getGiftIds scan the list for lines of one type and collect their ids. A tap reads the listener
 * at tap time, so a listener set after binding still applies.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.live.LiveBarrageEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import live.LiveUtils;

/**
 * The chat list of a live room: each line shows the sender's group tag and name and either the barrage text or
 * the gift sent (its picture and count). Tapping a line hands the sender's uid to the item click listener.
 */
public class LiveBarrageAdapter extends RecyclerView.Adapter<LiveBarrageAdapter.ViewHolder> {

    /** Hears a tap on a line: the uid of who sent it (null when unknown). */
    public interface OnItemClickListener {
        void onItemClick(Integer uid);
    }

    private final Context context;
    private final List<LiveBarrageEntity> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public LiveBarrageAdapter(Context context) {
        this.context = context;
    }

    public List<LiveBarrageEntity> getData() {
        // This is the live list, not a copy: edits made through it skip the change notices, so the
        // caller must notify.
        return data;
    }

    /** The ids of the barrage lines. */
    public List<String> getBarrageIds() {
        return idsOf(LiveUtils.BARRAGE_TEXT);
    }

    /** The ids of the gift lines. */
    public List<String> getGiftIds() {
        return idsOf(LiveUtils.BARRAGE_GIFT);
    }

    private List<String> idsOf(int type) {
        List<String> ids = new ArrayList<>();
        for (LiveBarrageEntity line : data) {
            if (line.getType() != null && line.getType() == type) {
                ids.add(line.getId());
            }
        }
        return ids;
    }

    /** Adds lines at the end of the list. */
    public void addData(List<LiveBarrageEntity> lines) {
        // Null or empty input returns before any notice, so no zero-size range is posted.
        if (lines == null || lines.isEmpty()) {
            return;
        }
        // The start index is read before adding. With 5 lines and 3 new ones, start is 5 and the
        // notice covers positions 5 to 7.
        int start = data.size();
        data.addAll(lines);
        notifyItemRangeInserted(start, lines.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_barrage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LiveBarrageEntity line = data.get(position);
        holder.group.setText(line.getUser_group());
        holder.group.setVisibility(TextUtils.isEmpty(line.getUser_group()) ? View.GONE : View.VISIBLE);
        // A null name gives empty text with no colon, and any other name is followed by "："; an
        // empty name shows just the colon.
        holder.name.setText(line.getUser_name() == null ? "" : line.getUser_name() + "：");
        holder.content.setText(line.getContent());
        // Whether a line shows gift parts depends on its picture alone, not on its type.
        if (!TextUtils.isEmpty(line.getPicture())) {
            holder.gift.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.gift, line.getPicture());
            Long num = line.getNum();
            // The count shows only when it is positive: 3 gives "×3", while null or 0 leaves the
            // count view visible but empty.
            holder.num.setText(num != null && num > 0 ? "×" + num : "");
            holder.num.setVisibility(View.VISIBLE);
        } else {
            holder.gift.setVisibility(View.GONE);
            holder.num.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the line's uid as stored, which may be null.
                    onItemClickListener.onItemClick(line.getUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView group;
        final TextView name;
        final TextView content;
        final ImageView gift;
        final TextView num;

        ViewHolder(View itemView) {
            super(itemView);
            group = itemView.findViewById(R.id.tv_group_live_barrage);
            name = itemView.findViewById(R.id.tv_name_live_barrage);
            content = itemView.findViewById(R.id.tv_content_live_barrage);
            gift = itemView.findViewById(R.id.iv_gift_live_barrage);
            num = itemView.findViewById(R.id.tv_num_live_barrage);
        }
    }
}
