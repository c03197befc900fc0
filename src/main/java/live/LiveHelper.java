package live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app126437.activity.live.StartLiveActivity;
import com.pelmevex.app126437.util.AgreementUtils;

import account.UserManager;

/**
 * Starts the user's own live broadcast.
 */
public class LiveHelper {

    public static final LiveHelper instance = new LiveHelper();

    private LiveHelper() {
    }

    /**
     * Only a signed-in user can broadcast; anyone else is sent to sign in.
     */
    public void startCreateLive(Context context) {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context);
            return;
        }
        Intent intent = new Intent(context, StartLiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
