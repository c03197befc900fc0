package chat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Marks a message as sent once the IM server has taken it, under the id the server gave it.
 */
public final class MessageSendHelper {
    public static final MessageSendHelper INSTANCE = new MessageSendHelper();

    private MessageSendHelper() {
    }

    public void onSendSuccess(QfMessage message, String msgId) {
        message.setId(msgId);
        message.setSend_status(QfMessage.SEND_STATUS_SENT);
    }
}
