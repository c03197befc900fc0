/*
 * Adapts one filter group to the filtertab BaseFilterBean contract. Its children are the choices
 * list, its sort key is field_id as text, and its sort title is search_name.
 */
package com.pelmevex.app126437.classify.entity;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

public class FilterMulSelectEntity extends BaseFilterBean {

    public String type;
    public int field_id;
    public String search_name;
    public String searchmode;

    /**
     * Returns the choices list itself as the child list, so the base class sees the same
     * FilterSelectedEntity objects that getChoices returns.
     */
    public List getChildList() {
        return choices;
    }

    public boolean isCanMulSelect() {
        // Putting the literal first keeps a null searchmode from throwing. "multiple" gives true,
        // "single" gives false, and any other value, null included, falls back to the base class
        // answer.
        if ("multiple".equals(searchmode)) return true;
        return "single".equals(searchmode)?false:super.isCanMulSelect();
    }

    public List<FilterSelectedEntity> choices;

    public List<FilterSelectedEntity> getChoices() {
        return choices;
    }

    public int getField_id() {
        return field_id;
    }

    public String getSearch_name() {
        return search_name;
    }

    public String getSearchmode() {
        return searchmode;
    }

    /**
     * Converts the int field_id to text, so 12 becomes "12".
     */
    public String getSortKey() {
        return String.valueOf(field_id);
    }

    public String getSortTitle() {
        return search_name;
    }

    public String getType() {
        return type;
    }

    public void setChoices(List<FilterSelectedEntity> choices) {
        this.choices = choices;
    }

    public void setField_id(int field_id) {
        this.field_id = field_id;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public void setSearchmode(String searchmode) {
        this.searchmode = searchmode;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This level keeps no id, name or status of its own: getId gives 0, getItemName gives null,
     * getSelecteStatus gives 0 and setSelecteStatus drops its argument.
     */
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getItemName() {
        return null;
    }

    @Override
    public int getSelecteStatus() {
        return 0;
    }

    @Override
    public void setSelecteStatus(int status) {
    }
}
