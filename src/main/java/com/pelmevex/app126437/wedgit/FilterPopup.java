package com.pelmevex.app126437.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.util.DefaultBus;

import java.util.ArrayList;
import java.util.List;

import event.ForumSortSelectEvent;

/**
 * The sort orders of a forum plate's thread list, under its title bar. Each tab page keeps its own
 * order: selectTab says which page the popup is for; picking an order posts a
 * ForumSortSelectEvent for that page.
 */
public class FilterPopup extends PopupWindow {

    private final Activity activity;
    private final LinearLayout list;
    private final List<ForumPlateFilterEntity> filters = new ArrayList<>();
    /** The order picked on each tab page (by position). */
    private final SparseIntArray selected = new SparseIntArray();
    private int defaultSortId;
    private int tab;

    public FilterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** The plate's sort orders; sortId is the one every page starts with. */
    public void setData(List<ForumPlateFilterEntity> data, int sortId) {
        filters.clear();
        if (data != null) {
            filters.addAll(data);
        }
        defaultSortId = sortId;
        selected.clear();
        fill();
    }

    /** The tab page (position) the popup picks for. */
    public void selectTab(int position) {
        tab = position;
        fill();
    }

    public void showPopup(View anchor) {
        fill();
        showAsDropDown(anchor);
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void fill() {
        list.removeAllViews();
        int current = selected.get(tab, defaultSortId);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, activity.getResources().getDisplayMetrics());
        for (final ForumPlateFilterEntity filter : filters) {
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setText(filter.getName());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(filter.getId() == current ? Color.parseColor("#0072FF") : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected.put(tab, filter.getId());
                    DefaultBus.post(new ForumSortSelectEvent(tab, filter.getId()));
                    dismissPopup();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
