package com.pelmevex.app126437.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ResUtils;

import account.UserManager;
import api.UserApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The sign-in screen: hosts the WeChat-first page (LoginWxFragment, which falls back to the account
 * form when WeChat isn't there) or, when asked for the password form ("isPwd") or when the site has
 * no WeChat login, the account form (LoginFragment). The intent's extras go to the page as its
 * arguments ("fill_account", "username", "canStPrivacy" ...). With "check_login" (default true) a
 * user already signed in has nothing to do here and the screen closes. The pages are named by class,
 * as the router names screens, so that this screen, which much of the program opens, doesn't need the
 * pages (and all that they use) to be compiled.
 */
public class LoginActivity extends BaseActivity {

    /** The login style of the site's skin config when it has none. */
    public static final String DEFAULT_LOGIN_STYLE = "2";

    private static final String LOGIN_FRAGMENT = "com.pelmevex.app126437.fragment.LoginFragment";
    private static final String LOGIN_WX_FRAGMENT = "com.pelmevex.app126437.fragment.LoginWxFragment";

    RelativeLayout rlFinish;

    @Override
    public void setAppTheme() {
        if (ConfigHelper.isLoginStatusWhite(this)) {
            setStatusBarIconDark("1".equals(getLoginStyle(this)));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        if (intent.getBooleanExtra("check_login", true) && UserManager.getInstance().isLogin()) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        String pageClass;
        if (intent.getBooleanExtra("isPwd", false) || !ResUtils.getBoolean(R.string.has_weixin)) {
            pageClass = LOGIN_FRAGMENT;
        } else {
            pageClass = LOGIN_WX_FRAGMENT;
        }
        Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), pageClass);
        page.setArguments(arguments);
        loadRootFragment(R.id.fl_container, page);
    }

    /**
     * Closes the sign-in screen after a successful login.
     */
    public void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The login style of the site's skin config: "1" for the pages without a background picture,
     * anything else for the pages drawn over one.
     */
    public static String getLoginStyle(Context context) {
        try {
            Login login = ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin();
            if (login != null && login.getStyle() != null && !login.getStyle().isEmpty()) {
                return login.getStyle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_LOGIN_STYLE;
    }

    /**
     * Fetches the chat (IM) account of the user just signed in and keeps it with the user; with
     * loginIm the chat is signed in with it right away.
     */
    public static void getImAccount(final boolean loginIm, final int uid) {
        RetrofitManager.getInstance().create(UserApi.class).getImAccount(uid).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                UserDataEntity user = UserManager.getInstance().getUserInfo();
                UserDataEntity account = response.getData();
                if (user == null || user.getUser_id() != uid || account == null) {
                    return;
                }
                user.setIm_account(account.getIm_account());
                user.setIm_password(account.getIm_password());
                UserManager.getInstance().setUserInfo(user);
                if (loginIm) {
                    ErrorTipUtils.loginIm(new ErrorTipUtils.ImCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
