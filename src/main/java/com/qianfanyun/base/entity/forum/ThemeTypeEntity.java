package com.qianfanyun.base.entity.forum;

import com.wangjing.dbhelper.model.TypesBean;
import java.io.Serializable;
import java.util.List;

/**
 * The thread types a plate offers (and whether a post must pick one).
 */
public class ThemeTypeEntity implements Serializable {
    private int required;
    private List<TypesBean> types;

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }
}
