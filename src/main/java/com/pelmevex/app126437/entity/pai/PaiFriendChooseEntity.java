/*
 * The outer class only scopes PaiFriendChooseData, the record of one choice reply. Its values are
 * kept as given with no checks, and neither class implements Serializable.
 */
package com.pelmevex.app126437.entity.pai;

/**
 * The reply to a like / pass choice on a meet card.
 */
public class PaiFriendChooseEntity {

    /**
     * like_yet 1: the other user liked this user already; is_like_both 1: the pair was matched
     * before. The rest describe the other user: uid, like_name, user_icon, is_join, age, distance
     * and height.
     */
    public static class PaiFriendChooseData {
        /**
         * The flags are ints that read 0 when absent, so only an explicit 1 marks the state; a
         * missing like_yet looks the same as a "not yet".
         */
        public int like_yet;
        public int is_like_both;
        public int uid;
        public String like_name;
        public String user_icon;
        /**
         * is_join is an int flag like the two above and is 0 when the reply omits it.
         */
        public int is_join;
        /**
         * age and height are ints, so a missing value shows as 0, while distance is a String kept
         * in whatever display form the server sent.
         */
        public int age;
        public String distance;
        public int height;

        public int getLike_yet() {
            return like_yet;
        }

        public void setLike_yet(int like_yet) {
            this.like_yet = like_yet;
        }

        public int getIs_like_both() {
            return is_like_both;
        }

        public void setIs_like_both(int is_like_both) {
            this.is_like_both = is_like_both;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getLike_name() {
            return like_name;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
