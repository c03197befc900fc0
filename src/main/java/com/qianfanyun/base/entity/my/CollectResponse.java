package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * The answer to a collect request: for a new collect, the favorite (the folder it went into).
 */
public class CollectResponse implements Serializable {
    private FavoriteEntity favorite;

    public FavoriteEntity getFavorite() {
        return favorite;
    }

    public void setFavorite(FavoriteEntity favorite) {
        this.favorite = favorite;
    }

    /**
     * The collect folder that got the content.
     */
    public static class FavoriteEntity implements Serializable {
        private int folder_id;
        private String folder_name;

        public int getFolder_id() {
            return folder_id;
        }

        public void setFolder_id(int folder_id) {
            this.folder_id = folder_id;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public void setFolder_name(String folder_name) {
            this.folder_name = folder_name;
        }
    }
}
