package com.pelmevex.app126437.qfim.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A message of the older chat service (Easemob) as the site hands it over for moving into this
 * app's chat: its id, private (msgType 0) or group chat, its kind ("txt", "img", "file", "audio",
 * "video", "loc", "cmd"), who sent it to whom, whether it was sent from here (msgDirection 0),
 * read (isRead 1), sent (status 2), its time (ms), its body and its ext fields.
 */
public class EmSyncMessage implements Serializable {

    private String msgId = "";
    private int msgType;
    private String type = "";
    private String from = "";
    private String to = "";
    private int msgDirection;
    private int isRead;
    private int status;
    private long msgTime;
    private JSONObject body = new JSONObject();
    private JSONObject ext = new JSONObject();

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getMsgDirection() {
        return msgDirection;
    }

    public void setMsgDirection(int msgDirection) {
        this.msgDirection = msgDirection;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body == null ? new JSONObject() : body;
    }

    public JSONObject getExt() {
        return ext;
    }

    public void setExt(JSONObject ext) {
        this.ext = ext == null ? new JSONObject() : ext;
    }
}
