/*
 * Runs the SMS-code login screen. After the base settings arrive, it sizes the phone field to the
 * country rules, fetches an optional image captcha, sends an SMS code behind a countdown, and then
 * submits the phone and code to log in. The fields verifyState and sessKey carry the captcha state
 * from the captcha request into the SMS request and into the check that decides whether the login
 * button can be pressed. The style value set in init picks the layout, colours and focus handling,
 * so it must be known before the views are bound and the listeners attached. On a successful login
 * the user data is stored, an optional IM login runs, the tracked activities are closed and the
 * main tab screen is started if it is not already running.
 */
package com.pelmevex.app126437.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.entity.login.CountryDetailEntity;
import com.pelmevex.app126437.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app126437.util.PhoneUtils;
import com.pelmevex.app126437.util.LifecycleHelper;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.BackgroundHelper;
import com.pelmevex.app126437.util.AgreementTextStyleUtil;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.pelmevex.app126437.util.EventBusHelper;
import com.pelmevex.app126437.wedgit.WarningView;
import com.pelmevex.app126437.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.observer.BaseSettingObserver_LoginSmsActivity;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.PhoneBindNavigator;
import com.qianfanyun.base.util.NumberUtils;
import com.qianfanyun.base.util.UserDataStorage;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import dialog.ProgressDialogs;

import applogin.AppLoginHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import network.RetrofitManager;

import account.UserManager;

/**
 * Serves as the click listener for its own views and as the observer for the base-setting request
 * issued at the end of init, whose result arrives in onBaseSettingReceived.
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener
        , BaseSettingObserver_LoginSmsActivity {

    /**
     * The three STATE_ values are the states of the get-code label tv_get_message, passed to
     * setGetMessageState.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_COUNTDOWN = 3;
    /**
     * Length of the resend countdown in seconds; startCountDown turns it into 90 × 1000 = 90000 ms
     * with 1000 ms ticks.
     */
    public static final int COUNTDOWN_SECONDS = 90;

    /**
     * Released in onResume and onDestroy whenever it is non-null.
     */
    public LifecycleHelper helper;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    /**
     * Shown by sendVerifyCode just before the SMS request goes out; the request's onAfter
     * dismisses it whatever the outcome.
     */
    public ProgressDialog sendingDialog;
    /**
     * Non-null exactly while a countdown runs. setGetMessageState returns at once while it is set,
     * so the text watchers cannot overwrite the countdown label.
     */
    public CountDownTimer countDownTimer;
    public Activity activity;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    public Context context;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.warningview)
    WarningView warningView;
    //底部隐私协议相关
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;

    /**
     * The three divider views are looked up only for the style "1" layout and stay null otherwise.
     * This is why their focus listeners are attached only in style "1".
     */
    public View phoneDivider;
    public View codeDivider;
    public View smsDivider;
    /**
     * Shown from the moment a login request is sent until it fails or, after the delayed success
     * handling, the screen closes.
     */
    public ProgressDialog loginDialog;
    /**
     * Copied from the captcha response's open flag. At 0 no image captcha is needed; any other
     * value makes refreshLoginButton also require captcha text, and the value 1 makes sending a
     * code require it too.
     */
    public int verifyState = 0;
    /**
     * Session key echoed to the server. It starts empty, so the first captcha request sends "".
     * Each captcha response replaces it, and the SMS request sends the latest value back.
     */
    public String sessKey = "";
    /**
     * Defaults to "2" and is replaced by the configured login style in init. "1" selects the
     * layout without a background, blue label colours and the focus dividers.
     */
    public String style = "2";
    public boolean privacyRequired = false;//当前页面是否需要同意隐私协议按钮
    public boolean privacyChecked = false;//是否勾选隐私协议

    /**
     * Makes the login button clickable only when the phone and SMS-code fields are filled, plus
     * the captcha field whenever verifyState is not 0. Example: with verifyState 1, phone "123",
     * SMS code "4567" and an empty captcha, the button is not clickable. Called by all three text
     * watchers.
     */
    private void refreshLoginButton() {
        String phone = "" + et_phone.getText().toString();
        String check = "" + et_check.getText().toString();
        String checkSms = "" + et_check_sms.getText().toString();
        if(verifyState == 0){
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(checkSms)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        } else {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(checkSms) && !StringUtils.isEmpty(check)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        }
    }

    /**
     * Called after the base settings load successfully. In country-code mode it shows the country
     * picker, fills in the default country and prefix, caps the phone length per prefix and adds
     * top margins of 25 dp and 35 dp. Otherwise it hides the picker and uses a fixed length.
     */
    private void initCountryView() {
        //当国家地区接口开关开启的时候展示 //当国家地区接口开关关闭的时候展示
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tv_phone.setText(BaseSettingUtils.getInstance().getDefaultCountryCode());
            rl_country.setOnClickListener(this);
            //修改登录按钮位置
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(this, 25), 0, 0);
            btn_login.setLayoutParams(layoutParams);
            // The cap follows the default prefix here; onEvent replaces it when the user picks
            // another country.
            int maxLength = PhoneUtils.getMaxLength(BaseSettingUtils.getInstance().getDefaultCountryCode());
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            et_phone.setFilters(filters);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            titleParams.setMargins(0, DensityUtils.dp2px(this, 35), 0, 0);
            tvTitle.setLayoutParams(titleParams);
        } else {
            rl_country.setVisibility(View.GONE);
            // Only style "1" shows a plain label before the number when there are no country
            // codes.
            if (style.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }

            // Without country codes the number is capped at 11 characters. LengthFilter blocks
            // typed input beyond that.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_phone.setFilters(filters);
        }
    }

    /**
     * 获取短信倒计时
     */
    private void startCountDown() {
        // 90000 ms in total, ticking every 1000 ms. The label shows whole seconds left, so 45300
        // ms remaining displays as 45.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_message.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // The timer must be cleared before the state change, because setGetMessageState
                // does nothing while countDownTimer is non-null; in the other order the label
                // would never leave the countdown text.
                countDownTimer = null;
                setGetMessageState(STATE_READY);
            }
        };
        countDownTimer.start();
    }

    /**
     * 请求短信
     */
    private void requestSmsCode(String phoneNum, String checkCode) {
        // The request body holds the phone (the prefix, a space and the number in country mode),
        // the captcha text (null when no captcha is active), type 2 and the current sessKey.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phoneNum);
        hashMap.put("code", checkCode);
        hashMap.put("type", 2);
        hashMap.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(api.UserApi.class).sendSmsCode(hashMap).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                if (sendingDialog != null && sendingDialog.isShowing()) {
                    sendingDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable e, int ret) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                // A return code of 709 opens registration with the typed phone passed along. Any
                // other non-zero code refreshes the captcha when one is active and clears the
                // captcha input.
                if(ret == 709){
                    goToRegister(true);
                } else {
                    if (verifyState == 1) {
                        //返回状态码不成功时更新验证码信息
                        isAllowOpenImageVerify_v5(sessKey);
                    }
                    // Clearing et_check fires its watcher, which resets the label to ready or idle
                    // and re-evaluates the login button.
                    et_check.setText("");
                }
            }

            @Override
            public void onSuc(BaseEntity<String> response) {
                try {
                    // Only a return code of 0 starts the countdown. Here
                    // setGetMessageState(STATE_COUNTDOWN) both sets the label and creates the
                    // timer.
                    if (response.getRet() == 0) {
                        setGetMessageState(STATE_COUNTDOWN);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Checks the number with PhoneUtils, using the selected prefix in country mode or
        // DEFAULT_PREFIX otherwise, and shows a warning instead of sending if the check fails.
        // When verifyState is 1 the captcha text is also required before anything is sent.
        String phone;
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) {
            // In country mode the sent value joins prefix and number with a space; for example
            // "+1" and "555" become "+1 555".
            phone = tv_phone.getText().toString().trim()
                    + " " + et_phone.getText().toString().trim();
            if (!PhoneUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = et_phone.getText().toString().trim();
            if (!PhoneUtils.isValid(PhoneUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        // Stays null when verifyState is not 1, so the request then carries a null code.
        String check = null;
        if (verifyState == 1) {
            check = et_check.getText().toString();
            if (StringUtils.isEmpty(check)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        sendingDialog.show();
        // Clearing the SMS field before a new request also makes the login button unclickable
        // through that field's watcher.
        et_check_sms.setText("");
        requestSmsCode(phone, check);

    }


    /**
     * Starts with the login button unclickable; the watchers enable it later. Builds the sending
     * and login spinners and puts the get-code label in its idle look.
     */
    private void initDialogs() {
        btn_login.setClickable(false);
        sendingDialog = ProgressDialogs.create(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));

        loginDialog = ProgressDialogs.create(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");

        // Runs after setListener in init. A phone number prefilled from the intent was set before
        // the watchers existed, so the label still starts idle here.
        setGetMessageState(STATE_IDLE);
    }

    /**
     * Locks or unlocks the phone field, the captcha field and the register and forget links. The
     * SMS field and the login button are left as they are. login locks them before sending, and
     * the failure callbacks unlock them.
     */
    private void setInputEnabled(boolean b) {
        try {
            if (b) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the get-code label's clickability, colour and text for one of the three states, and
     * starts the timer for STATE_COUNTDOWN. Unknown values fall through to default and change
     * nothing.
     */
    private void setGetMessageState(int state) {
        // While the countdown is running every state change is ignored. This keeps typing in the
        // phone or captcha field from re-enabling the label early.
        if (countDownTimer != null) {
            return;
        }
        switch (state) {
            case STATE_READY:
                tv_get_message.setClickable(true);
                tv_get_message.setTextColor(Color.parseColor("#507daf"));
                tv_get_message.setText(R.string.get_sms_code);
                break;
            case STATE_COUNTDOWN:
                tv_get_message.setClickable(false);
                if (style.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                } else {
                    tv_get_message.setTextColor(Color.WHITE);
                }
                // Shows the full 90 seconds at once, before the timer's first tick replaces the
                // text.
                tv_get_message.setText(COUNTDOWN_SECONDS + "秒后重获");
                startCountDown();
                break;
            case STATE_IDLE:
                tv_get_message.setClickable(true);
                if (style.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                } else {
                    tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
                }
                tv_get_message.setText(R.string.get_sms_code);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the main tab screen only if it is not already running, returns result code 1001 to
     * the caller, then finishes through the activity field, which init sets to this screen.
     */
    private void finishActivity() {
        if (!AppLaunchUtils.isActivityRunning(MainTabActivity.class)) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
        }
        setResult(1001);
        activity.finish();
    }

    /**
     * Wires the click targets to onClick and attaches one text watcher to each input. Every
     * watcher ends in refreshLoginButton, so the button always reflects the current input.
     */
    private void setListener() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit whose text fails the numeric check, so pasting a mixed
                // string shows the toast once per change event.
                if (!NumberUtils.isNumeric(s.toString())) { //是否为纯数字
                    Toast.makeText(context, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty phone makes the label ready and an empty one makes it idle. Both
                // are ignored while the countdown runs.
                if (!StringUtils.isEmpty(s.toString())) {
                    setGetMessageState(STATE_READY);
                } else {
                    setGetMessageState(STATE_IDLE);
                }
                refreshLoginButton();
            }
        });

        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Decides by the phone field rather than by the captcha text, so editing the
                // captcha only re-applies the phone-based label state.
                if (!StringUtils.isEmpty(et_phone.getText().toString())) {
                    setGetMessageState(STATE_READY);
                } else {
                    setGetMessageState(STATE_IDLE);
                }
                refreshLoginButton();
            }
        });
        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginButton();
            }
        });
        if (style.equals("1")) {//风格1的登录页才需要监听焦点变化
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Each divider is highlighted while its field has focus and reverts to the
                        // unselected colour when focus leaves.
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    /**
     * Builds and checks the phone exactly as sendVerifyCode does, requires an SMS code, and lets
     * ErrorTipUtils.shouldBlockLogin stop the attempt. It then locks the inputs, shows the login
     * spinner and calls loginWithSms, first asking for privacy consent when that is required and
     * not yet given.
     */
    public final void login() {
        String phone;
        String country = "";
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) {
            country = tv_phone.getText().toString().trim();
            phone = country
                    + " " + et_phone.getText().toString().trim();
        } else {
            phone = et_phone.getText().toString().trim();
        }
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) {
            if (!PhoneUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneUtils.isValid(PhoneUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        // The SMS code is sent as typed, without trimming.
        String smsCode = et_check_sms.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        } else if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // A true result ends the attempt silently here; any message is left to ErrorTipUtils.
        if (ErrorTipUtils.shouldBlockLogin(context, phone)) {
            return;
        }

        // The lambda below may capture only effectively final locals. country can be reassigned
        // above, so it needs a final copy; finalPhone mirrors phone.
        String finalCountry = country;
        String finalPhone = phone;

        //未勾选隐私协议时点击登录出现弹框
        if (privacyRequired && !privacyChecked) {
            // Confirming the dialog goes straight to login without calling setPrivacyChecked. The
            // get-code path, by contrast, ticks the box before sending.
            PrivacyConfirmDialog confirmDialog = new PrivacyConfirmDialog(mContext);
            confirmDialog.showConfirm(() -> {
                setInputEnabled(false);
                loginDialog.show();
                // The country name is read when the user confirms, not when login was tapped.
                loginWithSms(finalPhone, smsCode, finalCountry, tv_country.getText().toString());
                return null;
            });
        } else {
            setInputEnabled(false);
            loginDialog.show();
            loginWithSms(phone, smsCode, country, tv_country.getText().toString());
        }
    }

    /**
     * Register modes 1 and 2 open either one-click registration or phone-identity registration,
     * depending on PhoneBindNavigator, optionally carrying the typed phone. Any other mode opens
     * user-info registration with canStPrivacy set to true.
     */
    public final void goToRegister(boolean fillPhone) {
        if (BaseSettingUtils.getInstance().getRegisterMode() == 1 || BaseSettingUtils.getInstance().getRegisterMode() == 2) {
            Intent intent;
            if (PhoneBindNavigator.canOneClickRegister(activity)) {
                intent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            if (fillPhone) {
                intent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    /**
     * Sends only the phone and the verify code; countryCode and country are used solely to fill
     * the returned user data. In country mode the phone here is the "prefix number" string built
     * by login.
     */
    public final void loginWithSms(String phone, String smsCode, String countryCode, String country) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("verifyCode", smsCode);
        RetrofitManager.getInstance().create(api.UserApi.class).loginBySms(hashMap).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {

            }

            // onAfter does nothing, so both failure paths must close the spinner and unlock the
            // inputs themselves.
            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable e, int ret) {
                setInputEnabled(true);
                loginDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                loginDialog.dismiss();
                setInputEnabled(true);
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                if (response.getRet() == 0) {
                    // Success handling runs 1000 ms later on the button's handler. The login
                    // spinner stays up until the completion steps at the end dismiss it.
                    btn_login.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final UserDataEntity data = response.getData();
                            // The country name and prefix are stored only in country mode;
                            // otherwise both are saved as empty strings.
                            if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) {
                                data.setCountry(country + "");
                                data.setIntelcode(countryCode + "");
                            } else {
                                data.setCountry("");
                                data.setIntelcode("");
                            }
                            // The user data is saved before the app-level login and IM login,
                            // which follow from the same data object.
                            UserDataStorage.saveUserData(context, data, "phone");
                            AppLoginHelper.getInstance().appLoginV2(data.getUser_id() + "");
                            if (UserManager.getInstance().isImEnabled()) {
                                // With IM enabled, both the success and the failure callback run
                                // the same completion steps, apart from the order of the two save
                                // calls. A failed IM login therefore still finishes the phone
                                // login.
                                ErrorTipUtils.loginIm(new ErrorTipUtils.ImCallback() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        ErrorTipUtils.saveAccount(data, phone);
                                        ErrorTipUtils.saveLoginRecord("SMS", data.getUser_id());
                                        ErrorTipUtils.onLoginSuccess(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        // All tracked activities are closed before finishActivity
                                        // checks whether the main tab screen is running, so that
                                        // screen is started whenever it was among the ones just
                                        // closed.
                                        EventBusHelper.getInstance().finishAllActivities();
                                        finishActivity();
                                        loginDialog.dismiss();
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ErrorTipUtils.saveLoginRecord("SMS", data.getUser_id());
                                        ErrorTipUtils.saveAccount(data, phone);
                                        ErrorTipUtils.onLoginSuccess(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        EventBusHelper.getInstance().finishAllActivities();
                                        finishActivity();
                                        loginDialog.dismiss();
                                    }
                                });
                            } else {
                                ErrorTipUtils.saveAccount(data, phone);
                                ErrorTipUtils.saveLoginRecord("SMS", data.getUser_id());
                                ErrorTipUtils.onLoginSuccess(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                EventBusHelper.getInstance().finishAllActivities();
                                finishActivity();
                                loginDialog.dismiss();
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Stores the flag and swaps the checkbox icon: style "1" uses the plain selected or unselected
     * image, and other styles tint the same image white.
     */
    public final void setPrivacyChecked(Boolean aBoolean) {
        privacyChecked = aBoolean;
        if (aBoolean) {
            privacyChecked = true;
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
            } else {
                iv_privacy.setImageDrawable(DrawableUtils.tint(
                        ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
            }
        } else {
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableUtils.tint(
                        ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
            }
        }
    }

    /**
     * Picks the layout from the configured login style, falling back to the default layout when
     * the config is missing or throws. The layout must be set before ButterKnife.bind, which needs
     * the views to exist.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        try {
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            // With no login config, style keeps its default "2".
            if (login != null) {
                style = login.getStyle();
                if (style.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneDivider = findViewById(R.id.v_edit_num);
                    codeDivider = findViewById(R.id.v_edit_codeIv);
                    smsDivider = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            setContentView(R.layout.activity_sms_login);
        }
        ButterKnife.bind(this);
        // Registers on the app bus so country selections reach onEvent; onDestroy unregisters.
        MyApplication.getBus().register(this);
        setSlideBack();
        activity = this;
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The icon starts unselected to match privacyChecked, which begins false.
        if ("1".equals(style)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableUtils.tint(
                    ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!StringUtils.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            // When the extra is missing the default is true, so consent is required unless the
            // caller passes false explicitly.
            privacyRequired = getIntent().getBooleanExtra("canStPrivacy", true);
            if (privacyRequired) {
                // The description text is replaced only when the consent checkbox is shown.
                tvDescPrivacy.setText("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }
        // Formats the three agreement texts, whether or not the checkbox is visible.
        AgreementTextStyleUtil.INSTANCE.setAgreementStyle(tvDescPrivacy, tvPrivacy, tvService);
        setListener();
        initDialogs();
        // The loading view stays up until the captcha request's onAfter dismisses it, or until
        // showFailed replaces it when the base settings fail.
        mLoadingView.showLoading(false);
        BackgroundHelper.loadBackground(givBg);
        // Must come last: its result drives initCountryView and the first captcha request, both of
        // which depend on the views and listeners set up above.
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    /**
     * Fetches captcha state for the given key and stores the returned key and open flag. When the
     * flag is 1 it shows the decoded captcha image; otherwise it hides the captcha row. onAfter
     * dismisses the loading view whatever the outcome.
     */
    public void isAllowOpenImageVerify_v5(String sKey) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("sessKey", sKey);
        RetrofitManager.getInstance().create(api.UserApi.class).getImageVerifyCode(hashMap).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable e, int ret) {
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> response, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> response) {
                try {
                    // If getData() is null the exception is caught here before either field
                    // changes, so sessKey and verifyState keep their previous values.
                    sessKey = response.getData().getSessKey();
                    verifyState = response.getData().getOpen();
                    if (verifyState == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // Only this JPEG data-URI prefix is removed; any other string goes to
                        // Base64 unchanged.
                        String imgStr = response.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] decodedString = Base64.decode(imgStr, Base64.DEFAULT);
                        // BitmapFactory returns null for bytes it cannot decode, which leaves the
                        // image view empty.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imv_check.setImageBitmap(decodedByte);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the image requests a fresh captcha with the current
                                // session key.
                                isAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finishes directly without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * On success it sets up the country fields and asks for captcha state with an empty key. On
     * failure it shows a failed view whose tap repeats the base-setting request, which returns
     * here again.
     */
    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            initCountryView();
            //初始化图片验证码
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailed(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSettingUtils.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            });
        }
    }

    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist_login:
                goToRegister(false);
                break;
            case R.id.tv_regist:
                goToRegister(false);
                break;
            case R.id.tv_forget:
                PhoneBindNavigator.toForgetPassword(this);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_password_login:
                // Switches to password login: fill_account is passed on from this screen's intent
                // (true if absent), check_login is false and isPwd is true. This screen finishes
                // afterwards.
                Intent intent = new Intent(this, LoginActivity.class);
                if (getIntent() != null) {
                    intent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                intent.putExtra("check_login", false);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_country:
                // The chosen country comes back through the bus to onEvent.
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.tv_get_message:
                // Checks run in order: a phone must be entered, then captcha text if verifyState
                // is 1, then privacy consent. Confirming consent ticks the box before sending.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (verifyState == 1) {
                    if (StringUtils.isEmpty(et_check.getText().toString())) {
                        Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (privacyRequired && !privacyChecked) {
                    PrivacyConfirmDialog confirmDialog = new PrivacyConfirmDialog(mContext);
                    confirmDialog.showConfirm(() -> {
                        setPrivacyChecked(true);
                        sendVerifyCode();
                        return null;
                    });
                } else {
                    sendVerifyCode();
                }
                break;
            // Flips the checkbox state and its icon.
            case R.id.iv_select_privacy_login:
                if (privacyChecked) {
                    setPrivacyChecked(false);
                } else {
                    setPrivacyChecked(true);
                }
                break;
            //隐私协议
            case R.id.tv_service:
                AgreementUtils.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyPolicy(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with EventBusHelper so that finishAllActivities after a login can close this
        // screen too.
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().addActivity(this);
    }

    /**
     * Undoes what init and onCreate set up. Cancelling the timer stops a pending onFinish from
     * touching the label after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消广播订阅
        MyApplication.getBus().unregister(this);

        if (helper != null) {
            helper.release();
        }
        EventBusHelper.getInstance().removeActivity(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Selecting a country updates the displayed name and prefix, and the length filter follows it.
     */
    public void onEvent(CountryDetailEntity detailEntity) {
        // Null events are ignored. The new filter applies to later edits; setFilters does not
        // shorten text already in the field.
        if (detailEntity != null) {
            tv_country.setText(detailEntity.getCountry());
            String str = detailEntity.getMobile_prefix();
            tv_phone.setText(str);
            et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneUtils.getMaxLength(str))});
        }
    }

    /**
     * Releases helper each time the screen resumes, if it is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (helper != null) {
            helper.release();
        }

    }

    /**
     * Acts only when the login status bar is configured white: style "1" from LoginActivity gets
     * dark status-bar icons, and other styles get light ones.
     */
    @Override
    public void setAppTheme() {
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }

    }
}
