/*
 * Loads the make-friends column from MeetService.getJiaoyouColumn one page at a time and feeds two
 * lists. Page 1 fills the header adapter and resets the two-column grid, and later pages are
 * appended. initViews registers on the app bus, builds both RecyclerViews and starts the first
 * request, and onDestroy unregisters. The scroll listener and the request callback share page and
 * loading. The listener asks for the next page only while no request runs and the footer is in
 * state 1104, which onSuc sets when a page brings more than five feed items. Bus events remove the
 * notice and send greetings.
 */
package com.pelmevex.app126437.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.pelmevex.app126437.fragment.adapter.JiaoyouFragmentAdapter;
import com.pelmevex.app126437.fragment.adapter.JiaoyouFragmentTopAdapter;
import com.pelmevex.app126437.util.DatingHiUtil;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

import api.MeetService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The make-friends column (col_type 21): the site's notice (JiaoyouFragmentTopAdapter) over the users'
 * cards, two a row (JiaoyouFragmentAdapter), page by page.
 */
public class TopJiaoYouFragment extends BaseColumnFragment {

    private JiaoyouFragmentTopAdapter topAdapter;
    private JiaoyouFragmentAdapter adapter;
    private RecyclerView listView;
    /**
     * The page to request next, starting at 1. The scroll listener increments it before calling
     * loadData, and page 1 replaces the lists instead of appending.
     */
    private int page = 1;
    /**
     * Set true by loadData and cleared in onAfter. While true, the scroll listener starts no
     * second request.
     */
    private boolean loading;

    public static TopJiaoYouFragment newInstance(int colId, int style, boolean isInChannel, ChannelAuthEntity channelAuthEntity, String taskUrl) {
        Bundle arguments = new Bundle();
        arguments.putInt("tab_id", colId);
        // The style argument is stored under the key channel_id.
        arguments.putInt("channel_id", style);
        arguments.putBoolean("is_in_channel", isInChannel);
        arguments.putSerializable("channel_auth", channelAuthEntity);
        arguments.putString("task_url", taskUrl);
        TopJiaoYouFragment fragment = new TopJiaoYouFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_jiaoyou;
    }

    @Override
    public void initViews() {
        super.initViews();
        MyApplication.getBus().register(this);
        RecyclerView headerView = mRootView.findViewById(R.id.rv_header);
        VirtualLayoutManager headerManager = new VirtualLayoutManager(mContext);
        headerView.setLayoutManager(headerManager);
        topAdapter = new JiaoyouFragmentTopAdapter(mContext, headerView.getRecycledViewPool(), headerManager);
        headerView.setAdapter(topAdapter);
        listView = mRootView.findViewById(R.id.rv_list);
        final GridLayoutManager gridManager = new GridLayoutManager(mContext, 2);
        listView.setLayoutManager(gridManager);
        adapter = new JiaoyouFragmentAdapter(mContext);
        // The footer's listener calls loadData with page unchanged, so it asks again for the page
        // last requested.
        adapter.setFooterListener(this::loadData);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling stops, no request runs, the footer shows 1104 and
                // the last item is visible. For example, with getItemCount 21 the last visible
                // position must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && adapter.getFooterState() == 1104
                        && gridManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // The footer leaves 1104 before the request starts, so another idle event
                    // before the reply fails the check above.
                    adapter.setFooterState(1103);
                    page++;
                    loadData();
                }
            }
        });
        loadData();
    }

    @Override
    public void loadData() {
        loading = true;
        RetrofitManager.getInstance().create(MeetService.class).getJiaoyouColumn(tabId, page)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                        loading = false;
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        ModuleDataEntity.DataEntity data = response.getData();
                        // page 1 means a first load. The head goes to the header adapter and
                        // setData replaces the cards, while later pages only append.
                        if (page == 1) {
                            topAdapter.setItems(data.getHead());
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        // More than five feed items keeps scroll loading open with 1104. Five or
                        // fewer, for example a last page of 4, sets 1105, and the listener then
                        // stops asking.
                        adapter.setFooterState(data.getFeed().size() > 5 ? 1104 : 1105);
                    }
                });
    }

    /** The notice's close button (JiaoyouFragmentNoticeAdapter) posts "close_meet_notice". */
    public void onEvent(String event) {
        // Only the string close_meet_notice removes the notice adapter. Any other string event is
        // ignored.
        if ("close_meet_notice".equals(event)) {
            topAdapter.removeNoticeAdapter();
        }
    }

    public void onEvent(PaiGreetEvent event) {
        // Greet events travel on the shared bus, and only those tagged for this fragment send a
        // hi. The hi carries the user id and the chosen greeting's notify text id.
        if ("TopJiaoYouFragment".equals(event.getTag())) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews. Without it the bus would keep the destroyed fragment
        // and still deliver events to it.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
