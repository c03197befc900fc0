/*
 * Holds an image message's remote and local image references and its pixel size, set only by
 * fromJson and then read through getters.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

/** The content of an image message: the image's url (and cover), size, and local file when sent from here. */
public class QfImageMessageContent {

    private String url = "";
    private String cover = "";
    private String local_path = "";
    private int width;
    private int height;

    /**
     * Needs a non-null json. Each missing key falls back to "" or 0, so {"url":"a.jpg"} gives
     * empty cover and local_path, width 0 and height 0.
     */
    public static QfImageMessageContent fromJson(JSONObject json) {
        QfImageMessageContent c = new QfImageMessageContent();
        c.url = json.optString("url", "");
        c.cover = json.optString("cover", "");
        c.local_path = json.optString("local_path", "");
        c.width = json.optInt("width", 0);
        c.height = json.optInt("height", 0);
        return c;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getLocal_path() {
        return local_path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
