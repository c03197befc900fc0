/*
 * Turns an older chat voice message into the app's message: the shared fields come from
 * toQfMessage, then its content becomes a JSON object of url, length, listened flag and download
 * status.
 */
package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.qfim.entity.EmSyncMessage;
import com.pelmevex.app126437.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Moves an older chat voice clip: its url and length; a clip sent from here counts as listened. */
public class AudioMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "audio".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        JSONObject content = new JSONObject(true);
        content.put("url", body.getString("url"));
        content.put("length", body.getIntValue("length"));
        // Direction 0 or isRead 1 marks the clip listened; any other pair leaves it unlistened.
        content.put("listened", emMessage.getMsgDirection() == 0 || emMessage.getIsRead() == 1);
        // Every moved clip starts with download status 0.
        content.put("download_status", 0);
        message.setContent(content.toJSONString());
        return message;
    }
}
