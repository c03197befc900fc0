/*
 * Renders one info-flow entry as a single-row vlayout module through BaseView, and sends taps on
 * its content either to an in-app detail screen or to a generic direct-open helper. The entity,
 * the outer DelegateAdapter and the shared module list are kept so that the holder's delete
 * callback can remove this module from the list. For items from the Baidu flow, a tap marks the
 * item read by info_flow_id, fires background requests for the click URLs and starts
 * BaiduInfoFlowDetailActivity. For other items, a tap opens the entity's direct target, marks it
 * read by id and reports click statistics.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.baiduinfoflowmodule.BaiduInfoFlowDetailActivity;
import com.pelmevex.app126437.activity.infoflowmodule.viewholder.BaseView;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowListEntity;

import common.core.base.api.CommonService;
import common.core.base.record.ReadRecordManager;
import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;
import com.pelmevex.app126437.widget.listener.ViewClickListener;
import network.RetrofitManager;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class:一张大图
 */

public class InfoFlowOneImageAdapter extends QfModuleAdapter<InfoFlowListEntity, BaseView> {
    public Context context;
    public InfoFlowListEntity entity;
    /**
     * The outer adapter and its module list are passed to removeModule, together with this
     * adapter, when the delete listener fires.
     */
    public DelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> adapters;

    public InfoFlowOneImageAdapter(Context context, InfoFlowListEntity entity, DelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        this.context = context;
        this.entity = entity;
        this.delegateAdapter = delegateAdapter;
        this.adapters = adapters;
    }

    @Override
    public Object getPayload() {
        return entity.getId();
    }

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_one_image, parent, false);
        return new BaseView(view);
    }

    @Override
    public InfoFlowListEntity getModuleData() {
        return entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 112. The generic click report below sends the same
        // value.
        return 112;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindItem(@NonNull BaseView holder, int position, int itemPosition) {
        // The read flag is read once at bind time and the click handler uses this copy. The Baidu
        // branch therefore marks the item read and refreshes the row only if the item was unread
        // when it was last bound.
        final boolean hasRead = entity.getHasRead();
        holder.bindInfoFlowItem(context, hasRead, entity, new BaseView.OnDeleteListener() {
            @Override
            public void onDelete(View v) {
                removeModule(delegateAdapter, adapters, InfoFlowOneImageAdapter.this);
            }
        });
        holder.contentView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (entity.isFromBaiduFlow()) {
                    if (!hasRead) {
                        ReadRecordManager.markRead(entity.getInfo_flow_id());
                        // Asks the adapter to rebind this position so the row is redrawn after the
                        // item is marked read.
                        notifyItemChanged(position);
                    }
                    // The requests for the click URLs are enqueued before the detail screen opens,
                    // and nothing waits for them to finish.
                    preloadImages(entity.getClickDc());
                    Bundle bundle = new Bundle();
                    bundle.putString("url", entity.getBaidu_flow_url());
                    bundle.putString("title", "详情");
                    bundle.putString("id", entity.getInfo_flow_id() + "");
                    // The intent is built from, and started on, the activity that AppLaunchUtils
                    // reports as current, not the stored context.
                    Intent intent = new Intent(AppLaunchUtils.getCurrentActivity(), BaiduInfoFlowDetailActivity.class);
                    intent.putExtras(bundle);
                    AppLaunchUtils.getCurrentActivity().startActivity(intent);
                } else {
                    // On the non-Baidu path the read mark is keyed by the entity id, not by
                    // info_flow_id. The holder is updated directly instead of going through
                    // notifyItemChanged.
                    DensityUtil.openDirect(context, entity.getDirect(), entity.getNeed_login(), entity.getId());
                    ReadRecordManager.markRead(entity.getId() + "");
                    holder.setReadState(context, true);
                    // Advert statistics are sent only when the entity carries a non-zero advert
                    // id.
                    if (entity.getAdvert_id() != 0) {
                        String mdule_id = "";
                        // The module id is chosen by comparing simple class names. A context whose
                        // class is ForumPlateActivity gives "8_2". Any other context, and a null
                        // context, gives "4_2".
                        if (null != context && context.getClass().getSimpleName().equals(ForumPlateActivity.class.getSimpleName())) {
                            mdule_id = "8_2";
                        } else {
                            mdule_id = "4_2";
                        }
                        StatUtil.reportClick(context, 0, mdule_id, String.valueOf(entity.getId()));
                        StatUtil.reportAdvertPosition(entity.getId(), mdule_id, position);
                    }
                    // Every non-Baidu tap sends this generic click report, with view type 112, the
                    // position and the entity id, whether or not the item is an advert.
                    StatUtil.reportClick(112, entity.getId(),
                            position, entity.getId());
                }
            }
        });
    }

    /**
     * A null list does nothing, and null or empty URLs are skipped through StringUtils.isEmpty.
     * Each remaining URL gets its own asynchronous Retrofit call through CommonService.requestUrl.
     * Success bodies are ignored, and a failure only reads the throwable's message.
     */
    public final void preloadImages(List<String> imgs) {
        if (imgs != null) {
            for (String url : imgs) {
                if (!StringUtils.isEmpty(url)) {
                    RetrofitManager.getInstance().create(CommonService.class).requestUrl(url).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {

                        }

                        @Override
                        public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                            t.getMessage();
                        }
                    });
                }
            }
        }
    }

    /**
     * Reports the holder's adapter position, the first item view type, the entity id and its
     * direct value, then returns true.
     */
    @Override
    public boolean handleExposure(BaseView viewHolder, InfoFlowListEntity entity) {
        StatUtil.reportExposure(viewHolder.getAdapterPosition(), getFirstItemViewType(), entity.getId(),
                entity.getDirect());
        return true;
    }
}
