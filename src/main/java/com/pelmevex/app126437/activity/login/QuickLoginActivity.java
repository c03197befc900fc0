/*
 * Runs a quick sign-in screen where the user enters an 11-character phone number, requests an SMS
 * code and submits both, with social sign-in buttons beside the form. On start, views are bound,
 * click handlers and text watchers are installed, and the server is asked whether an image check
 * is required, which sets verifyOpen. The text watchers and sendSmsCode both read verifyOpen.
 * Every SMS-button change goes through updateSmsButtonState, which does nothing while smsCountDown
 * runs. A successful login clears earlier session state, stores the new user data, posts a refresh
 * event and closes the screen.
 */
package com.pelmevex.app126437.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.api.HttpRequest;
import com.pelmevex.app126437.base.BaseActivity;
import com.pelmevex.app126437.base.ImageLoader;
import com.pelmevex.app126437.data.local.UserDataCache;
import com.pelmevex.app126437.entity.SimpleReplyEntity;
import com.pelmevex.app126437.entity.UserDataEntity;
import com.pelmevex.app126437.entity.UsersEntity;
import com.pelmevex.app126437.entity.login.VerifyCodeEntiry;
import com.pelmevex.app126437.event.PaiRefreshEvent;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.net.HttpCallback;
import com.pelmevex.app126437.net.url.UrlBuilder;
import com.pelmevex.app126437.net.url.UrlConstants;
import com.pelmevex.app126437.util.Navigator;
import com.pelmevex.app126437.util.StringUtil;
import com.pelmevex.app126437.util.ThirdLoginHelper;
import com.pelmevex.app126437.util.UserManager;
import com.pelmevex.app126437.util.DeviceUtils;
import com.pelmevex.app126437.util.EventBusManager;
import com.pelmevex.app126437.util.AppSettings;
import com.dd.processbutton.iml.ActionProcessButton;
import com.squareup.okhttp.v;

/**
 * [快捷登陆Activity]
 */
public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    //    验证码
    @BindView(R.id.btn_sms)
    Button btn_sms;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    @BindView(R.id.icon_phone)
    ImageView icon_phone;
    @BindView(R.id.icon_code)
    ImageView icon_code;
    //    登陆
    @BindView(R.id.btn_login)
    ActionProcessButton btn_login;

    /**
     * 第三方登录
     */
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.view_right)
    View view_right;
    @BindView(R.id.con)
    RelativeLayout rl_thirdlogin_tip;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;


    //验证码
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.view_check)
    View view_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.icon_check)
    ImageView icon_check;

    /**
     * Created once in setupThirdLoginAndTextWatchers and reused for every send, so it must exist
     * before the first tap on btn_sms.
     */
    private HttpRequest<SimpleReplyEntity> smsRequest;
    /**
     * Non-null only while the 90-second resend countdown runs. updateSmsButtonState treats a
     * non-null value as a lock, so onFinish must reset it to null before the button can change
     * again.
     */
    private CountDownTimer smsCountDown;

    /**
     * Holds the helper for the latest native social sign-in. Each tap replaces it, and onDestroy
     * releases whichever one is held at that time.
     */
    private ThirdLoginHelper thirdLoginHelper;
    private HttpRequest<VerifyCodeEntiry> verifyCodeRequest;
    /**
     * Stays 0 until the reply in isAllowOpenImageVerify sets it. Only the value 1 makes the phone
     * watcher also wait for a 4-character image code and makes sendSmsCode send that code.
     */
    private int verifyOpen = 0;//是否需要验证码

    @Override
    protected void initTheme() {
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setIsShowLoadingView(false);
        // The layout must be set before ButterKnife.bind, which looks the views up in it; every
        // later step here uses the bound fields.
        setContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);
        setSlidrCanBack();
        EventBusManager.getInstance().register(this);
        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Removes the toolbar's default start and end insets so its custom content sits flush with
        // the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        // In ENDLESS mode, setLoadingState can show ongoing progress with the value 1 instead of a
        // percentage bar.
        btn_login.setMode(ActionProcessButton.Mode.ENDLESS);

        // Listeners and watchers are installed before the image-check request starts, so until its
        // reply arrives verifyOpen is 0 and the SMS button needs only an 11-character number.
        bindClickListeners();
        setupThirdLoginAndTextWatchers();
        isAllowOpenImageVerify();
    }

    /**
     * Asks the server whether an image check is needed and shows or hides the check row and its
     * divider to match. Only onSuccess acts; on a failed request verifyOpen stays 0 and both views
     * keep the visibility given by the layout.
     */
    public void isAllowOpenImageVerify() {
        verifyCodeRequest = new HttpRequest<VerifyCodeEntiry>();
        verifyCodeRequest.getVerifyCodeOpen(new HttpCallback<VerifyCodeEntiry>() {
            @Override
            public void onBefore(v request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(VerifyCodeEntiry data) {
                super.onSuccess(data);

                // An exception while reading the reply, for example a missing data object, is
                // printed and skipped. In that case verifyOpen keeps its old value and the loading
                // view is not dismissed.
                try {
                    verifyOpen = data.getData().getOpen();
                    if (verifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        view_check.setVisibility(View.VISIBLE);

                        // A tap on the image loads a fresh one, and the first image is loaded at
                        // once after the row is shown.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshVerifyImage();
                            }
                        });

                        refreshVerifyImage();
                    } else {
                        rl_check.setVisibility(View.GONE);
                        view_check.setVisibility(View.GONE);
                    }

                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the image from the VERIFY_IMAGE endpoint into imv_check. It is called when the row
     * first appears and again on each tap.
     */
    private void refreshVerifyImage() {
        ImageLoader.getInstance().display(
                imv_check,
                UrlBuilder.build(UrlConstants.VERIFY_IMAGE));
    }

    /**
     * Shows only the social buttons enabled in config and fixes their dividers. It then creates
     * smsRequest and attaches the watchers that drive the SMS button and the field icons.
     */
    private void setupThirdLoginAndTextWatchers() {
        boolean hasQQ = DeviceUtils.isConfigTrue(R.string.has_qq);
        boolean hasWeixin = DeviceUtils.isConfigTrue(R.string.has_weixin);
        boolean hasWeibo = DeviceUtils.isConfigTrue(R.string.has_weibo);
        //三方框显示，用于展示分割线样式
        if (hasQQ || hasWeixin || hasWeibo) {
            rl_thirdlogin_tip.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.VISIBLE);
            if (!hasQQ) btnQq.setVisibility(View.GONE);
            else {
                btnQq.setVisibility(View.VISIBLE);
            }
            // view_right is the divider paired with the WeChat button and view_left the one paired
            // with Weibo; each is shown or hidden together with its button.
            if (!hasWeixin) {
                btnWeixin.setVisibility(View.GONE);
                view_right.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.VISIBLE);
            }
            if (!hasWeibo) {
                btnWeibo.setVisibility(View.GONE);
                view_left.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.VISIBLE);
            }


//三个登录按钮的分割线处理
            if (btnQq.getVisibility() == View.GONE) {//如果QQ便没显示，两个按钮
                // With QQ hidden and just one other button left, that button's divider is hidden
                // too. Example: hasQQ false, hasWeibo true, hasWeixin false leaves view_left
                // visible after the block above, and this branch turns it GONE. With QQ hidden and
                // both others shown, both dividers stay visible.
                if (btnWeibo.getVisibility() == View.VISIBLE && btnWeixin.getVisibility() == View.GONE) {//如果微信没显示
                    view_left.setVisibility(View.GONE);
                } else if (btnWeibo.getVisibility() == View.GONE && btnWeixin.getVisibility() == View.VISIBLE) {//如果微博没显示
                    view_right.setVisibility(View.GONE);
                }
            }


        } else {
            rl_thirdlogin_tip.setVisibility(View.GONE);
            ll_third.setVisibility(View.GONE);
        }

        // The first state 1 leaves the SMS button unclickable until the watchers see valid input.
        smsRequest = new HttpRequest<SimpleReplyEntity>();
        updateSmsButtonState(1);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                /**
                 * 获取验证码按钮状态
                 */
                if (verifyOpen == 0) {
                    // The phone is trimmed before its length is checked. With verifyOpen 0, typing
                    // the 11th character gives state 2 and deleting one gives state 1 again. With
                    // verifyOpen 1, the image-code field must also hold exactly 4 characters.
                    if (editable.toString().trim().length() == 11) {
                        updateSmsButtonState(2);
                    } else {
                        updateSmsButtonState(1);
                    }
                } else {
                    if (editable.toString().trim().length() == 11
                            && et_check.getText().toString().length() == 4) {
                        updateSmsButtonState(2);
                    } else {
                        updateSmsButtonState(1);
                    }
                }
                /**
                 * icon
                 */
                if (StringUtil.isEmpty(editable.toString())) {
                    icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_normal);
                } else {
                    icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_enable);
                }
            }
        });
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                /**
                 * icon
                 */
                if (StringUtil.isEmpty(editable.toString())) {
                    icon_code.setBackgroundResource(R.mipmap.ic_quick_code_normal);
                } else {
                    icon_code.setBackgroundResource(R.mipmap.ic_quick_code_enable);
                }

            }
        });

        //验证码
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                /**
                 * icon
                 */
                if (StringUtil.isEmpty(editable.toString())) {
                    icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_normal);
                } else {
                    icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_enable);
                }

                /**
                 * 获取验证码按钮状态
                 */
                if (editable.toString().trim().length() == 4
                        && et_phone.getText().toString().length() == 11) {
                    updateSmsButtonState(2);
                } else {
                    updateSmsButtonState(1);
                }

            }
        });
    }

    /**
     * Sends every clickable view to onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        tv_password_login.setOnClickListener(QuickLoginActivity.this);
        tv_regist.setOnClickListener(QuickLoginActivity.this);
        rl_finish.setOnClickListener(QuickLoginActivity.this);
        tv_forget.setOnClickListener(QuickLoginActivity.this);
        btn_sms.setOnClickListener(QuickLoginActivity.this);
        btn_login.setOnClickListener(QuickLoginActivity.this);

        /**
         * 第三方登陆
         */
        btnQq.setOnClickListener(QuickLoginActivity.this);
        btnWeibo.setOnClickListener(QuickLoginActivity.this);
        btnWeixin.setOnClickListener(QuickLoginActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The password-login link and the close area both just close this screen.
            case R.id.tv_password_login:
                finish();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistIdentifyPhoneActivity.class));
                break;
            case R.id.tv_forget:
                // Navigator.openUrl receives the recovery URL from resources together with a
                // bundle holding type_find_password set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("type_find_password", true);
                Navigator.openUrl(this, getResources().getString(R.string.find_password_url), bundle);
                break;
            case R.id.btn_sms:
                sendSmsCode();
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.btn_qq:
                //如果使用H5登录方式
                if (getString(R.string.qq_web).equals("true")) {
                    String url = mContext.getString(R.string.qq_web_url);
                    Navigator.openUrl(mContext, url, null);
                } else {
                    // The SSO setting is parsed with Boolean.valueOf and negated, so "true" passes
                    // false to the helper and any other text passes true. The Weibo and WeChat
                    // branches do the same.
                    String support_qq = getString(R.string.support_sso_qq);
                    thirdLoginHelper = new ThirdLoginHelper(QQ.NAME, mContext, !Boolean.valueOf(support_qq), this);
                    thirdLoginHelper.start();
                }
                break;
            case R.id.btn_weibo:
                //如果使用H5登录方式
                if (getString(R.string.weibo_web).equals("true")) {
                    String url = mContext.getString(R.string.weibo_web_url);
                    Navigator.openUrl(mContext, url, null);
                } else {
                    String support_weibo = getString(R.string.support_sso_weibo);
                    thirdLoginHelper = new ThirdLoginHelper(SinaWeibo.NAME, mContext, !Boolean.valueOf(support_weibo), this);
                    thirdLoginHelper.start();
                }
                break;
            case R.id.btn_weixin:
                //如果使用H5登录方式
                if (getString(R.string.weixin_web).equals("true")) {
                    String url = mContext.getString(R.string.weixin_web_url);
                    Navigator.openUrl(mContext, url, null);
                } else {
                    // Native WeChat sign-in first needs the package named in wechat_package_name
                    // to be installed. Without it, a toast is shown and the method returns before
                    // any helper is made.
                    boolean installWeChatApp = DeviceUtils.isAppInstalled(mContext, mContext.getString(R.string.wechat_package_name));
                    if (!installWeChatApp) {
                        Toast.makeText(mContext, "" + mContext.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String support_weixin = getString(R.string.support_sso_weixin);
                    thirdLoginHelper = new ThirdLoginHelper(Wechat.NAME, mContext, !Boolean.valueOf(support_weixin), this);
                    thirdLoginHelper.start();
                }
                break;
        }
    }

    /**
     * Checks that both fields are non-empty after trimming, then locks the form and sends them.
     * Length is not checked here, so a number shorter than 11 characters still reaches the server.
     */
    private void submitLogin() {
        String strPhone = et_phone.getText().toString().trim();
        String strCode = et_verify_code.getText().toString().trim();
        if (StringUtil.isEmpty(strPhone)) {
            Toast.makeText(mContext, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(strCode)) {
            Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The form is disabled before the request so its values cannot change while it runs.
        // loginWithPhone unlocks it again when the login fails.
        setLoadingState(false);


        loginWithPhone(strPhone, strCode);

    }

    /**
     * Sends the phone and code. A reply with ret 0 finishes the sign-in; any other ret, or an
     * error, unlocks the form.
     */
    private void loginWithPhone(String phone, String code) {
        HttpRequest<UsersEntity> request = new HttpRequest<UsersEntity>();
        request.loginByPhone(phone, code, new HttpCallback<UsersEntity>() {
            @Override
            public void onBefore(v request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(UsersEntity usersEntity) {
                super.onSuccess(usersEntity);
                // The reply is handled 1000 ms later, posted through btn_login so it runs on the
                // UI thread.
                btn_login.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (usersEntity != null) {
                            // ret 0 is success. The failed-login counter, web cookies, cached
                            // parent-forum list and UserManager state are cleared before the new
                            // user data is saved, so nothing from an earlier session survives. The
                            // event then carries the user's has_received value to listeners and
                            // the screen closes. Any other ret unlocks the form for another try.
                            if (usersEntity.getRet() == 0) {
                                AppSettings.getInstance().resetLoginFailTimes();

                                SystemCookieUtil.removeCookie(mContext);
                                MyApplication.getInstance().getParentForumsList().clear();
                                UserManager.getInstance().reset();

                                UserDataEntity infoEntity = usersEntity.getData();
                                UserDataCache.getInstance().save(infoEntity);

                                PaiRefreshEvent event = new PaiRefreshEvent();
                                event.setHasReceived(usersEntity.getData().getHas_received());
                                MyApplication.getBus().post(event);

                                finish();
                            } else {
                                setLoadingState(true);
                            }
                        }
                    }
                }, 1000);
            }

            @Override
            public void onError(v response, Exception e, int code) {
                // An error from the request also unlocks the form.
                setLoadingState(true);
            }
        });

    }

    /**
     * 【请求验证码】
     */
    private void sendSmsCode() {
        String strMobile = et_phone.getText().toString();
        // An empty number or one whose length is not 11 is rejected here. The length is not
        // trimmed.
        if (TextUtils.isEmpty(strMobile) || strMobile.length() != 11) {
            Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
            return;
        }
        // strCode stays null unless verifyOpen is 1, so an image code is sent only when the check
        // is on. When it is on, an empty code stops the send with a long toast.
        String strCode = null;
        if (verifyOpen == 1) {
            strCode = et_check.getText().toString();
            if (StringUtil.isEmpty(strCode)) {
                Toast.makeText(mContext, getResources().getString(R.string.check_verify_code), Toast.LENGTH_LONG).show();
                return;
            }
        }

        smsRequest.sendSms(strMobile, strCode, new HttpCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(v request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                super.onSuccess(simpleReplyEntity);
                try {
                    // Only ret 0 starts the resend countdown; other replies leave the button as it
                    // was.
                    if (simpleReplyEntity.getRet() == 0) {
                        updateSmsButtonState(3);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 更新验证码按钮
     *
     * @param type
     */
    private void updateSmsButtonState(int type) {
        // The whole switch is skipped while a countdown runs, so text edits cannot relabel or
        // re-enable the button mid-countdown. Type 1 makes it unclickable with the normal label, 2
        // makes it clickable, and 3 makes it unclickable with the sending background and starts
        // the countdown. Other values do nothing.
        if (smsCountDown == null) {
            switch (type) {
                case 1:
                    btn_sms.setClickable(false);
                    btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                    btn_sms.setText(R.string.get_sms_code);
                    break;
                case 2:
                    btn_sms.setClickable(true);
                    btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                    btn_sms.setText(R.string.get_sms_code);
                    break;
                case 3:
                    btn_sms.setClickable(false);
                    btn_sms.setBackgroundResource(R.drawable.shape_btn_sending_sms);
                    btn_sms.setText("(90)重新发送");
                    startSmsCountDown();
                    break;
            }
        }
    }

    private void startSmsCountDown() {
        // Counts 90,000 ms in 1,000 ms steps and rewrites the label with the whole seconds left.
        // For example, 45,300 ms left gives 45,300 / 1000 = 45, shown as "(45)重新发送".
        smsCountDown = new CountDownTimer(1000 * 90, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_sms.setText("(" + (millisUntilFinished / 1000) + ")" + "重新发送");
            }

            @Override
            public void onFinish() {
                // This must be cleared before updateSmsButtonState(2) is called, because a
                // non-null timer makes that call do nothing.
                smsCountDown = null;
                updateSmsButtonState(2);
            }
        };
        smsCountDown.start();
    }

    /**
     * true restores the form: progress 0 and every listed control enabled. false locks it with
     * progress 1 and disables the toolbar, all three inputs, the register and forgot links and the
     * social buttons. btn_sms and btn_login are not touched in either case.
     */
    private void setLoadingState(boolean isNot) {
        try {

            if (isNot) {
                btn_login.setProgress(0);
                toolbar.setEnabled(true);
                et_phone.setEnabled(true);
                et_check.setEnabled(true);
                et_verify_code.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                btn_login.setProgress(1);
                toolbar.setEnabled(false);
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                et_verify_code.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Closes the screen directly, like the close area and the password-login link.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // Cancelling stops onTick and onFinish from writing to btn_sms after the screen is gone.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        // Only the last native sign-in helper is held, so only that one is released.
        if (thirdLoginHelper != null) {
            thirdLoginHelper.release();
        }

    }
}
