/*
 * Shows the post's pictures as square cells and lets the user pick as many as the cover style
 * allows: none, one or three, and one for a video cover. selected keeps the picks in order, and
 * each cell's badge shows its place. A pick from before is matched to the pictures when the
 * adapter is constructed. Each change made by a tap, or by a style change that cuts the pick, goes
 * to the listener as a copy.
 */
package com.pelmevex.app126437.newforum.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.newforum.entity.CoverStyle;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/**
 * The pictures of a post to pick its cover from, in a row: as many as the cover style takes (none,
 * one, three; a video cover takes one), in the order picked (the number shows on each). The
 * pictures picked before come back picked. Each change of the pick goes to the listener.
 */
public class SetCoverAdapter extends RecyclerView.Adapter<SetCoverAdapter.CoverViewHolder> {

    /** The pictures picked, in the order picked. */
    public interface SelectImagesChangeListener {
        void onSelectImagesChange(List<CommonAttachEntity> selectedImages);
    }

    private final List<CommonAttachEntity> images;
    /**
     * Entries here are the objects from images, so lookups and the badge numbers come from this
     * list's order.
     */
    private final List<CommonAttachEntity> selected = new ArrayList<>();
    private int style;
    private SelectImagesChangeListener changeListener;

    /**
     * Earlier picks are matched against images, unmatched ones are dropped and repeats are kept
     * once, then the pick is cut to the style's limit. No listener is set yet, so that cut is not
     * reported.
     */
    public SetCoverAdapter(List<CommonAttachEntity> images, int style, List<CommonAttachEntity> lastData) {
        this.images = images == null ? new ArrayList<CommonAttachEntity>() : images;
        this.style = style;
        if (lastData != null) {
            for (CommonAttachEntity last : lastData) {
                CommonAttachEntity match = find(last);
                if (match != null && !selected.contains(match)) {
                    selected.add(match);
                }
            }
        }
        trim();
    }

    public void setChangeListener(SelectImagesChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** A new cover style: a pick longer than the style takes keeps its first pictures. */
    public void setChooseStyle(int style) {
        this.style = style;
        // The listener hears only when picks were cut; the cells are redrawn either way so the
        // badges follow the new style.
        if (trim()) {
            notifyChange();
        }
        notifyDataSetChanged();
    }

    public List<CommonAttachEntity> getSelected() {
        // A copy, so callers cannot change the pick through it.
        return new ArrayList<>(selected);
    }

    private int maxCount() {
        switch (style) {
            case CoverStyle.ONEIMAGE:
            case CoverStyle.VIDEO:
                return 1;
            case CoverStyle.THREEIMAGE:
                return 3;
            default:
                // The no-picture style, and any style not listed, allows no picks.
                return 0;
        }
    }

    /**
     * Drops picks from the end, so the earliest ones stay: [A,B,C] under the one-picture style
     * becomes [A]. Returns whether anything was removed.
     */
    private boolean trim() {
        boolean changed = false;
        while (selected.size() > maxCount()) {
            selected.remove(selected.size() - 1);
            changed = true;
        }
        return changed;
    }

    private CommonAttachEntity find(CommonAttachEntity entity) {
        for (CommonAttachEntity image : images) {
            // A match is the same object or an equal url; when the image's url is null, only the
            // same object matches.
            if (image == entity || (image.getUrl() != null && image.getUrl().equals(entity.getUrl()))) {
                return image;
            }
        }
        return null;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onSelectImagesChange(getSelected());
        }
    }

    @NonNull
    @Override
    public CoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are 80dp squares with a 20dp numbered badge in the top-end corner.
        int size = DensityUtils.dp2px(parent.getContext(), 80);
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView order = new TextView(parent.getContext());
        order.setGravity(Gravity.CENTER);
        order.setTextColor(Color.WHITE);
        order.setBackgroundColor(Color.parseColor("#0072FF"));
        int badge = DensityUtils.dp2px(parent.getContext(), 20);
        cell.addView(order, new FrameLayout.LayoutParams(badge, badge, Gravity.TOP | Gravity.END));
        return new CoverViewHolder(cell, image, order);
    }

    @Override
    public void onBindViewHolder(@NonNull CoverViewHolder holder, int position) {
        final CommonAttachEntity entity = images.get(position);
        // A video with a thumbnail shows the thumbnail; other entries load their url.
        ImageLoader.loadImage(holder.image, entity.getType() == 2 && entity.getThumb_url() != null ? entity.getThumb_url() : entity.getUrl());
        // indexOf is -1 for an unpicked picture, which hides the badge; a picked one shows its
        // place counted from 1.
        int index = selected.indexOf(entity);
        holder.order.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        holder.order.setText(String.valueOf(index + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a picked picture unpicks it, and later picks move up one number. In a
                // one-picture style a tap replaces the pick; otherwise a tap adds while there is
                // room. A full pick, or the no-picture style with its limit of 0, ignores the tap:
                // with three picked under the three-picture style, a fourth tap does nothing.
                if (selected.contains(entity)) {
                    selected.remove(entity);
                } else if (maxCount() == 1) {
                    selected.clear();
                    selected.add(entity);
                } else if (selected.size() < maxCount()) {
                    selected.add(entity);
                } else {
                    return;
                }
                // Every cell is redrawn because unpicking renumbers the others.
                notifyDataSetChanged();
                notifyChange();
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static final class CoverViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView order;

        CoverViewHolder(@NonNull View itemView, ImageView image, TextView order) {
            super(itemView);
            this.image = image;
            this.order = order;
        }
    }
}
