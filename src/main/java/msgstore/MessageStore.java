package msgstore;

import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import account.UserManager;

/**
 * The chat messages kept on this device, seen from the chat screens: whose they are, and deleting
 * one of them.
 */
public final class MessageStore {

    public static final MessageStore INSTANCE = new MessageStore();

    private MessageStore() {
    }

    /** The signed-in user's uid, as text ("" when nobody is signed in). */
    public String getUid() {
        return UserManager.getInstance().isLogin() ? String.valueOf(UserManager.getInstance().getUid()) : "";
    }

    /** Deletes the message from its conversation. */
    public void deleteMessage(QfMessage message) {
        ImCore.INSTANCE.deleteMessage(message);
    }
}
