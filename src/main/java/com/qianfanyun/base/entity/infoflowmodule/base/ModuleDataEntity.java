/*
 * Models one info-flow page: DataEntity splits the modules into top, head and feed lists, keeps
 * the paging cursor as a string and puts page-level details into ExtEntity. ExtEntity carries the
 * tabs, the forum in two different shapes, a topic, hot replies and share data. Every nested type
 * is static and Serializable, so the page can be passed on as one object graph. hasModuleData is
 * the only method that works anything out; every other method reads or writes one field.
 */
package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;

import java.io.Serializable;
import java.util.List;

/** An info-flow page as the server sends it. */
public class ModuleDataEntity implements Serializable {

    /**
     * One page: top (pinned), head (header modules, first page) and feed (the list), with cursors
     * for the next page and ext (the page's own details: its forum, topic, tabs, share).
     */
    public static class DataEntity implements Serializable {
        /**
         * Each of the three lists may be null or empty until set, and hasModuleData checks for
         * both cases.
         */
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        /**
         * An opaque string to send back for the next page; nothing here parses it.
         */
        private String cursors;
        private ExtEntity ext;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        /** Whether the page carries any module (top, head or feed). */
        public boolean hasModuleData() {
            // A list counts only when it is non-null and non-empty, and one such list is enough.
            // For example, top null, head an empty list and feed with one item gives true. When
            // all three are null or empty the result is false, so a page that carries only ext
            // still reads as having no modules.
            return (top != null && !top.isEmpty()) || (head != null && !head.isEmpty()) || (feed != null && !feed.isEmpty());
        }

        /**
         * The page-level details beside the modules. Any reference field may be null until set, so
         * check what a getter returns before using it.
         */
        public static class ExtEntity implements Serializable {
            private String name;
            /**
             * tab_id and tabid are two separate fields with near-identical names; the getter notes
             * say which each one holds, and nothing here keeps them equal.
             */
            private int tab_id;
            private int tabid;
            private List<Tabs> tabs;
            /**
             * forum and forumInfo both describe a forum but use different types:
             * InfoFlowForumExtEntity holds plate data with its sorts and thread types, and
             * HomeColumnForumExt holds the column entrance data with show_entrance.
             */
            private InfoFlowForumExtEntity forum;
            private HomeColumnForumExt forumInfo;
            private TopicEntity topic;
            /**
             * Hot replies reuse the module type, so each entry has the same type, data and line
             * shape as a feed module.
             */
            private List<ModuleItemEntity> hot_reply;
            private ForumPlateShareEntity share;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /** The tab the page opens on. */
            public int getTab_id() {
                return tab_id;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            /** The tab the answered data belongs to. */
            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
                this.tabid = tabid;
            }

            public List<Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<Tabs> tabs) {
                this.tabs = tabs;
            }

            public InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public void setForum(InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            public HomeColumnForumExt getForumInfo() {
                return forumInfo;
            }

            public void setForumInfo(HomeColumnForumExt forumInfo) {
                this.forumInfo = forumInfo;
            }

            public TopicEntity getTopic() {
                return topic;
            }

            public void setTopic(TopicEntity topic) {
                this.topic = topic;
            }

            public List<ModuleItemEntity> getHot_reply() {
                return hot_reply;
            }

            public void setHot_reply(List<ModuleItemEntity> hot_reply) {
                this.hot_reply = hot_reply;
            }

            public ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(ForumPlateShareEntity share) {
                this.share = share;
            }

            /**
             * One entry of the tabs list, pairing an int id with its display name.
             */
            public static class Tabs implements Serializable {
                private int tab_id;
                private String tab_name;

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }
            }

            /** The topic a topic page shows above its list. */
            public static class TopicEntity implements Serializable {
                private int id;
                private String name;
                private String icon;
                /**
                 * An int flag, like the one of the same name in HomeColumnForumExt; it is 0 until
                 * set.
                 */
                private int show_entrance;
                /**
                 * Held as one string; nothing here splits or parses it.
                 */
                private String join_img_numStr;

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

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public int getShow_entrance() {
                    return show_entrance;
                }

                public void setShow_entrance(int show_entrance) {
                    this.show_entrance = show_entrance;
                }

                public String getJoin_img_numStr() {
                    return join_img_numStr;
                }

                public void setJoin_img_numStr(String join_img_numStr) {
                    this.join_img_numStr = join_img_numStr;
                }
            }
        }
    }
}
