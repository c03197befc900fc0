/*
 * Binds a paged list of met users to a RecyclerView, always followed by one footer row that shows
 * loading progress, a load-more prompt, a no-more message or a retry button. The owner fills rows
 * through setDataWithType or addData and drives the footer through setFooterState, and retry taps
 * are passed back to it as a handler message. Each user row shows profile details and has two
 * click targets: the row opens a profile page chosen by a settings switch, and the option button
 * starts a chat, shows a payment prompt or fetches greetings, depending on pageType and listType.
 * deleteItem removes a record on the server and, on success, from the list.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.DatingHomeActivity;
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.entity.MeetRecordListUserEntity;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.DatingHiUtil;
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app126437.wedgit.dialog.PayConfirmDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ShapeUtils;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dialog.ProgressDialogs;

import network.RetrofitManager;

import callback.ApiCallback;

import retrofit2.Call;

import account.UserManager;

import api.MeetService;

import event.MeetListEvent;

public class MyMeetFragmentAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyMeetFragmentAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Receives the message sent when the footer's retry view is tapped; the owner decides what
     * that message does.
     */
    private Handler handler;
    /**
     * Backing rows; adapter positions 0 to items.size() - 1 map directly onto this list, and the
     * footer sits at index items.size().
     */
    private List<MeetRecordListUserEntity> items;
    private Context context;
    /**
     * Created lazily by the first deleteItem call and reused afterwards; each server callback
     * dismisses it if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * 为1时显示在线状态与最后登录时间
     */
    private int listType;
    /**
     * Current footer mode; bindFooter recognises 1103, 1104, 1105 and 1106, and the initial 1103
     * shows the progress bar until setFooterState changes it.
     */
    private int footerState = 1103;
    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_FOOTER = 1203;
    public static final int TYPE_ITEM = 1204;
    private int pageType;//为2时按钮为发消息，否则为打招呼
    private Custom2btnDialog confirmDialog;

    /**
     * 15dp converted to pixels once in the constructor, then passed to
     * ShapeUtils.setRoundBackground for the age badge on every bind.
     */
    private int avatarMarginPx;
    /**
     * pageType is fixed for the adapter's lifetime, while listType keeps its default of 0 until
     * setDataWithType sets it, so online status and last-login text stay hidden by default.
     */
    public MyMeetFragmentAdapter(Context context, Handler handler, int pageType) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.pageType = pageType;
        items = new ArrayList<>();
        avatarMarginPx = DensityUtils.dp2px(context, 15.0F);

    }

    /**
     * Appends a page. A null list is ignored and leaves the rows and footer untouched; otherwise
     * the whole list is redrawn, not just the new range.
     */
    public void addData(List<MeetRecordListUserEntity> datas) {
        if (datas != null) {
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still returns 1 and shows only the
        // footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 users the count is 4, so positions 0 to 2
        // are items and position 3 is the footer.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Deletes the meet record for user_id on the server and, on success, removes the row at
     * position. The index is applied when the response arrives, so it must be the row's index in
     * items at that moment.
     */
    public final void deleteItem(int user_id, int position) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(context);
        }
        progressDialog.setMessage("正在加载中");
        progressDialog.show();
        // The request runs asynchronously through enqueue; the progress dialog stays up until one
        // of the result callbacks below closes it.
        RetrofitManager.getInstance().create(MeetService.class)
                .deleteMeetRecord(user_id)
                .enqueue(new ApiCallback<BaseEntity<Void>>() {

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> baseEntityCall, Throwable e, int code) {
                        // Failure and non-success returns only close the dialog; the row stays in
                        // place and nothing is reported to the user.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> o, int code) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> o) {
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The local row is removed only after the server confirms. An
                            // out-of-range position throws, is caught below, and leaves the list
                            // unchanged.
                            items.remove(position);
                            notifyDataSetChanged();
                            // Only pageType 1 posts MeetListEvent(2) on the application bus for
                            // subscribers of that event.
                            if (pageType == 1) {
                                MyApplication.getBus().post(new MeetListEvent(2));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Item rows get their data and click listeners rebound on every call because holders are
     * recycled; the footer row is handed to bindFooter.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MeetItemHolder) {
            MeetItemHolder itemHolder = ((MeetItemHolder) holder);
            // position is always below items.size() here, because only non-last positions produce
            // a MeetItemHolder.
            final MeetRecordListUserEntity entity = items.get(position);
            ImageLoader.INSTANCE.loadImage(itemHolder.avatarView, entity.getData().getAvatar(),
                    DisplayOptions.builder()
                            .placeholder(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar)
                            .build());

            // The online indicator and last-login text appear only when listType is 1. Otherwise
            // both are hidden, which also clears them from recycled rows.
            if (listType == 1) {
                if (entity.getData().is_online() == 1) {
                    itemHolder.onlineLine.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.onlineLine.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(entity.getData().getLast_login())) {
                    itemHolder.descView.setVisibility(View.GONE);
                } else {
                    itemHolder.descView.setVisibility(View.VISIBLE);
                    itemHolder.descView.setText(entity.getData().getLast_login() + context.getString(R.string.online));
                }

            } else {
                itemHolder.onlineLine.setVisibility(View.GONE);

                itemHolder.descView.setVisibility(View.GONE);
            }
            itemHolder.nameView.setText(entity.getData().getUsername());
            if (entity.getData().is_vip() == 1) {
                itemHolder.vipView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.vipView.setVisibility(View.GONE);
            }
            // Gender code 1 gets the blue badge and the boy icon; every other value gets the pink
            // badge and the girl icon.
            if (entity.getData().getGender() == 1) {
                ShapeUtils.setRoundBackground(itemHolder.ageLayout, Color.parseColor("#3BC9FF"), avatarMarginPx);
                itemHolder.sexView.setImageResource(R.mipmap.icon_boy);
            } else {
                ShapeUtils.setRoundBackground(itemHolder.ageLayout, Color.parseColor("#FF6596"), avatarMarginPx);
                itemHolder.sexView.setImageResource(R.mipmap.icon_gril);
            }
            itemHolder.ageView.setText(entity.getData().getAge());
            // Height and education are hidden when null or empty, so rows without them show no
            // blank text.
            if (TextUtils.isEmpty(entity.getData().getHeight())) {
                itemHolder.heightView.setVisibility(View.GONE);
            } else {
                itemHolder.heightView.setVisibility(View.VISIBLE);
                itemHolder.heightView.setText(entity.getData().getHeight());
            }
            if (TextUtils.isEmpty(entity.getData().getEducation())) {
                itemHolder.educationView.setVisibility(View.GONE);
            } else {
                itemHolder.educationView.setVisibility(View.VISIBLE);
                itemHolder.educationView.setText(entity.getData().getEducation());
            }
            if (pageType == 2) {
                itemHolder.optionView.setText("发消息");
            } else {
                itemHolder.optionView.setText("打招呼");
            }
            itemHolder.optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked on each tap; a logged-out user is sent to login and none of
                    // the actions below run.
                    if (!UserManager.getInstance().isLogin()) {
                        AgreementUtils.jumpToLogin();
                        return;
                    }
                    if (pageType == 2) {//发消息
                        // On messaging pages, listType 1 opens ChatActivity directly with the user
                        // id, name and avatar; any other listType shows a payment prompt instead
                        // of the chat.
                        if (listType == 1) {
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("isShowMeetTips", true);
                            intent.putExtra("uid", "" + entity.getData().getUser_id());
                            intent.putExtra("nickname", entity.getData().getUsername());
                            intent.putExtra("headimagename", entity.getData().getAvatar());
                            context.startActivity(intent);
                        } else {
                            // The dialog callback ignores its Integer argument and always opens
                            // PayMakeFriendsActivity.
                            PayConfirmDialog payConfirmDialog = new PayConfirmDialog(context, 1, "", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    context.startActivity(new Intent(context,
                                            PayMakeFriendsActivity.class));
                                    return null;
                                }
                            });
                            payConfirmDialog.show();
                        }
                    } else {//打招呼
                        showHiDialog(entity);
                    }

                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The global dating-home switch picks the profile screen. A value of 1 opens
                    // DatingHomeActivity with extra user_id; anything else opens
                    // PersonHomeActivity with extra uid. Both pass the id as a string.
                    if (BaseSettingUtils.getInstance().getDatingHomeSwitch() == 1) {
                        Intent intent4 = new Intent(context, DatingHomeActivity.class);
                        intent4.putExtra("user_id", "" + entity.getData().getUser_id());
                        context.startActivity(intent4);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    }
                }
            });


        } else if (holder instanceof MeetFooterHolder) {
            bindFooter(holder);
        }
    }

    /**
     * Replaces all rows and records listType for later binds. listType is updated even when datas
     * is null, but nothing is redrawn in that case, so visible rows keep the old mode until the
     * next refresh.
     */
    public void setDataWithType(List<MeetRecordListUserEntity> datas, int type) {
        this.listType = type;
        if (datas != null) {
            items.clear();
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return new MeetFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case TYPE_ITEM:
                return new MeetItemHolder(inflater.inflate(R.layout.item_my_meet, parent, false));
            // Unknown view types are only logged and null is returned; getItemViewType produces
            // only the two constants.
            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                return null;
        }
    }

    /**
     * 打招呼
     *
     * @param entity
     */
    private void showHiDialog(MeetRecordListUserEntity entity) {
        // Fetches greeting options for the user and shows them in a greeting dialog. The user id
        // string must parse as an int, or Integer.parseInt throws before any request is made.
        DatingHiUtil.INSTANCE.fetchHiList(Integer.parseInt(entity.getData().getUser_id()), new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> response, Integer code) {
                // Only code 0 is handled: a non-empty list opens the dialog, a null or empty list
                // shows the server's text in a toast, and any other code does nothing here.
                if (code == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // The label MyMeetActivity and the VIP flag (is_vip equal to 1) are passed
                        // to the dialog unchanged.
                        new PaiFriendRecommendDialog(context, "MyMeetActivity").showGreet(Integer.parseInt(entity.getData().getUser_id()), response.getData(),
                                entity.getData().getAvatar(), entity.getData().getUsername(), entity.getData().is_vip() == 1);
                    } else {
                        Toast.makeText(context, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
    }

    /**
     * 绑定尾部
     *
     * @param holder
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {

        // Callers pass only MeetFooterHolder instances, as checked in onBindViewHolder.
        MeetFooterHolder footerHolder = (MeetFooterHolder) holder;

        // Each known state shows exactly one of the four footer views and hides the rest. An
        // unknown state changes nothing, so a recycled footer keeps whatever it showed before.
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreView.setVisibility(View.VISIBLE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.VISIBLE);
                footerHolder.retryView.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreView.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.retryView.setVisibility(View.VISIBLE);
                // A retry tap posts message 1106 to the owner's handler; the listener is set again
                // each time this state is bound.
                footerHolder.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1106);
                    }
                });
                break;
        }
    }

    /**
     * Changes the footer mode and redraws only the last position, which is always the footer.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 适配器绑定类
     */
    public class MeetItemHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated item_my_meet row and reused whenever the holder is
         * recycled.
         */
        public ImageView avatarView;
        public ImageView onlineLine;
        public TextView nameView;
        public ImageView vipView;
        public LinearLayout ageLayout;
        public ImageView sexView;
        public TextView ageView;
        public TextView heightView;
        public TextView educationView;
        public TextView descView;
        public TextView optionView;

        public MeetItemHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar_item_meet);
            onlineLine = itemView.findViewById(R.id.iv_line_item_meet);
            nameView = itemView.findViewById(R.id.tv_name);
            vipView = itemView.findViewById(R.id.iv_vip_item_meet);
            ageLayout = itemView.findViewById(R.id.ll_age_item_meet);
            sexView = itemView.findViewById(R.id.iv_sex_item_meet);
            ageView = itemView.findViewById(R.id.tv_age_item_meet);
            heightView = itemView.findViewById(R.id.tv_height_item_meet);
            educationView = itemView.findViewById(R.id.tv_education_item_meet);
            descView = itemView.findViewById(R.id.tv_des_my_meet);
            optionView = itemView.findViewById(R.id.tv_option_item_meet);
        }
    }

    /**
     * 尾部holder
     */
    public class MeetFooterHolder extends RecyclerView.ViewHolder {
        /**
         * Views from item_footer are looked up once; bindFooter toggles the first four, and
         * footerLayout is not touched here.
         */
        public ProgressBar progressBar;
        public TextView loadMoreView;
        public TextView retryView;
        public TextView noMoreView;
        public LinearLayout footerLayout;

        public MeetFooterHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreView = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryView = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

}
