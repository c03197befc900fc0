package com.pelmevex.app126437.activity.My;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.my.DatingFootprintFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The dating footprints, opened by the "meet_visitor" route: its "type" extra picks the list, "1" those
 * who visited me, anything else the users I visited (DatingFootprintFragment, argument "type" 1 or 0).
 */
public class DatingFootprintActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dating_footprint);
        int type = "1".equals(getIntent().getStringExtra("type")) ? 1 : 0;
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? R.string.dating_footprint_visitors : R.string.dating_footprint_visited);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DatingFootprintFragment fragment = new DatingFootprintFragment();
        fragment.setArguments(bundle);
        loadRootFragment(R.id.fl_content, fragment);
    }

    @Override
    public void setAppTheme() {
    }
}
