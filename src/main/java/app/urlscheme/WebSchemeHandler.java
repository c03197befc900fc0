package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;

import app.melsano.UrlSchemeHandler;

/**
 * http and https addresses: opened in the app's own web page screen.
 */
public class WebSchemeHandler extends UrlSchemeHandler {

    @Override
    public boolean canHandle(Context context, String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * The page gets the address as its "url" extra; the caller's bundle travels with it.
     */
    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("url", url);
        return intent;
    }
}
