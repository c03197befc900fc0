package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One item of a post's body on the publish screen: its text (content, and without markup) and its attachments.
 */
public class ForumItemEntity implements Serializable {
    public int type;
    public String content;
    public String contentWithOutHtml;
    public List<CommonAttachEntity> attaches;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentWithOutHtml() {
        return contentWithOutHtml;
    }

    public void setContentWithOutHtml(String contentWithOutHtml) {
        this.contentWithOutHtml = contentWithOutHtml;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    // ---- an attachment item (type 4: a file with the reward for reading it) and a goods item (appended by forum2)

    /** An attachment's file on the device, then its address once uploaded. */
    public String url;
    /** The name the author gave the attachment. */
    public String reName;
    /** The attachment's file on the device. */
    public java.io.File file;
    /** The reward for reading the attachment (a RewardStepBean's cash). */
    public String reward_cash;
    /** A goods item: its id, cover picture, title and price. */
    public String id;
    public String cover;
    public String title;
    public String price;
    /** Whether the goods are picked in the goods list (isSelect), or were picked before (hasSelected). */
    public boolean isSelect;
    public boolean hasSelected;

    public void setReward_cash(String reward_cash) {
        this.reward_cash = reward_cash;
    }

    /** The kind of item (type). */
    public int getItemType() {
        return type;
    }
}
