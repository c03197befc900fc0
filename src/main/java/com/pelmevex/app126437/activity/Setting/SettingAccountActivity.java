/*
 * Shows the account settings screen. From it the user opens the password, phone, payment-password,
 * shipping-address and certification pages, and binds or unbinds QQ, WeChat and Weibo logins. init
 * inflates the layout, registers on the application bus, looks up views and hides rows based on
 * resource flags and global settings. It then sends two requests: one for the phone binding, and
 * one for third-party binding info, which on success chains a request for certification info. The
 * per-platform flag fields (0 unbound, 1 bound) drive both the button look set by
 * setBindButtonState and the branch taken in onClick, which either starts a bind flow or confirms
 * and runs an unbind. Bus events from other screens update the same flags, recheck the phone, or
 * close the screen.
 */
package com.pelmevex.app126437.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.My.AuthApplyListActivity;
import com.pelmevex.app126437.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app126437.activity.My.wallet.ManageShippingAddressActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.LifecycleHelper;
import com.pelmevex.app126437.util.ThirdLoginHelper;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.entity.my.AuthListEntity;
import com.qianfanyun.base.entity.wallet.BindThirdEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.PhoneBindNavigator;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import social.SocialAuthHelper;

import api.ThirdBindService;

import retrofit2.Call;

import bind.BindResultEvent;
import event.RefreshPhoneEvent;

import com.pelmevex.app126437.wedgit.ConfirmDialog;

import network.RetrofitManager;

import account.UserManager;

public class SettingAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Display states passed to setBindButtonState. The per-platform flag fields below only ever
     * hold STATE_UNBOUND (0) or 1, so a flag of 1 means bound, not binding.
     */
    public static final int STATE_UNBOUND = 0;
    public static final int STATE_BINDING = 1;
    public static final int STATE_BOUND = 2;
    public static final int STATE_UNBINDING = 3;
    public Toolbar toolbar;
    public LinearLayout changePasswordLayout;
    public LinearLayout bindMobileLayout;
    public LinearLayout bindQqLayout;
    public LinearLayout bindWxLayout;
    public LinearLayout bindWeiboLayout;
    public TextView mobileText;
    public TextView bindMobileText;
    public TextView bindQqText;
    public TextView bindWxText;
    public TextView bindWeiboText;
    public TextView changeMobileText;
    public TextView bindPhoneText;
    /**
     * Bind flag per platform, always 0 or 1. onClick adds all three, so a sum of 1 means exactly
     * one platform is bound: for example qq 1, wx 0, weibo 0 gives 1.
     */
    public int qqBindState = 0;
    public int wxBindState = 0;
    public int weiboBindState = 0;
    /**
     * Created on the first unbind tap and reused by all three platforms. Each use sets new OK and
     * cancel listeners on it, so the handler set last is the one that runs.
     */
    public ConfirmDialog bindDialog;
    public View qqLine;
    public View weiboLine;
    /**
     * Filled in onResume from UserManager only while still null. Every branch of onClick that
     * reads the phone checks this for null first and shows a failure toast when it is missing.
     */
    public UserDataEntity userData;
    public SocialAuthHelper socialAuthHelper;
    public LinearLayout settingPayLayout;
    public LinearLayout findPayLayout;
    public Custom2btnDialog twoButtonDialog;
    public TextView settingPayText;
    public LinearLayout manageAddressLayout;
    public LinearLayout personAuthCenterLayout;
    public LinearLayout companyAuthCenterLayout;
    public LinearLayout institutionAuthLayout;
    public LinearLayout payLayout;
    public BindThirdEntity.BindThirdData bindThirdData;
    public LinearLayout addressLayout;
    public LinearLayout authLayout;
    public LinearLayout companyAuthLayout;
    public View authLine;
    public View authLine1;
    /**
     * Certification info stored by loadAuthList. It stays null until that request succeeds, and
     * the institution row ignores taps while it is null.
     */
    public AuthListEntity authList;
    /**
     * Released in onDestroy when it is set.
     */
    public LifecycleHelper resourceHolder;


    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before initViews, because every findViewById there searches it.
        setContentView(R.layout.activity_set_account);
        setSlideBack();
        // The check keeps a repeated init on the same instance from registering twice; onDestroy
        // does the unregistering.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initViews();
        // Zeroes the toolbar's content insets so its contents start at the edges instead of after
        // the default padding.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Visibility rules run after the views are looked up and before listeners are attached.
        // The network calls come after that, so their callbacks find every view field already set.
        initView();
        bindClickListeners();
        checkPhoneBinding();
        getData();
        // Sets the fixed labels of the phone row. The change label joins a prefix with the
        // verify_phone string resource.
        initBindTexts();
    }

    /**
     * Routes taps on these rows to this activity's onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        changePasswordLayout.setOnClickListener(this);
        bindMobileLayout.setOnClickListener(this);
        bindQqLayout.setOnClickListener(this);
        bindWxLayout.setOnClickListener(this);
        bindWeiboLayout.setOnClickListener(this);
        settingPayLayout.setOnClickListener(this);
        findPayLayout.setOnClickListener(this);
        manageAddressLayout.setOnClickListener(this);
        personAuthCenterLayout.setOnClickListener(this);
        companyAuthCenterLayout.setOnClickListener(this);
        institutionAuthLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
    }

    /**
     * Fills every view field used by the rest of the class. It must run after setContentView and
     * before any method that reads these fields.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        changePasswordLayout = (LinearLayout) findViewById(R.id.ll_change_password);
        bindMobileLayout = (LinearLayout) findViewById(R.id.ll_bind_mobile);
        bindQqLayout = (LinearLayout) findViewById(R.id.ll_bind_qq);
        bindWxLayout = (LinearLayout) findViewById(R.id.ll_bind_wx);
        bindWeiboLayout = (LinearLayout) findViewById(R.id.ll_bind_weibo);
        settingPayLayout = findViewById(R.id.ll_setting_pay);
        findPayLayout = findViewById(R.id.ll_find_pay);
        manageAddressLayout = findViewById(R.id.ll_manage_address);
        personAuthCenterLayout = findViewById(R.id.ll_person_auth_center);
        companyAuthCenterLayout = findViewById(R.id.ll_company_auth_center);
        payLayout = findViewById(R.id.ll_pay);

        mobileText = (TextView) findViewById(R.id.tv_mobile);
        settingPayText = findViewById(R.id.tv_setting_pay);
        bindMobileText = (TextView) findViewById(R.id.tv_bind_mobile);
        bindQqText = (TextView) findViewById(R.id.tv_bind_qq);
        bindWxText = (TextView) findViewById(R.id.tv_bind_wx);
        bindWeiboText = (TextView) findViewById(R.id.tv_bind_weibo);
        changeMobileText = (TextView) findViewById(R.id.tv_change_mobile);
        bindPhoneText = (TextView) findViewById(R.id.tv_bind_phone);
        qqLine = findViewById(R.id.line_qq);
        weiboLine = findViewById(R.id.line_weibo);
        addressLayout = findViewById(R.id.ll_address);
        authLayout = findViewById(R.id.ll_auth);
        companyAuthLayout = findViewById(R.id.ll_company_auth);
        institutionAuthLayout = findViewById(R.id.ll_institution_auth);
        authLine = findViewById(R.id.line_auth);
        authLine1 = findViewById(R.id.line_auth_1);
    }

    /**
     * Asks the server whether a phone is bound and updates the phone row to match. The loading
     * view is shown first and dismissed in onAfter. This also runs again when a RefreshPhoneEvent
     * arrives.
     */
    private void checkPhoneBinding() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        RetrofitManager.getInstance().create(UserService.class).isBindPhone(0).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> ret, int Code) {
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> apiCall, Throwable throwable, int Code) {

            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> data) {

                // Stores the returned phone number in UserManager.
                String phone = data.getData().getPhone();
                UserManager.getInstance().updatePhone(phone);

                //如果之前是绑定了手机号的
                if (userData == null || TextUtils.isEmpty(userData.getPhone())) {
                    changeMobileText.setVisibility(View.GONE);
                    bindMobileText.setVisibility(View.VISIBLE);
                    mobileText.setText("");
                } else {
                    changeMobileText.setVisibility(View.VISIBLE);
                    bindMobileText.setVisibility(View.GONE);
                    mobileText.setText(StringUtils.hidePhone(userData.getPhone()));
                }

            }
        });
    }

    private void initBindTexts() {
        bindPhoneText.setText("绑定手机");
        changeMobileText.setText(String.format("更换%s", getString(R.string.verify_phone)));
    }

    /**
     * Loads which third-party accounts are bound. A non-success return or a failure turns the
     * loading view into a failed state, and tapping it calls getData again, so every retry goes
     * through this same method.
     */
    private void getData() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        RetrofitManager.getInstance().create(ThirdBindService.class).getBindInfo().enqueue(new ApiCallback<BaseEntity<BindThirdEntity.BindThirdData>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<BindThirdEntity.BindThirdData> ret, int Code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, ret.getRet());
                    // A fresh retry listener is set on each failure; it just restarts getData.
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onFail(Call<BaseEntity<BindThirdEntity.BindThirdData>> apiCall, Throwable throwable, int Code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(Code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<BindThirdEntity.BindThirdData> data) {
                // A null payload leaves every platform at 0 and never requests certification info.
                if (data.getData() != null) {
                    BindThirdEntity.BindThirdData bindThirdEntity = data.getData();
                    if (bindThirdEntity.getQq() == 1) {
                        // A platform is marked bound only when the server reports 1 and its has_*
                        // resource reads "true". If the resource reads "false", initView has
                        // already hidden that row and the flag stays 0.
                        if (getString(R.string.has_qq).equals("true")) {
                            qqBindState = 1;
                            setBindButtonState(bindQqText, 2);
                        }
                    }
                    if (bindThirdEntity.getWechat() == 1) {
                        if (getString(R.string.has_weixin).equals("true")) {
                            wxBindState = 1;
                            setBindButtonState(bindWxText, 2);
                        }
                    }
                    if (bindThirdEntity.getWeibo() == 1) {
                        if (getString(R.string.has_weibo).equals("true")) {
                            weiboBindState = 1;
                            setBindButtonState(bindWeiboText, 2);
                        }
                    }
                    // Certification info is requested only after the bind info succeeds. The
                    // loading view shown above is dismissed in loadAuthList's success callback.
                    loadAuthList();
                }
            }
        });
    }

    /**
     * Sets row visibility from global settings and resource flags. It runs once, in init, before
     * any data arrives.
     */
    private void initView() {
        // The pay row is hidden when the wallet switch is not 1, or when audit mode is "1";
        // otherwise it is shown.
        if (BaseSettingUtils.getInstance().getWalletSwitch() != 1) {
            payLayout.setVisibility(View.GONE);
        } else {
            if ("1".equals(BaseSettingUtils.getInstance().getIsAudit())) {
                payLayout.setVisibility(View.GONE);
            } else {
                payLayout.setVisibility(View.VISIBLE);
            }

        }
        // This check runs after the block above and sets the pay row again. A hidePayPassword
        // value of 0 shows the row and any other value hides it, so this result is what the screen
        // ends up with.
        if (BaseSettingUtils.getInstance().getHidePayPassword() == 0) {
            payLayout.setVisibility(View.VISIBLE);
        } else {
            payLayout.setVisibility(View.GONE);
        }

        // A has_* resource equal to the literal "false" hides that platform's row and a divider
        // line. Any other text leaves the row visible.
        if (getString(R.string.has_qq).equals("false")) {
            bindQqLayout.setVisibility(View.GONE);
            qqLine.setVisibility(View.GONE);
        }
        if (getString(R.string.has_weixin).equals("false")) {
            bindWxLayout.setVisibility(View.GONE);
            weiboLine.setVisibility(View.GONE);
        }
        if (getString(R.string.has_weibo).equals("false")) {
            bindWeiboLayout.setVisibility(View.GONE);
            weiboLine.setVisibility(View.GONE);
        }

        // In audit mode the address and certification rows and their dividers become INVISIBLE
        // rather than GONE, so they still take up their space in the layout.
        if ("1".equals(BaseSettingUtils.getInstance().getIsAudit())) {
            addressLayout.setVisibility(View.INVISIBLE);
            authLayout.setVisibility(View.INVISIBLE);
            companyAuthLayout.setVisibility(View.INVISIBLE);
            institutionAuthLayout.setVisibility(View.INVISIBLE);
            authLine.setVisibility(View.INVISIBLE);
            authLine1.setVisibility(View.INVISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.VISIBLE);
            companyAuthLayout.setVisibility(View.VISIBLE);
            institutionAuthLayout.setVisibility(View.VISIBLE);
            authLine.setVisibility(View.VISIBLE);
            authLine1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a display state to the enabled flag, background and label. 0 is unbound (enabled,
     * green, bind) and 1 is binding (disabled, green). 2 is bound (enabled, gray), which onClick
     * treats as an unbind offer. Any other value, such as STATE_UNBINDING 3, is unbinding
     * (disabled, gray).
     */
    public void setBindButtonState(TextView textView, int state) {
        if (state == 0) {
            //未绑定
            textView.setEnabled(true);
            textView.setBackgroundResource(R.drawable.corner_green_25);
            textView.setText("绑定");
        } else if (state == 1) {
            //绑定中
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.corner_green_25);
            textView.setText("绑定中");
        } else if (state == 2) {
            //已绑定 可以解绑
            textView.setEnabled(true);
            textView.setBackgroundResource(R.drawable.corner_gray_25);
            textView.setText("已绑");
        } else {
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.corner_gray_25);
            textView.setText("解绑中");
        }
    }

    /**
     * Fetches the certification info that provides the institution row's link. Only the success
     * callback acts: it stores the result and dismisses the loading view.
     */
    public final void loadAuthList() {
        RetrofitManager.getInstance()
                .create(UserService.class)
                .institutionAuthInfo()
                .enqueue(new ApiCallback<BaseEntity<AuthListEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<AuthListEntity> ret, int Code) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<AuthListEntity>> apiCall, Throwable throwable, int Code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<AuthListEntity> data) {
                        // May store null if the response carries no data; the institution click
                        // handler checks for that.
                        authList = data.getData();
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                    }
                });
    }

    /**
     * Redraws each enabled platform's button from its flag: 1 shows bound, anything else shows
     * unbound. A platform whose has_* resource is not "true" is left untouched.
     */
    public final void refreshBindButtons() {
        if (getString(R.string.has_qq).equals("true")) {
            if (qqBindState == 1) {
                setBindButtonState(bindQqText, STATE_BOUND);
            } else {
                setBindButtonState(bindQqText, STATE_UNBOUND);
            }
        }
        if (getString(R.string.has_weixin).equals("true")) {
            if (wxBindState == 1) {
                setBindButtonState(bindWxText, STATE_BOUND);
            } else {
                setBindButtonState(bindWxText, STATE_UNBOUND);
            }
        }
        if (getString(R.string.has_weibo).equals("true")) {
            if (weiboBindState == 1) {
                setBindButtonState(bindWeiboText, STATE_BOUND);
            } else {
                setBindButtonState(bindWeiboText, STATE_UNBOUND);
            }
        }
    }

    public final void refreshViews() {
    }

    /**
     * Closes the screen the same way the back key does.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        // Returns early when FastClickUtils.isFastClick reports a rapid repeat tap.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.ll_manage_address://收货地址
                startActivity(new Intent(mContext, ManageShippingAddressActivity.class));
                break;
            case R.id.ll_person_auth_center://认证中心
                startActivity(new Intent(mContext, AuthApplyListActivity.class)
                );
                break;
            case R.id.ll_company_auth_center://认证中心
                // Opens the same list screen as the personal entry, but adds the extra TYPE = 3,
                // which the personal entry leaves out.
                Intent intent = new Intent(mContext, AuthApplyListActivity.class);
                intent.putExtra("TYPE", 3);
                startActivity(intent);
                break;

            case R.id.ll_institution_auth://机构认证
                // Opens the link from the certification info. Taps before loadAuthList succeeds do
                // nothing.
                if (authList != null) {
                    ActivityMelsaNo.openUrl(mContext, authList.getDirect(), true);
                }
                break;
            case R.id.ll_bind_mobile:
                // With no phone the tap goes to phone binding. With a phone it opens
                // VerifyBindPhoneActivity instead.
                if (userData == null) {
                    Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userData.getPhone())) {
                    PhoneBindNavigator.toBindPhone(mContext);
                } else {
                    Intent changePhoneIntent = new Intent(mContext, VerifyBindPhoneActivity.class);
                    startActivity(changePhoneIntent);
                }
                break;
            case R.id.ll_bind_qq:
                // When unbound, starts the QQ bind flow. Success sets the flag to 1 and shows
                // bound. Failure toasts the message, or a default text when the message is empty.
                if (qqBindState == STATE_UNBOUND) {
                    ThirdLoginHelper.bindQq(this, new ThirdLoginHelper.ThirdLoginCallback() {
                        @Override
                        public void onSuccess(String platform, String openid, String accessToken) {
                            qqBindState = 1;
                            setBindButtonState(bindQqText, STATE_BOUND);
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "qq绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    if (bindDialog == null) {
                        bindDialog = new ConfirmDialog(mContext);
                    }
                    if (userData == null) {
                        Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: no phone and qq 1, wx 0, weibo 0 gives a sum of 1, so QQ is the
                    // only bound login. Instead of unbinding, the dialog offers to bind a phone
                    // and the method returns. With wx also 1 the sum is 2, and the normal unbind
                    // dialog follows.
                    if (TextUtils.isEmpty(userData.getPhone())) {
                        if (qqBindState + weiboBindState + wxBindState == 1) {
                            bindDialog.showWithButtons("解绑账号", "解绑后，你将不能再用QQ登录，如要解绑，请先绑定手机号，立即去绑定？", "确定", "取消");
                            bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bindDialog.dismiss();
                                    PhoneBindNavigator.toBindPhone(mContext);
                                }
                            });
                            bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bindDialog.dismiss();
                                }
                            });
                            return;
                        }
                    }
                    bindDialog.showWithButtons("解绑账号", "解绑后，你将不能再用QQ登录这个账号哦~要继续解绑吗？", "确定", "取消");
                    bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindDialog.dismiss();
                            // The button shows unbinding until the callback returns. Success drops
                            // the flag to 0 and shows unbound. Failure restores the bound look and
                            // toasts the message, leaving the flag at 1.
                            setBindButtonState(bindQqText, STATE_UNBINDING);
                            ThirdLoginHelper.unbindQq(new ThirdLoginHelper.ThirdLoginCallback() {
                                @Override
                                public void onSuccess(String platform, String openid, String accessToken) {
                                    qqBindState = STATE_UNBOUND;
                                    setBindButtonState(bindQqText, STATE_UNBOUND);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    setBindButtonState(bindQqText, STATE_BOUND);
                                    Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_bind_wx:
                // Same flow as QQ, for WeChat. The one difference is that a bind failure with an
                // empty message shows no toast.
                if (wxBindState == STATE_UNBOUND) {
                    ThirdLoginHelper.bindWechat(this, new ThirdLoginHelper.ThirdLoginCallback() {
                        @Override
                        public void onSuccess(String platform, String openid, String accessToken) {
                                wxBindState = 1;
                                setBindButtonState(bindWxText, STATE_BOUND);
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    if (bindDialog == null) {
                        bindDialog = new ConfirmDialog(mContext);
                    }
                    if (userData == null) {
                        Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(userData.getPhone())) {
                        // Same sole-login check as for QQ: with no phone, a sum of 1 while wx is 1
                        // means WeChat is the only bound login.
                        if (qqBindState + weiboBindState + wxBindState == 1) {
                            bindDialog.showWithButtons("解绑账号", "解绑后，你将不能再用微信号登录，如要解绑，请先绑定手机号，立即去绑定？", "确定", "取消");
                            bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bindDialog.dismiss();
                                    PhoneBindNavigator.toBindPhone(mContext);
                                }
                            });
                            bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bindDialog.dismiss();
                                }
                            });
                            return;
                        }
                    }
                    bindDialog.showWithButtons("解绑账号", "解绑后，你将不能再用微信号登录这个账号哦~要继续解绑吗？", "确定", "取消");
                    bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindDialog.dismiss();
                            // Shows unbinding until the WeChat callback returns. Failure restores
                            // the bound look and leaves wxBindState at 1.
                            setBindButtonState(bindWxText, STATE_UNBINDING);
                            ThirdLoginHelper.unbindWechat(new ThirdLoginHelper.ThirdLoginCallback() {
                                @Override
                                public void onSuccess(String platform, String openid, String accessToken) {
                                    wxBindState = STATE_UNBOUND;
                                    setBindButtonState(bindWxText, STATE_UNBOUND);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    setBindButtonState(bindWxText, STATE_BOUND);
                                    Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_bind_weibo:
                // Weibo bind flow. Unlike QQ and WeChat, a failure always toasts the message, even
                // when it is empty.
                if (weiboBindState == STATE_UNBOUND) {
                    ThirdLoginHelper.bindWeibo(this, new ThirdLoginHelper.ThirdLoginCallback() {
                        @Override
                        public void onSuccess(String platform, String openid, String accessToken) {
                            weiboBindState = 1;
                            setBindButtonState(bindWeiboText, STATE_BOUND);
                        }

                        @Override
                        public void onFailure(String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (bindDialog == null) {
                        bindDialog = new ConfirmDialog(mContext);
                    }
                    if (userData == null) {
                        Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(userData.getPhone())) {
                        // Same sole-login check again: with no phone, a sum of 1 while weibo is 1
                        // means Weibo is the only bound login.
                        if (qqBindState + weiboBindState + wxBindState == 1) {
                            bindDialog.showWithButtons("解绑账号", "解绑后，你将不能再用微博登录，如要解绑，请先绑定手机号，立即去绑定？", "确定", "取消");
                            bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bindDialog.dismiss();
                                    PhoneBindNavigator.toBindPhone(mContext);
                                }
                            });
                            bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bindDialog.dismiss();
                                }
                            });
                            return;
                        }
                    }
                    bindDialog.showWithButtons("解绑账号", "解绑后，你将不能再用微博登录这个账号哦~要继续解绑吗？", "确定", "取消");
                    bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindDialog.dismiss();
                            // Shows unbinding until the Weibo callback returns. Success resets
                            // weiboBindState to 0; failure restores the bound look.
                            setBindButtonState(bindWeiboText, STATE_UNBINDING);
                            ThirdLoginHelper.unbindWeibo(new ThirdLoginHelper.ThirdLoginCallback() {
                                @Override
                                public void onSuccess(String platform, String openid, String accessToken) {
                                    weiboBindState = STATE_UNBOUND;
                                    setBindButtonState(bindWeiboText, STATE_UNBOUND);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    setBindButtonState(bindWeiboText, STATE_BOUND);
                                    Toast.makeText(SettingAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindDialog.dismiss();
                        }
                    });
                }
                break;
            // Both payment rows share one path. Without a phone, a two-button dialog offers phone
            // binding. With a phone, the pay-password screen opens.
            case R.id.ll_setting_pay:
            case R.id.ll_find_pay:

                if (userData == null) {
                    Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userData.getPhone())) {
                    // The dialog is built once and reused; its listeners are set again each time
                    // it is shown.
                    if (twoButtonDialog == null) {
                        twoButtonDialog = new Custom2btnDialog(mContext);
                    }
                    twoButtonDialog.showInfo("还没有绑定手机号，是否立即去绑定？", "去绑定", "取消");
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            PhoneBindNavigator.toBindPhone(mContext);
                        }
                    });
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });
                } else {
                    PhoneBindNavigator.toSetPayPassword(mContext);

                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        if (resourceHolder != null) {
            resourceHolder.release();
        }
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Handles a third-party login result posted from a web page. ThirdLoginHelper.bindFromEvent
     * completes the binding. On success the platform string picks the row: "qq" and "wechat" are
     * matched, and any other value is treated as Weibo.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        ThirdLoginHelper.bindFromEvent(event, new ThirdLoginHelper.ThirdLoginCallback() {
            @Override
            public void onSuccess(String platform, String openid, String accessToken) {
                if (platform.equals("qq")) {
                    qqBindState = 1;
                    setBindButtonState(bindQqText, 2);
                } else if (platform.equals("wechat")) {
                    wxBindState = 1;
                    setBindButtonState(bindWxText, 2);
                } else {
                    weiboBindState = 1;
                    setBindButtonState(bindWeiboText, 2);
                }

            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果之前是绑定了手机号的
        if (userData == null) {
            userData = UserManager.getInstance().getUserInfo();
        }
        if (userData != null && !TextUtils.isEmpty(userData.getPhone())) {
            changeMobileText.setVisibility(View.VISIBLE);
            bindMobileText.setVisibility(View.GONE);
            mobileText.setText(StringUtils.hidePhone(userData.getPhone()));
        }
    }

    /**
     * A login event closes this screen.
     */
    public void onEvent(LoginEvent loginEvent){
        finish();
    }

    /**
     * Rechecks the phone binding with the server when a phone refresh event arrives.
     */
    public void onEvent(RefreshPhoneEvent event) {
        checkPhoneBinding();
    }

    /**
     * Marks a platform bound from a result posted by another screen. Platform matching is the same
     * as in the web login handler: any name other than "qq" or "wechat" falls through to Weibo.
     */
    public void onEvent(BindResultEvent event) {
        String platform = event.getPlatform();
        if (platform.equals("qq")) {
            qqBindState = 1;
            setBindButtonState(bindQqText, STATE_BOUND);
        } else if (platform.equals("wechat")) {
            wxBindState = 1;
            setBindButtonState(bindWxText, STATE_BOUND);
        } else {
            weiboBindState = 1;
            setBindButtonState(bindWeiboText, STATE_BOUND);
        }

    }
}
