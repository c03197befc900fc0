/*
 * Builds a column page that shows only the shared default layout. newInstance packs the column id,
 * style, sid, channel flag and channel access entity into the fragment arguments under fixed
 * string keys. The overrides return the default layout, the inherited floatEntrance field and no
 * scrollable view.
 */
package com.pelmevex.app126437.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/**
 * A special topic's page (col_type 7 and the special-topic screen). Its content is not part of this program: the column shows an empty page.
 */
public class HomeSpecialTopicFragment extends BaseColumnFragment {

    /**
     * The style argument is stored under the "channel_id" key and colId under "tab_id". Unlike the
     * other column factories, this one also stores sid.
     */
    public static HomeSpecialTopicFragment newInstance(int colId, int style, int sid, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        Bundle arguments = new Bundle();
        arguments.putInt("tab_id", colId);
        arguments.putInt("channel_id", style);
        arguments.putBoolean("is_in_channel", isInChannel);
        arguments.putSerializable("channel_auth", channelAuthEntity);
        arguments.putInt("sid", sid);
        HomeSpecialTopicFragment fragment = new HomeSpecialTopicFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        // Returns null because the default layout holds no scrolling view to report.
        return null;
    }
}
