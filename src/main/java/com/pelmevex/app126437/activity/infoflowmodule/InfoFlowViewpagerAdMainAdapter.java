/*
 * Shows a list of ad items as one auto-scrolling banner row in a delegate-adapter list;
 * getItemCount is 1, so the whole carousel is a single row. bindItem sizes the banner from the
 * screen width and hands its views to bindPager. bindPager builds a fresh MainAdPagerAdapter over
 * the items list and swaps in a page listener that updates currentIndex and the title and reports
 * an item's first display. It also resumes the pager at restartPosition. The listener classes read
 * items, currentIndex and the context through the static accessors, and MainAdCloseListener calls
 * rebindPager after removing an item.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;

import java.util.List;

public class InfoFlowViewpagerAdMainAdapter extends QfModuleAdapter<List<InfoFlowViewPagerAdEntity.Item>, BaseViewHolder> {
    public Context context;
    public List<InfoFlowViewPagerAdEntity.Item> items;
    public int itemHeight;
    /**
     * Item index, not pager position, of the page last selected; MainAdCloseListener removes the
     * item at this index.
     */
    public int currentIndex;
    /**
     * Pager position stored by the restart callback and passed to setStartPosition on each bind,
     * so a rebuilt pager begins there rather than at 0.
     */
    public int restartPosition = 0;
    public List<DelegateAdapter.Adapter> delegateAdapters;

    /**
     * Set only by the second constructor; the close listener removes this module from it when the
     * last ad is closed.
     */
    public DelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> moduleAdapters;

    /**
     * The close listener removes items from this same list object, which getModuleData also
     * returns.
     */
    public InfoFlowViewpagerAdMainAdapter(Context context, InfoFlowViewPagerAdEntity adEntity) {
        this.context = context;
        items = adEntity.getItems();
        // banner height follows the screen width at a fixed aspect ratio
        itemHeight = (int) ((double) DensityUtil.getScreenWidth(context) / 2.38095);
        restartPosition = 0;
    }

    public InfoFlowViewpagerAdMainAdapter(Context context, InfoFlowViewPagerAdEntity adEntity,
                                          BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> moduleAdapters) {
        this(context, adEntity);
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    /**
     * Static accessors for the listener classes, which hold only a reference to this adapter.
     */
    public static Context getContext(InfoFlowViewpagerAdMainAdapter adapter) {
        return adapter.context;
    }

    public static List<InfoFlowViewPagerAdEntity.Item> getItems(InfoFlowViewpagerAdMainAdapter adapter) {
        return adapter.items;
    }

    public static int getCurrentIndex(InfoFlowViewpagerAdMainAdapter adapter) {
        return adapter.currentIndex;
    }

    public static List<DelegateAdapter.Adapter> getDelegateAdapters(InfoFlowViewpagerAdMainAdapter adapter) {
        return adapter.delegateAdapters;
    }

    public static List<QfModuleAdapter> getModuleAdapters(InfoFlowViewpagerAdMainAdapter adapter) {
        return adapter.moduleAdapters;
    }

    public static DelegateAdapter getDelegateAdapter(InfoFlowViewpagerAdMainAdapter adapter) {
        return adapter.delegateAdapter;
    }

    /**
     * Returns the stored value so the call can be used inside an expression.
     */
    public static int setCurrentIndex(InfoFlowViewpagerAdMainAdapter adapter, int index) {
        adapter.currentIndex = index;
        return index;
    }

    public static int setRestartPosition(InfoFlowViewpagerAdMainAdapter adapter, int position) {
        adapter.restartPosition = position;
        return position;
    }

    public static void rebindPager(InfoFlowViewpagerAdMainAdapter adapter, AutoViewPager viewPager,
                                   AutoCircleIndicator circleIndicator, TextView titleView, int position) {
        adapter.bindPager(viewPager, circleIndicator, titleView, position);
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
        return 1009;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_info_flow_viewpager_ad_main, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, int layoutStyle) {
        RelativeLayout rlAd = (RelativeLayout) holder.getView(R.id.rl_ad);
        AutoViewPager viewPager = (AutoViewPager) holder.getView(R.id.viewpager);
        AutoCircleIndicator circleIndicator = (AutoCircleIndicator) holder.getView(R.id.circleIndicator);
        TextView tvAdTitle = (TextView) holder.getView(R.id.tv_ad_title);
        // Made visible on every bind; the params here are LinearLayout ones, matching a
        // LinearLayout parent.
        rlAd.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        rlAd.setLayoutParams(params);
        bindPager(viewPager, circleIndicator, tvAdTitle, position);
    }

    /**
     * Runs on each bind and rebind; every call creates a new pager adapter over the current
     * contents of items.
     */
    public final void bindPager(AutoViewPager viewPager, AutoCircleIndicator circleIndicator, TextView titleView, int position) {
        MainAdPagerAdapter adapter = new MainAdPagerAdapter(this, context, items, viewPager, circleIndicator, titleView, position);

        // The previous listener is kept in the pager's tag under R.id.viewpager, so it can be
        // removed first; otherwise listeners would pile up and each selection would report and set
        // the title once per listener.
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
                // Modulo folds the pager position onto an item index, e.g. position 7 with 3 items
                // gives 1; items must be non-empty here.
                int index = position % items.size();
                currentIndex = index;
                titleView.setText(items.get(index).getTitle());
                // hasPv lives on the item, so a show is reported once per item however often it is
                // paged to or rebound.
                if (!items.get(index).hasPv) {
                    StatUtil.reportAdShow(items.get(index).getId(), "4_1", items.get(index).getTitle());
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
        // With 1 or fewer real items, the indicator dots are hidden.
        if (count <= 1) {
            circleIndicator.setVisibility(View.GONE);
        } else {
            circleIndicator.setVisibility(View.VISIBLE);
        }

        // Each restart stores its position for the next bindPager call.
        viewPager.setOnRestartListener(new AutoViewPager.OnRestartListener() {
            @Override
            public void onRestart(int position) {
                restartPosition = position;
            }
        });
    }
}
