/*
 * Turns server-described modules into one scrolling list built on the vlayout DelegateAdapter.
 * Each ModuleItemEntity is mapped by its numeric type to zero or more module sub-adapters, which
 * are kept in moduleAdapters. rebuildAdapters then copies that list into the delegate. Callers
 * fill the list with setItems, addItems, setData or addDataEntity, or edit it through getAdapters
 * and then call update; a change reaches the screen only after a rebuild and notifyDataSetChanged.
 * One extra row is always counted after all sub-adapter rows. It is a load-state footer drawn here
 * from footerState, and taps on it are reported through OnFooterClickListener. Subclasses must
 * implement appendAdapters to add their own module adapters, and can switch off the built-in types
 * through isBuildEnabled.
 */
package com.pelmevex.app126437.base.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.AbovePictureAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.ContentGridAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.ContentListAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.EventCalendarAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.HeadlineAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowBaiduInfoAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowBannerAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowBigPicBannerAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowCardAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowCountDownAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowFriendRecommendAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowFriendRecommendEmptyAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowGoodsAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowHotVideoAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowIconEntranceAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowMakeFriendAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowMasterAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowOneImageAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPaiHotAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPicNavigationAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPictureMixAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPictureMixGridAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPictureSlipAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowPraiseAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowRollNoticeAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowSectionRecommendAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowSmallPicCardAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowSpecialFootAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowSpecialTopAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowTasksAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowTextGridAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowThreeImageAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowTopicRecommendAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowTxtEntranceAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowViewpagerAdMainAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowViewpagerAdPaiAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowWeatherAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.LeftPictureAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.SmartCloudAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.TextTopicAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.pelmevex.app126437.entity.BaiduInfolEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.pelmevex.app126437.entity.infoflowmodule.AbovePictureEntiy;
import com.pelmevex.app126437.entity.infoflowmodule.ContentListEntiy;
import com.pelmevex.app126437.entity.infoflowmodule.EventCalendarEntiy;
import com.pelmevex.app126437.entity.infoflowmodule.HeadlineBannerEntiy;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowBigPicBannerEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowCardEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowCountDownEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowHotVideoEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowMakeFriendEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowMasterEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPicNavigationEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowRollNoticeEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowSmallPicCardEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowSpecialEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTasksEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.pelmevex.app126437.entity.infoflowmodule.TextTopicEntiy;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app126437.entity.infoflowmodule.base.ModuleItemBaseData;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.weather.HomeWeatherEntity;

import com.wangjing.utilslibrary.StringUtils;
import lib.base.core.util.DensityUtil;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract only because each screen must supply appendAdapters; the footer row, the built-in
 * module types and the list editing helpers are shared by every subclass.
 */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {
    /**
     * Pool handed to the nested adapters that scroll child lists of their own. Before building
     * such an adapter, createModuleAdapter raises the cache cap for that adapter's view type key
     * on this pool, so each cap applies to every list that shares the pool.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    public Context context;
    /**
     * Ordered list of the module adapters shown, top to bottom. It is the source that
     * rebuildAdapters copies into the delegate, so edits to it stay invisible until a rebuild.
     * Several module adapters also receive this same list in their constructors.
     */
    public List<QfModuleAdapter> moduleAdapters = new ArrayList<>();

    /**
     * Starts at 1107, so the footer shows nothing until a caller sets another state.
     */
    public int footerState = 1107;
    /**
     * Read only when the state is 1105, and only when it is not empty.
     */
    public String footerText;              //底部提示text
    public OnFooterClickListener footerListener;
    public OnItemLongClickListener longClickListener;
    /**
     * -1 means no background override. Any other value is treated as a color resource id in
     * onBindViewHolder, not as a packed color.
     */
    public int footerBackgroundColor = -1;

    /**
     * Built once per delegate adapter and handed to every type-501 ad adapter, so closing any ad
     * runs the same removal logic on moduleAdapters.
     */
    public InfoFlowGdtAdapter.AdCloseListener gdtListener;

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager
            layoutManager) {
        // true is the vlayout flag saying the sub-adapters report consistent item types; context
        // and the pool are stored for the module adapters built later.
        super(layoutManager, true);
        this.context = context;
        this.recycledViewPool = recycledViewPool;
        gdtListener = new InfoFlowGdtAdapter.AdCloseListener() {
            @Override
            public void onItemClosed(int position, int count) {
                // When count is positive, the adapter right after the closed one is removed first
                // and the closed one second, so index position still points at the intended
                // adapter. Example: position 4 and count 1 removes index 5, then index 4. Removing
                // index 4 first would shift the neighbour down to index 4, and the wrong adapter
                // would go. Both calls use List.remove(int), which removes by index.
                if (count > 0) {
                    moduleAdapters.remove(position + 1);
                }
                moduleAdapters.remove(position);
                // Without this rebuild the delegate would keep drawing the removed adapters.
                update();
            }
        };
    }

    /**
     * Replaces the whole module list. addItems does the rebuild and the notify, so the list is
     * never shown half cleared.
     */
    public void setItems(List<ModuleItemEntity> items) {
        moduleAdapters.clear();
        addItems(items);
    }

    /**
     * Appends rather than replaces, so a paged feed grows by passing each new page here. A null
     * list adds nothing but still rebuilds and refreshes.
     */
    public void addItems(List<ModuleItemEntity> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ModuleItemEntity moduleItem = items.get(i);
                // One item may add no adapter, one adapter or several, depending on its type and
                // on whether its data passes the checks in createModuleAdapter.
                addModuleItem(moduleItem);
            }
        }
        // One rebuild after the loop, not one per item, so the delegate is reset a single time for
        // the whole batch.
        rebuildAdapters(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list. The screen keeps showing the old modules until update,
     * clearAndRebuild or another rebuilding call runs.
     */
    public void clearModuleAdapters() {
        moduleAdapters.clear();
    }

    /**
     * Use this after changing moduleAdapters directly, for example after removing or inserting
     * adapters through getAdapters.
     */
    public void update() {
        rebuildAdapters(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * dataEntity must not be null, because addDataEntity reads its lists without a check.
     */
    public void setData(ModuleDataEntity.DataEntity dataEntity) {
        moduleAdapters.clear();
        addDataEntity(dataEntity);
    }

    public void addDataEntity(ModuleDataEntity.DataEntity dataEntity) {
//置顶
        List<ModuleItemEntity> topBeans = dataEntity.getTop();
        // Head modules are added before feed modules, so header content always comes first in the
        // list order. Either list may be null, in which case it adds nothing.
        List<ModuleItemEntity> headBeans = dataEntity.getHead();
        List<ModuleItemEntity> moduleItems = dataEntity.getFeed();
        if (topBeans != null && topBeans.size() > 0) {
            ModuleItemEntity first = topBeans.get(0);
        }
        //头部模块
        if (headBeans != null) {
            for (int i = 0; i < headBeans.size(); i++) {
                ModuleItemEntity moduleItemEntity = headBeans.get(i);
                // Head items go through the same type dispatch as feed items; the position of a
                // module depends only on the order in which it is added.
                addModuleItem(moduleItemEntity);
            }
        }
        //正文内容
        if (moduleItems != null) {
            for (int i = 0; i < moduleItems.size(); i++) {
                addModuleItem(moduleItems.get(i));
            }
        }
        // A single rebuild after both loops installs head and feed together.
        rebuildAdapters(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * Called by createModuleAdapter for every non-null item, after the built-in switch and with
     * the same target list. This happens even for types the switch already handled and when
     * isBuildEnabled returns false. Implementations add adapters for types this class does not
     * build. The public bulk methods rebuild and refresh afterwards.
     */
    public abstract void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity);

    /**
     * Empties the list and shows the result at once. Only the footer row remains, because
     * getItemCount adds it regardless of the module count.
     */
    public void clearAndRebuild() {
        moduleAdapters.clear();
        rebuildAdapters(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * clear() drops the delegate's current sub-adapters before the new set is installed. The copy
     * into a List<Adapter> is needed because a List<QfModuleAdapter> is not a List<Adapter> under
     * Java generics, even though each element is one.
     */
    public void rebuildAdapters(List<QfModuleAdapter> adapters) {
        clear();
        List<Adapter> adapterList = new ArrayList<>();
        adapterList.addAll(adapters);
        // The sub-adapters are installed in module-list order, which is the order their rows take
        // on screen.
        setAdapters(adapterList);
    }

    /**
     * Takes a color resource id, not a color value; pass -1 to switch the override off.
     */
    public void setFooterBackgroundColor(int footerBackgroundColor) {
        this.footerBackgroundColor = footerBackgroundColor;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // footer states: 1103 loading, 1104 load more, 1105 no more, 1106 retry,
            // 1107 nothing shown, 1108 empty, 1109 load all
            switch (getFooterState()) {
                // Each case sets the visibility of every footer child, because a reused footer
                // holder may still show the views from its previous state. A state outside the
                // listed cases changes no visibility, so the holder keeps its last look.
                case 1108:
                    footerViewHolder.emptyLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadAllText.setVisibility(View.GONE);
                    break;
                case 1104:
                    footerViewHolder.emptyLayout.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadAllText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                    break;
                case 1103:
                    footerViewHolder.emptyLayout.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadAllText.setVisibility(View.GONE);
                    break;
                case 1106:
                    footerViewHolder.emptyLayout.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.loadAllText.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
                case 1107:
                    footerViewHolder.emptyLayout.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.loadAllText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 1105:
                    footerViewHolder.emptyLayout.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    footerViewHolder.loadAllText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    // An empty or null footerText leaves whatever text the view already holds.
                    if (!TextUtils.isEmpty(footerText)) {
                        footerViewHolder.noMoreText.setText(footerText);
                    }
                    break;
                case 1109:
                    footerViewHolder.loadAllText.setVisibility(View.VISIBLE);
                    footerViewHolder.emptyLayout.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    footerViewHolder.loadMoreText.setVisibility(View.GONE);
                    break;
            }

            // The listeners are attached again on every bind. Each one reports the state constant
            // that matches the view tapped, and loadMoreText gets no listener at all.
            footerViewHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        // A tap is reported only when a listener is set. The footer does not
                        // change its own state; it redraws only after a later setFooterState call.
                        footerListener.onFooterClick(1106);
                    }
                }
            });
            footerViewHolder.loadAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterClick(1109);
                    }
                }
            });
            footerViewHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterClick(1108);
                    }
                }
            });
            footerViewHolder.noMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterClick(1105);
                    }
                }
            });

            // getColor resolves footerBackgroundColor as a resource id, so it must name a color
            // resource. The value -1 skips the call entirely.
            if (footerBackgroundColor != -1) {
                footerViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(footerBackgroundColor));
            }
        } else {
            // The delegate maps the global position to its sub-adapter and binds there before the
            // long-press listener is attached.
            super.onBindViewHolder(holder, position, payloads);
            // Set on every bind while a listener exists, replacing any earlier listener on the
            // reused item view.
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // position is the value captured at bind time. findAdapterByPosition
                        // returns a pair whose second element is the sub-adapter covering that
                        // position, and this is reported together with the global position.
                        longClickListener.onItemLongClick((QfModuleAdapter) findAdapterByPosition(position).second, position);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == 9999) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the last position. Example: with 10 rows from sub-adapters,
        // getItemCount returns 11; position 10 yields 9999, and positions 0 to 9 go to the
        // delegate.
        if (position == getItemCount() - 1) {
            return 9999;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The extra row is counted even with no modules, so an empty list still has a footer row
        // at position 0.
        return super.getItemCount() + 1;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The footer holder is created here, not by a sub-adapter, so the delegate's forwarding of
        // recycle callbacks is skipped for it.
        if (holder instanceof FooterViewHolder) {

        } else {
            super.onViewRecycled(holder);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Same as for recycling: detach forwarding is skipped for the footer holder.
        if (holder instanceof FooterViewHolder) {

        } else {
            // Exceptions thrown by the delegate's detach handling are printed and swallowed, so
            // detaching the view carries on.
            try {
                super.onViewDetachedFromWindow(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach forwarding is likewise skipped for the footer holder.
        if (holder instanceof FooterViewHolder) {

        } else {
            super.onViewAttachedToWindow(holder);
        }

    }

    /**
     * Holds the views of item_footer. The fields are public so onBindViewHolder can toggle them
     * directly for each state.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView noMoreText;
        public TextView loadMoreText;
        public TextView againText;
        public TextView loadAllText;
        public ProgressBar progressBar;
        public RelativeLayout emptyLayout;
        public FrameLayout rootLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            loadAllText = itemView.findViewById(R.id.tv_footer_load_all);
            progressBar = itemView.findViewById(R.id.pro_footer);
            LinearLayout footer = itemView.findViewById(R.id.ll_footer);
            // emptyLayout is the area shown in state 1108, and it reports 1108 when tapped.
            emptyLayout = itemView.findViewById(R.id.rl_pai_reply_empty);
            rootLayout = itemView.findViewById(R.id.fl_root);
        }
    }

    /**
     * Stores the state and refreshes through the last module adapter, not through this adapter.
     * When there are no module adapters, nothing is notified, and the footer picks up the new
     * state only at its next bind.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        if (moduleAdapters.size() > 0) {
            QfModuleAdapter qfModuleAdapter = moduleAdapters.get(moduleAdapters.size() - 1);
            qfModuleAdapter.notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreFooter() {
        // True only for state 1104.
        return footerState == 1104;
    }

    public int getFooterState() {
        return footerState;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /**
     * Returns the live list, not a copy. Changes made through it affect the next rebuild, and
     * callers call update to show them.
     */
    public List<QfModuleAdapter> getAdapters() {
        return moduleAdapters;
    }

    /**
     * Always targets the live module list. This is also the path nested items of a type-115 module
     * take.
     */
    public void addModuleItem(ModuleItemEntity moduleItemEntity) {
        createModuleAdapter(getAdapters(), moduleItemEntity);
    }

    /**
     * Only the first weather adapter found is changed. The tips text is replaced only when the new
     * weather text is not empty, while city, weather type and icon are copied even when empty. If
     * either entity is null, nothing is copied, but the refresh call still runs.
     */
    public void updateWeather(HomeWeatherEntity homeWeatherEntity) {
        List<InfoFlowWeatherAdapter> adaptersByClass = getAdaptersByClass(InfoFlowWeatherAdapter.class);
        if (adaptersByClass != null && !adaptersByClass.isEmpty()) {
            InfoFlowWeatherAdapter infoFlowWeatherAdapter = adaptersByClass.get(0);
            InfoFlowWeatherEntity infoFlowWeatherEntity = infoFlowWeatherAdapter.getEntity();
            if (homeWeatherEntity != null && infoFlowWeatherEntity != null) {
                if (!StringUtils.isEmpty(homeWeatherEntity.getWeather()))
                    infoFlowWeatherEntity.setTips(homeWeatherEntity.getWeather());
                infoFlowWeatherEntity.setCity(homeWeatherEntity.getCity_name());
                infoFlowWeatherEntity.setWeather_type(homeWeatherEntity.getWeather_type());
                infoFlowWeatherEntity.setIcon(homeWeatherEntity.getWeather_pic());
            }
            notifyItemChanged(moduleAdapters.indexOf(infoFlowWeatherAdapter));
        }
    }

    /**
     * A null response or an empty feed means nothing more to load and gives 1105; a non-empty feed
     * gives 1104. Example: a page with 20 feed items shows load more, and a page with 0 shows no
     * more. getData() must not be null whenever entity is not null.
     */
    public void updateFooterState(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        if (entity == null) {
            setFooterState(1105);
        } else {
            List<ModuleItemEntity> moduleItems = entity.getData().getFeed();
            if (moduleItems == null || moduleItems.size() == 0) {
                setFooterState(1105);
            } else {
                setFooterState(1104);
            }
        }
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setFooterListener(OnFooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnFooterClickListener {
        void onFooterClick(int footerClickType);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(QfModuleAdapter itemAdapter, int position);
    }

    /**
     * Hook for subclasses. Returning false skips every built-in module type in
     * createModuleAdapter, which leaves appendAdapters as the only source of adapters.
     */
    public boolean isBuildEnabled() {
        return true;
    }

    /**
     * Builds the adapters for one module into the given list. The item's type picks a case, the
     * data is parsed into that case's entity and checked, and the adapter takes the item's line
     * value before it is added. Unlisted types, data that fails to parse and data that fails a
     * case's checks add nothing from the switch. A null item returns at once, without reaching
     * appendAdapters.
     */
    public void createModuleAdapter(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
        if (moduleItemEntity == null) return;
        if (isBuildEnabled()) {
            switch (moduleItemEntity.getType()) {
                case 501: {
                    // parseEntity returns null when the data is not a JSON object, and the case
                    // then adds nothing.
                    GdtAdEntity adEntity = parseEntity(moduleItemEntity.getData(), GdtAdEntity.class);
                    if (adEntity != null) {
                        // Also gated by the open_gdt boolean resource. The ad adapter gets
                        // gdtListener, so closing the ad removes it from moduleAdapters.
                        if (DensityUtil.getBoolean(R.bool.open_gdt)) {
                            QfModuleAdapter gdtModuleAdapter =
                                    new InfoFlowGdtAdapter(context, adEntity, "5_5",
                                            moduleItemEntity.getLine(), gdtListener);
                            gdtModuleAdapter.setLine(moduleItemEntity.getLine());
                            adapters.add(gdtModuleAdapter);
                        }
                    }
                    break;
                }
                case 101: {
                    InfoFlowViewPagerAdEntity infoFlowViewPagerAdEntity = parseEntity(moduleItemEntity.getData
                            (), InfoFlowViewPagerAdEntity.class);
                    // Needs at least one item. Types 1, 4 and 5 use the main pager adapter, types
                    // 2 and 3 the pai adapter, and any other type adds nothing.
                    if (infoFlowViewPagerAdEntity != null && infoFlowViewPagerAdEntity.getItems().size() > 0) {
                        if (infoFlowViewPagerAdEntity.getType() == 1
                                || infoFlowViewPagerAdEntity.getType() == 4
                                || infoFlowViewPagerAdEntity.getType() == 5) {
                            // The pager adapter receives this delegate adapter and the live module
                            // list, as do the list-style row adapters further down.
                            QfModuleAdapter infoFlowViewpagerAdMainAdapter = new InfoFlowViewpagerAdMainAdapter
                                    (context, infoFlowViewPagerAdEntity, this, moduleAdapters);
                            infoFlowViewpagerAdMainAdapter.setLine(moduleItemEntity.getLine());
                            adapters.add(infoFlowViewpagerAdMainAdapter);
                        } else if (infoFlowViewPagerAdEntity.getType() == 2) {
                            // The height passed is the screen width divided by 3.3023, truncated
                            // to an int. Example: a 1080 pixel wide screen gives 327.
                            QfModuleAdapter infoFlowViewpagerAdPaiAdapter = new InfoFlowViewpagerAdPaiAdapter
                                    (context, infoFlowViewPagerAdEntity, (int) (DensityUtil.getScreenWidth(context) * 1.0 / 3.3023),
                                            this, moduleAdapters);
                            infoFlowViewpagerAdPaiAdapter.setLine(moduleItemEntity.getLine());
                            adapters.add(infoFlowViewpagerAdPaiAdapter);
                        } else if (infoFlowViewPagerAdEntity.getType() == 3) {
                            // Type 3 builds the same adapter, with the same height, as type 2.
                            QfModuleAdapter infoFlowViewpagerAdPaiAdapter = new InfoFlowViewpagerAdPaiAdapter
                                    (context, infoFlowViewPagerAdEntity, (int) (DensityUtil.getScreenWidth(context) * 1.0 / 3.3023),
                                            this, moduleAdapters);
                            infoFlowViewpagerAdPaiAdapter.setLine(moduleItemEntity.getLine());
                            adapters.add(infoFlowViewpagerAdPaiAdapter);
                        }
                    }
                    break;
                }
                case 109: {
                    // Cases 109, 111, 112 and 113 all parse the same list entity and differ only
                    // in the row adapter that shows it.
                    InfoFlowListEntity infoFlowListEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                    if (infoFlowListEntity != null) {
                        LeftPictureAdapter leftPictureAdapter = new LeftPictureAdapter(context, infoFlowListEntity, this, moduleAdapters);
                        leftPictureAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(leftPictureAdapter);
                    }
                    break;
                }
                case 111: {
                    InfoFlowListEntity infoFlowListEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                    if (infoFlowListEntity != null) {
                        InfoFlowNoImageAdapter infoFlowNoImageAdapter = new InfoFlowNoImageAdapter(context, infoFlowListEntity, this, moduleAdapters);
                        infoFlowNoImageAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowNoImageAdapter);
                    }
                    break;
                }
                case 112: {
                    InfoFlowListEntity infoFlowListEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                    if (infoFlowListEntity != null) {
                        InfoFlowOneImageAdapter infoFlowOneImageAdapter = new InfoFlowOneImageAdapter(context, infoFlowListEntity, this, adapters);
                        infoFlowOneImageAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowOneImageAdapter);
                    }
                    break;
                }
                case 113: {
                    InfoFlowListEntity infoFlowListEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                    if (infoFlowListEntity != null) {
                        InfoFlowThreeImageAdapter infoFlowThreeImageAdapter = new InfoFlowThreeImageAdapter(context, infoFlowListEntity, this, moduleAdapters);
                        infoFlowThreeImageAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowThreeImageAdapter);
                    }
                    break;
                }
                case 114: {
                    InfoFlowListEntity angBannerEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                    if (angBannerEntity != null) {
                        InfoFlowBannerAdapter bannerAdapter = new InfoFlowBannerAdapter(context, angBannerEntity, this, moduleAdapters);
                        bannerAdapter.setLine(moduleItemEntity.getLine());
                        moduleAdapters.add(bannerAdapter);
                    }
                    break;
                }
                case 115: {
                    // A type-115 module expands into a top adapter, then its nested items, then a
                    // foot adapter.
                    InfoFlowSpecialEntity infoFlowSpecialEntity = parseEntity(moduleItemEntity.getData(), InfoFlowSpecialEntity.class);
                    if (infoFlowSpecialEntity != null) {
                        InfoFlowSpecialTopAdapter infoFlowSpecialTopAdapter =
                                new InfoFlowSpecialTopAdapter(context, infoFlowSpecialEntity);
                        // The top and foot adapters take the fixed line values 1 and 3 instead of
                        // the item's own line.
                        infoFlowSpecialTopAdapter.setLine(1);
                        adapters.add(infoFlowSpecialTopAdapter);
                        // Nested items go through addModuleItem, so they get the full dispatch and
                        // may be of any type, including 115 again. They are added to
                        // getAdapters(), which places them between the top and foot adapters when
                        // adapters is that same list.
                        for (ModuleItemEntity entity : infoFlowSpecialEntity.getItems()) {
                            addModuleItem(entity);
                        }
                        InfoFlowSpecialFootAdapter infoFlowSpecialFootAdapter =
                                new InfoFlowSpecialFootAdapter(context, infoFlowSpecialEntity);
                        infoFlowSpecialFootAdapter.setLine(3);
                        adapters.add(infoFlowSpecialFootAdapter);
                    }
                    break;
                }
                case 201: {
                    InfoFlowIconEntranceEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowIconEntranceEntity.class);
                    if (entity != null) {
                        // The cap for view type key 1000 is raised to 30 on the shared pool before
                        // the adapter using it is built. Later cases do the same with their own
                        // keys and caps.
                        recycledViewPool.setMaxRecycledViews(1000, 30);
                        InfoFlowIconEntranceAdapter iconEntranceAdapter = new InfoFlowIconEntranceAdapter(context, entity, recycledViewPool);
                        iconEntranceAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(iconEntranceAdapter);
                    }
                    break;
                }
                case 202: {
                    InfoFlowPictureSlipEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowPictureSlipEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1001, 100);
                        InfoFlowPictureSlipAdapter infoFlowPictureSlipAdapter = new InfoFlowPictureSlipAdapter(context, entity, recycledViewPool);
                        infoFlowPictureSlipAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowPictureSlipAdapter);
                    }
                    break;
                }
                case 203: {
                    InfoFlowPictureMixEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowPictureMixEntity.class);
                    // Needs at least three items; a null item list, or two items or fewer, adds
                    // nothing.
                    if (entity != null && entity.getItems() != null && entity.getItems().size() >= 3) {
                        InfoFlowPictureMixAdapter infoFlowPictureMixAdapter = new InfoFlowPictureMixAdapter(context, entity);
                        infoFlowPictureMixAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowPictureMixAdapter);
                    }
                    break;
                }
                case 204: {
                    InfoFlowCardEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowCardEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1002, 5);
                        InfoFlowCardAdapter infoFlowCardAdapter = new InfoFlowCardAdapter(context, entity, recycledViewPool);
                        infoFlowCardAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowCardAdapter);
                    }
                    break;
                }
                case 205: {
                    InfoFlowTxtEntranceEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowTxtEntranceEntity.class);
                    // Same three-item minimum as type 203.
                    if (entity != null && entity.getItems() != null && entity.getItems().size() >= 3) {
                        InfoFlowTxtEntranceAdapter infoFlowTxtEntranceAdapter = new InfoFlowTxtEntranceAdapter(context, entity);
                        infoFlowTxtEntranceAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowTxtEntranceAdapter);
                    }
                    break;
                }
                case 206: {
                    InfoFlowRollNoticeEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowRollNoticeEntity.class);
                    if (entity != null) {
                        InfoFlowRollNoticeAdapter infoFlowRollNoticeAdapter = new InfoFlowRollNoticeAdapter(context, entity);
                        infoFlowRollNoticeAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowRollNoticeAdapter);
                    }
                    break;
                }
                case 207: {
                    InfoFlowWeatherEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowWeatherEntity.class);
                    if (entity != null) {
                        InfoFlowWeatherAdapter infoFlowWeatherAdapter = new InfoFlowWeatherAdapter(context, entity);
                        infoFlowWeatherAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowWeatherAdapter);
                    }
                    break;
                }
                case 210: {
                    // Parsed through a TypeReference so the generic item type is kept. The data is
                    // round-tripped through a JSON string directly instead of going through
                    // parseEntity.
                    ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean> itemEntity = JSON.parseObject(JSON.toJSONString(moduleItemEntity.getData()),
                            new TypeReference<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>>() {
                            });
                    if (itemEntity != null) {
                        InfoFlowPictureMixGridAdapter infoFlowPictureMixGridAdapter = new InfoFlowPictureMixGridAdapter(context, itemEntity);
                        infoFlowPictureMixGridAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowPictureMixGridAdapter);
                    }
                    break;
                }
                case 211: {
                    InfoFlowMasterEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowMasterEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1003, 5);
                        InfoFlowMasterAdapter infoFlowCardAdapter = new InfoFlowMasterAdapter(context, entity, recycledViewPool);
                        infoFlowCardAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowCardAdapter);
                    }
                    break;
                }
                case 212: {
                    InfoFlowTopicRecommendEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowTopicRecommendEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1004, 5);
                        InfoFlowTopicRecommendAdapter infoFlowTopicRecommendAdapter = new InfoFlowTopicRecommendAdapter(context, entity, recycledViewPool);
                        infoFlowTopicRecommendAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowTopicRecommendAdapter);
                    }
                    break;
                }
                case 213: {
                    InfoFlowPaiHotEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowPaiHotEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1011, 10);
                        InfoFlowPaiHotAdapter infoFlowPaiHotAdapter = new InfoFlowPaiHotAdapter(context, entity, recycledViewPool);
                        infoFlowPaiHotAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowPaiHotAdapter);
                    }
                    break;
                }
                case 214: {
                    InfoFlowSectionRecommendEntity sectionRecommendEntity = parseEntity(moduleItemEntity.getData(), InfoFlowSectionRecommendEntity.class);
                    // Same three-item minimum as types 203 and 205, checked before the pool cap is
                    // changed.
                    if (sectionRecommendEntity != null && sectionRecommendEntity.getItems() != null && sectionRecommendEntity.getItems().size() >= 3) {
                        recycledViewPool.setMaxRecycledViews(1005, 7);
                        InfoFlowSectionRecommendAdapter sectionRecommendAdapter = new InfoFlowSectionRecommendAdapter(context, sectionRecommendEntity, recycledViewPool);
                        sectionRecommendAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(sectionRecommendAdapter);
                    }
                    break;
                }
                case 2201:
                {
                    ContentListEntiy contentListEntiy = parseEntity(moduleItemEntity.getData(), ContentListEntiy
                            .class);
                    if (contentListEntiy != null) {
                        // Style 1 gives a grid and style 2 a list, each with its own pool key; any
                        // other style adds nothing.
                        if (contentListEntiy.getStyle() == 1) {
                            recycledViewPool.setMaxRecycledViews(1028, 5);
                            ContentGridAdapter gridAdapter = new ContentGridAdapter(context, contentListEntiy,
                                    recycledViewPool);
                            gridAdapter.setLine(moduleItemEntity.getLine());
                            adapters.add(gridAdapter);
                        } else if (contentListEntiy.getStyle() == 2) {
                            recycledViewPool.setMaxRecycledViews(1027, 5);
                            ContentListAdapter contentListAdapter = new ContentListAdapter(context, contentListEntiy,
                                    recycledViewPool);
                            contentListAdapter.setLine(moduleItemEntity.getLine());
                            adapters.add(contentListAdapter);
                        }
                    }
                    break;
                }
                case 2041: {
                    AbovePictureEntiy abovePictureEntiy = parseEntity(moduleItemEntity.getData(),
                            AbovePictureEntiy.class);
                    if (abovePictureEntiy != null) {
                        recycledViewPool.setMaxRecycledViews(1025, 5);
                        AbovePictureAdapter abovePictureAdapter = new AbovePictureAdapter(context, abovePictureEntiy,
                                recycledViewPool);
                        abovePictureAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(abovePictureAdapter);
                    }
                    break;
                }
                case 2042: {
                    InfoFlowSmallPicCardEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowSmallPicCardEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1032, 100);
                        InfoFlowSmallPicCardAdapter smallPicCardAdapter = new InfoFlowSmallPicCardAdapter(context, entity, recycledViewPool);
                        smallPicCardAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(smallPicCardAdapter);
                    }
                    break;
                }

                case 215: {
                    InfoFlowGoodsEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowGoodsEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1006, 7);
                        InfoFlowGoodsAdapter infoFlowGoodsAdapter = new InfoFlowGoodsAdapter(context, entity, recycledViewPool);
                        infoFlowGoodsAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowGoodsAdapter);
                    }
                    break;
                }
                case 216: {
                    InfoFlowTasksEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowTasksEntity.class);
                    if (entity != null) {
                        InfoFlowTasksAdapter infoFlowTasksAdapter = new InfoFlowTasksAdapter(context, entity);
                        infoFlowTasksAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowTasksAdapter);
                    }
                    break;
                }
                case 217: {
                    TextTopicEntiy textTopicEntiy = parseEntity(moduleItemEntity.getData(), TextTopicEntiy.class);
                    if (textTopicEntiy != null) {
                        recycledViewPool.setMaxRecycledViews(1026, 5);
                        TextTopicAdapter textTopicAdapter = new TextTopicAdapter(context, textTopicEntiy, recycledViewPool);
                        textTopicAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(textTopicAdapter);
                    }
                    break;
                }
                case 218: {
                    InfoFlowMakeFriendEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowMakeFriendEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1033, 100);
                        InfoFlowMakeFriendAdapter infoFlowMakeFriendAdapter = new InfoFlowMakeFriendAdapter(context, entity, recycledViewPool);
                        infoFlowMakeFriendAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowMakeFriendAdapter);
                    }
                    break;
                }
                case 219: {
                    InfoFlowHotVideoEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowHotVideoEntity.class);
                    if (entity != null) {
                        InfoFlowHotVideoAdapter infoFlowHotVideoAdapter = new InfoFlowHotVideoAdapter(context, entity);
                        infoFlowHotVideoAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowHotVideoAdapter);
                    }
                    break;
                }
                case 122: {
                    InfoFlowFriendRecommendEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowFriendRecommendEntity.class);
                    if (entity != null) {
                        // The empty-state adapter is added only when the target list does not yet
                        // hold one, so several friend-recommend modules share a single instance.
                        // The check matches the exact class.
                        if (filterAdaptersByClass(adapters, InfoFlowFriendRecommendEmptyAdapter.class).isEmpty()) {
                            InfoFlowFriendRecommendEmptyAdapter infoFlowFriendRecommendEmptyAdapter = new InfoFlowFriendRecommendEmptyAdapter(context);
                            infoFlowFriendRecommendEmptyAdapter.setLine(moduleItemEntity.getLine());
                            adapters.add(infoFlowFriendRecommendEmptyAdapter);
                        }
                        InfoFlowFriendRecommendAdapter infoFlowFriendRecommendAdapter = new InfoFlowFriendRecommendAdapter(context, entity);
                        infoFlowFriendRecommendAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowFriendRecommendAdapter);
                    }
                    break;
                }
                case 141: {
                    InfoFlowPraiseEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowPraiseEntity.class);
                    if (entity != null) {
                        InfoFlowPraiseAdapter infoFlowPraiseAdapter = new InfoFlowPraiseAdapter(context, entity);
                        infoFlowPraiseAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowPraiseAdapter);
                    }
                    break;
                }
                case 510: {
                    // Uses JsonUtils.parseObject on the raw data rather than parseEntity, and
                    // skips ads whose position type is 0.
                    SmartCloudAdEntity smartCloudAdEntity = JsonUtils.parseObject(moduleItemEntity.getData(),
                            SmartCloudAdEntity.class);

                    if (smartCloudAdEntity != null && smartCloudAdEntity.getPosition_type() != 0) {
                        SmartCloudAdapter smartCloudAdapter = new SmartCloudAdapter(context, smartCloudAdEntity, this);
                        smartCloudAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(smartCloudAdapter);
                    }
                    break;
                }
                case 2101: {
                    InfoFlowPicNavigationEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowPicNavigationEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1031, 100);
                        InfoFlowPicNavigationAdapter infoFlowPicNavigationAdapter = new InfoFlowPicNavigationAdapter(context, entity, recycledViewPool);
                        infoFlowPicNavigationAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowPicNavigationAdapter);
                    }
                    break;
                }
                case 2102: {
                    HeadlineBannerEntiy headlineBannerEntiy = parseEntity(moduleItemEntity.getData(), HeadlineBannerEntiy.class);
                    if (headlineBannerEntiy != null) {
                        HeadlineAdapter headlineAdapter = new HeadlineAdapter(context, headlineBannerEntiy);
                        headlineAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(headlineAdapter);
                    }
                    break;
                }
                case 2103: {
                    InfoFlowBigPicBannerEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowBigPicBannerEntity.class);
                    if (entity != null) {
                        InfoFlowBigPicBannerAdapter infoFlowBigPicBannerAdapter = new InfoFlowBigPicBannerAdapter(context, entity);
                        infoFlowBigPicBannerAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowBigPicBannerAdapter);
                    }
                    break;
                }
                case 2104: {
                    InfoFlowCountDownEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowCountDownEntity.class);
                    if (entity != null) {
                        // When the countdown ends, its adapter is removed from moduleAdapters and
                        // the list is rebuilt, so the module disappears without a reload.
                        InfoFlowCountDownAdapter.CountDownFinishListener countDownFinishListener = new InfoFlowCountDownAdapter.CountDownFinishListener() {
                            @Override
                            public void onCountDownFinish(Adapter adapter) {
                                // adapter is not an int, so this is List.remove(Object), which
                                // removes the first equal element rather than an index.
                                moduleAdapters.remove(adapter);
                                update();
                            }
                        };
                        InfoFlowCountDownAdapter infoFlowCountDownAdapter = new InfoFlowCountDownAdapter(context, entity, countDownFinishListener);
                        infoFlowCountDownAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowCountDownAdapter);
                    }
                    break;
                }
                case 2105: {
                    EventCalendarEntiy eventCalendarEntiy = parseEntity(moduleItemEntity.getData(), EventCalendarEntiy.class);
                    if (eventCalendarEntiy != null) {
                        recycledViewPool.setMaxRecycledViews(1029, 5);
                        EventCalendarAdapter eventCalendarAdapter = new EventCalendarAdapter(context, eventCalendarEntiy, recycledViewPool);
                        eventCalendarAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(eventCalendarAdapter);
                    }
                    break;
                }
                case 2106: {
                    InfoFlowTextGridEntity entity = parseEntity(moduleItemEntity.getData(), InfoFlowTextGridEntity.class);
                    if (entity != null) {
                        InfoFlowTextGridAdapter infoFlowTextGridAdapter = new InfoFlowTextGridAdapter(context, entity);
                        infoFlowTextGridAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowTextGridAdapter);
                    }
                    break;
                }
                case 2202:{
                    BaiduInfolEntity entity = parseEntity(moduleItemEntity.getData(), BaiduInfolEntity.class);
                    if (entity != null) {
                        recycledViewPool.setMaxRecycledViews(1036, 10);
                        // This adapter, like the pager and smart-cloud adapters, also receives the
                        // delegate adapter itself.
                        InfoFlowBaiduInfoAdapter infoFlowBaiduInfoAdapter = new InfoFlowBaiduInfoAdapter(context, entity, recycledViewPool, this);
                        infoFlowBaiduInfoAdapter.setLine(moduleItemEntity.getLine());
                        adapters.add(infoFlowBaiduInfoAdapter);
                    }
                    break;
                }
            }
        }
        // Runs for every non-null item, after the switch, whether or not the switch added
        // anything.
        appendAdapters(adapters, moduleItemEntity);
    }

    /**
     * Casts data to a fastjson JSONObject, turns it back into a JSON string and parses that into
     * clazz. Data of any other runtime type throws ClassCastException, which is caught and turned
     * into null, so callers treat wrongly shaped data as absent.
     */
    public static <T> T parseEntity(Object data, Class<T> clazz) {
        try {
            return JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException ignore) {
            return null;
        }
    }

    /**
     * Searches the live module list. The result is a new list, so removing from it leaves the
     * modules unchanged.
     */
    public <E extends QfModuleAdapter> List<E> getAdaptersByClass(Class<E> klass) {
        return filterAdaptersByClass(getAdapters(), klass);
    }

    public <E extends QfModuleAdapter> List<E> filterAdaptersByClass(List<QfModuleAdapter> from,
                                                                     Class<E> klass) {
        List<E> filtered = new ArrayList<>();
        for (QfModuleAdapter adapter : from) {
            // Compares exact classes, so instances of subclasses of klass are not returned. The
            // unchecked cast matches because the class is equal.
            if (adapter.getClass().equals(klass)) {
                filtered.add((E) adapter);
            }
        }
        return filtered;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the index of the first adapter whose exact class is cls. When none matches, the
     * result is 0, the same value as a match at the first position.
     */
    public int indexOfAdapterClass(Class cls) {
        for (int i = 0; i < getAdapters().size(); i++) {
            if (getAdapters().get(i).getClass().equals(cls)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * position is an index into the module list, not a row position. List.remove throws
     * IndexOutOfBoundsException when it is out of range.
     */
    public void removeModuleAdapter(int position) {
        getAdapters().remove(position);
        rebuildAdapters(getAdapters());
        notifyDataSetChanged();
    }

    // ---- appended for the dating area (JiaoyouFragmentTopAdapter) ----

    /** Takes the module adapter out of the list and shows the list without it. */
    public void removeQfAdapter(QfModuleAdapter adapter) {
        // Removal goes by equals on the list. An adapter that is not in the list is left out of
        // the removal, yet the list is still rebuilt and refreshed.
        getAdapters().remove(adapter);
        rebuildAdapters(getAdapters());
        notifyDataSetChanged();
    }
}
