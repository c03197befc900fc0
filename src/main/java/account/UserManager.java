package account;

import android.text.TextUtils;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

import db.UserDbHelper;

/**
 * The signed-in user. The user is the single row of the user table of {@link UserDbHelper}
 * (written at login by UserDbHelper.saveUserInfo or {@link #setUserInfo}); this class reads it
 * (through the table's in-memory cache) and changes it. With no row, nobody is signed in: the
 * getters then answer 0, null or false.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public UserDataEntity getUserInfo() {
        List<UserDataEntity> users = UserDbHelper.getUserDao().queryAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Signs this user in (replacing whoever was). */
    public void setUserInfo(UserDataEntity user) {
        UserDbHelper.getInstance().saveUserInfo(user);
    }

    public boolean isLogin() {
        UserDataEntity user = getUserInfo();
        return user != null && user.getUser_id() > 0;
    }

    /** The signed-in user's uid, 0 when nobody is signed in. */
    public int getUid() {
        UserDataEntity user = getUserInfo();
        return user == null ? 0 : user.getUser_id();
    }

    public String getUserName() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getUsername();
    }

    /** The avatar's url. */
    public String getFaceUrl() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getAvatar();
    }

    public String getPhone() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getPhone();
    }

    /** The session token the site API expects from this user. */
    public String getToken() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getToken();
    }

    /** The user's hash the site's web pages use to recognise the user. */
    public String getUserHash() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getUser_hash();
    }

    /** The key the site issued for this user's session in the app. */
    public String getAppKey() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getApp_key();
    }

    /** Whether the signed-in user has an IM (chat) account. */
    public boolean isImEnabled() {
        return !TextUtils.isEmpty(getImAccount());
    }

    public String getImAccount() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getIm_account();
    }

    public String getImPassword() {
        UserDataEntity user = getUserInfo();
        return user == null ? null : user.getIm_password();
    }

    /** Whether the signed-in user is a member of a (party) branch, the "tribe" tab's audience. */
    public boolean isBranchMember() {
        UserDataEntity user = getUserInfo();
        return user != null && user.getIs_branch_member() == 1;
    }

    /**
     * Takes the fields the update carries (the profile: name, avatar, phone, sign, gender, birthday,
     * email; a null text or 0 gender leaves the field as it was) into the signed-in user. Does
     * nothing when nobody is signed in.
     */
    public void updateUser(UserDataEntity update) {
        UserDataEntity user = getUserInfo();
        if (user == null || update == null) {
            return;
        }
        if (update.getUsername() != null) {
            user.setUsername(update.getUsername());
        }
        if (update.getAvatar() != null) {
            user.setAvatar(update.getAvatar());
        }
        if (update.getPhone() != null) {
            user.setPhone(update.getPhone());
        }
        if (update.getSign() != null) {
            user.setSign(update.getSign());
        }
        if (update.getGender() != 0) {
            user.setGender(update.getGender());
        }
        if (update.getBirthday() != null) {
            user.setBirthday(update.getBirthday());
        }
        if (update.getEmail() != null) {
            user.setEmail(update.getEmail());
        }
        setUserInfo(user);
    }

    /** The signed-in user's new (bound) phone number. */
    public void updatePhone(String phone) {
        UserDataEntity user = getUserInfo();
        if (user == null) {
            return;
        }
        user.setPhone(phone);
        setUserInfo(user);
    }

    /** Signs the user out locally: the user row is removed. */
    public void clearUser() {
        UserDbHelper.getUserDao().deleteAll();
    }
}
