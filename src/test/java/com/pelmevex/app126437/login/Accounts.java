package com.pelmevex.app126437.login;

import android.util.Base64;

import com.pelmevex.app126437.util.ErrorTipUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.UserApi;
import network.RetrofitManager;
import site.LoginRoutes;
import site.SiteServer;

/** Creates accounts on the site replacement through the app's own register API (code sent, code verified, register). */
final class Accounts {
    private Accounts() {
    }

    /** Registers name with password (and phone, when not null); the app stays signed out. Answers the new uid. */
    static int register(SiteServer site, String name, String password, String phone) throws IOException {
        UserApi api = RetrofitManager.getInstance().create(UserApi.class);
        Map<String, Object> form = new HashMap<>();
        if (phone != null) {
            form.put("phone", phone);
            form.put("type", 0);
            api.sendRegisterCode(form).execute();
            form.clear();
            form.put("phone", phone);
            // the site files the code under the number as it keeps it: without "+86 " and spaces
            form.put("verifyCode", site.routes(LoginRoutes.class).lastSmsCode(phone.replace("+86 ", "").replace(" ", "")));
            api.verifySmsCode(form).execute();
            form.clear();
            form.put("phone", phone);
        }
        form.put("username", name);
        form.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        form.put("encode", 1);
        form.put("gender", 1);
        BaseEntity<UserDataEntity> answer = api.register(form).execute().body();
        return answer.getData().getUser_id();
    }

    /** Signs the app in with the site's password login and keeps the account, as the password form does. */
    static int signIn(String name, String password) throws IOException {
        Map<String, Object> form = new HashMap<>();
        form.put("username", name);
        form.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        form.put("encode", 1);
        UserDataEntity data = RetrofitManager.getInstance().create(UserApi.class).login(form).execute().body().getData();
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), data, "password");
        ErrorTipUtils.saveLoginUser(data, password);
        ErrorTipUtils.onLoginSuccess(data);
        return data.getUser_id();
    }

    /** Registers a third-party account (no phone, no password) and signs the app in with it, as the fill-in page does. */
    static int signInNewThird(String type, String openId, String name) throws IOException {
        Map<String, Object> form = new HashMap<>();
        form.put("thirdPartyType", type);
        form.put("openId", openId);
        form.put("username", name);
        form.put("nickname", name);
        UserDataEntity data = RetrofitManager.getInstance().create(UserApi.class).thirdLoginRegister(form).execute().body().getData();
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), data, type);
        ErrorTipUtils.onLoginSuccess(data);
        return data.getUser_id();
    }
}
