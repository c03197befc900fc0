/*
 * Shows a vertical list filled by PaiCustomFragment_New_Adapter, which initViews builds from the
 * context alone, and returns that list to the scroll-aware base class.
 */
package com.pelmevex.app126437.fragment.pai;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.pai.adapter.PaiCustomFragment_New_Adapter;
import com.pelmevex.app126437.base.BaseScrollHomeFragment;

public class PaiCustomFragment_New extends BaseScrollHomeFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static PaiCustomFragment_New newInstance () {
        PaiCustomFragment_New pcfn = new PaiCustomFragment_New();
        Bundle args = new Bundle();
        pcfn.setArguments(args);
        return pcfn;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_new;
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }

    /**
     * The adapter gets only the context; this fragment passes it no data.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        PaiCustomFragment_New_Adapter adapter = new PaiCustomFragment_New_Adapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void scrollToTopAndRefresh() {

    }

    public void onRefreshComplete() {

    }

    public void onLazyInit() {

    }
}
