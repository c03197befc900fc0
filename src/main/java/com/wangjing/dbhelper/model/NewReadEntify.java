package com.wangjing.dbhelper.model;

/** A read record: what was read (its key, e.g. "专题" + the topic's id) and when (time, ms). */
public class NewReadEntify {

    public String key;
    public long time;

    public NewReadEntify() {
    }

    public NewReadEntify(String key, long time) {
        this.key = key;
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
