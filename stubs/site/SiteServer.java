/*
 * Stand-in for the site's API server (the app's own backend, R.string.host), which can't be had here:
 * an in-process HTTP server on 127.0.0.1 (okhttp's MockWebServer) answering the paths that the app's Retrofit
 * services declare, with its state in memory. Each area's paths are served by its own Routes class in this package.
 */
package site;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class SiteServer extends Dispatcher {

    /** The paths of one area: answers a request, or null when the path is not its own. */
    public interface Routes {
        MockResponse serve(String path, Map<String, String> params, SiteServer site);
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Routes> routes = new ArrayList<>();
    /** The address the app is pointed at: the site's domain (R.string.site_domain, its login cookie's), fixed at start. */
    private String url;

    private SiteServer() {
        routes.add(new DatingRoutes()); // first: it logs the visits (user/info) and gifts (gift/send) that PersonRoutes and LiveRoutes answer
        routes.add(new StartRoutes());
        routes.add(new HomeRoutes());
        routes.add(new WalletRoutes());
        routes.add(new LoginRoutes());
        routes.add(new ForumRoutes());
        routes.add(new RoutesRoutes());
        routes.add(new PersonRoutes());
        routes.add(new MiscRoutes());
        routes.add(new LiveRoutes());
        routes.add(new WebRoutes());
        routes.add(new PaiRoutes());
        routes.add(new ChatRoutes());
    }

    /** Starts the server on loopback; its url() is what HostManager.updateHost is given. */
    public static SiteServer start() throws IOException {
        SiteServer site = new SiteServer();
        site.server.setDispatcher(site);
        site.server.start(InetAddress.getByName("127.0.0.1"), 0);
        site.url = "http://127.0.0.1:" + site.server.getPort() + "/";
        return site;
    }

    /** The routes of one area, whose state the start and the tests may seed. */
    public <T extends Routes> T routes(Class<T> type) {
        for (Routes r : routes) {
            if (type.isInstance(r)) {
                return type.cast(r);
            }
        }
        return null;
    }

    /** Read while requests are served: MockWebServer's own url() waits on the lock that shutdown() holds. */
    public String url() {
        return url;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        // The signed-in user's token (network.RetrofitManager.HEADER_TOKEN) reaches the routes as a parameter.
        String token = request.getHeader("authorization");
        if (token != null && !params.containsKey("authorization")) {
            params.put("authorization", token);
        }
        // The site's web pages know the signed-in user by the login cookie (StartRoutes' auth_key).
        String cookies = request.getHeader("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            int eq = cookie.indexOf('=');
            if (eq > 0) {
                params.putIfAbsent(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
            }
        }
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        if (!body.isEmpty()) {
            if (type != null && type.contains("json")) {
                JSONObject json = JSON.parseObject(body);
                for (String key : json.keySet()) {
                    params.put(key, json.getString(key));
                }
            } else {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }
        synchronized (this) {
            for (Routes r : routes) {
                MockResponse response = r.serve(path, params, this);
                if (response != null) {
                    return response;
                }
            }
        }
        return fail(404, "no such path: " + path).setResponseCode(404);
    }

    /** A BaseEntity answer with ret 0 and the given data. */
    public static MockResponse ok(Object data) {
        JSONObject entity = new JSONObject(true);
        entity.put("ret", 0);
        entity.put("text", "");
        entity.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(entity.toJSONString());
    }

    /** A BaseEntity answer with the given error code and prompt. */
    public static MockResponse fail(int ret, String text) {
        JSONObject entity = new JSONObject(true);
        entity.put("ret", ret);
        entity.put("text", text);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(entity.toJSONString());
    }

    /** A web page of the site: its title and its body (HTML). */
    public static MockResponse page(String title, String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>" + body + "</body></html>");
    }

    /** Text as it stands in a page's HTML. */
    public static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
