package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

/**
 * The site's topics (tags a pai or post carries).
 */
public class TopicEntity implements Serializable {

    /**
     * A topic: its id, name and link.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String name;
        private String direct;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
