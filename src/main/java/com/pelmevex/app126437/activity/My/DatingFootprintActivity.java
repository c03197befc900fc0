package com.pelmevex.app126437.activity.My;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.adapter.DatingCharmPagerAdapter;
import com.pelmevex.app126437.fragment.my.DatingFootprintFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The dating footprints, opened by the "meet_visitor" route: the users I visited (type 0) and those who
 * visited me (type 1), one DatingFootprintFragment each; the route's "type" extra picks the first tab shown.
 */
public class DatingFootprintActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_datinggift);
        List<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < 2; type++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            DatingFootprintFragment fragment = new DatingFootprintFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        String[] titles = {getString(R.string.dating_footprint_visited), getString(R.string.dating_footprint_visitors)};
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new DatingCharmPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((QFSlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
        viewPager.setCurrentItem("1".equals(getIntent().getStringExtra("type")) ? 1 : 0);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public void setAppTheme() {
    }
}
