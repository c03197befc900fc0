package com.pelmevex.app126437.weboffonline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves web pages from copies kept on the device, so that pages of the site still open without a
 * network. A copy of http(s)://host/path lives at files/offline_web/host/path (a path ending in
 * "/" means its index.html). A web view's request interceptor hands each GET request here and gets
 * the stored copy, or null to load the page from the network as usual.
 */
public class OfflineWebManager {

    public static final OfflineWebManager INSTANCE = new OfflineWebManager();

    private static final String DIR_NAME = "offline_web";

    private File rootDir;

    private OfflineWebManager() {
    }

    /**
     * Sets up where the stored copies are; before this, nothing is served.
     */
    public void init(Context context) {
        rootDir = new File(context.getApplicationContext().getFilesDir(), DIR_NAME);
    }

    /**
     * The directory the stored copies live in, or null before init.
     */
    public File getRootDir() {
        return rootDir;
    }

    /**
     * The stored copy for a system WebView request, or null.
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        File file = findFile(request.getUrl());
        InputStream in = open(file);
        if (in == null) {
            return null;
        }
        return new WebResourceResponse(WebOfflineMimeUtil.getMimeTypeFromUrl(file.getName()), "utf-8", in);
    }

    /**
     * The stored copy for an X5 WebView request, or null.
     */
    public com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptX5Request(
            com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        File file = findFile(request.getUrl());
        InputStream in = open(file);
        if (in == null) {
            return null;
        }
        return new com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                WebOfflineMimeUtil.getMimeTypeFromUrl(file.getName()), "utf-8", in);
    }

    /**
     * The file a stored copy of url would be in, or null when url is not an http(s) address or
     * would point outside the copies' directory.
     */
    File findFile(Uri url) {
        if (rootDir == null || url == null) {
            return null;
        }
        String scheme = url.getScheme();
        String host = url.getHost();
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || TextUtils.isEmpty(host)) {
            return null;
        }
        String path = url.getPath();
        if (TextUtils.isEmpty(path) || path.endsWith("/")) {
            path = (path == null ? "/" : path) + "index.html";
        }
        try {
            File hostDir = new File(rootDir, host.toLowerCase()).getCanonicalFile();
            File file = new File(hostDir, path).getCanonicalFile();
            if (!file.getPath().startsWith(hostDir.getPath() + File.separator)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private static InputStream open(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }
}
