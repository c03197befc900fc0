package com.wangjing.dbhelper.model;

/**
 * A column as the user arranged it: its id, name, kind (col_type, as util.DensityUtil's column
 * factory reads it), the page of a web column, its style and the task page of a make-friends column.
 */
public class ColumnEditEntity {
    public int col_id;
    public String col_name;
    public int col_type;
    public String col_url;
    public int col_style;
    public String task_url;

    public int getCol_id() {
        return col_id;
    }

    public void setCol_id(int col_id) {
        this.col_id = col_id;
    }

    public String getCol_name() {
        return col_name;
    }

    public void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    public int getCol_type() {
        return col_type;
    }

    public void setCol_type(int col_type) {
        this.col_type = col_type;
    }

    public String getCol_url() {
        return col_url;
    }

    public void setCol_url(String col_url) {
        this.col_url = col_url;
    }

    public int getCol_style() {
        return col_style;
    }

    public void setCol_style(int col_style) {
        this.col_style = col_style;
    }

    public String getTask_url() {
        return task_url;
    }

    public void setTask_url(String task_url) {
        this.task_url = task_url;
    }
}
