/*
 * Binds reward balance records to a RecyclerView, with one extra footer row at the end whose look
 * follows footerState. The owner replaces rows with setData, appends pages with addData and sets
 * the footer through setFooterState; a retry tap on the footer sends message 1103 to the owner's
 * handler. Each record row shows the user, date, description and amount, and a tap opens a post, a
 * pai detail page or a link, depending on the record's source type.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app126437.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRewardBalanceAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyRewardBalanceAdapter.class.getSimpleName();
    private Context context;
    private Handler handler;
    private List<MyRewardBalanceEntity.MyRewardBalanceData> items;
    private final LayoutInflater inflater;
    private final int listType;
    /**
     * Starts at 1103, which bindFooter shows as the progress bar, until setFooterState changes it.
     */
    private int footerState = 1103;


    public MyRewardBalanceAdapter(Context context, Handler handler, int listType) {
        this.context = context;
        this.items = new ArrayList();
        this.handler = handler;
        this.listType = listType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page and redraws the whole list; data must not be null, since addAll is called on
     * it directly.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list therefore returns 1 and shows only the footer.
        return items.size() + 1;//加上最后一个footerview
    }


    @Override
    public int getItemViewType(int position) {
        // Every position before the last is an item (1204), and the last is the footer (1203).
        // With 5 records, positions 0 to 4 are items and 5 is the footer.
        if (position < getItemCount() - 1) {
            return 1204;
        }
        //最后一项为尾部
        return 1203;
    }


    /**
     * Replaces all rows and redraws; data must not be null.
     */
    public void setData(List<MyRewardBalanceEntity.MyRewardBalanceData> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Redraws only the last position, which is always the footer.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Data and the click listener are rebound on every call because rows are recycled; the footer
     * goes to bindFooter.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardItemHolder) {
            final MyRewardBalanceEntity.MyRewardBalanceData data = items.get(position);
            RewardItemHolder itemHolder = ((RewardItemHolder) holder);
            // The record's user must be non-null, because the avatar, name and VIP flag all come
            // from it; only is_vip equal to 1 shows the badge.
            ImageLoader.INSTANCE.loadAvatar(itemHolder.avatarView, data.getUser().getAvatar());
            itemHolder.nameView.setText(data.getUser().getUsername());
            itemHolder.timeView.setText(data.getDate());
            itemHolder.contentView.setText(data.getDesc());
            itemHolder.moneyView.setText(data.getAmount());
            if (data.getUser().getIs_vip() == 1) {
                itemHolder.vipView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.vipView.setVisibility(View.GONE);
            }

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The source type picks the destination: 1 opens SystemPostActivity with tid,
                    // 2 opens PaiDetailActivity with id, 3 opens sourcelink through
                    // AgreementUtils, and any other value shows a toast that includes the type.
                    // The source id becomes a string for both intent extras.
                    switch (data.getSourcetype()) {
                        case 1: {//帖子
                            Intent intent = new Intent(context, SystemPostActivity.class);
                            intent.putExtra("tid", String.valueOf(data.getSourceid()));
                            context.startActivity(intent);
                            break;
                        }
                        case 3: {//链接
                            AgreementUtils.openUrl(context, data.getSourcelink(), null);
                            break;
                        }
                        case 2: {//派
                            Intent intentpai = new Intent(context, PaiDetailActivity.class);
                            intentpai.putExtra("id", String.valueOf(data.getSourceid()));
                            context.startActivity(intentpai);
                            break;
                        }
                        default:
                            Toast.makeText(context, "跳转类型错误" + data.getSourcetype(), Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            });
        } else if (holder instanceof RewardFooterHolder) {
            bindFooter(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1203:
                return new RewardFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case 1204:
                return new RewardItemHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
            // Unknown view types are logged and null is returned; getItemViewType yields only 1203
            // or 1204.
            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                return null;
        }
    }

    /**
     * 绑定尾部
     *
     * @param holder
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {

        RewardFooterHolder footerHolder = (RewardFooterHolder) holder;

        // Each known state shows one footer view and hides the other three; any other value leaves
        // the footer as it was.
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.VISIBLE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.VISIBLE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.VISIBLE);
                // The retry tap sends message 1103 to the handler, and the owner decides how to
                // reload.
                footerHolder.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    /**
     * 尾部holder
     */
    public class RewardFooterHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreView;
        public TextView retryView;
        public TextView noMoreView;
        public LinearLayout footerLayout;

        public RewardFooterHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreView = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryView = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }


    public class RewardItemHolder extends RecyclerView.ViewHolder {
        /**
         * This field is declared again here and assigned the same view passed to super, so it
         * refers to the same row as ViewHolder's own itemView.
         */
        public View itemView;
        public ImageView avatarView, vipView;
        public TextView nameView, timeView, contentView, moneyView;

        public RewardItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.iv_header);
            vipView = itemView.findViewById(R.id.imv_vip);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            moneyView = itemView.findViewById(R.id.tv_money);
        }
    }

}
