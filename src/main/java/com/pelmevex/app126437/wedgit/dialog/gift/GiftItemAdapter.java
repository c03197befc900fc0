/*
 * Fills one grid of gifts with cover, name and price, and ties each cell to the GiftSelectManager
 * singleton. A click on a cell selects its gift through the manager. Each bound cell also
 * registers a listener under its gift id, so when the manager reports a selection, the matching
 * cell raises itself, shows its background and popularity, and starts a pulsing scale animation.
 * Every other cell resets.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.pelmevex.app126437.entity.gift.GiftDialogEntity;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.DensityUtils;
import core.app.main.widget.dialog.gift.GiftSelectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表的Adapter
 */
public class GiftItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public Context context;
    public List<GiftDialogEntity> gifts = new ArrayList<>();

    public GiftItemAdapter(Context context, List<GiftDialogEntity> gifts) {
        this.context = context;
        // Replaces the empty default list with the caller's list as given, so a null argument
        // makes getItemCount throw.
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final GiftDialogEntity gift = gifts.get(position);
        holder.setImageUrl(R.id.sdv_gift, gift.getCover());
        holder.setText(R.id.tv_gift_name, gift.getName());

        // 礼物类型 0免费 1金币 2现金
        if (gift.getType() == 0) {
            holder.setText(R.id.tv_gift_price, "免费");
        } else if (gift.getType() == 1) {
            // Coin prices join the amount with the gold currency name from the base settings; any
            // type other than 0, 1 or 2 leaves the price text as it was.
            holder.setText(R.id.tv_gift_price, gift.getGold() + BaseSettingUtils.getInstance().getGoldName());
        } else if (gift.getType() == 2) {
            holder.setText(R.id.tv_gift_price, gift.getCash() + "元");
        }
        // 选中时礼物图标循环缩放的动画
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.getView(R.id.sdv_gift), "scaleX", 1.0f,1.1f,1.0f);
        objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.getView(R.id.sdv_gift), "scaleY", 1.0f,1.1f,1.0f);
        objectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        // A fresh AnimatorSet is built on every bind and captured by the listener below, so only
        // that listener can start or stop it.
        final AnimatorSet animatorSet = new AnimatorSet();
        // Sets the same 2000 ms duration on both child animators so the X and Y scaling stay in
        // step.
        animatorSet.setDuration(2000);
        animatorSet.playTogether( objectAnimatorX,objectAnimatorY);

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftSelectManager.getInstance().select(gift);
            }
        });
        // The listener is keyed by gift id; selection changes reach the cell through this
        // callback, not through a notifyDataSetChanged.
        GiftSelectManager.getInstance().addListener(gift.getGid(), new GiftSelectManager.OnGiftSelectListener() {
            @Override
            public void onSelected(GiftDialogEntity gift1) {
                // 选中的是此item的礼物
                if (gift1 != null && gift1.getGid() == gift.getGid()) {
                    holder.setVisible(R.id.bg_selected, true);
                    // Hot of zero hides the popularity label; positive values get an explicit "+"
                    // (for example "+3"), negatives already carry their "-" sign.
                    if (gift.getHot() != 0) {
                        holder.setVisible(R.id.tv_popularity, true);
                        if (gift.getHot() > 0) {
                            holder.setText(R.id.tv_popularity, context.getString(R.string.popularity) + "+" + gift.getHot());
                        } else {
                            holder.setText(R.id.tv_popularity, context.getString(R.string.popularity) + gift.getHot());
                        }
                        // With the popularity label showing, the cell lifts 12dp; without it, it
                        // lifts 7dp, so the gift clears the extra label.
                        holder.getView(R.id.ll_gift).setTranslationY(-DensityUtils.dp2px(context, 12));

                    } else {
                        holder.setVisible(R.id.tv_popularity, false);
                        holder.getView(R.id.ll_gift).setTranslationY(-DensityUtils.dp2px(context, 7));
                    }
                    animatorSet.start();

                } else {
                    // Any other selection, including null, resets this cell to its resting state
                    // and stops its pulse.
                    holder.getView(R.id.ll_gift).setTranslationY(0);
                    holder.setVisible(R.id.bg_selected, false);
                    holder.setGone(R.id.tv_popularity);
                    animatorSet.cancel();
                }
            }

            @Override
            public void onCleared() {
                // A cleared selection resets the cell the same way as losing the selection.
                holder.getView(R.id.ll_gift).setTranslationY(0);
                holder.setVisible(R.id.bg_selected, false);
                holder.setGone(R.id.tv_popularity);
                animatorSet.cancel();
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_gift, parent, false);
        return new BaseViewHolder(view);
    }
}
