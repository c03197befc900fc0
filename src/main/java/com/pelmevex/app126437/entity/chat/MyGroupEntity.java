/*
 * Holds the my-groups reply as plain nested data: MyGroupList wraps the list, and each MyGroupData
 * carries one group's values, each with a getter and setter. Nothing here checks or fills in a
 * value; whatever builds the objects sets them.
 */
package com.pelmevex.app126437.entity.chat;

import java.util.List;

/**
 * The reply listing the groups the user is in.
 */
public class MyGroupEntity {

    public static class MyGroupList {
        /**
         * No default is given, so the list stays null until it is set; a caller should test for
         * null as well as for empty.
         */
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
            /** The group's number, its chat id (what group messages are sent to), name, picture, member count. */
            public int gid;
            public String eid;
            public String name;
            public String cover;
            /**
             * An int, so a group whose count is never set reads as 0 rather than null.
             */
            public int member_num;

            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getMember_num() {
                return member_num;
            }

            public void setMember_num(int member_num) {
                this.member_num = member_num;
            }
        }
    }
}
