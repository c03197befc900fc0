package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A plate's publish settings: its name, thread types, "who may see it" choices, and whether one may post there.
 */
public class PublishInitConfig implements Serializable {
    public String forum_name;
    public ThemeTypeEntity forum_type;
    public List<ShowRangeBean> show_range;
    public int allow_publish = 1;
    public String allow_publish_err;
    /** Whether replies and likes may be switched off for the post (1). */
    public int allow_reply_like_ban;
    /** The web editor's page for the post. */
    public String edit_url;
    /** The address the plate's uploaded files are reached under. */
    public String qiniu_prefix;
    public TipsEntity tips = new TipsEntity();

    /** What posting (and posting anonymously) costs and whether it is open, with its texts. */
    public static class TipsEntity implements Serializable {
        public int publish_can = 1;
        public int publish_need_pay;
        public String publish;
        public int anonymity_can = 1;
        public int anonymity_need_pay;
        public String anonymity;
        public int anonymity_free_can = 1;
        public String anonymity_free_text;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public ThemeTypeEntity getForum_type() {
        return forum_type;
    }

    public void setForum_type(ThemeTypeEntity forum_type) {
        this.forum_type = forum_type;
    }

    public List<ShowRangeBean> getShow_range() {
        return show_range;
    }

    public void setShow_range(List<ShowRangeBean> show_range) {
        this.show_range = show_range;
    }

    public int getAllow_publish() {
        return allow_publish;
    }

    public void setAllow_publish(int allow_publish) {
        this.allow_publish = allow_publish;
    }

    public String getAllow_publish_err() {
        return allow_publish_err;
    }

    public void setAllow_publish_err(String allow_publish_err) {
        this.allow_publish_err = allow_publish_err;
    }

    /** The rewards an attachment's reader may be asked for (appended by forum2). */
    public java.util.List<RewardStepBean> reward_step = new java.util.ArrayList<>();
}
