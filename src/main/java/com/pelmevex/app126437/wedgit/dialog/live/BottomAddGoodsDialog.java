package com.pelmevex.app126437.wedgit.dialog.live;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The sheet where the anchor adds goods to a live. Its content (the shop's goods) is held by no part of this
 * program: the sheet opens for the live and shows nothing of its own.
 */
public class BottomAddGoodsDialog extends BottomSheetDialog {

    /** Hears how many goods the live has now. */
    public interface OnGoodsNumChangeListener {
        void onChange(int num);
    }

    private final int type;
    private int liveId;
    private OnGoodsNumChangeListener onGoodsNumChangeListener;

    /**
     * @param type   0: the anchor's own live
     * @param liveId the live, -1 before it exists
     */
    public BottomAddGoodsDialog(Context context, int type, int liveId) {
        super(context);
        this.type = type;
        this.liveId = liveId;
    }

    public void setOnGoodsNumChangeListener(OnGoodsNumChangeListener onGoodsNumChangeListener) {
        this.onGoodsNumChangeListener = onGoodsNumChangeListener;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    /** Shows the live's goods again. */
    public void refresh() {
    }
}
