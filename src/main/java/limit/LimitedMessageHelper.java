package limit;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Messages of a kind this version of the app can't show (their ext has "limited": 1): the chat
 * list shows their "limitedStr" as text instead.
 */
public class LimitedMessageHelper {

    public static boolean isLimited(QfMessage message) {
        return message != null && message.getIntExt("limited") == 1;
    }
}
