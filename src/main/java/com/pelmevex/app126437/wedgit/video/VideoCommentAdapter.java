/*
 * A module adapter holding exactly one row, a single comment: getItemCount is 1 and the view type
 * is always VIEW_TYPE. The page therefore stacks one such adapter per comment, each using a linear
 * layout helper. bindItem fills the avatar, name, time and text. It then builds up to
 * SHOWN_REPLIES reply lines, plus a "共N条回复" line when the total is larger. A tap posts a
 * ReplyInfoEvent on DefaultBus carrying sideId and the comment's id and writer.
 */
package com.pelmevex.app126437.wedgit.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.util.DefaultBus;

/**
 * One comment of a video as a row of the video page: the writer, the text, and up to three of its replies with
 * the count of all. A tap asks the page (ReplyInfoEvent on the bus) to open the reply box for this comment.
 */
public class VideoCommentAdapter extends QfModuleAdapter<PaiReplyEntity, VideoCommentAdapter.CommentHolder> {

    /**
     * One fixed type id shared by every instance, so rows of these adapters can reuse one
     * another's recycled holders.
     */
    public static final int VIEW_TYPE = 1501;
    private static final int SHOWN_REPLIES = 3;

    public Context context;
    public PaiReplyEntity replyEntity;
    /**
     * The video the comment belongs to (the reply's target).
     */
    public int sideId;

    public VideoCommentAdapter(Context context, PaiReplyEntity replyEntity, int sideId) {
        this.context = context;
        this.replyEntity = replyEntity;
        this.sideId = sideId;
    }

    public PaiReplyEntity getReplyEntity() {
        return replyEntity;
    }

    @Override
    public PaiReplyEntity getModuleData() {
        return replyEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_video_comment, parent, false));
    }

    @Override
    public void bindItem(@NonNull CommentHolder holder, int position, int offsetTotal) {
        final PaiReplyEntity entity = replyEntity;
        // Circle-cropped. The default avatar shows while loading and when loading fails.
        Glide.with(context).load(entity.getAvatar()).apply(RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)).into(holder.avatarView);
        holder.nameView.setText(entity.getUsername());
        holder.timeView.setText(entity.getTime());
        holder.contentView.setText(entity.getContent());
        // Holders are recycled, so reply lines left by another comment are cleared before new ones
        // are added.
        holder.repliesLayout.removeAllViews();
        int shown = 0;
        if (entity.getItems() != null) {
            for (PaiReplyEntity reply : entity.getItems()) {
                // Stops after the third reply. Any further replies are covered only by the total
                // line.
                if (shown == SHOWN_REPLIES) {
                    break;
                }
                TextView replyView = new TextView(context);
                replyView.setTextSize(13);
                replyView.setTextColor(0xFF666666);
                replyView.setText(reply.getUsername() + "：" + reply.getContent());
                holder.repliesLayout.addView(replyView);
                shown++;
            }
        }
        int total = 0;
        try {
            // reply_num is a string. If it is null or not a number, it falls back to the count
            // shown, which leaves out the total line.
            total = Integer.parseInt(entity.getReply_num());
        } catch (NumberFormatException e) {
            total = shown;
        }
        // For example, 5 items with reply_num "12" show three reply lines and then "共12条回复". 2
        // items with reply_num "2" show no total line.
        if (total > shown) {
            TextView moreView = new TextView(context);
            moreView.setTextSize(13);
            moreView.setTextColor(0xFF507DAF);
            moreView.setText("共" + total + "条回复");
            holder.repliesLayout.addView(moreView);
        }
        // The reply area is hidden when it has neither reply lines nor a total line.
        holder.repliesLayout.setVisibility(holder.repliesLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyInfoEvent event = new ReplyInfoEvent();
                event.setSideId(sideId);
                event.setReplyId(entity.getId());
                event.setReplyUsername(entity.getUsername());
                // The "comment" type marks the event as an answer to this comment, identified by
                // its id and writer.
                event.setType("comment");
                DefaultBus.post(event);
            }
        });
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public LinearLayout repliesLayout;

        public CommentHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            repliesLayout = itemView.findViewById(R.id.ll_replies);
        }
    }
}
