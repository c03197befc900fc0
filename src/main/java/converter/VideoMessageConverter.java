/*
 * Turns an older chat video into the app's message, with JSON content of url, thumb as cover,
 * length, and the byte size taken from file_length.
 */
package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.qfim.entity.EmSyncMessage;
import com.pelmevex.app126437.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Moves an older chat video: its url, cover, length and byte size. */
public class VideoMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "video".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        JSONObject content = new JSONObject(true);
        content.put("url", body.getString("url"));
        content.put("cover", body.getString("thumb"));
        content.put("length", body.getIntValue("length"));
        // Read as a long so a file size above the int range keeps its value; a missing file_length
        // gives 0.
        content.put("size", body.getLongValue("file_length"));
        message.setContent(content.toJSONString());
        return message;
    }
}
