/*
 * Stand-in for yanzhenjie recyclerview-swipe: the build that registries serve (1.1.4) is on the old
 * support library and has another API than the one the app calls (a four-argument item click with
 * the SwipeMenuBridge), so the part the app uses is written here: a RecyclerView whose rows open a
 * menu of buttons on their right when swiped to the left.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens a row's right menu as a focusable PopupWindow over the row's right end, once a leftward
 * fling ends, unlike the library, whose menu slides out of the row as it is dragged; any left menu
 * the creator fills is never shown.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private SwipeItemClickListener menuItemClickListener;
    private PopupWindow openMenu;
    private final GestureDetector gestureDetector;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (down == null || up == null) {
                    return false;
                }
                float dx = up.getX() - down.getX();
                float dy = up.getY() - down.getY();
                // A fling counts only when it moves more left than up or down: dx -300 with dy 80
                // opens the menu, but dx -50 with dy 120 does not.
                if (dx < 0 && Math.abs(dx) > Math.abs(dy)) {
                    View row = findChildViewUnder(down.getX(), down.getY());
                    if (row != null) {
                        return openRightMenu(row);
                    }
                }
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    /**
     * Shows the right menu of the row, built by the menu creator for the row's view type, over the
     * row's right end. Rows whose type gets no items are not opened.
     */
    private boolean openRightMenu(View row) {
        final int adapterPosition = getChildAdapterPosition(row);
        if (menuCreator == null || adapterPosition == NO_POSITION || getAdapter() == null) {
            return false;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        menuCreator.onCreateMenu(leftMenu, rightMenu, getAdapter().getItemViewType(adapterPosition));
        if (rightMenu.getMenuItems().isEmpty()) {
            return false;
        }
        if (openMenu != null) {
            openMenu.dismiss();
        }
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        final PopupWindow window = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight() > 0 ? row.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        final SwipeMenuBridge bridge = new SwipeMenuBridge(window);
        int width = 0;
        for (int i = 0; i < rightMenu.getMenuItems().size(); i++) {
            SwipeMenuItem item = rightMenu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            if (item.getTextSize() > 0) {
                button.setTextSize(item.getTextSize());
            }
            button.setBackground(item.getBackground());
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            width += Math.max(item.getWidth(), 0);
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onItemClick(bridge, adapterPosition, menuPosition, RIGHT_DIRECTION);
                    }
                }
            });
        }
        openMenu = window;
        window.showAsDropDown(row, row.getWidth() - width, -(row.getHeight()));
        return true;
    }
}
