package com.pelmevex.app126437.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app126437.activity.guide.GuideAdapter;

/**
 * The guide shown on the first run when the config has guide pages: the guide's image page, then its video page,
 * which goes on to the main screen.
 */
public class GuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
    }
}
