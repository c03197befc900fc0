package com.pelmevex.app126437.entity.pai;

import java.util.List;

/**
 * The meet (card) list reply.
 */
public class PaiFriendMeetEntity {

    /**
     * One page of meet cards: list, whether more pages follow (have_more 1), whether the day's
     * quota is used up (is_full 1), whether meeting is allowed (meet_allow 0 = no) and whether the
     * user is a VIP (login_vip 1).
     */
    public static class PaiFriendMeetData {
        public List<PaiFriendMeetList> list;
        public int have_more;
        public int is_full;
        public int meet_allow;
        public int login_vip;

        public List<PaiFriendMeetList> getList() {
            return list;
        }

        public void setList(List<PaiFriendMeetList> list) {
            this.list = list;
        }

        public int getHave_more() {
            return have_more;
        }

        public void setHave_more(int have_more) {
            this.have_more = have_more;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }

        public int getMeet_allow() {
            return meet_allow;
        }

        public void setMeet_allow(int meet_allow) {
            this.meet_allow = meet_allow;
        }

        public int getLogin_vip() {
            return login_vip;
        }

        public void setLogin_vip(int login_vip) {
            this.login_vip = login_vip;
        }

        /**
         * One card: the user shown on it (id, name, avatar, whether a meet VIP).
         */
        public static class PaiFriendMeetList {
            public int user_id;
            public String user_name;
            public String user_avatar;
            public int is_vip;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
