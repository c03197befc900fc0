package com.pelmevex.app126437.activity.My;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.packet.RedPacketShareFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The user's red-packet records: the host of RedPacketShareFragment, which lists them and switches between the
 * packets received and sent.
 */
public class RedPacketListActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_fragment_host);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setBaseBackToolbar(toolbar, "红包记录");
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, RedPacketShareFragment.newInstance());
        }
    }
}
