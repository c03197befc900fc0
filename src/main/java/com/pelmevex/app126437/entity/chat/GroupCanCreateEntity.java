package com.pelmevex.app126437.entity.chat;

/**
 * The reply to "may the user create one more chat group".
 */
public class GroupCanCreateEntity {

    /**
     * limit: how many members a new group may take; max: how many groups the user may create;
     * now: how many the user has created.
     */
    public static class GroupCanCreateData {
        public int limit;
        public int max;
        public int now;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }
    }
}
