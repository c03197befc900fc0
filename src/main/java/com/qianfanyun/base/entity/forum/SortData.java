package com.qianfanyun.base.entity.forum;

import java.io.Serializable;
import java.util.List;

/**
 * A classification filter of a forum's (classify) list: its name, the classification (sortid) and
 * model (kindid) it belongs to, and the options to pick from.
 */
public class SortData implements Serializable {

    private String name;
    private int sortid;
    private int kindid;
    private List<DataEntity> select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public List<DataEntity> getSelect() {
        return select;
    }

    public void setSelect(List<DataEntity> select) {
        this.select = select;
    }

    /**
     * One option of a filter: what it says, the filter it belongs to and whether it is picked.
     */
    public static class DataEntity implements Serializable {

        private String content;
        private int sortid;
        private int kindid;
        private boolean select;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSortid() {
            return sortid;
        }

        public void setSortid(int sortid) {
            this.sortid = sortid;
        }

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
