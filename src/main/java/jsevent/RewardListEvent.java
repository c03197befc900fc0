/*
 * Carries a reward-list request from a post page: the tag set through BaseJsEvent, plus name,
 * avatar and header strings.
 */
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page asks for the list of its rewards. */
public class RewardListEvent extends BaseJsEvent {
    private String name;
    private String avatar;
    private String header;

    /**
     * Name and avatar can be set later through the setters; header has no setter, so it stays
     * null.
     */
    public RewardListEvent() {
    }

    public RewardListEvent(String tag, String name, String avatar, String header) {
        setTag(tag);
        this.name = name;
        this.avatar = avatar;
        this.header = header;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
