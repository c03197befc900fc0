/*
 * Runs the registration screen where a user picks a username, password and gender, and may also
 * solve an image captcha and accept the privacy terms. init waits until the base settings are
 * loaded, then initPageState sets up the privacy checkbox, the default gender and, for some
 * settingType values, the captcha request. validateAndSubmit checks the fields and, if needed,
 * shows the privacy dialog before doRegister posts the form. A successful register call saves the
 * user, may log in to IM, and opens RegistUploadAvatarActivity with the chosen gender. The fields
 * username, password, gender and sessKey carry state between these steps, so validateAndSubmit
 * must fill username and password before doRegister reads them.
 */
package com.pelmevex.app126437.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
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

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app126437.util.AgreementTextStyleUtil;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.pelmevex.app126437.util.EventBusHelper;
import com.pelmevex.app126437.wedgit.WarningView;
import com.pelmevex.app126437.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import blackbox.BlackBoxUtils;

import debug.DebugAction;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.UserApi;

import account.UserManager;

import retrofit2.Call;

import callback.ApiCallback;

import event.AccountChangeEvent;

import dialog.ProgressDialogs;

import dialog.TipDialog;

import network.RetrofitManager;

/**
 * 注册：输入用户名、密码和性别
 */
public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.username)
    EditText mUsernameEditText;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_baomi_label_userinfo)
    TextView tv_baomi_label;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.v_password_divider)
    View v_password_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.icon_regist_baomi_userinfo)
    ImageView icon_regist_baomi;
    @BindView(R.id.iv_select_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_des_privacy_register)
    TextView tv_des_privacy;
    /**
     * Filled from the trimmed inputs by validateAndSubmit and then read by doRegister; password is
     * read again by the success callbacks when the login user is saved.
     */
    public String username;
    public String password;

    /**
     * Flipped by taps on the privacy checkbox. When privacyRequired is true and this is still
     * false, submitting shows PrivacyConfirmDialog instead of registering at once.
     */
    public boolean privacyAgreed = false;
    /**
     * These three flags mirror gender and are kept exclusive by choseGender. validateAndSubmit
     * refuses to submit when all three are false.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean secretSelected = false;
    public boolean submitEnabled = true;
    /**
     * Gender code as choseGender maps it: 1 male, 2 female, 0 the secret option. It starts at 2
     * and initPageState also selects 2, so female is preselected. The value is sent as "gender"
     * and passed on to the avatar screen.
     */
    public int gender = 2;
    /**
     * Created in initView. It is shown by doRegister and dismissed by each register callback.
     */
    public ProgressDialog progressDialog;
    /**
     * Phone number from the launching intent, or "" when the extras are missing. It is sent
     * unchanged as "phone" in the register request.
     */
    public String phone;
    public int settingType;
    /**
     * Copied from the captcha response's open field. Only the value 1 shows the captcha row with
     * an image.
     */
    public int verifyOpen = 0;
    /**
     * Captcha session from the latest captcha response. It is sent back on every captcha refresh
     * and with the register request, so it must be updated before doRegister runs.
     */
    public String sessKey = "";

    /**
     * 是否开启隐私弹窗
     */
    public boolean privacyRequired = false;


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        setSlideBack();
        // The page state depends on base settings such as getSettingType, so setup runs at once
        // only if they are already loaded. Otherwise a loading view is shown and setup waits for
        // the observer.
        if (BaseSettingUtils.getInstance().isBaseSettingLoaded()) {
            initPageState();
        } else {
            mLoadingView.showLoading(true);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isSuc) {
                    // isSuc is ignored, so initPageState runs after both a successful and a failed
                    // settings load.
                    mLoadingView.dismissLoadingView();
                    initPageState();
                }
            });
        }
    }


    /**
     * 初始化页面状态
     */
    private void initPageState() {
        // Any true "canStPrivacy" extra turns on the privacy consent flow: the checkbox is shown
        // with the "read and agree" text. Otherwise the checkbox is hidden and privacyRequired
        // stays false.
        if (getIntent() != null) {
            privacyRequired = getIntent().getBooleanExtra("canStPrivacy", false);
            if (privacyRequired) {
                tv_des_privacy.setText("我已阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }

        // This call needs the views bound by ButterKnife. It sets the female icons and flags so
        // that the gender check in validateAndSubmit passes by default.
        choseGender(2);
        initView();
        initListener();

        // Adds a debug entry that forces the terms row visible, even when the settingType branch
        // below has hidden it.
        addDebugFunction(new DebugAction("显示条款") {
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });
        settingType = BaseSettingUtils.getInstance().getSettingType();
        // For settingType 1 or 2, both the captcha row and the terms row are hidden and no captcha
        // request is sent. sessKey then stays "" and the captcha text sent is whatever et_check
        // holds.
        if (settingType == 1 || settingType == 2) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {
            // 请求接口获取是否需要开启图形验证码
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            // The loading view covers the page until the captcha request calls back: onSuc and
            // onOtherRet dismiss it, and onFail switches it to the failed state.
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }

    }

    /**
     * @param requestSessKey 验证码session 首次进入传空
     */
    private void getAllowOpenImageVerify_v5(String requestSessKey) {
        // The only parameter is sessKey. Refreshes pass the current sessKey field so each request
        // carries the session returned by the previous response.
        Map<String, Object> paramsLogin = new HashMap<>();
        paramsLogin.put("sessKey", requestSessKey);
        RetrofitManager.getInstance().create(UserApi.class).getImageVerifyCode(paramsLogin).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int id) {
                // On a network failure the loading view shows its failed state. Tapping it repeats
                // the request with the current sessKey, and the loading view is kept until a later
                // response arrives.
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(id);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> response, int ret) {
                // Any non-success ret only removes the loading view. The captcha row keeps the
                // visibility set before the request, and sessKey and verifyOpen are not changed.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> response) {
                try {
                    // sessKey and verifyOpen are stored before the image is handled, so a later
                    // register or refresh uses the new session even if decoding the image throws.
                    sessKey = response.getData().getSessKey();
                    verifyOpen = response.getData().getOpen();
                    if (verifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // The captcha arrives as a data-URI string. Removing the JPEG data-URI
                        // prefix leaves plain Base64, which Base64.decode turns into bytes and
                        // BitmapFactory turns into the image shown in imv_check.
                        String pureBase64Encoded = response.getData().getCaptcha()
                                .replace("data:image/jpeg;base64,", "");
                        byte[] decodedString = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imv_check.setImageBitmap(decodedByte);
                        // Tapping the captcha image requests a new one with the current session.
                        // The listener is set again on every response that has open equal to 1.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else {
                        // When the response's open value is not 1, the row is hidden. et_check is
                        // still read and sent as "code" by doRegister.
                        rl_check.setVisibility(View.GONE);
                    }

                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = mUsernameEditText.getText().toString();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPasswordEditText.getText().toString();
            }
        });

        // Each of the three inputs has its own focus listener that colours its divider: the
        // selected colour while focused and the unselected colour after focus leaves.
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    // Leaving the password field checks the password right away, so an invalid one
                    // is flagged before the user presses next.
                    checkPasswordWarning();
                }
            }
        });

        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    private void initView() {
        try {
            // The try block covers a null extras bundle as well as a missing key, and both leave
            // phone as "".
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }


        AgreementTextStyleUtil.INSTANCE.setAgreementStyle(tv_des_privacy, tv_privacy, tv_service);

        // A spinner dialog with the registering message. Taps outside the dialog do not close it,
        // so the form stays blocked until a register callback dismisses it.
        progressDialog = ProgressDialogs.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * 设置控件可操作状态
     */
    private void setViewEnableStatus(boolean isEnable) {
        // Locks or unlocks the inputs, the gender icons, the service link and the next button.
        // doRegister locks them while the request runs, and the fail and non-success callbacks
        // unlock them.
        mUsernameEditText.setEnabled(isEnable);
        mPasswordEditText.setEnabled(isEnable);
        icon_regist_female.setEnabled(isEnable);
        icon_regist_male.setEnabled(isEnable);
        tv_service.setEnabled(isEnable);
        btn_next.setEnabled(isEnable);
    }

    /**
     * One ButterKnife handler covers every tappable view on this screen. Each gender has two
     * targets, its icon and its label, and both lead to the same choseGender code.
     */
    @OnClick({R.id.rl_finish, R.id.btn_next, R.id.icon_regist_female, R.id.tv_female_label, R.id.icon_regist_male, R.id.tv_male_label, R.id.tv_privacy, R.id.tv_service, R.id.iv_select_privacy_register, R.id.icon_regist_baomi_userinfo, R.id.tv_baomi_label_userinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                AgreementUtils.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_select_privacy_register:
                // Toggles consent and swaps the checkbox image. Only the flag is read later, by
                // validateAndSubmit.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                choseGender(2);
                break;
            case R.id.icon_regist_male:
            case R.id.tv_male_label:
                choseGender(1);
                break;
            case R.id.icon_regist_baomi_userinfo:
            case R.id.tv_baomi_label_userinfo:
                choseGender(0);
                break;
            case R.id.btn_next:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 选择性别
     */
    public void choseGender(int gen) {
        // gender is set before the switch. For a value other than 0, 1 or 2, gender still changes
        // but the flags and icons keep their previous state.
        gender = gen;
        switch (gen) {
            case 1:
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));

                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
            case 0:
                femaleSelected = false;
                maleSelected = false;
                secretSelected = true;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                // The secret option uses its own highlight colour, while male and female use
                // color_male_selected and color_female_selected.
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly through finish instead of the default back handling.
        finish();
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        switch (view.getId()) {
            case R.id.password:
                if (!isFocus) {
                    checkPasswordWarning();
                }
                break;
        }
    }

    /**
     * Shows the password warning only when the trimmed password is non-empty and fails
     * StringUtils.isValidPassword. An empty field shows nothing here; validateAndSubmit reports
     * the empty case on submit.
     */
    public final void checkPasswordWarning() {
        String pwdString = mPasswordEditText.getText().toString().trim();
        if (!(StringUtils.isEmpty(pwdString)) && !(StringUtils.isValidPassword(pwdString))) {
            mWarningView.showWarning(getString(R.string.warn_password));
        }
    }

    /**
     * 点击注册
     */
    public final void validateAndSubmit() {
        // The checks run in a fixed order and the first failure shows one warning and returns:
        // empty username, empty password, no gender, too short, too long, then too simple. Any
        // exception is printed and nothing is submitted.
        try {
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();
            if (StringUtils.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
                return;
            }

            if (StringUtils.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
                return;
            }

            //如果三个标识符都为false，则没选择性别
            if (!femaleSelected && !maleSelected && !secretSelected) {
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
                return;
            }
            // Length is counted after trimming. For example, " abc12 " becomes "abc12" with length
            // 5 and gets the password_min warning.
            if (password.length() < 6) {
                mWarningView.showWarning(getResources().getString(R.string.password_min));
                return;
            }

            // Lengths from 6 to 16 get past this check. A 17-character password shows the
            // password_max warning.
            if (password.length() > 16) {
                mWarningView.showWarning(getResources().getString(R.string.password_max));
                return;
            }

            // Rejects passwords made only of digits or only of ASCII letters. "123456" and
            // "abcdef" are rejected, while "abc123" passes. The empty match of [0-9]* cannot occur
            // here because empty passwords were already rejected above.
            if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            }

            // When consent is required but the box is unticked, the dialog's confirm callback
            // calls doRegister. Confirming does not set privacyAgreed, so the next submit shows
            // the dialog again.
            boolean needNextShowPrivacy = (privacyRequired && !privacyAgreed);
            if (needNextShowPrivacy) {
                new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        doRegister();
                        return null;
                    }
                });
                return;
            }
            doRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void doRegister() {
        // Reads the captcha text as typed, without trimming, and gets the black_box value from
        // BlackBoxUtils before the progress dialog opens.
        String check = et_check.getText().toString();
        String blackBoxStr = BlackBoxUtils.getBlackBox(getApplicationContext());
        // Shows the dialog and locks the form so another tap cannot send a second request. Each
        // callback below has to undo this.
        progressDialog.show();
        setViewEnableStatus(false);
        Map<String, Object> paramsLogin = new HashMap<>();
        paramsLogin.put("username", username);
        // The password is sent as Base64 of its bytes in the platform default charset. The flag
        // "encode" = 1 set below marks it as Base64-encoded, as the inline comment says.
        paramsLogin.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        paramsLogin.put("gender", gender);
        paramsLogin.put("sessKey", sessKey);
        paramsLogin.put("phone", phone);
        paramsLogin.put("needBindThird", 0);
        paramsLogin.put("code", check);
        paramsLogin.put("black_box", blackBoxStr);
        paramsLogin.put("encode", 1);//1-使用base64编码
        RetrofitManager.getInstance().create(UserApi.class).register(paramsLogin).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int id) {
                // A network failure closes the dialog and unlocks the form. The captcha and its
                // text stay as they were.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    setViewEnableStatus(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                progressDialog.dismiss();
                // For ret 10004 the dialog tells the user the verification code has expired. The
                // form stays locked, and confirming posts AccountChangeEvent and closes this
                // screen.
                if (ret == 10004) {
                    TipDialog dialog = new TipDialog(mContext);
                    dialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            MyApplication.getBus().post(new AccountChangeEvent());
                            finish();
                        }
                    });
                } else {
                    // Any other non-success ret fetches a new captcha on the same session, clears
                    // the typed code and unlocks the form, so the user can retry with a fresh
                    // image.
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                    setViewEnableStatus(true);
                }

            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Only ret 0 is handled further. A success with null data shows a toast and
                // unlocks the form.
                int ret = response.getRet();

                if (ret == 0) {
                    if (response.getData() == null) {
                        Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                        setViewEnableStatus(true);
                        return;
                    }
                    UserDataEntity data = response.getData();
                    // Stores the returned user with the tag "phone" before any IM login or
                    // navigation.
                    UserDataStorage.saveUserData(mContext, data, "phone");
                    // When IM is enabled, the IM login's onSuccess and onFailure run the same
                    // steps: save the login user, mark the login, fetch the IM account and open
                    // the avatar screen. A failed IM login therefore does not stop registration
                    // from completing.
                    if (UserManager.getInstance().isImEnabled()) {
                        ErrorTipUtils.loginIm(new ErrorTipUtils.ImCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess() {
                                ErrorTipUtils.saveLoginUser(data, password);
                                ErrorTipUtils.onLoginSuccess(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                //跳转到上传头像页面
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                // The gender code chosen here is passed on as "regist_key_gender"
                                // to RegistUploadAvatarActivity. This screen then finishes, so
                                // back does not return to the filled-in form.
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                ErrorTipUtils.saveLoginUser(data, password);
                                ErrorTipUtils.onLoginSuccess(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                //跳转到上传头像页面
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        ErrorTipUtils.saveLoginUser(data, password);
                        ErrorTipUtils.onLoginSuccess(data);
                        LoginActivity.getImAccount(false, data.getUser_id());
                        //跳转到上传头像页面
                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                        intent.putExtra("regist_key_gender", gender);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBusHelper to match the register call in onCreate, so the helper
        // keeps no reference to this activity after it is destroyed.
        EventBusHelper.getInstance().unregister(this);
    }

}
