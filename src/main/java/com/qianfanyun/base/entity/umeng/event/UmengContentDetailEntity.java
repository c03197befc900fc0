/*
 * Carries the figures of one content-detail statistics event as plain values with no logic: each
 * of the private fields has exactly one getter and one setter that read or write it unchanged, and
 * nothing checks or converts what is set.
 */
package com.qianfanyun.base.entity.umeng.event;

/** What the content-detail statistics report about one read: content, reader, kind, board and times. */
public class UmengContentDetailEntity {
    /**
     * The content id, user level, content type and board are Strings while the user ID is an int,
     * so a content id keeps whatever form the caller gives it.
     */
    private String UM_Key_Content_id;
    private int UM_Key_User_ID;
    private String UM_Key_User_Level;
    private String UM_Key_Content_Type;
    private String UM_Key_Content_forum;
    private long UM_Key_Content_Video_Watch_Length;
    private long UM_Key_Hold_Duration;

    public String getUM_Key_Content_id() { return UM_Key_Content_id; }
    public void setUM_Key_Content_id(String v) { UM_Key_Content_id = v; }
    public int getUM_Key_User_ID() { return UM_Key_User_ID; }
    public void setUM_Key_User_ID(int v) { UM_Key_User_ID = v; }
    public String getUM_Key_User_Level() { return UM_Key_User_Level; }
    public void setUM_Key_User_Level(String v) { UM_Key_User_Level = v; }
    public String getUM_Key_Content_Type() { return UM_Key_Content_Type; }
    public void setUM_Key_Content_Type(String v) { UM_Key_Content_Type = v; }
    public String getUM_Key_Content_forum() { return UM_Key_Content_forum; }
    public void setUM_Key_Content_forum(String v) { UM_Key_Content_forum = v; }
    public long getUM_Key_Content_Video_Watch_Length() { return UM_Key_Content_Video_Watch_Length; }
    public void setUM_Key_Content_Video_Watch_Length(long v) { UM_Key_Content_Video_Watch_Length = v; }
    public long getUM_Key_Hold_Duration() { return UM_Key_Hold_Duration; }
    public void setUM_Key_Hold_Duration(long v) { UM_Key_Hold_Duration = v; }
}
