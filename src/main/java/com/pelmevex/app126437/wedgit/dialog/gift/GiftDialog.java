/*
 * Dialog fragment, pinned to the bottom of the screen, for sending a gift. show() stores the gift
 * source in the fragment arguments. onCreateView binds the views, builds a one-tab pager, wires a
 * count stepper that stays between 1 and 99, and asks the server for the user's gold and cash.
 * sendGift reads the gift chosen in the shared GiftSelectManager, blocks repeat sends with the
 * sending flag and posts a GiftResultEvent on DefaultBus for both success and failure. The view
 * fields exist only between ButterKnife binding and unbinding, so late callbacks check them for
 * null.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app126437.entity.gift.GiftDialogEntity;
import com.pelmevex.app126437.entity.gift.GiftDisplayEntity;
import com.pelmevex.app126437.entity.gift.GiftSendResultEntity;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.wedgit.NoSlideViewPager;
import com.qianfanyun.base.apiservice.GiftService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import account.UserManager;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import callback.ApiCallback;
import core.app.main.widget.dialog.gift.GiftSelectManager;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The gift panel: the gifts (pages of CommonGiftDialogFragment), how many to send, what the user has left to pay
 * with, and the give button. A gift is sent to the gift source's user (for its thread, pai, page or live); when
 * sending ends a GiftResultEvent is posted (isSuccess 1: sent, with the order and the gift shown).
 */
public class GiftDialog extends DialogFragment {

    /**
     * Fragment tag passed to DialogFragment.show, so the panel can be found in the FragmentManager
     * under this name.
     */
    public static final String TAG = "GiftDialog";

    /**
     * Argument key under which show() stores the gift source and getSource() reads it back.
     */
    private static final String KEY_SOURCE = "gift_source";
    /**
     * Upper bound of the count stepper; the lower bound of 1 is fixed in the reduce handler.
     */
    private static final int MAX_COUNT = 99;

    /**
     * Views filled by ButterKnife.bind in onCreateView and cleared again by the unbind in
     * onDestroyView.
     */
    public LinearLayout llRoot;
    public TabLayout tb_top;
    public Button btn_open_vip;
    public NoSlideViewPager vp_title;
    public TextView tvRest;
    public TextView tv_vip_packet;
    public RelativeLayout rlGiftReduce;
    public ImageView imvGiftReduce;
    public TextView tvGiftNum;
    public RelativeLayout rlGiftAdd;
    public ImageView imvGiftAdd;
    public Button btnGiftGive;
    public RelativeLayout rl_resolve_gift;
    public RelativeLayout rl_go_to_vip;
    public TextView tv_enter_buy_vip;
    public TextView tv_tip_buy_vip;
    public ImageView iv_go_buy_vip;

    /**
     * Kept so onDestroyView can release the bindings; it is nulled after use so a second unbind is
     * skipped.
     */
    private Unbinder unbinder;
    /**
     * Starts at 1 on every new instance; it is not saved, so a recreated panel goes back to 1.
     */
    private int giftCount = 1;
    /**
     * True from the moment a send request is queued until its onAfter runs; while it is true,
     * further taps on give do nothing.
     */
    private boolean sending;

    /** Opens the panel for the gift source (who gets the gift, and for what). */
    public void show(FragmentManager manager, GiftSourceEntity sourceEntity) {
        // Arguments are retained by the FragmentManager, so the source survives recreation of the
        // fragment.
        Bundle args = new Bundle();
        args.putSerializable(KEY_SOURCE, sourceEntity);
        setArguments(args);
        show(manager, TAG);
    }

    /**
     * Falls back to an empty GiftSourceEntity when there are no arguments or the value has another
     * type, so sendGift never dereferences null.
     */
    private GiftSourceEntity getSource() {
        Bundle args = getArguments();
        Object source = args == null ? null : args.getSerializable(KEY_SOURCE);
        return source instanceof GiftSourceEntity ? (GiftSourceEntity) source : new GiftSourceEntity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must happen before the dialog gets its content, which is why it is done here and not in
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists only once the dialog has been created; full width, wrap height and
        // bottom gravity make the dialog sit along the bottom edge.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_gift, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The VIP entries are never shown by this panel.
        btn_open_vip.setVisibility(View.GONE);
        rl_go_to_vip.setVisibility(View.GONE);
        tv_vip_packet.setVisibility(View.GONE);
        // A single page; FragmentPagerAdapter calls getItem only when no fragment exists yet for
        // position 0, so one CommonGiftDialogFragment normally serves the whole panel.
        vp_title.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new CommonGiftDialogFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.gift_tab_common);
            }
        });
        // Builds the tabs from getPageTitle, giving exactly one tab.
        tb_top.setupWithViewPager(vp_title);
        // Puts the initial value of 1 into the counter before any tap.
        showCount();
        rlGiftReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the tap does nothing, so a count of 0 can never be sent.
                if (giftCount > 1) {
                    giftCount--;
                    showCount();
                }
            }
        });
        rlGiftAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 99 the tap does nothing; for example, 98 goes to 99 and the next tap leaves
                // 99.
                if (giftCount < MAX_COUNT) {
                    giftCount++;
                    showCount();
                }
            }
        });
        btnGiftGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        // Asynchronous; the balance text is filled in later by showRest.
        loadRest();
        return view;
    }

    private void showCount() {
        tvGiftNum.setText(String.valueOf(giftCount));
    }

    /**
     * Result for gold 120 and empty cash: gold name, then "：120  余额：0.00元". The null check covers
     * a response arriving after the view was unbound.
     */
    private void showRest(int gold, String cash) {
        if (tvRest == null) {
            return;
        }
        tvRest.setText(BaseSettingUtils.getInstance().getGoldName() + "：" + gold + "  余额：" + (TextUtils.isEmpty(cash) ? "0.00" : cash) + "元");
    }

    /** What the user has to pay with. */
    private void loadRest() {
        // A logged-out user gets no request, so the balance text keeps its layout value.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // Only the gold and cash fields of the gift-list response are used here.
        RetrofitManager.getInstance().create(GiftService.class).getGiftList(0)
                .enqueue(new ApiCallback<BaseEntity<GiftDialogApiEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<GiftDialogApiEntity> response) {
                        if (response.getData() != null) {
                            showRest(response.getData().getGold(), response.getData().getCash());
                        }
                    }

                    // Error answers and network failures are ignored; the balance is simply not
                    // shown.
                    @Override
                    public void onOtherRet(BaseEntity<GiftDialogApiEntity> response, int ret) {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<GiftDialogApiEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void sendGift() {
        // Second guard beside the disabled button, covering taps that arrive before the button
        // state updates.
        if (sending) {
            return;
        }
        // A logged-out user is sent to login, and no result event is posted.
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(getContext());
            return;
        }
        // The selection lives in a singleton outside this dialog, so it reflects whatever was
        // chosen last.
        final GiftDialogEntity gift = GiftSelectManager.getInstance().getSelected();
        if (gift == null) {
            Toast.makeText(getContext(), "请选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied so the count shown in the posted event matches the count sent, even if the
        // stepper changes meanwhile.
        final int count = giftCount;
        GiftSourceEntity source = getSource();
        // Lock set and button disabled before queuing, so a fast double tap cannot send twice.
        sending = true;
        btnGiftGive.setEnabled(false);
        RetrofitManager.getInstance().create(GiftService.class)
                .sendGift(gift.getGid(), count, source.getType(), source.getTargetId(), source.getToUid())
                .enqueue(new ApiCallback<BaseEntity<GiftSendResultEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<GiftSendResultEntity> response) {
                        // A success with no data still posts isSuccess 1, but with no order id and
                        // no balance update.
                        GiftSendResultEntity result = response.getData();
                        GiftResultEvent event = new GiftResultEvent();
                        event.setIsSuccess(1);
                        if (result != null) {
                            event.setOrderId(result.getOrder_id());
                            showRest(result.getGold(), result.getCash());
                        }
                        // Built from the current user and the chosen gift, so listeners can
                        // display who sent what and how many.
                        GiftDisplayEntity displayEntity = new GiftDisplayEntity();
                        displayEntity.setAvatar(UserManager.getInstance().getFaceUrl());
                        displayEntity.setUserName(UserManager.getInstance().getUserName());
                        displayEntity.setGiftName(gift.getName());
                        displayEntity.setGiftCover(gift.getCover());
                        displayEntity.setGiftCount(count);
                        event.setDisplayEntity(displayEntity);
                        DefaultBus.post(event);
                        // getContext() is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "赠送成功", Toast.LENGTH_SHORT).show();
                        }
                        // The state-loss variant avoids an exception when the reply arrives after
                        // the activity has saved its state.
                        dismissAllowingStateLoss();
                    }

                    // A non-success answer and a network failure are treated the same way: a bare
                    // isSuccess 0 event, with no message here.
                    @Override
                    public void onOtherRet(BaseEntity<GiftSendResultEntity> response, int ret) {
                        postFailed();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<GiftSendResultEntity>> call, Throwable t, int httpCode) {
                        postFailed();
                    }

                    @Override
                    public void onAfter() {
                        // Releases the lock taken in sendGift; the button check covers a view that
                        // was already unbound.
                        sending = false;
                        if (btnGiftGive != null) {
                            btnGiftGive.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * The event carries only the failure flag, with no order or display data.
     */
    private void postFailed() {
        GiftResultEvent event = new GiftResultEvent();
        event.setIsSuccess(0);
        DefaultBus.post(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder makes a repeated onDestroyView harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
