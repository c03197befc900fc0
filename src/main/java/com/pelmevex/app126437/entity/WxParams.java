/*
 * Holds the username, path, title, text, image URL and a share_model code used to build a share,
 * with plain accessors and a toString that prints every field. It implements Serializable, so it
 * can go wherever Java serialization is used to pass objects.
 */
package com.pelmevex.app126437.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class shape, so adding,
 * removing or retyping a field changes it and data serialized before the change no longer
 * deserializes.
 */
public class WxParams implements Serializable{

    public String wxUserName;
    public String wxPath;
    public String title;
    public String text;
    public String imageUrl;
    public int share_model;

    public String getWxUserName() {
        return wxUserName;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShare_model() {
        return share_model;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShare_model(int share_model) {
        this.share_model = share_model;
    }

    @Override
    public String toString() {
        // Prints all six fields; a null String shows as the text null inside the quotes, for
        // example wxPath='null'.
        return "WxParams{" +
                "wxUserName='" + wxUserName + '\'' +
                ", wxPath='" + wxPath + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", share_model=" + share_model +
                '}';
    }
}
