/*
 * Wraps a list of GroupsBean, each just an int id and a String name, behind a getter and setter
 * with no logic.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * A user's authentication tags, in groups.
 */
public class UserTagEntity implements Serializable {
    /**
     * Null until set, not an empty list, so callers should check it before iterating.
     */
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public static class GroupsBean implements Serializable {
        private int id;
        private String name;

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
    }
}
