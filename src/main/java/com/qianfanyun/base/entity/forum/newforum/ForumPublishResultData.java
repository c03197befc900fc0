package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/**
 * The site's answer to a published post: the new thread's id.
 */
public class ForumPublishResultData implements Serializable {
    public int id;
    /** The order to pay first for a paid post (0: none). */
    public int order_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
