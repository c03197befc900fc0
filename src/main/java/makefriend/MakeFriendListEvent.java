package makefriend;

/**
 * Posted to the dating ("make friends") lists and pages: type 3 carries the distance to the user
 * whose dating profile was loaded.
 */
public class MakeFriendListEvent {
    private int type;
    private String distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
