package com.pelmevex.app126437.fragment.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.pelmevex.app126437.entity.ChannelModuleEntity;
import com.pelmevex.app126437.util.DensityUtil;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A channel: its columns side by side under a tab strip, each column made by util.DensityUtil's
 * column factory from the channel's data (ext.tabs). The channel is asked for by cid (the fixed
 * channels of the dynamic, find, my and circle tabs), by channel id, or, as a column of another
 * channel, by column id.
 */
public class ChannelFragment extends BaseColumnFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView emptyView;
    private final List<BaseColumnFragment> columns = new ArrayList<>();
    private final List<String> columnNames = new ArrayList<>();
    private boolean loaded;

    /**
     * The channel of a home tab of module type channel.
     */
    public static ChannelFragment newInstanceForChannel(String channelId, boolean isInMainTab, String pageTitle, boolean isColumn) {
        Bundle arguments = new Bundle();
        arguments.putInt("channel_id", parseId(channelId));
        arguments.putBoolean("isInMaintab", isInMainTab);
        arguments.putString("pagettitle", pageTitle);
        arguments.putBoolean("isColumn", isColumn);
        return newInstanceFromBundle(arguments, false);
    }

    /** The channel id of the module config (a number as text); 0 when there is none. */
    private static int parseId(String id) {
        try {
            return id == null ? 0 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A channel from ready arguments (cid, col_id, channel_id, ...); inColumn tells that it is shown
     * as a column of another page rather than as a page of its own.
     */
    public static ChannelFragment newInstanceFromBundle(Bundle arguments, boolean inColumn) {
        arguments.putBoolean("in_column", inColumn);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Whether the channel holding this column refreshes it: the channel has no pull-to-refresh of
     * its own, so each of its columns keeps its own.
     */
    public static boolean isRefreshHandledByChannel(Fragment column) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initViews() {
        super.initViews();
        tabLayout = getViewRoot().findViewById(R.id.tab_channel);
        viewPager = getViewRoot().findViewById(R.id.vp_channel);
        emptyView = getViewRoot().findViewById(R.id.tv_channel_empty);
    }

    @Override
    public void lazyLoad() {
        if (!loaded) {
            loadChannel();
        }
    }

    private void loadChannel() {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        String cid = arguments.getString("cid", "");
        int colId = arguments.getInt("col_id");
        mLoadingView.showLoading(false);
        RetrofitManager.getInstance().create(HomeService.class).getChannelData(cid, channelId, colId)
                .enqueue(new ApiCallback<BaseEntity<ChannelModuleEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ChannelModuleEntity> response) {
                        loaded = true;
                        mLoadingView.dismissLoadingView();
                        showColumns(response.getData(), cid, colId);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ChannelModuleEntity> response, int ret) {
                        showFailure(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ChannelModuleEntity>> call, Throwable throwable, int code) {
                        showFailure(code);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void showFailure(int code) {
        mLoadingView.showFailed(false, code);
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannel();
            }
        });
    }

    private void showColumns(ChannelModuleEntity data, String cid, int colId) {
        columns.clear();
        columnNames.clear();
        ChannelModuleEntity.ExtBean ext = data != null ? data.getExt() : null;
        List<ColumnEditEntity> tabs = ext != null ? ext.getTabs() : null;
        // The columns share the channel's tag (refresh events name it) and its share text.
        ChannelAuthEntity channel = new ChannelAuthEntity();
        channel.setTag("channel_" + cid + "_" + channelId + "_" + colId);
        ChannelAuthEntity.Share share = new ChannelAuthEntity.Share();
        share.setContent(ext != null ? ext.getShare_title() : null);
        channel.setShare(share);
        if (ext != null && ext.getTitle() != null) {
            columnTitle = ext.getTitle();
        }
        if (tabs != null) {
            for (ColumnEditEntity tab : tabs) {
                columns.add(DensityUtil.createColumnFragment(tab.getCol_type(), tab.getCol_id(), tab.getCol_url(),
                        tab.getCol_name(), tab.getCol_style(), true, channel, tab.getTask_url()));
                columnNames.add(tab.getCol_name());
            }
        }
        emptyView.setVisibility(columns.isEmpty() ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(columns.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return columns.get(position);
            }

            @Override
            public int getCount() {
                return columns.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return columnNames.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Whether this channel is the page shown to the user.
     */
    public boolean isChannelSelected() {
        return userVisible;
    }

    private BaseColumnFragment currentColumn() {
        if (viewPager == null || columns.isEmpty()) {
            return null;
        }
        return columns.get(viewPager.getCurrentItem());
    }

    @Override
    public void scrollToTop() {
        BaseColumnFragment column = currentColumn();
        if (column != null) {
            column.scrollToTop();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        BaseColumnFragment column = currentColumn();
        if (column != null) {
            column.scrollToTopAndRefresh();
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        BaseColumnFragment column = currentColumn();
        if (column != null) {
            column.smoothScrollToTopAndRefresh();
        }
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return null;
    }
}
