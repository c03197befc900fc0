package jsevent;

/**
 * The JS bridge's (WapAppInterface) request for the post's reward list, from the rewarder id (name,
 * avatar) the page shows. It is a RewardListEvent, so the post screen showing the page opens the
 * list.
 */
public class RewardTopListEvent extends RewardListEvent {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
