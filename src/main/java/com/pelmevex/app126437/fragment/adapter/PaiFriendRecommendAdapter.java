/*
 * Shows a list of recommendation entries followed by one footer row: an entry whose topAds is set
 * becomes a row of ad cells, and any other entry becomes a user cell. The footer is drawn by
 * PaiFriendGoddessAdapter's shared footer binder from footerState. The owner appends pages with
 * addData, empties the list with clear and reports load progress with setFooterState. User taps go
 * to the owner's Handler and ad taps open links. Because the footer is always the last row, data
 * indices equal adapter positions.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app126437.fragment.pai.adapter.PaiFriendGoddessAdapter;
import com.pelmevex.app126437.fragment.pai.adapter.PaiFriendGoddessAdapter.FooterViewHolder;
import com.pelmevex.app126437.fragment.pai.adapter.PaiFriendGoddessAdapter.UserViewHolder;
import com.pelmevex.app126437.util.ActivityMelsaNo;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/**
 * The dating recommendations (PaiFriendRecommendFragment): an ad row (view type 2, an item that
 * carries topAds) across the whole width, the recommended users two per row, then a footer row
 * (view type 3) showing the load state. Tapping "say hi" sends the fragment's handler message 0
 * with the user in obj and the user's id in arg1; tapping a failed footer sends message 1103.
 * Tapping an ad opens its link. While the list is being pulled to refresh, taps on users are
 * ignored.
 */
public class PaiFriendRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder builds a user row for any value
     * that is neither the footer nor the ad type.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Footer states for setFooterState; the value is handed unchanged to
     * PaiFriendGoddessAdapter.bindFooter, which decides how each one is drawn.
     */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_LOAD_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;

    private final Context context;
    private final Handler handler;
    private final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Entries in display order; adapter position p binds dataList.get(p) for every p below
     * dataList.size().
     */
    private final List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList = new ArrayList<>();
    /**
     * Starts in the load-more state, so a footer bound before the first setFooterState call shows
     * that state.
     */
    private int footerState = FOOTER_LOAD_MORE;

    public PaiFriendRecommendAdapter(Context context, Handler handler, SwipeRefreshLayout swipeRefreshLayout) {
        this.context = context;
        this.handler = handler;
        // May be null; the say-hi listener checks for null before reading the refresh state.
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries and announces only the inserted range: with 4 entries and
     * 3 new ones, positions 4 to 6 are inserted and the footer moves from 4 to 7.
     */
    public void addData(List<PaiFriendRecommendEntity.PaiFriendRecommendData> data) {
        int start = dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // getItemCount() - 1 is always the footer position, so only the footer is rebound with the
        // new state.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last entry is the footer; with 5 entries, that is position 5.
        if (position == dataList.size()) {
            return TYPE_FOOTER;
        }
        // Any non-null topAds list, even an empty one, makes the entry an ad row.
        return dataList.get(position).getTopAds() != null ? TYPE_AD : TYPE_USER;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows a single footer row.
        return dataList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_pai_friend_footer, parent, false));
        }
        if (viewType == TYPE_AD) {
            return new AdViewHolder(inflater.inflate(R.layout.item_pai_friend_ad, parent, false));
        }
        return new UserViewHolder(inflater.inflate(R.layout.item_pai_friend_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            PaiFriendGoddessAdapter.bindFooter((FooterViewHolder) holder, footerState, handler);
        } else if (holder instanceof AdViewHolder) {
            // topAds is read again at bind time; getItemViewType already chose the ad type only
            // when it was non-null.
            bindAds((AdViewHolder) holder, dataList.get(position).getTopAds());
        } else {
            bindUser((UserViewHolder) holder, dataList.get(position));
        }
    }

    private void bindUser(UserViewHolder holder, final PaiFriendRecommendEntity.PaiFriendRecommendData data) {
        ImageLoader.INSTANCE.loadImage(holder.avatar, data.getAvatar());
        holder.name.setText(data.getUser_name());
        holder.sayHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while a pull-to-refresh is running, when the list may be
                // replaced; a null layout never blocks taps.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // Message.obtain takes a pooled message bound to handler with what 0, and
                // sendToTarget queues it on that handler.
                Message message = Message.obtain(handler, 0);
                message.obj = data;
                message.arg1 = data.getUser_id();
                message.sendToTarget();
            }
        });
    }

    private void bindAds(AdViewHolder holder, List<PaiFriendRecommendAdEntity.DataBean> ads) {
        // A recycled holder still holds the ad views of its previous entry, so they are removed
        // before the new ones are added.
        holder.container.removeAllViews();
        for (final PaiFriendRecommendAdEntity.DataBean ad : ads) {
            // Inflated against the container so its layout params fit it, but not attached yet;
            // addView below attaches it.
            View item = LayoutInflater.from(context).inflate(R.layout.item_pai_friend_ad_item, holder.container, false);
            ImageLoader.INSTANCE.loadImage((ImageView) item.findViewById(R.id.iv_pai_friend_ad), ad.getImg());
            ((TextView) item.findViewById(R.id.tv_pai_friend_ad)).setText(ad.getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each cell's listener captures the ad of its own loop turn, so every cell
                    // opens its own link.
                    ActivityMelsaNo.openUrl(context, ad.getDirect(), false);
                }
            });
            holder.container.addView(item);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Refilled on every bind by bindAds.
         */
        final LinearLayout container;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_pai_friend_ads);
        }
    }
}
