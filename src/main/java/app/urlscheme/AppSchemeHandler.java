/*
 * Turns an address in the app's own scheme into the Intent of the screen it names. canHandle
 * accepts the scheme. createIntent reads the host, walks the route list built in the constructor,
 * and hands the whole address and bundle to the first route that takes the host, or else to the
 * fallback route. Each route reads anything else it needs, such as query parameters, from the
 * address itself.
 */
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

    /**
     * Filled once in the constructor and only read afterwards; its order is the priority order
     * that createIntent walks.
     */
    private final List<UrlRouteHandler> routes = new ArrayList<>();

    public AppSchemeHandler() {
        // "myencounter" is taken by MyMeetRoute (the user's own encounter page) and by
        // EncounterHandler's gate; MyMeetRoute is asked first.
        routes.add(new AnonymousPersonHomeHandler());
        routes.add(new ArticleHandler());
        routes.add(new BlackListRoute());
        routes.add(new CcbHandler());
        routes.add(new CcbRoute());
        routes.add(new CcbTabRoute());
        routes.add(new ChannelRoute());
        routes.add(new ChatRoute());
        routes.add(new ClearChatRoute());
        routes.add(new CloudGameHandler());
        routes.add(new CloudGameHandler2());
        routes.add(new CollectVideoRoute());
        routes.add(new ContentWorksRoute());
        routes.add(new CouponDetailRoute());
        routes.add(new CouponHandler());
        routes.add(new CreateLiveHandler());
        routes.add(new DatingFootprintRoute());
        routes.add(new DatingProfileHandler());
        routes.add(new DatingRadarRoute());
        routes.add(new MyMeetRoute());
        routes.add(new EncounterHandler());
        routes.add(new FaceAuthHandler());
        routes.add(new ForumPublishHandler());
        routes.add(new ForumRoute());
        routes.add(new ForumSearchHandler());
        routes.add(new GoldRechargeHandler());
        routes.add(new JoinForumHandler());
        routes.add(new LiveHandler());
        routes.add(new MatchmakerHandler());
        routes.add(new MeetCharmRankHandler());
        routes.add(new MiniProgramHandler());
        routes.add(new MyGroupRoute());
        routes.add(new MyMeetGiftRoute());
        routes.add(new NewGroupRoute());
        routes.add(new NovelReadRecordHandler());
        routes.add(new NovelRoute());
        routes.add(new PaiMyTopicRoute());
        routes.add(new PaiPublishRoute());
        routes.add(new PaiPublishVideoRoute());
        routes.add(new PangolinFullVideoRoute());
        routes.add(new PangolinGridVideoRoute());
        routes.add(new PayVideoDetailRoute());
        routes.add(new PowerfulSearchHandler());
        routes.add(new RegisterHandler());
        routes.add(new SideHandler());
        routes.add(new TagFeedHandler());
        routes.add(new TakeoutHandler());
        routes.add(new ThreadHandler());
        routes.add(new VideoDetailHandler());
        routes.add(new VideoListRoute());
        routes.add(new WebViewRoute());
        routes.add(new YunInfoRoute());
        // Takes the host "channel", which is the address ChannelRoute reopens other hosts as. It
        // is asked last, so it is reached only if no route above takes that host.
        routes.add(new ChannelPageRoute());
    }

    @Override
    public boolean canHandle(Context context, String scheme) {
        // The comparison ignores case, so a scheme that differs from the app's name only in letter
        // case is accepted.
        return context.getString(R.string.app_name_pinyin).equalsIgnoreCase(scheme);
    }

    @Override
    public Intent createIntent(Context context, String url, Bundle bundle) {
        // getHost is null for an address without an authority part. Mapping that to "" gives every
        // canHandle a non-null string, and the address reaches the fallback unless some route
        // takes the empty host.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            host = "";
        }
        // The first match wins, so moving a route earlier can take hosts from routes below it. The
        // url and bundle are passed on unchanged.
        for (UrlRouteHandler route : routes) {
            if (route.canHandle(context, host)) {
                return route.createIntent(context, url, bundle);
            }
        }
        // The fallback gets the full address and bundle, the same as a matched route would.
        return FallbackRouteHandler.instance.createIntent(context, url, bundle);
    }
}
