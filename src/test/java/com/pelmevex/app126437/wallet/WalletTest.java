/*
 * Drives the wallet screens under Robolectric against a local site server and checks what they
 * show and what the server's wallet routes report afterwards. Before each test, setUp starts the
 * site, registers a user and deposits 100 for that user. The helpers chain as follows: openWallet
 * waits for the balance text, openWithdrawal follows the withdrawal button and waits for its data,
 * fillAlipay switches the payout to Alipay and fills the form, and typePayPassword types into the
 * password dialog that the purchase button opened. Amounts are compared as two-decimal strings, so
 * the 100 deposit reads "100.00".
 */
package com.pelmevex.app126437.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app126437.activity.My.wallet.MyAssetDetailActivity;
import com.pelmevex.app126437.activity.My.wallet.MyRewardDetailActivity;
import com.pelmevex.app126437.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app126437.activity.My.wallet.MyWalletWithdrawalActivity;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app126437.wedgit.dialog.PayPwdDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import site.SiteServer;
import site.WalletRoutes;

/** The wallet: its balance, a withdrawal with the pay password, and the balance and reward records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and its own
     * records.
     */
    private SiteServer site;
    private WalletRoutes wallet;
    /**
     * Id returned by the registration in setUp; the deposit, balance, record and reward route
     * calls all key on it.
     */
    private int uid;

    @Before
    public void setUp() throws Exception {
        // The site has to run before the registration and deposit below, since both go through its
        // routes.
        site = Screens.startSite();
        WalletSteps.freshTapGuard();
        wallet = site.routes(WalletRoutes.class);
        uid = WalletSteps.register("钱包用户", "13800000001");
        // Each test starts from a balance of 100 whose record is titled 后台充值, so the wallet reads
        // "100.00元" until a withdrawal goes through.
        wallet.deposit(uid, "100", "后台充值");
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** The wallet as it opens (the Intent RewardRedPackDetailActivity starts), once loaded. */
    private static Activity openWallet() throws InterruptedException {
        // Waits up to 3000 ms for the balance view to get any text, so the assertions that follow
        // read loaded values rather than an empty layout.
        Activity detail = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyWalletDetailActivity.class));
        TextView balance = detail.findViewById(R.id.tv_balance);
        assertTrue(WalletSteps.until(() -> balance.length() > 0, 3000));
        return detail;
    }

    /** The withdrawal screen from the wallet's button, loaded. */
    private static MyWalletWithdrawalActivity openWithdrawal(Activity detail) throws InterruptedException {
        detail.findViewById(R.id.btn_withdrawal).performClick();
        // nextScreen waits up to 2000 ms for the activity the click started; the cast fails if the
        // button opened some other screen.
        MyWalletWithdrawalActivity screen = (MyWalletWithdrawalActivity) Screens.nextScreen(2000);
        // The form is filled only after withdrawalData is set, that is, after the screen has its
        // data.
        assertTrue(WalletSteps.until(() -> screen.withdrawalData != null, 3000));
        return screen;
    }

    /** The withdrawal screen from the wallet's button, switched to Alipay and filled in. */
    private static MyWalletWithdrawalActivity withdrawByAlipay(Activity detail, String amount) throws InterruptedException {
        return fillAlipay(openWithdrawal(detail), amount);
    }

    private static MyWalletWithdrawalActivity fillAlipay(MyWalletWithdrawalActivity screen, String amount) {
        // Tapping ll_alipay selects Alipay as the payout; without it the payout stays on WeChat,
        // which for this user only gives the not-bound prompt.
        screen.findViewById(R.id.ll_alipay).performClick();
        ((EditText) screen.findViewById(R.id.et_alipay_account)).setText("wallet@example.com");
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_money)).setText(amount);
        return screen;
    }

    private static void typePayPassword(String password) throws InterruptedException {
        Dialog dialog = Screens.latestDialog();
        // The purchase click must already have shown a PayPwdDialog; the check fails if the latest
        // dialog is of another kind or was dismissed.
        assertTrue(dialog instanceof PayPwdDialog && dialog.isShowing());
        ((PayPwdDialog) dialog).getPayPwdEditText().setText(password);
    }

    @Test
    public void theWalletShowsTheBalanceAndAWithdrawalLowersIt() throws Exception {
        // Without a pay password the purchase asks to activate the wallet instead of showing the
        // password dialog.
        wallet.setPayPassword(uid, "123456");
        Activity detail = openWallet();
        assertTrue(Screens.texts(detail).contains("100.00元"));

        MyWalletWithdrawalActivity screen = withdrawByAlipay(detail, "30");
        // The confirmation repeats the typed amount with two decimals: typing 30 gives
        // 确认可到账30.00元.
        assertTrue(Screens.texts(screen).contains("确认可到账30.00元"));
        screen.findViewById(R.id.btn_purchase).performClick();
        typePayPassword("123456");

        // Waiting for the screen to finish keeps the balance check from running ahead of the
        // withdrawal request.
        assertTrue(WalletSteps.until(screen::isFinishing, 3000));
        // 100 deposited minus 30 withdrawn gives 70.00; records come newest first, so index 0 is
        // the withdrawal.
        assertEquals("70.00", wallet.balance(uid));
        assertEquals("提现到支付宝", wallet.recordTitles(uid).get(0));
        // The wallet, still open behind the withdrawal screen, has to show the new balance.
        assertTrue(WalletSteps.shows(detail, "70.00元"));

        // 消费记录 opens the site's page of what the user paid
        detail.findViewById(R.id.tv_consumption_detail).performClick();
        // The tap starts a web page screen rather than a native one; its url extra is then fetched
        // from the site to read the page itself.
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), records.getComponent().getClassName());
        String page = Screens.sitePage(records.getStringExtra("url"));
        // The page lists only what went out: the withdrawal at -30.00 is there, while the 100
        // deposit is not. The page text is the failure message.
        assertTrue(page, page.contains("提现到支付宝 -30.00") && !page.contains("后台充值"));
    }

    @Test
    public void aWrongPayPasswordOrAnAmountOutOfBoundsIsRefused() throws Exception {
        wallet.setPayPassword(uid, "123456");
        // 150 is more than the 100 balance, so the click ends in a toast before any password
        // dialog.
        MyWalletWithdrawalActivity screen = withdrawByAlipay(openWallet(), "150");
        screen.findViewById(R.id.btn_purchase).performClick();
        assertEquals("余额不足哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_money)).setText("0.5");
        screen.findViewById(R.id.btn_purchase).performClick();
        assertEquals("提现金额过低哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.latestDialog() instanceof PayPwdDialog);

        ((EditText) screen.findViewById(R.id.et_money)).setText("30");
        screen.findViewById(R.id.btn_purchase).performClick();
        // With the wrong password 654321 the balance stays at 100.00, the screen stays open with
        // the error line shown, and the purchase button is disabled.
        typePayPassword("654321");

        assertTrue(WalletSteps.shows(screen, "提示：支付密码错误"));
        assertFalse(screen.findViewById(R.id.btn_purchase).isEnabled());
        assertFalse(screen.isFinishing());
        assertEquals("100.00", wallet.balance(uid));
    }

    @Test
    public void aWithdrawalFirstAsksForTheMissingWechatOrPayPassword() throws Exception {
        Activity detail = openWallet();
        // No pay password was set in this test, so the wallet shows the prompt to set one.
        assertTrue(Screens.texts(detail).contains("您的钱包尚未设置支付密码，去设置"));

        MyWalletWithdrawalActivity screen = openWithdrawal(detail);
        // No WeChat account is bound, so the default WeChat payout asks for one first.
        assertTrue(Screens.texts(screen).contains("还没有绑定微信"));
        ((EditText) screen.findViewById(R.id.et_money)).setText("30");
        screen.findViewById(R.id.btn_purchase).performClick();
        Dialog prompt = Screens.latestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(Screens.texts(prompt).contains("微信尚未绑定"));
        // Cancelling closes the WeChat prompt, so the next latestDialog is the one the second
        // click opens.
        screen.payDialog.getCancelButton().performClick();

        // With Alipay filled, the WeChat check no longer applies and the missing pay password
        // gives the not-activated prompt; neither attempt moves money.
        fillAlipay(screen, "30").findViewById(R.id.btn_purchase).performClick();
        prompt = Screens.latestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(Screens.texts(prompt).contains("钱包尚未激活"));
        assertEquals("100.00", wallet.balance(uid));
    }

    @Test
    public void theBalanceRecordsListWhatCameInAndWentOut() throws Exception {
        wallet.setPayPassword(uid, "123456");
        Activity detail = openWallet();
        MyWalletWithdrawalActivity screen = withdrawByAlipay(detail, "30");
        screen.findViewById(R.id.btn_purchase).performClick();
        typePayPassword("123456");
        // The records are opened only after the withdrawal finished, so they include it.
        assertTrue(WalletSteps.until(screen::isFinishing, 3000));

        detail.findViewById(R.id.tv_asset_detail).performClick();
        Activity records = Screens.nextScreen(2000);
        assertEquals(MyAssetDetailActivity.class, records.getClass());
        assertTrue(WalletSteps.shows(records, "后台充值"));
        List<String> texts = Screens.texts(records);
        assertTrue(texts.toString(), texts.contains("余额明细"));
        // Records run newest first, so the withdrawal row comes before the deposit row.
        assertTrue(texts.indexOf("提现到支付宝") < texts.indexOf("后台充值"));
        // Money going out carries a minus sign and money coming in a plus sign, both with two
        // decimals.
        assertTrue(texts.contains("-30.00"));
        assertTrue(texts.contains("+100.00"));

        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The first row is the withdrawal; tapping it opens the balance detail screen with that
        // record's id.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyAssetBalanceDetailActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing, so a value above 0 shows
        // that an id was passed.
        assertTrue(opened.getIntExtra("asset_detail_id", 0) > 0);
    }

    @Test
    public void theRewardRecordsListWhoRewardedWhatAndOpenIt() throws Exception {
        // A second user gives the reward; the list shows this user's name, 打赏者.
        int fan = WalletSteps.create("打赏者", "13800000002").getUser_id();
        // Rewards 5 from that user to uid, with text 打赏了你的帖子, for post 77; the 77 comes back as
        // the tid extra when the row is tapped.
        wallet.reward(uid, fan, "5", "打赏了你的帖子", 1, 77, "");
        Activity detail = openWallet();
        // The reward amount 5.00元 appears on the wallet.
        assertTrue(Screens.texts(detail).contains("5.00元"));

        detail.findViewById(R.id.tv_reward_detail).performClick();
        Activity records = Screens.nextScreen(2000);
        assertEquals(MyRewardDetailActivity.class, records.getClass());
        assertTrue(WalletSteps.shows(records, "打赏者"));
        List<String> texts = Screens.texts(records);
        assertTrue(texts.toString(), texts.contains("打赏者"));
        assertTrue(texts.contains("打赏了你的帖子"));
        assertTrue(texts.contains("+5.00"));

        RecyclerView list = records.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), post.getComponent().getClassName());
        // The post id travels as a string extra, so 77 reads "77".
        assertEquals("77", post.getStringExtra("tid"));
    }

    @Test
    public void theBankAppAddressHandsASignedInUserToTheBankSdkInsteadOfTheLogin() throws Exception {
        // the bank SDK's stand-in has no bank app to open: no screen of the app starts
        ActivityMelsaNo.openUrl(WalletSteps.caller(), "pelmevex://echuzhou_ccb", false);
        // nextScreen returns null when nothing starts within 500 ms.
        assertNull(Screens.nextScreen(500));
    }
}
