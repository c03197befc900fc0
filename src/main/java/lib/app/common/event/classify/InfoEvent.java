package lib.app.common.event.classify;

/**
 * Posted on the app's bus when a classify entry (infoId) has been opened from its row, so other
 * lists showing the same entry can mark it as read.
 */
public class InfoEvent {

    public final int infoId;

    public InfoEvent(int infoId) {
        this.infoId = infoId;
    }
}
