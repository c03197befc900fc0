package fallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.NewFriendMeetActivity;
import com.wangjing.utilslibrary.LogUtils;

import app.melsano.UrlRouteHandler;

/**
 * What an app-scheme address gets when its route leaves it to the default: a host whose screen this
 * version has opens that screen (the meet cards of "encounter" and "friend"); for any other host the user
 * is told, and nothing opens.
 */
public class FallbackRouteHandler extends UrlRouteHandler {

    public static final FallbackRouteHandler instance = new FallbackRouteHandler();

    @Override
    public boolean canHandle(Context context, String host) {
        return true;
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        String host = Uri.parse(url).getHost();
        if ("encounter".equals(host) || "friend".equals(host)) {
            return new Intent(context, NewFriendMeetActivity.class);
        }
        LogUtils.e("FallbackRouteHandler", "no route opens " + url);
        Toast.makeText(context, context.getString(R.string.route_not_supported), Toast.LENGTH_SHORT).show();
        return null;
    }
}
