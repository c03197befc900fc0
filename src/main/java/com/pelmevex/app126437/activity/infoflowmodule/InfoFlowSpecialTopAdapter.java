/*
 * Renders a module as one fixed header row built from a single entity. Binding sets the title and
 * shows a tag image only when the entity has tag text. Tapping the row opens the entity's direct
 * target and reports a click. Each exposure is reported with the row's adapter position and the
 * entity's id and direct target.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowSpecialEntity;
import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.StatUtil;
import com.pelmevex.app126437.widget.drawable.TagDrawable;
import com.wangjing.utilslibrary.StringUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class InfoFlowSpecialTopAdapter extends QfModuleAdapter<InfoFlowSpecialEntity, BaseViewHolder> {

    private Context context;
    private InfoFlowSpecialEntity entity;
    /**
     * Created on the first bind that has tag text and reused afterwards. Later binds only call
     * updateTag, so one drawable instance serves this adapter for its whole life.
     */
    private TagDrawable tagDrawable;

    public InfoFlowSpecialTopAdapter(Context context, InfoFlowSpecialEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this module uses one constant view type. The same number is passed as the
        // type argument to the click report.
        return 1007;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_flow_special_head, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, final int index) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setText(entity.getTitle());

        ImageView image = (ImageView) holder.getView(R.id.imv_tag);
        // With empty tag text the image is set to GONE rather than INVISIBLE, so it takes up no
        // layout space and the title can use the full width.
        if (!StringUtils.isEmpty(entity.getTitle_tag_text())) {
            image.setVisibility(View.VISIBLE);
            // Creating the drawable once and updating it on rebinds avoids allocating a new
            // drawable every time the row is bound again.
            if (tagDrawable == null) {
                tagDrawable = new TagDrawable(context, entity.getTitle_tag_text(), entity.getTitle_tag_color());
            } else {
                tagDrawable.updateTag(entity.getTitle_tag_text(), entity.getTitle_tag_color());
            }
            image.setImageDrawable(tagDrawable);
        } else {
            image.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the target with the entity's login flag and id. The click report then uses
                // the module index captured as final from bindItem, with item position 0.
                DensityUtil.openDirect(context, entity.getDirect(), entity.getNeed_login(), entity.getId());
                StatUtil.reportClick(1007, 0, index, entity.getId());
            }
        });
    }

    @Override
    public boolean handleExposure(BaseViewHolder holder, InfoFlowSpecialEntity entity) {
        StatUtil.reportExposure(holder.getAdapterPosition(), 115, entity.getId(), entity.getDirect());
        return true;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public InfoFlowSpecialEntity getModuleData() {
        return this.entity;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at one whatever the entity holds, so bindItem always reads the
        // single entity field.
        return 1;
    }
}
