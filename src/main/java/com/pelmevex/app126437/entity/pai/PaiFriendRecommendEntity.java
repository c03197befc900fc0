package com.pelmevex.app126437.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * The dating recommendations.
 */
public class PaiFriendRecommendEntity implements Serializable {

    /**
     * A recommended user (and, on the first row, the ads shown above the list: topAds).
     */
    public static class PaiFriendRecommendData implements Serializable {
        private int user_id;
        private String user_name;
        private String avatar;
        private List<PaiFriendRecommendAdEntity.DataBean> topAds;
        private int updated_at;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<PaiFriendRecommendAdEntity.DataBean> getTopAds() {
            return topAds;
        }

        public void setTopAds(List<PaiFriendRecommendAdEntity.DataBean> topAds) {
            this.topAds = topAds;
        }

        /** When the user's profile was last updated (the list's paging cursor). */
        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }
    }
}
