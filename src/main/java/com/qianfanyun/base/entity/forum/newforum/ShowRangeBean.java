package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/**
 * A "who may see it" choice of a plate: its type ("0" everyone, "3" paid...), its name and the price of a paid one.
 */
public class ShowRangeBean implements Serializable {
    public String type;
    public String name;
    public String need_cash;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeed_cash() {
        return need_cash;
    }

    public void setNeed_cash(String need_cash) {
        this.need_cash = need_cash;
    }
}
