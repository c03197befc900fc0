package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app126437.R;

import java.util.ArrayList;
import java.util.List;

import app.melsano.UrlRouteHandler;
import app.melsano.UrlSchemeHandler;
import app.route.*;
import fallback.FallbackRouteHandler;

/**
 * The app's own scheme (R.string.app_name_pinyin, e.g. pelmevex://thread?tid=1): the address's host
 * picks the route. Routes are asked in the order below and the first whose canHandle takes the
 * host opens it; a host that no route takes goes to {@link FallbackRouteHandler}.
 */
public class AppSchemeHandler extends UrlSchemeHandler {

    private final List<UrlRouteHandler> routes = new ArrayList<>();

    public AppSchemeHandler() {
        // "myencounter" is taken by MyMeetRoute (the user's own encounter page) and by
        // EncounterHandler's gate; MyMeetRoute is asked first.
    }

    @Override
    public boolean canHandle(Context context, String scheme) {
        return context.getString(R.string.app_name_pinyin).equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            host = "";
        }
        for (UrlRouteHandler route : routes) {
            if (route.canHandle(context, host)) {
                return route.createIntent(context, url, bundle);
            }
        }
        return FallbackRouteHandler.instance.createIntent(context, url, bundle);
    }
}
