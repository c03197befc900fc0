/*
 * Handles the response to the third-party registration request sent by
 * ThirdLoginFillUserInfoActivity. On ret 0 it saves the returned user under a platform-specific
 * type. If no user is logged in yet, it stores login info, requests the IM account and opens the
 * avatar upload screen right away; otherwise it first runs IM login through AccountResultCallback,
 * which ends in the same steps. Network failures and other ret codes dismiss the progress dialog,
 * which the callback reads through the activity's static accessors, and re-enable the form. Code
 * 10004 instead shows an expired-code dialog whose button finishes the activity.
 */
package com.pelmevex.app126437.activity.login;

import android.content.Intent;

import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import callback.ApiCallback;

import account.UserManager;

import retrofit2.Call;

import dialog.TipDialog;

public class ThirdLoginCallback extends ApiCallback<BaseEntity<UserDataEntity>> {
    /**
     * These public final fields carry the third-party identity and avatar data that
     * AccountResultCallback and ExpiredCodeClickListener read back from this callback.
     */
    public final ThirdLoginFillUserInfoActivity activity;
    public final String thirdPartyType;
    public final String openId;
    public final String unionId;
    public final String avatarUrl;
    /**
     * Gender code as chosen on the form: 1 male, 2 female, 0 undisclosed; passed on to the avatar
     * upload screen.
     */
    public final int gender;

    public ThirdLoginCallback(ThirdLoginFillUserInfoActivity activity, String thirdPartyType, String openId, String unionId, String avatarUrl, int gender) {
        this.activity = activity;
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> data) {
        int ret = data.getRet();
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        if (ret == 0) {
            // Maps the platform name to the storage type: "qq" and "wechat" pass through
            // unchanged, "sinaweibo" becomes "sina", and any other value, including null, becomes
            // an empty string.
            String type;
            if ("qq".equals(thirdPartyType)) {
                type = "qq";
            } else if ("wechat".equals(thirdPartyType)) {
                type = "wechat";
            } else if ("sinaweibo".equals(thirdPartyType)) {
                type = "sina";
            } else {
                type = "";
            }
            UserDataEntity userDataEntity = data.getData();
            UserDataStorage.saveUserData(ThirdLoginFillUserInfoActivity.getUserSaveContext(activity), userDataEntity, type);
            // When no user is logged in, setup finishes immediately; otherwise the same steps wait
            // on IM login and run from AccountResultCallback.
            if (!UserManager.getInstance().isLogin()) {
                ErrorTipUtils.saveThirdLoginInfo(userDataEntity, thirdPartyType, openId, unionId);
                ErrorTipUtils.saveUserData(userDataEntity);
                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                Intent uploadAvatarIntent = new Intent(ThirdLoginFillUserInfoActivity.getIntentContext(activity), RegistUploadAvatarActivity.class);
                uploadAvatarIntent.putExtra("THIRD_AVATER", avatarUrl);
                uploadAvatarIntent.putExtra("regist_key_gender", gender);
                uploadAvatarIntent.putExtra("type", "third");
                activity.startActivity(uploadAvatarIntent);
            } else {
                ErrorTipUtils.loginIm(new AccountResultCallback(this, userDataEntity));
            }
        }
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int ret) {
        activity.setViewEnableStatus(true);
        // The dialog is checked for null and visibility before dismissing, so a failure before
        // initView, or after the dialog closed, does not dismiss twice.
        if (ThirdLoginFillUserInfoActivity.getProgressDialog(activity) != null && ThirdLoginFillUserInfoActivity.getProgressDialog(activity).isShowing()) {
            ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        // On 10004 the form stays disabled, because the dialog's button finishes the activity; any
        // other code re-enables the form so the user can retry.
        if (ret == 10004) {
            TipDialog tipDialog = new TipDialog(ThirdLoginFillUserInfoActivity.getDialogContext(activity));
            tipDialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
            tipDialog.getConfirmButton().setOnClickListener(new ExpiredCodeClickListener(this, tipDialog));
        } else {
            activity.setViewEnableStatus(true);
        }
    }
}
