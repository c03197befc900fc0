package com.pelmevex.app126437.wallet;

import static org.junit.Assert.assertEquals;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import api.UserApi;
import network.RetrofitManager;
import site.LoginRoutes;

/**
 * A signed-in user with a bound phone, as the wallet needs: registered on the site's replacement through the
 * app's own register calls (code sent to the phone, code verified, account created), then signed in on the app
 * as the register screen does (UserDataStorage.saveUserData).
 */
final class WalletUser {
    private WalletUser() {
    }

    static int register(String username, String phone) throws Exception {
        UserApi api = RetrofitManager.getInstance().create(UserApi.class);
        Map<String, Object> send = new HashMap<>();
        send.put("phone", phone);
        send.put("type", 0);
        assertEquals(0, api.sendRegisterCode(send).execute().body().getRet());
        Map<String, Object> verify = new HashMap<>();
        verify.put("phone", phone);
        verify.put("verifyCode", LoginRoutes.latest().lastSmsCode(phone));
        assertEquals(0, api.verifySmsCode(verify).execute().body().getRet());
        Map<String, Object> account = new HashMap<>();
        account.put("username", username);
        account.put("password", "wallet123");
        account.put("phone", phone);
        account.put("gender", 1);
        BaseEntity<UserDataEntity> registered = api.register(account).execute().body();
        assertEquals(0, registered.getRet());
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), registered.getData(), "phone");
        return registered.getData().getUser_id();
    }
}
