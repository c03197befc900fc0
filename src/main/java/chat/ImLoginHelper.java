package chat;

import com.qianfan.qfim.core.ImCore;

/**
 * Signs the logged-in user in to the IM when it is not signed in.
 */
public final class ImLoginHelper {
    public static final ImLoginHelper INSTANCE = new ImLoginHelper();

    private ImLoginHelper() {
    }

    public boolean needLogin() {
        return !ImCore.INSTANCE.isLoggedIn();
    }

    public void login() {
        ImCore.INSTANCE.login();
    }
}
