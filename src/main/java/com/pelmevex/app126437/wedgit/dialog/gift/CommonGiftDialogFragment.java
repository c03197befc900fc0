/*
 * Shows one page of selectable gifts inside the gift dialog by fetching the list from GiftService
 * and paging it through a ViewPager with a dot indicator. After the first layout pass it sizes the
 * shared loading view to match the VIP strip, then loads. Empty-state and failure-state clicks
 * both retry the same load. On success the first gift is pushed into the GiftSelectManager
 * singleton, which item views listen to. When the view is torn down, that singleton is released so
 * no selection outlives the page.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import callback.ApiCallback;
import com.pelmevex.app126437.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app126437.entity.gift.GiftDialogEntity;
import com.pelmevex.app126437.wedgit.CircleIndicator;

import com.qianfanyun.base.apiservice.GiftService;
import com.qianfanyun.base.util.DefaultBus;
import com.wangjing.utilslibrary.DensityUtils;
import core.app.main.widget.dialog.gift.GiftSelectManager;
import network.RetrofitManager;

import retrofit2.Call;

public class CommonGiftDialogFragment extends BaseFragment {
    @BindView(R.id.ll_vip)
    public LinearLayout llVip;
    @BindView(R.id.vp_common)
    public ViewPager vp_common;
    @BindView(R.id.circleIndicator)
    public CircleIndicator circleIndicator;

    /**
     * Captured once in initViews and reused for the pager adapter and dp conversion, so it is only
     * valid after initViews has run.
     */
    public Context context;
    /**
     * Passed unchanged to getGiftList on every load, so a caller must set it before initViews (or
     * before a retry) for it to take effect.
     */
    public int giftType = 0;


    @Override
    public int getLayoutId() {
        return R.layout.layout_gift_dialog;
    }

    @Override
    public void initViews() {
        context = getContext();
        // Posted so the code runs after llVip has been measured; called directly, getHeight()
        // would still return 0 and the loading view would collapse.
        llVip.post(new Runnable() {
            @Override
            public void run() {
                // The cast assumes the loading view sits in a FrameLayout; any other parent type
                // makes this throw ClassCastException at runtime.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLoadingView.getLayoutParams();
                layoutParams.height = llVip.getHeight();
                layoutParams.topMargin = DensityUtils.dp2px(context, 7.0F);
                mLoadingView.setLayoutParams(layoutParams);
                // 请求数据
                loadGifts();
            }
        });
        // A failed or empty result leaves only the loading view's own buttons, so both simply
        // repeat the full request.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();
            }
        });
        mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();
            }
        });
    }

    public final void loadGifts() {
        // Shows the loading state before each request, so a retry clears any earlier empty or
        // failed view.
        mLoadingView.showLoading(false);
        RetrofitManager.getInstance().create(GiftService.class)
                .getGiftList(giftType)
                .enqueue(new ApiCallback<BaseEntity<GiftDialogApiEntity>>() {
                    @Override
                    public void onOtherRet(BaseEntity<GiftDialogApiEntity> response, int reqType) {
                        // Any non-success return code from the server is shown as "no gifts to
                        // choose", not as a failure with a retry reason.
                        mLoadingView.showEmpty("没有可选择的礼物哦");
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<GiftDialogApiEntity>> call, Throwable t, int reqType) {
                        // Forwards the request type so the loading view can choose its failure
                        // display.
                        mLoadingView.showFailed(reqType);
                    }

                    @Override
                    public void onSuc(final BaseEntity<GiftDialogApiEntity> response) {
                        // The reply can arrive after the fragment's view is destroyed; bound views
                        // would then be unusable, so the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // With an empty list the loading view is dismissed and the pager keeps
                        // whatever adapter it had, possibly none.
                        if (response.getData().getGifts().size() > 0) {
                            GiftViewpagerAdapter giftViewpagerAdapter = new GiftViewpagerAdapter(context, response.getData().getGifts());
                            vp_common.setAdapter(giftViewpagerAdapter);
                            circleIndicator.setViewPager(vp_common);
                            // Example: one page gives getCount() of 1 and the dots stay INVISIBLE,
                            // keeping their space; two or more pages show them.
                            if (giftViewpagerAdapter.getCount() > 1) {
                                circleIndicator.setVisibility(View.VISIBLE);
                            } else {
                                circleIndicator.setVisibility(View.INVISIBLE);
                            }
                            // Defers the default selection of gift 0 until after the pager has
                            // handled the new adapter, so views bound by then can react to it.
                            vp_common.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.getData().getGifts().size() > 0) {
                                        GiftDialogEntity entity = response.getData().getGifts().get(0);
                                        GiftSelectManager.getInstance().select(entity);
                                    }

                                }
                            });
                            mLoadingView.dismissLoadingView();
                        } else {
                            mLoadingView.dismissLoadingView();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared selection state held by the singleton, because the item listeners
        // registered during binding belong to views that no longer exist.
        GiftSelectManager.getInstance().release();
        DefaultBus.unregister(this);
    }
}
