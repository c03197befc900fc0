/*
 * Copies the bars it is given into its own list and shows one row for each, with the bar's picture
 * and title from item_pai_hot_bar. A tap passes that bar's direct value to
 * ActivityMelsaNo.openUrl, with false as the last argument. setData replaces the whole list each
 * time and redraws every row.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.PaiRecommendEntity;
import com.pelmevex.app126437.util.ActivityMelsaNo;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/** The hot pai of the day on the pai page, in a row: picture and text; tapping one opens it. */
public class HotBarAdapter extends RecyclerView.Adapter<HotBarAdapter.BarHolder> {

    private final Context context;
    private final List<PaiRecommendEntity.DataEntity.BarEntity> bars = new ArrayList<>();

    public HotBarAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.BarEntity> data) {
        // Clears first, so each call replaces the list; a null list leaves no rows.
        bars.clear();
        if (data != null) {
            bars.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BarHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_hot_bar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BarHolder holder, int position) {
        // Declared final so the click listener below can capture this row's bar.
        final PaiRecommendEntity.DataEntity.BarEntity bar = bars.get(position);
        ImageLoader.INSTANCE.loadImage(holder.image, bar.getImg());
        holder.title.setText(bar.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bar's own direct value, taken at bind time.
                ActivityMelsaNo.openUrl(context, bar.getDirect(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the copied bars count, with no extra header or footer row.
        return bars.size();
    }

    static class BarHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        BarHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pai_hot_bar);
            title = itemView.findViewById(R.id.tv_pai_hot_bar);
        }
    }
}
