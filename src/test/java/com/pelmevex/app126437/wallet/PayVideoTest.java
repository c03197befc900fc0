/*
 * Checks the paid-video page against a local site that holds one video, id 5, priced at 9.9. Each
 * test opens the page through videoPage, which waits until the title has loaded from the site. The
 * tests then tap the like, comment and buy controls and check both the screen and the site's
 * records. The find helper searches the comment dialog's own window, which the activity's view
 * lookups do not reach. Buying is checked once with a balance above the price and once with a
 * balance below it.
 */
package com.pelmevex.app126437.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import site.SiteServer;
import site.WalletRoutes;

/**
 * A paid video from the videoDetail address: its page, likes and comments, and buying it from the balance. On a
 * phone's screen: Robolectric's default one (470dp high) leaves the comment list under the player no room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PayVideoTest {
    private SiteServer site;
    private WalletRoutes wallet;
    private int uid;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        WalletSteps.freshTapGuard();
        wallet = site.routes(WalletRoutes.class);
        uid = WalletSteps.register("看视频的人", "13800000031");
        // Id 5 must match the videoId in the address videoPage opens, and 9.9 is the price the
        // buying tests compare balances against.
        wallet.addVideo(5, "付费课程", "第一课：开篇", "", "http://127.0.0.1/lesson1.mp4", "9.9");
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    private static Activity videoPage() throws InterruptedException {
        ActivityMelsaNo.openUrl(WalletSteps.caller(), "pelmevex://videoDetail?videoId=5", false);
        Activity page = Screens.nextScreen(1000);
        assertEquals(PayContentVideoDetailActivity.class, page.getClass());
        assertTrue(WalletSteps.shows(page, "付费课程"));
        return page;
    }

    /** The first view of the type that shows, in layout order. */
    private static <T extends View> T find(View root, Class<T> type) {
        // A root that is not visible ends the search of its whole subtree, so hidden views never
        // match even when their type does.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The search goes depth-first with children in index order, so the first match is the
        // earliest in layout order. An empty group, or a leaf that doesn't match, yields null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theVideoDetailAddressShowsThePaidVideoAndTakesLikesAndComments() throws Exception {
        Activity page = videoPage();
        List<String> texts = Screens.texts(page);
        // The price appears with two decimals, so 9.9 is shown as 9.90.
        assertTrue(texts.toString(), texts.containsAll(List.of("付费课程", "第一课：开篇", "付费视频 ¥9.90", "点赞", "评论")));

        page.findViewById(R.id.ll_praise).performClick();
        TextView likes = page.findViewById(R.id.tv_praise_number);
        // The like count comes back from the site after the tap, so it is polled rather than read
        // at once.
        assertTrue(WalletSteps.until(() -> "1".contentEquals(likes.getText()), 3000));

        page.findViewById(R.id.rl_comment).performClick();
        Dialog input = Screens.latestDialog();
        // The dialog's first visible edit field and first visible button are taken as its input
        // and its send button. If either is missing, find returns null and the call throws.
        find(input.getWindow().getDecorView(), EditText.class).setText("讲得真好");
        find(input.getWindow().getDecorView(), Button.class).performClick();
        // The dialog closing marks that the send has finished; only then is the new comment looked
        // for on the page and the comment count read.
        assertTrue(WalletSteps.until(() -> !input.isShowing(), 3000));
        assertTrue(WalletSteps.shows(page, "讲得真好"));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_comment_number)).getText().toString());
    }

    @Test
    public void buyingTheVideoFromTheBalanceUnlocksAndPlaysIt() throws Exception {
        wallet.deposit(uid, "20", "后台充值");
        Activity page = videoPage();
        assertEquals(View.GONE, page.findViewById(R.id.iv_play).getVisibility());

        page.findViewById(R.id.tv_buy).performClick();
        assertTrue(WalletSteps.until(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // 20 deposited minus the 9.9 price leaves 10.10, read back from the site.
        assertEquals("10.10", wallet.balance(uid));
        assertTrue(wallet.hasBought(uid, 5));
        // Once the video is bought, the pay bar and the cover are both hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_pay).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_cover).getVisibility());
    }

    @Test
    public void aShortBalanceLeavesTheVideoLocked() throws Exception {
        // 5 is below the 9.9 price, so the purchase is refused and neither the balance nor the
        // bought state changes.
        wallet.deposit(uid, "5", "后台充值");
        Activity page = videoPage();
        page.findViewById(R.id.tv_buy).performClick();

        assertTrue(WalletSteps.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(wallet.hasBought(uid, 5));
        assertEquals("5.00", wallet.balance(uid));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_pay).getVisibility());
        // Tapping play while the video is still locked must leave the cover in place.
        page.findViewById(R.id.iv_play).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_cover).getVisibility());
    }
}
