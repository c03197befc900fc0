package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The right part of a module's title bar: its entrance icons.
 */
public class Right implements Serializable {

    private List<Entrance> flat_entrances = new ArrayList<>();

    public List<Entrance> getFlat_entrances() {
        return flat_entrances;
    }

    public Right setFlat_entrances(List<Entrance> flat_entrances) {
        this.flat_entrances = flat_entrances == null ? new ArrayList<>() : flat_entrances;
        return this;
    }
}
