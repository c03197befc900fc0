/*
 * Each show() builds a new list of page rows inside a ScrollView and opens it as a full-width,
 * focusable PopupWindow below the anchor. The callback hears onShow once the popup is open,
 * onPageSelected after a tap has closed it, and onDismiss whenever it closes. The two animation
 * methods only build 200 ms fades for the caller; nothing here plays them.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/** The drop-down list of a post's pages under the toolbar; picking one tells the callback. */
public class PageDropdownDialog {

    /** Told when the list opens, closes and when a page is picked (1-based). */
    public interface PageCallback {
        void onShow();

        void onDismiss();

        void onPageSelected(int page);
    }

    private final Context context;
    private PageCallback callback;
    /**
     * Holds the popup of the latest show(); dismiss() closes only this one.
     */
    private PopupWindow popup;

    public PageDropdownDialog(Context context) {
        this.context = context;
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    /** Shows pages 1..pageCount below the anchor, the current one marked. */
    public void show(int pageCount, int currentPage, View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Math.max keeps at least one row: with pageCount 0 or below, the list still offers page
        // 1.
        for (int i = 1; i <= Math.max(pageCount, 1); i++) {
            final int page = i;
            TextView item = new TextView(context);
            item.setPadding(40, 24, 40, 24);
            // currentPage is compared 1-based, so a currentPage of 3 puts the check mark on the
            // third row.
            item.setText("第" + page + "页" + (page == currentPage ? " ✓" : ""));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callback != null) {
                        callback.onPageSelected(page);
                    }
                }
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // open.
        popup = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        popup.showAsDropDown(anchor);
        // onShow is called only after showAsDropDown has put the popup on screen.
        if (callback != null) {
            callback.onShow();
        }
    }

    public void dismiss() {
        // Does nothing before the first show or when the popup is already closed.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** The fade-in of the shade behind the list. */
    public Animation getShowAnimation(Context context) {
        // Fades from fully clear to fully opaque over 200 ms; the context argument is not needed
        // to build it.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    /** The fade-out of the shade behind the list. */
    public Animation getDismissAnimation(Context context) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }
}
