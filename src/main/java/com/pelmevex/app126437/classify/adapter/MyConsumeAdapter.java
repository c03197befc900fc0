/*
 * Shows a list of consumption records followed by one footer row, whose visible child is chosen by
 * footerState. getItemCount is feeds plus one, and the last position is the footer (view type 1).
 * Every other position is a record (type 2), and onBindViewHolder tells the two apart by holder
 * class. setFeeds replaces the records, appendFeeds adds to them and setFooterState switches the
 * footer; each then redraws the whole list. Tapping a record opens its direct target when it has
 * one.
 */
package com.pelmevex.app126437.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.classify.entity.MyConsumeEntity;

import lib.base.core.util.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyConsumeAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-owned backing list; setFeeds and appendFeeds copy callers' elements into it rather
     * than keeping their lists.
     */
    public List<MyConsumeEntity.DataBean.FeedBean> feeds;
    /**
     * Created once from the constructor's context and used for both row layouts.
     */
    public LayoutInflater inflater;
    // Footer state, one of 1103..1109; 1107 hides every footer view
    public int footerState = 1107;
    public Context context;

    public MyConsumeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        feeds = new ArrayList<>();
        this.context = context;
    }

    /**
     * A null or empty list is ignored and the current records stay, so setFeeds cannot clear the
     * list; passing an empty list while 10 records show leaves all 10.
     */
    public void setFeeds(List<MyConsumeEntity.DataBean.FeedBean> feeds) {
        if (feeds != null && feeds.size() > 0) {
            this.feeds.clear();
            this.feeds.addAll(feeds);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds after the existing records, then redraws everything, so the footer moves to the new
     * last position.
     */
    public void appendFeeds(List<MyConsumeEntity.DataBean.FeedBean> feeds) {
        this.feeds.addAll(feeds);
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Redraws the whole list even though only the footer row depends on this value.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    /**
     * Only 1103, the state that shows the progress bar, counts as loading more.
     */
    public boolean isLoadingMore() {
        // Callers can check this to avoid starting a second page load while one is showing.
        return footerState == 1103;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty feed list still yields one row, the footer at
        // position 0.
        return feeds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records the count is 4, so position 3 is the footer (type 1) and positions 0 to 2
        // are records (type 2).
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Each case sets the visibility of all six footer views, so a recycled footer never
            // keeps a child from a previous state; a value outside 1103 to 1109 leaves them as
            // they were.
            switch (getFooterState()) {
                case 1103:
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                // 1104 shows only the load-more text.
                case 1104:
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                // 1105 shows only the no-more text.
                case 1105:
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                // 1106 shows only the retry text.
                case 1106:
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                case 1107:
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
                // 1108 shows only the empty layout.
                case 1108:
                    footerHolder.emptyLayout.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    footerHolder.loadAllText.setVisibility(View.GONE);
                    break;
                // 1109 shows only the load-all text.
                case 1109:
                    footerHolder.loadAllText.setVisibility(View.VISIBLE);
                    footerHolder.emptyLayout.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setVisibility(View.GONE);
                    break;
            }
        } else if (holder instanceof FeedViewHolder) {
            FeedViewHolder feedHolder = (FeedViewHolder) holder;
            // Record positions index feeds directly because the footer is always last, never in
            // front of them.
            final MyConsumeEntity.DataBean.FeedBean feed = feeds.get(position);
            feedHolder.nameView.setText(feed.getTitle());
            feedHolder.timeView.setText(feed.getTime());
            feedHolder.costView.setText(feed.getCost());
            // The listener is replaced on every bind and captures this position's record, so a
            // recycled holder opens the right target.
            feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(feed.getDirect())) {
                        DensityUtil.openDirect(context, feed.getDirect(), false);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 builds the footer; any other type falls through to a record row.
        switch (viewType) {
            case 1:
                View footerView = inflater.inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(footerView);
            default:
                View feedView = inflater.inflate(R.layout.item_my_consume, parent, false);
                return (new FeedViewHolder(feedView));
        }
    }

    /**
     * Caches the title, time and cost views of a record row; cost is shown in the view tv_right.
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView costView;
        public FeedViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            costView = itemView.findViewById(R.id.tv_right);
        }
    }

    /**
     * Holds the six footer children that onBindViewHolder switches between; all are looked up once
     * when the holder is created.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView noMoreText;
        public TextView loadMoreText;
        public TextView againText;
        public TextView loadAllText;
        public ProgressBar progressBar;
        public RelativeLayout emptyLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            loadAllText = itemView.findViewById(R.id.tv_footer_load_all);
            progressBar = itemView.findViewById(R.id.pro_footer);
            LinearLayout footer = itemView.findViewById(R.id.ll_footer);
            emptyLayout = itemView.findViewById(R.id.rl_pai_reply_empty);
        }
    }
}
