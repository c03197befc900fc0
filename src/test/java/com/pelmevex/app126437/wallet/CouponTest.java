/*
 * Checks the coupon screens against a local site. setUp starts the site, clears the double-tap
 * guard, registers and signs in a user, and gives that user three coupons. Each test then opens
 * the held-coupon list through myCoupons before acting on it. The tests read a screen as its list
 * of texts and compare positions in that list; the deleting test also asks the site for each
 * coupon's status afterwards. tearDown stops the site, and setUp starts a new one for every test.
 */
package com.pelmevex.app126437.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.coupon.CouponActivity;
import com.pelmevex.app126437.activity.coupon.CouponHistoryActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import site.SiteServer;
import site.WalletRoutes;

/** The user's coupons, from the mycoupon address: the held ones by order, deleting some, the history. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private SiteServer site;
    private WalletRoutes wallet;
    private int uid;
    /**
     * Ids returned by giveCoupon, kept so the deleting test can ask the site for the status of
     * exactly these two coupons.
     */
    private int cashCoupon;
    private int goodsCoupon;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        WalletSteps.freshTapGuard();
        wallet = site.routes(WalletRoutes.class);
        uid = WalletSteps.register("券用户", "13800000021");
        // Only the third coupon, given a negative final argument, must stay out of the held list;
        // the other two are the ones the list shows and select-all counts.
        cashCoupon = wallet.giveCoupon(uid, 2, "满50减10", "10", "全场通用", 30);
        goodsCoupon = wallet.giveCoupon(uid, 1, "免费咖啡", "1", "到店核销", 3);
        wallet.giveCoupon(uid, 2, "过期的券", "5", "已失效", -1);
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /**
     * Opens the list as a link would and waits up to a second for the next screen. Waiting for the
     * cash coupon's name ensures the list has loaded from the site before any test reads it.
     */
    private static Activity myCoupons() throws InterruptedException {
        ActivityMelsaNo.openUrl(WalletSteps.caller(), "pelmevex://mycoupon", false);
        Activity screen = Screens.nextScreen(1000);
        assertEquals(CouponActivity.class, screen.getClass());
        assertTrue(WalletSteps.shows(screen, "满50减10"));
        return screen;
    }

    @Test
    public void theMyCouponAddressListsTheCouponsHeldInTheOrderPicked() throws Exception {
        Activity screen = myCoupons();
        List<String> texts = Screens.texts(screen);
        // In the default order the cash coupon's text comes before the goods coupon's; the failure
        // message prints the texts found.
        assertTrue(texts.toString(), texts.indexOf("满50减10") >= 0 && texts.indexOf("满50减10") < texts.indexOf("免费咖啡"));
        assertFalse(texts.contains("过期的券"));

        RecyclerView menu = screen.findViewById(R.id.rv_menu);
        // The second menu entry is checked by its label before it is clicked, so a reordered menu
        // fails here rather than showing up later as a wrong sort.
        assertEquals("即将过期", Screens.texts(menu.getChildAt(1)).get(0));
        menu.getChildAt(1).performClick();
        // After the click the list reloads asynchronously, so the reversed order, goods coupon
        // first, is polled for up to three seconds.
        assertTrue(WalletSteps.until(() -> {
            List<String> now = Screens.texts(screen);
            return now.indexOf("免费咖啡") >= 0 && now.indexOf("免费咖啡") < now.indexOf("满50减10");
        }, 3000));
    }

    @Test
    public void deletingAllCouponsCountsThemAndRemovesThemOnTheSite() throws Exception {
        Activity screen = myCoupons();
        screen.findViewById(R.id.tv_manage).performClick();
        // Select-all over the two held coupons must give the delete button a count of 2; the
        // hidden third coupon is not counted.
        screen.findViewById(R.id.layout_select_all).performClick();
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("删除(2)"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the double-tap guard of the manage tap
        screen.findViewById(R.id.tv_delete).performClick();
        assertTrue(WalletSteps.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Both coupons are checked on the site itself, not only on the screen, which proves the
        // delete request named each selected id.
        assertEquals(WalletRoutes.COUPON_DELETED, wallet.couponStatus(uid, cashCoupon));
        assertEquals(WalletRoutes.COUPON_DELETED, wallet.couponStatus(uid, goodsCoupon));
        assertFalse(Screens.texts(screen).contains("满50减10"));
    }

    @Test
    public void theHistoryShowsTheUsedExpiredAndDeletedTabs() throws Exception {
        // The history screen opens from the list's history link, and its three tab labels must all
        // be among its texts.
        myCoupons().findViewById(R.id.tv_history).performClick();
        Activity history = Screens.nextScreen(1000);
        assertEquals(CouponHistoryActivity.class, history.getClass());
        List<String> texts = Screens.texts(history);
        assertTrue(texts.toString(), texts.containsAll(List.of("已使用", "已过期", "已删除")));
    }
}
