/*
 * Screen where a user arriving from a third-party sign-in binds a phone number. Startup waits for
 * base settings, then requests an image captcha; its reply sets sessKey and verifyState, and
 * verifyState 1 shows the captcha row. Tapping get-code sends the phone, either the captcha text
 * or the SMS field text, and sessKey; SendCodeCallback starts a 90-second countdown when ret is 0.
 * The next button verifies the phone and SMS code. It then binds the third-party account directly
 * in register mode, or otherwise opens ThirdLoginFillUserInfoActivity with the third-party extras.
 * The static trigger and getter methods let the callback classes and inner listeners reach private
 * members.
 */
package com.pelmevex.app126437.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import loginevent.LoginSuccessEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.login.CountryDetailEntity;
import com.pelmevex.app126437.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app126437.util.AgreementTextStyleUtil;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.EventBusHelper;
import com.pelmevex.app126437.util.PhoneUtils;
import com.pelmevex.app126437.util.ThirdPartyLoginHelper;
import com.pelmevex.app126437.wedgit.MessageDialog;
import com.pelmevex.app126437.wedgit.WarningView;
import com.pelmevex.app126437.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.NumberUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.UserApi;

import event.AccountChangeEvent;

import dialog.ProgressDialogs;

import network.RetrofitManager;

import prefs.PreferenceHelper;

import retrofit2.Call;

/**
 * 绑定第三方登录的手机号、用于注册第三方登录
 */
public class ThirdLoginBindPhoneActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.et_check_sms)
    EditText etChecksms;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;

    @BindView(R.id.country_divider)
    View countryDivider;

    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.btn_next)
    VariableStateButton btnNext;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.et_check)
    EditText etCheck;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.v_phone_divider)
    View v_phone_divider;
    @BindView(R.id.v_sms_divider)
    View v_sms_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Set from the open value of each captcha reply that reaches onSuc. Any value other than 1
     * hides the captcha row and sends get-code down the SMS-field path.
     */
    public int verifyState = 0;//0:不需要验证码； 1：需要图形验证码
    /**
     * 倒计时总秒数
     */
    public static final int COUNTDOWN_SECONDS = 90;
    /**
     * Non-null only while a countdown runs. While it is set, updateGetCodeButton ignores every
     * state change, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;



    /**
     * Extra key under which the verified phone is handed to ThirdLoginFillUserInfoActivity.
     */
    public static final String KEY_PHONE = "phone";

    /**
     * These third-party identity values are read from the launching intent in init. They are
     * passed on unchanged to the bind call or to the next activity; a missing extra stays null.
     */
    public String unionId;
    public String username;
    public String thirdLoginType;
    public String openId;
    public String nickname;
    public String gender;
    public String userIcon;
    /**
     * INITIAL and RESEND both leave the get-code button clickable with the get-code text.
     * COUNTDOWN disables the button and starts the timer.
     */
    public static final int STATE_INITIAL = 1; // 第一次
    public static final int STATE_RESEND = 2; // 重新发送
    public static final int STATE_COUNTDOWN = 3; // 正在倒计时

    /**
     * 发送中对话框
     */
    public ProgressDialog sendingDialog;
    /**
     * 请求中对话框
     */
    public ProgressDialog requestDialog;
    public static final int PHONE_MAX_LENGTH = 11;

    /**
     * 选择隐私
     */
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;


    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;


    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * 阅读并同意
     */
    @BindView(R.id.tv_read)
    TextView tvRead;

    /**
     * Set by the privacy checkbox and by confirming the privacy dialog on the get-code path. While
     * it is false, both get-code and next ask for confirmation first.
     */
    public boolean privacyChecked = false;



    /**
     * Captcha session key from the latest successful captcha reply. It is null before the first
     * reply, so the first captcha request sends an empty string instead. requestBindPhone sends it
     * with each code request.
     */
    public String sessKey;

    /**
     * Created once in initView and shared with SendCodeCallback, which shows it for ret 705 and
     * replaces its OK listener.
     */
    public MessageDialog messageDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        // The views must be inflated and bound before initView touches them.
        ButterKnife.bind(this);
        // The isRegistered check keeps a second register call off the same instance.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initView();
        unionId = getIntent().getStringExtra("third_login_unionId");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + unionId);
        username = getIntent().getStringExtra("third_login_username");
        thirdLoginType = getIntent().getStringExtra("third_login_type");
        openId = getIntent().getStringExtra("third_login_open_id");
        nickname = getIntent().getStringExtra("third_login_nickname");
        gender = getIntent().getStringExtra("third_login_gender");
        userIcon = getIntent().getStringExtra("third_login_usericon");
        LogUtils.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + nickname + "\nthird_login_gender===>" + gender);
        // The captcha request and phone hint depend on base settings. If settings are not loaded
        // yet, the work waits for the observer, which reloads even when success is false.
        if (BaseSettingUtils.getInstance().isBaseSettingLoaded()) {
            reloadVerifyState();
        } else {
            mLoadingView.showLoading(true);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    getLoadingViewForSettings(ThirdLoginBindPhoneActivity.this).dismissLoadingView();
                    reloadVerifyState();
                }
            });
        }
        // The login tip is fetched on its own, separately from the settings and captcha flow.
        getTip(this);
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Makes next clickable only when both the phone field and the SMS-code field have text, in
     * either verifyState. The "" + prefix turns each text into a non-null string before the
     * emptiness check.
     */
    private void refreshNextButton(){
        String phone = "" + etPhone.getText().toString();
        String check = "" + etCheck.getText().toString();
        String checkSms = "" + etChecksms.getText().toString();

        if (verifyState == 0) {
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(checkSms)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        } else {
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(checkSms)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        }
    }

    /**
     * Fetches the findPwd settings and renders their login tip as HTML with clickable links. An
     * empty tip makes the line INVISIBLE, so it keeps its space. Fail and other-ret leave the tip
     * view as laid out.
     */
    public void getTip(final Context context) {
        RetrofitManager.getInstance().create(InitService.class).findPwd().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> apiCall, Throwable th, int i) {

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> baseEntity, int i) {

            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> baseEntity) {
                if (!TextUtils.isEmpty(baseEntity.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(baseEntity.getData().getLogin_tip()));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * With country codes on (getCountryCodeOpen() == 1), the country row shows the default country
     * and tvPhone holds the default prefix. Otherwise the row is hidden, tvPhone shows a label,
     * and the length limit comes from PhoneUtils.DEFAULT_PREFIX. The tvPhone text is what phone
     * assembly and validation read later.
     */
    private void setupPhoneHint() {
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            String prefix = BaseSettingUtils.getInstance().getDefaultCountryCode();
            tvPhone.setText(prefix);
            // The tv_country_name id is not in the @OnClick list, so this listener is the only
            // route into that case of onClick.
            tvCountryName.setOnClickListener(ThirdLoginBindPhoneActivity.this);
            InputFilter[] filters = new InputFilter[1];
            // The limit is computed here from the prefix in settings.
            // onEvent(CountryDetailEntity) recomputes it when the prefix changes.
            filters[0] = new InputFilter.LengthFilter(PhoneUtils.getMaxLength(BaseSettingUtils.getInstance().getDefaultCountryCode()));
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            tvPhone.setText(ResUtils.getString(R.string.login_sms_account));
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(PhoneUtils.getMaxLength(PhoneUtils.DEFAULT_PREFIX));
            etPhone.setFilters(filters);
        }
    }

    /**
     * Shows the loading view and requests the first captcha with an empty sessKey. The captcha
     * callback dismisses the loading view, or on failure turns it into a retry prompt.
     */
    private void reloadVerifyState() {
        mLoadingView.showLoading();
        getAllowOpenImageVerify_v5("");
        // This runs after setupPhoneHint from initView, so when country codes are off its label
        // replaces the one set there.
        setupPhoneHint2();
    }

    /**
     * Sets the starting screen: privacy unchecked, next disabled, and the captcha row hidden until
     * a captcha reply says otherwise. No timer exists yet, so the STATE_INITIAL call below is
     * applied.
     */
    private void initView() {
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        AgreementTextStyleUtil.INSTANCE.setAgreementStyle(tvRead, tvPrivacy, tvService);
        messageDialog = new MessageDialog(mContext);
        btnNext.setClickable(false);
        // In register mode, bindPhoneWithVerifyCode binds the account directly instead of opening
        // the fill-info screen.
        if (ThirdPartyLoginHelper.INSTANCE.isRegisterMode()) {
            btnNext.setText("注册");
        }
        rl_check.setVisibility(View.GONE);
        sendingDialog = ProgressDialogs.create(mContext);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        requestDialog = ProgressDialogs.create(mContext);
        requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestDialog.setMessage("请求中...");
        updateGetCodeButton(STATE_INITIAL);
        setupPhoneHint();
        rlFinish.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so each non-numeric edit shows its own toast; the text
                // itself is left as typed.
                if (!NumberUtils.isNumeric(s.toString())) {
                    Toast.makeText(getContextForPhoneToast(ThirdLoginBindPhoneActivity.this), "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty phone moves get-code to RESEND and an empty one to INITIAL, in
                // either verifyState. Both calls do nothing while a countdown runs.
                if (getVerifyState(ThirdLoginBindPhoneActivity.this) == 0) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity.this, STATE_RESEND);
                    } else {
                        triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity.this, STATE_INITIAL);
                    }
                } else {
                    if (!StringUtils.isEmpty(s.toString())) {
                        triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity.this, STATE_RESEND);
                    } else {
                        triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity.this, STATE_INITIAL);
                    }
                }
                triggerRefreshNextButton(ThirdLoginBindPhoneActivity.this);
            }
        });

        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty phone with the captcha in use resets get-code to INITIAL. Every
                // other edit asks for RESEND, which a running countdown ignores.
                if (StringUtils.isEmpty(etPhone.getText().toString()) && getVerifyState(ThirdLoginBindPhoneActivity.this) != 0) {
                    triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity.this, STATE_INITIAL);
                } else {
                    triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity.this, STATE_RESEND);
                }
                triggerRefreshNextButton(ThirdLoginBindPhoneActivity.this);
            }
        });

        etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS field affects only the next button, not the get-code button.
                triggerRefreshNextButton(ThirdLoginBindPhoneActivity.this);
            }
        });

        // Each of the three fields switches its own divider color while focused.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });

        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });

        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });

    }

    /**
     * Request path used when no image captcha is needed. It sends the SMS field's current text as
     * the code with isSmsCode true, so SendCodeCallback leaves the captcha alone on errors.
     */
    private void sendBindWithSmsCode() {
        String phone;
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) { // 如果要验证国家
            // The trimmed prefix and trimmed number are joined by one space, e.g. prefix "+1" and
            // number " 5550100 " give "+1 5550100". sendBindWithCheckCode and submitPhoneAndCode
            // build the same form.
            phone = tvPhone.getText().toString().trim() + " "
                    + etPhone.getText().toString().trim();
        } else { // 如果不要验证国家
            phone = etPhone.getText().toString().trim();
        }
        String smsCode = etChecksms.getText().toString();
        // The sending dialog opens before enqueuing and is closed by SendCodeCallback.onAfter.
        sendingDialog.show();
        requestBindPhone(phone, smsCode, true);
    }

    /**
     * Request path used when verifyState is 1. It sends the image captcha text as the code with
     * isSmsCode false, so error replies fetch a fresh captcha.
     */
    private void sendBindWithCheckCode() {
        String phone;
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) { // 如果要验证国家
            phone = tvPhone.getText().toString().trim() + " "
                    + etPhone.getText().toString().trim();
        } else { // 如果不要验证国家
            phone = etPhone.getText().toString().trim();
        }

        String checkCode = etCheck.getText().toString();
        // Clearing the SMS field also makes next unclickable through its watcher until a new code
        // is typed.
        etChecksms.setText("");
        sendingDialog.show();
        requestBindPhone(phone, checkCode, false);
    }

    /**
     * Posts phone, code, type 0 and the current sessKey to UserApi.sendSmsCode. The reply goes to
     * SendCodeCallback, which starts the countdown on ret 0.
     */
    private void requestBindPhone(String phone, String code, boolean isSmsCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("type", 0);
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(UserApi.class).sendSmsCode(map).enqueue(new ThirdLoginBindPhoneActivity$SendCodeCallback(this, isSmsCode));
    }


    /**
     * These static forwarders and accessors let SendCodeCallback, RegisteredDialogListener and the
     * anonymous listeners reach private methods and fields. Each one calls through or returns or
     * sets a field.
     */
    public static void triggerRefreshNextButton(ThirdLoginBindPhoneActivity activity) {
        activity.refreshNextButton();
    }

    public static void triggerBindPhoneWithVerifyCode(ThirdLoginBindPhoneActivity activity, String phone, String smsCode) {
        activity.bindPhoneWithVerifyCode(phone, smsCode);
    }

    public static void triggerReloadVerifyState(ThirdLoginBindPhoneActivity activity) {
        activity.reloadVerifyState();
    }

    public static void triggerSendBindWithCheckCode(ThirdLoginBindPhoneActivity activity) {
        activity.sendBindWithCheckCode();
    }

    public static void triggerSendBindWithSmsCode(ThirdLoginBindPhoneActivity activity) {
        activity.sendBindWithSmsCode();
    }

    public static void triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity activity, int state) {
        activity.updateGetCodeButton(state);
    }

    public static int getVerifyState(ThirdLoginBindPhoneActivity activity) {
        return activity.verifyState;
    }

    public static MessageDialog getMessageDialog(ThirdLoginBindPhoneActivity activity) {
        return activity.messageDialog;
    }

    public static ProgressDialog getSendingDialog(ThirdLoginBindPhoneActivity activity) {
        return activity.sendingDialog;
    }

    public static void setCountDownTimer(ThirdLoginBindPhoneActivity activity, CountDownTimer timer) {
        activity.countDownTimer = timer;
    }

    /**
     * Like getContextForFailToast, getContextForAccountCallback and getContextForIntent, this
     * returns mContext.
     */
    public static Context getContextForPhoneToast(ThirdLoginBindPhoneActivity activity) {
        return activity.mContext;
    }

    /**
     * All six getLoadingView* methods return the same mLoadingView and differ only in name.
     */
    public static LoadingView getLoadingViewForSettings(ThirdLoginBindPhoneActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewForCaptchaSuccess(ThirdLoginBindPhoneActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewForCaptchaRet(ThirdLoginBindPhoneActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewIfPresent(ThirdLoginBindPhoneActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewForCaptchaError(ThirdLoginBindPhoneActivity activity) {
        return activity.mLoadingView;
    }

    public static LoadingView getLoadingViewForRetryClick(ThirdLoginBindPhoneActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // 90 * 1000L gives 90000 ms in total, ticking every 1000 ms; the L suffix makes the
        // product a long.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 45500 ms left shows 45.
                tvGetMessage.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // countDownTimer has to be null before the RESEND call, or updateGetCodeButton
                // would skip it and the button would stay unclickable.
                setCountDownTimer(ThirdLoginBindPhoneActivity.this, null);
                triggerUpdateGetCodeButton(ThirdLoginBindPhoneActivity.this, STATE_RESEND);
            }
        };

        countDownTimer.start();
    }

    /**
     * Applies a get-code button state only when no countdown is running. While one runs, every
     * call is ignored, so a repeated STATE_COUNTDOWN cannot start a second timer and text edits
     * cannot re-enable the button. An unknown state changes nothing.
     */
    private void updateGetCodeButton(int state) {
        if (countDownTimer == null) {
            switch (state) {
                case STATE_INITIAL:
                    tvGetMessage.setClickable(true);
                    tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                    tvGetMessage.setText(R.string.get_sms_code_with_space);
                    break;
                case STATE_RESEND:
                    tvGetMessage.setClickable(true);
                    tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                    tvGetMessage.setText(R.string.get_sms_code_with_space);
                    break;
                case STATE_COUNTDOWN:
                    tvGetMessage.setClickable(false);
                    tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                    // Shows the full 90 until the first tick replaces the text.
                    tvGetMessage.setText(COUNTDOWN_SECONDS + "秒后重获");
                    startCountdown();
                    break;
                default:
            }
        }
    }

    public static String getThirdLoginType(ThirdLoginBindPhoneActivity activity) {
        return activity.thirdLoginType;
    }

    public static String getOpenId(ThirdLoginBindPhoneActivity activity) {
        return activity.openId;
    }

    public static String getNickname(ThirdLoginBindPhoneActivity activity) {
        return activity.nickname;
    }

    public static String getGender(ThirdLoginBindPhoneActivity activity) {
        return activity.gender;
    }

    public static String getUserIcon(ThirdLoginBindPhoneActivity activity){
        return activity.userIcon;
    }

    public static String getUnionId(ThirdLoginBindPhoneActivity activity) {
        return activity.unionId;
    }

    public static String getSessKey5(ThirdLoginBindPhoneActivity activity) {
        return activity.sessKey;
    }

    public static String getUsername(ThirdLoginBindPhoneActivity activity) {
        return activity.username;
    }

    public static void setSessKey(ThirdLoginBindPhoneActivity activity, String sessKey) {
        activity.sessKey = sessKey;
    }

    public static void setVerifyState(ThirdLoginBindPhoneActivity activity, int open) {
        activity.verifyState = open;
    }

    public static void setPrivacyChecked(ThirdLoginBindPhoneActivity activity, boolean privacyChecked) {
        activity.privacyChecked = privacyChecked;
    }

    public static Context getContextForFailToast(ThirdLoginBindPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForAccountCallback(ThirdLoginBindPhoneActivity activity) {
        return activity.mContext;
    }

    public static Context getContextForIntent(ThirdLoginBindPhoneActivity activity) {
        return activity.mContext;
    }

    public static ProgressDialog getRequestDialog(ThirdLoginBindPhoneActivity activity) {
        return activity.requestDialog;
    }

    /**
     * Verifies the SMS code with UserApi.verifySmsCode; requestDialog is shown here and closed in
     * onAfter. ret 0 in register mode binds the third-party account with the phone and finishes on
     * success. ret 0 otherwise marks the user logged in and opens ThirdLoginFillUserInfoActivity,
     * leaving this screen open. A non-zero ret reaching onSuc does nothing.
     */
    public final void bindPhoneWithVerifyCode(final String phone, String verifyCode) {
        requestDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        RetrofitManager.getInstance().create(UserApi.class).verifySmsCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                if (entity.getRet() == 0) {
                    ThirdPartyLoginHelper helper = ThirdPartyLoginHelper.INSTANCE;
                    if (helper.isRegisterMode()) {
                        helper.bindThirdLogin(getContextForAccountCallback(ThirdLoginBindPhoneActivity.this), getGender(ThirdLoginBindPhoneActivity.this), getThirdLoginType(ThirdLoginBindPhoneActivity.this),
                                getOpenId(ThirdLoginBindPhoneActivity.this), getUnionId(ThirdLoginBindPhoneActivity.this), "", phone, new ThirdPartyLoginHelper.ThirdLoginCallback() {
                                    @Override
                                    public void onSuccess() {
                                        finish();
                                        DefaultBus.post(new LoginSuccessEvent());
                                    }

                                    @Override
                                    public void onFailure(@NonNull String msg) {
                                        // On bind failure the screen stays open with the entered
                                        // values, so the user can retry.
                                        Toast.makeText(getContextForFailToast(ThirdLoginBindPhoneActivity.this), msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                        return;
                    }
                    // The flag is written before the fill-info screen starts, so it is already set
                    // while that screen runs.
                    boolean is_logined = true;
                    PreferenceHelper.getInstance().putBoolean("is_logined", is_logined);
                    Intent intent = new Intent(getContextForIntent(ThirdLoginBindPhoneActivity.this), ThirdLoginFillUserInfoActivity.class);
                    intent.putExtra("comeType", "phone");
                    intent.putExtra(KEY_PHONE, phone);
                    intent.putExtra("third_login_unionId", getUnionId(ThirdLoginBindPhoneActivity.this));
                    intent.putExtra("third_login_open_id", getOpenId(ThirdLoginBindPhoneActivity.this));
                    intent.putExtra("third_login_type", getThirdLoginType(ThirdLoginBindPhoneActivity.this));
                    intent.putExtra("third_login_username", getUsername(ThirdLoginBindPhoneActivity.this));
                    intent.putExtra("third_login_nickname", getNickname(ThirdLoginBindPhoneActivity.this));
                    intent.putExtra("third_login_gender", getGender(ThirdLoginBindPhoneActivity.this));
                    intent.putExtra("third_login_usericon", getUserIcon(ThirdLoginBindPhoneActivity.this));
                    startActivity(intent);

                }
            }

            @Override
            public void onAfter() {
                getRequestDialog(ThirdLoginBindPhoneActivity.this).dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<String> t, int ret) {
                // Any other ret replaces the captcha using the current sessKey and clears the
                // captcha field; the SMS field is kept.
                getAllowOpenImageVerify_v5(getSessKey5(ThirdLoginBindPhoneActivity.this));
                etCheck.setText("");
            }

            @Override
            public void onFail(Call<BaseEntity<String>> apiCall, Throwable th, int ret) {
            }
        });
    }

    /**
     * Requests an image captcha for the given session key, which is empty on the first call. The
     * reply sets verifyState and replaces sessKey, so later code requests carry the key of the
     * captcha currently shown.
     */
    public void getAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(UserApi.class).getImageVerifyCode(map).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> apiCall, Throwable th, int ret) {
                try {
                    // Failure turns the loading view into an error display. Its retry click
                    // requests again with the current sessKey.
                    if (getLoadingViewIfPresent(ThirdLoginBindPhoneActivity.this) != null) {
                        getLoadingViewForCaptchaError(ThirdLoginBindPhoneActivity.this).showFailed(ret);
                        getLoadingViewForRetryClick(ThirdLoginBindPhoneActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(getSessKey5(ThirdLoginBindPhoneActivity.this));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> t, int ret) {
                // Other rets only hide the loading view, keeping the previous verifyState and
                // sessKey.
                getLoadingViewForCaptchaRet(ThirdLoginBindPhoneActivity.this).dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                try {
                    // sessKey and verifyState are stored before the branch, so the get-code path
                    // sees the new values even if decoding below throws.
                    setSessKey(ThirdLoginBindPhoneActivity.this, entity.getData().getSessKey());
                    setVerifyState(ThirdLoginBindPhoneActivity.this, entity.getData().getOpen());
                    if (getVerifyState(ThirdLoginBindPhoneActivity.this) == 1) {
                        rl_check.setVisibility(View.VISIBLE);

                        // The server sends a JPEG data URI; stripping its prefix leaves plain
                        // Base64 for Base64.decode.
                        String base64 = entity.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(bitmap);
                        // Tapping the image asks for a new captcha with the current sessKey.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(getSessKey5(ThirdLoginBindPhoneActivity.this));
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    // Reached only if every step above succeeded; an exception is printed and
                    // skips this dismiss.
                    getLoadingViewForCaptchaSuccess(ThirdLoginBindPhoneActivity.this).dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks before verifying: first the number against the prefix via PhoneUtils.isValid, then a
     * non-empty phone, then a non-empty SMS code. Each failure shows a warning and returns. If
     * privacy is unchecked, confirming the dialog runs this one verification, but privacyChecked
     * and its icon stay as they were.
     */
    private void submitPhoneAndCode() {
        String phone;
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) { // 如果要验证国家
            phone = tvPhone.getText().toString().trim() + " "
                    + etPhone.getText().toString().trim();
        } else { // 如果不要验证国家
            phone = etPhone.getText().toString().trim();
        }
        String smsCode = etChecksms.getText().toString();

        if (BaseSettingUtils.getInstance().getCountryCodeOpen() == 1) {
            if (!PhoneUtils.isValid(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneUtils.isValid(PhoneUtils.DEFAULT_PREFIX, etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        if (!privacyChecked) {
            new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    triggerBindPhoneWithVerifyCode(ThirdLoginBindPhoneActivity.this, phone, smsCode);
                    return null;
                }
            });
        } else {
            bindPhoneWithVerifyCode(phone, smsCode);
        }
    }

    @Override
    @OnClick({R.id.rl_finish, R.id.btn_next, R.id.tv_bind_account, R.id.tv_get_message, R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_next:// 下一步
                submitPhoneAndCode();
                break;
            case R.id.tv_country_name: // 国家号
                startActivity(new Intent(this,
                        SelectCountryActivity.class));
                break;
            // Get-code needs the phone, and also the captcha text when verifyState is 1.
            // verifyState then picks the captcha path or the SMS path.
            case R.id.tv_get_message:// 获取验证码

                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    warningView.showWarning("请填写手机号");
                    return;
                }
                if (getVerifyState(this) == 1 && StringUtils.isEmpty(etCheck.getText().toString())) {
                    warningView.showWarning("请填写验证码");
                    return;
                }
                // Confirming here ticks privacy and its icon before sending, so later taps skip
                // the dialog.
                if (!privacyChecked) {
                    new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            setPrivacyChecked(ThirdLoginBindPhoneActivity.this, true);
                            iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            if (getVerifyState(ThirdLoginBindPhoneActivity.this) == 1) {
                                triggerSendBindWithCheckCode(ThirdLoginBindPhoneActivity.this);
                            } else {
                                triggerSendBindWithSmsCode(ThirdLoginBindPhoneActivity.this);
                            }
                            return null;
                        }
                    });
                    return;
                }
                if (getVerifyState(ThirdLoginBindPhoneActivity.this) == 1) {
                    sendBindWithCheckCode();
                } else {
                    sendBindWithSmsCode();
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_select_privacy_login:
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementUtils.openUserAgreement(mContext);
                break;
            // Opens BindAccountActivity with the third-party extras this screen received; this
            // screen stays open.
            case R.id.tv_bind_account:
                Intent intent2 = new Intent(mContext, BindAccountActivity.class);
                intent2.putExtra("third_login_username", username);
                intent2.putExtra("third_login_unionId", unionId);
                intent2.putExtra("third_login_open_id", openId);
                intent2.putExtra("third_login_type", thirdLoginType);
                intent2.putExtra("third_login_nickname", nickname);
                intent2.putExtra("third_login_gender", gender);
                mContext.startActivity(intent2);
                break;
            default:
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registration on EventBusHelper happens here and registration on MyApplication's bus happens
     * in init; onDestroy unregisters from both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling stops onTick and onFinish from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * 返回时关闭当前页面
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * On an account change, fetches a new captcha with the current sessKey and clears both code
     * fields. Through the SMS field watcher, this also makes next unclickable.
     */
    public void onEvent(AccountChangeEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }


    /**
     * Sets the phone hint, the SMS label and the phone keypad. tvPhone keeps the country prefix
     * when country codes are on; otherwise it gets the verify_phone label.
     */
    private void setupPhoneHint2() {
        if (BaseSettingUtils.getInstance().getCountryCodeOpen() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * A null entity is ignored. The new prefix in tvPhone is used by later phone assembly and
     * validity checks, and the length filter follows it.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity != null) {
            tvCountryName.setText(entity.getCountry());
            String  mobile_prefix = entity.getMobile_prefix();
            tvPhone.setText(mobile_prefix);
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneUtils.getMaxLength(mobile_prefix))});
        }
    }
}
