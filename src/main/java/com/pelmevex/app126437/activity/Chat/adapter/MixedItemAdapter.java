/*
 * Lists the articles of a mixed push in a RecyclerView, and ItemDivider draws a thin line between
 * them. setData copies the list and redraws all rows. Each bound row loads the article's picture,
 * and a click on it records the click through BuryPointManager before opening the article's direct
 * link with ActivityMelsaNo.openUrl.
 */
package com.pelmevex.app126437.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

/**
 * The articles under the first one of a service account's mixed push: title and picture; a tap
 * counts the click and opens the article.
 */
public class MixedItemAdapter extends RecyclerView.Adapter<MixedItemAdapter.ArticleViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<ServicePushMixedEntity> data = new ArrayList<>();

    public MixedItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ServicePushMixedEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleViewHolder(inflater.inflate(R.layout.item_chat_mixed_push, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        final ServicePushMixedEntity entity = data.get(position);
        holder.title.setText(entity.getTitle());
        // The same gray colour fills the picture while it loads and when loading fails, and
        // centerCrop fills the image view without stretching.
        ImageLoader.loadImage(holder.image, entity.getIcon(), DisplayOptions.builder()
                .placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).centerCrop().build());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is counted before the article opens; the message id becomes a string
                // by concatenation with an empty string.
                BuryPointManager.getInstance().toutiaoClick(entity.getId(), entity.getService_message_id() + "");
                ActivityMelsaNo.openUrl(context, entity.getDirect(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;

        ArticleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_mixed_title);
            image = itemView.findViewById(R.id.iv_mixed_image);
        }
    }

    /** A thin line between the articles. */
    public static class ItemDivider extends RecyclerView.ItemDecoration {

        private final Paint paint = new Paint();
        private final int height;

        public ItemDivider(Context context) {
            paint.setColor(ContextCompat.getColor(context, R.color.color_c3c3c3));
            // The line is half a display pixel, truncated and kept at least 1 px. Density 1 gives
            // 0.5, which truncates to 0 and is raised to 1; density 3 gives 1 (from 1.5); density
            // 4 gives 2.
            height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every row, the first included, is pushed down by height, leaving room for a line
            // above it.
            outRect.set(0, height, 0, 0);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Starting at 1 leaves the topmost attached child without a line. Each line fills the
            // gap above its child, from top - height to the child's top, across the width inside
            // the padding.
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int top = child.getTop() - height;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }
}
