package fallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.LogUtils;

import app.melsano.UrlRouteHandler;

/**
 * What an app-scheme address gets when no route opens it: its host is unknown to this version, or
 * the route's feature is switched off in the site's settings. The user is told, and nothing opens.
 */
public class FallbackRouteHandler extends UrlRouteHandler {

    public static final FallbackRouteHandler instance = new FallbackRouteHandler();

    @Override
    public boolean canHandle(Context context, String host) {
        return true;
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        LogUtils.e("FallbackRouteHandler", "no route opens " + url);
        Toast.makeText(context, context.getString(R.string.route_not_supported), Toast.LENGTH_SHORT).show();
        return null;
    }
}
