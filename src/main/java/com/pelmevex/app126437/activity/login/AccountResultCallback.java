/*
 * Finishes third-party registration once the IM login attempt ends, whether it succeeded or
 * failed. Both outcomes store the third-party login info and user data, request the IM account for
 * the returned user id, and open the avatar upload screen. That screen gets the third-party avatar
 * URL, the gender code and the type "third". All identity values and the host activity are read
 * from the ThirdLoginCallback passed in at construction.
 */
package com.pelmevex.app126437.activity.login;

import android.content.Intent;

import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

public class AccountResultCallback implements ErrorTipUtils.ImCallback {
    public final ThirdLoginCallback callback;
    public final UserDataEntity userData;

    public AccountResultCallback(ThirdLoginCallback callback, UserDataEntity userData) {
        this.callback = callback;
        this.userData = userData;
    }

    /**
     * Nothing needs to happen when IM login starts, because the registering progress dialog was
     * already dismissed by ThirdLoginCallback.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        ErrorTipUtils.saveThirdLoginInfo(userData, callback.thirdPartyType, callback.openId, callback.unionId);
        ErrorTipUtils.saveUserData(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        // The context getter returns the activity's mContext, the same value used on the failure
        // path.
        Intent uploadAvatarIntent = new Intent(ThirdLoginFillUserInfoActivity.getSuccessContext(callback.activity), RegistUploadAvatarActivity.class);
        uploadAvatarIntent.putExtra("THIRD_AVATER", callback.avatarUrl);
        uploadAvatarIntent.putExtra("regist_key_gender", callback.gender);
        uploadAvatarIntent.putExtra("type", "third");
        callback.activity.startActivity(uploadAvatarIntent);
    }

    /**
     * The error message is ignored: a failed IM login still completes the same steps as success,
     * so registration is never blocked by IM.
     */
    @Override
    public void onFailure(String errorMsg) {
        ErrorTipUtils.saveThirdLoginInfo(userData, callback.thirdPartyType, callback.openId, callback.unionId);
        ErrorTipUtils.saveUserData(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        Intent uploadAvatarIntent = new Intent(ThirdLoginFillUserInfoActivity.getFailureContext(callback.activity), RegistUploadAvatarActivity.class);
        uploadAvatarIntent.putExtra("THIRD_AVATER", callback.avatarUrl);
        uploadAvatarIntent.putExtra("regist_key_gender", callback.gender);
        uploadAvatarIntent.putExtra("type", "third");
        callback.activity.startActivity(uploadAvatarIntent);
    }
}
