/*
 * Screen where a user who signed in through a third-party account finishes registering by entering
 * a username and choosing a gender: 1 male, 2 female, 0 undisclosed. init inflates the layout,
 * binds views and runs initView, which prefills the name and gender from intent extras. initView
 * also shows the bind-account link and service-agreement row only when no phone extra was passed.
 * Pressing Next may require privacy consent, then disables the form and calls submit, which
 * validates input. registerUser builds the request map and enqueues it with ThirdLoginCallback,
 * which reaches this screen's progress dialog and context through the static accessors. The
 * bind-account link instead forwards the third-party extras to BindAccountActivity.
 */
package com.pelmevex.app126437.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.EventBusHelper;
import com.pelmevex.app126437.wedgit.ClearableEditText;
import com.pelmevex.app126437.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtils;

import blackbox.BlackBoxUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import api.UserApi;

import dialog.ProgressDialogs;

import network.RetrofitManager;

public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;
    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;

    //隐私条款是否勾选
    public boolean privacyChecked = false;

    /**
     * Current gender code; the default 2 is replaced in initView and then by each choseGender
     * call.
     */
    public int gender = 2;
    /**
     * Created in initView, shown by registerUser, and dismissed by ThirdLoginCallback when the
     * response or failure arrives.
     */
    public ProgressDialog progressDialog;
    /**
     * choseGender sets exactly one of these three flags for codes 0, 1 and 2.
     * updateNextButtonState and submit use them to check that a gender was picked.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean baomiSelected = false;
    /**
     * Name from the intent, kept unchanged even if the user edits the field. It is sent as
     * nickname and forwarded to BindAccountActivity.
     */
    public String thirdLoginUsername;

    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Icons and labels for the same gender share one handler, so tapping either the picture or the
     * text selects it.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        icon_regist_male.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        tv_male_label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        tv_baomi_label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        // Only afterTextChanged is used, so each edit re-checks whether Next may be clicked.
        mUsernameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
    }

    private void initView() {
        // The name is set before the text watcher is attached in initListener, so this first value
        // does not trigger the watcher. choseGender below sets the initial button state instead.
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(thirdLoginUsername);
        progressDialog = ProgressDialogs.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        String g = getIntent().getStringExtra("third_login_gender");
        // Only the exact value "男" selects code 1. Any other value, including null or empty,
        // selects 2, so undisclosed is never preselected.
        if (!StringUtils.isEmpty(g) && g.equals("男")) {
            gender = 1; // 男
        } else {
            gender = 2; // 女
        }
        choseGender(gender);

        // A missing or empty phone extra shows the bind link and service row. The row's visibility
        // later decides whether Next demands privacy consent.
        if (StringUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }

        initListener();
    }

    /**
     * Next is clickable only when a gender flag is set and the untrimmed name is non-empty. This
     * uses clickable, separate from the enabled state that setViewEnableStatus toggles.
     */
    private void updateNextButtonState() {
        if ((maleSelected || femaleSelected || baomiSelected) && !StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    /**
     * Callers disable the form before calling this, so each rejected branch re-enables it. The
     * name is trimmed first, so an entry of "   " counts as empty and shows the username toast.
     */
    private void submit() {
        String user = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(user)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
            return;
        } else if (!femaleSelected && !maleSelected && !baomiSelected) {
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
        } else {
            String phone = getIntent().getExtras().getString("phone");
            String black_box = BlackBoxUtils.getBlackBox(getApplicationContext());
            String thirdPartyType = getIntent().getStringExtra("third_login_type");
            String openId = getIntent().getStringExtra("third_login_open_id");
            String unionId = getIntent().getStringExtra("third_login_unionId");
            String icon = getIntent().getStringExtra("third_login_usericon");
            // needBandThird is always passed as 1 from here, asking the server to bind the
            // third-party identity to the new account.
            registerUser(user, gender, phone, 1, thirdPartyType, openId, unionId, icon, black_box);
        }
    }

    /**
     * Shows the progress dialog, then sends one asynchronous request. ThirdLoginCallback handles
     * the result and dismisses the dialog.
     */
    public final void registerUser(String username, int gender, String phone, int needBandThird, String thirdPartyType, String openId, String unionId, final String icon, String black_box) {


        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("gender", gender);

        // Prefixing with "" turns a missing extra into "null" before comparing, so no null check
        // is needed. When comeType is "umeng", the record id is sent and the phone is left out.
        // Otherwise the phone is sent only if it is non-empty and not the text "null".
        if ("umeng".equals("" + getIntent().getStringExtra("comeType"))) {
            map.put("umeng_record_id", "" + getIntent().getStringExtra("umeng_record_id"));
        } else if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            map.put("phone", "" + phone);
        }

        map.put("needBindThird", needBandThird);
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("black_box", black_box);
        // username is the edited field text while nickname is the name received from the intent,
        // so the two can differ.
        map.put("nickname", thirdLoginUsername);


        // The callback keeps the identity, icon URL and gender so it can forward them to the
        // avatar screen after success.
        RetrofitManager.getInstance().create(UserApi.class).thirdLoginRegister(map).enqueue(new ThirdLoginCallback(this, thirdPartyType, openId, unionId, icon, gender));

    }

    /**
     * Stores the code, then sets the matching flag and highlights that icon and label while
     * resetting the other two. For example, choseGender(0) sets only baomiSelected and colours its
     * label. A code other than 0, 1 or 2 only updates the gender field and leaves flags and
     * visuals as they were.
     */
    public void choseGender(int gender) {
        this.gender = gender;
        switch (gender) {
            case 0: // 保密
                femaleSelected = false;
                maleSelected = false;
                baomiSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);

                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                updateNextButtonState();
                break;
            case 1: // 男
                maleSelected = true;
                femaleSelected = false;
                baomiSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 2: // 女
                femaleSelected = true;
                maleSelected = false;
                baomiSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the username field is registered for focus changes; its divider switches to the
        // selected colour while the field has focus.
        switch (v.getId()) {
            case R.id.et_username:
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the bus stops delivering to this
        // activity after it is destroyed.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {

        // Back finishes the screen directly, the same as the rl_finish button.
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    @OnClick({R.id.rl_finish, R.id.iv_privacy_userinfo, R.id.btn_next, R.id.tv_bind_account, R.id.tv_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_next:
                // Privacy consent is required only when the service row is shown, which is when no
                // phone extra was passed. If the box is unchecked, the confirm dialog's callback
                // runs the same disable-and-submit steps; it returns null as the Kotlin Unit
                // result.
                if (llService.getVisibility() == View.VISIBLE) {
                    if (privacyChecked) {
                        setViewEnableStatus(false);
                        submit();
                    } else {
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        privacyConfirmDialog.showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setViewEnableStatus(false);
                                submit();
                                return null;
                            }
                        });
                    }

                } else {
                    // With the service row hidden, submission goes ahead without any privacy
                    // check.
                    setViewEnableStatus(false);
                    submit();
                }

                break;
            case R.id.iv_privacy_userinfo:
                // Toggles the consent flag and swaps the checkbox image to match.
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_bind_account:
                // The extras are read from the intent rather than the form, so the bind screen
                // gets the original third-party name and gender, not the user's edits.
                String thirdPartyType = getIntent().getStringExtra("third_login_type");
                String openId = getIntent().getStringExtra("third_login_open_id");
                String unionId = getIntent().getStringExtra("third_login_unionId");
                String nickname = getIntent().getStringExtra("third_login_nickname");
                String gender = getIntent().getStringExtra("third_login_gender");

                Intent bindAccountIntent = new Intent(mContext, BindAccountActivity.class);
                bindAccountIntent.putExtra("third_login_username", thirdLoginUsername);
                bindAccountIntent.putExtra("third_login_unionId", unionId);
                bindAccountIntent.putExtra("third_login_open_id", openId);
                bindAccountIntent.putExtra("third_login_type", thirdPartyType);
                bindAccountIntent.putExtra("third_login_nickname", nickname);
                bindAccountIntent.putExtra("third_login_gender", gender);
                mContext.startActivity(bindAccountIntent);

                break;
            case R.id.tv_service:
                AgreementUtils.openUserAgreement(mContext);
                break;
        }
    }

    /**
     * Covers the name field, the male and female icons and the Next button. It is called with
     * false before a submit and with true when the submit is rejected or the request fails.
     */
    public void setViewEnableStatus(boolean enable) {
        mUsernameEditText.setEnabled(enable);
        icon_regist_female.setEnabled(enable);
        icon_regist_male.setEnabled(enable);
        btn_next.setEnabled(enable);
    }

    /**
     * Static accessors let ThirdLoginCallback and AccountResultCallback reach the progress dialog
     * and context. Each context getter returns the same mContext.
     */
    public static ProgressDialog getProgressDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.progressDialog;
    }

    public static void submitFromActivity(ThirdLoginFillUserInfoActivity activity) {
        activity.submit();
    }

    public static Context getUserSaveContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getSuccessContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getFailureContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getIntentContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getDialogContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before initView, because initView reads the
        // bound views.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

}
