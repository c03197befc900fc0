package com.pelmevex.app126437.newforum.utils;

import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * The post being published in the background, as the plate screen may show it before the site
 * has it: its page data, where it was published from (publishEnter), how far sending has got
 * (mSendStatus: 0 sending) and the thread id the site gave it (tid, 0 until then).
 */
public class FakeDataManager {
    private static final FakeDataManager INSTANCE = new FakeDataManager();

    public PublishForumPageData fakeData;
    public int publishEnter;
    public int mSendStatus;
    public int tid;

    private FakeDataManager() {
    }

    public static FakeDataManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the post: nothing is being published from the publish screen. */
    public void resetData() {
        fakeData = null;
        publishEnter = 0;
        mSendStatus = 0;
        tid = 0;
    }
}
