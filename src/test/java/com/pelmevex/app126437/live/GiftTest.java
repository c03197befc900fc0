/*
 * Drives the gift panel on another user's home page against a site started fresh for each test.
 * The panel should list the site's gifts and the sender's balance. A gift sent is charged to the
 * sender's wallet and counted for the receiver, and a gift the balance cannot cover is refused.
 * openGiftPanel reaches the panel and pick taps one gift by its shown name. Each test then checks
 * the site's wallet and live routes as well as the screen.
 */
package com.pelmevex.app126437.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import account.UserManager;
import site.LiveRoutes;
import site.SiteServer;
import site.WalletRoutes;

/** The gift panel, opened from a user's home page: the site's gifts, a gift paid from the balance, a balance too low. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own site, which tearDown stops, so deposits and gifts made by one
        // test are not seen by the next.
        site = Screens.startSite();
        Screens.dropOldScreensFromTheBus();
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** Opens her home page (as the chat's avatars do) and the gift panel from its action button. */
    private static Dialog openGiftPanel(int uid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        // The home page is handed uid as a String extra, hence the concatenation with an empty
        // string.
        intent.putExtra("uid", "" + uid);
        Activity page = Screens.open(intent);
        Screens.settle(800);
        // The gift button is tapped only after the action button has been tapped and given time.
        // The panel is then taken as whichever dialog was shown last.
        page.findViewById(R.id.iv_active_company).performClick();
        Screens.settle(100);
        page.findViewById(R.id.iv_gift_company).performClick();
        Screens.settle(1000);
        return Screens.latestDialog();
    }

    /** Taps the gift of that name in the panel's grid. */
    private static void pick(Dialog panel, String name) throws InterruptedException {
        ViewPager pages = panel.findViewById(R.id.vp_common);
        // Only the ViewPager's first page is searched, so a gift on a later page is not found.
        RecyclerView grid = (RecyclerView) pages.getChildAt(0);
        // getChildCount counts only the cells the RecyclerView has laid out, so a gift scrolled
        // out of view also ends in the error below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (Screens.texts(cell).contains(name)) {
                cell.performClick();
                Screens.settle(100);
                return;
            }
        }
        // The message lists every text in the grid, to show which names were on offer.
        throw new AssertionError("no gift " + name + " in " + Screens.texts(grid));
    }

    @Test
    public void theSitesGiftsAreOfferedAndAGiftSentIsPaidFromTheBalance() throws Exception {
        // The person signed up last is the one using the app. The deposit and balance checks are
        // for the second sign-up, and the gift goes to the first.
        UserDataEntity her = Screens.signUp("小红", 2);
        UserDataEntity me = Screens.signUp("小明", 1);
        WalletRoutes wallet = site.routes(WalletRoutes.class);
        wallet.deposit(me.getUser_id(), "10.00", "充值");

        Dialog panel = openGiftPanel(her.getUser_id());
        List<String> texts = Screens.texts(panel);
        assertTrue(texts.toString(), texts.contains("鲜花"));
        assertTrue(texts.toString(), texts.contains("免费"));
        assertTrue(texts.toString(), texts.contains("棒棒糖"));
        assertTrue(texts.toString(), texts.contains("1.00元"));
        // The balance line is matched inside the joined list text, not as one exact label like the
        // checks above.
        assertTrue(texts.toString(), texts.toString().contains("余额：10.00元"));

        pick(panel, "蛋糕");
        // One tap on rl_vip_add before giving. With the 10.00 deposit, the checks below expect two
        // gifts received and 0.00 left, so two of the picked gift cost exactly 10.00.
        panel.findViewById(R.id.rl_vip_add).performClick();
        panel.findViewById(R.id.btn_vip_give).performClick();
        Screens.settle(800);

        assertEquals("0.00", wallet.balance(me.getUser_id()));
        // The second argument narrows the count to gift 4, which this test expects to be the gift
        // picked by name. The other test uses the form with no gift id.
        assertEquals(2, site.routes(LiveRoutes.class).receivedGiftCount(her.getUser_id(), 4));
        assertTrue(ShadowToast.showedToast("赠送成功"));
        // A gift that is sent closes the panel; the refused one in the next test leaves it open.
        assertFalse(panel.isShowing());
    }

    @Test
    public void aGiftDearerThanTheBalanceIsRefusedAndASignedOutPersonIsAskedToLogIn() throws Exception {
        UserDataEntity her = Screens.signUp("小红", 2);
        UserDataEntity me = Screens.signUp("小明", 1);
        WalletRoutes wallet = site.routes(WalletRoutes.class);
        wallet.deposit(me.getUser_id(), "10.00", "充值");

        Dialog panel = openGiftPanel(her.getUser_id());
        pick(panel, "跑车");
        // There is no quantity tap here, so a single gift is asked for.
        panel.findViewById(R.id.btn_vip_give).performClick();
        Screens.settle(800);

        // The balance is still 10.00 and nothing was received, so the refusal came before any
        // charge.
        assertEquals("10.00", wallet.balance(me.getUser_id()));
        assertEquals(0, site.routes(LiveRoutes.class).receivedGiftCount(her.getUser_id()));
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertTrue(panel.isShowing());

        UserManager.getInstance().clearUser();
        // The home page start above is cleared, so the next started activity read below is the one
        // opened once nobody is signed in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The returned dialog is not used; only the screen the app starts is checked.
        openGiftPanel(her.getUser_id());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
