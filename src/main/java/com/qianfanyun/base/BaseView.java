package com.qianfanyun.base;

import android.view.View;

import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;

/** The app's plain view holder: a BaseViewHolder that item holders extend and quick adapters make. */
public class BaseView extends BaseViewHolder {

    public BaseView(View view) {
        super(view);
    }
}
