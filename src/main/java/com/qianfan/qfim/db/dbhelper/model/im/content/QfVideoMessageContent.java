/*
 * Holds a video message's remote and local file references, pixel size, duration and byte size,
 * set only by fromJson and read through getters.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

/** The content of a video message: its url and cover, size, length in seconds, byte size, local files. */
public class QfVideoMessageContent {

    private String url = "";
    private String cover = "";
    private String local_path = "";
    private String local_cover = "";
    private int width;
    private int height;
    private int length;
    /**
     * A long, so byte sizes above the int limit of 2,147,483,647 still fit.
     */
    private long size;

    /**
     * Needs a non-null json. Each missing key keeps a default of "" or 0, so
     * {"url":"v.mp4","length":12} yields length 12, size 0 and width and height 0.
     */
    public static QfVideoMessageContent fromJson(JSONObject json) {
        QfVideoMessageContent c = new QfVideoMessageContent();
        c.url = json.optString("url", "");
        c.cover = json.optString("cover", "");
        c.local_path = json.optString("local_path", "");
        c.local_cover = json.optString("local_cover", "");
        c.width = json.optInt("width", 0);
        c.height = json.optInt("height", 0);
        c.length = json.optInt("length", 0);
        c.size = json.optLong("size", 0L);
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

    public String getLocal_cover() {
        return local_cover;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLength() {
        return length;
    }

    public long getSize() {
        return size;
    }
}
