/*
 * Holds the gift kinds and shows one row each, with the cover picture and the count. There is no
 * footer, so the number of rows equals the number of gift kinds. Rows are built through the
 * generated ItemSendDatinggiftBinding instead of findViewById.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.databinding.ItemSendDatinggiftBinding;
import com.pelmevex.app126437.entity.MeetGiftEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/**
 * The row of gift kinds at the top of DatingGiftFragment: each kind's picture and how many of it
 * (item_send_datinggift).
 */
public class DatingSendGiftAdapter extends RecyclerView.Adapter<DatingSendGiftAdapter.GiftHolder> {

    private final Context context;
    private final List<MeetGiftEntity.GiftItem> items = new ArrayList<>();

    public DatingSendGiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setNewData(List<MeetGiftEntity.GiftItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Otherwise only the appended range is reported, so rows already shown
     * are not rebound.
     */
    public void addData(List<MeetGiftEntity.GiftItem> list) {
        if (list == null) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches the row itself.
        return new GiftHolder(ItemSendDatinggiftBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
        MeetGiftEntity.GiftItem item = items.get(position);
        ImageLoader.loadImage(holder.binding.ivSendDatinggift, item.getCover());
        // The count is shown after a multiplication sign, for example "×4".
        holder.binding.tvSendDatinggift.setText("×" + item.getNum());
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ItemSendDatinggiftBinding binding;

        GiftHolder(ItemSendDatinggiftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
