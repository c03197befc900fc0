/*
 * Builds each cell in code as a square ImageView instead of inflating a layout. It shows the list
 * it was given directly, so later changes to that list appear after a notify call. Each photo
 * loads from its url through ImageLoader, and a photo with no url shows a local default picture. A
 * tap passes the cell's position to the listener, if one is set.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

import imageloader.ImageLoader;

/**
 * The row of photos of a dating profile: one square picture per photo; a photo the server did not
 * send (a placeholder, no url) shows the default picture. A tap reports the photo's position.
 */
public class HorizontalPhotoAdapter extends RecyclerView.Adapter<HorizontalPhotoAdapter.PhotoViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<PhotoInfoEntity> photos;
    private OnItemClickListener onItemClickListener;

    public HorizontalPhotoAdapter(Context context, List<PhotoInfoEntity> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Converts 80 dp to pixels. On a screen of density 2 this gives 160 px, and the right
        // margin below is 160 / 16 = 10 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 16;
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
        PhotoInfoEntity photo = photos.get(position);
        ImageView image = (ImageView) holder.itemView;
        // A null or empty url shows the default avatar resource.
        if (photo.getUrl() == null || photo.getUrl().isEmpty()) {
            ImageLoader.loadResource(image, R.mipmap.icon_default_avatar);
        } else {
            ImageLoader.loadImage(image, photo.getUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if (onItemClickListener != null) {
                    // Reads the position when the tap happens, so it stays right if rows have
                    // moved since bind.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return photos == null ? 0 : photos.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
