package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu a long press on a chat message shows above it: one button per item (copy, quote,
 * delete, recall, save ...), in the order added. A tap runs the item's listener and closes the
 * menu. Mode 1 is a received message (the menu starts at the message's left edge), mode 2 one of
 * the user's own (it ends at the message's right edge).
 */
public class ChatLongClickPopupWindow {

    /** One entry of the menu. */
    public interface Item {
        @NonNull
        String getText();

        @NonNull
        View.OnClickListener getClickListener();
    }

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private int mode = 1;
    private PopupWindow popupWindow;

    private ChatLongClickPopupWindow(Context context) {
        this.context = context;
    }

    public static ChatLongClickPopupWindow with(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    /** 1 a received message, 2 one of the user's own. */
    public ChatLongClickPopupWindow setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ChatLongClickPopupWindow addItem(Item item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public List<Item> getItems() {
        return items;
    }

    /** The menu last shown, or null. */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Shows the menu above the anchor (below it when there is no room above). */
    public void show(View anchor) {
        if (anchor == null || items.isEmpty()) {
            return;
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(dp(6));
        bar.setBackground(background);
        final PopupWindow window = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final Item item : items) {
            TextView button = new TextView(context);
            button.setText(item.getText());
            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(12), dp(8), dp(12), dp(8));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    item.getClickListener().onClick(v);
                }
            });
            bar.addView(button);
        }
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = mode == 2 ? location[0] + anchor.getWidth() - bar.getMeasuredWidth() : location[0];
        int y = location[1] - bar.getMeasuredHeight();
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        popupWindow = window;
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), y);
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
