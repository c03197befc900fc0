package session;

import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

/**
 * The app's session with the site after the signed-in user changed: the site settings are asked
 * for again for the new user, and the web pages' cookies of the old one are dropped.
 */
public class SessionManager {

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void refresh() {
        BaseSettingUtils.getInstance().requestBaseSetting();
        SystemCookieUtil.removeCookie();
    }
}
