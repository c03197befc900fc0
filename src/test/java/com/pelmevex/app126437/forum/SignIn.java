package com.pelmevex.app126437.forum;

import android.util.Base64;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import api.UserApi;
import network.RetrofitManager;

/** Registers an account on the site replacement through the app's own sign-in API and signs the app in with it. */
final class SignIn {
    private SignIn() {
    }

    static UserDataEntity newUser(String name) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("username", name);
        form.put("password", Base64.encodeToString("abc12345".getBytes(), Base64.DEFAULT));
        form.put("encode", 1);
        form.put("gender", 0);
        BaseEntity<UserDataEntity> answer = RetrofitManager.getInstance().create(UserApi.class).register(form).execute().body();
        UserDataEntity user = answer.getData();
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), user, "password");
        ErrorTipUtils.onLoginSuccess(user);
        return user;
    }
}
