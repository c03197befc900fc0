package event;

import com.pelmevex.app126437.entity.packet.SendPacketEntity;

/**
 * Posted on the bus when a red packet was paid for, naming what it was sent to.
 */
public class RedPacketSentEvent {

    public SendPacketEntity.RedPacketTargetType targetType;
    public int targetId;

    public RedPacketSentEvent(SendPacketEntity.RedPacketTargetType targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public SendPacketEntity.RedPacketTargetType getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }
}
