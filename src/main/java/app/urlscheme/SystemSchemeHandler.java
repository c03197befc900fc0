package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.melsano.UrlSchemeHandler;

/**
 * The system's own schemes: a phone number opens the dialer, a mail or message address opens the
 * composer, a place opens the map viewer.
 */
public class SystemSchemeHandler extends UrlSchemeHandler {

    @Override
    public boolean canHandle(Context context, String scheme) {
        switch (scheme.toLowerCase()) {
            case "tel":
            case "mailto":
            case "sms":
            case "smsto":
            case "geo":
                return true;
            default:
                return false;
        }
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Uri uri = Uri.parse(url);
        Intent intent;
        switch (uri.getScheme().toLowerCase()) {
            case "tel":
                // The number is only put in the dialer; nothing is called without the user.
                intent = new Intent(Intent.ACTION_DIAL, uri);
                break;
            case "mailto":
            case "sms":
            case "smsto":
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
        }
        return intent;
    }
}
