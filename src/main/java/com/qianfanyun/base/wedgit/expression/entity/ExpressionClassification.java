/*
 * Data holder for one expression group and its expressions, which fastjson fills from the site's
 * reply and from the stored index.
 */
package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group (tab) of expressions.
 */
public class ExpressionClassification implements Serializable {
    /**
     * Part of each stored picture's file name, together with the expression's name hash.
     */
    private int id;
    private String name;
    private String icon;
    /**
     * Public and walked directly by ExpressionDataManager.store; it starts empty, so a group whose
     * JSON has no list still iterates as empty.
     */
    public List<EveryExpression> allExpression = new ArrayList<>();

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

    public List<EveryExpression> getAllExpression() {
        return allExpression;
    }

    public void setAllExpression(List<EveryExpression> allExpression) {
        this.allExpression = allExpression;
    }
}
