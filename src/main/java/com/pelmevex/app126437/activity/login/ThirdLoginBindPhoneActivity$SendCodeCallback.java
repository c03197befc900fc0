/*
 * Handles the reply to a get-code request from the bind-phone screen. ret 0 starts the countdown
 * on the get-code button. ret 705 shows the shared message dialog, using the server text or a
 * fallback, and hooks its OK button. Other rets only matter when the image captcha was used, where
 * they refresh the captcha and clear both code fields. onAfter closes the sending dialog that the
 * caller opened before enqueuing.
 */
package com.pelmevex.app126437.activity.login;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import retrofit2.Call;

public class ThirdLoginBindPhoneActivity$SendCodeCallback extends ApiCallback<BaseEntity<String>> {
    public final ThirdLoginBindPhoneActivity activity;
    /**
     * True when the request carried the SMS field's text; false when it carried the image captcha
     * text, and only then do the error paths touch the captcha.
     */
    public final boolean isSmsCode;

    public ThirdLoginBindPhoneActivity$SendCodeCallback(ThirdLoginBindPhoneActivity activity, boolean isSmsCode) {
        this.activity = activity;
        this.isSmsCode = isSmsCode;
    }

    @Override
    public void onSuc(BaseEntity<String> entity) {
        // A non-zero ret arriving here leaves the button unchanged.
        if (entity.getRet() == 0) {
            ThirdLoginBindPhoneActivity.triggerUpdateGetCodeButton(activity, ThirdLoginBindPhoneActivity.STATE_COUNTDOWN);
        }
    }

    @Override
    public void onOtherRet(BaseEntity<String> t, int ret) {
        String text = t.getText();
        if (ret == 705) {
            if (StringUtils.isEmpty(text)) {
                // 该手机已被注册
                text = "该手机已被注册";
            }
            ThirdLoginBindPhoneActivity.getMessageDialog(activity).showWithOkButton(text, "确定");
            // The OK listener is replaced on each 705, so the latest callback decides whether the
            // captcha fields get cleared.
            ThirdLoginBindPhoneActivity.getMessageDialog(activity).getOkButton().setOnClickListener(new ThirdLoginBindPhoneActivity$SendCodeCallback$RegisteredDialogListener(this));
            if (!isSmsCode) {
                // For 705 the captcha is replaced at once, but the code fields are cleared only
                // when OK is tapped.
                activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(activity));
            }
        } else {
            if (!isSmsCode) {
                activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(activity));

                activity.etChecksms.setText("");
                activity.etCheck.setText("");
            }

        }
    }

    @Override
    public void onFail(Call<BaseEntity<String>> apiCall, Throwable th, int ret) {
    }

    @Override
    public void onAfter() {
        ThirdLoginBindPhoneActivity.getSendingDialog(activity).dismiss();
    }
}
