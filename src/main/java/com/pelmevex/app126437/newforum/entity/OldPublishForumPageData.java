/*
 * Holds the publish page's state: the forum init data, theme and sort choices, location, ids and
 * names, title, classify and type lists, content blocks and mark settings. Some fields start at
 * sentinels, such as -1 for mThemeRequired and mCurrentPosition. Nullable Double coordinates stand
 * for no location.
 */
package com.pelmevex.app126437.newforum.entity;

import com.pelmevex.app126437.entity.forum.ClassifyInfoEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.pai.MarkSetItem;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

public class OldPublishForumPageData {
    //page数据
    public ForumInitEntity.DataEntity mDataEntity;
    public int typePosition;
    public ThemeTypeEntity mThemeType;
    /**
     * Starts at -1 until a theme requirement value is assigned.
     */
    public int mThemeRequired = -1;
    public SortTypeEntity classifyEntity;
    public int anonymous = 0;
    /**
     * Starts at -1 before any position is chosen.
     */
    public int mCurrentPosition = -1;
    /**
     * Boxed Doubles so null can mean no coordinate was set.
     */
    public Double mLatitude;
    public Double mLongitude;
    public String fid = "";
    public String fname = "";
    public String publishTitle = "";
    public String tag = "";
    public String functionName = "";
    public boolean isWebviewPublishForum = false; //是否是webview发帖传过来的
    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();
    public List<TypesBean> mList = new ArrayList<>();
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();
    //分类相关
    public int typeId = 0;
    public int sortId = 0;

    public List<MarkSetItem> mark_set = new ArrayList<>();

    /**
     * The string lists every field except mark_set.
     */
    @Override
    public String toString() {
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}
