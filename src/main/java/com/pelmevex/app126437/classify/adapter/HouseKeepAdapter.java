/*
 * Binds one classify item into a single row built from item_classify_phone. The row shows the
 * first image, the title with an optional category tag, user tags, a phone button, the address,
 * and the top and done markers. Tapping the phone button sends a logged-out user to login;
 * otherwise it dials through a Dialer created on first use. Tapping the row opens the item's
 * direct target and posts an InfoEvent. It also sets the shared clicked flag, so the title stays
 * grey when bindItem runs again.
 */
package com.pelmevex.app126437.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.pelmevex.app126437.classify.entity.ClassifyItemEntity;
import com.pelmevex.app126437.classify.entity.VarInListEntity;
import com.pelmevex.app126437.entity.AttachesEntity;
import com.pelmevex.app126437.wedgit.UserLevelLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import lib.app.common.event.classify.InfoEvent;
import lib.base.core.util.DensityUtil;
import lib.app.common.widget.dialog.Dialer;
import com.pelmevex.app126437.widget.drawable.TagDrawable;
import com.pelmevex.app126437.wedgit.CachedImageSpan;
import account.UserManager;
import com.wangjing.utilslibrary.StringUtils;

public class HouseKeepAdapter extends QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> {

    /**
     * Used to inflate the row, resolve colors, start the login screen and build the Dialer.
     */
    public Context context;
    /**
     * The one item this module shows; getModuleData returns it and every bind reads it.
     */
    public ClassifyItemEntity entity;

    public HouseKeepAdapter(Context context, ClassifyItemEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    // Fixed view type shared by the single-item classify modules
    @Override
    public int getItemViewType(int position) {
        return 316;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_phone, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);

        return holder;
    }

    /**
     * Set by a row click and read in bindItem, so the greyed title survives a rebind even while
     * entity.isClicked() is still false; it belongs to this adapter instance, not to the entity.
     */
    public boolean clicked = false;
    /**
     * Created on the first phone tap that passes the checks and reused for later taps.
     */
    public Dialer dialer;

    @Override
    public ClassifyItemEntity getModuleData() {
        return entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The module always renders exactly one row, the item held in entity.
        return 1;
    }

    @Override
    public void bindItem(@NonNull final BaseViewHolder holder, final int position, int realPosition) {
        // Any exception while binding, for example from a null getVarInList(), getTitle() or
        // getMobile(), is caught and printed, so views set before the throw keep their new values
        // and the rest keep old ones.
        try {
            VarInListEntity varInListEntity = entity.getVarInList();

            // Only the first attachment's URL is shown. A missing or empty images list leaves the image as is.
            if (varInListEntity.getImages() != null && varInListEntity.getImages().getVal() != null && !varInListEntity.getImages().getVal().isEmpty()) {
                holder.setImageUrl(R.id.smv_image, ((AttachesEntity) varInListEntity.getImages().getVal().get(0)).getUrl());
            }
            if (entity.getCategory() != null && !TextUtils.isEmpty(entity.getCategory().getName())) {
                // The leading "#" is replaced by the category tag drawable
                SpannableStringBuilder builder = new SpannableStringBuilder("# " + varInListEntity.getTitle().getVal());
                TagDrawable drawable = new TagDrawable(context, entity.getCategory().getName(), Color.WHITE, ConfigHelper.getColorMainInt(context), true);
                // An image span draws with the drawable's bounds, so they must be set to its
                // intrinsic size before the span is applied, or the tag would draw with the bounds
                // it already has.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                builder.setSpan(new CachedImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_content, builder);
            } else {
                holder.setText(R.id.tv_content, varInListEntity.getTitle().getVal());
            }
            // Grey (8e8e8e) marks an item already opened either here or as reported by the entity;
            // otherwise the normal dark title color.
            if (clicked || entity.isClicked()) {
                holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
            } else {
                holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_333333));
            }

            UserLevelLayout userLayout = (UserLevelLayout) holder.getView(R.id.userLayout);
            // A null tags wrapper passes null tags; the second flag is true whenever the entity
            // carries a red package object.
            userLayout.setTags(varInListEntity.getTags() != null ? varInListEntity.getTags().getVal() : null, entity.getRedpackage() != null, false);

            final ImageView ivPhone = (ImageView) holder.getView(R.id.iv_phone);
            final String phone = varInListEntity.getMobile().getVal();
            if (StringUtils.isEmpty(phone)) {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between items with and without a phone.
                ivPhone.setVisibility(View.INVISIBLE);
            } else {
                ivPhone.setVisibility(View.VISIBLE);
            }
            ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login check runs before the phone check, so a logged-out user is sent to
                    // login and nothing is dialed.
                    if (!UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (StringUtils.isEmpty(phone)) {
                        return;
                    }
                    if (dialer == null) {
                        dialer = new Dialer(context);
                    }
                    dialer.dial(phone);
                }
            });

            holder.setText(R.id.tv_location, varInListEntity.getAddress().getVal());
            TextView tvSetTop = (TextView) holder.getView(R.id.tv_set_top);
            if (entity.isTop_effective()) {
                tvSetTop.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the space of the top label even when the item is not pinned.
                tvSetTop.setVisibility(View.INVISIBLE);
            }
            ImageView ivDone = (ImageView) holder.getView(R.id.iv_done);
            // Only a done value of exactly 1 shows the marker; any other value removes it from
            // layout.
            if (entity.getDone() == 1) {
                ivDone.setVisibility(View.VISIBLE);
            } else {
                ivDone.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a link the row tap does nothing, and clicked stays false.
                    if (!StringUtils.isEmpty(entity.getLink())) {
                        // A repeated tap inside the fast-click window is dropped before anything
                        // opens.
                        if (DensityUtil.isFastClick()) {
                            return;
                        }
                        DensityUtil.openDirect(context, entity.getDirect(), false);
                        // clicked must be set before notifyItemChanged, because the rebind it
                        // triggers reads the flag to keep the title grey.
                        clicked = true;
                        MyApplication.getBus().post(new InfoEvent(entity.getInfo_id()));
                        // Recolors immediately so the title turns grey even before the rebind
                        // runs.
                        holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
                        notifyItemChanged(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
