/*
 * Shows one native ad as a single-row module in the feed. The first bind always requests an ad
 * through NativeAdUtil. The loaded ad view is kept on the entity, so later binds re-attach that
 * same view to whichever holder is now on screen instead of loading again. The load callbacks do
 * the rest: they put the ad into the holder's container when shown, clear it and notify
 * AdCloseListener when it is closed, and report clicks. Exposure is reported separately by
 * handleExposure.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import lib.ad.base.callback.NativeAdCallback;
import lib.core.common.util.NativeAdUtil;
import com.pelmevex.app126437.util.StatUtil;

public class InfoFlowGdtAdapter extends QfModuleAdapter<GdtAdEntity, InfoFlowGdtAdapter.GdtAdViewHolder> {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 实体
     */
    public GdtAdEntity entity;
    public LayoutHelper layoutHelper;
    public String sourceName;
    /**
     * True until the first bind, which forces one load even if the entity already holds an ad
     * view.
     */
    public boolean firstBind;

    /**
     * Given the holder position and adIndex when the ad is closed; may be null, which is checked
     * before use.
     */
    public AdCloseListener closeListener;
    /**
     * 广告位下标
     */
    public int adIndex;
    public LayoutInflater inflater;

    public InfoFlowGdtAdapter(Context context, GdtAdEntity entity, String sourceName, int adIndex, AdCloseListener closeListener) {
        this.context = context;
        layoutHelper = new LinearLayoutHelper();
        this.entity = entity;
        this.sourceName = sourceName;
        this.firstBind = true;
        this.closeListener = closeListener;
        this.adIndex = adIndex;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GdtAdEntity getModuleData() {
        return entity;
    }

    @Override
    public GdtAdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GdtAdViewHolder(inflater.inflate(R.layout.item_gdt, parent, false));
    }

    @Override
    public void bindItem(@NonNull final GdtAdViewHolder holder, int position, int modulePosition) {
        // The flag is cleared before loading, so a second bind arriving before the ad loads takes
        // the re-use branch instead of starting another request.
        if (firstBind) {
            firstBind = false;
            loadAd(holder);
        } else {
            // A container that already shows a view is left as it is.
            if (holder.container.getChildCount() > 0) {
                return;
            }
            // A missing stored view means no load has finished yet or onClose cleared it, so a new
            // request is made. A stored view that fails isAdValid is neither shown nor reloaded,
            // and the container stays empty.
            if (entity.getViewGroup() == null) {
                loadAd(holder);
            } else if (NativeAdUtil.isAdValid(entity.getViewGroup())) {
                ViewGroup groupLand = entity.getViewGroup();
                // addView throws when the child already has a parent, so the ad view is first
                // detached from the container that held it. removeAllViews empties that whole old
                // container.
                if (groupLand.getParent() != null) {
                    ViewGroup mNRParent = (ViewGroup) groupLand.getParent();
                    if (mNRParent != null) {
                        mNRParent.removeAllViews();
                    }
                }
                holder.container.addView(groupLand);
            }
        }
    }

    /**
     * The callbacks act on the holder passed in here, even if that holder is rebound to another
     * position later.
     */
    public final void loadAd(@NonNull GdtAdViewHolder holder) {
        NativeAdUtil.loadNativeAd(context, entity.getAndroid_ad_id(), new NativeAdCallback() {
            @Override
            public void onAdLoaded(ViewGroup nativeExpressADView) {
                // Stored on the entity so later binds can re-use this view. The container is only
                // emptied here; the view itself is added in onAdShow.
                entity.setViewGroup(nativeExpressADView);
                if (holder.container.getChildCount() > 0) {
                    holder.container.removeAllViews();
                }
            }

            @Override
            public void onClose() {
                entity.setViewGroup(null);
                // Clearing the stored view makes the next bind request a fresh ad.
                holder.container.removeAllViews();

                if (closeListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION when the holder is not
                    // currently bound.
                    closeListener.onItemClosed(holder.getAdapterPosition(), adIndex);
                }
            }

            @Override
            public void onAdShow(View view) {
                holder.container.addView(view);
            }

            @Override
            public void onAdClick() {
                // Each click is reported twice, both times keyed by the ad id and sourceName.
                StatUtil.reportClick(context, entity.getAd_type(), sourceName, String.valueOf(entity.getAndroid_ad_id()));
                StatUtil.reportAdClick(entity.getAndroid_ad_id(), sourceName, "");
            }
        });
    }

    @Override
    public boolean handleExposure(GdtAdViewHolder viewHolder, GdtAdEntity moduleData) {
        // Reports one impression per call, keyed like the click reports.
        StatUtil.reportAdShow(moduleData.getAndroid_ad_id(), sourceName, "");
        return true;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int itemViewPosition) {
        return 501;
    }

    public static class GdtAdViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;

        public GdtAdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_container);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }

    }

    /**
     * Callback for the owner of the feed when the user closes an ad.
     */
    public interface AdCloseListener {
        void onItemClosed(int position, int adIndex);
    }
}
