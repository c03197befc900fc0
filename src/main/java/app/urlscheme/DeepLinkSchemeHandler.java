package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.melsano.UrlSchemeHandler;

/**
 * Deep links into this app's own screens: a scheme that one of the app's activities declares in
 * its manifest (VIEW, BROWSABLE) is opened inside the app, by that activity.
 */
public class DeepLinkSchemeHandler extends UrlSchemeHandler {

    @Override
    public boolean canHandle(Context context, String scheme) {
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://"));
        probe.addCategory(Intent.CATEGORY_BROWSABLE);
        probe.setPackage(context.getPackageName());
        return !context.getPackageManager().queryIntentActivities(probe, 0).isEmpty();
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
