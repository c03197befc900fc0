/*
 * Binds each entry of a hot-video module's horizontal strip: like count, text and an optional
 * cover image, with the final entry shown as a "view more" tile. Each bind attaches a
 * HotVideoItemClickListener. The listener reads the data list, context, host adapter and module
 * position back through this adapter, so the click target follows from the same last-slot check
 * used here.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowHotVideoEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

import imageloader.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

public class HotVideoItemAdapter extends BaseQuickAdapter<InfoFlowHotVideoEntity.ItemsBean, BaseViewHolder> {
    /**
     * Host module adapter; the click listener reads its entity's direct when the last tile is
     * clicked.
     */
    public final InfoFlowHotVideoAdapter hostAdapter;
    /**
     * Module position from the host's bindItem, sent with every click report.
     */
    public final int position;

    public HotVideoItemAdapter(InfoFlowHotVideoAdapter adapter, @LayoutRes int layoutResId, @Nullable List<InfoFlowHotVideoEntity.ItemsBean> data,int position) {
        super(layoutResId, data);
        this.hostAdapter = adapter;
        this.position=position;
    }

    /**
     * Exposes the list the base class holds so the click listener can repeat the last-slot check.
     */
    public List<InfoFlowHotVideoEntity.ItemsBean> getDataList() {
        return mData;
    }

    public Context getAdapterContext() {
        return mContext;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InfoFlowHotVideoEntity.ItemsBean item) {

        helper.setText(R.id.rv_dian_zan, item.like_num + "");
        helper.setText(R.id.content, item.content);

        // An empty cover hides the image view; because views are recycled, the other branch has to
        // make it visible again.
        if(StringUtils.isEmpty(item.cover)){
            helper.getView(R.id.simpleDraweeView).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.simpleDraweeView).setVisibility(View.VISIBLE);
            ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.simpleDraweeView), item.cover + "");
        }


        // A new listener is made on each bind, so it always holds the item currently shown in this
        // view.
        helper.itemView.setOnClickListener(new HotVideoItemClickListener(this, item));
        // indexOf matches by equals and returns the first hit. With five items, only the one at
        // index 4 gets the "more" layout. Both branches set every toggled view because recycled
        // holders keep their previous state.
        if (mData.indexOf(item) == mData.size() - 1) { //最后一个是“查看更多”
            helper.setVisible(R.id.rl_more, true);
            helper.setVisible(R.id.rv_dian_zan, false);
            helper.setVisible(R.id.content, false);
            helper.getView(R.id.v_zhe_zhao).setVisibility(View.VISIBLE);
        } else {
            helper.setVisible(R.id.rl_more, false);
            helper.setVisible(R.id.rv_dian_zan, true);
            helper.setVisible(R.id.content, true);
            helper.getView(R.id.v_zhe_zhao).setVisibility(View.GONE);
        }

    }
}
