package jsevent;

/** A post page asks for the list of its rewards. */
public class RewardListEvent {
    private String tag;
    private String name;
    private String avatar;
    private String header;

    public RewardListEvent() {
    }

    public RewardListEvent(String tag, String name, String avatar, String header) {
        this.tag = tag;
        this.name = name;
        this.avatar = avatar;
        this.header = header;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeader() {
        return header;
    }
}
