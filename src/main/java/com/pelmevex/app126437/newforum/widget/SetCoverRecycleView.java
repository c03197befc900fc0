/*
 * Compound view that inflates a layout holding a horizontal RecyclerView of cover images and lets
 * the caller choose among them. dealWithData must run first: it builds a fresh SetCoverAdapter
 * with the images, style, previous selection and change listener. setCurrentStyle only forwards a
 * new style to that adapter and does nothing before it exists.
 */
package com.pelmevex.app126437.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.adapter.SetCoverAdapter;
import com.pelmevex.app126437.newforum.adapter.SetCoverSpaceItemDecoration;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * 封面选择列表控件
 */
public class SetCoverRecycleView extends LinearLayout {

    public Context mContext;
    private RecyclerView rv_choose_list;
    private SetCoverAdapter setCoverAdapter;

    public SetCoverRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflating with this view as the root attaches the layout to it, so the list is looked up
        // in the inflated content.
        View mView = View.inflate(context, R.layout.layout_set_cover, this);
        rv_choose_list = mView.findViewById(R.id.rv_choose_list);

    }

    /**
     * Each call builds a new adapter from the given images, style and previous selection, and adds
     * a spacing decoration to the horizontal list if it has none yet.
     */
    public void dealWithData(List<CommonAttachEntity> imageList, int currentStyle, List<CommonAttachEntity> lastData, SetCoverAdapter.SelectImagesChangeListener changeListener) {
        setCoverAdapter = new SetCoverAdapter(imageList, currentStyle, lastData);
        setCoverAdapter.setChangeListener(changeListener);
        // A new horizontal, non-reversed layout manager is created on each call and replaces the
        // previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Item offsets from decorations add up, so without this check three calls would leave
        // three spacing decorations and triple the gaps.
        if (rv_choose_list.getItemDecorationCount() == 0) {
            rv_choose_list.addItemDecoration(new SetCoverSpaceItemDecoration(mContext, 7));
        }
        rv_choose_list.setLayoutManager(layoutManager);
        rv_choose_list.setAdapter(setCoverAdapter);
    }

    public void getPreviewList() {
    }

    public void setCurrentStyle(int style) {
        // Before the first dealWithData there is no adapter, and the style change is dropped.
        if (setCoverAdapter != null) {
            setCoverAdapter.setChooseStyle(style);
        }
    }
}
