/*
 * Runs the account-and-password login screen and the ways around it: it pre-fills from saved login
 * records, offers a drop-down of saved accounts with delete, gates logins behind a
 * privacy-agreement checkbox, switches to SMS or one-click login, and shows third-party login
 * buttons. initData waits for base settings, then setupLoginView reads the fragment arguments and
 * calls initLoginUi, which wires the listeners and builds the drop-down. A password login flows
 * from attemptLogin to doLogin to requestLogin, whose callbacks do their work 1000 ms later on the
 * login button and either finish into the main tab screen or re-enable the form. Third-party
 * results arrive as Webview_ThirdWebLoginEvent on the app bus and go through requestThirdLogin;
 * the fragment registers on the bus in setupLoginView and unregisters in onDestroy.
 */
package com.pelmevex.app126437.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.adapter.LoginDropDownAdapter;
import com.pelmevex.app126437.activity.login.LoginSmsActivity;
import com.pelmevex.app126437.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app126437.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.AgreementTextStyleUtil;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.BackgroundHelper;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.pelmevex.app126437.util.ThirdLoginHelper;
import com.pelmevex.app126437.wedgit.ClearableEditText;
import com.pelmevex.app126437.wedgit.WarningView;
import com.pelmevex.app126437.wedgit.dialog.ConfirmDialog;
import com.pelmevex.app126437.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app126437.wedgit.MessageDialog;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.UserDataStorage;
import com.qianfanyun.base.util.PhoneBindNavigator;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;

import api.UserApi;
import applogin.AppLoginHelper;
import blackbox.BlackBoxUtils;
import callback.ApiCallback;
import dialog.ProgressDialogs;
import dialog.TipDialog;
import event.UserDeleteEvent;
import network.RetrofitManager;
import prefs.PreferenceHelper;
import account.UserManager;
import db.UserDbHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.password)
    ClearableEditText etPassword;
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    /**
     * Built by showAccountDropDown only when saved accounts exist and stays null otherwise, which
     * is why the rl_drop click checks it for null.
     */
    public PopupWindow dropDownWindow;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.tv_service)
    VariableStateButton tvService;
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;
    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    public TipDialog helper;

    /**
     * When true, initLoginUi copies the first saved account into the inputs, with its password
     * unless the account is flagged invalid; set from the fill_account argument, default true.
     */
    public boolean fillAccount = true;
    /**
     * Whether the agreement checkbox must be ticked before any login; the field starts false, but
     * setupLoginView sets it from canStPrivacy, whose default for a missing key is true.
     */
    public boolean privacyRequired = false;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    /**
     * Checkbox state, toggled only by the iv_select_privacy_login click; confirming
     * PrivacyConfirmDialog runs the pending login without setting it, so the next attempt asks
     * again.
     */
    public boolean privacyAgreed = false;
    /**
     * Created lazily on first use and reused for every later failure.
     */
    public MessageDialog loginFailDialog;

    /**
     * Set in getLayoutId; the value "1" selects the no-background layout and the matching icons in
     * onClick and in the drop-down dismiss listener.
     */
    public String loginStyle;
    /**
     * Looked up only for style "1"; the focus listeners that recolour these dividers are
     * registered only for that style as well.
     */
    public View usernameDivider;
    public View passwordDivider;


    @Override
    public int getLayoutId() {
        // Cached in the field because onClick and the popup dismiss listener compare it later
        // without reading it again.
        loginStyle = LoginActivity.getLoginStyle(getActivity());

        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        } else {
            return R.layout.fragment_login;
        }
    }

    @Override
    public void initData() {
        // When base settings are already loaded, the form is set up at once; otherwise a loading
        // view covers the content until the settings request returns.
        if (BaseSettingUtils.getInstance().isBaseSettingLoaded()) {
            setupLoginView();
        } else {
            // Back from the loading view goes through finishLoginSuccess, which opens the main tab
            // screen if it isn't running and then closes the host activity.
            mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishLoginSuccess();
                }
            }, 0);
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {

                @Override
                public void onBaseSettingReceived(boolean success) {
                    // The settings reply can arrive after the fragment is detached, and touching
                    // its views then would fail, so the callback returns early.
                    if (!isAdded()) {
                        return;
                    }
                    // The success flag is ignored: the form is shown and set up whether or not the
                    // settings request succeeded.
                    mLoadingView.dismissLoadingView();
                    mLoadingView.showContentView();
                    setupLoginView();
                }
            });
        }
    }

    /**
     * Reads the fragment arguments into fillAccount, privacyRequired and a preset username, then
     * builds the form. Everything after the privacy icon runs only when arguments exist, which
     * newInstance supplies; without them initLoginUi never runs and both progress dialogs stay
     * null.
     */
    private void setupLoginView() {
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            usernameDivider = mRootView.findViewById(R.id.v_edit_username);
            passwordDivider = mRootView.findViewById(R.id.v_edit_pwd);
        }
        // Lets onEvent receive third-party login results; the matching unregister is in onDestroy.
        MyApplication.getBus().register(this);

        if ("1".equals(loginStyle)) {
            // Style "1" uses the plain unchecked icon; the other style tints it white so it sits
            // on the background image.
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
        }

        if (getArguments() != null) {

            fillAccount = getArguments().getBoolean("fill_account", true);
            String username = getArguments().getString("username", "");
            privacyRequired = getArguments().getBoolean("canStPrivacy", true);
            // The SMS link text depends on whether one-click login is on; the tv_sms_login click
            // branches on the same check.
            if (PhoneBindNavigator.isOneClickLoginEnabled(mContext)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }
            // initLoginUi runs before the preset username is applied, so a username passed in the
            // arguments overrides any saved account it filled and clears that account's password.
            initLoginUi();
            BackgroundHelper.loadBackground(givBg);

            if (!StringUtils.isEmpty(username)) {
                etUserName.setText(username);

                // Puts the cursor after the last character, e.g. at index 5 for "alice".
                etUserName.setSelection(username.length());

                etPassword.setText("");
            }
            // Without the requirement, the checkbox is hidden and the label keeps its layout text.
            if (privacyRequired) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
            updateHintAndSmsVisibility();

            AgreementTextStyleUtil.INSTANCE.setAgreementStyle(tvDescPrivacy, tvPrivacy, tvService);

        }
    }

    /**
     * Opens MainTabActivity only when it is not already running, then closes the host:
     * LoginActivity through its own finishActivity, any other activity with finish. Any exception
     * is caught and printed.
     */
    private void finishLoginSuccess() {
        try {
            if (!AppLaunchUtils.isActivityRunning(MainTabActivity.class)) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                startActivity(intent);
            }
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the black-box string, shows the password-login progress dialog and hands off to
     * requestLogin; both callers disable the inputs before calling it.
     */
    private void doLogin(String username, String password) {
        //blackBox 黑盒子
        String blackBox = BlackBoxUtils.getBlackBox(getContext());
        LogUtils.e("LoginFragment", blackBox);
        // loadingProgressDialog is created in initLoginUi, so this path needs setupLoginView to
        // have run with arguments.
        loadingProgressDialog.show();
        requestLogin(username, password, blackBox);
    }

    /**
     * Creates both progress dialogs and hides the keyboard. It shows the forget-password link and
     * the third-party buttons according to settings and resource flags, wires the listeners, then
     * pre-fills from saved login records and builds the account drop-down.
     */
    private void initLoginUi() {
        // loginProgressDialog serves third-party logins; loadingProgressDialog serves password
        // logins.
        loginProgressDialog = ProgressDialogs.create(mContext);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("授权成功，正在登录...");
        loadingProgressDialog = ProgressDialogs.create(mContext);
        loadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingProgressDialog.setMessage("登录中...");
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        if (PhoneBindNavigator.isForgetPasswordVisible(mContext)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }

        final boolean hasQQ = ResUtils.getBoolean(R.string.has_qq);
        final boolean hasWeixin = ResUtils.getBoolean(R.string.has_weixin);
        final boolean hasWeibo = ResUtils.getBoolean(R.string.has_weibo);
        // 没有一个第三方登录要进行隐藏
        if (!hasQQ && !hasWeixin && !hasWeibo) {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);

        } else {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWeixin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!hasQQ) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }

            if (!hasWeibo) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        }
        btnLogin.setBgColor(ConfigHelper.getColorMainInt(mContext));

        // 绑定点击事件
        bindListeners();
        //更新登录按钮是否可点击
        updateLoginButtonState();

        // This list object is later handed to the drop-down adapter, so deletions there remove
        // entries from it.
        List<UserLoginEntity> list = ErrorTipUtils.getLoginAccounts();
        // 如果登录的uid包含当前用户登录的uid则去除，因为当前登录用户登陆信息，不需要在这里显示了
        if (UserManager.getInstance().isLogin()) {
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                UserLoginEntity user = list.get(i);
                if (user.getUid() == UserManager.getInstance().getUid()) {
                    position = i;
                }
            }
            if (position >= 0) {
                list.remove(position);
            }
        }


        if (list != null && list.size() > 0) {
            //最近登录记录前填
            if (fillAccount) {
                UserLoginEntity userlogin = list.get(0);
                etUserName.setText(userlogin.getUserName());
                etUserName.setSelection(userlogin.getUserName().length());
                // An account flagged invalid keeps only its name; the password box is cleared so
                // the user must type it again.
                if (ErrorTipUtils.isAccountInvalid(userlogin.getUid())) {
                    etPassword.setText("");
                } else {
                    etPassword.setText(userlogin.getDecodeUserPassword());

                    if (userlogin.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userlogin.getDecodeUserPassword().length());
                    }
                }
            }
            // The popup is built here but only shown from the rl_drop click.
            showAccountDropDown(list);
        } else {
            // With no saved accounts the drop-down toggle is hidden and dropDownWindow stays null.
            rlDrop.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        /** 跳转qq授权登录 */
        btnQq.setOnClickListener(this);
        /** 跳转微博授权登录 */
        btnWeibo.setOnClickListener(this);
        /** 跳转微信授权登录 */
        btnWeixin.setOnClickListener(this);
        //下拉框字控件
        rlDrop.setOnClickListener(this);
        //登录按钮
        btnLogin.setOnClickListener(this);
        //注册
        tvRegister.setOnClickListener(this);
        //忘记密码
        tvForget.setOnClickListener(this);
        //短信登录按钮
        tvSmsLogin.setOnClickListener(this);
        //密码框的键盘动作触发登录
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action runs the same checks as the login button; returning false
                // lets the default editor action proceed as well.
                attemptLogin();
                return false;
            }
        });
        //清除用户名和密码
        etUserName.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                // Clearing the username also clears the password, so a password never stays
                // without its account name.
                etUserName.setText("");
                etPassword.setText("");
            }
        });
        //清除密码
        etPassword.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username by typing wipes the password too, matching the clear
                // button.
                if (StringUtils.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                // Re-evaluated on every edit, so the button is clickable only while both fields
                // have text.
                updateLoginButtonState();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        // Focus colouring exists only in style "1", the only style in which the divider views are
        // looked up.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        usernameDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        usernameDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        passwordDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        passwordDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * Arguments passed here are required: setupLoginView builds the form only when getArguments is
     * non-null, and the SMS switch writes into the same bundle.
     */
    public static LoginFragment newInstance(Bundle arguments) {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(arguments);
        return loginFragment;
    }

    /**
     * Checks the raw, untrimmed text, so "   " counts as filled here, while attemptLogin rejects
     * it after trimming.
     */
    private void updateLoginButtonState() {
        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(password)) {
            btnLogin.setClickable(true);
        } else {
            btnLogin.setClickable(false);
        }
    }

    /**
     * Toggles the inputs, the register and forget links and the third-party buttons around a
     * request; the login button, SMS link and drop-down toggle are left as they are. Any exception
     * is caught and printed.
     */
    private void setInputsEnabled(boolean isNeed) {
        try {
            if (isNeed) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHintAndSmsVisibility() {
        // Hint type 0 selects login_account_hint; any other value selects
        // login_account_no_phone_hint.
        if (BaseSettingUtils.getInstance().getAccountHintType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        // The SMS link is shown unconditionally once settings are known.
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the ButterKnife bindings for the listed ids as well as the listeners set in
     * bindListeners; the third-party cases return early to the privacy dialog when agreement is
     * required but not given.
     */
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录按钮
            case R.id.btn_login:
                attemptLogin();
                break;
            //修改密码
            case R.id.forget:
                PhoneBindNavigator.toForgetPassword(mContext);
                break;
            //注册
            case R.id.regist:
                // The register screen is opened only when ErrorTipUtils.canRegister returns false.
                if (!ErrorTipUtils.canRegister(mContext)) {
                    AgreementUtils.startRegisterActivity(mContext);
                }
                break;
            case R.id.rl_drop:
                LogUtils.e("linear_dropdown", "linear_dropdown");

                // Toggles the popup 15 dp below the username box; the arrow returns to its
                // collapsed icon through the popup's dismiss listener, not here.
                if (dropDownWindow != null) {
                    if (!dropDownWindow.isShowing()) {
                        dropDownWindow.showAsDropDown(etUserName, 0, DensityUtils.dp2px(mContext, 15f));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    } else {
                        dropDownWindow.dismiss();
                    }
                }
                break;
            case R.id.rl_finish:
                // Behaves like the system back key.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_sms_login:
                Intent intent;
                // With one-click login on, the current arguments are reused with comeType set to
                // "pwd" and this fragment is replaced in place; otherwise the SMS activity opens
                // and the host activity closes.
                if (PhoneBindNavigator.isOneClickLoginEnabled(mContext)) {
                    getArguments().putString("comeType", "pwd");
                    replaceFragment(OneClickLoginFragment.newInstance(getArguments()));
                } else {
                    intent = new Intent(mContext, LoginSmsActivity.class);
                    startActivity(intent);
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.iv_select_privacy_login:
                // Flips the agreement flag and swaps the icon, using the untinted icon for style
                // "1" and a white tint otherwise, the same pairing as setupLoginView.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }

                } else {
                    privacyAgreed = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }

                }
                break;
            //隐私政策
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementUtils.openUserAgreement(mContext);
                break;
            // qq授权登录
            case R.id.btn_qq:
                // Each third-party button is gated the same way; the type string passed here is
                // what showPrivacyCheck branches on after the user confirms.
                if (privacyRequired && !privacyAgreed) {
                    showPrivacyCheck("qq");
                    return;
                }
                ThirdLoginHelper.loginQq(mContext, getActivity(), true);
                break;
            //微信登录
            case R.id.btn_weixin:
                if (privacyRequired && !privacyAgreed) {
                    showPrivacyCheck("wechat");
                    return;
                }
                ThirdLoginHelper.loginWechat(mContext, getActivity(), true);
                break;
            // 微博授权登录
            case R.id.btn_weibo:
                if (privacyRequired && !privacyAgreed) {
                    showPrivacyCheck("weibo");
                    return;
                }
                ThirdLoginHelper.loginWeibo(mContext, getActivity(), true);
                break;
        }
    }

    /**
     * 尝试登录
     */
    public final void attemptLogin() {
        // Validation uses trimmed text, but doLogin below receives the raw text, so "  alice "
        // passes as "alice" here and is sent with its spaces.
        String userName = etUserName.getText().toString().trim();
        String passWord = etPassword.getText().toString().trim();

        // Checks run in order: username, password, privacy agreement, then
        // ErrorTipUtils.shouldBlockLogin; the first failure stops the attempt with the inputs
        // still enabled.
        if (StringUtils.isEmpty(userName)) {
            warningView.showWarning("用户名不能为空！");
            return;
        }
        if (StringUtils.isEmpty(passWord)) {
            warningView.showWarning("密码不能为空！");
            return;
        } else {
            if (privacyRequired && !privacyAgreed) {
                showPrivacyCheck("account");
                return;
            }
            if (ErrorTipUtils.shouldBlockLogin(mContext, userName)) {
                return;
            }

            // The inputs stay disabled until a requestLogin callback re-enables them; the success
            // path never does, as it closes the screen instead.
            setInputsEnabled(false);
            doLogin(etUserName.getText().toString(), etPassword.getText().toString());
        }
    }

    /**
     * Builds the saved-account popup around the list from initLoginUi. The adapter's phone
     * callback fills the inputs, and the delete callback asks for confirmation, then removes the
     * record and shrinks the shared list; the window is created only here.
     */
    public final void showAccountDropDown(final List<UserLoginEntity> users) {
        final LoginDropDownAdapter adapter = new LoginDropDownAdapter(mContext, users);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_loginlist, null, false);
        final ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(adapter);
        adapter.setPhoneClickListener(new LoginDropDownAdapter.OnPhoneClickListener() {
            @Override
            public void onClick(final int position) {
                // users is the same list the adapter shows, so positions match as long as every
                // removal is followed by notifyDataSetChanged, as the delete handler does.
                UserLoginEntity userLoginEntity = users.get(position);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());

                // Picking an invalid account fills only its name and explains why in a confirm
                // dialog whose single button closes it.
                if (ErrorTipUtils.isAccountInvalid(userLoginEntity.getUid())) {
                    etPassword.setText("");
                    final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(mContext);
                    confirmDialog.withTitle("安全提示")
                            .withContent("账号信息已失效，请重新登录")
                            .withContentColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content))
                            .withConfirmText("确定")
                            .withConfirmTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    confirmDialog.show();
                    confirmDialog.withConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });

                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());

                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
                // Every pick closes the popup, which also resets the arrow icon through the
                // dismiss listener.
                dropDownWindow.dismiss();
            }

        });

        adapter.setDeleteClickListener(new LoginDropDownAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(final int position) {
                // The name is captured now so the confirm handler can compare it with the username
                // box.
                final String userName = users.get(position).getUserName();
                final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                dialog.showInfo("确定删除账号" + userName + "?", "确定", "取消");
                dialog.getMessageView().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content));
                dialog.getCancelButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getConfirmButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the inputs only when they show the account being deleted; e.g.
                        // deleting "bob" while "alice" is typed leaves the fields alone.
                        if (userName.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        // The delete is announced on the app bus before the stored login record is
                        // removed.
                        UserDeleteEvent userDeleteEvent = new UserDeleteEvent();
                        userDeleteEvent.setUid((users.get(position).getUid()));
                        MyApplication.getBus().post(userDeleteEvent);

                        ErrorTipUtils.deleteUserLogin(users.get(position).getUid());

                        // Removing from users also shrinks the list that initLoginUi passed in,
                        // since it is the same object; once it is empty the toggle is hidden, so
                        // the empty popup can't be opened.
                        users.remove(position);
                        adapter.notifyDataSetChanged();
                        dropDownWindow.dismiss();
                        if (users.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }

                        dialog.dismiss();
                    }
                });
            }
        });

        // More than four accounts cap the popup at 200 dp so the list scrolls; four or fewer wrap
        // their content.
        if (users.size() > 4)
            dropDownWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 200f), true);
        else
            dropDownWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 设置弹窗外可点击
        dropDownWindow.setTouchable(true);
        // Outside touches plus a background drawable let a tap outside the focusable popup dismiss
        // it.
        dropDownWindow.setOutsideTouchable(true);
        dropDownWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xc6c2c2);
        //设置弹出窗体的背景
        dropDownWindow.setBackgroundDrawable(dw);

        // Restores the collapsed arrow however the popup closes: by picking, deleting, tapping
        // outside or pressing the toggle.
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });
    }

    /**
     * Shown by doLogin and dismissed inside the requestLogin callbacks.
     */
    public ProgressDialog loadingProgressDialog;

    /**
     * 登录API
     *
     * @param userName
     * @param passWord
     * @param blackBox
     */
    public final void requestLogin(final String userName, final String passWord, final String blackBox) {
        // The password is sent Base64-encoded from its default-charset bytes with encode set to 1;
        // black_box carries the string from BlackBoxUtils.
        Map<String, Object> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", Base64.encodeToString(passWord.getBytes(), Base64.DEFAULT));
        map.put("black_box", blackBox);
        map.put("encode", 1);
        // onAfter is empty here, so each of the other callbacks dismisses the dialog and restores
        // the form itself.
        RetrofitManager.getInstance().create(UserApi.class).login(map).enqueue(
                new ApiCallback<BaseEntity<UserDataEntity>>() {

                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> entity) {
                        // The logged-in flag is written at once; everything else waits 1000 ms on
                        // the login button's handler.
                        PreferenceHelper.getInstance().putBoolean("is_logined", true);
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final UserDataEntity data = entity.getData();
                                    // Stores the returned user under the "password" source, then
                                    // runs the app login for the new user id, refreshes base
                                    // settings and clears the web cookies before the IM step.
                                    UserDataStorage.saveUserData(mContext, data, "password");
                                    AppLoginHelper.getInstance().appLoginV2(data.getUser_id() + "");
                                    BaseSettingUtils.getInstance().requestBaseSetting();
                                    SystemCookieUtil.removeCookie();
                                    // When UserManager reports a login, the IM login runs first.
                                    // Its success and failure callbacks do the same bookkeeping,
                                    // differing only in the order of saveLoginUser and
                                    // saveLoginRecord, so an IM failure still completes the login.
                                    if (UserManager.getInstance().isLogin()) {
                                        ErrorTipUtils.loginIm(new ErrorTipUtils.ImCallback() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onFailure(String error) {
                                                ErrorTipUtils.saveLoginUser(data, passWord);
                                                // saveLoginRecord gets null here, where
                                                // requestThirdLogin passes the platform type.
                                                ErrorTipUtils.saveLoginRecord(null, data.getUser_id());
                                                ErrorTipUtils.onLoginSuccess(data);
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                loadingProgressDialog.dismiss();
                                                finishLoginSuccess();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                ErrorTipUtils.saveLoginRecord(null, data.getUser_id());
                                                ErrorTipUtils.saveLoginUser(data, passWord);
                                                ErrorTipUtils.onLoginSuccess(data);
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                loadingProgressDialog.dismiss();
                                                finishLoginSuccess();
                                            }
                                        });
                                    } else {
                                        ErrorTipUtils.saveLoginUser(data, passWord);
                                        ErrorTipUtils.saveLoginRecord(null, data.getUser_id());
                                        ErrorTipUtils.onLoginSuccess(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loadingProgressDialog.dismiss();
                                        // This branch does the same bookkeeping directly when
                                        // UserManager does not report a login.
                                        finishLoginSuccess();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void onOtherRet(final BaseEntity<UserDataEntity> entity, int ret) {
                        // Also delayed by 1000 ms, matching the success path.
                        btnLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // ret 4 and 5 only restore the form with no message; any other
                                    // code shows the server text.
                                    if (entity.getRet() == 4) {
                                        setInputsEnabled(true);
                                        loadingProgressDialog.dismiss();
                                    } else if (entity.getRet() == 5) {
                                        setInputsEnabled(true);
                                        loadingProgressDialog.dismiss();
                                    } else {
                                        // The first such failure shows a centred Snackbar; from
                                        // then on isSnackbarShown stays true and each failure
                                        // opens the dialog offering SMS login instead.
                                        if (isSnackbarShown) {
                                            showLoginFailDialog(entity.getText());
                                        } else {
                                            final Snackbar dialog = Snackbar.make(btnLogin, entity.getText() + "", Snackbar.LENGTH_LONG);
                                            setSnackbarGravity(dialog, Gravity.CENTER);
                                            dialog.show();
                                            isSnackbarShown = true;
                                        }
                                        setInputsEnabled(true);
                                        loadingProgressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 1000);
                    }

                    // Request failures restore the form without any message.
                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int ret) {
                        setInputsEnabled(true);
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * 第三方授权回来以后走的第三方登录方法
     */
    public final void startThirdLogin(String type, String openid, String unionId, String username) {
        // Called from onEvent once a third-party authorisation is reported.
        requestThirdLogin(type, openid, unionId, username);
    }

    /**
     * Never reset in this fragment, so after the first Snackbar every later failure uses the
     * dialog.
     */
    public boolean isSnackbarShown = false;

    /**
     * Finds the Snackbar's text view by snackbar_text and sets its gravity; Gravity.CENTER is the
     * only value passed here.
     */
    public final void setSnackbarGravity(Snackbar snackbar, int gravity) {
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setGravity(gravity);
    }

    /**
     * The dialog is reused, and its button listeners are set again on each call; OK opens the SMS
     * login activity without closing this screen.
     */
    public final void showLoginFailDialog(String text) {
        if (loginFailDialog == null) {
            loginFailDialog = new MessageDialog(mContext);
        }
        loginFailDialog.showWithButtons("登录失败，尝试短信快捷登录\n" + text, "确定", "取消");
        loginFailDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFailDialog.dismiss();
            }
        });
        loginFailDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                loginFailDialog.dismiss();
            }
        });
    }

    /**
     * Shows the privacy confirmation and, only on confirm, resumes the action named by type: "qq",
     * "weibo" and "wechat" start that third-party login, and any other value ("account" from
     * attemptLogin) re-runs the block check and the password login. privacyAgreed is not changed.
     */
    public final void showPrivacyCheck(final String type) {
        final PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
        privacyConfirmDialog.showConfirm(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (type.equals("qq")) {
                    ThirdLoginHelper.loginQq(mContext, getActivity(), true);
                } else if (type.equals("weibo")) {
                    ThirdLoginHelper.loginWeibo(mContext, getActivity(), true);
                } else if (type.equals("wechat")) {
                    ThirdLoginHelper.loginWechat(mContext, getActivity(), true);
                } else {
                    // Reads the fields again at confirm time, so the text present when the user
                    // confirms is what gets checked and sent.
                    if (ErrorTipUtils.shouldBlockLogin(mContext, etUserName.getText().toString().trim())) {
                        return null;
                    }
                    setInputsEnabled(false);
                    doLogin(etUserName.getText().toString(), etPassword.getText().toString());
                }
                return null;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bus registration in setupLoginView.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Used only for third-party logins; it is created in initLoginUi, hence the null checks in
     * requestThirdLogin.
     */
    public ProgressDialog loginProgressDialog;

    /**
     * Disables the form, shows the third-party progress dialog if it isn't already showing, and
     * posts the platform ids and nickname; onAfter restores the form, hides the dialog and cancels
     * the toast.
     */
    public final void requestThirdLogin(final String thirdParty, String openId, String unionId, String username) {
        setInputsEnabled(false);
        if (loginProgressDialog != null && !loginProgressDialog.isShowing()) {
            loginProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", thirdParty);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("nickname", username);
        RetrofitManager.getInstance().create(UserApi.class).thirdLogin(map).enqueue(
                new ApiCallback<BaseEntity<UserDataEntity>>() {

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> entity) {
                        try {
                            // Only ret 0 is acted on: the current user is cleared and the parent
                            // forum list emptied before the new user is saved, then the screen
                            // closes and a LoginEvent goes out on the bus.
                            if (entity.getRet() == 0) {
                                BaseSettingUtils.getInstance().requestBaseSetting();
                                SystemCookieUtil.removeCookie();
                                MyApplication.getParentForumsList().clear();
                                UserManager.getInstance().clearUser();
                                UserDataEntity data = entity.getData();
                                ErrorTipUtils.saveLoginRecord(thirdParty, data.getUser_id());
                                UserDbHelper.getInstance().saveUserInfo(data);
                                finishLoginSuccess();
                                LoginEvent event = new LoginEvent();
                                MyApplication.getBus().post(event);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                        // For ret 1008, the user goes to ThirdLoginBindPhoneActivity when the
                        // bind-phone setting is 1, and otherwise to ThirdLoginFillUserInfoActivity
                        // with comeType "phone". Both get the open id, the platform type, the
                        // nickname from the reply and the union id.
                        if (entity.getRet() == 1008) {
                            Intent intent = null;
                            String username = entity.getData().getNickname();
                            //第三方登录分为绑定手机跟不绑定直接填写用户名两种情况
                            if (BaseSettingUtils.getInstance().getThirdLoginBindPhone() == 1) {
                                intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);
                            } else {
                                intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                                intent.putExtra("comeType", "phone");
                            }

                            intent.putExtra("third_login_open_id", openId);
                            intent.putExtra("third_login_type", thirdParty);
                            intent.putExtra("third_login_username", username);
                            intent.putExtra("third_login_unionId", unionId);
                            Toast.makeText(mContext, entity.getText() + "", Toast.LENGTH_SHORT).show();
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int ret) {
                    }

                    @Override
                    public void onAfter() {
                        try {
                            setInputsEnabled(true);
                            if (loginProgressDialog != null && loginProgressDialog.isShowing()) {
                                loginProgressDialog.dismiss();
                            }
                            // Cancels the authorisation toast shown by onEvent; the surrounding
                            // catch prints any exception.
                            toast.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Created once by onEvent and reused for every authorisation notice.
     */
    public Toast toast;

    /**
     * Bus handler for third-party authorisation results; only events whose fromType is
     * "from_login" start a login here, and no privacy check is applied on this path.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {
            String type = event.getThirdLoginPlatType();
            String openid = event.getThirdLoginOpenId();
            String unionId = event.getThirdLoginUnionId();
            String username = event.getUsername();
            LogUtils.e("Webview_ThirdWebLoginEvent",
                    "type: " + type + "; openid: " + openid + "; unionId: " + unionId + "; etUserName: " + username);
            if (toast == null) {
                toast = Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT);
            }
            toast.show();
            startThirdLogin(type, openid, unionId, username);
        }
    }
}
