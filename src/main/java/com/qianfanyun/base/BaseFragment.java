package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates {@link #getLayoutId()} (mRootView, see
 * {@link #getViewRoot()}), binds the ButterKnife fields and lays a {@link LoadingView} (mLoadingView,
 * dismissed) over it; above it sits barView, a bar holding titleBar, which stays empty (zero height)
 * until a title bar is put in it. onActivityCreated then runs the hooks in this order:
 * {@link #initViews()}, {@link #init()}, {@link #initData()}, {@link #initListener()}.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Context mContext;
    public LoadingView mLoadingView;
    public View mRootView;
    /** The bar above the content (its background is the title bar colour); holds titleBar. */
    public LinearLayout barView;
    /** Where a screen's title bar goes; GONE while empty. */
    public FrameLayout titleBar;

    public abstract int getLayoutId();

    /** Finds and sets up the views; first hook after the view is made. */
    public void initViews() {
    }

    /** Starts the screen's work (registrations, first requests); after initViews. */
    public void init() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        barView = new LinearLayout(ctx);
        barView.setOrientation(LinearLayout.VERTICAL);
        titleBar = new FrameLayout(ctx);
        titleBar.setVisibility(View.GONE);
        barView.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(barView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(ctx);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mRootView = inflater.inflate(getLayoutId(), body, false);
        body.addView(mRootView);
        mLoadingView = new LoadingView(ctx);
        body.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindViews();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        init();
        initData();
        initListener();
    }

    /** Binds the fragment's ButterKnife fields to the views of its layout. */
    public void bindViews() {
        if (mRootView != null) {
            ButterKnife.bind(this, mRootView);
        }
    }

    /** The root view of the fragment's own layout (getLayoutId), without the bar and loading cover. */
    public View getViewRoot() {
        return mRootView;
    }

    /** Puts the given fragment in this fragment's place in its container. */
    public void replaceFragment(Fragment fragment) {
        if (fragment == null || !isAdded() || getId() == 0) {
            return;
        }
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).commitAllowingStateLoss();
    }

    /** Shows the page title given by the link that opened the page, when it gave one. */
    public void setPageTitle(TextView titleView, String pageTitle) {
        if (titleView != null && !TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
    }
}
