/*
 * Shows one category of notices as a pull-to-refresh list. init inflates the layout, finds the
 * views, sets the toolbar title, wires the listeners in initViews and only then asks for data
 * through getData. A swipe refresh calls getData. So does a scroll that comes to rest on the last
 * item while loadEnabled is true, after the adapter is told to show loading. MessageHandler sends
 * message code 1103 to the same getData.
 */
package com.pelmevex.app126437.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.adapter.NoticeAdapter;
import com.pelmevex.app126437.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 分类通知
 */

public class ClassifyNoticeActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView cleanView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private NoticeAdapter adapter;
    /**
     * Holds the activity through a WeakReference rather than a direct field.
     */
    private MessageHandler handler = new MessageHandler(this);

    /**
     * Gate for load-more on scroll; while false, reaching the end of the list triggers nothing.
     */
    private boolean loadEnabled = true;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_notice);
        setSlidrCanBack();
        // Any slidrHelper present after setSlidrCanBack is released before the views are bound.
        if (slidrHelper != null) {
            slidrHelper.release();
        }
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        cleanView = (TextView) findViewById(R.id.tv_clean);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setupToolbar(toolbar, "分类通知");
        // initViews must run before getData so the layout manager and listeners are in place.
        initViews();
        getData();
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Kept in a field because the scroll listener reads the last visible position from it.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0 and is refreshed on every onScrolled call; onScrollStateChanged reads it
            // once scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, an adapter exists, the last visible
                // index is the final item and loading is enabled. Example: 20 items with index 19
                // visible gives 19 + 1 == 20, so getData runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && loadEnabled) {
                    adapter.showLoading(1103);
                    getData();
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取最后显示条目的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void getData() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Routes messages back to the activity by their what code.
     */
    public class MessageHandler extends Handler {
        private WeakReference<ClassifyNoticeActivity> activityRef;

        MessageHandler(ClassifyNoticeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) {
                return;
            }
            switch (msg.what) {
                // Code 1103 triggers a fresh getData on the enclosing activity; other codes are
                // ignored.
                case 1103:
                    getData();
                    break;
                default:
                    break;
            }
        }
    }
}
