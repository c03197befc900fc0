/*
 * Models a user's home-page response: the envelope holds one DataEntity, whose top, head and feed
 * lists use the same ModuleItemEntity type as info flows and whose ext is an ExtItemEntity.
 * ExtItemEntity groups the page's share data, its tabs, privacy settings, the viewed user and a
 * set of relation and account flags, with ShareBean, TabsBean and UserInfo nested inside it. The
 * relation flags is_follow, is_be_followed and in_blacklist appear both in DataEntity and in
 * ExtItemEntity as separate fields, so a change to one copy does not reach the other. Every type
 * is Serializable, and every method only reads or writes one field.
 */
package com.qianfanyun.base.entity.my;

import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A user's home page as the server sends it (the envelope; data is the page).
 */
public class CompanyActivityEntity implements Serializable {
    /**
     * Null until set; every part of the page is reached through it, so check it first.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The page: top (the user's head card), head and feed modules, ext (the page's details) and cursors for the next page.
     * When the page may not be shown (ret 10006) the relation fields (user_id, username, is_follow...) still come.
     */
    public static class DataEntity implements Serializable {
        /**
         * Each list may be null or empty. Unlike ModuleDataEntity.DataEntity, this class has no
         * helper that checks all three at once.
         */
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private ExtItemEntity ext;
        /**
         * An opaque string for the next page; nothing here reads its content.
         */
        private String cursors;
        /**
         * user_id and username here are separate from ext.user's user_id and username; nothing
         * here copies one into the other.
         */
        private int user_id;
        private String username;
        /**
         * These flags are ints that read 0 until set, so code that treats non-zero as true will
         * see a missing flag as false.
         */
        private int is_follow;
        private int is_be_followed;
        private int in_blacklist;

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

        public ExtItemEntity getExt() {
            return ext;
        }

        public void setExt(ExtItemEntity ext) {
            this.ext = ext;
        }

        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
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

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }
    }

    /**
     * Page details, returned as data.ext. The class is declared at the outer level rather than
     * inside DataEntity, so its name is CompanyActivityEntity.ExtItemEntity. All of its reference
     * fields may be null until set.
     */
    public static class ExtItemEntity implements Serializable {
        private ShareBean share;
        private List<TabsBean> tabs;
        /**
         * in_her_blacklist and in_blacklist are two different flags kept side by side and set
         * separately.
         */
        private int in_her_blacklist;
        private int in_blacklist;
        /**
         * login_uid is stored on its own, beside user.user_id; nothing here compares the two.
         */
        private int login_uid;
        private int is_service_account;
        private int is_follow;
        private int is_be_followed;
        /**
         * Null until set, so check it before reading its settings.
         */
        private PrivacyEntity home_page_privacy;
        private int is_user;
        private int is_join_meet;
        private UserInfo user;
        private String remark_name;
        /**
         * store_type is a String while the other flags are ints, so compare it with equals rather
         * than ==, and check it for null first.
         */
        private String store_type;
        /**
         * An int flag like the others; it is 0 until set.
         */
        private int is_logoff;

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public void setIn_her_blacklist(int in_her_blacklist) {
            this.in_her_blacklist = in_her_blacklist;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public int getLogin_uid() {
            return login_uid;
        }

        public void setLogin_uid(int login_uid) {
            this.login_uid = login_uid;
        }

        public int getIs_service_account() {
            return is_service_account;
        }

        public void setIs_service_account(int is_service_account) {
            this.is_service_account = is_service_account;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public PrivacyEntity getHome_page_privacy() {
            return home_page_privacy;
        }

        public void setHome_page_privacy(PrivacyEntity home_page_privacy) {
            this.home_page_privacy = home_page_privacy;
        }

        public int getIs_user() {
            return is_user;
        }

        public void setIs_user(int is_user) {
            this.is_user = is_user;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public void setIs_join_meet(int is_join_meet) {
            this.is_join_meet = is_join_meet;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public String getStore_type() {
            return store_type;
        }

        public void setStore_type(String store_type) {
            this.store_type = store_type;
        }

        public int getIs_logoff() {
            return is_logoff;
        }

        public void setIs_logoff(int is_logoff) {
            this.is_logoff = is_logoff;
        }

        /**
         * What a share of this page uses: title, content, url, pic and direct, all strings that
         * may be null until set.
         */
        public static class ShareBean implements Serializable {
            private String title;
            private String content;
            private String url;
            private String pic;
            private String direct;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /**
         * A tab of the page: type (what it lists) and text; url for a web tab.
         */
        public static class TabsBean implements Serializable {
            /**
             * An int whose codes are not listed here; TabsBean only stores it, together with the
             * text and the url.
             */
            private int type;
            private String text;
            private String url;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * The viewed user: the id, gender and is_vip are ints, and the name, avatar and hx_id are
         * strings.
         */
        public static class UserInfo implements Serializable {
            private int user_id;
            private String username;
            private String avatar;
            private int gender;
            private int is_vip;
            /**
             * A string, unlike the int user_id; the two are separate ids and nothing here links
             * them.
             */
            private String hx_id;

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

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public String getHx_id() {
                return hx_id;
            }

            public void setHx_id(String hx_id) {
                this.hx_id = hx_id;
            }
        }
    }
}
