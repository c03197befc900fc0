/*
 * Builds an emoticon panel in code: a seven-column grid and an empty-state text, stacked
 * vertically and each 200dp tall, with only one of them visible at a time. initView flattens the
 * expressions of every classification in ExpressionDataManager into one shared list, shows the
 * grid or the empty text, and attaches a new adapter. The adapter reads that list by position and
 * reports taps to the stored listener. The panel shows nothing until initView runs, and each later
 * call rebuilds the list from the data manager.
 */
package com.pelmevex.app126437.newforum.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.wangjing.utilslibrary.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/**
 * The emoticon panel of the post editors: every expression of the groups kept on the device
 * (ExpressionDataManager), in a grid; a tap hands the expression on as an Emojicon (its name, the
 * text the post carries, and its picture).
 */
public class ExpressionView extends LinearLayout {

    private static final int COLUMNS = 7;

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    /**
     * Expressions of all groups, in group order; initView fills it and the adapter indexes into
     * it.
     */
    private final List<EveryExpression> expressions = new ArrayList<>();
    /**
     * Stays null until initView; while it is null, taps do nothing.
     */
    private GetDataListener<Emojicon> listener;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 200)));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无表情");
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 200)));
    }

    /** Fills the panel; a tapped expression goes to the listener. */
    public void initView(FragmentManager fragmentManager, GetDataListener<Emojicon> listener) {
        this.listener = listener;
        // Cleared first so that a second initView does not append the groups twice.
        expressions.clear();
        for (ExpressionClassification classification : ExpressionDataManager.getInstance().getClassifications()) {
            // A group without an expression list is skipped rather than passed to addAll.
            if (classification.allExpression != null) {
                expressions.addAll(classification.allExpression);
            }
        }
        // Exactly one of the two views is visible: the empty text when nothing was gathered, the
        // grid otherwise.
        emptyView.setVisibility(expressions.isEmpty() ? VISIBLE : GONE);
        recyclerView.setVisibility(expressions.isEmpty() ? GONE : VISIBLE);
        // A fresh adapter each call, so the grid binds the rebuilt list.
        recyclerView.setAdapter(new ExpressionAdapter());
    }

    private final class ExpressionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each cell is one full column wide and 40dp tall, with the picture fitted inside 6dp
            // of padding.
            int size = DensityUtils.dp2px(parent.getContext(), 40);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int padding = DensityUtils.dp2px(parent.getContext(), 6);
            imageView.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EveryExpression expression = expressions.get(position);
            // Uses the local file only when its path is non-empty and the file exists on disk;
            // otherwise it falls back to the remote url. For example, an empty local path loads
            // the url.
            final String path = !TextUtils.isEmpty(expression.getLocalSmilePath()) && new File(expression.getLocalSmilePath()).exists()
                    ? expression.getLocalSmilePath() : expression.getUrl();
            ImageLoader.loadImage((ImageView) holder.itemView, path);
            holder.itemView.setContentDescription(expression.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The Emojicon carries the expression's name and the same path the cell
                        // loaded, so what goes on matches what was shown.
                        listener.getData(new Emojicon(expression.getName(), path));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return expressions.size();
        }
    }
}
