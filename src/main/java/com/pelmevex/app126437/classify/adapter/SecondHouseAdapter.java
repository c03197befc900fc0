/*
 * Renders one classified listing as a single-row module in a vlayout list: title, address, price,
 * tags, first image, category tag, pin or time label and a done marker. Clicking a row that has a
 * link opens its direct target. The click also greys the title, posts an InfoEvent with the
 * listing's info id on the app bus, re-binds the row and reports a click statistic. The `clicked`
 * flag lives on this adapter instance, so the read state survives later re-binds of the same
 * module.
 */
package com.pelmevex.app126437.classify.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.wangjing.utilslibrary.StringUtils;
import lib.app.common.event.classify.InfoEvent;
import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;
import com.pelmevex.app126437.widget.drawable.TagDrawable;

/**
 * 类说明: 分类模块二手房
 */
public class SecondHouseAdapter extends QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> {

    public Context context;
    public ClassifyItemEntity item;
    /**
     * Set to true on the first tap of a linked row and never reset here. Either this flag or the
     * entity's own isClicked() makes bindItem use the grey title colour.
     */
    public boolean clicked = false;

    public SecondHouseAdapter(Context context, ClassifyItemEntity item) {
        this.context = context;
        this.item = item;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent for correct layout params but not attached,
        // because RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_classify_price, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper is enough because this module always holds exactly one row.
        return new LinearLayoutHelper();
    }

    @Override
    public ClassifyItemEntity getModuleData() {
        return this.item;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, so all holders from onCreateViewHolder
        // share the item_classify_price layout.
        return 316;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, int index) {
        // Any exception thrown while binding, such as a null field on the entity, is printed and
        // ends the bind early. Views not reached keep whatever the previous binding set.
        try {
            VarInListEntity varInListEntity = item.getVarInList();
            if (varInListEntity != null) {
                holder.setText(R.id.tv_content, varInListEntity.getTitle().getVal());
                // The title turns grey if either the adapter flag or the entity says it was
                // opened; otherwise it uses the normal dark colour.
                if (clicked || item.isClicked()) {
                    holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
                } else {
                    holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_333333));
                }
                holder.setText(R.id.tv_location, varInListEntity.getAddress().getVal());
                holder.setText(R.id.tv_price, varInListEntity.getPrice().getVal());

                UserLevelLayout userLevelLayout = (UserLevelLayout) holder.getView(R.id.userLayout);
                // Tags show only for a non-empty list. INVISIBLE rather than GONE keeps the row's
                // layout space, and the second argument tells the layout whether the listing
                // carries a red package.
                if (varInListEntity.getTags() != null && varInListEntity.getTags().getVal().size() > 0) {
                    userLevelLayout.setVisibility(View.VISIBLE);
                    userLevelLayout.setTags(varInListEntity.getTags().getVal(), item.getRedpackage() != null, false);
                } else {
                    userLevelLayout.setVisibility(View.INVISIBLE);
                }
                SimpleDraweeView smv_image = (SimpleDraweeView) holder.getView(R.id.smv_image);
                // Only the first image is used, and only when its URL is non-empty.
                if (varInListEntity.getImages() != null && varInListEntity.getImages().getVal().size() > 0 && !StringUtils.isEmpty(varInListEntity.getImages().getVal().get(0).getUrl())) {
                    smv_image.setImageURI(varInListEntity.getImages().getVal().get(0).getUrl());
                }

            }

            // The category name is drawn as a TagDrawable with white text on the theme's main
            // colour. Its bounds are set to the intrinsic size before it becomes the tag view's
            // background.
            if (!StringUtils.isEmpty(item.getCategory().getName())) {
                holder.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
                TagDrawable drawable = new TagDrawable(context, item.getCategory().getName(), Color.WHITE, ConfigHelper.getColorMainInt(context), true);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.getView(R.id.iv_tag).setBackgroundDrawable(drawable);
            } else {
                holder.getView(R.id.iv_tag).setVisibility(View.GONE);
            }

            //顶部文案
            TextView tv_set_top = (TextView) holder.getView(R.id.tv_set_top);
            // The effective pin takes precedence over the operate time. When neither applies, the
            // label is cleared so a recycled view shows no stale text.
            if (item.isTop_effective()) {
                tv_set_top.setText("置顶");
                tv_set_top.setTextColor(context.getResources().getColor(R.color.color_ffa103));
            } else if (!StringUtils.isEmpty(item.getOperate_time())) {
                tv_set_top.setText(item.getOperate_time());
                tv_set_top.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                tv_set_top.setText("");
            }

            ImageView iv_done = (ImageView) holder.getView(R.id.iv_done);
            // Only a done value of exactly 1 shows the marker; every other value hides it.
            if (item.getDone() == 1) {
                iv_done.setVisibility(View.VISIBLE);
            } else {
                iv_done.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, capturing this bind's position and index for
            // notifyItemChanged and the stat report.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows without a link ignore taps, and isFastClick drops rapid repeat taps
                    // before anything is opened or posted.
                    if (!StringUtils.isEmpty(item.getLink())) {
                        if (DensityUtil.isFastClick())return;
                        DensityUtil.openDirect(context, item.getDirect(), false);
                        clicked = true;
                        MyApplication.getBus().post(new InfoEvent(item.getInfo_id()));
                        // The title is greyed at once. notifyItemChanged then re-binds the row,
                        // and that bind sees clicked == true and keeps the grey colour.
                        holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
                        notifyItemChanged(position);
                        StatUtil.reportClick(getFirstItemViewType(), item.getInfo_id(), index, item.getInfo_id());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The module always contributes exactly one row.
        return 1;
    }

}
