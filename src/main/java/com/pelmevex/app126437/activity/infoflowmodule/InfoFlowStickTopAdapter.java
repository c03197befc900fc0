/*
 * Shows a module of pinned items in one outer row that hosts a nested RecyclerView, fed through a
 * ForumPlateTopDelegateAdapter, with a toggle to fold or unfold the list. The fold state lives in
 * this adapter (expanded, expandState, expandedCount) rather than in the holder, so it survives
 * rebinding and view recycling. Each bindItem empties the nested adapter and refills it from the
 * entity's items according to that state. Clicking the toggle switches between the first
 * collapsedCount items and the full list. Collapsing also posts a StickTopCollapseEvent carrying
 * the module index on the application bus.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowStickTopEntity;
import com.pelmevex.app126437.event.infoflow.StickTopCollapseEvent;
import com.pelmevex.app126437.util.StatUtil;
import com.pelmevex.app126437.wedgit.CustomRecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowStickTopAdapter extends QfModuleAdapter<InfoFlowStickTopEntity, InfoFlowStickTopAdapter.StickTopViewHolder> {

    //布局管理器
    private LayoutHelper layoutHelper;
    private Context context;
    private LayoutInflater inflater;
    private InfoFlowStickTopEntity entity;
    /**
     * Supplied by the caller and given to every nested list, so item views can be recycled across
     * holders that share this pool.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * The number of items shown while folded. It also bounds every subList taken in this class.
     */
    private int collapsedCount;//默认折叠
    /**
     * Starts equal to collapsedCount and becomes the full item count after an unfold click.
     * bindItem compares the item count against it to decide which form to restore.
     */
    private int expandedCount;//展开后item数量

    /**
     * Carried in the collapse event so receivers can tell which module folded.
     */
    private int moduleIndex;
    /**
     * Starts false and is only ever set to true, on the first toggle click. After that, bindItem
     * takes the branch that keeps the toggle visible.
     */
    private boolean expanded;

    public static class StickTopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topLayout;
        CustomRecyclerView contentView;
        TextView viewMoreText;
        ImageView arrowIcon;
        VirtualLayoutManager layoutManager;
        ForumPlateTopDelegateAdapter delegateAdapter;

        /**
         * Builds the nested layout manager and delegate adapter once per holder. Later binds only
         * swap data through cleanData and addData instead of creating new adapters.
         */
        StickTopViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.ll_top);
            contentView = itemView.findViewById(R.id.rv_content);
            viewMoreText = itemView.findViewById(R.id.tv_view_more);
            arrowIcon = itemView.findViewById(R.id.img_down);

            layoutManager = new VirtualLayoutManager(context);
            contentView.setLayoutManager(layoutManager);

            delegateAdapter = new ForumPlateTopDelegateAdapter(context, recycledViewPool, layoutManager);
            // The divider receives the delegate adapter's list of sub-adapters, so it can read
            // them when drawing separators between nested modules.
            contentView.addItemDecoration(new ModuleDivider(context,delegateAdapter.getAdapters()));
            contentView.setAdapter(delegateAdapter);
            contentView.setRecycledViewPool(recycledViewPool);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }

    public InfoFlowStickTopAdapter(Context context, InfoFlowStickTopEntity entity, RecyclerView.RecycledViewPool recycledViewPool, int collapsedCount, int index) {
        this.layoutHelper = new LinearLayoutHelper();
        this.context = context;

        this.entity = entity;
        this.collapsedCount = collapsedCount;
        this.expandedCount = collapsedCount;
        this.moduleIndex = index;
        this.recycledViewPool = recycledViewPool;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return 116;
    }

    @Override
    public StickTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickTopViewHolder(inflater.inflate(R.layout.item_info_flow_stick_top, parent, false), context, recycledViewPool);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public InfoFlowStickTopEntity getModuleData() {
        return this.entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void bindItem(@NonNull final StickTopViewHolder holder, int position, int index) {
        // Clears the nested data first, because a recycled holder still holds the previous bind's
        // items and addData would otherwise append duplicates.
        holder.delegateAdapter.cleanData();
        //不管怎么样，只要是初始化就是 展开判断
        int itemCount = entity.getItems().size();
        // Before any click, the toggle appears only when there is more to show. For example, with
        // collapsedCount 3 and 5 items, items 0–2 are shown with "read more" and a down arrow.
        // With 3 or fewer items, all of them are shown and the toggle is hidden.
        if (!expanded) {
            if (itemCount > collapsedCount) {
                holder.delegateAdapter.addData(entity.getItems().subList(0, collapsedCount));
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.viewMoreText.setText(context.getString(R.string.read_more));
                holder.arrowIcon.setImageResource(R.mipmap.icon_more_down);
                expandState = 1;
            } else {
                holder.delegateAdapter.addData(entity.getItems());
                holder.topLayout.setVisibility(View.GONE);
                holder.viewMoreText.setText(context.getString(R.string.take_up_all));
                holder.arrowIcon.setImageResource(R.mipmap.icon_more_up);
                expandState = 0;
            }
        } else {
            // After a click, expandedCount decides the form to restore. With collapsedCount 3 and
            // 5 items, after an unfold expandedCount is 5, so 5 > 5 is false and all items are
            // shown. After a fold it is back to 3, so 5 > 3 is true and items 0–2 are shown.
            holder.topLayout.setVisibility(View.VISIBLE);
            if (itemCount > expandedCount) {
                holder.delegateAdapter.addData(entity.getItems().subList(0, collapsedCount));
                //查看更多
                holder.viewMoreText.setText(context.getString(R.string.read_more));
                holder.arrowIcon.setImageResource(R.mipmap.icon_more_down);
                expandState=1;
            } else {
                //收起全部
                expandState=0;
                holder.viewMoreText.setText(context.getString(R.string.take_up_all));
                holder.arrowIcon.setImageResource(R.mipmap.icon_more_up);
                holder.delegateAdapter.addData(entity.getItems());
            }
        }

        // A new listener is attached on every bind, so it always acts on the holder currently
        // bound to this adapter.
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = true;
                // An expandState of 0 means the full list is showing, so this click folds it back
                // to the first collapsedCount items.
                if (expandState == 0) {
                    holder.viewMoreText.setText(context.getString(R.string.read_more));
                    holder.arrowIcon.setImageResource(R.mipmap.icon_more_down);
                    expandState = 1;
                    holder.delegateAdapter.cleanData();
                    holder.delegateAdapter.addData(entity.getItems().subList(0, collapsedCount));
                    // Resetting expandedCount makes the next bind restore the folded form.
                    expandedCount = collapsedCount;
                    MyApplication.getBus().post(new StickTopCollapseEvent(moduleIndex));
                } else {
                    holder.viewMoreText.setText(context.getString(R.string.take_up_all));
                    holder.arrowIcon.setImageResource(R.mipmap.icon_more_up);
                    expandState = 0;
                    // Setting expandedCount to the full size makes the next bind restore the
                    // unfolded list instead of folding it again.
                    expandedCount = entity.getItems().size();
                    holder.delegateAdapter.cleanData();
                    holder.delegateAdapter.addData(entity.getItems());
                }
            }
        });
    }

    /**
     * A value of 1 means folded, with the "read more" label and a down arrow. A value of 0 means
     * everything is shown, with the "take up all" label and an up arrow. Both bindItem and the
     * toggle listener write it.
     */
    private int expandState = 1;


    @Override
    public boolean handleExposure(StickTopViewHolder holder, InfoFlowStickTopEntity entity) {
        // Reports with the base class's first item view type and an empty direct string, since
        // this module has no single target of its own.
        StatUtil.reportExposure(holder.getAdapterPosition(), getFirstItemViewType(), entity.getId(), "");
        return true;
    }
}
