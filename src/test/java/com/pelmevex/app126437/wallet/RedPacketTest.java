/*
 * Checks sending red packets and the reward red-packet page. The sending tests open the form
 * directly with a post as its target, fill in amount and count, and check the balance on the site
 * after each tap; the list of sent packets is reached from the wallet detail screen. The reward
 * tests build the packet entity in the test and pass it to the page's own navigation method, so
 * they need no site data, only a caller screen. setUp puts 50 in every user's balance.
 */
package com.pelmevex.app126437.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.RedPacketListActivity;
import com.pelmevex.app126437.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app126437.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app126437.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app126437.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;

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

/** Red packets: sending a share red packet from the balance, the records of those sent, a reward packet's page. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    private SiteServer site;
    private WalletRoutes wallet;
    private int uid;

    @Before
    public void setUp() throws Exception {
        site = Screens.startSite();
        WalletSteps.freshTapGuard();
        wallet = site.routes(WalletRoutes.class);
        uid = WalletSteps.register("红包用户", "13800000011");
        // 50 is the starting balance that every test here subtracts from or compares with.
        wallet.deposit(uid, "50", "后台充值");
    }

    @After
    public void tearDown() throws Exception {
        site.stop();
    }

    /** The red-packet form as the share sheet opens it for a post. */
    private static Activity sendForm() throws InterruptedException {
        // The extra's key and the post target with id 7 are what the form reads to know what the
        // packet is sent to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class);
        intent.putExtra("red_packet_entity", new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, 7));
        Activity form = Screens.open(intent);
        // Waits up to three seconds for the form's send button before any test fills in the form
        // or taps it.
        assertTrue(WalletSteps.until(() -> form.findViewById(R.id.btn_send_packet) != null, 3000));
        return form;
    }

    private static void fill(Activity form, String amount, String num) {
        ((EditText) form.findViewById(R.id.et_packet_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.et_packet_num)).setText(num);
    }

    @Test
    public void aSharedRedPacketIsPaidFromTheBalanceAndListedAmongThoseSent() throws Exception {
        Activity form = sendForm();
        assertTrue(Screens.texts(form).contains("发分享红包"));
        // 10 split into 2 packets; the form finishes once the send goes through, leaving 50 − 10 =
        // 40.00.
        fill(form, "10", "2");
        ((EditText) form.findViewById(R.id.et_packet_msg)).setText("谢谢大家");
        form.findViewById(R.id.btn_send_packet).performClick();

        assertTrue(WalletSteps.until(form::isFinishing, 3000));
        assertEquals("40.00", wallet.balance(uid));
        Activity detail = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyWalletDetailActivity.class));
        detail.findViewById(R.id.cl_red_packet_record).performClick();
        Activity records = Screens.nextScreen(2000);
        assertEquals(RedPacketListActivity.class, records.getClass());
        // the received list has loaded (its footer) before the switch, as a person waits for it
        assertTrue(WalletSteps.shows(records, "没有更多了"));
        // The switch flips the list from received to sent packets. The total's label confirms the
        // sent list has loaded before the message and the count of 2 are looked for.
        records.findViewById(R.id.tv_switch).performClick();
        assertTrue(WalletSteps.shows(records, "共发出红包"));
        assertTrue(Screens.texts(records).toString(), WalletSteps.shows(records, "谢谢大家"));
        List<String> texts = Screens.texts(records);
        assertTrue(texts.contains("2个"));
    }

    @Test
    public void aRedPacketWithoutAnAmountOrBeyondTheBalanceIsRefused() throws Exception {
        Activity form = sendForm();
        fill(form, "", "2");
        form.findViewById(R.id.btn_send_packet).performClick();
        // The empty amount is refused at once, so the toast is read directly without a wait.
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());

        // 80 is above the 50 balance. Unlike the empty amount, this refusal is waited for; the
        // form must stay open and the balance must stay at 50.00.
        fill(form, "80", "2");
        form.findViewById(R.id.btn_send_packet).performClick();
        assertTrue(WalletSteps.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(form.isFinishing());
        assertEquals("50.00", wallet.balance(uid));
    }

    /**
     * A cash reward with every field the page shows; each test builds a fresh copy and changes one
     * field to reach another case.
     */
    private static EnvelopeDetail cashPacket() {
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.setPacketName("新春红包");
        detail.setBrand_name("本地生活");
        detail.setBrand_desc("祝您新年快乐");
        detail.setAward_name("8.88");
        detail.setAward_name_unit("元");
        detail.setAward_sub_name("已存入钱包");
        return detail;
    }

    @Test
    public void aRewardRedPacketShowsItsAwardAndLeadsToTheWallet() throws Exception {
        // The third argument is null in every test here.
        RewardRedPackDetailActivity.navToActivity(WalletSteps.caller(), cashPacket(), null);
        Activity page = Screens.nextScreen(1000);
        List<String> texts = Screens.texts(page);
        // The award value and its unit appear as one text, 8.88 and 元 joined.
        assertTrue(texts.toString(), texts.contains("8.88元"));
        assertTrue(texts.contains("已存入钱包"));
        assertTrue(texts.contains("本地生活"));

        // The share icon on this page leads to the wallet detail screen.
        page.findViewById(R.id.iv_share).performClick();
        assertEquals(MyWalletDetailActivity.class, Screens.nextScreen(1000).getClass());
    }

    @Test
    public void aRewardRedPacketWithoutACouponShowsItsNameAndItsBrandDescriptionInTheirPlaces() throws Exception {
        RewardRedPackDetailActivity.navToActivity(WalletSteps.caller(), cashPacket(), null);
        Activity page = Screens.nextScreen(1000);
        assertEquals("新春红包", ((TextView) page.findViewById(R.id.tv_packet_name)).getText().toString());
        assertEquals("祝您新年快乐", ((TextView) page.findViewById(R.id.tv_brand_desc)).getText().toString());
    }

    @Test
    public void anExpiredOrEmptyRewardRedPacketShowsItsNoticeInsteadOfTheAward() throws Exception {
        EnvelopeDetail expired = cashPacket();
        // With status 7 the page must show the expired notice in place of the award.
        expired.setStatus(7);
        // One caller serves both launches; each nextScreen call takes the screen just started.
        Activity caller = WalletSteps.caller();
        RewardRedPackDetailActivity.navToActivity(caller, expired, null);
        List<String> texts = Screens.texts(Screens.nextScreen(1000));
        assertTrue(texts.toString(), texts.contains("该红包已过期。如已领取，\n可在“红包记录”中查看。"));
        assertFalse(texts.contains("8.88元"));

        EnvelopeDetail empty = cashPacket();
        // A non-empty empty-notice replaces the award in the same way, with no status set.
        empty.setAward_empty_notice("红包已被领完");
        RewardRedPackDetailActivity.navToActivity(caller, empty, null);
        texts = Screens.texts(Screens.nextScreen(1000));
        assertTrue(texts.contains("红包已被领完"));
        assertFalse(texts.contains("8.88元"));
    }
}
