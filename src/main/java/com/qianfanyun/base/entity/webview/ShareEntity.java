/*
 * Holds what one share sends out as plain data: four constructors each fill a different subset,
 * and every field also has a setter, so a share can be completed after it is built. Fields a
 * constructor skips keep Java defaults: null for Strings and wxParams, 0 for ints.
 */
package com.qianfanyun.base.entity.webview;

import com.pelmevex.app126437.entity.WxParams;
import java.io.Serializable;

/**
 * What a share sends out: the content's id (tid), title, link, text, picture and in-app link (direct), where
 * the share starts (from: 0 thread, 2 user, 3 column, 5 topic, 6 forum plate, 8 video), the share type,
 * and for a user's page the user's name and avatar.
 */
public class ShareEntity implements Serializable {

    private String tid;
    /**
     * fid is a String here while LocalShareEntity keeps fid as an int, so moving it between the
     * two needs a conversion.
     */
    private String fid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    /**
     * from and shareType are ints set by every constructor; from uses the codes listed for the
     * class, and shareType's values are not defined here.
     */
    private int from;
    private int redPacketStatus;
    private int isCollect;
    private int shareType;
    private String direct;
    private String shareWord;
    private String forumName;
    private String webviewUrl;
    /**
     * Held by reference in the constructors and the setter, so later changes to the passed
     * WxParams show through.
     */
    private WxParams wxParams;
    /**
     * isUser, userName and userAvatar are set by no constructor; they are filled only through the
     * setters, and isUser reads 0 until then.
     */
    private int isUser;
    private String userName;
    private String userAvatar;

    /**
     * Sets redPacketStatus, isCollect and direct but no fid, shareWord or wxParams, which stay
     * null.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int redPacketStatus, int isCollect, int shareType, String direct) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.redPacketStatus = redPacketStatus;
        this.isCollect = isCollect;
        this.shareType = shareType;
        this.direct = direct;
    }

    /**
     * Adds webviewUrl, wxParams and shareWord to the first set but skips redPacketStatus and
     * isCollect, which read 0.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, String direct, String webviewUrl, WxParams wxParams, String shareWord) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.direct = direct;
        this.webviewUrl = webviewUrl;
        this.wxParams = wxParams;
        this.shareWord = shareWord;
    }

    /**
     * Unlike the first two, fid comes second and link eleventh, after shareWord; tid, fid, title,
     * content, imageUrl, shareWord, link and forumName are all Strings, so a shifted argument
     * compiles and lands in the wrong field. direct stays null.
     */
    public ShareEntity(String tid, String fid, String title, String content, String imageUrl, int from, int redPacketStatus, int isCollect, int shareType, String shareWord, String link, String forumName, WxParams wxParams) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.redPacketStatus = redPacketStatus;
        this.isCollect = isCollect;
        this.shareType = shareType;
        this.shareWord = shareWord;
        this.link = link;
        this.forumName = forumName;
        this.wxParams = wxParams;
    }

    /**
     * Takes no link, so getLink returns null until setLink is called; redPacketStatus and
     * isCollect read 0, and direct and wxParams stay null.
     */
    public ShareEntity(String tid, String fid, String title, String content, String imageUrl, int from, int shareType, String shareWord) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.shareWord = shareWord;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * direct is set only by the first two constructors.
     */
    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public WxParams getWxParams() {
        return wxParams;
    }

    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }

    /**
     * isUser is an int with no values defined in this class; an unset one reads 0.
     */
    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
