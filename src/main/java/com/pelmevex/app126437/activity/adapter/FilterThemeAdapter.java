/*
 * Shows theme types as a list of labels and announces a chosen theme on the application bus as a
 * TypeSelectEvent of type THEME_CHANGE carrying the type id. replaceThemes fills the adapter's own
 * list and refreshes it. Each bind styles a row from the theme's select flag.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.TextSpaceView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import event.TypeSelectEvent;

/**
 * 主题筛选适配器
 */

public class FilterThemeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TypesBean> themes;

    public FilterThemeAdapter(Context context) {
        this.context = context;
        this.themes = new ArrayList<TypesBean>();
    }

    public void replaceThemes(List<TypesBean> themes) {
        // The given list is copied, so later changes to it need another call; a null argument
        // makes addAll throw.
        this.themes.clear();
        this.themes.addAll(themes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        final TypesBean item = themes.get(position);
        holder.getLabelView().setText(item.getTypename());
        holder.getLabelView().setSpacing(4);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only sets this theme's flag and posts the event. Other themes keep their
                // flags and the row is not redrawn here, so the highlight appears after the next
                // bind or refresh.
                item.setSelect(true);
                TypeSelectEvent event = new TypeSelectEvent();
                event.setTypeId(item.getTypeid());
                event.setType("THEME_CHANGE");
                MyApplication.getBus().post(event);
            }
        });
        // Both branches set text color and background, so a recycled row does not keep another
        // theme's highlight; resource 0 removes the background.
        if (item.isSelect()) {
            holder.getLabelView().setTextColor(ConfigHelper.getColorMainInt(context));
            holder.itemView.setBackgroundResource(R.drawable.bg_radius_border);
        } else {
            holder.getLabelView().setTextColor(context.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_theme, parent, false));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public TextSpaceView labelView;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            labelView = (TextSpaceView) itemView.findViewById(R.id.tv_name);
        }

        public TextSpaceView getLabelView() {
            return labelView;
        }

    }

}
