/*
 * Turns an older chat location into the app's message, its JSON content holding the body's addr as
 * address plus lat and lng.
 */
package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.qfim.entity.EmSyncMessage;
import com.pelmevex.app126437.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Moves an older chat location: the address and its coordinates. */
public class LocationMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "loc".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        JSONObject content = new JSONObject(true);
        content.put("address", body.getString("addr"));
        // getDoubleValue gives 0 for a missing coordinate, so a body without lat or lng yields 0
        // for it.
        content.put("lat", body.getDoubleValue("lat"));
        content.put("lng", body.getDoubleValue("lng"));
        message.setContent(content.toJSONString());
        return message;
    }
}
