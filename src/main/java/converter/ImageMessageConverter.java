/*
 * Turns an older chat picture into the app's message, whose JSON content holds the url, the body's
 * thumb as cover, and the width and height.
 */
package converter;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.qfim.entity.EmSyncMessage;
import com.pelmevex.app126437.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Moves an older chat picture: its url and size. */
public class ImageMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "img".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        JSONObject body = emMessage.getBody();
        JSONObject size = body.getJSONObject("size");
        // The true argument makes fastjson keep the keys in the order they are put.
        JSONObject content = new JSONObject(true);
        content.put("url", body.getString("url"));
        content.put("cover", body.getString("thumb"));
        // A body without a size object gives width and height 0; a size lacking one of them also
        // gives 0 for it, as getIntValue does.
        content.put("width", size == null ? 0 : size.getIntValue("width"));
        content.put("height", size == null ? 0 : size.getIntValue("height"));
        message.setContent(content.toJSONString());
        return message;
    }
}
