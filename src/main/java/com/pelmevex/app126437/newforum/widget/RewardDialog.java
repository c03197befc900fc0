/*
 * Bottom-anchored dialog that lists reward options in a RecyclerView and reports the user's choice
 * in one of two ways. initData attaches a VoteDialogAdapter, and its selected items go to the
 * DialogClickListener when confirm is tapped. setData instead attaches a single-choice list of
 * RewardStepBean that reports each tap to a GetDataListener straight away. Whichever of the two
 * was called last owns the list, and both cancel and confirm dismiss the dialog.
 */
package com.pelmevex.app126437.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.adapter.VoteDialogAdapter;
import com.pelmevex.app126437.newforum.entity.ItemSelectEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.forum.newforum.RewardStepBean;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import annotation.NonNull2;

/**
 * 底部打赏选择弹窗
 */
public class RewardDialog extends Dialog {
    private DialogClickListener listener;
    VoteDialogAdapter adapter;
    RecyclerView recyclerView;
    TextView tv_title,tv_confirm,tv_cancel;
    /**
     * Both setup steps run here, so the title, buttons and list are bound before any setter such
     * as setCenterTitle or initData can be called.
     */
    public RewardDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        findView();
        initView();
    }
    private void findView() {
        setContentView(R.layout.bottom_reward_dialog);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        recyclerView = findViewById(R.id.recyclerView);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so a listener that reopens or
                // reuses it starts from a closed dialog.
                dismiss();
                if (listener != null) {
                    // Selected items are reported only while the initData adapter is the one
                    // attached. If initData was never called, or setData later replaced it, the
                    // listener gets an empty list instead of stale or null data.
                    listener.onConfirmClick(adapter != null && recyclerView.getAdapter() == adapter
                            ? adapter.getSelectedItems() : new ArrayList<ItemSelectEntity>());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
    private void initView() {
        // The window spans the full screen width, its height wraps the content, and it sits on the
        // bottom edge with the content behind it dimmed.
        getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    public void initData(ArrayList<ItemSelectEntity> list){
        adapter = new VoteDialogAdapter(R.layout.item_reward,list);
        recyclerView.setAdapter(adapter);
    }
    public void setCenterTitle(String title){
        tv_title.setText(title);
    }

    public void setData(List<RewardStepBean> list, GetDataListener<RewardStepBean> callBack){
        // Replaces any initData adapter on the list but leaves the adapter field set, which is why
        // confirm also compares against getAdapter().
        recyclerView.setAdapter(new BaseQuickAdapter<RewardStepBean, BaseView>(R.layout.item_reward,list) {
            @Override
            public void convert(@NonNull BaseView holder, RewardStepBean item) {
                holder.setText(R.id.iv_name,item.title);
                holder.setVisible(R.id.iv_select,item.isSelect);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single choice: every item is cleared and then only the tapped one is
                        // marked. For example, tapping the third of three items leaves just that
                        // one selected. callBack is invoked without a null check, before the
                        // redraw.
                        for (RewardStepBean datum : mData) {
                            datum.isSelect = false;
                        }
                        item.isSelect = true;
                        callBack.getData(item);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener{
        void onItemClick(@NonNull2 ItemSelectEntity entity);
        void onConfirmClick(@NonNull2 List<ItemSelectEntity> mList);
    }
}
