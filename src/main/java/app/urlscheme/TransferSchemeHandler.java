package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.melsano.MelsaNo;
import app.melsano.UrlSchemeHandler;

/**
 * Hands on an address that carries its real target in its "url" parameter, e.g.
 * pelmevex://ccb?url=https://bank.example/page: the target is routed in its turn. A route adds its
 * own parameters to the end of the address, so they end up on the target (…/page?uid=7).
 * No scheme is its own: routes call it by name through {@link #instance}.
 */
public class TransferSchemeHandler extends UrlSchemeHandler {

    public static final TransferSchemeHandler instance = new TransferSchemeHandler();

    @Override
    public boolean canHandle(Context context, String scheme) {
        return false;
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return null;
        }
        String target = uri.getQueryParameter("url");
        if (target == null || target.trim().isEmpty()) {
            return null;
        }
        boolean skipped = false;
        for (String part : uri.getEncodedQuery().split("&")) {
            if (!skipped && (part.equals("url") || part.startsWith("url="))) {
                skipped = true;
            } else if (!part.isEmpty()) {
                target += (target.indexOf('?') < 0 ? "?" : "&") + part;
            }
        }
        return MelsaNo.INSTANCE.route(context, target, bundle);
    }
}
