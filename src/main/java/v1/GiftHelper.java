package v1;

import java.util.List;

/**
 * Gift helpers of the viewer's live room.
 */
public final class GiftHelper {
    private GiftHelper() {
    }

    /** Whether a gift with this id is already in the chat list (a message the room's socket sent twice). */
    public static boolean containsId(String id, List<String> ids) {
        return id != null && ids != null && ids.contains(id);
    }
}
