package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

/**
 * The content of a voice message: its url, length in seconds, whether it has been listened to,
 * and its download state (0 not downloaded, 1 downloading, 2 downloaded).
 */
public class QfVoiceMessageContent {

    private String url = "";
    private String local_path = "";
    private int length;
    private boolean listened;
    private int download_status;

    public static QfVoiceMessageContent fromJson(JSONObject json) {
        QfVoiceMessageContent c = new QfVoiceMessageContent();
        c.url = json.optString("url", "");
        c.local_path = json.optString("local_path", "");
        c.length = json.optInt("length", 0);
        c.listened = json.optBoolean("listened", false);
        c.download_status = json.optInt("download_status", 0);
        return c;
    }

    public String getUrl() {
        return url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public int getLength() {
        return length;
    }

    public boolean getListened() {
        return listened;
    }

    public int getDownload_status() {
        return download_status;
    }
}
