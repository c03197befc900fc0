package com.pelmevex.app126437.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.HashMap;
import java.util.Map;

import api.UserApi;
import blackbox.BlackBoxUtils;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Registering straight from a third-party sign-in. In register mode the bind-phone page makes the
 * account at once from the verified phone (bindThirdLogin) instead of going on to the fill-in page.
 */
public final class ThirdPartyLoginHelper {

    public static final ThirdPartyLoginHelper INSTANCE = new ThirdPartyLoginHelper();

    private boolean registerMode = false;

    private ThirdPartyLoginHelper() {
    }

    public interface ThirdLoginCallback {
        void onSuccess();

        void onFailure(@NonNull String msg);
    }

    public boolean isRegisterMode() {
        return registerMode;
    }

    /**
     * Set by the page that starts registering with a third-party sign-in.
     */
    public void setRegisterMode(boolean registerMode) {
        this.registerMode = registerMode;
    }

    /**
     * Makes the account of the third-party sign-in with the verified phone, signs it in on this
     * device and reports the outcome. An empty username lets the site name the account.
     * gender is the platform's text ("男" for male, anything else female).
     */
    public void bindThirdLogin(final Context context, String gender, final String thirdPartyType, String openId, String unionId,
                               String username, String phone, final ThirdLoginCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("gender", "男".equals(gender) ? 1 : 2);
        map.put("phone", phone);
        map.put("needBindThird", 1);
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("black_box", BlackBoxUtils.getBlackBox(context.getApplicationContext()));
        RetrofitManager.getInstance().create(UserApi.class).thirdLoginRegister(map).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                callback.onFailure("注册失败");
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                callback.onFailure(entity.getText() == null ? "注册失败" : entity.getText());
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                UserDataStorage.saveUserData(context, entity.getData(), thirdPartyType);
                callback.onSuccess();
            }
        });
    }
}
