/*
 * Collects a phone number, plus an image captcha when the server asks for one, then requests a
 * registration SMS code and moves to the code-entry screen. init picks a layout from the login
 * style config, binds views, and runs initData right away or once base settings arrive. initData
 * lays out the phone fields, attaches input watchers, fetches the captcha state and sets texts.
 * The fields captchaOpen, sessKey, countryCode and privacyChecked are shared between the captcha
 * fetch, the input watchers, validation and the send request. A country picked elsewhere comes
 * back through onEvent and changes the prefix and the input length limits.
 */
package com.pelmevex.app126437.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.entity.login.CountryDetailEntity;
import com.pelmevex.app126437.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app126437.util.AgreementTextStyleUtil;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.BackgroundHelper;
import com.pelmevex.app126437.util.EventBusHelper;
import com.pelmevex.app126437.util.PhoneUtils;
import com.pelmevex.app126437.wedgit.WarningView;
import com.pelmevex.app126437.wedgit.MessageDialog;
import com.pelmevex.app126437.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.NumberUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

import event.AccountChangeEvent;

import api.UserApi;

import dialog.ProgressDialogs;

import network.RetrofitManager;

/**
 * Registration step one: phone number and optional captcha. A successful send hands the number to
 * RegistFillCodeActivity.
 */
public class RegistIdentifyPhoneActivity extends BaseActivity {

    /**
     * Holds the last generic error dialog built in the send callback, so the delayed handler
     * message can close it.
     */
    public AlertDialog alertDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Message
     * 1 closes the error dialog; it is posted with a 2000 ms delay, so error popups close
     * themselves after two seconds. Other message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Image captcha input; its raw text is sent as "code" with the SMS request.
     */
    @BindView(R.id.et_check)
    EditText et_check;
    /**
     * Its clickable state is switched by the three text watchers and by a prefilled phone number.
     */
    @BindView(R.id.next)
    VariableStateButton next;
    /**
     * Phone input used when phoneMode is not 1; in country mode mPhoneEditText is read instead.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;
    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    /**
     * Phone input shown next to the country selector when phoneMode is 1.
     */
    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;
    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;
    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Created on the first send and reused for later sends.
     */
    public ProgressDialog progressDialog;


    public static final int PHONE_LENGTH = 11;
    /**
     * Starting value of countryCode, used until base settings or a picked country supply another
     * prefix.
     */
    public static final String CN_CODE = "86";//中国区代码
    public static final int CODE_LENGTH = 6;
    public static final int COUNTDOWN_SECONDS = 60;
    public static final String KEY_NAME = "name";
    public static final String KEY_ID = "id";
    public static final String KEY_UNIONID = "unionid";
    public static final String KEY_TYPE = "type";

    /**
     * 1 when the server demands an image captcha. It starts at 0, so until the first captcha
     * response arrives, validation does not ask for a captcha.
     */
    public int captchaOpen = 0;
    /**
     * Set by the checkbox image; when false, Next first shows a privacy confirmation dialog.
     */
    public boolean privacyChecked = false;
    public MessageDialog dialogHelper;

    // 样式1布局中的控件
    public LinearLayout llPhone;
    /**
     * These views exist only in the style "1" layout and are found by hand in init; in other
     * layouts they stay null, so every use is guarded by a style check.
     */
    public View codeLine, nationalPhoneLine, verifyCodeLine;
    public View phoneLine;
    public TextView tvPhone;
    /**
     * Replaced in init by the configured login style; "1" selects the no-background layout and
     * untinted privacy icons.
     */
    public String style = "2";

    //是否开启手机号+国家(地区)选择;1:开启
    public int phoneMode;

    /**
     * Prefix digits without "+", used for number validation; for example "+852" is stored as
     * "852".
     */
    public String countryCode = CN_CODE;
    /**
     * Captcha session key from the server. It is empty until the first captcha response, then sent
     * back on each captcha refresh and with the SMS request so the server can match the captcha
     * answer.
     */
    public String sessKey = "";
    /**
     * Trimmed number read during the last validation, without prefix.
     */
    public String phone;



    /**
     * Changes the status bar only when the config marks the login status bar as white: style "1"
     * gets dark icons, other styles light icons.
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

    /**
     * initView must run before setListener, because the listeners depend on style and on views
     * that initView shows or hides. The loading view stays up until the captcha response or
     * failure handler clears it.
     */
    private void initData() {

        initView();

        setListener();

        mLoadingView.showLoading(false);
        // An empty key asks the server to open a new captcha session.
        getAllowOpenImageVerify_v5("");
        updateTexts();
    }

    /**
     * Opens the login screen with check_login set to false.
     */
    private void openLoginPage() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("check_login", false);
        startActivity(intent);
    }

    /**
     * Reads the phone from the field that matches phoneMode, then stops at the first failed check:
     * empty number, invalid number for countryCode, or a missing captcha when one is required.
     * Each failure shows a warning instead of sending.
     */
    private void validateAndSendCode() {
        if (phoneMode == 1) {
            phone = mPhoneEditText.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        if (StringUtils.isEmpty(phone)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneUtils.isValid(countryCode, phone)) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        }
        if (captchaOpen == 1) {
            String check = et_check.getText().toString();
            if (StringUtils.isEmpty(check)) {
                mWarningView.showWarning(getResources().getString(R.string.input_image_code));
                return;
            }
        }
        // The prefix label is joined with a space when it has text. For example, label "+852" and
        // phone "91234567" send "+852 91234567"; an empty label sends the bare number.
        sendVerifyCode(StringUtils.isEmpty(tv_country_code.getText().toString()) ? phone : tv_country_code.getText().toString() + " " + phone);
    }

    /**
     * Builds the title and button text around string resources and switches etPhone to the phone
     * keypad.
     */
    private void updateTexts() {
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (style.equals("1")) {
            etPhone.setHint(getString(R.string.input_phone));
        } else {
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 获取是否开启图片验证码
     */

    private void getAllowOpenImageVerify_v5(String key) {
        // The server reads sessKey to decide whether to refresh an existing captcha session or
        // start a new one.
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", key);

        RetrofitManager.getInstance().create(UserApi.class).getImageVerifyCode(map).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable cause, int code) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int ret) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                try {
                    sessKey = entity.getData().getSessKey();
                    captchaOpen = entity.getData().getOpen();
                    if (captchaOpen == 1) {
                        // 开启验证码
                        rl_check.setVisibility(View.VISIBLE);
                        String strImg = entity.getData().getCaptcha();
                        // The captcha arrives as a data URI; removing the jpeg header leaves only
                        // the base64 payload for decoding.
                        strImg = strImg.replace("data:image/jpeg;base64,", "");
                        byte[] decodedString = Base64.decode(strImg, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imv_check.setImageBitmap(decodedByte);
                        imv_check.setOnClickListener(v -> {
                            // 验证码刷新
                            getAllowOpenImageVerify_v5(sessKey);
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingView.dismissLoadingView();
                }
            }
        });
    }

    /**
     * phoneMode comes from base settings. Mode 1 hides etPhone, shows the country selector and
     * national field, and uses the default country's prefix; other modes show etPhone alone. Both
     * fields get the same length filter, taken from PhoneUtils for the current prefix.
     */
    private void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        BackgroundHelper.loadBackground(givBg);
        // Next stays inert until a watcher or a prefilled number enables it.
        next.setClickable(false);
        dialogHelper = new MessageDialog(mContext);
        phoneMode = BaseSettingUtils.getInstance().getPhoneCountryMode();
        if (phoneMode == 1) {
            etPhone.setVisibility(View.GONE);
            if (style.equals("1")) {
                llPhone.setVisibility(View.GONE);
                phoneLine.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tv_country_code.setText(BaseSettingUtils.getInstance().getDefaultCountryCode());
            if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getDefaultCountryCode())) {
                // Drops the plus sign, for example "+86" becomes "86".
                countryCode = BaseSettingUtils.getInstance().getDefaultCountryCode().replace("+", "");
            }
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(PhoneUtils.getMaxLength(BaseSettingUtils.getInstance().getDefaultCountryCode()))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if (style.equals("1")) {
                tvPhone.setVisibility(View.VISIBLE);
                codeLine.setVisibility(View.GONE);
                nationalPhoneLine.setVisibility(View.GONE);
            }
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(PhoneUtils.getMaxLength(PhoneUtils.DEFAULT_PREFIX))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }
        if ("1".equals(style)) {
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            // In layouts other than style "1", the unchecked icon is tinted white.
            iv_isselect_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
        }

        // A "phone" extra prefills etPhone only, not the country-mode field, and enables Next
        // immediately.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                next.setClickable(true);
            }
        }

        AgreementTextStyleUtil.INSTANCE.setAgreementStyle(tv_des_privacy, tvPrivacy, tv_service);
    }

    /**
     * The watchers keep Next clickable only while a phone field has text and, when a captcha is
     * required, the captcha field has text too.
     */
    private void setListener() {
        //输入框监听
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns with a toast on each edit; non-numeric text is not removed.
                if (!NumberUtils.isNumeric(s.toString()))
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length is checked, so a field holding only spaces counts as empty.
                if (s.toString().trim().length() > 0) {
                    if (captchaOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        //监听图片验证码
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Enables Next when the captcha has text and either phone field has text, or when no
            // captcha is required. Both phone fields are checked because only one of them is in
            // use in each mode.
            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().trim().length();
                int lengthphone = mPhoneEditText.getText().toString().length();
                int etPhoneLength = etPhone.getText().toString().length();
                if ((length > 0 && lengthphone > 0)
                        || (length > 0 && etPhoneLength > 0)
                        || captchaOpen == 0) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!NumberUtils.isNumeric(s.toString()))
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (captchaOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        // Focus listeners colour the underline views, which exist only in the style "1" layout.
        if (style.equals("1")) {
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        nationalPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        nationalPhoneLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        verifyCodeLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        verifyCodeLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * The phone parameter is the possibly prefixed string and shadows the field. The request sends
     * the phone, captcha answer, type 0 and sessKey, with a progress dialog shown until the
     * callback's onAfter runs.
     */
    public final void sendVerifyCode(String phone) {
        String code = et_check.getText().toString();
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("type", 0);
        map.put("sessKey", sessKey);
        RetrofitManager.getInstance().create(UserApi.class).sendRegisterCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable cause, int code) {

            }

            @Override
            public void onSuc(BaseEntity<String> entity) {
                try {
                    // Only return code 0 moves on: RegistFillCodeActivity receives the number as
                    // "regist_phone", and this screen finishes.
                    if (entity.getRet() == 0) {
                        Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        // Passes the prefixed string given to this method, not the bare phone
                        // field.
                        intent.putExtra("regist_phone", phone);
                        startActivity(intent);
                        finish();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                // Closes the progress dialog that was shown before the request.
                progressDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
                // Concatenation with an empty string turns the message into a String for the
                // dialogs below.
                String text = "" + entity.getText();
                switch (ret) {
                    // Return code 1009 is consumed with no dialog.
                    case 1009:
                        break;
                    // Code 705 means the number is already registered. The dialog offers login or
                    // cancel. Either way, when it closes, a new captcha is fetched and the
                    // national phone and captcha fields are cleared.
                    case 705:
                        if (StringUtils.isEmpty(text)) {
                            // 该手机已被注册
                            text = "该手机已被注册";
                        }
                        dialogHelper.showWithButtons(text, "前去登录", "取消");
                        dialogHelper.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogHelper.dismiss();
                            }
                        });
                        dialogHelper.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens login and finishes this screen. The dismiss that follows
                                // still runs the dismiss listener.
                                openLoginPage();
                                finish();
                                dialogHelper.dismiss();
                            }
                        });
                        dialogHelper.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getAllowOpenImageVerify_v5(sessKey);
                                mPhoneEditText.setText("");
                                et_check.setText("");
                            }
                        });
                        break;
                    // Any other code shows the server text in a dialog that the handler closes
                    // after 2000 ms. A new captcha is fetched and the captcha input cleared so the
                    // next attempt uses a fresh image.
                    default:
                        AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                        builder.setMessage(text);
                        alertDialog = builder.create();
                        alertDialog.show();
                        handler.sendEmptyMessageDelayed(1, 2000);
                        getAllowOpenImageVerify_v5(sessKey);
                        et_check.setText("");
                        break;
                }
            }
        });

    }

    /**
     * Fetches a tip text from the server. A non-empty tip is shown as HTML with newlines turned
     * into <br /> tags; an empty tip makes the view INVISIBLE, which keeps its space in the
     * layout.
     */
    public void getTip(Context context) {
        RetrofitManager.getInstance().create(InitService.class).findPwd().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {


            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable cause, int code) {
            }

            @Override
            public void onSuc(BaseEntity<FindPwdEntity> entity) {
                if (!TextUtils.isEmpty(entity.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // This replaces the scrolling method set just above, so link handling is the
                    // one in effect and links in the tip can be tapped.
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(entity.getData().getLogin_tip().replace("\n", "<br />")));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> entity, int ret) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Chooses the layout from the login style; a missing config or any exception falls back to the
     * standard layout. The style "1" layout also needs manual lookups for the views that only it
     * contains.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        try {
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                style = login.getStyle();
                if (style.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone = findViewById(R.id.ll_phone);
                    tvPhone = findViewById(R.id.tv_phone);
                    phoneLine = findViewById(R.id.v_edit_num);
                    codeLine = findViewById(R.id.line_edit_code);
                    nationalPhoneLine = findViewById(R.id.v_edit_nnum);
                    verifyCodeLine = findViewById(R.id.v_edit_code);
                } else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_regist);
        }

        setSlideBack();

        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);

        // Registers with the application bus only once, so a repeated init does not register
        // twice; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // If base settings are not loaded yet, a loading view with a working back button is shown.
        // initData then runs from the observer whenever settings arrive, whatever the success flag
        // says.
        if (BaseSettingUtils.getInstance().isBaseSettingLoaded()) {
            initData();
        } else {
            mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean initSuc) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.reset();
                    initData();
                }
            });
        }
        // The tip request runs whether or not base settings are ready.
        getTip(this);
    }

    /**
     * Back closes the screen at once.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.next, R.id.rl_finish, R.id.rl_select_country, R.id.tv_privacy, R.id.tv_service, R.id.iv_isselect_privacy_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // Without prior consent, the confirmation dialog runs validation from its
                // callback. Returning null is accepted as Unit on the Java side.
                if (privacyChecked) {
                    validateAndSendCode();
                } else {
                    PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                    privacyConfirmDialog.showConfirm(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            validateAndSendCode();
                            return null;
                        }
                    });
                }
                break;
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementUtils.openUserAgreement(mContext);
                break;
            case R.id.rl_finish:
                finish();
                break;
            // The country picker reports back through onEvent(CountryDetailEntity), not through an
            // activity result.
            case R.id.rl_select_country:
                Intent intent = new Intent(RegistIdentifyPhoneActivity.this, SelectCountryActivity.class);
                startActivity(intent);
                break;
            // Flips privacyChecked and swaps the icon; layouts other than style "1" get a
            // white-tinted version.
            case R.id.iv_isselect_privacy_register:

                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(style)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(style)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
        }
    }

    /**
     * Registers with EventBusHelper, which delivers the onEvent callbacks; the application bus is
     * registered separately in init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
    }

    /**
     * Unregisters from both buses so events stop reaching the destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Updates the country label and prefix. With a non-empty prefix, countryCode loses its "+" and
     * both phone fields get the length limit for that prefix. An empty prefix clears the label but
     * keeps the previous countryCode and filters.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity == null) {
            return;
        }
        tv_country.setText(entity.getCountry());
        String mobilePrefix = entity.getMobile_prefix();
        tv_country_code.setText(mobilePrefix);
        if (!StringUtils.isEmpty(mobilePrefix)) {
            countryCode = mobilePrefix.replace("+", "");
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(PhoneUtils.getMaxLength(mobilePrefix))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * After an account change, the captcha is fetched again and the typed answer cleared.
     */
    public void onEvent(AccountChangeEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }
}
