/*
 * Like the special topic, it holds full ModuleItemEntity modules rather than a typed item list;
 * whether they show collapsed or expanded is not stored in this class.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.util.List;

/**
 * Stick-top module: the pinned modules, shown collapsed or expanded.
 */
public class InfoFlowStickTopEntity {
    public int id;
    public List<ModuleItemEntity> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ModuleItemEntity> getItems() {
        return items;
    }

    public void setItems(List<ModuleItemEntity> items) {
        this.items = items;
    }
}
