/*
 * Builds the dating home page as a stack of module adapters on a virtual layout. loadData clears
 * the current adapters, stores the ext item, adds every top module and then one built type-0 body
 * module, and rebuilds. appendAdapters turns a type-154 module into a header adapter and the
 * type-0 module into an info adapter. The info adapter also gets whatever header entity was parsed
 * last, so that entity must be parsed before the body is appended.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.entity.home.DataEntity;
import com.pelmevex.app126437.entity.home.DatingHomeHeaderEntity;
import com.pelmevex.app126437.entity.home.ExtItemEntity;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

public class DatingHomeAdapter extends BaseQfDelegateAdapter {

    public ExtItemEntity extItem;
    public DatingHomeHeaderEntity headerEntity;
    public DatingHomeHeaderEntity topHeader;

    public DatingHomeAdapter(Context context,
            RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(context, viewPool, layoutManager);
    }


    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters,
            ModuleItemEntity moduleEntity) {
        switch (moduleEntity.getType()) {
            case 154:
                // A module whose data does not parse adds nothing and leaves headerEntity null.
                headerEntity = (DatingHomeHeaderEntity) parseEntity(moduleEntity.getData(), DatingHomeHeaderEntity.class);
                if (headerEntity == null) {
                    return;
                }
                // Raises the pool's cache for view type 1048 to ten views before the header
                // adapter starts sharing this pool.
                getRecycledViewPool().setMaxRecycledViews(1048, 10);
                adapters.add(new DatingHomeHeaderAdapter(context, headerEntity, extItem, getRecycledViewPool()));
                break;
            case 0:
                // Without an ext item no body adapter is added, and only the top modules remain.
                if (extItem == null) {
                    return;
                }
                adapters.add(new DatingHomeInfoAdapter(context, extItem, headerEntity, getRecycledViewPool()));
                break;
        }
    }

    public void loadData(DataEntity dataEntity) {
        getAdapters().clear();
        extItem = dataEntity.getExt();
        List<ModuleItemEntity> topList = dataEntity.getTop();

        // 处理置顶头部
        if (topList != null && !topList.isEmpty()) {
            // topHeader is parsed from the first top module only, whatever its type, and keeps its
            // old value when the top list is null or empty.
            ModuleItemEntity topHeaderModule = topList.get(0);
            topHeader = (DatingHomeHeaderEntity) parseEntity(topHeaderModule.getData(), DatingHomeHeaderEntity.class);
            for (int i = 0; i < topList.size(); i++) {
                // 添加置顶数据
                addModuleItem(topList.get(i));
            }
        }
        dataEntity.getHead();

        // 处理内容
        ModuleItemEntity bodyModule = new ModuleItemEntity();
        // The body module carries the ext item itself as its data, with type 0 so that
        // appendAdapters takes the info branch.
        bodyModule.setData(extItem);
        bodyModule.setType(0);
        addModuleItem(bodyModule);

        rebuildAdapters(getAdapters());
        notifyDataSetChanged();
    }

    public DatingHomeHeaderEntity getTopHeader() {
        return topHeader;
    }
}
