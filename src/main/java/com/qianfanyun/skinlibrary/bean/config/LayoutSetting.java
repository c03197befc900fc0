package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * layout_setting of the skin config: the modules of the bottom tabs, in order.
 */
public class LayoutSetting implements Serializable {

    private List<Module> modules = new ArrayList<>();

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules == null ? new ArrayList<>() : modules;
    }
}
