/*
 * Loads one user's dating home and hands it to DatingHomeAdapter, which lays it out with vlayout.
 * init sets up the list, gives the adapter the same layout manager and recycled view pool that the
 * RecyclerView uses, then makes the first request. Pull-to-refresh repeats the same request. A
 * success reloads the adapter and sets the title from its top header, a server error shows its
 * text and closes the screen, and a network failure shows the failed page.
 */
package com.pelmevex.app126437.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.adapter.DatingHomeAdapter;
import com.pelmevex.app126437.entity.home.DataEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import api.MeetService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A user's dating home (extra "user_id"; the "meetprofile" route and the dating lists open it): the page's
 * modules (DatingHomeAdapter) under the user's name.
 */
public class DatingHomeActivity extends BaseActivity {

    private DatingHomeAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meet);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the list's own view pool and layout manager, so it must be built after
        // the layout manager is set on the list.
        adapter = new DatingHomeAdapter(this, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A refresh repeats the first load; onAfter turns the spinner off whatever the result.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        loadData();
    }

    private void loadData() {
        // The user id is read from the intent on every load; the request is sent even when the
        // extra is missing.
        RetrofitManager.getInstance().create(MeetService.class).getDatingHome(getIntent().getStringExtra("user_id"))
                .enqueue(new ApiCallback<BaseEntity<DataEntity>>() {
                    @Override
                    public void onAfter() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<DataEntity>> call, Throwable t, int httpCode) {
                        mLoadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<DataEntity> response, int ret) {
                        // Any non-success code closes the screen after showing the server's
                        // message.
                        showToast(response.getText());
                        finish();
                    }

                    @Override
                    public void onSuc(BaseEntity<DataEntity> response) {
                        adapter.loadData(response.getData());
                        // The title keeps the layout's text when the loaded data gives the adapter
                        // no top header.
                        if (adapter.getTopHeader() != null) {
                            ((TextView) findViewById(R.id.tv_title)).setText(adapter.getTopHeader().getUsername());
                        }
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
