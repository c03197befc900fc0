package com.qianfanyun.base.entity.chat;

import java.io.Serializable;
import java.util.List;

/**
 * A template notice a service account pushes (showType 101): title, date, the lines of its
 * settings (name and value), its words, and where a tap goes.
 */
public class ServicePushTemplateEntity implements Serializable {

    private String title;
    private String date;
    private List<Setting> setting;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Setting> getSetting() {
        return setting;
    }

    public void setSetting(List<Setting> setting) {
        this.setting = setting;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** One line of the template: a name and its value. */
    public static class Setting implements Serializable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
