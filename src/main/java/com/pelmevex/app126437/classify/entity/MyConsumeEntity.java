/*
 * Holds ret, text and a DataBean that pairs an int cursor with a list of FeedBean rows. Each
 * FeedBean carries cost, title, time and direct as Strings and info_id as an int. All members are
 * public fields with getters and setters that read or write them directly.
 */
package com.pelmevex.app126437.classify.entity;

import java.util.List;

public class MyConsumeEntity {

    public DataBean data;
    public int ret;
    public String text;

    public DataBean getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataBean {

        /**
         * cursor is a plain int kept apart from feed; nothing here derives it from the list, and
         * it reads 0 when never set.
         */
        public int cursor;
        /**
         * feed is held and returned by reference, so changing a list obtained from getFeed also
         * changes this instance.
         */
        public List<FeedBean> feed;

        public int getCursor() {
            return cursor;
        }

        public List<FeedBean> getFeed() {
            return feed;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        public void setFeed(List<FeedBean> feed) {
            this.feed = feed;
        }

        public static class FeedBean {

            /**
             * cost and time are Strings, not numbers, so any arithmetic or date handling needs
             * parsing outside this class.
             */
            public String cost;
            public String title;
            public String time;
            public int info_id;
            public String direct;

            public String getCost() {
                return cost;
            }

            public String getDirect() {
                return direct;
            }

            public int getInfo_id() {
                return info_id;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public void setInfo_id(int info_id) {
                this.info_id = info_id;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
