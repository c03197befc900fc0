package com.pelmevex.app126437.wedgit.dialog;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A dialog that the program names and whose content no part of this program holds (the publish
 * list): it has no content of its own. The fields are the views PublishListDialog_ViewBinding fills.
 */
public class PublishListDialog {
    public FrameLayout rlClose;
    public RelativeLayout rlTop;
    public TextView tvDay;
    public TextView tvWeek;
    public TextView tvDate;
    public ImageView iv_close;
    public RelativeLayout relBg;
    public RecyclerView mRcList;
}
