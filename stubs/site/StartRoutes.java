/* Stand-in for the site API server (see SiteServer): the paths of the start (init config, start ads). */
package site;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class StartRoutes implements SiteServer.Routes {
    @Override
    public MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        return null;
    }
}
