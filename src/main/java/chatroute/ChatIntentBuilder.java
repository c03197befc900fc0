package chatroute;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app126437.activity.Chat.ChatActivity;

/**
 * The chat screen for a "…://chat?uid=…&nickname=…&headimagename=…" address: the user to talk to,
 * with the name and avatar to show until the chat loads them.
 */
public class ChatIntentBuilder {

    /**
     * Null when the address names no user.
     */
    public static Intent build(Context context, String url, Bundle bundle) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return null;
        }
        String uid = uri.getQueryParameter("uid");
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("uid", uid);
        intent.putExtra("nickname", uri.getQueryParameter("nickname"));
        intent.putExtra("headimagename", uri.getQueryParameter("headimagename"));
        return intent;
    }
}
