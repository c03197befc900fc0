/*
 * Plain holder for one draft row, with nothing but fields and accessors. The fourteen-argument
 * constructor sets every field in declaration order, from id through time. The no-arg constructor
 * leaves the boxed keys and strings null and the numbers zero.
 */
package com.wangjing.dbhelper.model;

/**
 * A draft kept on the device (table MY_DRAFT_ENTITY, com.greendao.MyDraftEntityDao): a post saved
 * from the editor with what its list row shows (title, text, board, first attachment) and the
 * whole publish page as JSON. A pai draft points at its publish entry through pid.
 */
public class MyDraftEntity {

    private Long id;
    /**
     * Boxed, so it can be null where no publish entry is linked, unlike the int columns that
     * default to zero.
     */
    private Long pid;
    /**
     * Kept as a String, while Pai_PublishEntity keeps its uid as an int, so comparing the two
     * needs a conversion.
     */
    private String uid;
    private int targetId;
    private String title;
    private String content;
    private int state;
    /**
     * The board's id is held as text, not as a number.
     */
    private String fid;
    private String forumName;
    private int attachType;
    private String attachUrl;
    /**
     * The whole publish page in one string. This class never parses it, so its shape depends only
     * on whatever code writes it.
     */
    private String publishJson;
    private int type;
    /**
     * A primitive long, so a row built with the no-arg constructor has time 0 until it is set.
     */
    private long time;

    public MyDraftEntity() {
    }

    public MyDraftEntity(Long id, Long pid, String uid, int targetId, String title, String content, int state,
                         String fid, String forumName, int attachType, String attachUrl, String publishJson,
                         int type, long time) {
        this.id = id;
        this.pid = pid;
        this.uid = uid;
        this.targetId = targetId;
        this.title = title;
        this.content = content;
        this.state = state;
        this.fid = fid;
        this.forumName = forumName;
        this.attachType = attachType;
        this.attachUrl = attachUrl;
        this.publishJson = publishJson;
        this.type = type;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
