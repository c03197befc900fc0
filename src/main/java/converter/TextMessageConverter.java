package converter;

import com.pelmevex.app126437.qfim.entity.EmSyncMessage;
import com.pelmevex.app126437.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Moves an older chat text message: its text is the body's "msg". */
public class TextMessageConverter extends SyncMessageConverter {

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return "txt".equals(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        return message;
    }
}
