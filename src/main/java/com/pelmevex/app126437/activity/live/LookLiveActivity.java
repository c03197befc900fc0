package com.pelmevex.app126437.activity.live;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The screen where a viewer watches a live room. Its content (player, barrage, gifts) is not held
 * by any part of this program: the screen opens and shows nothing of its own.
 */
public class LookLiveActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
