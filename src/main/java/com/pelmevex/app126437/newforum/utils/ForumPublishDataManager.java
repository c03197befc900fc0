package com.pelmevex.app126437.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

/** Holds the publish settings of the plate the post being written goes to. */
public class ForumPublishDataManager {

    private static final ForumPublishDataManager INSTANCE = new ForumPublishDataManager();

    /** The publish settings the site gave for the chosen plate. */
    public PublishInitConfig publishInitConfig;

    public static ForumPublishDataManager getInstance() {
        return INSTANCE;
    }
}
