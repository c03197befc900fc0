/*
 * Lazily loads one tab of a tribe's module feed into a paged recycler list. newInstance stores the
 * tab and tribe ids as arguments, and initViews reads them back. lazyLoad shows the loading view
 * and sends the first request. Later pages come through the recycler's listener, which calls
 * retryLoad. Each request sends the recycler's current page and the cursor taken from the previous
 * successful response. refresh resets both before it reloads.
 */
package com.pelmevex.app126437.fragment.circle;

import android.os.Bundle;

import butterknife.BindView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.QfPullRefreshRecycleView;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app126437.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import callback.ApiCallback;

import java.util.List;

import api.ModuleApi;

import retrofit2.Call;

import network.RetrofitManager;

public class DangZhiBuChildFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    public int tabId = -1;
    public int tribeId = -1;
    /**
     * Paging cursor sent with every request; "0" starts from the beginning and refresh restores
     * it.
     */
    public String cursor = "0";

    private void loadData() {
        // The page number is read from the recycler on every call, so it follows the recycler's
        // own paging; tabId and page are sent as strings.
        RetrofitManager.getInstance().create(ModuleApi.class).getTribeTabData(tribeId, tabId + "", recyclerView.getmPage() + "", cursor).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int page) {
                recyclerView.onLoadFailed(page);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> dataEntity, int page) {
                // A response the server marks as not successful is treated the same as a network
                // failure.
                recyclerView.onLoadFailed(page);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> dataEntity) {
                mLoadingView.dismissLoadingView();
                recyclerView.onLoadSuccess(dataEntity);
                // Remember the cursor for the next page request
                if (dataEntity.getData() != null) {
                    // If getData() is null, the old cursor is kept for the next request.
                    cursor = dataEntity.getData().getCursors();
                }
            }
        });
    }

    /**
     * The page argument is ignored, because loadData reads the page from the recycler itself.
     */
    private void retryLoad(int page) {
        loadData();
    }

    public static DangZhiBuChildFragment newInstance(int tabId, int tribeId) {
        DangZhiBuChildFragment fragment = new DangZhiBuChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabid", tabId);
        bundle.putInt("tribe_id", tribeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refresh() {
        // Page and cursor are both reset, so the reload starts again from the first page.
        recyclerView.resetPage();
        cursor = "0";
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu_child;
    }

    @Override
    public void initViews() {
        // get returns Object and the int cast unboxes it, so a missing key throws a
        // NullPointerException; only newInstance sets these keys.
        tabId = (int) getArguments().get("tabid");
        tribeId = (int) getArguments().get("tribe_id");
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // A zero change duration makes changed items redraw at once instead of cross-fading.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }

        // Pull-to-refresh is turned off; the recycler's listener goes to retryLoad, and the
        // adapter adds no module adapters of its own.
        recyclerView.setLoadingView(mLoadingView).setEmptyText(context.getString(R.string.loading_empty)).setPullRefreshEnabled(false).setOnRefreshOrLoadMoreListener(this::retryLoad).setAdapter(new BaseQfDelegateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager()) {
            @Override
            public void appendAdapters(List<QfModuleAdapter> allDataAdapters, ModuleItemEntity itemEntity) {
            }
        });
    }

    @Override
    public void lazyLoad() {
        mLoadingView.showLoading(false);
        loadData();
    }
}
