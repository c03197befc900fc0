/*
 * Shows ad items as one auto-scrolling banner row, like the main variant, but its height comes
 * from the caller and it has no title view. bindItem sizes the pager itself and calls bindPager.
 * bindPager creates a new PaiAdPagerAdapter and replaces the page listener. The listener tracks
 * currentIndex and reports an item's first display under a code chosen by the current activity.
 * The pager restarts from restartPosition. PaiAdCloseListener reaches items, currentIndex and the
 * delegate adapter through the static accessors and calls rebindPager after removing an item.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app126437.util.StatUtil;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.List;

public class InfoFlowViewpagerAdPaiAdapter extends QfModuleAdapter<List<InfoFlowViewPagerAdEntity.Item>, BaseViewHolder> {
    public Context context;
    public List<InfoFlowViewPagerAdEntity.Item> items;
    public int itemHeight;
    /**
     * Item index of the page last selected, read by PaiAdCloseListener to choose which item to
     * remove.
     */
    public int currentIndex;
    /**
     * Updated by the pager's restart callback and used as the start position on the next bind.
     */
    public int restartPosition = 0;
    public List<DelegateAdapter.Adapter> delegateAdapters;

    /**
     * Only the second constructor sets it; closing the last ad removes this module from it.
     */
    public DelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> moduleAdapters;

    /**
     * pageHeight is stored as-is and later used as the pager's layout height in pixels.
     */
    public InfoFlowViewpagerAdPaiAdapter(Context context, InfoFlowViewPagerAdEntity adEntity, int pageHeight) {
        this.context = context;
        // Removals by the close listener act on this list, which getModuleData returns too.
        items = adEntity.getItems();
        itemHeight = pageHeight;
        restartPosition = 0;
    }

    public InfoFlowViewpagerAdPaiAdapter(Context context, InfoFlowViewPagerAdEntity adEntity, int pageHeight,
                              BaseQfDelegateAdapter delegateAdapter,List<QfModuleAdapter> moduleAdapters) {
        this(context, adEntity, pageHeight);
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    /**
     * Static accessors and setters used by the listener classes in this package.
     */
    public static Context getContext(InfoFlowViewpagerAdPaiAdapter adapter) {
        return adapter.context;
    }

    public static List<InfoFlowViewPagerAdEntity.Item> getItems(InfoFlowViewpagerAdPaiAdapter adapter) {
        return adapter.items;
    }

    public static int getCurrentIndex(InfoFlowViewpagerAdPaiAdapter adapter) {
        return adapter.currentIndex;
    }

    public static List<DelegateAdapter.Adapter> getDelegateAdapters(InfoFlowViewpagerAdPaiAdapter adapter) {
        return adapter.delegateAdapters;
    }

    public static List<QfModuleAdapter> getModuleAdapters(InfoFlowViewpagerAdPaiAdapter adapter) {
        return adapter.moduleAdapters;
    }

    public static DelegateAdapter getDelegateAdapter(InfoFlowViewpagerAdPaiAdapter adapter) {
        return adapter.delegateAdapter;
    }

    /**
     * Returns the value it stores.
     */
    public static int setCurrentIndex(InfoFlowViewpagerAdPaiAdapter adapter, int index) {
        adapter.currentIndex = index;
        return index;
    }

    public static int setRestartPosition(InfoFlowViewpagerAdPaiAdapter adapter, int position) {
        adapter.restartPosition = position;
        return position;
    }

    /**
     * Rebuilds the pager over the current items; position is the module position kept by
     * PaiAdPagerAdapter.
     */
    public static void rebindPager(InfoFlowViewpagerAdPaiAdapter adapter, AutoViewPager viewPager,
                                   AutoCircleIndicator circleIndicator, int position) {
        adapter.bindPager(viewPager, circleIndicator, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public List<InfoFlowViewPagerAdEntity.Item> getModuleData() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        return 1010;
    }

    /**
     * One row carries the whole carousel; the ads are pages inside it.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_info_flow_viewpager_ad_pai, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, int layoutStyle) {
        AutoViewPager viewPager = (AutoViewPager) holder.getView(R.id.viewpager);
        AutoCircleIndicator circleIndicator = (AutoCircleIndicator) holder.getView(R.id.circleIndicator);
        // Unlike the main variant, the pager itself gets the height, with RelativeLayout params
        // matching a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
        viewPager.setLayoutParams(params);
        bindPager(viewPager, circleIndicator, position);
    }

    /**
     * Called on every bind and rebind, so each call yields a new pager adapter reflecting the
     * items list at that moment.
     */
    public final void bindPager(AutoViewPager viewPager, AutoCircleIndicator circleIndicator, int position) {
        PaiAdPagerAdapter adapter = new PaiAdPagerAdapter(this, context, items, viewPager, circleIndicator, position);

        // The earlier listener, stored in the tag under R.id.viewpager, is removed before a new
        // one is added, keeping exactly one listener per pager across rebinds.
        Object oldListener = viewPager.getTag(R.id.viewpager);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps pager position to item index, e.g. position 5 with 2 items gives 1; needs a
                // non-empty list.
                int index = position % items.size();
                currentIndex = index;
                // the forum plate page reports under its own position code
                String statCode = "5_1";
                // The activity is checked on each selection, so the code follows whichever
                // activity is current at that moment.
                if (AppLaunchUtils.getCurrentActivity() != null && AppLaunchUtils.getCurrentActivity() instanceof ForumPlateActivity) {
                    statCode = "8_1";
                }
                // The hasPv flag on the item limits the show report to once per item.
                if (!items.get(index).hasPv) {
                    StatUtil.reportAdShow(items.get(index).getId(), statCode, items.get(index).getTitle());
                    items.get(index).hasPv = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setTag(R.id.viewpager, pageListener);

        adapter.attachToPager(viewPager, adapter);
        adapter.setStartPosition(restartPosition);

        circleIndicator.setViewPager(viewPager);
        int count = adapter.getRealCount();
        // Dots are hidden when getRealCount gives 1 or less.
        if (count <= 1) {
            circleIndicator.setVisibility(View.GONE);
        } else {
            circleIndicator.setVisibility(View.VISIBLE);
        }

        // The position passed to each restart is kept for the next rebind.
        viewPager.setOnRestartListener(new AutoViewPager.OnRestartListener() {
            @Override
            public void onRestart(int position) {
                restartPosition = position;
            }
        });
    }
}
