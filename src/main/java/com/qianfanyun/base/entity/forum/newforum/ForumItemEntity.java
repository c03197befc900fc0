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
}
