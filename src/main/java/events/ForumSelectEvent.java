package events;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

/** A plate was picked for the post being written: its id, name and thread types. */
public class ForumSelectEvent {
    private int fid;
    private String forumName;
    private ThemeTypeEntity themeTypeEntity;

    public ForumSelectEvent(int fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public int getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
