/*
 * Stand-in for yanzhenjie recyclerview-swipe: the build that registries serve (1.1.4) is on the old
 * support library and has another API than the one the app calls (a four-argument item click with
 * the SwipeMenuBridge), so the part the app uses is written here: a RecyclerView whose rows open a
 * menu of buttons on their right when swiped to the left.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
