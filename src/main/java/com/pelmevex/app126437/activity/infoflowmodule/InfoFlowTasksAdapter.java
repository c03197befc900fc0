/*
 * Renders a task module as one row: a module header configured from the entity, followed by up to
 * three tiles. Each tile shows an item's title and image, and tapping the image opens that item's
 * direct target and reports a click with the task id. Each image gets a per-slot placeholder that
 * is also used as its failure image.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.BaseModuleTopView;
import com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView.ModuleTopConfig;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowTasksEntity;
import lib.base.core.util.DensityUtil;
import com.pelmevex.app126437.util.PlaceholderUtil;
import com.pelmevex.app126437.util.StatUtil;
import imageloader.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import java.util.List;
import java.util.Random;

public class InfoFlowTasksAdapter extends QfModuleAdapter<InfoFlowTasksEntity, InfoFlowTasksAdapter.TasksViewHolder> {

    /**
     * Set to 1 in the constructor, so the module always contributes exactly one row.
     */
    private int itemCount = 0;
    private Context context;
    private InfoFlowTasksEntity entity;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;

    public InfoFlowTasksAdapter(Context context, InfoFlowTasksEntity entity) {
        this.context = context;
        this.layoutHelper = new LinearLayoutHelper();
        this.itemCount = 1;
        this.entity = entity;
        new Random();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public InfoFlowTasksEntity getModuleData() {
        return entity;
    }

    @Override
    public int getItemViewType(int position) {
        return 216;
    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TasksViewHolder(inflater.inflate(R.layout.item_picture_tasks, parent, false));
    }

    @Override
    public void bindItem(@NonNull TasksViewHolder holder, int position, final int index) {
        // With a null entity nothing is set, so the row keeps its layout defaults or whatever a
        // recycled holder showed before.
        if (entity != null) {
            holder.topView.setConfig(new ModuleTopConfig.Builder()
                    .setTitle(entity.getTitle())
                    .setShowTitle(entity.getShow_title())
                    .setDescStatus(entity.getDesc_status())
                    .setDescContent(entity.getDesc_content())
                    .setDescDirect(entity.getDirect())
                    .build());

            List<InfoFlowTasksEntity.ItemsBean> taskItem = entity.getItems();

            if (taskItem != null) {
                // The bound i <= 2 matches the three slots in the holder arrays. With 5 items only
                // items 0–2 are shown. With 2 items slot 2 is left untouched.
                for (int i = 0; i < taskItem.size() && i <= 2; i++) {
                    final InfoFlowTasksEntity.ItemsBean item = taskItem.get(i);
                    holder.titles[i].setText(item.getTitle());
                    // Appending an empty string yields a non-null string, which reads "null" when
                    // getImage() returns null.
                    loadImage(holder.images[i], item.getImage() + "", i);
                    // Each iteration captures its own final item, so every tile's listener opens
                    // the item shown in that tile.
                    holder.images[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DensityUtil.openDirect(context, item.getDirect(), item.getNeed_login());
                            // The report uses the module index captured from bindItem and the
                            // tapped item's task id.
                            StatUtil.reportClick(216, 0, index, item.getTask_id());
                        }
                    });
                }
            }
        }
    }

    /**
     * Picks the placeholder from the low three bits of the slot number, giving an index from 0 to
     * 7. For slot 2, 2 & 7 = 2, so drawables[2] is used. That drawable is set as both the loading
     * and failure image with FIT_XY, and then the URL is loaded with the arguments 300 and 500.
     */
    private void loadImage(SimpleDraweeView draweeView, String url, int imageNumber) {
        int index = imageNumber & 7;
        Drawable drawable = PlaceholderUtil.drawables[index];
        ScalingUtils.ScaleType loadingPic = ScalingUtils.ScaleType.FIT_XY;
        ScalingUtils.ScaleType failPic = ScalingUtils.ScaleType.FIT_XY;
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        hierarchy.setPlaceholderImage(drawable, loadingPic);
        hierarchy.setFailureImage(drawable, failPic);
        ImageLoader.loadImage(draweeView, url, 300, 500);
    }

    /**
     * Holds three title and image pairs in parallel arrays indexed by slot. bindItem addresses a
     * tile as titles[i] and images[i].
     */
    public static class TasksViewHolder extends RecyclerView.ViewHolder {
        BaseModuleTopView topView;
        TextView[] titles;
        SimpleDraweeView[] images;

        TasksViewHolder(View itemView) {
            super(itemView);
            this.topView = itemView.findViewById(R.id.top);
            this.titles = new TextView[3];
            this.images = new SimpleDraweeView[3];
            this.titles[0] = itemView.findViewById(R.id.tv_title1);
            this.images[0] = itemView.findViewById(R.id.smv_image1);

            this.titles[1] = itemView.findViewById(R.id.tv_title2);
            this.images[1] = itemView.findViewById(R.id.smv_image2);

            this.titles[2] = itemView.findViewById(R.id.tv_title3);
            this.images[2] = itemView.findViewById(R.id.smv_image3);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }
}
