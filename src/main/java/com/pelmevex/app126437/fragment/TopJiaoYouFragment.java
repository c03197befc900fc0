package com.pelmevex.app126437.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/**
 * The make-friends column (col_type 21). Its content is not part of this program: the column shows an empty page.
 */
public class TopJiaoYouFragment extends BaseColumnFragment {

    public static TopJiaoYouFragment newInstance(int colId, int style, boolean isInChannel, ChannelAuthEntity channelAuthEntity, String taskUrl) {
        Bundle arguments = new Bundle();
        arguments.putInt("tab_id", colId);
        arguments.putInt("channel_id", style);
        arguments.putBoolean("is_in_channel", isInChannel);
        arguments.putSerializable("channel_auth", channelAuthEntity);
        arguments.putString("task_url", taskUrl);
        TopJiaoYouFragment fragment = new TopJiaoYouFragment();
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
        return null;
    }
}
