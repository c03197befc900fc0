/*
 * Gives every item of a RecyclerView except the one at adapter position 0 a left offset of
 * spaceDp, converted to pixels once when the decoration is made.
 */
package com.pelmevex.app126437.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

/** The space between the pictures of a horizontal row (spaceDp), none before the first. */
public class SetCoverSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SetCoverSpaceItemDecoration(Context context, int spaceDp) {
        this.space = DensityUtils.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the left edge is set, so the gap falls between neighbours in a horizontal row and
        // nothing is added at either end.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
