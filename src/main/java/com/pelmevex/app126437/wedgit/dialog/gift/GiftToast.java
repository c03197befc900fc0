/*
 * Shows a received-gift notice as a long-duration Toast with a custom view at the left edge, as an
 * alternative to the dialog-based notice. The constructor inflates the layout, caches its five
 * views and stores the entity. show() then copies the entity's fields into those views and
 * displays the toast. The slide-in animation is set by writing into the Toast's internal window
 * parameters through reflection.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.gift.GiftDisplayEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.DensityUtils;

import java.lang.reflect.Field;

/**
 * 自定义礼物展示Toast
 */
public class GiftToast {
    public Context mContext;
    public Toast mToast;
    public GiftDisplayEntity mDisplayEntity;
    public SimpleDraweeView sdvUserAvatar;
    public TextView tvUserName;
    public TextView tvGiftName;
    public SimpleDraweeView sdvGiftCover;
    public TextView tvGiftNum;

    public GiftToast(Context context, GiftDisplayEntity displayEntity) {
        mContext = context;

        // One Toast per instance; calling show() again redisplays the same toast with the same
        // view.
        mToast = new Toast(this.mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_gift_toast, null, false);
        mToast.setView(contentView);
        // The x offset is 15dp from the left edge and y is 0, so the notice sits at vertical
        // centre; unlike the dialog, these toasts do not stack.
        mToast.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL, DensityUtils.dp2px(mContext, 15), 0);

        mDisplayEntity = displayEntity;

        sdvUserAvatar = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        tvUserName = (TextView) contentView.findViewById(R.id.tv_user_name);
        tvGiftName = (TextView) contentView.findViewById(R.id.tv_gift_name);
        sdvGiftCover = (SimpleDraweeView) contentView.findViewById(R.id.sdv_gift_cover);
        tvGiftNum = (TextView) contentView.findViewById(R.id.tv_gift_num);
        mToast.setDuration(Toast.LENGTH_LONG);
        // The animation is applied after the view and duration are set. If the reflection fails,
        // the toast still shows with its default animation.
        setAnimation(R.style.anim_left_toast);
    }

    /**
     * Reads Toast's private mTN field and then its mParams, and sets windowAnimations on those
     * parameters; an animID of -1 skips the write.
     */
    private void setAnimation(int animID) {
        try {
            Field mTNField = mToast.getClass().getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mtnObject;
            mtnObject = mTNField.get(mToast);
            if (animID != -1) {
                Field mParamsField = mtnObject.getClass().getDeclaredField("mParams");
                mParamsField.setAccessible(true);
                ((WindowManager.LayoutParams) mParamsField.get(mtnObject)).windowAnimations = animID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entity is read at show time, not at construction, so changes to it before this call
     * appear in the toast.
     */
    public void show(){
        ImageLoader.loadImage(sdvUserAvatar, Uri.parse(mDisplayEntity.getAvatar()));
        tvUserName.setText(mDisplayEntity.getUserName());
        // Here the gift name is shown alone, without the send_gift prefix that GiftDisplayDialog
        // adds.
        tvGiftName.setText(mDisplayEntity.getGiftName());
        sdvGiftCover.setImageURI(Uri.parse(mDisplayEntity.getGiftCover()));
        tvGiftNum.setText("×" + mDisplayEntity.getGiftCount());
        mToast.show();
    }
}
