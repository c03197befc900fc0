/*
 * Represents one feed entry and reports a list view type from its item_type and image count. It
 * also adjusts two fields when they are read, adding a scheme to protocol-relative picture URLs
 * and cutting the update time down to its first ten characters.
 */
package com.pelmevex.app126437.entity.baiduflow;

import e.v.d.a.c.ItemType;

import java.util.List;

public class BaiduInfoItem implements ItemType {

    public static final int NOIMAGE = 9999;
    public static final int ONEIMAGE = 9998;
    public static final int TWOIMAGE = 9997;
    public static final int THREEIMAGE = 9996;
    public static final int VIDEO = 9995;
    // 新闻的类型
    public static final int TYPE_NEWS = 0;
    // 视频的类型
    public static final int TYPE_VIDEO = 30;

    @Override
    public int getItemType() {
        if (item_type == TYPE_NEWS) {
            if (images == null || images.size() == 0) {
                // 无图
                return NOIMAGE;
            } else {
                if (images.size() == 1) {
                    return ONEIMAGE;// 一张图
                } else {
                    return THREEIMAGE;
                }
            }
        } else if (TYPE_VIDEO == item_type) {
            return VIDEO;
        } else {
            return NOIMAGE;
        }
    }

    public String id;
    public String updateTime;
    public String source;
    public String title;
    // 这是分类
    public CatInfo catInfo;
    // 这个是标签
    public List<Tag> tags;
    public List<String> images;
    public String bigPicUrl;
    public int readCounts;
    public String detailUrl;
    public List<String> showDc;
    public List<String> clickDc;
    public int item_type;// 用于区分新闻和视频的类型
    /**
     * Filled in by BaiduInfoData.getItems from its parent's type, not only by parsing.
     */
    public String type;
    public boolean hasClick;

    public BaiduInfoExtend extend;
    public String brief;

    public String getBigPicUrl() {
        if (bigPicUrl.startsWith("//")) {
            bigPicUrl = "http:" + bigPicUrl;
        }
        return bigPicUrl;
    }

    public String getUpdateTime() {
        // A 19-character timestamp string returns its first 10 characters; a shorter string or
        // null makes substring throw, and the catch returns the stored value unchanged.
        try {
            return updateTime.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
            return updateTime;
        }
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
