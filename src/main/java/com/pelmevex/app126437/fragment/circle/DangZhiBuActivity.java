/*
 * Hosts one DangZhiBuFragment in fl_container and picks its variant from the "tid" query parameter
 * of the intent URI, both when the activity starts and when a new intent arrives. A numeric tid is
 * stored in the tid field and passed to the fragment. A tid that does not parse gives the same
 * variant as a missing one. Both branches pass false to newInstance.
 */
package com.pelmevex.app126437.fragment.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.utilslibrary.StringUtils;

public class DangZhiBuActivity extends BaseActivity {

    public DangZhiBuFragment fragment;
    /**
     * Stays -1 until a URI supplies a tid that parses; later intents may overwrite it.
     */
    public int tid = -1;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dang_zhi_bu);
        setSlideBack();
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Without a "tid" query parameter the default fragment is shown
            if (StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
                fragment = DangZhiBuFragment.newInstance(false);
            } else {
                try {
                    // Integer.valueOf throws for text such as "abc" or for numbers outside the int
                    // range; the throw happens before the assignment, so tid keeps its earlier
                    // value.
                    tid = Integer.valueOf(uri.getQueryParameter("tid"));
                    fragment = DangZhiBuFragment.newInstance(tid, false);
                } catch (NumberFormatException e) {
                    fragment = DangZhiBuFragment.newInstance(false);
                }
            }
        }
        loadRootFragment(R.id.fl_container, fragment);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Repeats the URI handling from init for the new intent, then loads a freshly built
        // fragment as the root.
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            if (StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
                fragment = DangZhiBuFragment.newInstance(false);
            } else {
                try {
                    tid = Integer.valueOf(uri.getQueryParameter("tid"));
                    fragment = DangZhiBuFragment.newInstance(tid, false);
                } catch (NumberFormatException e) {
                    fragment = DangZhiBuFragment.newInstance(false);
                }
            }
        }
        loadRootFragment(R.id.fl_container, fragment);
    }
}
