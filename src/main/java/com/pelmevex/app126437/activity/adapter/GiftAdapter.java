/*
 * Shows gifts as a count and a cover image each, from a list the adapter owns and refills through
 * replaceGifts.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.gift.GiftDataEntity;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<GiftDataEntity> gifts;

    public GiftAdapter(Context context) {
        this.context = context;
        gifts = new ArrayList<>();
    }

    public void replaceGifts(List<GiftDataEntity> gifts) {
        // A null list is ignored, and the old gifts stay on screen.
        if (gifts != null) {
            this.gifts.clear();
            this.gifts.addAll(gifts);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        try {
            final GiftDataEntity item = gifts.get(i);
            ViewHolder holder = (ViewHolder) viewHolder;
            // Appending "" makes the count a string, so setText never takes a number as a string
            // resource id.
            holder.numText.setText(item.getNum() + "");
            // The same gray color fills the image while it loads and when it fails; a null cover
            // becomes the text "null" through the concatenation.
            ImageLoader.INSTANCE.loadImage(holder.coverImage, item.getCover() + "", DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
        } catch (Exception e) {
            // A failing row is printed and keeps whatever its recycled views last showed.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView numText;
        public ImageView coverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            coverImage = (ImageView) itemView.findViewById(R.id.sdv_gift);
        }

    }
}
