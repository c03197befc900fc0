/*
 * A PopupWindow that shows a vertical list of types inside a ScrollView, at full width below an
 * anchor. setData copies the given beans into its own list and rebuilds the rows. showPopup
 * rebuilds them again from that list before dropping down. fill() discards every row and makes one
 * 44 dp TextView per type, coloured by isSelect. A row tap posts an event on DefaultBus and
 * dismisses the window, without changing any bean's selection.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qianfanyun.base.util.DefaultBus;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import event.TypeSelectEvent;

/**
 * The thread types of a forum plate under its title: picking one posts a TypeSelectEvent
 * ("THEME_CHANGE") with the type's id (0: all types).
 */
public class TypePopup extends PopupWindow {

    private final Activity activity;
    private final LinearLayout list;
    /**
     * Holds the caller's bean objects. A change to their isSelect shows up at the next fill().
     */
    private final List<TypesBean> types = new ArrayList<>();

    public TypePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        ScrollView scroll = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup that is touchable outside is dismissed by a tap outside it. The
        // background drawable is set alongside.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** The plate's types, the selected one marked. */
    public void setData(List<TypesBean> data) {
        // A null list leaves the popup empty rather than failing. The rows are rebuilt at once,
        // even when the popup is showing.
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        fill();
    }

    public void showPopup(View anchor) {
        // Rebuilding here makes the highlight follow any isSelect values that changed on the
        // shared beans since setData.
        fill();
        showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
    }

    public void dismissPopup() {
        // Dismisses only while showing, so a repeat call after a row tap does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    private void fill() {
        list.removeAllViews();
        // The 44 dp row height is converted to px once per rebuild.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, activity.getResources().getDisplayMetrics());
        for (final TypesBean type : types) {
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setText(type.getTypename());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(type.isSelect() ? Color.parseColor("#0072FF") : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the tapped type's id and the type string "THEME_CHANGE".
                    // The highlight does not move here; it changes only when the beans are updated
                    // and the rows rebuilt.
                    TypeSelectEvent event = new TypeSelectEvent();
                    event.setTypeId(type.getTypeid());
                    event.setType("THEME_CHANGE");
                    DefaultBus.post(event);
                    dismissPopup();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
