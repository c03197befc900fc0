/*
 * Models the pai page head's reply as plain fields with getters and setters and no behaviour. A
 * caller checks ret before reading data. DataEntity then holds three independent lists (top_ad,
 * topics, bar) and one flag, and each nested type is a leaf record. Every class is Serializable,
 * so a whole reply, such as the one PaiDataEvent carries, can also be written into a Bundle or
 * Intent extra.
 */
package com.pelmevex.app126437.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * The head of the pai page (the site's answer to pai/recommend): the banner ads (top_ad), the
 * recommended topics (with close_topics_cover: show them without their cover pictures) and the hot
 * bars. ret 0 is success; text says why not.
 */
public class PaiRecommendEntity implements Serializable {
    /**
     * ret and text are read before data. Nothing here gives data a default, so it stays null when
     * the reply carries none.
     */
    private int ret;
    private String text;
    /**
     * Null until setData runs. Callers must check it before calling any DataEntity getter.
     */
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * None of the three lists has an initializer, so each stays null rather than empty when
         * the reply leaves it out. Check for null before iterating.
         */
        private List<TopAdEntity> top_ad;
        private List<TopicsEntity> topics;
        /**
         * Defaults to false when unset, so topics show with their covers unless the reply turns
         * covers off.
         */
        private boolean close_topics_cover;
        private List<BarEntity> bar;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
         * entity.
         */
        public List<TopAdEntity> getTop_ad() {
            return top_ad;
        }

        public void setTop_ad(List<TopAdEntity> top_ad) {
            this.top_ad = top_ad;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsEntity> topics) {
            this.topics = topics;
        }

        public boolean isClose_topics_cover() {
            return close_topics_cover;
        }

        public void setClose_topics_cover(boolean close_topics_cover) {
            this.close_topics_cover = close_topics_cover;
        }

        public List<BarEntity> getBar() {
            return bar;
        }

        public void setBar(List<BarEntity> bar) {
            this.bar = bar;
        }

        /** A banner ad: its picture, title and link. */
        public static class TopAdEntity implements Serializable {
            /**
             * TopAdEntity and BarEntity hold the same four fields in another order, but they are
             * separate types. A list of one can't be passed where the other is expected.
             */
            private int id;
            private String img;
            private String title;
            private String direct;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /** A recommended topic: its name, cover picture, how many joined, and its link. */
        public static class TopicsEntity implements Serializable {
            private int id;
            private String name;
            private String cover;
            /**
             * Kept as text, not a number, so it is shown as received and must be parsed before any
             * arithmetic or comparison.
             */
            private String join_num;
            /**
             * The link the topic opens. Like every String here, it is null when the reply omits
             * it.
             */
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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getJoin_num() {
                return join_num;
            }

            public void setJoin_num(String join_num) {
                this.join_num = join_num;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /** A hot pai of the day: its picture, text and link. */
        public static class BarEntity implements Serializable {
            /**
             * Same shape as TopAdEntity. The hot bars are a separate list from the banner ads, and
             * this class can't stand in for that one.
             */
            private int id;
            private String img;
            private String title;
            private String direct;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }
    }
}
