/*
 * Shows one avatar for each liker in the list given to the constructor, without copying it. Each
 * cell is a 32 dp square ImageView built in code, and its image is loaded through ImageLoader.
 * Rows have no click handling.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.MakeFriendsData;

import java.util.List;

import imageloader.ImageLoader;

/** The users who liked a dating profile, one avatar each. */
public class LikerAdapter extends RecyclerView.Adapter<LikerAdapter.LikerViewHolder> {

    private final Context context;
    private final List<MakeFriendsData.Liker> likers;

    public LikerAdapter(Context context, List<MakeFriendsData.Liker> likers) {
        this.context = context;
        this.likers = likers;
    }

    @NonNull
    @Override
    public LikerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView avatar = new ImageView(context);
        // Converts 32 dp to pixels; on a screen of density 3 this is 96 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new LikerViewHolder(avatar);
    }

    @Override
    public void onBindViewHolder(@NonNull LikerViewHolder holder, int position) {
        // The cell itself is the ImageView, so it is loaded directly, without a findViewById.
        ImageLoader.loadImage((ImageView) holder.itemView, likers.get(position).getAvatar());
    }

    @Override
    public int getItemCount() {
        // A null list shows no avatars.
        return likers == null ? 0 : likers.size();
    }

    static class LikerViewHolder extends RecyclerView.ViewHolder {
        LikerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
