/*
 * Describes one send request: the kind of target, as an enum code, and the id it goes to, plus an
 * optional recipient name and head image, a message, an eid, and whether the request came from
 * JavaScript along with the callback name to use. Three constructors set the target fields and
 * then either a type string or the recipient pair. Every other field is filled through setters
 * afterwards.
 */
package com.pelmevex.app126437.entity.packet;

import java.io.Serializable;

public class SendPacketEntity implements Serializable {

    /**
     * Held fixed so that serialized instances stay readable across builds; changing it makes
     * objects serialized earlier fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 5927595773677801157L;
    public int targetId;
    public RedPacketTargetType targetType;
    public String funcationName; // JS回调方法名
    public String eid;
    public boolean isFromJs;
    public String packetMsg;
    /**
     * Starts as "", so the two- and four-argument constructors leave it empty. The three-argument
     * constructor overwrites it with whatever it is given, including null.
     */
    public String type = "";
    public String toUserName;
    public String toHeadImageName;

    /**
     * Each constant carries its own code from 1 to 6, one above its ordinal. For example
     * RED_PACKET_TARGET_TYPE_CHAT has index 3 but ordinal 2, so use getIndex rather than ordinal
     * when a numeric code is needed.
     */
    public enum RedPacketTargetType {
        RED_PACKET_TARGET_TYPE_POST(1),
        RED_PACKET_TARGET_TYPE_PAI(2),
        RED_PACKET_TARGET_TYPE_CHAT(3),
        RED_PACKET_TARGET_TYPE_GROUP(4),
        RED_PACKET_TARGET_TYPE_CLASSIFY(5),
        RED_PACKET_TARGET_TYPE_AGAINAGAIN(6);
        public int index;

        RedPacketTargetType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToHeadImageName() {
        return toHeadImageName;
    }

    public void setToHeadImageName(String toHeadImageName) {
        this.toHeadImageName = toHeadImageName;
    }

    public SendPacketEntity(RedPacketTargetType targetType, int targetId, String type) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.type = type;
    }

    public SendPacketEntity(RedPacketTargetType targetType, int targetId, String toUserName, String toHeadImageName) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.toUserName = toUserName;
        this.toHeadImageName = toHeadImageName;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SendPacketEntity(RedPacketTargetType targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public RedPacketTargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(RedPacketTargetType targetType) {
        this.targetType = targetType;
    }

    public String getFuncationName() {
        return funcationName;
    }

    public void setFuncationName(String funcationName) {
        this.funcationName = funcationName;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public boolean isFromJs() {
        return isFromJs;
    }

    public void setFromJs(boolean isFromJs) {
        this.isFromJs = isFromJs;
    }

    public String getPacketMsg() {
        return packetMsg;
    }

    public void setPacketMsg(String packetMsg) {
        this.packetMsg = packetMsg;
    }
}
