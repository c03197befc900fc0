/*
 * Runs the wallet withdrawal screen: it loads withdrawal limits, balance, fee rates and enabled
 * payout ways from the server, lets the user pick WeChat or Alipay and enter an amount, and
 * submits the withdrawal after a pay-password prompt. The loaded MyWithdrawalData in
 * withdrawalData is the shared state that refreshWithdrawButton, updateWithdrawTypeView and the
 * click checks all read, along with withdrawType and wechatBound. Each field edit recomputes the
 * fee and the button state, and a click on the button walks a chain of checks before the password
 * dialog calls submitWithdraw. WeChat binding runs from loginWithWechat through the
 * WithdrawalHandler message to checkThirdPartyBinding and bindThirdPartyAccount, and a
 * BindResultEvent on the application bus updates the same display.
 */
package com.pelmevex.app126437.activity.My.wallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.VerifySetPayPwdActivity;
import com.pelmevex.app126437.activity.login.BindExceptionActivity;
import com.pelmevex.app126437.activity.login.OneClickVerifyPhoneActivity;
import com.pelmevex.app126437.entity.login.v5_0.BindInfoEntity;
import com.pelmevex.app126437.entity.my.ThirdLoginType;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.pelmevex.app126437.util.LifecycleHelper;
import com.pelmevex.app126437.wedgit.PayPwdEditText;
import com.pelmevex.app126437.wedgit.dialog.PayPwdDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWithdrawalEntity;
import com.qianfanyun.base.util.PhoneBindNavigator;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.PackageUtils;

import callback.ApiCallback;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import social.SocialAuthHelper;

import api.ThirdBindService;
import api.UserApi;

import account.UserManager;

import retrofit2.Call;

import com.pelmevex.app126437.wedgit.ConfirmDialog;
import dialog.ProgressDialogs;

import event.WithdrawSuccessEvent;

import network.RetrofitManager;

import bind.BindResultEvent;

/**
 * 我的钱包-提现
 */
public class MyWalletWithdrawalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Payout way codes; the selected one is sent as withdrawType in the withdraw request and
     * decides which account fields are shown and validated.
     */
    public static final int TYPE_WECHAT = 4;
    public static final int TYPE_ALIPAY = 8;
    public LinearLayout alipayLayout;
    public TextView withdrawButton;
    public EditText moneyInput;
    public Toolbar toolbar;
    public Custom2btnDialog bindDialog;
    public SocialAuthHelper presenter;
    /**
     * Balance string from the server, set in getData's success callback; the click check parses it
     * with Float.parseFloat, and until a load succeeds refreshWithdrawButton keeps the button
     * disabled because withdrawalData is null.
     */
    public String balance;
    public PayPwdDialog payPwdDialog;
    public ProgressDialog progressDialog;
    public ConfirmDialog payDialog;
    /**
     * True until the first load; each successful load sets it from getPwd() == 0, and a result
     * code of 108 in onActivityResult clears it.
     */
    public boolean needPayPwdSetup = true;
    /**
     * Given to the WeChat authorization helper in loginWithWechat; onDestroy sets it to null.
     */
    public WithdrawalHandler messageHandler = new WithdrawalHandler(this);
    public TextView tipsView;
    public TextView wechatAccountView;
    public TextView bindView;
    /**
     * True when the screen was opened by a VIEW intent as the root of its task; back then calls
     * finishAndGoToMain instead of finish.
     */
    public boolean finishToMain = false;
    public RelativeLayout mainLayout;
    /**
     * Server settings for this screen, null until the first successful load. refreshWithdrawButton
     * treats null as invalid, while updateWithdrawTypeView and the way-switch clicks read it
     * directly.
     */
    public MyWithdrawalEntity.MyWithdrawalData withdrawalData;
    public LifecycleHelper shareHelper;
    public TextView feeView;
    public LinearLayout nameLayout;
    public ImageView wechatIcon;
    public ImageView alipayIcon;
    public LinearLayout wechatLayout;
    public EditText nameInput;
    public EditText alipayAccountInput;
    public LinearLayout wechatAccountLayout;
    public LinearLayout alipayAccountLayout;
    public LinearLayout chooseWayLayout;
    /**
     * Selected payout way, TYPE_WECHAT or TYPE_ALIPAY; getData may change it from the enabled
     * flags, and the ll_wx and ll_alipay clicks switch it.
     */
    public int withdrawType = TYPE_WECHAT;
    public TextView titleView;
    /**
     * Whether a WeChat account is linked: derived from the nickname in updateWithdrawTypeView when
     * WeChat is shown, and set true after a bind succeeds or a BindResultEvent arrives. It picks
     * rebind (2) or first bind (0) in checkThirdPartyBinding.
     */
    public boolean wechatBound;
    public InputMethodManager inputMethodManager;
    public TextView descView;

    /**
     * Shared by the amount, Alipay account and name fields, so an edit to any of them re-evaluates
     * the button and the fee text.
     */
    public TextWatcher amountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            refreshWithdrawButton();
        }
    };

    /**
     * Attached to the toolbar and main layout: a touch-down there hides the soft keyboard of the
     * focused view. It always returns false so the touch still reaches the view's own handling,
     * and touches on an EditText pass through without hiding.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof EditText) {
                    return false;
                } else {
                    //隐藏键盘
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        // The input manager is looked up on first use and then reused.
                        if (inputMethodManager == null) {
                            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        }
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Recomputes the withdraw button and fee line from the current fields and withdrawalData. The
     * button is enabled only when the fields required for the selected way are filled and the
     * amount lies between getMin() and the parsed getMax(); otherwise it is gray and disabled and
     * the fee text is cleared.
     */
    private void refreshWithdrawButton() {
        if ((withdrawType == TYPE_WECHAT && !TextUtils.isEmpty(moneyInput.getText())) || (withdrawType == TYPE_ALIPAY && !TextUtils.isEmpty(moneyInput.getText()) && !TextUtils.isEmpty(alipayAccountInput.getText().toString().trim()) && !TextUtils.isEmpty(nameInput.getText().toString().trim()))) {
            Double amountDouble;
            Double maxDouble = 0.0;
            try {
                // An unparsable amount counts as 0.0, which is then compared with getMin() like
                // any other amount.
                amountDouble = Double.parseDouble(moneyInput.getText().toString());
            } catch (NumberFormatException e) {
                amountDouble = 0.0;
            }
            try {
                // getMax() is a string; if withdrawalData is null maxDouble stays 0.0, but the
                // null check below rejects that case anyway, and a value that fails to parse is
                // treated as 10000000.0.
                if (withdrawalData != null) {
                    maxDouble = Double.parseDouble(withdrawalData.getMax());
                }
            } catch (NumberFormatException e) {
                maxDouble = 10000000.0;
            }

            if (withdrawalData == null || amountDouble < withdrawalData.getMin() || amountDouble > maxDouble) {
                withdrawButton.setBackgroundResource(R.drawable.corner_wallet_gray);
                withdrawButton.setEnabled(false);
                withdrawButton.setText("提现");
                feeView.setText("");
            } else {
                // getFee() is a percentage: an amount of 100 with fee 0.6 gives 100 * 0.6 / 100 =
                // 0.6, rounded half up to two places as 0.60.
                Double feeDouble = amountDouble * withdrawalData.getFee() / 100;
                feeDouble = new BigDecimal(feeDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Double finalFeeAmount = feeDouble;
                // The fee is clamped to the range from getFee_min() to getFee_max(). With amount
                // 10, fee 0.6 and fee_min 0.1, the raw 0.06 is raised to 0.10, so the button reads
                // 确认可到账9.90元 and the fee line shows 0.10.
                if (finalFeeAmount < withdrawalData.getFee_min()) {
                    finalFeeAmount = withdrawalData.getFee_min();
                } else if (finalFeeAmount > withdrawalData.getFee_max()) {
                    finalFeeAmount = withdrawalData.getFee_max();
                }
                // The credited amount is the entered amount minus the clamped fee, rounded to two
                // places; for 100 with a 0.60 fee it is 99.40.
                Double realAmount = amountDouble - finalFeeAmount;
                realAmount = new BigDecimal(realAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                withdrawButton.setText("确认可到账" + String.format("%.2f", realAmount) + "元");
                withdrawButton.setBackgroundResource(R.drawable.corner_ff6633);
                withdrawButton.setEnabled(true);
                feeView.setText("已扣除手续费" + String.format("%.2f", finalFeeAmount) + "元");
            }
        } else {
            withdrawButton.setBackgroundResource(R.drawable.corner_wallet_gray);
            withdrawButton.setEnabled(false);
            withdrawButton.setText("提现");
            feeView.setText("");
        }
    }

    /**
     * Wires click handlers, keyboard hiding and the amount text filter; it uses the views found by
     * initViews, which must run first.
     */
    private void bindListeners() {
        withdrawButton.setOnClickListener(this);
        bindView.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        moneyInput.addTextChangedListener(amountTextWatcher);
        alipayAccountInput.addTextChangedListener(amountTextWatcher);
        nameInput.addTextChangedListener(amountTextWatcher);
        toolbar.setOnTouchListener(touchListener);
        mainLayout.setOnTouchListener(touchListener);
        // Numeric input with a decimal point; the filter below further limits what the amount can
        // look like.
        moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Returning null accepts the typed text unchanged, returning an empty string drops it, and
        // returning other text replaces it.
        moneyInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone point typed into an empty field becomes 0., so the amount never starts
                // with a point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once the text has a point followed by two digits (the substring from the point
                // has length 3, as .34 in 12.34), any further input is rejected, which holds the
                // amount to two decimals.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                // Text already 10 characters long accepts nothing more, so the field holds at most
                // 10 characters, such as 1234567.89.
                if (dest.toString().length() >= 10) {
                    return "";
                }

                return null;
            }
        }});
    }

    /**
     * Finds all views of activity_my_wallet_withdrawal; it must run after setContentView and
     * before bindListeners.
     */
    private void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        withdrawButton = findViewById(R.id.btn_purchase);
        moneyInput = findViewById(R.id.et_money);
        tipsView = findViewById(R.id.tv_withdrawal_tips);
        wechatAccountView = findViewById(R.id.tv_account_wx);
        bindView = findViewById(R.id.tv_account_bind);
        mainLayout = findViewById(R.id.ll_main);
        feeView = findViewById(R.id.tv_fee);
        nameLayout = findViewById(R.id.ll_name);
        wechatIcon = findViewById(R.id.iv_wx);
        alipayIcon = findViewById(R.id.iv_alipay);
        wechatLayout = findViewById(R.id.ll_wx);
        alipayLayout = findViewById(R.id.ll_alipay);
        nameInput = findViewById(R.id.et_name);
        wechatAccountLayout = findViewById(R.id.ll_wx_account);
        alipayAccountLayout = findViewById(R.id.ll_alipay_account);
        alipayAccountInput = findViewById(R.id.et_alipay_account);
        chooseWayLayout = findViewById(R.id.ll_choose_way);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);
        setUniversalTitle(titleView);
    }

    /**
     * Requests the withdrawal settings and applies them; it is called from init and from onResume,
     * and a failure leaves a retry action on the loading view that calls it again.
     */
    private void getData() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }

        RetrofitManager.getInstance().create(ThirdBindService.class).getWithdrawalInfo()
                .enqueue(new ApiCallback<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>> call, Throwable cause, int code) {
                        // Network failures and non-success return codes both show the failed state
                        // with a click-to-retry that reruns getData.
                        if (mLoadingView != null) {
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
                    public void onOtherRet(BaseEntity<MyWithdrawalEntity.MyWithdrawalData> myWithdrawalDataBaseEntity, int ret) {
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(false, myWithdrawalDataBaseEntity.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<MyWithdrawalEntity.MyWithdrawalData> data) {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        if (data.getData() != null) {
                            // reload marks a refresh after an earlier successful load; the way
                            // selection and the field filling below depend on it.
                            boolean reload = withdrawalData != null;
                            withdrawalData = data.getData();
                            balance = withdrawalData.getBalance();
                            moneyInput.setHint(String.format("可提现余额%s元", balance));
                            // A server pwd flag of 0 means the pay password still has to be set,
                            // which routes the withdraw click to the activation dialog.
                            needPayPwdSetup = withdrawalData.getPwd() == 0;
                            // WeChat takes precedence when both ways are enabled, except that a
                            // reload keeps an Alipay choice that is still enabled. If neither is
                            // enabled, withdrawType keeps its previous value.
                            if (data.getData().getIs_wx() == 1 && !(reload && withdrawType == TYPE_ALIPAY && data.getData().getIs_ali() == 1)) {
                                withdrawType = TYPE_WECHAT;
                                if (TextUtils.isEmpty(withdrawalData.getNickname())) {
                                    tipsView.setText(String.format("请输入您的微信提现资料\n%s", withdrawalData.getTips()));
                                } else {
                                    tipsView.setText(withdrawalData.getTips());
                                }
                            } else if (data.getData().getIs_ali() == 1) {
                                withdrawType = TYPE_ALIPAY;
                                tipsView.setText(String.format("请输入您的支付宝提现资料\n%s", withdrawalData.getTips()));
                            }
                            // The way chooser is shown only when both ways are enabled; with a
                            // single way the user cannot switch.
                            if (data.getData().getIs_wx() == 1 && data.getData().getIs_ali() == 1) {
                                chooseWayLayout.setVisibility(View.VISIBLE);
                            } else {
                                chooseWayLayout.setVisibility(View.GONE);
                            }
                            // The server account and name fill the fields on the first load only,
                            // and the button state is recomputed with the newly loaded limits.
                            if (!reload) {
                                alipayAccountInput.setText(data.getData().getAccount());
                                nameInput.setText(data.getData().getAli_nickname());
                            }
                            refreshWithdrawButton();
                            // updateWithdrawTypeView runs only after withdrawalData is set, as its
                            // WeChat branch reads the nickname and sets wechatBound.
                            updateWithdrawTypeView();
                        }
                    }
                });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_withdrawal);
        setSlideBack();
        initViews();
        MyApplication.getBus().register(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        bindListeners();
        if (UserManager.getInstance().isLogin()) {
            // Only a VIEW intent that opened this activity as task root makes back go to the main
            // screen; otherwise back just finishes.
            if (getIntent() != null && "android.intent.action.VIEW".equals(getIntent().getAction())) {
                finishToMain = isTaskRoot();
            }
            getData();
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Offers pay-password setup: the one-click phone verification screen when PhoneBindNavigator
     * allows it, else VerifySetPayPwdActivity, both started with request code 100. payDialog is
     * shared with the click checks, so its button listeners are set again on each show.
     */
    public final void showActivatePayPwdDialog() {
        if (payDialog == null) {
            payDialog = new ConfirmDialog(mContext);
        }
        payDialog.showWithButtons("提示", "钱包尚未激活", "去设置", "取消");
        payDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                if (PhoneBindNavigator.canOneClickVerify(mContext)) {
                    Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                    intent.putExtra("comeType", "verify_phone_setpaypwd");
                    startActivityForResult(intent, 100);
                } else {
                    startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                }
            }
        });
        payDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 108 marks the pay password as set, so the next withdraw click goes
        // straight to the password dialog.
        if (resultCode == 108) {
            needPayPwdSetup = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (finishToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /**
     * View click target that behaves like back, including the return to the main screen.
     */
    public void finish(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // ll_wx and ll_alipay switch the way and refresh tips and views only when the way actually
        // changes; both read withdrawalData and so rely on a completed load.
        switch (v.getId()) {
            case R.id.ll_wx:
                if (withdrawType != TYPE_WECHAT) {
                    this.withdrawType = TYPE_WECHAT;
                    if (TextUtils.isEmpty(withdrawalData.getNickname())) {
                        tipsView.setText(String.format("请输入您的微信提现资料\n%s", withdrawalData.getTips()));
                    } else {
                        tipsView.setText(withdrawalData.getTips());
                    }
                    updateWithdrawTypeView();
                }
                break;
            case R.id.ll_alipay:
                if (withdrawType != TYPE_ALIPAY) {
                    this.withdrawType = TYPE_ALIPAY;
                    tipsView.setText(String.format("请输入您的支付宝提现资料\n%s", withdrawalData.getTips()));
                    updateWithdrawTypeView();
                    // Focus goes to the first empty Alipay field, account then name, else to the
                    // amount.
                    if (TextUtils.isEmpty(alipayAccountInput.getText())) {
                        alipayAccountInput.requestFocus();
                    } else if (TextUtils.isEmpty(nameInput.getText())) {
                        nameInput.requestFocus();
                    } else {
                        moneyInput.requestFocus();
                    }
                }
                break;
            // The withdraw click runs its checks in order and stops at the first that fails:
            // WeChat bound, Alipay account and name, phone bound, pay password set, then amount
            // present, positive, within the balance, not below getMin() and not above getMax().
            case R.id.btn_purchase:
                if (withdrawType == TYPE_WECHAT && !wechatBound) {
                    if (payDialog == null) {
                        payDialog = new ConfirmDialog(mContext);
                    }
                    payDialog.showWithButtons("提示", "微信尚未绑定", "去绑定", "取消");
                    payDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payDialog.dismiss();
                            loginWithWechat();
                        }
                    });
                    payDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payDialog.dismiss();
                        }
                    });
                    return;
                }
                // Account and name are read for both ways and passed to submitWithdraw; only the
                // Alipay way requires them to be non-empty.
                String account = alipayAccountInput.getText().toString().trim();
                String name = nameInput.getText().toString().trim();
                if (withdrawType == TYPE_ALIPAY) {
                    if (TextUtils.isEmpty(account)) {
                        Toast.makeText(mContext, "请输入支付宝提现账号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(mContext, "请输入支付宝提现姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // getPhone() == 0 means no phone is bound; the dialog leads to the phone binding
                // flow.
                if (withdrawalData != null && withdrawalData.getPhone() == 0) {
                    if (payDialog == null) {
                        payDialog = new ConfirmDialog(mContext);
                    }
                    payDialog.showWithButtons("提示", "尚未绑定手机号", "去设置", "取消");
                    payDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payDialog.dismiss();
                            PhoneBindNavigator.toBindPhone(mContext);
                        }
                    });
                    payDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payDialog.dismiss();
                        }
                    });
                    return;
                }
                if (needPayPwdSetup) {
                    showActivatePayPwdDialog();
                } else {
                    if (TextUtils.isEmpty(moneyInput.getText().toString())) {
                        Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final float amount;
                    try {
                        // The amount is parsed as a float here, while the button check used a
                        // double; text such as 0. parses to 0 and is refused by the next check.
                        amount = Float.parseFloat(moneyInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (amount <= 0) {
                        Toast.makeText(mContext, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The balance is compared as a float: with a balance of 50.00 an amount of
                    // 50.01 is refused.
                    if (amount > Float.parseFloat(balance)) {
                        Toast.makeText(mContext, "余额不足哦~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (withdrawalData != null) {
                        if (amount < withdrawalData.getMin()) {
                            Toast.makeText(mContext, "提现金额过低哦~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A getMax() that does not parse skips the upper limit here, while the
                        // button check uses 10000000.0 in that case.
                        try {
                            if (withdrawalData != null && amount > Float.parseFloat(withdrawalData.getMax())) {
                                Toast.makeText(mContext, "提现金额超过单次限制哦~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (NumberFormatException e) {

                        }

                    }
                    // The pay-password dialog is reused; its finish listener is replaced on each
                    // click and captures this click's amount, account and name.
                    if (payPwdDialog == null) {
                        payPwdDialog = new PayPwdDialog(mContext);
                    }
                    payPwdDialog.setAmount(amount);
                    payPwdDialog.getPayPwdEditText().setOnTextFinishListener(new PayPwdEditText.OnPayPwdFinishListener() {
                        @Override
                        public void onFinish(String password) {
                            // Completing the password closes the dialog and submits the
                            // withdrawal.
                            payPwdDialog.dismiss();
                            submitWithdraw(amount, password, account, name);
                        }
                    });
                    payPwdDialog.show();
                }
                break;
            case R.id.tv_account_bind:
                // When WeChat is already bound, a confirm dialog explains the rebind before
                // authorizing again; otherwise authorization starts at once.
                if (wechatBound) {
                    if (bindDialog == null) {
                        bindDialog = new Custom2btnDialog(mContext);
                    }
                    bindDialog.showInfo("换绑后，您绑定的微信号切换为新微信号，您只能使用新微信号登录", "换绑", "取消");
                    bindDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindDialog.dismiss();
                            loginWithWechat();
                        }
                    });
                    bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindDialog.dismiss();
                        }
                    });
                } else {
                    loginWithWechat();
                }

                break;
        }
    }

    /**
     * Starts WeChat authorization only if the WeChat app is installed, else shows a reminder. A
     * new helper is made on each call and given messageHandler, and onDestroy releases the latest
     * one.
     */
    public final void loginWithWechat() {
        if (PackageUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name))) {
            shareHelper = new LifecycleHelper(SHARE_MEDIA.WEIXIN, mContext, false, this);
            shareHelper.setHandler(messageHandler);
            shareHelper.authorize();
        } else {
            Toast.makeText(mContext, "" + getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the selected way's icon and shows its fields: WeChat shows the bound account row,
     * Alipay the account and name rows. The WeChat branch also derives wechatBound from whether
     * getNickname() is empty, so withdrawalData must be loaded.
     */
    public final void updateWithdrawTypeView() {
        if (withdrawType == TYPE_WECHAT) {
            wechatIcon.setImageResource(R.mipmap.icon_address_choose);
            alipayIcon.setImageResource(R.mipmap.icon_address_unchoose);
            wechatAccountLayout.setVisibility(View.VISIBLE);
            alipayAccountLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(withdrawalData.getNickname())) {
                wechatAccountView.setText("还没有绑定微信");
                bindView.setText("前去绑定");
                wechatBound = false;
            } else {
                wechatBound = true;
                wechatAccountView.setText(withdrawalData.getNickname());
                bindView.setText("换绑账号");
            }
        } else {
            wechatIcon.setImageResource(R.mipmap.icon_address_unchoose);
            alipayIcon.setImageResource(R.mipmap.icon_address_choose);
            alipayAccountLayout.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.VISIBLE);
            wechatAccountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadingView != null && UserManager.getInstance().isLogin()) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        if (shareHelper != null) {
            shareHelper.release();
        }
        MyApplication.getBus().unregister(mContext);
        super.onDestroy();
        messageHandler = null;
    }

    /**
     * Handles authorization results sent through this handler, keeping only a weak reference to
     * the activity.
     */
    public class WithdrawalHandler extends Handler {

        public WeakReference<MyWalletWithdrawalActivity> activityRef;

        public WithdrawalHandler(MyWalletWithdrawalActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // Messages for a cleared or finishing activity are dropped together with any still
            // queued.
            if (activity != null && !activity.isFinishing()) {
                // The result comes as a Bundle in msg.obj with open id, union id, type and
                // nickname keys; only the WeChat type leads to a binding check.
                Bundle bundle = (Bundle) msg.obj;
                if (bundle != null) {
                    String openId = bundle.getString("third_login_open_id");
                    String unionId = bundle.getString("third_login_unionId");
                    String type = bundle.getString("third_login_type");
                    String nickName = bundle.getString("third_login_nickname");
                    if (SHARE_MEDIA.QQ.getName().equals(type)) {

                    } else if (SHARE_MEDIA.WEIXIN.getName().equals(type)) {
                        checkThirdPartyBinding(activity, "wechat", openId, unionId, nickName);
                    } else if (SHARE_MEDIA.SINA.getName().equals(type)) {

                    } else {

                    }
                }
            } else {
                removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Asks the server whether this WeChat account already belongs to a user. If not (user_id 0) it
     * binds it to the current user; otherwise it offers BindExceptionActivity with the bind
     * details. The progress dialog shown here stays up into bindThirdPartyAccount.
     */
    public final void checkThirdPartyBinding(final Context context, final String thirdPartyType, final String openId, final String unionId, final String nickname) {
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", openId);
        params.put("unionId", unionId);
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(mContext);
            progressDialog.setMessage("正在加载中。。。");
        }
        progressDialog.show();
        RetrofitManager.getInstance().create(UserApi.class)
                .getBindInfo(params)
                .enqueue(new ApiCallback<BaseEntity<BindInfoEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<BindInfoEntity>> call, Throwable cause, int code) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<BindInfoEntity> bindInfoEntityBaseEntity, int ret) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuc(final BaseEntity<BindInfoEntity> entity) {
                        // Operation type 2 is used when a WeChat account is already bound and 0
                        // for a first bind; the same choice is copied into the bean for the
                        // exception screen.
                        if (entity.getData().getUser_id() == 0) {
                            if (wechatBound) {
                                bindThirdPartyAccount("wechat", 2, openId, unionId, nickname);
                            } else {
                                bindThirdPartyAccount("wechat", 0, openId, unionId, nickname);
                            }
                        } else {
                            progressDialog.dismiss();
                            Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                            dialog.showInfo("该三方账号已绑定了其他用户", "查看绑定", "取消");
                            dialog.setOperationListener(new Custom2btnDialog.OperationLisenter() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // The server's bind info is extended with this attempt's type,
                                    // operation, ids and nickname and passed whole to the
                                    // exception screen.
                                    BindInfoEntity bean = entity.getData();
                                    bean.setThirdPartyType(thirdPartyType);
                                    bean.setThirdBindType(wechatBound ? 2 : 0);
                                    bean.setOpenId(openId);
                                    bean.setUnionId(unionId);
                                    bean.setNickname(nickname);
                                    Intent exceptionIntent = new Intent(context, BindExceptionActivity.class);
                                    exceptionIntent.putExtra("beanData", bean);
                                    context.startActivity(exceptionIntent);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Binds the third-party account to the current user through a SocialAuthHelper created once.
     * It does not show the progress dialog itself; the one shown by checkThirdPartyBinding is
     * dismissed in onAfter.
     */
    public final void bindThirdPartyAccount(@ThirdLoginType final String thirdPartyType, int operationType, String oepnId, String unionId, final String nickname) {
        if (presenter == null) {
            presenter = new SocialAuthHelper();
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(mContext);
            progressDialog.setMessage("正在加载中。。。");
        }
        presenter.bindThirdParty(thirdPartyType, operationType, oepnId, unionId, nickname, new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable cause, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> stringBaseEntity, int code) {

            }

            @Override
            public void onSuc(BaseEntity<String> s) {
                // On success the WeChat row switches to the new nickname and rebind text, and user
                // info is refreshed.
                wechatAccountView.setText(nickname + "");
                bindView.setText("换绑账号");
                wechatBound = true;
                ErrorTipUtils.refreshUserInfo();
            }
        });
    }

    /**
     * Sends the withdrawal with the selected way and the password passed through
     * ActivityMelsaNo.encrypt. On success it posts WithdrawSuccessEvent to the bus and closes; a
     * non-success return shows the server text under the form and disables the button until a
     * field edit or reload recomputes it.
     */
    public void submitWithdraw(float amount, String password, String account, String name) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(mContext);
            progressDialog.setMessage("正在加载中。。。");
        }
        progressDialog.show();
        String encryptKey = ActivityMelsaNo.encrypt(password);
        RetrofitManager.getInstance().create(ThirdBindService.class).withdraw(amount, encryptKey, withdrawType, account, name)
                .enqueue(new ApiCallback<BaseEntity<String>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable cause, int code) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> stringBaseEntity, int ret) {
                        progressDialog.dismiss();
                        descView.setText("提示：" + stringBaseEntity.getText());
                        withdrawButton.setBackgroundResource(R.drawable.corner_wallet_gray);
                        withdrawButton.setEnabled(false);
                    }

                    @Override
                    public void onSuc(BaseEntity<String> data) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                        MyApplication.getBus().post(new WithdrawSuccessEvent());
                        MyWalletWithdrawalActivity.this.finish();
                    }
                });
    }

    /**
     * Bus handler for a bind completed on another screen; like a successful bind here, it marks
     * WeChat bound and shows the returned nickname.
     */
    public void onEvent(BindResultEvent event) {
        wechatAccountView.setText(event.getNickname() + "");
        bindView.setText("换绑账号");
        wechatBound = true;
    }
}
