/*
 * Binds each topic entry to a cell inflated from item_pai_recommend_topic. setData replaces the
 * entries and setCloseTopicsCover turns cover images on or off for every cell, and both redraw the
 * whole list. A click opens the topic's direct link through ActivityMelsaNo.openUrl.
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

/**
 * The recommended topics of the pai page, in a row: each topic's cover (unless covers are closed),
 * name and how many joined; tapping one opens its topic page.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    private final Context context;
    /**
     * The adapter's own list of entries; position p binds topics.get(p).
     */
    private final List<PaiRecommendEntity.DataEntity.TopicsEntity> topics = new ArrayList<>();
    /**
     * False by default, so covers are shown until set otherwise.
     */
    private boolean closeTopicsCover;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.TopicsEntity> data) {
        topics.clear();
        // A null list leaves the row empty.
        if (data != null) {
            topics.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** true shows the topics without their cover pictures. */
    public void setCloseTopicsCover(boolean closeTopicsCover) {
        this.closeTopicsCover = closeTopicsCover;
        // Every cell is rebound so the cover visibility changes at once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        final PaiRecommendEntity.DataEntity.TopicsEntity topic = topics.get(position);
        // Visibility is set in both branches because holders are recycled: a cover hidden under
        // one setting must be shown again under the other.
        if (closeTopicsCover) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadImage(holder.cover, topic.getCover());
        }
        // The name is wrapped in hash signs, so a topic named Food shows as #Food#.
        holder.name.setText("#" + topic.getName() + "#");
        holder.joinNum.setText(topic.getJoin_num());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind sets a new listener that captures this position's topic and replaces
                // the listener of the holder's earlier entry.
                ActivityMelsaNo.openUrl(context, topic.getDirect(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView joinNum;

        TopicHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_pai_topic_cover);
            name = itemView.findViewById(R.id.tv_pai_topic_name);
            joinNum = itemView.findViewById(R.id.tv_pai_topic_join);
        }
    }
}
