package com.pelmevex.app126437.entity.chat;

import java.util.List;

/**
 * The reply listing the groups the user is in.
 */
public class MyGroupEntity {

    public static class MyGroupList {
        public List<MyGroupData> list;

        public List<MyGroupData> getList() {
            return list;
        }

        public void setList(List<MyGroupData> list) {
            this.list = list;
        }

        /**
         * One group.
         */
        public static class MyGroupData {
        }
    }
}
