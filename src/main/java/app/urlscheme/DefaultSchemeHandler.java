package app.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.wangjing.utilslibrary.LogUtils;

import app.melsano.UrlSchemeHandler;

/**
 * The last handler: takes every scheme that no handler before it took. An installed app that
 * declares the whole address (its scheme with a host or path) is handed the address; otherwise
 * nothing opens.
 */
public class DefaultSchemeHandler extends UrlSchemeHandler {

    @Override
    public boolean canHandle(Context context, String scheme) {
        return true;
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            LogUtils.e("DefaultSchemeHandler", "no app opens " + url);
            return null;
        }
        return intent;
    }
}
