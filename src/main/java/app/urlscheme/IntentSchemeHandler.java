package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.URISyntaxException;

import app.melsano.MelsaNo;
import app.melsano.UrlSchemeHandler;

/**
 * "intent:" addresses as web pages write them (intent://...#Intent;scheme=...;package=...;end).
 * When no installed app takes the intent, its browser_fallback_url is routed instead.
 */
public class IntentSchemeHandler extends UrlSchemeHandler {

    @Override
    public boolean canHandle(Context context, String scheme) {
        return "intent".equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
        // The page may not pick a component or reach into non-exported screens.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        }
        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
        if (fallbackUrl == null || fallbackUrl.isEmpty()) {
            return null;
        }
        return MelsaNo.INSTANCE.route(context, fallbackUrl, bundle);
    }
}
