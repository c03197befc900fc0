/*
 * Response wrapper holding a ret code, a text message and a list of PaiFriendMeetEntity list
 * entries. getText turns null into "", but getData returns null when no list was set.
 */
package com.pelmevex.app126437.entity.pai;

import java.util.List;

public class PaiFriendMeetAgainEntity {
    public int ret;
    public String text;
    public List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> data;

    public List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> getData() {
        return data;
    }

    public void setData(
            List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text != null ? text : "";
    }

    public void setText(String text) {
        this.text = text;
    }
}
