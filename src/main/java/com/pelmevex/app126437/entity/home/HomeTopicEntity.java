package com.pelmevex.app126437.entity.home;

import java.io.Serializable;

/**
 * The topic column's data as older builds cached it; HomeTopicFragment only checks the cache for
 * it to drop such entries.
 */
public class HomeTopicEntity {

    public static class DataEntity implements Serializable {
    }
}
