/*
 * Loads the chosen meet list page by page into MyMeetFragmentAdapter. Reaching the bottom while
 * idle asks for the next page, and pull-to-refresh starts again from page 1. The fields loading,
 * hasMore and pageFailed decide whether a scroll may load. requestSeq makes only the newest
 * request's callbacks change state. The adapter's footer shows 1103 while loading, 1104 for more
 * pages, 1105 at the end and 1106 on failure; the footer's retry message 1106 comes back through
 * `handler`. The activity is on the app bus from init to onDestroy so it can receive greeting
 * events.
 */
package com.pelmevex.app126437.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.MeetRecordEntity;
import com.pelmevex.app126437.entity.MeetRecordListEntity;
import com.pelmevex.app126437.entity.MeetRecordListUserEntity;
import com.pelmevex.app126437.fragment.adapter.MyMeetFragmentAdapter;
import com.pelmevex.app126437.util.DatingHiUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.ArrayList;
import java.util.List;

import api.MeetService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The user's own meets, opened by the "myencounter" route: its "type" extra picks the list, "0" the users
 * liked, "1" those who liked the user, "2" those who both liked (MyMeetFragmentAdapter's pageType; its
 * listType is the site's login_vip). The greeting picked in the adapter's picker (tag "MyMeetActivity") is sent here.
 */
public class MyMeetActivity extends BaseActivity {

    /**
     * Indexed by type, which is why type is clamped to 0..2.
     */
    private static final int[] TITLES = {R.string.dating_my_meet_liked, R.string.dating_my_meet_liked_me, R.string.dating_my_meet_both};

    private int type;
    /**
     * 1-based: page 1 replaces the adapter's rows, and any later page appends to them.
     */
    private int page = 1;
    /**
     * True from the start of loadData until the newest request's onAfter; while it is set,
     * scrolling starts no new page.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Each loadData takes the next number, and every callback compares it first. Example: page 3
     * is loading as seq 4 when a refresh starts seq 5, so the page-3 reply is ignored and cannot
     * append to the refreshed list.
     */
    private int requestSeq;
    /**
     * Set on a failed page to stop scroll loading. It clears on the next success, which comes from
     * the footer retry or from a refresh.
     */
    private boolean pageFailed;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyMeetFragmentAdapter adapter;

    /** The adapter's retry footer sends 1106: the page is asked again. */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // Retries with the current page value. That page was already incremented before the failed
        // request, so the same page is asked again.
        if (msg.what == 1106) {
            loadData();
        }
        return true;
    });

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meet);
        MyApplication.getBus().register(this);
        try {
            // A missing extra gives parseInt(null), which throws NumberFormatException and also
            // ends in type 0.
            type = Integer.parseInt(getIntent().getStringExtra("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        // A number out of range, such as 5, also falls back to 0, keeping the TITLES lookup valid.
        type = type < 0 || type > 2 ? 0 : type;
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type]);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A refresh may start while a page is still loading; requestSeq then discards the older
        // reply.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData();
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyMeetFragmentAdapter(this, handler, type);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Loads only when the list has stopped at its last item, no request is running,
                // the last page did not fail, and the server may have more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !pageFailed && hasMore
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    adapter.setFooterState(1103);
                    // Incremented before the request, so after a failure `page` already names the
                    // page to retry.
                    page++;
                    loadData();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        loading = true;
        final int seq = ++requestSeq;
        RetrofitManager.getInstance().create(MeetService.class).getMyMeetList(type, page)
                .enqueue(new ApiCallback<BaseEntity<MeetRecordEntity>>() {
                    @Override
                    public void onAfter() {
                        // A superseded request leaves `loading` and the refresh spinner to the
                        // newer request's callbacks.
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MeetRecordEntity>> call, Throwable t, int httpCode) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Both failure kinds stop scroll loading and put the retry footer up.
                        pageFailed = true;
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MeetRecordEntity> response, int ret) {
                        if (seq != requestSeq) {
                            return;
                        }
                        pageFailed = true;
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onSuc(BaseEntity<MeetRecordEntity> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        pageFailed = false;
                        MeetRecordEntity data = response.getData();
                        // Only each record's user is kept; a null data field or null list yields
                        // an empty page.
                        List<MeetRecordListUserEntity> users = new ArrayList<>();
                        if (data != null && data.getList() != null) {
                            for (MeetRecordListEntity record : data.getList()) {
                                users.add(record.getUser());
                            }
                        }
                        if (page == 1) {
                            // The first page also passes login_vip to the adapter, or 0 if it is
                            // absent.
                            adapter.setDataWithType(users, data != null && data.getLogin_vip() != null ? data.getLogin_vip() : 0);
                        } else {
                            adapter.addData(users);
                        }
                        // More pages are assumed only when this page had over 5 users. Six users
                        // give footer 1104 and allow scroll loading; five or fewer give 1105 and
                        // stop it.
                        hasMore = users.size() > 5;
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }
                });
    }

    /**
     * Called through the app bus. Only events tagged "MyMeetActivity", which come from this
     * screen's adapter picker, send a greeting.
     */
    public void onEvent(PaiGreetEvent event) {
        if ("MyMeetActivity".equals(event.getTag())) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so events stop reaching a closed screen.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void setAppTheme() {
    }
}
