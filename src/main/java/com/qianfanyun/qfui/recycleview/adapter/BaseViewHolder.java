package com.qianfanyun.qfui.recycleview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of {@link BaseQuickAdapter}: finds (and remembers) the item's views by id, with
 * shortcuts to set a text or a visibility.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** VISIBLE when {@code visible}, else INVISIBLE (the view keeps its place). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** The item's view (the same as itemView). */
    public final View convertView = itemView;

    /** Loads the picture at url into the ImageView of that id. */
    public BaseViewHolder setImageUrl(int viewId, String url) {
        android.widget.ImageView view = getView(viewId);
        com.qianfanyun.base.util.ImageLoader.loadImage(view, url);
        return this;
    }

    /** GONE: the view leaves its place. */
    public BaseViewHolder setGone(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.GONE);
        return this;
    }

    /** Sets the text color of the TextView of that id. */
    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }
}
