/*
 * Stand-in for the site API server (see SiteServer): the login, register and account paths. Users,
 * image codes, SMS codes and third-party bindings live in memory. The SMS gateway is stood in for by
 * an outbox: a code "sent" to a phone is recorded there (lastSmsCode) instead of leaving the machine.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

public final class LoginRoutes implements SiteServer.Routes {

    /** A phone number that has no account (sending a login code to it). */
    public static final int RET_PHONE_NOT_REGISTERED = 709;
    /** The phone number already belongs to an account (sending a register or bind code). */
    public static final int RET_PHONE_REGISTERED = 705;
    /** A third-party sign-in that no account is bound to yet. */
    public static final int RET_THIRD_NOT_BOUND = 1008;
    /** The SMS code of an earlier step is gone (expired or never verified). */
    public static final int RET_CODE_EXPIRED = 10004;
    /** Any other refusal (wrong password, wrong code, name taken ...); the text says which. */
    public static final int RET_FAIL = 1;

    /** SMS code kinds, as the app sends them in "type". */
    public static final int SMS_TYPE_BIND = 0;
    public static final int SMS_TYPE_LOGIN = 2;

    private static final long SMS_CODE_MILLIS = 10 * 60 * 1000L;
    private static final long VERIFIED_PHONE_MILLIS = 30 * 60 * 1000L;

    private static volatile LoginRoutes latest;

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Long> verifiedPhones = new HashMap<>();
    private final Map<String, Integer> authCodes = new HashMap<>();
    private final List<String[]> smsOutbox = new ArrayList<>();
    private final Map<Integer, Integer> appLogins = new HashMap<>();
    private int nextUid = 10001;
    private boolean captchaRequired = false;
    private String loginTip = "收不到验证码？请确认手机号填写正确，或稍后重新获取。";

    static final class User {
        int uid;
        String username;
        String password;
        String phone = "";
        int gender;
        String avatar = "";
        String imPassword;
        /** What the site's web pages know the user by (the login cookie's value). */
        String userHash;
        final Map<String, String> thirdOpenIds = new LinkedHashMap<>();
        final Map<String, String> thirdNicknames = new HashMap<>();
    }

    static final class SmsCode {
        String code;
        int type;
        long expiresAt;
    }

    public LoginRoutes() {
        latest = this;
    }

    /** The routes of the server started last (what tests and the start read the outbox from). */
    public static LoginRoutes latest() {
        return latest;
    }

    // ---- the site's own settings and the SMS outbox (read by the start and the tests) ----

    /** The code last "sent" to the phone by SMS, or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i)[0].equals(phone)) {
                return smsOutbox.get(i)[1];
            }
        }
        return null;
    }

    /** The code of the image captcha handed out under sessKey, or null. */
    public synchronized String captchaCode(String sessKey) {
        return captchas.get(sessKey);
    }

    /** Whether sending a code asks for the image captcha first (the site's switch; off by default). */
    public synchronized void setCaptchaRequired(boolean captchaRequired) {
        this.captchaRequired = captchaRequired;
    }

    /** The uid of the account with that user name or phone, or 0. */
    public synchronized int uidOf(String account) {
        User user = find(account);
        return user == null ? 0 : user.uid;
    }

    /** The hash the site's web pages know the user by, or null. */
    public synchronized String userHashOf(int uid) {
        User user = users.get(uid);
        return user == null ? null : user.userHash;
    }

    /** How many times the app reported a login of the uid. */
    public synchronized int appLoginCount(int uid) {
        Integer count = appLogins.get(uid);
        return count == null ? 0 : count;
    }

    /** A one-time code of another app's "sign in with this site" approval for the uid. */
    public synchronized String issueAuthCode(int uid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, uid);
        return code;
    }

    // ---- the paths ----

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "user/image-verify-code":
                return imageVerifyCode(params);
            case "user/send-sms-code":
                return sendSmsCode(params, false);
            case "user/send-verify-code":
                return sendSmsCode(params, true);
            case "user/verify-sms-code":
                return verifySmsCode(params);
            case "user/login":
                return login(params);
            case "user/login-sms":
                return loginBySms(params);
            case "user/register":
                return register(params);
            case "user/third-login":
                return thirdLogin(params);
            case "user/third-register":
                return thirdLoginRegister(params);
            case "user/third-platform-quick-login":
                return thirdPlatformQuickLogin(params);
            case "user/third-bind-info":
                return thirdBindInfo(params);
            case "user/bind-info":
                return bindInfo(params);
            case "user/third-bind":
                return thirdBind(params);
            case "user/third-unbind":
                return thirdUnbind(params);
            case "user/bind-phone":
            case "user/my-info":
                return isBindPhone(params);
            case "user/token":
                return loginStatus(params);
            case "user/institution-auth":
                return institutionAuthInfo(params);
            case "user/app-login":
                return appLogin(params);
            case "user/im-account":
                return imAccount(params);
            case "site/find-pwd":
                return findPwd();
            case "site/countries":
                return countries();
            default:
                return null;
        }
    }

    private MockResponse imageVerifyCode(Map<String, String> params) {
        String sessKey = param(params, "sessKey");
        if (sessKey.isEmpty()) {
            sessKey = UUID.randomUUID().toString().replace("-", "");
        }
        JSONObject data = new JSONObject(true);
        data.put("sessKey", sessKey);
        if (captchaRequired) {
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(sessKey, code);
            data.put("open", 1);
            data.put("captcha", "data:image/jpeg;base64," + renderCaptcha(code));
        } else {
            captchas.remove(sessKey);
            data.put("open", 0);
            data.put("captcha", "");
        }
        return SiteServer.ok(data);
    }

    /** With the captcha switched on, the typed code must be the one of the session; each is good once. */
    private String checkCaptcha(Map<String, String> params) {
        if (!captchaRequired) {
            return null;
        }
        String expected = captchas.remove(param(params, "sessKey"));
        if (expected == null || !expected.equals(param(params, "code"))) {
            return "图片验证码错误";
        }
        return null;
    }

    private MockResponse sendSmsCode(Map<String, String> params, boolean register) {
        String phone = normalizePhone(param(params, "phone"));
        if (phone.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请输入手机号");
        }
        String captchaError = checkCaptcha(params);
        if (captchaError != null) {
            return SiteServer.fail(RET_FAIL, captchaError);
        }
        int type = intParam(params, "type", SMS_TYPE_BIND);
        User owner = findByPhone(phone);
        if (!register && type == SMS_TYPE_LOGIN) {
            if (owner == null) {
                return SiteServer.fail(RET_PHONE_NOT_REGISTERED, "该手机号尚未注册");
            }
        } else if (owner != null) {
            return SiteServer.fail(RET_PHONE_REGISTERED, "该手机已被注册");
        }
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.type = register ? SMS_TYPE_BIND : type;
        sms.expiresAt = System.currentTimeMillis() + SMS_CODE_MILLIS;
        smsCodes.put(phone, sms);
        smsOutbox.add(new String[]{phone, sms.code});
        return SiteServer.ok("验证码已发送");
    }

    /** The code must be the one last sent to the phone and not yet used or expired; it is used up. */
    private boolean takeSmsCode(String phone, String code) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || sms.expiresAt < System.currentTimeMillis() || !sms.code.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private MockResponse verifySmsCode(Map<String, String> params) {
        String phone = normalizePhone(param(params, "phone"));
        if (!takeSmsCode(phone, param(params, "verifyCode"))) {
            return SiteServer.fail(RET_FAIL, "验证码错误");
        }
        verifiedPhones.put(phone, System.currentTimeMillis() + VERIFIED_PHONE_MILLIS);
        return SiteServer.ok("");
    }

    /** A phone may be put on a new account only after its code was verified, for a while. */
    private boolean takeVerifiedPhone(String phone) {
        Long until = verifiedPhones.remove(phone);
        return until != null && until >= System.currentTimeMillis();
    }

    private MockResponse login(Map<String, String> params) {
        String account = param(params, "username").trim();
        String password = password(params);
        User user = find(account);
        if (user == null) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        if (!user.password.equals(password)) {
            return SiteServer.fail(RET_FAIL, "密码错误");
        }
        return SiteServer.ok(session(user));
    }

    private MockResponse loginBySms(Map<String, String> params) {
        String phone = normalizePhone(param(params, "phone"));
        User user = findByPhone(phone);
        if (user == null) {
            return SiteServer.fail(RET_PHONE_NOT_REGISTERED, "该手机号尚未注册");
        }
        if (!takeSmsCode(phone, param(params, "verifyCode"))) {
            return SiteServer.fail(RET_FAIL, "验证码错误");
        }
        return SiteServer.ok(session(user));
    }

    private MockResponse register(Map<String, String> params) {
        String username = param(params, "username").trim();
        String password = password(params);
        String phone = normalizePhone(param(params, "phone"));
        String error = checkNewAccount(username, phone);
        if (error != null) {
            return SiteServer.fail(RET_FAIL, error);
        }
        if (password.length() < 6 || password.length() > 16 || password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
            return SiteServer.fail(RET_FAIL, "密码需为6-16位，不能为纯数字或纯字母");
        }
        String captchaError = checkCaptcha(params);
        if (captchaError != null) {
            return SiteServer.fail(RET_FAIL, captchaError);
        }
        if (!phone.isEmpty() && !takeVerifiedPhone(phone)) {
            return SiteServer.fail(RET_CODE_EXPIRED, "验证码已失效，请返回重新获取");
        }
        User user = newUser(username, password, phone, intParam(params, "gender", 0));
        return SiteServer.ok(session(user));
    }

    private String checkNewAccount(String username, String phone) {
        if (username.isEmpty()) {
            return "用户名不能为空";
        }
        if (findByName(username) != null) {
            return "用户名已存在";
        }
        if (!phone.isEmpty() && findByPhone(phone) != null) {
            return "该手机已被注册";
        }
        return null;
    }

    private MockResponse thirdLogin(Map<String, String> params) {
        String type = param(params, "thirdPartyType");
        String openId = param(params, "openId");
        if (type.isEmpty() || openId.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "授权信息不完整");
        }
        User user = findByThird(type, openId);
        if (user == null) {
            JSONObject data = new JSONObject(true);
            data.put("nickname", param(params, "nickname"));
            JSONObject entity = new JSONObject(true);
            entity.put("ret", RET_THIRD_NOT_BOUND);
            entity.put("text", "该账号尚未注册，请完善资料");
            entity.put("data", data);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(entity.toJSONString());
        }
        return SiteServer.ok(session(user));
    }

    private MockResponse thirdLoginRegister(Map<String, String> params) {
        String type = param(params, "thirdPartyType");
        String openId = param(params, "openId");
        if (type.isEmpty() || openId.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "授权信息不完整");
        }
        if (findByThird(type, openId) != null) {
            return SiteServer.fail(RET_FAIL, "该账号已注册，请直接登录");
        }
        String username = param(params, "username").trim();
        if (username.isEmpty()) {
            // Registering straight from the sign-in leaves naming the account to the site.
            username = "用户" + nextUid;
        }
        String phone = normalizePhone(param(params, "phone"));
        String error = checkNewAccount(username, phone);
        if (error != null) {
            return SiteServer.fail(RET_FAIL, error);
        }
        if (!phone.isEmpty() && !takeVerifiedPhone(phone)) {
            return SiteServer.fail(RET_CODE_EXPIRED, "验证码已失效，请返回重新获取");
        }
        // A third-party account has no password of its own until the user sets one.
        User user = newUser(username, "", phone, intParam(params, "gender", 0));
        user.thirdOpenIds.put(type, openId);
        user.thirdNicknames.put(type, param(params, "nickname"));
        return SiteServer.ok(session(user));
    }

    private MockResponse thirdPlatformQuickLogin(Map<String, String> params) {
        Integer uid = authCodes.remove(param(params, "code"));
        User user = uid == null ? null : users.get(uid);
        if (user == null) {
            return SiteServer.fail(RET_FAIL, "授权码无效或已过期");
        }
        return SiteServer.ok(session(user));
    }

    private MockResponse thirdBindInfo(Map<String, String> params) {
        User user = current(params);
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        data.put("qq", user.thirdOpenIds.containsKey("qq") ? 1 : 0);
        data.put("wechat", user.thirdOpenIds.containsKey("wechat") ? 1 : 0);
        data.put("weibo", user.thirdOpenIds.containsKey("sinaweibo") ? 1 : 0);
        return SiteServer.ok(data);
    }

    /** Who the third-party account is bound to: user_id 0 when nobody. */
    private MockResponse bindInfo(Map<String, String> params) {
        String type = param(params, "thirdPartyType");
        String openId = param(params, "openId");
        User owner = type.isEmpty() || openId.isEmpty() ? null : findByThird(type, openId);
        JSONObject data = new JSONObject(true);
        data.put("user_id", owner == null ? 0 : owner.uid);
        data.put("username", owner == null ? "" : owner.username);
        data.put("avatar", owner == null ? "" : owner.avatar);
        data.put("thirdPartyType", type);
        data.put("openId", openId);
        data.put("unionId", param(params, "unionId"));
        return SiteServer.ok(data);
    }

    private MockResponse thirdBind(Map<String, String> params) {
        User user = current(params);
        if (user == null) {
            return notLoggedIn();
        }
        String type = param(params, "thirdPartyType");
        String openId = param(params, "openId");
        if (type.isEmpty() || openId.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "授权信息不完整");
        }
        User owner = findByThird(type, openId);
        if (owner != null && owner != user) {
            return SiteServer.fail(RET_FAIL, "该第三方账号已绑定其他账号");
        }
        user.thirdOpenIds.put(type, openId);
        user.thirdNicknames.put(type, param(params, "nickname"));
        return SiteServer.ok("");
    }

    private MockResponse thirdUnbind(Map<String, String> params) {
        User user = current(params);
        if (user == null) {
            return notLoggedIn();
        }
        String type = param(params, "thirdPartyType");
        if (!user.thirdOpenIds.containsKey(type)) {
            return SiteServer.fail(RET_FAIL, "未绑定该账号");
        }
        // The last way in of an account without a phone or password can't be taken away.
        if (user.thirdOpenIds.size() == 1 && user.phone.isEmpty() && user.password.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请先绑定手机号");
        }
        user.thirdOpenIds.remove(type);
        user.thirdNicknames.remove(type);
        return SiteServer.ok("");
    }

    /** The signed-in user's own data (with the phone bound, or "" when none). */
    private MockResponse isBindPhone(Map<String, String> params) {
        User user = current(params);
        if (user == null) {
            return notLoggedIn();
        }
        return SiteServer.ok(userData(user));
    }

    /** Whether the session of the request's token still holds (login_status 1) or not (0). */
    private MockResponse loginStatus(Map<String, String> params) {
        JSONObject data = new JSONObject(true);
        data.put("login_status", current(params) == null ? 0 : 1);
        return SiteServer.ok(data);
    }

    private MockResponse institutionAuthInfo(Map<String, String> params) {
        User user = current(params);
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        data.put("direct", "wap/auth/institution?uid=" + user.uid);
        return SiteServer.ok(data);
    }

    private MockResponse appLogin(Map<String, String> params) {
        int uid = intParam(params, "uid", 0);
        if (!users.containsKey(uid)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        Integer count = appLogins.get(uid);
        appLogins.put(uid, count == null ? 1 : count + 1);
        return SiteServer.ok("");
    }

    private MockResponse imAccount(Map<String, String> params) {
        User user = current(params);
        if (user == null || user.uid != intParam(params, "uid", user.uid)) {
            return notLoggedIn();
        }
        JSONObject data = new JSONObject(true);
        data.put("im_account", imAccountOf(user));
        data.put("im_password", user.imPassword);
        return SiteServer.ok(data);
    }

    private MockResponse findPwd() {
        JSONObject data = new JSONObject(true);
        data.put("login_tip", loginTip);
        return SiteServer.ok(data);
    }

    /** The countries and regions the register and login forms offer, with their dialing prefixes. */
    private MockResponse countries() {
        String[][] list = {
                {"中国大陆", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"},
                {"新加坡", "+65"}, {"马来西亚", "+60"}, {"日本", "+81"}, {"韩国", "+82"},
                {"美国", "+1"}, {"加拿大", "+1"}, {"英国", "+44"}, {"澳大利亚", "+61"},
        };
        JSONArray data = new JSONArray();
        for (String[] country : list) {
            JSONObject item = new JSONObject(true);
            item.put("country", country[0]);
            item.put("mobile_prefix", country[1]);
            data.add(item);
        }
        return SiteServer.ok(data);
    }

    // ---- accounts ----

    private User newUser(String username, String password, String phone, int gender) {
        User user = new User();
        user.uid = nextUid++;
        user.username = username;
        user.password = password;
        user.phone = phone;
        user.gender = gender;
        user.imPassword = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        user.userHash = UUID.randomUUID().toString().replace("-", "");
        users.put(user.uid, user);
        return user;
    }

    /** Signs the user in: a new token, and the user's data with it. */
    private JSONObject session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JSONObject data = userData(user);
        data.put("token", token);
        data.put("user_hash", user.userHash);
        return data;
    }

    private JSONObject userData(User user) {
        JSONObject data = new JSONObject(true);
        data.put("user_id", user.uid);
        data.put("username", user.username);
        data.put("nickname", user.username);
        data.put("phone", user.phone);
        data.put("gender", user.gender);
        data.put("avatar", user.avatar);
        data.put("im_account", imAccountOf(user));
        data.put("im_password", user.imPassword);
        return data;
    }

    private static String imAccountOf(User user) {
        return "qf_" + user.uid;
    }

    private User current(Map<String, String> params) {
        String token = param(params, "authorization");
        return token.isEmpty() ? null : tokens.get(token);
    }

    private static MockResponse notLoggedIn() {
        return SiteServer.fail(RET_FAIL, "请先登录");
    }

    private User find(String account) {
        User user = findByName(account);
        return user != null ? user : findByPhone(normalizePhone(account));
    }

    private User findByName(String username) {
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    private User findByPhone(String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private User findByThird(String type, String openId) {
        for (User user : users.values()) {
            if (openId.equals(user.thirdOpenIds.get(type))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The app sends "+86 13800000000" when the country choice is on and "13800000000" when it is
     * off; both name the same phone. Other prefixes stay part of the number.
     */
    static String normalizePhone(String phone) {
        String p = phone.trim();
        if (p.startsWith("+86 ")) {
            p = p.substring(4);
        }
        return p.replace(" ", "");
    }

    /** The password as typed: the app sends it Base64-encoded when "encode" is 1. */
    private static String password(Map<String, String> params) {
        String password = param(params, "password");
        if ("1".equals(param(params, "encode"))) {
            try {
                return new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return "";
            }
        }
        return password;
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || "null".equals(value) ? "" : value;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(param(params, name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String renderCaptcha(String code) {
        BufferedImage image = new BufferedImage(90, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 90, 36);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 20, 27);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- read by the other areas' routes (appended for WalletRoutes) ----

    /** The uid of the user signed in with that token, or 0. */
    public synchronized int uidOfToken(String token) {
        User user = token == null || token.isEmpty() ? null : tokens.get(token);
        return user == null ? 0 : user.uid;
    }

    /** The phone bound to the user, or "". */
    public synchronized String phoneOf(int uid) {
        User user = users.get(uid);
        return user == null || user.phone == null ? "" : user.phone;
    }

    /** The nickname of the user's bound third-party account of that type (e.g. "wechat"), or "". */
    public synchronized String thirdNicknameOf(int uid, String type) {
        User user = users.get(uid);
        if (user == null || !user.thirdOpenIds.containsKey(type)) {
            return "";
        }
        String nickname = user.thirdNicknames.get(type);
        return nickname == null ? "" : nickname;
    }

    /** The user's name, or "". */
    public synchronized String usernameOf(int uid) {
        User user = users.get(uid);
        return user == null || user.username == null ? "" : user.username;
    }

    // ---- read by the other areas' routes (appended for PersonRoutes) ----

    /** Whether a user with that uid is registered. */
    public synchronized boolean exists(int uid) {
        return users.containsKey(uid);
    }

    /** The user's avatar url, or "". */
    public synchronized String avatarOf(int uid) {
        User user = users.get(uid);
        return user == null || user.avatar == null ? "" : user.avatar;
    }

    /** The user's gender (0 not set, 1 male, 2 female). */
    public synchronized int genderOf(int uid) {
        User user = users.get(uid);
        return user == null ? 0 : user.gender;
    }

    // ---- read by the other areas' routes (appended for DatingRoutes) ----

    /** The uids of the registered users, in the order they registered. */
    public synchronized List<Integer> uids() {
        return new ArrayList<>(users.keySet());
    }

    // ---- read by the other areas' routes (appended for ChatRoutes) ----

    /** The uid whose chat (IM) account and password these are, or 0. */
    public synchronized int uidOfImLogin(String account, String password) {
        for (User user : users.values()) {
            if (imAccountOf(user).equals(account) && user.imPassword != null && user.imPassword.equals(password)) {
                return user.uid;
            }
        }
        return 0;
    }

    /** The user's chat (IM) account, or "" when there is no such user. */
    public synchronized String imAccountOfUid(int uid) {
        User user = users.get(uid);
        return user == null ? "" : imAccountOf(user);
    }

    /** The uid of the chat (IM) account, or 0. */
    public synchronized int uidOfImAccount(String account) {
        for (User user : users.values()) {
            if (imAccountOf(user).equals(account)) {
                return user.uid;
            }
        }
        return 0;
    }
}
