/*
 * Shows a list of PoisEntity places, each row showing the name, the address and a check icon. At
 * most one place counts as selected through the selection tap. Tapping a row clears every
 * selection flag, sets the tapped one, redraws all rows and then tells the optional
 * OnPoiSelectListener the position. Rows can be appended in place or all removed.
 */
package com.pelmevex.app126437.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.PoisEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

public class BaiduMapAdapter extends RecyclerView.Adapter<BaiduMapAdapter.BaiduMapViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public List<PoisEntity> poiList;
    public OnPoiSelectListener listener;

    /**
     * Leaves poiList null; getItemCount, addLocationData and clearPois all dereference it, so a
     * list must be assigned before use.
     */
    public BaiduMapAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BaiduMapAdapter(Context context, List<PoisEntity> poiList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.poiList = poiList;
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    public void addLocationData(List<PoisEntity> data) {
        // Example: with 10 rows and 5 new ones, positions 10 to 14 are announced as inserted, so
        // existing rows are not rebound.
        int preSize = poiList.size();
        poiList.addAll(data);
        notifyItemRangeInserted(preSize, data.size());
        LogUtils.e("baiduMapAdapter", "addLocationData; DataSize ===>" + poiList.size() +
                "; locationListSize===>" + poiList.size());
    }

    public void setListener(OnPoiSelectListener listener) {
        this.listener = listener;
    }

    public void clearPois() {
        poiList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaiduMapViewHolder holder, final int position) {
        try {
            PoisEntity locationEntity = poiList.get(position);
            // Appending an empty string turns the value into text, so a null name or address
            // appears as the word null.
            holder.location_name.setText(locationEntity.getName() + "");
            holder.location_detail.setText(locationEntity.getAddr() + "");
            if (locationEntity.isHasSelected()) {
                holder.ic_choose.setVisibility(View.VISIBLE);
            } else {
                holder.ic_choose.setVisibility(View.INVISIBLE);
            }
            // The position is captured at bind time; selectItem ends in notifyDataSetChanged,
            // which rebinds every row and so refreshes each captured position.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                    if (listener != null) {
                        listener.onSelected(position);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaiduMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_baidumap_address_detail, parent, false);
        return new BaiduMapViewHolder(view);
    }


    // marks only the given position as selected
    public final synchronized void selectItem(int position) {
        // For a position outside the list every flag is already cleared when get throws; the
        // exception is printed, no notify happens, and nothing is left selected.
        try {
            for (PoisEntity entity : poiList) {
                entity.setHasSelected(false);
            }
            poiList.get(position).setHasSelected(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class BaiduMapViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the binding class in this package can assign these fields when
         * ButterKnife.bind runs in the constructor.
         */
        @BindView(R.id.poi_info)
        TextView location_name;
        @BindView(R.id.poi_location)
        TextView location_detail;
        @BindView(R.id.ic_choose)
        ImageView ic_choose;
        public View rootView;

        public BaiduMapViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after the selection flags have already been updated for the tapped row.
     */
    public interface OnPoiSelectListener {
        void onSelected(int position);
    }
}
