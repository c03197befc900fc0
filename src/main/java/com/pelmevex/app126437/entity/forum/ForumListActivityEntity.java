package com.pelmevex.app126437.entity.forum;

/**
 * A board's thread list.
 */
public class ForumListActivityEntity {
    public static class DataEntity {
        public static class ThreadEntity {
        }
    }
}
