/*
 * Drives the device's list of signed-in accounts under Robolectric against a site server started
 * in each setUp. Two accounts are registered and signed in one after the other through Accounts,
 * so the second is current, and the list is opened straight from an intent. Rows are removed by a
 * synthetic left swipe that opens a popup menu whose first child is delete. Deleting the other
 * account only drops it from the saved list, while deleting the current one signs out and restarts
 * the main tabs.
 */
package com.pelmevex.app126437.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app126437.util.ErrorTipUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import account.UserManager;
import site.SiteServer;

/** The accounts signed in on this device (ManagerAccountActivity): listed, deleted by swiping, the current one logged out. */
@RunWith(RobolectricTestRunner.class)
public class ManagerAccountTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        LoginScreens.appUp(site);
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** A finger swiping the row at position to the left, then the first button of the menu that opens. */
    private static void swipeAndTapMenu(RecyclerView list, int position) throws InterruptedException {
        Screens.settle(400); // a while after the last touch, or the swipe reads as a double tap
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The swipe runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        // It starts 5 px inside the right edge and ends 5 px inside the left, so it never leaves
        // the row; a row from 0 to 1080 gives 1075 to 5.
        float from = row.getRight() - 5;
        float to = row.getLeft() + 5;
        long t = SystemClock.uptimeMillis();
        // Every event shares down time t, with event times 10 ms apart.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves at quarter steps: from 1075 to 5 they land on 807.5, 540, 272.5 and
            // finally 5, so i = 4 reaches the end point.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, y, 0));
        }
        // Lifted at t + 50, after the last move at t + 40.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, y, 0));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The menu's first child is taken to be the delete button, which the next line checks.
        View delete = ((ViewGroup) menu.getContentView()).getChildAt(0);
        assertEquals("[删除]", Screens.texts(delete).toString());
        LoginScreens.tap(delete);
    }

    @Test
    public void anotherAccountIsDeletedAndTheCurrentOneIsLoggedOut() throws Exception {
        Accounts.register(site, "甲", "abc123", null);
        Accounts.register(site, "乙", "abc123", null);
        int first = Accounts.signIn("甲", "abc123");
        int second = Accounts.signIn("乙", "abc123");
        Activity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ManagerAccountActivity.class));
        Screens.settle(100);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Row 0 is the header, then the current account with its marker, then the others; the
        // later sign-in is current.
        assertEquals("[本机登录过的账号, 乙（当前）, 甲]", Screens.texts(list).toString());

        // Position 2 is the earlier, non-current account.
        swipeAndTapMenu(list, 2);
        assertEquals("[本机登录过的账号, 乙（当前）]", Screens.texts(list).toString());
        assertNull(ErrorTipUtils.getLoginAccount(first));
        // Removing another account leaves the current user signed in.
        assertEquals(second, UserManager.getInstance().getUid());

        // Position 1 is the current account; deleting it signs out.
        swipeAndTapMenu(list, 1);
        Intent next = LoginScreens.nextStarted(1000);
        assertEquals(MainTabActivity.class.getName(), LoginScreens.screenOf(next));
        // The main tabs are started with the restart flag set.
        assertTrue(next.getBooleanExtra("restart", false));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(ErrorTipUtils.getLoginAccounts().isEmpty());
    }
}
