package com.qianfanyun.base.entity.event.pai;

import com.pelmevex.app126437.entity.packet.SendPacketEntity;

/** A red packet was received from what it was sent to (a post, a pai, ...). */
public class RedPacketReceiveEvent {
    private SendPacketEntity.RedPacketTargetType type;
    private int id;

    public RedPacketReceiveEvent(SendPacketEntity.RedPacketTargetType type, int id) {
        this.type = type;
        this.id = id;
    }

    public SendPacketEntity.RedPacketTargetType getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
