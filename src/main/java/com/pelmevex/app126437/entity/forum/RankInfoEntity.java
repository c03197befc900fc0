package com.pelmevex.app126437.entity.forum;

import java.util.List;

/**
 * One page of a ranking (the rank/list reply): the users in rank order.
 */
public class RankInfoEntity {

    public List<RankItem> list;

    public List<RankItem> getList() {
        return list;
    }

    public void setList(List<RankItem> list) {
        this.list = list;
    }

    /**
     * One ranked user: the place, the user, and the value ranked by (value_desc says what it
     * counts, e.g. the gifts given).
     */
    public static class RankItem {
        public int rank;
        public int uid;
        public String username;
        public String avatar;
        public int value;
        public String value_desc;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getValue_desc() {
            return value_desc;
        }

        public void setValue_desc(String value_desc) {
            this.value_desc = value_desc;
        }
    }
}
