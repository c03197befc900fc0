package shared.base.common.event.classify;

/**
 * Posted on the app's bus by the classify manage sheet: an action (type) taken on an entry
 * (infoId), with the place of its row in the list (position) and in its module (index).
 */
public class ClassifyManageEvent {

    public final int type;
    public final int infoId;
    public final int position;
    public final int index;

    public ClassifyManageEvent(int type, int infoId, int position, int index) {
        this.type = type;
        this.infoId = infoId;
        this.position = position;
        this.index = index;
    }
}
