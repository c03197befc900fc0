package com.pelmevex.app126437.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelmevex.app126437.Screens;
import com.pelmevex.app126437.activity.My.wallet.MyWalletPurchaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataStorage;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.FastClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.UserApi;
import network.RetrofitManager;
import site.LoginRoutes;

/**
 * Steps the wallet's tests share. A signed-in user with a bound phone, as the wallet needs: registered on the
 * site's replacement through the app's own register calls (code sent to the phone, code verified, account
 * created), then signed in on the app as the register screen does (UserDataStorage.saveUserData).
 */
final class WalletSteps {
    private WalletSteps() {
    }

    /**
     * Robolectric keeps static state from test to test but starts each test's clock anew; the double-tap guard's
     * last tap time is dropped as in a new process, or the first tap of a test would count as a double tap.
     */
    static void freshTapGuard() throws Exception {
        Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Registers and signs the app in as the new user; its uid. */
    static int register(String username, String phone) throws Exception {
        UserDataEntity user = create(username, phone);
        UserDataStorage.saveUserData(RuntimeEnvironment.getApplication(), user, "phone");
        return user.getUser_id();
    }

    /** Registers another user on the site, leaving the app's user as it is. */
    static UserDataEntity create(String username, String phone) throws Exception {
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
        return registered.getData();
    }

    /** A plain screen of the app to open addresses and pages from (they start screens from an Activity). */
    static Activity caller() {
        return Robolectric.buildActivity(MyWalletPurchaseActivity.class).setup().get();
    }

    /** Lets the main thread run and the site answer until the condition holds or timeoutMs pass; whether it holds. */
    static boolean until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.settle(0);
        }
        return condition.getAsBoolean();
    }

    /** Waits until the screen shows the text; whether it does. */
    static boolean shows(Activity screen, String text) throws InterruptedException {
        return until(() -> Screens.texts(screen).contains(text), 3000);
    }
}
