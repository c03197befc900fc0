package core.app.main.widget.dialog.gift;

import com.pelmevex.app126437.entity.gift.GiftDialogEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which gift of the gift panel is selected. The panel's items listen (one listener per gift id) and highlight
 * themselves when theirs is selected; release clears the selection and the listeners.
 */
public class GiftSelectManager {

    /** Hears the selection: the selected gift, or that the selection was cleared. */
    public interface OnGiftSelectListener {
        void onSelected(GiftDialogEntity gift);

        void onCleared();
    }

    private static final GiftSelectManager INSTANCE = new GiftSelectManager();

    private final Map<Integer, OnGiftSelectListener> listeners = new LinkedHashMap<>();
    private GiftDialogEntity selected;

    public static GiftSelectManager getInstance() {
        return INSTANCE;
    }

    /** Selects the gift and tells every item. */
    public void select(GiftDialogEntity gift) {
        selected = gift;
        for (OnGiftSelectListener listener : listeners.values().toArray(new OnGiftSelectListener[0])) {
            listener.onSelected(gift);
        }
    }

    public GiftDialogEntity getSelected() {
        return selected;
    }

    /** The item of gift gid listens; a listener added again for the same gift replaces the one before. */
    public void addListener(int gid, OnGiftSelectListener listener) {
        listeners.put(gid, listener);
        if (selected != null) {
            listener.onSelected(selected);
        }
    }

    /** Clears the selection and lets go of the items. */
    public void release() {
        selected = null;
        for (OnGiftSelectListener listener : listeners.values().toArray(new OnGiftSelectListener[0])) {
            listener.onCleared();
        }
        listeners.clear();
    }
}
