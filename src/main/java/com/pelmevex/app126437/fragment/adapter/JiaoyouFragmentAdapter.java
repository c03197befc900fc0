/*
 * Shows dating profile cards parsed from a module feed, plus one footer row whose look follows
 * footerState. setData replaces the cards and addData appends them. setFooterState redraws only
 * the footer, through a payload that the three-argument onBindViewHolder handles. Tapping a card
 * opens DatingHomeActivity. Tapping its hi icon stores that card's avatar, name and VIP flag in
 * the target fields, then starts a greeting-list request whose callback shows a recommend dialog
 * or a toast. The footer's retry text forwards to the registered JiaoyouFooterListener.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.DatingHomeActivity;
import com.pelmevex.app126437.entity.home.DatingHomeHeaderEntity;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.DatingHiUtil;
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.utilslibrary.FastClickUtils;
import account.UserManager;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class JiaoyouFragmentAdapter extends RecyclerView.Adapter<BaseView> {
    public Context context;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    /**
     * Receives taps on the footer's retry text; while it is null, those taps do nothing.
     */
    public JiaoyouFooterListener footerListener;
    /**
     * 当前页面的footer状态
     **/
    public int footerState = 1107;
    /**
     * Holds only the cards. The footer is not stored here; getItemCount adds it as one extra
     * position, so each card's adapter position equals its index in this list.
     */
    public List<DatingHomeHeaderEntity> dataList = new ArrayList<>();
    /**
     * These three fields hold the card from the most recent hi tap. fetchPaiHiList copies them
     * when the request starts, so a later tap does not change an earlier request's dialog.
     */
    public String targetAvatar;
    public String targetUsername;
    public boolean targetIsVip;


    /**
     * The context inflates every row, loads avatars, starts DatingHomeActivity and backs the hi
     * dialog and toasts.
     */
    public JiaoyouFragmentAdapter(Context context) {
        this.context = context;
    }


    /**
     * Parses each feed entry's data with BaseQfDelegateAdapter.parseEntity and appends it after
     * the existing cards. The inserted range starts at the old size, which is where the footer
     * sat, so RecyclerView moves the footer to the end. For example, with 10 cards and 5 new ones,
     * positions 10 to 14 are inserted and the footer moves from 10 to 15.
     */
    public void addData(ModuleDataEntity.DataEntity dataEntity) {
        int startPosition = dataList.size();
        for (ModuleItemEntity itemEntity : dataEntity.getFeed()) {
            DatingHomeHeaderEntity arg = (DatingHomeHeaderEntity) BaseQfDelegateAdapter.parseEntity(itemEntity.getData(), DatingHomeHeaderEntity.class);
            dataList.add(arg);
        }
        notifyItemRangeInserted(startPosition, dataEntity.getFeed().size());
    }

    /**
     * Returns the value last passed to setFooterState, or 1107 before any call; showState handles
     * 1107 by hiding every footer view.
     */
    public int getFooterState() {
        return footerState;
    }

    /**
     * The count is one more than the card count, so an empty list still shows the footer at
     * position 0.
     */
    @Override
    public int getItemCount() {
        //加上脚布局
        return dataList != null ? dataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果position是最后的位置：脚数据类型
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup. The footer takes the full span count, so it
        // sits alone on a row below the grid, and each card takes one column. Other layout
        // managers are left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return ((TYPE_FOOTER == getItemViewType(position)) ? gridManager.getSpanCount() : 1);
                }
            });
        }
    }

    public void setFooterListener(JiaoyouFooterListener listener) {
        footerListener = listener;
    }

    /**
     * Clears and refills the cards, then redraws the whole list, so the footer is also rebound
     * with the current footerState.
     */
    public void setData(ModuleDataEntity.DataEntity dataEntity) {
        dataList.clear();
        for (ModuleItemEntity itemEntity : dataEntity.getFeed()) {
            DatingHomeHeaderEntity arg = (DatingHomeHeaderEntity) BaseQfDelegateAdapter.parseEntity(itemEntity.getData(), DatingHomeHeaderEntity.class);
            dataList.add(arg);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies only the last position and passes TYPE_FOOTER as the payload, so the payload
     * overload redraws the footer without a full rebind. With no cards, the footer is at position
     * 0.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1, TYPE_FOOTER);
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建条目的ViewHolder,如果是脚类型，返回脚的ViewHolder
        switch (viewType) {
            case TYPE_ITEM:
                return new JiaoyouItemHolder(LayoutInflater.from(context).inflate(R.layout.item_jiaoyoucon, parent, false));
            // Every type other than TYPE_ITEM gets a footer holder; getItemViewType returns only
            // TYPE_ITEM or TYPE_FOOTER.
            default:
                return new JiaoyouFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseView holder, final int position) {
        // 绑定ViewHolder数据，根据类型做不同的显示、添加事件等

        if (getItemViewType(position) == TYPE_ITEM) {
            JiaoyouItemHolder itemHolder = (JiaoyouItemHolder) holder;
            // Only positions before the footer reach this branch, and each one maps directly onto
            // dataList.
            final DatingHomeHeaderEntity item = dataList.get(position);
            //加载头像
            ImageLoader.INSTANCE.loadImage(itemHolder.avatarImage, item.getAvatar(), DisplayOptions.builder().roundedCorners(8).placeholder(R.drawable.bg_corner_8_dddddd).error(R.drawable.bg_corner_8_dddddd).cache().build());

            //加载姓名
            itemHolder.nameText.setText(item.getUsername());
            //加载信息
            StringBuilder infoBuilder = new StringBuilder(item.getAge());
            // Joins age, height and job with a middle dot and skips empty parts. isSpace records
            // whether anything has been written yet, so no leading or doubled dot appears. For
            // example, age "25", height "" and job "Teacher" give "25·Teacher"; an empty age with
            // height "170" and job "Teacher" gives "170·Teacher".
            boolean isSpace = false;
            if (!item.getAge().isEmpty()) {
                isSpace = true;
            }
            if (!item.getHeight().isEmpty()) {
                if (isSpace) {
                    infoBuilder.append("·");
                }
                infoBuilder.append(item.getHeight());
                isSpace = true;
            }
            if (!item.getJob().isEmpty()) {
                if (isSpace) {
                    infoBuilder.append("·");
                }
                infoBuilder.append(item.getJob());
            }
            itemHolder.infoText.setText(infoBuilder);
            // A VIP card shows the paid-member icon and the VIP badge. Otherwise hot_tag 1 or 2
            // picks one of two other icons, any other hot_tag hides that icon, and the badge is
            // hidden. Every branch sets both views because rows are recycled and would otherwise
            // keep an earlier card's icons.
            if (item.is_vip() == 1) {
                itemHolder.payVipImage.setVisibility(View.VISIBLE);
                itemHolder.payVipImage.setImageResource(R.mipmap.ic_pay_memb);
                itemHolder.vipImage.setVisibility(View.VISIBLE);
            } else {
                if (item.getHot_tag() == 1) {
                    itemHolder.payVipImage.setVisibility(View.VISIBLE);
                    itemHolder.payVipImage.setImageResource(R.mipmap.ic_pop_boy);
                } else if (item.getHot_tag() == 2) {
                    itemHolder.payVipImage.setVisibility(View.VISIBLE);
                    itemHolder.payVipImage.setImageResource(R.mipmap.ic_pop_gril);
                } else {
                    itemHolder.payVipImage.setVisibility(View.GONE);
                }
                itemHolder.vipImage.setVisibility(View.GONE);
            }
            //判断在线与否
            if (item.is_online() == 1) {
                itemHolder.tagLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tagLayout.setVisibility(View.GONE);
            }
            //加载hi
            itemHolder.hiImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated fast taps are ignored. A logged-out user is sent to login and no
                    // request starts.
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    if (!UserManager.getInstance().isLogin()) {
                        AgreementUtils.jumpToLogin();
                        return;
                    } else {
                        int toUserId = Integer.valueOf(item.getUser_id());
                        // These are stored before the fetch because fetchPaiHiList copies them
                        // from the fields, not from this item.
                        targetAvatar = item.getAvatar();
                        targetUsername = item.getUsername();
                        targetIsVip = item.is_vip() == 1;
                        // The target fields must be set before this call, since the fetch reads
                        // them rather than this item.
                        loadPaiHiList(JiaoyouFragmentAdapter.this, toUserId);
                    }

                }
            });
            // The user id is joined with "" so the "user_id" extra is always passed as a String.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, DatingHomeActivity.class);
                    intent.putExtra("user_id", "" + item.getUser_id());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // Shows the current footer state and attaches the retry listener. The payload overload
            // repeats the same steps, so a full bind and a footer-only redraw behave alike.
            JiaoyouFooterHolder footerHolder = (JiaoyouFooterHolder) holder;
            footerHolder.showState(footerState);
            footerHolder.getAgainText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    if (footerListener != null) {
                        footerListener.OnTryAgain();
                    }
                }
            });
        }
    }

    // 带payload时只刷新FOOTER数据
    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. A non-empty list redraws only when the first
        // payload is TYPE_FOOTER and the holder is a footer holder; in any other case the row is
        // left as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (((int) payloads.get(0) == TYPE_FOOTER) && (holder instanceof JiaoyouFooterHolder)) {
                JiaoyouFooterHolder footerHolder = (JiaoyouFooterHolder) holder;
                footerHolder.showState(footerState);
                footerHolder.getAgainText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()) {
                            return;
                        }
                        if (footerListener != null) {
                            footerListener.OnTryAgain();
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up each card view by id once when the holder is created, so binding only sets values.
     */
    public class JiaoyouItemHolder extends BaseView {
        public ImageView avatarImage;
        public ImageView hiImage;
        public ImageView payVipImage;
        public ImageView vipImage;
        public LinearLayout tagLayout;
        public TextView nameText;
        public TextView infoText;

        public JiaoyouItemHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) getView(R.id.iv_item_jiaoyou);
            payVipImage = (ImageView) getView(R.id.iv_payvip_item_jiaoyou);
            tagLayout = (LinearLayout) getView(R.id.ll_line_item_jiaoyou);
            hiImage = (ImageView) getView(R.id.iv_hi_item_jiaoyou);
            nameText = (TextView) getView(R.id.tv_name_item_jiaoyou);
            vipImage = (ImageView) getView(R.id.iv_vip_item_jiaoyou);
            infoText = (TextView) getView(R.id.tv_info_item_jiaoyou);
        }
    }

    public class JiaoyouFooterHolder extends BaseView {

        public TextView noMoreText;
        public TextView againText;
        public ProgressBar progressBar;
        public LinearLayout footerLayout;
        public TextView loadMoreText;

        public JiaoyouFooterHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) getView(R.id.tv_footer_nomore);
            againText = (TextView) getView(R.id.tv_footer_again);
            progressBar = (ProgressBar) getView(R.id.pro_footer);
            footerLayout = (LinearLayout) getView(R.id.ll_footer);
            loadMoreText = (TextView) getView(R.id.tv_footer_loadmore);
        }

        public TextView getAgainText() {
            return againText;
        }

        /**
         * Each handled state sets all four views, so no view keeps its visibility from an earlier
         * state. 1107 hides all four, and an unlisted value leaves the views unchanged.
         */
        public void showState(int state) {
            switch (state) {
                case 1103:
                    // 加载中
                    progressBar.setVisibility(View.VISIBLE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                case 1104:
                    // 加载更多
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.VISIBLE);
                    break;
                case 1105:
                    // 没有更多
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                case 1106:
                    // 重新加载
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.VISIBLE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                case 1107:
                    // 全部隐藏
                    progressBar.setVisibility(View.GONE);
                    againText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called only when the footer's retry text is tapped, from either bind path, and only if a
     * listener is set.
     */
    public interface JiaoyouFooterListener {
        void OnTryAgain();
    }

    /**
     * Forwards to fetchPaiHiList on the given adapter.
     */
    public static void loadPaiHiList(JiaoyouFragmentAdapter adapter, int userId) {
        adapter.fetchPaiHiList(userId);
    }

    /**
     * Starts the request through DatingHiUtil. The result arrives later in the Function2 callback,
     * which returns null as its Unit result.
     */
    public final void fetchPaiHiList(int userId) {
        final String avatar = targetAvatar;
        final String username = targetUsername;
        final boolean isVip = targetIsVip;
        DatingHiUtil.INSTANCE.fetchHiList(userId, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity, Integer integer) {
                // Nothing is shown here unless the callback's second argument is 0. With 0, a
                // non-empty data list opens PaiFriendRecommendDialog tagged "TopJiaoYouFragment"
                // with the user id, the list and the copied card details. A null or empty list
                // shows the response text in a short toast instead.
                if (integer == 0) {
                    if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                        new PaiFriendRecommendDialog(context, "TopJiaoYouFragment").showGreet(userId, listBaseEntity.getData(), avatar, username, isVip);
                    } else {
                        Toast.makeText(context, "" + listBaseEntity.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });

    }

}
