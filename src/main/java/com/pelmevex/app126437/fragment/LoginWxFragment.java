/*
 * Login screen that offers WeChat sign-in when the WeChat app is installed, and otherwise turns
 * its main button into a switch to password login. getLayoutId reads the activity's login style
 * into loginStyle. initViews and the privacy-checkbox click then use that style to choose between
 * plain and white-tinted icons. Clicks reach one onClick, either through listeners set in
 * initViews or through the generated binding class. A WeChat tap builds a LifecycleHelper kept in
 * loginHelper, and onDestroy releases it.
 */
package com.pelmevex.app126437.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.AgreementTextStyleUtil;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.BackgroundHelper;
import com.pelmevex.app126437.util.LifecycleHelper;
import com.pelmevex.app126437.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.PackageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;

    /**
     * Starts unchecked, so the first WeChat tap goes through the confirmation dialog rather than
     * straight to authorization.
     */
    private boolean privacyChecked = false;
    /**
     * Stays "1" until getLayoutId overwrites it, which selects the no-background layout and the
     * untinted icons.
     */
    private String loginStyle = "1";


    public LoginWxFragment() {
        // Required empty public constructor
    }

    /**
     * The same bundle is passed on to LoginFragment when the user switches to password login.
     */
    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Stored in the field because initViews and onClick compare it again later.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if("1".equals(loginStyle)){
            return R.layout.fragment_login_wx_nobg;
        }else{
            return R.layout.fragment_login_wx;
        }
    }

    @Override
    public void initViews() {
        // Without WeChat the main button becomes a password-login entry, and the more link and
        // privacy checkbox are hidden because only the WeChat path uses them.
        if (!PackageUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name))) {
            //没有微信问题
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            // Style "1" shows the icon as it is; any other style tints it white.
            if("1".equals(loginStyle)){
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            }else{
                iv_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext,R.color.white) ));
            }
        }
        AgreementTextStyleUtil.INSTANCE.setAgreementStyle(tvRead, tvPrivacy, tvService);
        BackgroundHelper.loadBackground(givBg);
        // Only these three views are wired here; tv_privacy, rl_finish and the privacy checkbox
        // get their listeners from the @OnClick binding.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }

    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_login: {
                // The button text serves as the mode flag set in initViews: the password-login
                // label means WeChat was not found.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    switchToPasswordLogin();
                } else {
                    // An unchecked box does not block login; the dialog's callback runs the same
                    // authorization as the checked branch.
                    if (!privacyChecked) {
                        new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                            public Unit invoke(){
                                // Boolean.valueOf returns true only for "true" in any letter case,
                                // so the negated flag is false only when the resource reads
                                // "true".
                                String weixinAuth = getString(R.string.support_sso_weixin);
                                // The helper is kept in a field so that onDestroy can release it.
                                loginHelper = new LifecycleHelper(SHARE_MEDIA.WEIXIN, mContext, !Boolean.valueOf(weixinAuth), getActivity());
                                loginHelper.authorize();
                                return null;
                            }
                        });
                    } else {
                        String weixinAuth = getString(R.string.support_sso_weixin);
                        loginHelper = new LifecycleHelper(SHARE_MEDIA.WEIXIN, mContext, !Boolean.valueOf(weixinAuth), getActivity());
                        loginHelper.authorize();
                    }
                }
                break;
            }
            case R.id.iv_select_privacy_loginwx: {
                // Flips the flag and swaps the icon, repeating the style check from initViews so
                // the tint matches.
                if (privacyChecked) {
                    //已选中->要取消
                    privacyChecked = false;
                    if("1".equals(loginStyle)){
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    }else{
                        iv_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext,R.color.white) ));
                    }
                } else {
                    //未选中->要选中
                    privacyChecked = true;

                    if("1".equals(loginStyle)){
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    }else{
                        iv_privacy.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext,R.color.white) ));
                    }
                }
                break;
            }
            case R.id.tv_login_more: {
                switchToPasswordLogin();
                break;
            }
            case R.id.tv_service:
                AgreementUtils.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy: {
                AgreementUtils.openPrivacyPolicy(mContext);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Null when WeChat login was never started.
        if (loginHelper != null) {
            loginHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Replaces this fragment in place and forwards the original arguments.
     */
    private void switchToPasswordLogin() {
        replaceFragment(LoginFragment.newInstance(getArguments()));
    }

    /**
     * Set only by a WeChat login tap and released in onDestroy.
     */
    private LifecycleHelper loginHelper;
}
