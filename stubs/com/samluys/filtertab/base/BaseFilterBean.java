/*
 * Stand-in for the FilterTabView library's item base class (com.samlu:filtertab, package com.samluys.filtertab),
 * which no registry reachable here serves: the same members, each answering as the library's base class does
 * until a subclass overrides it.
 */
package com.samluys.filtertab.base;

import java.util.List;

/**
 * One choice of a drop-down filter (or a group of choices): its name, id and selection state; a group also
 * names its sort (title and key) and gives its choices.
 */
public abstract class BaseFilterBean<T extends BaseFilterBean> {

    /** The name shown for this item. */
    public abstract String getItemName();

    /** The item's id. */
    public abstract int getId();

    /** 1 when the item is selected, else 0. */
    public abstract int getSelecteStatus();

    public abstract void setSelecteStatus(int status);

    /** The title of the sort this group stands for (null: none). */
    public String getSortTitle() {
        return null;
    }

    /** The key of the sort this group stands for (null: none). */
    public String getSortKey() {
        return null;
    }

    /** The group's choices (null: none). */
    public List<T> getChildList() {
        return null;
    }

    /** Whether more than one of the group's choices may be selected at once. */
    public boolean isCanMulSelect() {
        return false;
    }
}
