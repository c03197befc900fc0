/*
 * Makes the hot-posts column from four arguments held in its Bundle and inflates the shared
 * fragment_default layout. Like the other columns built this way, it returns the base class's
 * float entrance untouched and gives no scrollable view.
 */
package com.pelmevex.app126437.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/**
 * The hot-posts column (col_type 6). Its content is not part of this program: the column shows an empty page.
 */
public class HomeForumHotFragment extends BaseColumnFragment {

    /**
     * The Bundle keys differ from the parameter names: colId becomes "tab_id", style becomes
     * "channel_id".
     */
    public static HomeForumHotFragment newInstance(int colId, int style, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        Bundle arguments = new Bundle();
        arguments.putInt("tab_id", colId);
        arguments.putInt("channel_id", style);
        arguments.putBoolean("is_in_channel", isInChannel);
        arguments.putSerializable("channel_auth", channelAuthEntity);
        HomeForumHotFragment fragment = new HomeForumHotFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        // Passes through the floatEntrance field inherited from BaseColumnFragment; it is not set
        // here.
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        // Null in every case, so this column has no view to scroll.
        return null;
    }
}
