/*
 * Holds the share panel's options as plain data: four constructors each fill a different subset of
 * the fields, and every field can be changed later through its setter. Fields a constructor does
 * not set keep Java defaults (null, 0, false), so from reads 0 and the report and video fields
 * read 0 or null until their setters are called.
 */
package com.qianfanyun.base.entity.webview;

import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import java.io.Serializable;

/**
 * The share panel's own options for what is shared (beside what goes out, ShareEntity): where the share
 * starts (from: 0 thread, 1 pai, 2 user, 6 forum plate...), the content's id (tid) and title, its author,
 * collect / black-list / view-master / order states, report target, red packet and video download options.
 */
public class LocalShareEntity implements Serializable {

    /**
     * tid is a String here, and fid, pid and authorId are ints; the report fields, videoAllow and
     * videoUrl are set by no constructor, only by their setters.
     */
    private String tid;
    private String tTitle;
    private String link;
    private int from;
    private int fid;
    private int pid;
    private int authorId;
    private int isCollect;
    private int redPacketStatus;
    private boolean intoBlackList;
    private String remarkName;
    private String otherName;
    private String shareWord;
    private boolean viewMaster;
    private boolean orderDesc;
    private int reportType;
    private int reportBelongId;
    private int reportUid;
    private int videoAllow;
    private String videoUrl;
    private String allowEditUrl;
    private boolean fromSourceByAllPlat;
    private int childPlatIndex;
    /**
     * Kept by reference in both the constructor and the setter, so later changes to the passed
     * object are seen through this one.
     */
    private InfoFlowForumExtEntity headForumInfo;

    /**
     * Sets only link and title; from stays 0, the thread value, and tid stays null, so call
     * setFrom or setTid if the share is of something else.
     */
    public LocalShareEntity(String link, String tTitle) {
        this.link = link;
        this.tTitle = tTitle;
    }

    /**
     * Takes link first and tid third, unlike the next constructor, which takes tid first and link
     * second; both are Strings, so swapping them compiles and silently stores the wrong values.
     * Sets the black-list state and the remark and other names; isCollect stays 0.
     */
    public LocalShareEntity(String link, int from, String tid, boolean intoBlackList, String remarkName, String otherName, String shareWord) {
        this.link = link;
        this.from = from;
        this.tid = tid;
        this.intoBlackList = intoBlackList;
        this.remarkName = remarkName;
        this.otherName = otherName;
        this.shareWord = shareWord;
    }

    /**
     * Sets the collect state with the all-plat source flag, childPlatIndex and headForumInfo;
     * title stays null, so gettTitle returns null unless settTitle is called.
     */
    public LocalShareEntity(String tid, String link, int from, int isCollect, boolean fromSourceByAllPlat, int childPlatIndex, InfoFlowForumExtEntity headForumInfo) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.isCollect = isCollect;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.headForumInfo = headForumInfo;
    }

    /**
     * from, fid, redPacketStatus and pid are four adjacent ints, and link sits seventh after them;
     * a wrong argument order compiles, so match the parameter names at each call. Leaves the
     * black-list state, the names, shareWord, headForumInfo and childPlatIndex at their defaults.
     */
    public LocalShareEntity(String tid, String tTitle, int from, int fid, int redPacketStatus, int pid, String link, int isCollect, int authorId, boolean viewMaster, boolean orderDesc, String allowEditUrl) {
        this.tid = tid;
        this.tTitle = tTitle;
        this.from = from;
        this.fid = fid;
        this.redPacketStatus = redPacketStatus;
        this.pid = pid;
        this.link = link;
        this.isCollect = isCollect;
        this.authorId = authorId;
        this.viewMaster = viewMaster;
        this.orderDesc = orderDesc;
        this.allowEditUrl = allowEditUrl;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * The accessors keep the field's lower-case t: gettTitle and settTitle, not getTitle.
     */
    public String gettTitle() {
        return tTitle;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public boolean isIntoBlackList() {
        return intoBlackList;
    }

    public void setIntoBlackList(boolean intoBlackList) {
        this.intoBlackList = intoBlackList;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getVideoAllow() {
        return videoAllow;
    }

    public void setVideoAllow(int videoAllow) {
        this.videoAllow = videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public void setAllowEditUrl(String allowEditUrl) {
        this.allowEditUrl = allowEditUrl;
    }

    /**
     * fromSourceByAllPlat and childPlatIndex are set together only by the third constructor;
     * setting one through its setter leaves the other as it was.
     */
    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public void setHeadForumInfo(InfoFlowForumExtEntity headForumInfo) {
        this.headForumInfo = headForumInfo;
    }
}
