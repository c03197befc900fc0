package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import app.melsano.UrlSchemeHandler;

/**
 * Schemes that another installed app takes (a shop, a map, a bank, the app store...): the address
 * is handed to that app.
 */
public class ExternalSchemeHandler extends UrlSchemeHandler {

    @Override
    public boolean canHandle(Context context, String scheme) {
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://"));
        probe.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(probe, 0);
        for (ResolveInfo app : apps) {
            if (app.activityInfo != null && !context.getPackageName().equals(app.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The other app runs in its own task.
     */
    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
