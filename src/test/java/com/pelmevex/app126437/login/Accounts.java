package com.pelmevex.app126437.login;

import android.util.Base64;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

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
}
