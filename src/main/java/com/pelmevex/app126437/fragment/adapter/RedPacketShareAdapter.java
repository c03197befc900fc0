/*
 * Lays out one header row, one row per record and one footer row, for records of whichever type
 * setData last received. setData swaps the type, the summary and the first records together.
 * addData appends later pages, and setFooterState redraws only the footer. The header and footer
 * pass taps to the owner's Handler as plain what codes. Record rows read items at position minus
 * one because the header sits at position 0.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The red-packet records of one type: a header with the type's totals and a switch to the other type (message 1
 * to the handler), the records, and a footer whose retry asks the handler to load the page again (1103).
 */
public class RedPacketShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: position 0 is the header, positions 1 to items.size() are records, and the last
     * position is the footer.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    public Context context;
    public Handler handler;
    public LayoutInflater inflater;
    /**
     * 1 received, 2 sent.
     */
    public int type = 1;
    /**
     * Summary of the shown type; when it is null the header shows 0.00 and 0.
     */
    public RedPacketShareEntity.DataBean data;
    public List<RedPacketShareEntity.ListBean> items = new ArrayList<>();
    /**
     * Footer code: 1103 shows the progress bar, 1104 the load-more text, 1105 the no-more text and
     * 1106 the retry text; any other value hides all four.
     */
    public int footerState = 1103;

    public RedPacketShareAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the header and the records with a first page of the given type.
     */
    public void setData(int type, RedPacketShareEntity.DataBean data) {
        this.type = type;
        this.data = data;
        // Cleared even when data or its list is null, so switching type never keeps the previous
        // type's records.
        items.clear();
        if (data != null && data.getList() != null) {
            items.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    public void addData(List<RedPacketShareEntity.ListBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Rebinds every row, header included, even when list is null and nothing was added.
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The last position is always the footer, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // Header plus footer, so with no records there are 2 rows: the header at 0 and the footer
        // at 1.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With 3 records, positions 1 to 3 are records and position 4 is the footer.
        return position <= items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_red_packet_share_header, parent, false));
            case TYPE_ITEM:
                return new ItemHolder(inflater.inflate(R.layout.item_red_packet_share, parent, false));
            default:
                return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            // Any type other than 1 is drawn with the sent-packet texts.
            boolean received = type == 1;
            header.titleText.setText(received ? "共收到红包" : "共发出红包");
            // The total is the server's string plus the yuan suffix, or 0.00 when there is no
            // summary or no total.
            header.totalText.setText((data == null || data.getTotal() == null ? "0.00" : data.getTotal()) + "元");
            header.numText.setText((data == null ? 0 : data.getNum()) + "个");
            header.switchText.setText(received ? "查看发出的红包" : "查看收到的红包");
            header.switchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only notifies the handler with what 1; the header changes type only after
                    // setData is called with another type.
                    handler.sendEmptyMessage(1);
                }
            });
        } else if (holder instanceof ItemHolder) {
            ItemHolder item = (ItemHolder) holder;
            // Minus one skips the header at position 0, so position 1 shows items.get(0).
            RedPacketShareEntity.ListBean bean = items.get(position - 1);
            item.titleText.setText(bean.getTitle());
            item.dateText.setText(bean.getDate());
            item.amountText.setText(bean.getAmount() + "元");
            // The packet count shows only for type 2; other types get an empty string so that a
            // recycled row drops an old count.
            item.numText.setText(type == 2 ? bean.getNum() + "个" : "");
        } else if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            footer.progressBar.setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            footer.loadMoreText.setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            footer.noMoreText.setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            footer.againText.setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            footer.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the progress bar at once, before the handler acts on its 1103 message.
                    setFooterState(1103);
                    handler.sendEmptyMessage(1103);
                }
            });
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView totalText;
        public TextView numText;
        public TextView switchText;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            totalText = itemView.findViewById(R.id.tv_total);
            numText = itemView.findViewById(R.id.tv_num);
            switchText = itemView.findViewById(R.id.tv_switch);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView dateText;
        public TextView amountText;
        public TextView numText;

        public ItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            dateText = itemView.findViewById(R.id.tv_date);
            amountText = itemView.findViewById(R.id.tv_money);
            numText = itemView.findViewById(R.id.tv_num);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText;
        public TextView noMoreText;
        public TextView againText;

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
