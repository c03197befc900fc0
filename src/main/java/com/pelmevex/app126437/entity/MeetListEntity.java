package com.pelmevex.app126437.entity;

import java.util.List;

/**
 * One page of a user's gift popularity ranking (the meet/rank-list reply): the users who sent the
 * user gifts, most gifts first, and the signed-in user's own line (user_send).
 */
public class MeetListEntity {

    public List<RankEntity> rank;
    public UserSend user_send;

    public List<RankEntity> getRank() {
        return rank;
    }

    public void setRank(List<RankEntity> rank) {
        this.rank = rank;
    }

    public UserSend getUser_send() {
        return user_send;
    }

    public void setUser_send(UserSend user_send) {
        this.user_send = user_send;
    }

    /**
     * One ranked sender: the place, the user and how many gifts the user sent.
     */
    public static class RankEntity {
        public int rank;
        public int user_id;
        public String username;
        public String avatar;
        public int gifts_num;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public int getGifts_num() {
            return gifts_num;
        }

        public void setGifts_num(int gifts_num) {
            this.gifts_num = gifts_num;
        }
    }
}
