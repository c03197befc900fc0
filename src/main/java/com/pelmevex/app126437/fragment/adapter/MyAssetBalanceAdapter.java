/*
 * Lists asset balance records followed by one footer row whose look is set by footerState. setData
 * replaces the records and addData appends them; both redraw the whole list, while setFooterState
 * rebinds only the last position. A record with a positive id shows an arrow and opens
 * MyAssetBalanceDetailActivity when tapped. The footer's retry text sends message 1103 to the
 * Handler passed in, so that Handler's owner decides what happens next.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app126437.entity.my.MyAssetBalanceEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAssetBalanceAdapter extends RecyclerView.Adapter {
    public Context context;
    public static final String TAG = "MyAssetBalanceAdapter";
    public LayoutInflater inflater;
    public List<MyAssetBalanceEntity.MyAssetBalanceData> dataList;
    /**
     * Starts at 1103, which bindFooter shows as a visible progress bar with the other footer views
     * hidden.
     */
    public int footerState = 1103;
    /**
     * Receives the footer's retry message. It is used without a null check, so it must be non-null
     * before a footer in state 1106 is tapped.
     */
    public Handler handler;
    public MyAssetBalanceAdapter(Context context, Handler handler) {
        this.context = context;
        dataList = new ArrayList<>();
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the records and rebinds every row, not just the new range, so the footer is redrawn
     * too.
     */
    public void addData(List<MyAssetBalanceEntity.MyAssetBalanceData> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // One row per record plus the footer, so an empty list shows only the footer at position
        // 0.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position before the last is a record (1204) and the last one is the footer (1203);
        // onCreateViewHolder switches on the same two values.
        if (position < getItemCount() - 1){
            return 1204;
        } else{
            return 1203;
        }
    }

    public void setData(List<MyAssetBalanceEntity.MyAssetBalanceData> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the footer position, which is position 0 when there are no records.
     */
    public void setFooterState(int state){
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssetItemHolder){
            AssetItemHolder  holder1 = (AssetItemHolder) holder;
            final MyAssetBalanceEntity.MyAssetBalanceData asset = dataList.get(position);
            holder1.titleText.setText(asset.getTitle());
            holder1.priceText.setText(asset.getAmount());
            holder1.dateText.setText(asset.getDate());
            holder1.balanceText.setText(asset.getBalance());
            // A minus sign anywhere in the amount selects color_222222, otherwise color_FFB648.
            // For example, "-10.00" gets the first and "10.00" the second. Both branches set the
            // color because rows are recycled.
            if (asset.getAmount().contains("-")){
                holder1.priceText.setTextColor(context.getResources().getColor(R.color.color_222222));
            } else{
                holder1.priceText.setTextColor(context.getResources().getColor(R.color.color_FFB648));
            }
            // Only records with an id above 0 show the arrow and open the detail screen, which
            // receives the id as "asset_detail_id". For ids of 0 or below, the click listener is
            // still attached but does nothing.
            if(asset.getId() > 0){
                holder1.arrowImage.setVisibility(View.VISIBLE);
            } else{
                holder1.arrowImage.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so the tips row is hidden in both cases.
            if(!TextUtils.isEmpty(asset.getTips())){
                holder1.tipsText.setVisibility(View.VISIBLE);
                holder1.tipsText.setText(asset.getTips());
            } else{
                holder1.tipsText.setVisibility(View.GONE);
            }

            holder1.balanceText.setText(asset.getBalance());
            holder1.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (asset.getId() > 0){
                        Intent intent = new Intent(context, MyAssetBalanceDetailActivity.class);
                        intent.putExtra("asset_detail_id", asset.getId());
                        context.startActivity(intent);
                    }
                }
            });
        } else if(holder instanceof AssetFooterHolder){
            bindFooter(holder);
        }
    }

    private void bindFooter(RecyclerView.ViewHolder holder){
        AssetFooterHolder holder1 = (AssetFooterHolder) holder;
        // States 1103 to 1106 each show exactly one of the four views and hide the rest. Any other
        // value, such as 1107, leaves the views as they were last set.
        switch (footerState){
            case 1103:
                holder1.progressBar.setVisibility(View.VISIBLE);
                holder1.loadMoreText.setVisibility(View.GONE);
                holder1.noMoreText.setVisibility(View.GONE);
                holder1.againText.setVisibility(View.GONE);
                break;
            case 1104:
                holder1.progressBar.setVisibility(View.GONE);
                holder1.loadMoreText.setVisibility(View.VISIBLE);
                holder1.noMoreText.setVisibility(View.GONE);
                holder1.againText.setVisibility(View.GONE);
                break;
            case 1105:
                holder1.loadMoreText.setVisibility(View.GONE);
                holder1.progressBar.setVisibility(View.GONE);
                holder1.noMoreText.setVisibility(View.VISIBLE);
                holder1.againText.setVisibility(View.GONE);
                break;
            case 1106:
                holder1.loadMoreText.setVisibility(View.GONE);
                holder1.progressBar.setVisibility(View.GONE);
                holder1.noMoreText.setVisibility(View.GONE);
                holder1.againText.setVisibility(View.VISIBLE);
                // The retry listener is attached only in this state and stays on the view
                // afterwards, but every other handled state hides the text.
                holder1.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1204:
                return  new AssetItemHolder(inflater.inflate(R.layout.item_bounty_item, parent, false));
            case 1203:
                return  new AssetFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
            // getItemViewType returns only 1204 or 1203, so this adapter's own types never reach
            // this branch.
            default:
                LogUtils.e(TAG,"onCreateViewHolder,no such type");
                return null;
        }
    }

    /**
     * Finds each record view by id once. rootView is the whole row and receives the row's click.
     */
    public class AssetItemHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public ImageView arrowImage;
        public TextView priceText;
        public TextView dateText;
        public TextView balanceText;
        public TextView tipsText;
        public View rootView;
        public AssetItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            arrowImage = itemView.findViewById(R.id.iv_arrow);
            priceText = itemView.findViewById(R.id.tv_price);
            dateText = itemView.findViewById(R.id.tv_date);
            balanceText = itemView.findViewById(R.id.tv_balance);
            tipsText = itemView.findViewById(R.id.tv_tips);
            rootView = itemView;
        }
    }

    public class AssetFooterHolder extends RecyclerView.ViewHolder{

        public TextView noMoreText;
        public TextView againText;
        public ProgressBar progressBar;
        public LinearLayout footerLayout;
        public TextView loadMoreText;
        public AssetFooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }

}
