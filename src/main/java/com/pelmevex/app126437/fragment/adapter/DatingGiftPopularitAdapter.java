/*
 * Holds the rank entries and the footer state, and follows the same row layout as
 * DatingGiftAdapter. Records fill the first positions, and a footer follows only while the list is
 * not empty. The footer is the nested DatingGiftAdapter.FooterHolder, and its bind sets which of
 * the four views shows and sends taps to onLoadMore. setNewData replaces the list, and addData
 * appends with a range insert.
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
import com.pelmevex.app126437.entity.MeetListEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The gift popularity ranking of DatingGiftPopularityFragment: one row per sender (place, avatar,
 * name, gifts), then a footer whose state (1103 loading, 1104 load more, 1105 no more, 1106 retry)
 * setFooterState sets; tapping load more or retry calls onLoadMore.
 */
public class DatingGiftPopularitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final Function0<Unit> onLoadMore;
    private final List<MeetListEntity.RankEntity> items = new ArrayList<>();
    /**
     * Starts at 1104, so the first footer shown offers load more.
     */
    private int footerState = 1104;

    public DatingGiftPopularitAdapter(Context context, Function0<Unit> onLoadMore) {
        this.context = context;
        this.onLoadMore = onLoadMore;
    }

    /**
     * A null list empties the adapter and removes the footer row.
     */
    public void setNewData(List<MeetListEntity.RankEntity> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<MeetListEntity.RankEntity> list) {
        if (list == null) {
            return;
        }
        // For example, 20 entries plus 10 are reported as inserted at positions 20 to 29.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // Nothing is redrawn while the list is empty, because no footer row exists. The state is
        // kept for when entries arrive.
        if (!items.isEmpty()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing at all; otherwise one extra row holds the footer.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position items.size is the footer; every lower position is an entry.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            // Reuses the footer holder of DatingGiftAdapter, which this class can reach because
            // both are in the same package.
            return new DatingGiftAdapter.FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new RankHolder(inflater.inflate(R.layout.item_dating_gift_popularity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DatingGiftAdapter.FooterHolder) {
            ((DatingGiftAdapter.FooterHolder) holder).bind(footerState, onLoadMore);
            return;
        }
        RankHolder rankHolder = (RankHolder) holder;
        MeetListEntity.RankEntity entity = items.get(position);
        // String.valueOf turns the rank into text. If getRank returns an int, passing it straight
        // to setText would be read as a string resource id.
        rankHolder.rankText.setText(String.valueOf(entity.getRank()));
        ImageLoader.loadAvatar(rankHolder.avatarImage, entity.getAvatar());
        rankHolder.nameText.setText(entity.getUsername());
        // The count is followed by the text of R.string.gift, with nothing in between.
        rankHolder.numText.setText(entity.getGifts_num() + context.getString(R.string.gift));
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        final TextView rankText;
        final ImageView avatarImage;
        final TextView nameText;
        final TextView numText;

        RankHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank_dating_popularity);
            avatarImage = itemView.findViewById(R.id.iv_avatar_dating_popularity);
            nameText = itemView.findViewById(R.id.tv_name_dating_popularity);
            numText = itemView.findViewById(R.id.tv_num_dating_popularity);
        }
    }
}
