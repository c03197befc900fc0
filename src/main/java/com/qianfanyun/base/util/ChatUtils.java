package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;

/**
 * What received chat messages change outside the chat screens: the conversation list and the unread labels.
 */
public final class ChatUtils {
    private ChatUtils() {
    }

    public static void handleGroupMessage(QfMessage message, Context context) {
        DefaultBus.INSTANCE.post(new RefreshChatEvent());
    }

    public static void handleNoticeMessage() {
        DefaultBus.INSTANCE.post(new UpdateUnreadLabelEvent());
    }

    public static void queryOnForeground() {
        DefaultBus.INSTANCE.post(new UpdateUnreadLabelEvent());
    }
}
