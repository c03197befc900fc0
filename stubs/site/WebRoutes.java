/*
 * Stand-in for the site API server (see SiteServer): the web area's paths — the token for an upload
 * to the site's file storage (upload/qiniu-token), asked by the JS bridge's picture / video upload.
 * The site keeps the tokens it issued, with the user, the kind of file and the expiry. A token is
 * not signed with a storage key: the keys of the site's storage are not here (empty).
 * The site's own web pages (wap/page/{name}, a web column's or tab's address, and the site's documents: its
 * privacy policy at wap/privacy-policy, its user agreement at wap/user-agreement and its list of third-party SDKs at
 * wap/download/third-party-sdk-instruction), kept by path with their title and text; the start's seed is the shop
 * page and the three documents.
 */
package site;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

public final class WebRoutes implements SiteServer.Routes {

    /** Not signed in, or a kind of file the storage doesn't take. */
    public static final int RET_FAIL = 1;
    /** How long a token is good for, in seconds. */
    static final long TOKEN_SECONDS = 3600;

    /** An upload token as the site keeps it. */
    public static final class IssuedToken {
        public int uid;
        /** 0 pictures, 1 videos. */
        public int type;
        /** Seconds since the epoch after which the storage refuses the token. */
        public long deadline;
    }

    private final Map<String, IssuedToken> tokens = new LinkedHashMap<>();
    /** The site's web pages: path to {title, text}. */
    private final Map<String, String[]> pages = new LinkedHashMap<>();

    WebRoutes() {
        pages.put("wap/page/shop", new String[]{"商城", "本站商城"});
        pages.put("wap/privacy-policy", new String[]{"隐私政策", "本站如何收集、使用、保存和保护你的个人信息，以及你对这些信息享有的权利。"});
        pages.put("wap/user-agreement", new String[]{"用户服务协议", "你注册和使用本站及其应用时与本站之间的约定。"});
        pages.put("wap/download/third-party-sdk-instruction", new String[]{"第三方SDK目录", "本应用接入的第三方SDK，以及它们收集的个人信息和用途。"});
    }

    @Override
    public MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        if ("upload/qiniu-token".equals(path)) {
            return uploadToken(params, site);
        }
        if (path.startsWith("wap/page/") || pages.containsKey(path)) {
            return page(path);
        }
        return null;
    }

    private synchronized MockResponse page(String path) {
        String[] page = pages.get(path);
        if (page == null) {
            return SiteServer.fail(404, "页面不存在").setResponseCode(404);
        }
        return SiteServer.page(page[0], "<p>" + SiteServer.escape(page[1]) + "</p>");
    }

    private MockResponse uploadToken(Map<String, String> params, SiteServer site) {
        LoginRoutes login = LoginRoutes.latest();
        int uid = login == null ? 0 : login.uidOfToken(params.get("authorization"));
        if (uid == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        int type;
        try {
            type = Integer.parseInt(params.getOrDefault("type", "0"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type != 0 && type != 1) {
            return SiteServer.fail(RET_FAIL, "不支持的文件类型");
        }
        IssuedToken issued = new IssuedToken();
        issued.uid = uid;
        issued.type = type;
        issued.deadline = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        // The form of a storage token: access key, signature, the encoded upload policy.
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "site-uploads");
        policy.put("deadline", issued.deadline);
        policy.put("mimeLimit", type == 0 ? "image/*" : "video/*");
        String token = ":" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        tokens.put(token, issued);
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        data.put("prefix", site.url() + "files/");
        return SiteServer.ok(data);
    }

    /** The token as the site issued it, or null. */
    public synchronized IssuedToken issued(String token) {
        return tokens.get(token);
    }
}
