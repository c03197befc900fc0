/*
 * Single-choice list dialog whose items come from a string-array resource or from a given array.
 * Tapping an item posts a ListItemSelectedEvent on the application bus and dismisses the dialog.
 * The selectedIndex passed to showWithSelection travels unchanged into the event. The adapter is
 * set only in showWithSelection, so the list stays empty until that call.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import event.ListItemSelectedEvent;

public class ListChoiceDialog extends Dialog {

    public Context context;

    public ListView listView;

    public String[] items;

    public int selectedIndex;

    public ListChoiceDialog(Context context, int itemsResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        String[] items = context.getResources().getStringArray(itemsResId);
        bindItems(items);
    }

    public ListChoiceDialog(Context context, String[] items) {
        super(context, R.style.DialogTheme);
        this.context = context;
        bindItems(items);
    }

    public ListView getListView() {
        return listView;
    }

    public final void bindItems(String[] items) {
        this.items = items;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams layoutParams;
        // More than six items fix the list at 600 by 580 pixels so that it scrolls. Six or fewer
        // items wrap to their content at 600 pixels wide.
        if (this.items.length > 6) {
            layoutParams = new LinearLayout.LayoutParams(600, 580);
        } else {
            layoutParams = new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(view, layoutParams);

        listView = (ListView) view.findViewById(R.id.lv_content);

        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // items here is the bindItems argument captured by the listener, not a later value
                // of the field.
                String content = items[position];
                ListItemSelectedEvent listItemSelectedEvent=new ListItemSelectedEvent();
                listItemSelectedEvent.setSelectedIndex(selectedIndex);
                listItemSelectedEvent.setContent(content);
                // The posted position is one-based, so tapping the first row sends 1.
                listItemSelectedEvent.setPosition(position+1);
                MyApplication.getBus().post(listItemSelectedEvent);
                dismiss();
            }
        });
    }

    public void showWithSelection(int selectedIndex) {

        // Builds a fresh adapter over the items on each call. It then records selectedIndex before
        // showing, so the click handler reads the current value.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_content_detail, R.id.tv_content, items);
        listView.setAdapter(adapter);

        this.selectedIndex = selectedIndex;
        show();
    }

}
