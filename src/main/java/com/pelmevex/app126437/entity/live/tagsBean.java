package com.pelmevex.app126437.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * A live user's tags: the user groups (level badges) shown before the name.
 */
public class tagsBean implements Serializable {
    private List<groupsBean> groups;

    public List<groupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<groupsBean> groups) {
        this.groups = groups;
    }
}
