package converter;

import com.pelmevex.app126437.qfim.entity.EmSyncMessage;
import com.pelmevex.app126437.qfim.sync.SyncMessageConverter;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/** Moves an older chat message of any other kind (a file, a command, ...) with its fields as they are. */
public class DefaultMessageConverter extends SyncMessageConverter {

    /** The kinds the other converters move. */
    private static final java.util.List<String> TYPES = java.util.Arrays.asList("txt", "img", "audio", "video", "loc");

    @Override
    public boolean accepts(EmSyncMessage emMessage) {
        return !TYPES.contains(emMessage.getType());
    }

    @Override
    public QfMessage convert(EmSyncMessage emMessage) {
        QfMessage message = toQfMessage(emMessage);
        return message;
    }
}
