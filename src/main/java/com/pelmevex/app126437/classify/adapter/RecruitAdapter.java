/*
 * Binds one job posting into a single row built from item_classify_recruit. The row shows the
 * position title, the payment or a fallback text, tags, the company, a top label, the operate time
 * and a done marker. The module always reports one row laid out by a linear layout helper. A row
 * tap opens the item's direct target, but only when it has a link and the tap is not a fast
 * repeat. It then posts an InfoEvent and sets the clicked flag that bindItem reads to keep the
 * title grey.
 */
package com.pelmevex.app126437.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.classify.entity.ClassifyItemEntity;
import com.pelmevex.app126437.classify.entity.VarInListEntity;
import com.pelmevex.app126437.wedgit.UserLevelLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import lib.app.common.event.classify.InfoEvent;
import lib.base.core.util.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;

public class RecruitAdapter extends QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> {

    /**
     * Used to inflate the row, look up colors and strings, and open the direct target.
     */
    public Context context;
    /**
     * The single posting this module shows, returned by getModuleData and read on every bind.
     */
    public ClassifyItemEntity entity;

    public RecruitAdapter(Context context, ClassifyItemEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    // Fixed view type shared by the single-item classify modules
    @Override
    public int getItemViewType(int position) {
        return 316;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_recruit, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }


    /**
     * Set by a row click so that the rebind from notifyItemChanged keeps the position title grey,
     * even while entity.isClicked() is false.
     */
    public boolean clicked = false;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ClassifyItemEntity getModuleData() {
        return entity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindItem(@NonNull final BaseViewHolder holder, final int position, int realPosition) {
    // Any exception during binding, such as a null getVarInList() or a null field wrapper, is
    // caught and printed, leaving later views unbound for this pass.
    try {
        VarInListEntity varInListEntity = entity.getVarInList();
        holder.setText(R.id.tv_position, varInListEntity.getPosition().getVal());
        if (clicked || entity.isClicked()) {
            holder.setTextColor(R.id.tv_position, ContextCompat.getColor(context, R.color.color_8e8e8e));
        } else {
            holder.setTextColor(R.id.tv_position, ContextCompat.getColor(context, R.color.color_333333));
        }
        // An empty or missing payment value shows the discuss_personally string instead of a blank
        // price.
        if (StringUtils.isEmpty(varInListEntity.getPayment().getVal())) {
            holder.setText(R.id.tv_price, context.getResources().getString(R.string.discuss_personally));
        } else {
            holder.setText(R.id.tv_price, varInListEntity.getPayment().getVal());
        }

        UserLevelLayout userLevelLayout = (UserLevelLayout) holder.getView(R.id.ull_tag);
        // Null tags pass null; the second flag is true whenever a red package object is present.
        userLevelLayout.setTags(varInListEntity.getTags() != null ? varInListEntity.getTags().getVal() : null, entity.getRedpackage() != null, false);
        holder.setText(R.id.tv_company, varInListEntity.getCompany().getVal());

        TextView tvSetTop = (TextView) holder.getView(R.id.tv_set_top);
        if (entity.isTop_effective()) {
            tvSetTop.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the top label's space, so unpinned rows carry no gap where it would
            // be.
            tvSetTop.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_time, entity.getOperate_time());

        ImageView ivDone = (ImageView) holder.getView(R.id.iv_done);
        // Only a done value of exactly 1 shows the marker; any other value removes it from layout.
        if (entity.getDone() == 1) {
            ivDone.setVisibility(View.VISIBLE);
        } else {
            ivDone.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a link ignore taps entirely, and clicked stays false.
                if(!StringUtils.isEmpty(entity.getLink())) {
                    if (DensityUtil.isFastClick()) {
                        return;
                    }
                    DensityUtil.openDirect(context, entity.getDirect(), false);
                    // clicked is set before notifyItemChanged so the rebind it triggers still
                    // paints the title grey.
                    clicked = true;
                    MyApplication.getBus().post(new InfoEvent(entity.getInfo_id()));
                    holder.setTextColor(R.id.tv_position, ContextCompat.getColor(context, R.color.color_8e8e8e));
                    notifyItemChanged(position);
                }
            }
        });

    } catch (Exception e) {
        e.printStackTrace();
    }
    }


}
