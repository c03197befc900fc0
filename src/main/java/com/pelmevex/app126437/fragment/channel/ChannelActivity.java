package com.pelmevex.app126437.fragment.channel;

import android.os.Bundle;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A channel as a page of its own: the channel that an app address "…://channel?cid=N" names
 * (ChannelRoute reopens the localhome, forum and usercenter addresses as such). The page is the
 * channel's ChannelFragment, asked for by the cid of the address.
 */
public class ChannelActivity extends BaseActivity {

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_channel);
        setSlideBack();
        Bundle arguments = new Bundle();
        arguments.putString("cid", getValueFromScheme("cid"));
        ChannelFragment fragment = ChannelFragment.newInstanceFromBundle(arguments, false);
        // The page is shown at once, as a tab's channel is when its tab is chosen.
        fragment.setUserVisibleHint(true);
        loadRootFragment(R.id.fl_container, fragment);
    }
}
