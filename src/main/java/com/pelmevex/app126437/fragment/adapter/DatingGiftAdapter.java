/*
 * Holds the gift records and the footer status. The footer row exists only while there are
 * records, so an empty list shows no rows at all. setNewData replaces the records, and addData
 * appends them with a range insert, which leaves the rows already shown alone. FooterHolder is a
 * nested class that DatingGiftPopularitAdapter also uses for its own footer. The type passed to
 * the constructor is stored and read back only by getType.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.MeetGiftEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The gift list of DatingGiftFragment: one row per sending (the other user, when, the gift and how
 * many; type 0 the gifts received, 1 those sent), then a footer whose state (1103 loading, 1104 load
 * more, 1105 no more, 1106 retry) setLoadStatus sets; tapping load more or retry calls onLoadMore.
 */
public class DatingGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final int type;
    private final FragmentManager fragmentManager;
    private final Context context;
    private final Function0<Unit> onLoadMore;
    private final List<MeetGiftEntity.GiftLog> items = new ArrayList<>();
    /**
     * Starts at 1104, so the first footer shown offers load more.
     */
    private int loadStatus = 1104;

    public DatingGiftAdapter(int type, FragmentManager fragmentManager, Context context, Function0<Unit> onLoadMore) {
        this.type = type;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.onLoadMore = onLoadMore;
    }

    /**
     * A null list empties the adapter, and the footer goes with it.
     */
    public void setNewData(List<MeetGiftEntity.GiftLog> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<MeetGiftEntity.GiftLog> list) {
        if (list == null) {
            return;
        }
        // The new rows go right after the old ones. For example, 10 records plus 5 are reported as
        // inserted at positions 10 to 14, and the footer moves down to 15.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setLoadStatus(int status) {
        loadStatus = status;
        // With no records there is no footer row to redraw. The status is still stored and is
        // shown once records arrive.
        if (!items.isEmpty()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Records fill positions 0 to size - 1; position size is the footer.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_dating_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(loadStatus, onLoadMore);
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        // position is below items.size here, because only the footer sits at that index.
        MeetGiftEntity.GiftLog log = items.get(position);
        ImageLoader.loadAvatar(itemHolder.avatarImage, log.getAvatar());
        itemHolder.nameText.setText(log.getUsername());
        itemHolder.timeText.setText(log.getTime());
        ImageLoader.loadImage(itemHolder.giftImage, log.getGift_cover());
        // A null gift name becomes empty, which avoids the text "null". A name "Rose" with num 3
        // reads "Rose×3".
        String giftName = log.getGift_name() == null ? "" : log.getGift_name();
        itemHolder.giftText.setText(giftName + "×" + log.getNum());
    }

    public int getType() {
        return type;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView avatarImage;
        final TextView nameText;
        final TextView timeText;
        final ImageView giftImage;
        final TextView giftText;

        ItemHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar_dating_gift);
            nameText = itemView.findViewById(R.id.tv_name_dating_gift);
            timeText = itemView.findViewById(R.id.tv_time_dating_gift);
            giftImage = itemView.findViewById(R.id.iv_gift_dating_gift);
            giftText = itemView.findViewById(R.id.tv_gift_dating_gift);
        }
    }

    /** The footer row of the dating lists (item_footer): 1103 loading, 1104 load more, 1105 no more, 1106 retry. */
    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView loadMoreText;
        final TextView noMoreText;
        final TextView retryText;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
        }

        /**
         * Any status other than the four hides all four views. Unlike CouponListAdapter, a tap
         * does not change the status, so the progress bar shows only after the caller sets 1103.
         */
        void bind(int status, final Function0<Unit> onLoadMore) {
            progressBar.setVisibility(status == 1103 ? View.VISIBLE : View.GONE);
            loadMoreText.setVisibility(status == 1104 ? View.VISIBLE : View.GONE);
            noMoreText.setVisibility(status == 1105 ? View.VISIBLE : View.GONE);
            retryText.setVisibility(status == 1106 ? View.VISIBLE : View.GONE);
            // One listener serves both load more and retry.
            View.OnClickListener load = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoadMore.invoke();
                }
            };
            loadMoreText.setOnClickListener(load);
            retryText.setOnClickListener(load);
        }
    }
}
