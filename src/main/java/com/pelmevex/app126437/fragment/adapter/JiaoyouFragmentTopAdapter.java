/*
 * Builds the top section of the dating list from module feed items. It adds a notice adapter for a
 * feed item of type 2108 while the "show_meet_notice" preference is on, which is the default.
 * removeNoticeAdapter takes the first such notice adapter out again.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.entity.home.DatingAnnouncementEntity;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import prefs.PreferenceHelper;

import java.util.List;

public class JiaoyouFragmentTopAdapter extends BaseQfDelegateAdapter {

    public JiaoyouFragmentTopAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager virtualLayoutManager) {
        super(context, recycledViewPool, virtualLayoutManager);
    }

    /**
     * Items of any other type add nothing, and nothing is added while the preference is off. A
     * null parse result is also skipped.
     */
    @Override
    public void appendAdapters(List<QfModuleAdapter> adapters, ModuleItemEntity itemEntity) {
        //交友媒体名片公告判断
        if (PreferenceHelper.getInstance().getBoolean("show_meet_notice", true) && itemEntity.getType() == 2108) {
            DatingAnnouncementEntity announcementEntity = (DatingAnnouncementEntity) parseEntity(itemEntity.getData(), DatingAnnouncementEntity.class);
            if (announcementEntity != null) {
                adapters.add(new JiaoyouFragmentNoticeAdapter(context, announcementEntity));
            }
        }
    }


    /**
     * Only the first notice adapter found is removed; if there is none, nothing happens.
     */
    public void removeNoticeAdapter() {
        List originalAdapters = getAdaptersByClass(JiaoyouFragmentNoticeAdapter.class);
        if (originalAdapters != null && originalAdapters.size() > 0) {
            removeQfAdapter((QfModuleAdapter) originalAdapters.get(0));
        }
    }
}
