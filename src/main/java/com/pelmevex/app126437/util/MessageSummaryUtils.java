package com.pelmevex.app126437.util;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * One line that stands for a chat message (in a quote, a conversation list): the text of a text
 * message, else what kind of message it is.
 */
public class MessageSummaryUtils {

    public static String getSummary(QfMessage message) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case QfMessage.TYPE_TEXT:
                if (message.containsKey("red_packet")) {
                    return "[红包]";
                }
                if (message.containsKey("shareInfo")) {
                    return "[分享]";
                }
                if (message.containsKey("classify_info")) {
                    return "[分类信息]";
                }
                return message.getContent();
            case QfMessage.TYPE_IMAGE:
                return "[图片]";
            case QfMessage.TYPE_VOICE:
                return "[语音]";
            case QfMessage.TYPE_VIDEO:
                return "[视频]";
            case QfMessage.TYPE_LOCATION:
                return "[位置]";
            default:
                return "";
        }
    }
}
