/*
 * Shows the signed-in user's wallet: balance, gold and reward amounts, an optional tip bar, and an
 * optional rebate entry. The screen also offers entry points for withdrawal, recharge, purchase,
 * detail pages and web pages. Loading runs in a fixed order: init registers on the event bus and
 * requests base settings, and onBaseSettingReceived then calls getData. getData fills the views
 * and stores the URLs and walletData that the clicks need. Reloads come from swipe-to-refresh,
 * from pay or withdraw events on the bus, from activity result 109, and from onResume while the
 * loading view is still up.
 */
package com.pelmevex.app126437.activity.My.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.BindPhoneActivity;
import com.pelmevex.app126437.activity.My.RedPacketListActivity;
import com.pelmevex.app126437.activity.VerifySetPayPwdActivity;
import com.pelmevex.app126437.activity.login.OneClickVerifyPhoneActivity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.observer.BaseSettingObserver_MyWalletDetailActivity;
import com.qianfanyun.base.util.PhoneBindNavigator;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import api.ThirdBindService;

import retrofit2.Call;

import network.RetrofitManager;

import account.UserManager;

import event.WithdrawSuccessEvent;

/**
 * The activity is the single click listener for every clickable view, and onClick switches on the
 * view id. It also observes base settings: each requestBaseSetting call ends in
 * onBaseSettingReceived, which is where wallet data is first fetched.
 */
public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, BaseSettingObserver_MyWalletDetailActivity {


    public static final String TAG = "MyWalletDetailActivity";
    public Toolbar toolbar;
    public TextView titleView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout balanceLayout;
    public RelativeLayout goldLayout, walletLayout;
    public TextView assetDetailView;
    public TextView consumptionDetailView;
    public TextView rewardDetailView;
    public LinearLayout tipsLayout;
    public LinearLayout goldCenterLayout;
    public LinearLayout goldMallLayout;
    public TextView goldCenterView;
    public Button withdrawalButton, rechargeButton, purchaseButton;
    public TextView goldMallView;
    public TextView balanceView;
    public TextView goldView;
    public TextView balanceView1;
    public TextView goldView1;
    public TextView tipsView;
    public TextView goldTitleView;
    public TextView goldTitleView1;
    public ConstraintLayout redPacketRecordLayout;
    public LinearLayout bottomLayout;
    public ConstraintLayout rebateLayout;
    public TextView rebateView;
    public TextView rebateDescView;
    public BaseSettingDataEntity baseSettingData;
    /**
     * Filled from the record field on each successful load and opened by the consumption-detail
     * entry; it is null until then, so a tap shows the toast from showMessage.
     */
    public String recordUrl;
    /**
     * Raw balance string from the last load, passed to the withdrawal screen as the
     * "withdrawal_number" extra; it is null if the button is tapped before any load succeeds.
     */
    public String balance;
    public String unusedText;
    public String unusedLabel;
    public int tipsType;
    public String goldCenterUrl;
    public String goldMallUrl;
    public String encourageTransferUrl;
    /**
     * Created lazily in bindTips and reused on later reloads; only one tip string carries it at a
     * time.
     */
    public ForegroundColorSpan highlightSpan;
    /**
     * Set only in init, for VIEW intents. It decides in onBackPressed whether leaving goes through
     * finishAndGoToMain or a plain finish.
     */
    public boolean backToMain = false;
    public RelativeLayout rewardGoldLayout;
    public TextView rewardGoldView;
    public ImageView rewardQuestionView;
    public Button rewardWithdrawButton;
    public String unusedDesc;
    public String encourageDesc;
    public String rebateUrl;
    /**
     * Last non-null payload from getData. The balance, gold and reward click cases read its gold
     * name, and the asset-detail entry checks it for null first.
     */
    public MyWalletDetailEntity.MyWalletDetailData walletData;

    @Override
    public void init(Bundle savedInstanceState) {
        // findViews must run before the toolbar call, initView and bindClickListeners, because all
        // three dereference the fields it assigns.
        setContentView(R.layout.activity_my_wallet_detail);
        setSlideBack();
        // Registration is undone in onDestroy; while registered, PayResultEvent and
        // WithdrawSuccessEvent both trigger getData.
        MyApplication.getBus().register(this);
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        bindClickListeners();
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            // A logged-out user is sent to the login screen and this activity finishes; the return
            // skips the base-setting request below.
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }

        // 通过外部链接打开且为任务栈根时，返回需回到首页
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            backToMain = isTaskRoot();
        }


        // Wallet data is not requested here: the base-setting callback calls getData once settings
        // arrive and the user is logged in.
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    /**
     * Balance, gold and reward amount views are not wired here; getData attaches their listeners
     * only after walletData has been set.
     */
    private void bindClickListeners() {
        withdrawalButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        goldCenterLayout.setOnClickListener(this);
        goldMallLayout.setOnClickListener(this);
        assetDetailView.setOnClickListener(this);
        consumptionDetailView.setOnClickListener(this);
        rewardDetailView.setOnClickListener(this);
        redPacketRecordLayout.setOnClickListener(this);
        rewardWithdrawButton.setOnClickListener(this);
        rewardQuestionView.setOnClickListener(this);
        rebateLayout.setOnClickListener(this);
    }

    /**
     * Each id must exist in activity_my_wallet_detail, since the other setup methods call methods
     * on these fields without null checks.
     */
    private void findViews() {
        toolbar = findViewById(R.id.tool_bar);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        withdrawalButton = findViewById(R.id.btn_withdrawal);
        rechargeButton = findViewById(R.id.btn_recharge);
        purchaseButton = findViewById(R.id.btn_purchase);
        goldCenterLayout = findViewById(R.id.ll_gold_center);
        goldMallLayout = findViewById(R.id.ll_gold_mall);
        tipsLayout = findViewById(R.id.ll_tips);
        balanceLayout = findViewById(R.id.rl_balance);
        goldLayout = findViewById(R.id.rl_gold);
        walletLayout = findViewById(R.id.rl_wallet);
        consumptionDetailView = findViewById(R.id.tv_consumption_detail);
        rewardDetailView = findViewById(R.id.tv_reward_detail);
        assetDetailView = findViewById(R.id.tv_asset_detail);
        goldCenterView = findViewById(R.id.tv_gold_center);
        goldMallView = findViewById(R.id.tv_gold_mall);
        balanceView = findViewById(R.id.tv_balance);
        goldView = findViewById(R.id.tv_gold);
        balanceView1 = findViewById(R.id.tv_balance1);
        goldView1 = findViewById(R.id.tv_gold1);
        tipsView = findViewById(R.id.tv_tips);
        goldTitleView = findViewById(R.id.tv_gold_title);
        goldTitleView1 = findViewById(R.id.tv_gold_title1);
        redPacketRecordLayout = findViewById(R.id.cl_red_packet_record);
        bottomLayout = findViewById(R.id.ll_bottom);
        titleView = findViewById(R.id.tv_title);
        rewardGoldLayout = findViewById(R.id.rl_jingli_gold);
        rewardGoldView = findViewById(R.id.tv_jiangli_gold);
        rewardWithdrawButton = findViewById(R.id.btn_tixian);
        rewardQuestionView = findViewById(R.id.tv_jiangli_question);
        rebateLayout = findViewById(R.id.cl_rebate);
        rebateView = findViewById(R.id.tv_rebate);
        rebateDescView = findViewById(R.id.des_rebate);

    }

    /**
     * Enqueues an asynchronous wallet request. onSuc fills the screen, onFail and onOtherRet show
     * a failed state whose retry calls getData again, and onAfter stops the swipe spinner after
     * either outcome.
     */
    private void getData() {
        RetrofitManager.getInstance().create(ThirdBindService.class).getMyWalletDetail().enqueue(new ApiCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {


            @Override
            public void onSuc(final BaseEntity<MyWalletDetailEntity.MyWalletDetailData> entity) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // A null payload leaves every view and stored URL as the previous load set it;
                // only the loading view is dismissed.
                if (entity.getData() != null) {
                    final MyWalletDetailEntity.MyWalletDetailData data = entity.getData();
                    walletData = entity.getData();
                    encourageDesc = data.getEncourage_desc();
                    // Reward amount text: the coin value followed by a unit suffix, styled through
                    // SpanUtils with setFontSize(12, true).
                    SpannableStringBuilder stringBuilder_encourage = new SpanUtils().append(data.getEncourage_coin()).append("元").setFontSize(12, true).create();
                    rewardGoldView.setText(stringBuilder_encourage);
                    // An empty or null tip hides the bar; otherwise bindTips sets its text,
                    // highlight and click action.
                    if (TextUtils.isEmpty(data.getTips())) {
                        tipsLayout.setVisibility(View.GONE);
                    } else {
                        bindTips(data);
                    }

                    // Replaces the "<gold name>商城" label from initView only when the server sends
                    // a non-empty store name.
                    if (!TextUtils.isEmpty(data.getGold_store_name())) {
                        goldMallView.setText(data.getGold_store_name());
                    }
                    goldCenterUrl = data.getGold_url();
                    goldMallUrl = data.getStore_url();
                    encourageTransferUrl = data.getEncourage_transfer_url();


                    // Every successful load hides walletLayout and shows the separate balance and
                    // gold blocks.
                    walletLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.VISIBLE);
                    goldLayout.setVisibility(View.VISIBLE);
                    goldTitleView.setText(data.getGold_name());

                    SpannableStringBuilder stringBuilder = new SpanUtils().append(data.getBalance()).append("元")
                            .setFontSize(12, true)
                            .create();
                    balanceView.setText(stringBuilder);


                    SpannableStringBuilder stringBuilder_gold = new SpanUtils().append(data.getGold()).append("个")
                            .setFontSize(12, true)
                            .create();
                    goldView.setText(stringBuilder_gold);
                    balance = data.getBalance();
                    // A flag of 0 hides the button, and no branch here shows it again, so a hidden
                    // button stays hidden across reloads. The reward withdraw button below is
                    // switched both ways.
                    if (data.getBuy_gold() == 0) {
                        purchaseButton.setVisibility(View.GONE);
                    }

                    if (data.getCash() == 0) {
                        withdrawalButton.setVisibility(View.GONE);
                    }

                    if (data.getCharge() == 0) {
                        rechargeButton.setVisibility(View.GONE);
                    }
                    if (StringUtils.isEmpty(data.getEncourage_transfer_url())) {
                        rewardWithdrawButton.setVisibility(View.GONE);
                    } else {
                        rewardWithdrawButton.setVisibility(View.VISIBLE);
                    }
                    // Attached only here, after walletData was set at the top of onSuc, because
                    // these click cases call walletData.getGold_name() without a null check.
                    balanceView.setOnClickListener(MyWalletDetailActivity.this);
                    goldView.setOnClickListener(MyWalletDetailActivity.this);
                    rewardGoldView.setOnClickListener(MyWalletDetailActivity.this);
                    // Only a value of 1 shows the store entry bar; any other value hides it.
                    if (data.getShow_store_entry() == 1) {
                        bottomLayout.setVisibility(View.VISIBLE);

                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    recordUrl = data.getRecord();
                    // The rebate block is shown only when open_tbk is 1 and is not hidden again
                    // here. rebateUrl is assigned only in this branch, so otherwise it stays null
                    // and a tap gives the toast.
                    if (1 == data.getOpen_tbk()) {
                        rebateLayout.setVisibility(View.VISIBLE);
                        // Label is the server-given name with a fixed suffix. The description
                        // embeds today's estimated profit followed by the unit suffix.
                        rebateView.setText(data.getTbk_name() + "收益");
                        rebateDescView.setText("今日预估收益：" + data.getTbk_today_profit() +"元");
                        rebateUrl = data.getTbk_url();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call, Throwable cause, int code) {
                if (mLoadingView != null) {
                    // The failure code from the callback selects the failed state; tapping it
                    // retries the same request.
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> entity, int code2) {
                if (mLoadingView != null) {
                    // For non-success server replies the entity's own ret value is shown, not the
                    // code2 argument.
                    mLoadingView.showFailed(entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
                // Runs after success and failure alike, so a pull-to-refresh spinner never stays
                // on.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh goes straight to getData without re-requesting base settings.
                getData();
            }
        });
        // Default labels built from the base-setting gold name; getData may later replace the mall
        // label with the server's store name.
        goldMallView.setText(BaseSettingUtils.getInstance().getGoldName().concat("商城"));
        goldCenterView.setText(BaseSettingUtils.getInstance().getGoldName().concat("中心"));
        // Screen width divided by 2.7, truncated: a 1080 px wide screen gives 400 px for
        // balanceView1.
        int width = (int) (DensityUtils.getScreenWidth(mContext) / 2.7f);
        balanceView1.setWidth(width);
        setUniversalTitle(titleView);
    }


    /**
     * @description: 打开链接，地址为空时提示网络错误
     */
    public final void showMessage(String url) {
        // Shared by every URL entry (consumption record, gold center, mall, reward transfer,
        // rebate). A URL that has not arrived yet, null or empty, gives the toast instead of
        // opening a page.
        if (!StringUtils.isEmpty(url)) {
            AgreementUtils.openUrl(mContext, url, null);
        } else {
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights the actionable phrase for tip types 1 and 2, leaves type 3 plain, and toasts on
     * any other type. It then sets a click handler that routes by the same type.
     */
    public final void bindTips(final MyWalletDetailEntity.MyWalletDetailData data) {
        if (highlightSpan == null) {
            highlightSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        // Kept in a field, but the click handler below reads the type from the captured data
        // instead.
        tipsType = data.getTips_type();

        String s = data.getTips();
        SpannableString spannableString = new SpannableString(s);
        switch (data.getTips_type()) {
            case 1:
                int endnumber = s.lastIndexOf("绑定手机号");
                // The span length matches the phrase length of 5 characters. For a 20-character
                // tip ending in that phrase, lastIndexOf returns 15 and the span covers 15 to 20.
                spannableString.setSpan(highlightSpan, endnumber, endnumber + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                int endnumber2 = data.getTips().lastIndexOf("去设置");
                // Same scheme with the 3-character phrase: a 10-character tip ending in it gives
                // index 7 and a span of 7 to 10.
                spannableString.setSpan(highlightSpan, endnumber2, endnumber2 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                break;
            default:
                Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                break;
        }
        tipsView.setText(spannableString);

        // Each reload replaces the listener, so taps always act on the tip data of the latest
        // load.
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (data.getTips_type()) {
                    case 1:
                        // Takes the one-click verification screen when the device supports it, and
                        // otherwise the plain bind-phone screen. Both use request code 100, and
                        // the result is handled in onActivityResult.
                        if (PhoneBindNavigator.canOneClickVerify(mContext)) {

                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "bind_newphone");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), 100);
                        }
                        break;
                    case 2:
                        if (PhoneBindNavigator.canOneClickVerify(mContext)) {
                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            // The comeType extra tells the shared one-click screen which flow to
                            // run; it differs from the type-1 value above.
                            intent.putExtra("comeType", "verify_phone_setpaypwd");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                        }
                        break;
                    case 3:
                        break;
                    default:
                        Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                        break;
                }

            }


        });
    }


    /**
     * Goes through onBackPressed so that the backToMain rule also applies to this exit.
     */
    public void finish(View v) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. 108 hides the tip bar without reloading, 109
        // reloads the wallet, and every other result is ignored.
        switch (resultCode) {
            case 108:
                tipsLayout.setVisibility(View.GONE);
                break;
            case 109:
                getData();
                break;
            default:
                break;
        }

    }

    @Override
    public void setAppTheme() {

    }


    @Override
    public void onBackPressed() {
        // When opened from an external link as task root, leaving goes through finishAndGoToMain
        // instead of ending the task.
        if (backToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onBaseSettingReceived(boolean ret) {
        LogUtils.e("onBaseSettingReceived", "收到onBaseSettingSucceed ==" + ret);
        if (ret) {
            if (UserManager.getInstance().isLogin()) {
                getData();
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(MyWalletDetailActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Navigation and URL buttons drop repeated taps via FastClickUtils; the detail text
        // entries, red-packet record and rebate do not.
        switch (v.getId()) {
            case R.id.btn_withdrawal:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, MyWalletWithdrawalActivity.class);
                intent.putExtra("withdrawal_number", balance);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent1 = new Intent(this, MyWalletRechargeActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_purchase:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent2 = new Intent(this, MyWalletPurchaseActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_consumption_detail:
                showMessage(recordUrl);
                break;
            case R.id.tv_reward_detail:
                Intent intent3 = new Intent(this, MyRewardDetailActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_asset_detail:
                // The asset-detail entry is wired in bindClickListeners before any data exists, so
                // it does nothing until a load has succeeded.
                if (walletData == null) {
                    return;
                }
                // Uses the same index 0 as the balance entries further down.
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this, 0,walletData.getGold_name());
                break;
            case R.id.ll_gold_center:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showMessage(goldCenterUrl);

                break;
            case R.id.ll_gold_mall:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showMessage(goldMallUrl);
                break;
            case R.id.cl_red_packet_record:
                startActivity(new Intent(mContext, RedPacketListActivity.class).putExtra("type", 1));

                break;
            case R.id.btn_tixian:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showMessage(encourageTransferUrl);
                break;
            // Falls through: both gold views open the asset detail with index 2.
            case R.id.tv_gold:

            case R.id.tv_gold1:
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this, 2,walletData.getGold_name());
                break;
            case R.id.tv_balance:
            case R.id.tv_balance1:
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this, 0,walletData.getGold_name());
                break;
            case R.id.tv_jiangli_question:
                // The dialog opens only when the last load supplied a description. The message is
                // left-aligned, and the confirm button just dismisses it.
                if (!StringUtils.isEmpty(encourageDesc)) {

                    final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.getMessageView().setGravity(Gravity.LEFT);
                    dialog.showInfo(encourageDesc, "确定");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_jiangli_gold:
                // Reward amount view, wired in getData, opens the asset detail with index 1.
                MyAssetDetailActivity.navToActivity(MyWalletDetailActivity.this,1,walletData.getGold_name());
                break;
            case R.id.cl_rebate:
                showMessage(rebateUrl);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so events no longer reach a destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(PayResultEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultEvent");
        // A payment result may change balances, so the wallet is refetched.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while the loading or failed view is still showing and the user is logged in,
        // such as after returning from another screen. Once data is displayed, resuming does not
        // reload.
        if (mLoadingView != null && mLoadingView.isShowing() && UserManager.getInstance().isLogin()) {
            mLoadingView.showLoading(false);
            // With settings already cached, the labels are refreshed and data fetched directly;
            // otherwise the settings request leads back through onBaseSettingReceived to getData.
            if (BaseSettingUtils.getInstance().isBaseSettingLoaded()) {
                goldMallView.setText(BaseSettingUtils.getInstance().getGoldName().concat("商城"));
                goldCenterView.setText(BaseSettingUtils.getInstance().getGoldName().concat("中心"));
                getData();
            } else {
                BaseSettingUtils.getInstance().requestBaseSetting(this);
            }
        }

    }

    public void onEvent(WithdrawSuccessEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultRefreshEvent");
        // A completed withdrawal changes the balance, so the wallet is refetched.
        getData();
    }
}
