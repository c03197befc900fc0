package com.pelmevex.app126437.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.util.DefaultBus;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import callback.ApiCallback;
import db.UserDbHelper;
import network.RetrofitManager;
import okhttp3.Response;
import retrofit2.Call;

/**
 * What happens around a login: signing the chat (IM) client in and out, the accounts kept on this
 * device for switching (UserDbHelper's login accounts), which way the user last logged in, the
 * accounts whose saved login no longer holds, and the checks made before a login.
 */
public class ErrorTipUtils {

    /**
     * Hears how a chat sign-in or a logout went.
     */
    public interface ImCallback {
        void onStart();

        void onSuccess();

        void onFailure(String errorMsg);
    }

    /** How long a chat sign-in may take before it counts as failed. */
    private static final long IM_LOGIN_TIMEOUT = 8000L;

    private static final String PREFS = "login_accounts";
    private static final String KEY_INVALID = "invalid_";
    private static final String KEY_RECORD_TYPE = "login_record_type";
    private static final String KEY_RECORD_UID = "login_record_uid";
    private static final String KEY_THIRD = "third_login_";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // ---- chat (IM) ----

    /**
     * Signs the chat client in with the signed-in user's chat account. The callback hears
     * onStart, then onSuccess when the chat server accepts the account, or onFailure when the user
     * has no chat account, the server refuses it or does not answer in time.
     */
    public static void loginIm(final ImCallback callback) {
        callback.onStart();
        if (!UserManager.getInstance().isImEnabled()) {
            callback.onFailure("no chat account");
            return;
        }
        final OneShotImListener listener = new OneShotImListener(callback);
        ImCore.INSTANCE.addEventListener(listener);
        MAIN.postDelayed(listener.timeout, IM_LOGIN_TIMEOUT);
        ImCore.INSTANCE.login();
    }

    /**
     * Logs the user out on this device: the chat client signs out and the signed-in user is
     * removed. The callback hears onStart, then onSuccess.
     */
    public static void logout(ImCallback callback) {
        callback.onStart();
        ImCore.INSTANCE.logout();
        UserManager.getInstance().clearUser();
        callback.onSuccess();
    }

    // ---- the accounts kept on this device ----

    /**
     * The accounts logged in on this device, the latest first.
     */
    public static List<UserLoginEntity> getLoginAccounts() {
        return new ArrayList<>(UserDbHelper.getInstance().getLoginAccounts());
    }

    /**
     * The kept account of uid, or null.
     */
    public static UserLoginEntity getLoginAccount(int uid) {
        for (UserLoginEntity account : UserDbHelper.getInstance().getLoginAccounts()) {
            if (account.getUid() == uid) {
                return account;
            }
        }
        return null;
    }

    /**
     * Keeps the account of a password login with its password, so that it can be logged in again
     * from the account list; its saved login holds again.
     */
    public static void saveLoginUser(UserDataEntity data, String password) {
        if (data == null) {
            return;
        }
        keepAccount(data.getUser_id(), data.getUsername(), password);
    }

    /**
     * Keeps the account of a login without a password (a code sent to the phone, for example)
     * under the name it was logged in with.
     */
    public static void saveAccount(UserDataEntity data, String loginName) {
        if (data == null) {
            return;
        }
        keepAccount(data.getUser_id(), TextUtils.isEmpty(loginName) ? data.getUsername() : loginName, null);
    }

    /**
     * Keeps the account of user, under the user's name, without a password.
     */
    public static void saveLoginAccount(UserDataEntity user) {
        if (user == null) {
            return;
        }
        keepAccount(user.getUser_id(), user.getUsername(), null);
    }

    private static void keepAccount(int uid, String name, String password) {
        if (uid <= 0) {
            return;
        }
        UserLoginEntity old = getLoginAccount(uid);
        UserLoginEntity account = new UserLoginEntity(uid, name, password);
        if (TextUtils.isEmpty(password) && old != null && TextUtils.equals(old.getUserName(), name)) {
            // A login without a password keeps the password saved before for the same name.
            account.setUserPassword(old.getUserPassword());
        }
        UserDbHelper.getInstance().saveLoginAccount(account);
        prefs().edit().remove(KEY_INVALID + uid).apply();
    }

    /**
     * Removes the kept account of uid.
     */
    public static void deleteUserLogin(int uid) {
        UserDbHelper.getInstance().deleteAccount(getLoginAccount(uid));
        prefs().edit().remove(KEY_INVALID + uid).remove(KEY_THIRD + uid).apply();
    }

    /**
     * Marks the saved login of uid as no longer holding (the account was logged in elsewhere or
     * its session ended), so that it has to be logged in again with its password.
     */
    public static void relogin(int uid) {
        if (uid > 0) {
            prefs().edit().putBoolean(KEY_INVALID + uid, true).apply();
        }
    }

    /**
     * Whether the saved login of uid no longer holds (see relogin).
     */
    public static boolean isAccountInvalid(int uid) {
        return prefs().getBoolean(KEY_INVALID + uid, false);
    }

    // ---- the login itself ----

    /**
     * Makes data the signed-in user.
     */
    public static void saveUserData(UserDataEntity data) {
        if (data != null) {
            UserManager.getInstance().setUserInfo(data);
        }
    }

    /**
     * Records which way uid logged in: thirdParty ("qq", "wechat", "sinaweibo" ...) or null for
     * the app's own login.
     */
    public static void saveLoginRecord(String thirdParty, int uid) {
        prefs().edit()
                .putString(KEY_RECORD_TYPE, thirdParty == null ? "" : thirdParty)
                .putInt(KEY_RECORD_UID, uid)
                .apply();
    }

    /**
     * The way the last login went (see saveLoginRecord): "" for the app's own login.
     */
    public static String getLoginRecordType() {
        return prefs().getString(KEY_RECORD_TYPE, "");
    }

    /**
     * Keeps the third-party account (type, openId, unionId) user logged in with.
     */
    public static void saveThirdLoginInfo(UserDataEntity user, String thirdPartyType, String openId, String unionId) {
        if (user == null) {
            return;
        }
        prefs().edit().putString(KEY_THIRD + user.getUser_id(),
                (thirdPartyType == null ? "" : thirdPartyType) + "\n" + (openId == null ? "" : openId)
                        + "\n" + (unionId == null ? "" : unionId)).apply();
    }

    /**
     * Finishes a login of data: data is the signed-in user, its saved login holds again, and
     * everyone listening hears a LoginEvent.
     */
    public static void onLoginSuccess(UserDataEntity data) {
        if (data == null) {
            return;
        }
        if (UserManager.getInstance().getUid() != data.getUser_id()) {
            UserManager.getInstance().setUserInfo(data);
        }
        prefs().edit().remove(KEY_INVALID + data.getUser_id()).apply();
        DefaultBus.post(new LoginEvent());
    }

    /**
     * Fetches the signed-in user's data again and takes it in; everyone listening then hears an
     * UpdateUserInfoEvent. Does nothing when nobody is signed in or the request fails.
     */
    public static void refreshUserInfo() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        RetrofitManager.getInstance().create(UserService.class).myInfo().enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> response) {
                UserDataEntity data = response.getData();
                if (data != null && data.getUser_id() == UserManager.getInstance().getUid()) {
                    UserManager.getInstance().updateUser(data);
                    DefaultBus.post(new UpdateUserInfoEvent());
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    // ---- checks before a login ----

    /**
     * Whether a login as name must not go on: it is the account already signed in. Tells the
     * user so.
     */
    public static boolean shouldBlockLogin(Context context, String name) {
        if (TextUtils.isEmpty(name) || !UserManager.getInstance().isLogin()) {
            return false;
        }
        String trimmed = name.trim();
        if (trimmed.equals(UserManager.getInstance().getUserName()) || trimmed.equals(UserManager.getInstance().getPhone())) {
            if (context != null) {
                Toast.makeText(context, "该账号已登录", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Whether opening the register screen must be stopped. Nothing in this program stops it, so
     * the answer is false.
     */
    public static boolean canRegister(Context context) {
        return false;
    }

    /**
     * Shows msg to the user briefly.
     */
    public static void showTip(Activity activity, String msg) {
        Context context = activity != null ? activity : AppLaunchUtils.getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private static SharedPreferences prefs() {
        return AppLaunchUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Waits for the outcome of one chat sign-in, answers the callback once and then stops
     * listening.
     */
    private static class OneShotImListener implements ImCore.ImEventListener {
        private final ImCallback callback;
        private boolean answered = false;
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                answer(false, "chat sign-in timed out");
            }
        };

        OneShotImListener(ImCallback callback) {
            this.callback = callback;
        }

        private void answer(boolean ok, String error) {
            if (answered) {
                return;
            }
            answered = true;
            MAIN.removeCallbacks(timeout);
            ImCore.INSTANCE.removeEventListener(this);
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailure(error);
            }
        }

        @Override
        public void onLoginSuccess() {
            answer(true, null);
        }

        @Override
        public void onLoginFailure(String error) {
            answer(false, error);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            answer(false, t == null ? "chat connection failed" : String.valueOf(t.getMessage()));
        }

        @Override
        public void onClosed(int code, String reason) {
        }

        @Override
        public void onMessageSend(String msg) {
        }

        @Override
        public void onMessageSendFailure(int code, String reason) {
        }

        @Override
        public void onMessageSendSuccess(QfMessage message, String msgId) {
        }

        @Override
        public void onMessage(String msg) {
        }

        @Override
        public void onSendToken(String token) {
        }

        @Override
        public void onGetTokenFailure(String responseMessage, String username, String password) {
        }

        @Override
        public void onTokenInvalid(int code, String msg) {
        }

        @Override
        public void onOtherDeviceLogin(int code, String msg) {
        }

        @Override
        public void onClosing(int code, String reason) {
        }

        @Override
        public void onReceiveMessageParseFailure(String reason, String text) {
        }

        @Override
        public void onMessageMarkRead(QfMessage message) {
        }

        @Override
        public void onMuteUpdate() {
        }

        @Override
        public void onOpen(Response response) {
        }

        @Override
        public void onConversationInitLocalStart() {
        }

        @Override
        public void onConversationInitLocalEnd() {
        }
    }
}
