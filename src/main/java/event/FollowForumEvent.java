package event;

/**
 * Posted on the app bus when the user follows (isFollow 1) or unfollows (0) a forum plate, with the
 * plate's id, name and logo. fromSourceByAllPlat marks a change made from the all-plates list, in
 * which case childPlatIndex is the plate's index there.
 */
public class FollowForumEvent {

    private int isFollow;
    private boolean fromSourceByAllPlat;
    private int fid;
    private String name;
    private String logo;
    private int childPlatIndex;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }
}
