package app.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app126437.fragment.channel.ChannelActivity;

import app.melsano.UrlRouteHandler;

/**
 * Host "channel" ("…://channel?cid=N", the address ChannelRoute reopens localhome, forum and
 * usercenter as): the channel's page, for the cid of the address.
 */
public class ChannelPageRoute extends UrlRouteHandler {

    @Override
    public boolean canHandle(Context context, String host) {
        return "channel".equals(host);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("cid", Uri.parse(url).getQueryParameter("cid"));
        return intent;
    }
}
