/*
 * Page model for a channel, built from three module lists (head, top, feed), paging cursors and an
 * ExtBean with page-level settings such as tabs, sharing and a floating button. hasModuleData is
 * the only method with logic, and it tells whether any of the three lists holds an item. The outer
 * class is not Serializable but ExtBean is, so only the nested settings can be Java-serialized on
 * their own.
 */
package com.pelmevex.app126437.entity;

import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.home.HomeColumnsEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class ChannelModuleEntity {

    /**
     * Each list may be null, and hasModuleData treats null the same as empty.
     */
    private List<ModuleItemEntity> head;
    private List<ModuleItemEntity> top;
    private List<ModuleItemEntity> feed;

    /**
     * The string cursors and the int cursor are stored separately, and nothing in this class keeps
     * them in step.
     */
    private String cursors;
    private int cursor;
    private ExtBean ext;

    public int getCursor() {
        return cursor;
    }

    public String getCursors() {
        return cursors;
    }

    public ExtBean getExt() {
        return ext;
    }

    public List<ModuleItemEntity> getFeed() {
        return feed;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    /**
     * Checks top, then head, then feed, and returns true at the first list that is non-null and
     * non-empty. For example, with top null, head empty and feed holding 2 items, the third check
     * returns true.
     */
    public boolean hasModuleData(){
        if (top != null && top.size() != 0){
            return true;
        }
        if (head != null && head.size() != 0){
            return true;
        }
        if (feed != null && feed.size() != 0){
            return true;
        }
        // Reached only when all three lists are null or empty, which includes a freshly built
        // instance.
        return false;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setCursors(String cursors) {
        this.cursors = cursors;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setFeed(List<ModuleItemEntity> feed) {
        this.feed = feed;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    /**
     * Because ExtBean is Serializable, every field here must hold a serializable value when an
     * instance is written out.
     */
    public static class ExtBean implements Serializable{

        /**
         * share and share_model are separate fields of the same type, and their getters return
         * each as stored, with no fallback from one to the other.
         */
        private ForumPlateShareEntity share;
        private String title;
        /**
         * Starts at 1 instead of 0 when an instance is built through its constructor and the value
         * is never set.
         */
        private int content_type = 1;
        //	导航选项列表
        private List<ColumnEditEntity> tabs;
        //	选项位置
        private int tab_position;
        //	选项对齐方式
        private int tab_align;
        //  选项对齐样式
        private int tab_align_style;
        //	是否显示可编辑分类
        private HomeColumnsEntity channel_tabs;
        // 分享内容
        private String  share_title;
        /**
         * Kept as a plain string next to share_title; neither value is checked or derived from the
         * share objects.
         */
        private String  share_url;
        private ForumPlateShareEntity share_model;
        // 悬浮按钮
        private FloatBtnEntity float_btn;

        public HomeColumnsEntity getChannel_tabs() {
            return channel_tabs;
        }

        public int getContent_type() {
            return content_type;
        }

        public FloatBtnEntity getFloat_btn() {
            return float_btn;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public ForumPlateShareEntity getShare_model() {
            return share_model;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getTab_align() {
            return tab_align;
        }

        public int getTab_align_style() {
            return tab_align_style;
        }

        public int getTab_position() {
            return tab_position;
        }

        public List<ColumnEditEntity> getTabs() {
            return tabs;
        }

        public String getTitle() {
            return title;
        }

        public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
            this.channel_tabs = channel_tabs;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public void setFloat_btn(FloatBtnEntity float_btn) {
            this.float_btn = float_btn;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }

        public void setShare_model(ForumPlateShareEntity share_model) {
            this.share_model = share_model;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTab_align(int tab_align) {
            this.tab_align = tab_align;
        }

        public void setTab_align_style(int tab_align_style) {
            this.tab_align_style = tab_align_style;
        }

        public void setTab_position(int tab_position) {
            this.tab_position = tab_position;
        }

        public void setTabs(List<ColumnEditEntity> tabs) {
            this.tabs = tabs;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
