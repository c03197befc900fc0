package com.pelmevex.app126437.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowListEntity;

/**
 * The holder of an info-flow row (a BaseViewHolder: its views by id). For a post row it holds the
 * content view (ll_content, or the row itself) that takes the clicks, and the row's read state
 * (the content view is "activated" once read). Which of the post's fields the row shows is not
 * part of this program.
 */
public class BaseView extends com.qianfanyun.base.BaseView {

    /** Told when the user deletes the row. */
    public interface OnDeleteListener {
        void onDelete(View v);
    }

    /** Told when the user clicks an item of the row, with the item's position. */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public View contentView;
    public OnDeleteListener onDeleteListener;
    private boolean read;

    public BaseView(View view) {
        super(view);
        View content = view.findViewById(R.id.ll_content);
        contentView = content != null ? content : view;
    }

    /** Binds the post row: its read state and what a delete of the row does. */
    public void bindInfoFlowItem(Context context, boolean hasRead, InfoFlowListEntity entity, OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        setReadState(context, hasRead);
    }

    /** Shows the row as read (or not). */
    public void setReadState(Context context, boolean read) {
        this.read = read;
        contentView.setActivated(read);
    }

    public boolean isRead() {
        return read;
    }
}
