/*
 * Shows the user's collections under two tabs that share one container. "All" shows
 * MyCollectFragment and "folder" shows a CollectFolderFragment, switched through loadRootFragment
 * and marked by text color. A user who is not logged in is sent to the login screen, and this
 * activity finishes before any layout is set. A separate button opens NewCollectorFolderDialog to
 * create a folder.
 */
package com.pelmevex.app126437.activity.My;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.fragment.CollectFolderFragment;
import com.pelmevex.app126437.activity.My.fragment.MyCollectFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.dialog.collect.NewCollectorFolderDialog;

import account.UserManager;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    public static final String TAG = MyCollectionActivity.class.getSimpleName();
    public MyCollectFragment collectFragment;
    public CollectFolderFragment folderFragment;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.coll_title)
    TextView collTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_folder)
    TextView tvFolder;
    @BindView(R.id.tv_new_collect)
    TextView tvNewCollect;

    public static Context contextOf(MyCollectionActivity activity) {
        return activity.mContext;
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Returns before initViews, so a logged-out user never gets a layout or bindings.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        initViews();
    }


    private void initViews() {
        setContentView(R.layout.activity_personal_collection);
        collectFragment = new MyCollectFragment();
        loadRootFragment(R.id.fragment_container, collectFragment);
        setSlideBack();
        // Must come after setContentView, because the required views are looked up in that layout
        // and binding throws if they are absent.
        ButterKnife.bind(this);
        collTitle.setText("我的收藏");
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setUniversalTitle(collTitle);
        // The selected tab's text turns blue (#ff4b8dff) and the other turns dark gray; each
        // handler sets both colors.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFolder.setTextColor(Color.parseColor("#222222"));
                tvAll.setTextColor(Color.parseColor("#ff4b8dff"));
                loadRootFragment(R.id.fragment_container, collectFragment);
            }
        });
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the first tap only, then reused on later taps.
                if (folderFragment == null) {
                    folderFragment = new CollectFolderFragment();
                }
                tvAll.setTextColor(Color.parseColor("#222222"));
                tvFolder.setTextColor(Color.parseColor("#ff4b8dff"));
                loadRootFragment(R.id.fragment_container, folderFragment);
            }
        });

        tvNewCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewCollectorFolderDialog(contextOf(MyCollectionActivity.this),null).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
