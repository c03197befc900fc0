/*
 * Shows a floating notice of a received gift (sender avatar and name, gift name, cover and count)
 * as a non-blocking dialog fragment at the left edge. Callers call setDisplayData with the entity
 * and a slot index, then show with a FragmentManager. The slot index stacks several notices
 * vertically. Both adding and removing use commitAllowingStateLoss, so they run even after the
 * host's state is saved.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseDialogFragment;
import com.pelmevex.app126437.entity.gift.GiftDisplayEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * 礼物展示Dialog
 */
public class GiftDisplayDialog extends BaseDialogFragment {

    @BindView(R.id.sdv_avatar)
    public SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    @BindView(R.id.sdv_gift_cover)
    public SimpleDraweeView sdvGiftCover;
    @BindView(R.id.tv_gift_num)
    public TextView tvGiftNum;
    public GiftDisplayEntity displayEntity;
    /**
     * Vertical stacking position read by configureWindow; 0 centres the notice vertically and each
     * step moves it down by 55dp.
     */
    public int slotIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.layout_gift_toast;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void configureWindow(Dialog dialog) {
        // Not-touch-modal plus not-focusable lets touches and key focus pass through to the window
        // behind, so the notice never blocks the screen underneath.
        dialog.getWindow().getAttributes().flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dialog.getWindow().getAttributes().x = DensityUtils.dp2px(getContext(), 15);
        // Example: slotIndex 2 gives y = dp2px(55) × 2, about 110dp below vertical centre; x stays
        // a fixed 15dp from the left.
        dialog.getWindow().getAttributes().y = DensityUtils.dp2px(getContext(), 55) * slotIndex;
        // Clearing dim and blur keeps the content behind the notice fully visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_left_toast);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Removes the fragment through a transaction instead of the dialog's own dismiss; nothing
        // happens when it is detached or not added.
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (isAdded()) {
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void bindData() {
        if (displayEntity != null) {
            ImageLoader.loadImage(sdvAvatar, Uri.parse(displayEntity.getAvatar()));
            tvUserName.setText(displayEntity.getUserName());
            // The gift line is the send_gift string resource followed directly by the gift name,
            // with no separator added.
            tvGiftName.setText(getString(R.string.send_gift) + displayEntity.getGiftName());
            sdvGiftCover.setImageURI(Uri.parse(displayEntity.getGiftCover()));
            // The count is shown as "×" plus the number, for example "×5".
            tvGiftNum.setText("×" + displayEntity.getGiftCount());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Sets the data read by bindData and configureWindow, so it must be called before the dialog
     * is shown for the content and position to apply.
     */
    public void setDisplayData(GiftDisplayEntity displayEntity, int slotIndex) {
        this.displayEntity = displayEntity;
        this.slotIndex = slotIndex;
    }

    public void show(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The isAdded check stops a second add of the same instance; a repeat call builds a
        // transaction and never commits it.
        if (!isAdded()) {
            transaction.add(this, GiftDisplayDialog.class.getSimpleName());
            transaction.commitAllowingStateLoss();

        }
    }
}
