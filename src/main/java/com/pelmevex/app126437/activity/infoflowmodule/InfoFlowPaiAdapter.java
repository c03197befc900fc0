/*
 * Single-row module that binds one InfoFlowPaiEntity through InfoFlowPaiViewHolder and routes the
 * holder's actions back to a shared PaiDelegateAdapter. Action and item-click callbacks refresh
 * one position in that delegate. Removing a user walks the delegate's main, swipe and animation
 * adapter lists from the end, drops each InfoFlowPaiAdapter whose entity has that user id along
 * with the adapter just before it, then calls update once. checkedStates is created once per
 * adapter and passed to the holder on every bind, so its contents persist across rebinds of this
 * row.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.pelmevex.app126437.activity.infoflowmodule.viewholder.BaseView;
import com.pelmevex.app126437.activity.infoflowmodule.viewholder.InfoFlowPaiViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowPaiEntity;

import common.core.base.widget.dialog.MoreActionDialog;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class InfoFlowPaiAdapter extends QfModuleAdapter<InfoFlowPaiEntity, InfoFlowPaiViewHolder> {
    public Context context;
    public InfoFlowPaiEntity entity;
    public PaiDelegateAdapter delegateAdapter;
    public LayoutInflater inflater;
    public FragmentManager fragmentManager;
    /**
     * This per-module map is handed to the holder on each bind. It is created only in the
     * constructor and never cleared here.
     */
    public SparseBooleanArray checkedStates;


    public InfoFlowPaiAdapter(Context context, InfoFlowPaiEntity entity, FragmentManager fragmentManager, PaiDelegateAdapter delegateAdapter) {
        this.context = context;
        this.entity = entity;
        this.fragmentManager = fragmentManager;
        this.delegateAdapter = delegateAdapter;
        // The inflater is built from the context once and reused by onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
        checkedStates = new SparseBooleanArray();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 121.
        return 121;
    }

    /**
     * onRemoveUser uses this accessor to compare user ids across the adapters in the delegate's
     * lists.
     */
    public InfoFlowPaiEntity getEntity() {
        return entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowPaiEntity getModuleData() {
        return entity;
    }

    @Override
    public InfoFlowPaiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoFlowPaiViewHolder(inflater.inflate(R.layout.item_info_flow_pai, parent, false));
    }

    @Override
    public void bindItem(@NonNull InfoFlowPaiViewHolder holder, int position, int itemPosition) {
        // The holder receives itemPosition, not the bind position.
        holder.bindData(context, entity, itemPosition, fragmentManager, delegateAdapter, new MoreActionDialog.OnActionListener() {
            @Override
            public void onAction(int position) {
                // Refreshes the position the dialog passes in, which may differ from this row's
                // bind position.
                delegateAdapter.refreshItem(position);
            }

            @Override
            public void onRemoveUser(int user_id) {
                // All three lists come from the delegate and are edited in place. The main list is
                // used without a null check, while the swipe and animation lists are checked for
                // null.
                List<QfModuleAdapter> adapters = delegateAdapter.getAdapters();
                List<QfModuleAdapter> swipeAdapters = delegateAdapter.getSwipeAdapters();
                List<QfModuleAdapter> animationAdapter = delegateAdapter.getAnimationAdapters();
                // The loop runs from the end so that removals do not shift entries it has not
                // visited yet. It relies on each InfoFlowPaiAdapter sitting directly after the
                // adapter that is removed with it. For example, with [A, H1, P1 (user 5), H2, P2
                // (user 7)] and user_id 5, it checks index 4 and then index 3. At index 2 it
                // removes P1 and then H1, giving [A, H2, P2], and it continues at index 1 and
                // index 0.
                for (int i = adapters.size() - 1; i >= 0; i--) {
                    if (adapters.get(i) instanceof InfoFlowPaiAdapter) {
                        if (((InfoFlowPaiAdapter) adapters.get(i)).getEntity().getUser_id() == user_id) {
                            adapters.remove(i);
                            adapters.remove(i - 1);
                        }
                    }
                }
                if (swipeAdapters != null) {
                    for (int i = swipeAdapters.size() - 1; i >= 0; i--) {
                        if (swipeAdapters.get(i) instanceof InfoFlowPaiAdapter) {
                            if (((InfoFlowPaiAdapter) swipeAdapters.get(i)).getEntity().getUser_id() == user_id) {
                                swipeAdapters.remove(i);
                                swipeAdapters.remove(i - 1);
                            }
                        }
                    }
                }
                if (animationAdapter != null) {
                    for (int i = animationAdapter.size() - 1; i >= 0; i--) {
                        if (animationAdapter.get(i) instanceof InfoFlowPaiAdapter) {
                            if (((InfoFlowPaiAdapter) animationAdapter.get(i)).getEntity().getUser_id() == user_id) {
                                animationAdapter.remove(i);
                                animationAdapter.remove(i - 1);
                            }
                        }
                    }
                }
                // update is called once, after all three lists have been edited.
                delegateAdapter.update();
            }
        }, checkedStates, new BaseView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Item clicks refresh the position that the holder reports.
                delegateAdapter.refreshItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
