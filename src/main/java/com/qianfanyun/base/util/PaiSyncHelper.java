package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.event.pai.PaiReplySyncEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/**
 * Tells the other screens showing a pai (lists, detail pages) that it was liked or commented on
 * here, through the app's event bus, so they show the same state.
 */
public class PaiSyncHelper {

    /** The pai id was liked (true) or unliked. */
    public static void syncLike(int id, boolean like) {
        PaiPostLikeEvent event = new PaiPostLikeEvent();
        event.setFid(id);
        event.setLike(like);
        DefaultBus.post(event);
    }

    /** The pai id got the comment reply. */
    public static void syncReply(int id, PaiReplyEntity reply) {
        DefaultBus.post(new PaiReplySyncEvent(id, reply));
    }
}
