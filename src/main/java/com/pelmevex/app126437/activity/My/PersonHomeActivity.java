/*
 * Shows a user's profile page, or, when the server marks the profile as not a personal user, a
 * shop page rendered in a web fragment. init(Bundle) reads the target uid from a deep link or from
 * intent extras, builds the header RecyclerView and calls getData. getData's success path fills
 * fields through applyExtEntity, feeds the header adapter, and builds one fragment per tab through
 * updateContent and setupViewPager. Follow, unfollow, blacklist, fan removal and greetings each
 * make their own request; a follow change then patches the cached dataEntity and header in place
 * rather than reloading. Handlers on the shared bus keep the header, title and follow state in
 * step with other screens; the bus is registered in init and unregistered in onDestroy.
 */
package com.pelmevex.app126437.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import event.PersonInfoEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app126437.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app126437.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;
import com.pelmevex.app126437.fragment.person.AlbumFragment;
import com.pelmevex.app126437.fragment.person.BlendFragment;
import com.pelmevex.app126437.fragment.person.DataListFragment;
import com.pelmevex.app126437.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app126437.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.UpdateMyFollowEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.pelmevex.app126437.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.FollowJumper;
import com.qianfanyun.base.util.RelationChecker;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.pelmevex.app126437.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.OnTabSelectListener;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;

import config.UrlConfig;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import blacklist.BlacklistService;

import config.AppStyle;

import im.ImMessageHelper;

import com.qianfanyun.base.apiservice.PaiService;

import account.UserManager;

import statusbar.StatusBarUtils;

import retrofit2.Call;

import event.FollowChangedEvent;
import event.FollowDetailEvent;
import event.FollowRecordEvent;
import event.FollowStateEvent;
import event.HeadRefreshEvent;
import event.HeaderUpdateEvent;
import event.TitleNameEvent;

import com.pelmevex.app126437.wedgit.ConfirmDialog;
import dialog.ProgressDialogs;

import annotation.NonNull2;

import lib.base.core.scroll.ScrollHelper;

import com.pelmevex.app126437.base.BaseScrollFragment;

import remark.RemarkNameEvent;

import network.RetrofitManager;

public class PersonHomeActivity extends BaseActivity {

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.divider_bottom)
    View divider_bottom;

    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.tabs)
    QFSlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    public CompanyActivityPagerAdapter pagerAdapter;
    /**
     * The VirtualLayoutManager and the delegate adapter are created together in init. The adapter
     * receives the manager and the scrollable layout, and every later header change (follow, name,
     * remark, refresh) goes through headerAdapter.
     */
    public VirtualLayoutManager layoutManager;
    public UserHeaderDelegateAdapter headerAdapter;

    @BindView(R.id.rv_header)
    RecyclerView rv_header;

    @BindView(R.id.iv_gift_company)
    RImageView ivGift;
    @BindView(R.id.iv_sayhi_company)
    RImageView ivSayhi;
    @BindView(R.id.iv_active_company)
    RImageView ivActive;
    @BindView(R.id.view_active_company)
    LinearLayout activeView;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;

    @BindView(R.id.space_company)
    View topSpace;
    /**
     * Whether the gift and say-hi buttons are expanded. The active button toggles it, and choosing
     * either action collapses both buttons and resets it to false.
     */
    public boolean isActionsShown = false;
    /**
     * applyExtEntity replaces this with the server's tab list, which may be null. setupViewPager
     * and updateContent both check for null before they read it.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();

    /**
     * Numeric id of the profile owner, taken from the server response (the ext user or the 10006
     * branch). It stays 0 until getData returns, while targetUid holds the id the page was opened
     * with.
     */
    public int userId;
    public String nickname;
    public String remarkName;
    public String avatar;
    /**
     * 1 when the current user follows this profile, 0 when not. followUser2 and
     * onEvent(FollowStateEvent) overwrite it with the new state, and the scroll listener uses it
     * to choose the top button label.
     */
    public int isFollow;
    public int isBeFollowed;
    /**
     * Copied from in_her_blacklist by applyExtEntity. When it is 1, onFollowClick shows a toast
     * and sends no follow request.
     */
    public int blockedByTarget = 0;
    public int isJoinMeet;
    public int userListWho;
    public int userListHowLong;
    public boolean needsRefresh = false;
    public boolean goToMain = false;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    /**
     * Read from the enter_type query parameter or the extra. The value enter_jiayou makes
     * setupViewPager open on the data-list tab.
     */
    public String enterType;
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;
    /**
     * init creates blacklistDialog and initUnfollowPopup creates followDialog, so both exist
     * before any click handler can use them. hiDialog is created the first time getHiData runs.
     */
    public ProgressDialog blacklistDialog;
    public ProgressDialog hiDialog;
    public ProgressDialog followDialog;
    public BlacklistService blacklistRequest;
    public static final int REQUEST_CODE_LIST = 291;
    /**
     * 1 when the viewed user is on the current user's blacklist. requestBlacklist sets it on
     * success, and showShareDialog passes it into LocalShareEntity.
     */
    public int inBlacklist;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    /**
     * Record where the page was opened from. After a follow change, enterFromZanActive selects
     * FollowRecordEvent and the other two flags select FollowDetailEvent. activePosition, -1 by
     * default, is copied into whichever event is posted.
     */
    public boolean enterFrom24Active = false;
    public boolean enterFromTotalActive = false;
    public boolean enterFromZanActive = false;
    public int activePosition = -1;
    public static final int REQUEST_ALBUM_CODE = 0x3e8;

    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.bt_care_top)
    VariableStateButton btTopFollow;
    @BindView(R.id.iv_avatar)
    ImageView ivTopAvatar;

    /**
     * The logged-in user's uid, read once in init. It is compared with userId to hide the say-hi
     * entry and the top follow button on the viewer's own page.
     */
    public int currentUserId;
    public PopupWindow unfollowPopup;
    public View unfollowView;
    public GiftDialog giftDialog;
    /**
     * Built on the first showShareDialog call and reused afterwards, so its builder flags reflect
     * the state at that first call. Later follow and blacklist changes reach it only through
     * setFollowed.
     */
    public ShareDialog shareDialog;
    public CompanyActivityEntity.DataEntity dataEntity;
    /**
     * String uid the page was opened for. It is "0" when no uid could be read, and in that case
     * init(Bundle) shows the empty view and never requests data.
     */
    public String targetUid;
    /**
     * 1 for a personal profile. Any other value takes the shop path, which loads the share URL
     * into a web fragment and uses the white title bar.
     */
    public int isUser;
    public boolean isVip = false;
    public static final String TAG = "PersonHomeActivity";
    public static final String BLACK_LIST_FLAG = "BLACK_LIST";
    public int isServiceAccount;
    public String avatarUrl;
    public PaiFriendRecommendDialog sayHiHelper;
    public String hxId;
    public ConfirmDialog confirmDialog;
    /**
     * Text used by requestBlacklist's toast. The action name is set before the request; the
     * outcome callbacks then write the full message, and onAfter shows it.
     */
    public String blacklistAction = "";
    public String toastMessage = "";
    /**
     * Passed to showShare when the share dialog is first built. The 10006 branch of getData sets
     * it to false before opening the dialog.
     */
    public boolean shareEnabled = true;
    /**
     * Set after a successful follow. The scroll listener clears it and refreshes the join-meet
     * entry the next time the scroll offset is below 300.
     */
    public boolean needsHeaderRefresh = false;
    public RelationChecker<ResultUserCheckRelationEntity> relationChecker;
    /**
     * Index of the type-3 tab in the pager, or -1 if there is none. setupViewPager sets it while
     * it builds the fragments.
     */
    public int dataListPosition = -1;

    /**
     * Order matters here. The layout and view binding must come before init(), which touches bound
     * views, and getData must come after init() so the header adapter exists when the response
     * arrives.
     */
    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();
        // Scrolling starts enabled. updateContent turns it off when the profile has no tabs.
        scrollableLayout.setCanScroll(true);
        // An empty uid or "0" shows the empty view and skips the request, so getData never runs
        // without a target.
        if (TextUtils.isEmpty(targetUid) || targetUid.equals("0")) {
            mLoadingView.showEmpty(false);
        } else {
            mLoadingView.showLoading(false);
            getData(false);
        }
        setListener();
    }

    @Override
    public void setAppTheme() {


    }

    private void init() {
        // The check prevents a second registration of this activity on the bus. onDestroy
        // unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        String uid = null;
        // Deep links carry the uid as a query parameter. Without one, a logged-in viewer sees
        // their own page; a logged-out viewer is sent to login and this activity finishes, leaving
        // uid null so it becomes "0" below.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    uid = uri.getQueryParameter("uid");
                    if (null == uid) {
                        if (UserManager.getInstance().isLogin()) {
                            uid = UserManager.getInstance().getUid() + "";
                        } else {
                            Intent activity = new Intent(mContext, LoginActivity.class);
                            startActivity(activity);
                            finish();
                        }
                    }
                    enterType = uri.getQueryParameter("enter_type");
                    // goToMain records whether this deep-linked page is the root of its task.
                    if (this.isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uid = "0";
            }

        } else {
            // Normal launches read uid, isGoToMain and enter_type from the extras. The uid is read
            // only when the intent carries extras.
            if (null != getIntent()) {
                if (null != getIntent().getExtras()) {
                    uid = getIntent().getStringExtra("uid");
                }
                goToMain = getIntent().getBooleanExtra("isGoToMain", false);
                enterType = getIntent().getStringExtra("enter_type");
            }
        }

        // These are read on both launch paths. Missing extras give false for the flags and -1 for
        // the position.
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        currentUserId = UserManager.getInstance().getUid();

        // An empty uid is set to "0", so the check in init(Bundle) treats it the same as an
        // explicit zero.
        if (StringUtils.isEmpty(uid)) {
            uid = "0";
        }


        // The top spacer gets the status bar's height, so the views after it begin below the
        // status bar area.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams);
        targetUid = uid;

        layoutManager = new VirtualLayoutManager(this);
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, scrollableLayout, false);
        // With a change duration of 0, header item updates after each follow or bus event redraw
        // at once, without the change animation.
        if (rv_header.getItemAnimator() != null) {
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        // The divider gets the adapter's list of sub-adapters, so it works against the same
        // modules the header shows.
        ModuleDivider divider = new ModuleDivider(mContext, headerAdapter.getAdapters());
        rv_header.addItemDecoration(divider);
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        // userId is still 0 at this point because getData has not returned. The check is repeated
        // in updateContent and in getData once the real id is known.
        if (currentUserId == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveVisibility();
        }
        blacklistDialog = ProgressDialogs.create(mContext);
        blacklistDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        blacklistDialog.setCanceledOnTouchOutside(false);
        initUnfollowPopup();

        setUniversalTitle(tv_title_username);

    }

    private void setListener() {
        // Drives the collapsing title bar from scrollableLayout's scroll offset; maxY is the full
        // scroll range.
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {


            @Override
            public void onScroll(int currentY, int maxY) {
                // Runs only once per successful follow. needsHeaderRefresh is cleared as soon as
                // the page is near the top, so the join-meet entry is updated a single time.
                if (currentY < 300 && needsHeaderRefresh) {
                    needsHeaderRefresh = false;
                    headerAdapter.updateJoinMeet(isJoinMeet);

                }
                // Personal pages fade the title bar from transparent to white over the whole
                // scroll range with h = currentY / maxY. For example, currentY 150 of maxY 600
                // gives an alpha of 0.25 for both the bar background and the title text.
                if (isUser == 1) {
                    float h = (float) currentY / maxY;
                    rl_title.setBackgroundColor(ColorUtils.INSTANCE.applyAlpha(
                            ContextCompat.getColor(mContext, R.color.white), h));
                    updateTitleAlpha(h);
                    // Only a fully collapsed bar (h exactly 1) switches to the light status bar,
                    // shows the small avatar and the top button, and tints the icons grey with
                    // updateIconsColor(0). Any smaller h restores the expanded look.
                    if (h == 1) {
                        StatusBarUtils.setLightMode(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        // The listener is set before getData returns, so dataEntity or its ext can
                        // still be missing. An exception here leaves the top button as it was.
                        try {
                            if (currentUserId != userId && dataEntity.getExt().getIs_logoff() == 0) {
                                // The label also serves as state: onClick compares the button text
                                // with these exact strings to choose between following and opening
                                // chat. The labels here, in followUser2 and in onClick must stay
                                // identical.
                                if (isFollow == 0) {
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);

                            } else {
                                btTopFollow.setVisibility(View.GONE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIconsColor(0);
                    } else {
                        StatusBarUtils.setDarkMode(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        updateIconsColor(1);
                    }
                } else {
                    // Other pages keep their white bar and only fade the title text in over the
                    // first 200 units of scroll. currentY 100 gives 0.5; beyond 200 the text keeps
                    // the last alpha it was given.
                    if (currentY <= 200) {
                        float h = (float) currentY / 200;
                        updateTitleAlpha(h);
                    }
                }
            }
        });
    }

    // 按滚动透明度刷新标题栏昵称和备注名
    private void updateTitleAlpha(float alpha) {

        // The remark label is shown in full-width parentheses only when remarkName is non-empty,
        // and is hidden otherwise. Both labels get color_333333 at the given alpha, so 0 makes the
        // text invisible and 1 makes it fully opaque.
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);

        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }

        tv_title_username.setText(nickname);

        tv_title_bakname.setTextColor(ColorUtils.INSTANCE.applyAlpha(
                ContextCompat.getColor(mContext, R.color.color_333333), alpha));
        tv_title_username.setTextColor(ColorUtils.INSTANCE.applyAlpha(
                ContextCompat.getColor(mContext, R.color.color_333333), alpha));
    }

    // 个人主页使用透明标题栏，其他主页使用白色标题栏
    private void updateTitleStyle(int isUser) {
        // Personal pages also set the scrollable layout's toolbar height to 43dp plus the status
        // bar height. White-bar pages get the grey icon tint because isUser is not 1.
        if (isUser == 1) {
            updateIconsColor(isUser);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            this.scrollableLayout.setToolbarHeight(DensityUtils.dp2px(this, 43) + StatusBarUtils.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIconsColor(isUser);
        }
    }

    private void updateIconsColor(int isUser) {
        // Both icons use the same drawables in either state; only the tint changes. It is white
        // for 1 and color_666666 for any other value, and the scroll listener passes 0 once the
        // bar is fully white.
        if (isUser == 1) {
            icon_arrow_left.setImageDrawable(DrawableUtils.
                    tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand),
                            ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableUtils.
                    tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white),
                            ContextCompat.getColor(mContext, R.color.white)));


        } else {
            icon_arrow_left.setImageDrawable(DrawableUtils.
                    tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand),
                            ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableUtils.
                    tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white),
                            ContextCompat.getColor(mContext, R.color.color_666666)));


        }
    }

    /**
     * One handler serves the six bound views and dispatches on the view id.
     */
    @OnClick({R.id.iv_gift_company, R.id.iv_sayhi_company, R.id.iv_active_company, R.id.rl_finish, R.id.rl_share, R.id.bt_care_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_active_company:
                // Toggles the two action buttons. Say-hi appears only when getSayHi returns 1. The
                // gift button is hidden when getHideSayHi() returns 1 and is shown otherwise.
                if (isActionsShown) {
                    isActionsShown = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    isActionsShown = true;
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (BaseSettingUtils.getInstance().getHideSayHi() == 1) {
                        ivGift.setVisibility(View.GONE);
                    } else {
                        ivGift.setVisibility(View.VISIBLE);
                    }


                }
                break;
            case R.id.iv_gift_company:
                // Choosing gift or say-hi collapses both buttons first, so they are closed when
                // the dialog comes back.
                isActionsShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                openGift();
                break;
            case R.id.iv_sayhi_company:
                isActionsShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;

            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                showShareDialog();
                break;
            case R.id.bt_care_top:
                // Dispatches on the current label rather than on isFollow, so the button does
                // whatever its text says. Any other text does nothing.
                if ("关注".equals(btTopFollow.getText())) {
                    onFollowClick();
                    break;
                }
                if ("聊天".equals(btTopFollow.getText())) {
                    goToChat();
                    break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Follows the page owner. Logged-out users go to login. When blockedByTarget is 1, a toast is
     * shown and no request is sent. Otherwise followDialog, created in initUnfollowPopup, is given
     * its message before followUser2 shows it.
     */
    public final void onFollowClick() {
        if (UserManager.getInstance().isLogin()) {
            if (blockedByTarget == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
                return;
            }
            followDialog.setMessage("正在关注...");
            followUser2(1);
        } else {
            goToLogin();
        }
    }

    /**
     * Sends a follow (type 1) or an unfollow (type 0) for userId. The top button is disabled and
     * the dialog re-shown (dismiss, then show) while the request runs, and onAfter restores both.
     * Failures and other return codes change no state, so isFollow changes only on success.
     */
    public final void followUser2(final int type) {
        btTopFollow.setEnabled(false);
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.show();
        }

        RetrofitManager.getInstance().create(UserService.class)
                .followUser("" + userId, type)
                .enqueue(new ApiCallback<BaseEntity<String>>() {

                    @Override
                    public void onAfter() {
                        btTopFollow.setEnabled(true);
                        if (followDialog != null && followDialog.isShowing()) {
                            followDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable error, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int code) {
                    }

                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        // On ret 0, isFollow and the share dialog take the new state. Then the
                        // cached header's fan count is patched in place instead of fetching the
                        // profile again.
                        if (response.getRet() == 0) {
                            if (shareDialog != null) {
                                shareDialog.setFollowed(type == 1);
                            }
                            isFollow = type;
                            try {
                                // The first top module holds the header data as a JSON object. It
                                // is parsed into PersonHeadItemEntity, fans is changed by one, and
                                // the result is serialized back into the module. Fans "12" become
                                // "13" on follow and "11" on unfollow. A parse failure or missing
                                // data skips the header update without stopping the events below.
                                List<ModuleItemEntity> topList = dataEntity.getTop();
                                ModuleItemEntity top = dataEntity.getTop().get(0);
                                PersonHeadItemEntity topData = (PersonHeadItemEntity) getInfoFlowEntity(
                                        top.getData(), PersonHeadItemEntity.class);
                                int fansNum = Integer.parseInt(topData.getFans());
                                topData.setFans(type == 0 ? (fansNum - 1) + "" : (fansNum + 1) + "");
                                String jsonTop = JSON.toJSONString(topData);
                                top.setData(JSON.parse(jsonTop));
                                topList.set(0, top);
                                dataEntity.setTop(topList);
                                headerAdapter.updateData(dataEntity);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            needsHeaderRefresh = true;
                            // Broadcasts the change. FollowStateEvent is always posted. Pages
                            // opened with enterFromZanActive then post FollowRecordEvent, and
                            // those opened with enterFrom24Active or enterFromTotalActive post
                            // FollowDetailEvent; both carry activePosition and the privacy values.
                            MyApplication.getBus().post(new FollowStateEvent("" + userId, type, false));
                            if (enterFromZanActive) {
                                FollowRecordEvent followRecordEvent = new FollowRecordEvent();
                                followRecordEvent.setActivePosition(activePosition);
                                followRecordEvent.setFollowState(type);
                                followRecordEvent.setFromZanActive(enterFromZanActive);
                                followRecordEvent.setIsBeFollowed(isBeFollowed);
                                followRecordEvent.setUserListHowLong(userListHowLong);
                                followRecordEvent.setUserListWho(userListWho);
                                MyApplication.getBus().post(followRecordEvent);
                            } else if (enterFrom24Active || enterFromTotalActive) {
                                FollowDetailEvent followDetailEvent = new FollowDetailEvent();
                                followDetailEvent.setActivePosition(activePosition);
                                followDetailEvent.setFrom24Active(enterFrom24Active);
                                followDetailEvent.setFromTotalActive(enterFromTotalActive);
                                followDetailEvent.setFollowState(type);
                                followDetailEvent.setIsBeFollowed(isBeFollowed);
                                followDetailEvent.setUserListHowLong(userListHowLong);
                                followDetailEvent.setUserListWho(userListWho);
                                MyApplication.getBus().post(followDetailEvent);
                            }
                            // Only a follow switches the top button to the chat label and colour;
                            // an unfollow leaves the label as it was.
                            if (type == 1) {
                                btTopFollow.setText("聊天");
                                btTopFollow.setBgColor(Color.parseColor("#FF7154"));

                                FollowJumper.afterFollow(mContext, 2);
                            }
                            // FollowChangedEvent is posted for both follow and unfollow, after the
                            // more specific events.
                            MyApplication.getBus().post(new FollowChangedEvent(userId, type));
                        }
                    }
                });
    }

    /**
     * Fetches the profile for targetUid. isRefresh reaches only updateContent, where true skips
     * rebuilding the tabs and pager, so reloads after a gift or an album result keep the existing
     * fragments.
     */
    private void getData(boolean isRefresh) {

        mLoadingView.showLoading();
        RetrofitManager.getInstance().create(UserService.class).userinfo("" + targetUid)
                .enqueue(new ApiCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable e, int status) {
                        // A network failure shows the failed view, and tapping it closes the page
                        // instead of retrying.
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(false, status);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> response, int ret) {
                        if (mLoadingView != null) {
                            // ret 10006 with data is still handled as a user: isUser becomes 1 and
                            // the loading view shows a follow state plus its own back and share
                            // controls, built from the partial data. Any other non-success ret
                            // shows the server text as a failure.
                            if (10006 == ret && response.getData() != null) {
                                isUser = 1;
                                int is_follow = response.getData().getIs_follow();
                                inBlacklist = response.getData().getIn_blacklist();
                                userId = response.getData().getUser_id();
                                nickname = response.getData().getUsername();
                                isBeFollowed = response.getData().getIs_be_followed();
                                mLoadingView.setFollowState(userId + "", is_follow == 1, false, true, response.getText());
                                mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // No ext share exists in this branch, so a share bean is
                                        // built from the base URL and userId. shareEnabled false
                                        // is then passed to the dialog's showShare flag when the
                                        // dialog is first built.
                                        shareBean = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                        String shareUrl = UrlConfig.getBaseUrl() + "wap-view/homepage/profile/" + userId;
                                        shareBean.setDirect(shareUrl);
                                        shareBean.setUrl(shareUrl);
                                        shareEnabled = false;
                                        // If the response had no user_id, targetUid is parsed as
                                        // the numeric id, so the share and report entities still
                                        // get an id.
                                        if (userId == 0) {
                                            userId = Integer.parseInt(targetUid);
                                        }
                                        showShareDialog();
                                    }
                                });

                            } else {
                                mLoadingView.showFailed(false, response.getText());
                            }

                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }


                    @Override
                    public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> response) {
                        // Null data shows the empty view. Otherwise the response is kept in
                        // dataEntity, which the follow and event handlers later patch, and ext
                        // is_user selects the user path or the shop path.
                        if (response.getData() != null) {
                            dataEntity = response.getData();
                            CompanyActivityEntity.ExtItemEntity ext = response.getData().getExt();
                            // userId from the ext user replaces any earlier value. hxId defaults
                            // to an empty string when the server sends none.
                            try {
                                if (ext.getUser() != null) {
                                    CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                                    userId = user.getUser_id();
                                    hxId = user.getHx_id() == null ? "" : user.getHx_id();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // applyExtEntity must run before updateContent and updateTitleStyle,
                            // because those read tabs and isUser, which it has just set.
                            if (response.getData().getExt().getIs_user() == 1) {
                                headerAdapter.updateData(response.getData());
                                applyExtEntity(ext);
                                updateContent(response.getData(), isRefresh);
                                updateTitleStyle(isUser);
                                // The first top module's user supplies the avatar for the
                                // collapsed title bar and the VIP flag that getHiData passes to
                                // the say-hi dialog.
                                PersonHeadItemEntity topData = (PersonHeadItemEntity) getInfoFlowEntity(
                                        dataEntity.getTop().get(0).getData(), PersonHeadItemEntity.class);
                                avatarUrl = topData.getUser().getAvatar();
                                isVip = topData.getUser().getIs_vip() == 1;
                                try {
                                    ImageLoader.INSTANCE.loadImage(
                                            ivTopAvatar, avatarUrl,
                                            DisplayOptions.Companion
                                                    .builder()
                                                    .placeholder(R.mipmap.icon_default_avatar)
                                                    .error(R.mipmap.icon_default_avatar)
                                                    .build());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 查看自己的个人主页,不显示打招呼入口
                                if (topData.getUser().getGender() == 0 || currentUserId == userId) {
                                    activeView.setVisibility(View.GONE);
                                } else {
                                    activeView.setVisibility(View.VISIBLE);
                                    // Gender 1 gets the boy icon; every other non-zero gender gets
                                    // the girl icon.
                                    if (topData.getUser().getGender() == 1) {
                                        ivActive.setImageResource(R.mipmap.ic_active_boy);
                                    } else {
                                        ivActive.setImageResource(R.mipmap.ic_active_girl);
                                    }
                                }

                            } else {
                                //店铺
                                shareBean = response.getData().getExt().getShare();
                                // Shops show their share URL in a web fragment inside
                                // fl_shop_container. shareBean comes from ext, so the share button
                                // works on this path as well.
                                flShopContainer.setVisibility(View.VISIBLE);
                                SystemWebViewFragment webFragment = SystemWebViewFragment.newInstance(
                                        response.getData().getExt().getShare().getUrl(), "", true);
                                loadRootFragment(R.id.fl_shop_container, webFragment);
                            }

                            // 是否注销判断
                            try {
                                // A logged-off account never shows the action buttons, on either
                                // path, even when the branch above made them visible.
                                if (response.getData().getExt().getIs_logoff() == 1) {
                                    activeView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            mLoadingView.dismissLoadingView();
                        } else {
                            mLoadingView.showEmpty();
                        }

                    }

                });
    }

    /**
     * Sends a gift to this user: the source has type 4, with userId as both recipient and target.
     * The reference is dropped right after show, so each tap builds a new GiftDialog. Logged-out
     * users go to login.
     */
    private void openGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity sourceEntity = new GiftSourceEntity();
            sourceEntity.setType(4);
            sourceEntity.setToUid(userId);
            sourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), sourceEntity);
            giftDialog = null;
        } else {
            goToLogin();
        }
    }

    /**
     * Loads the greeting choices for userId. The spinner dialog is built once and dismissed in
     * onAfter. A non-empty list opens PaiFriendRecommendDialog tagged with TAG; an empty list or
     * no data shows the server text as a toast. Failures only dismiss the spinner.
     */
    private void getHiData() {
        if (hiDialog == null) {
            hiDialog = ProgressDialogs.create(this);
            hiDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            hiDialog.setMessage("正在加载中...");
        }
        if (hiDialog != null) {
            hiDialog.show();
        }
        RetrofitManager.getInstance().create(PaiService.class)
                .getHiList(userId)
                .enqueue(new ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
                    @Override
                    public void onAfter() {
                        if (hiDialog != null && hiDialog.isShowing()) {
                            hiDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable e, int status) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> response, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> response) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            if (sayHiHelper == null) {
                                sayHiHelper = new PaiFriendRecommendDialog(mContext, TAG);
                            }
                            sayHiHelper.showGreet(userId, response.getData(), avatar, nickname, isVip);
                        } else {
                            Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Creates a fragment for each tab by type: 1, 4 and 5 give BlendFragment with that type, 2
     * gives AlbumFragment with the privacy and follow fields, 3 gives DataListFragment, and 6
     * gives a web fragment for the tab URL. Any other type adds nothing.
     */
    private void setupViewPager() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        final List<BaseScrollFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    // The data-list index is kept so that an enter_jiayou launch can open on this
                    // tab once the pager is set up.
                    dataListPosition = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    SystemWebViewFragment webFragment = SystemWebViewFragment.newInstance(tabs.get(i).getUrl(), "", false, true);
                    fragments.add(webFragment);
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit of 3 keeps up to three pages on each side of the current one alive,
        // so switching between nearby tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        if (fragments.size() > 0) {
            // The scrollable layout needs to know which page's list scrolls. It starts with the
            // first fragment, and each tab selection replaces it. Every fragment is cast to
            // ScrollHelper.ScrollableContainer, so each fragment type used must implement it.
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(0));
        }
        // Style 3 uses bold text and indicator style 3 with radius 3 and height 5, as wide as the
        // title. Style 2 uses bold text and a half-width indicator. Both remove the tab padding.
        if (AppStyle.styleType == 3) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3);
            mPagerSlidingTabStrip.setIndicatorHeight(5);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setTabPadding(0, 0, 0, 0);
        }
        if (AppStyle.styleType == 2) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setTabPadding(0, 0, 0, 0);
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onDoubleClick(int position) {

            }

            @Override
            public void onTabPublish(int position) {

            }
        });

        // When opened with enter_type enter_jiayou, the pager jumps to the data-list tab if one
        // exists; otherwise it stays on tab 0.
        if ("enter_jiayou".equals(enterType) && dataListPosition != -1) {
            mViewPager.setCurrentItem(dataListPosition);
        }
    }

    /**
     * Sends the chosen greeting to userId, which here is the event's uid and not the field; flag
     * is the event's notifytext id. When the reply carries a non-empty message, it is also sent as
     * an IM say-hi message whose result is ignored. The success toast appears on every onSuc, with
     * or without a message.
     */
    private void sendGreet(int userId, int flag) {
        RetrofitManager.getInstance()
                .create(PaiService.class)
                .sendGreet(userId, flag, 0)
                .enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable e, int status) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> response, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> response) {
                        PaiChatEntity.PaiChatData data = response.getData();
                        if (data != null && data.getMessage() != null && data.getMessage().length() > 0) {

                            ImMessageHelper.sendSayHiMessage(response.getData(), new ImCore.ImSendMessageStatusListener() {
                                @Override
                                public void sendSuccess(@NonNull2 QfMessage qfMessage) {

                                }

                                @Override
                                public void sendFailure(@NonNull2 QfMessage qfMessage, int code, @NonNull2 String message) {

                                }
                            });
                        }

                        Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void applyExtEntity(CompanyActivityEntity.ExtItemEntity extData) {
        // A null ext changes nothing. Otherwise follow, blacklist, privacy and share state are
        // copied into fields for the later dialogs and requests to read.
        if (extData != null) {

            blockedByTarget = extData.getIn_her_blacklist();
            tabs = extData.getTabs();

            isFollow = extData.getIs_follow();
            isBeFollowed = extData.getIs_be_followed();
            isServiceAccount = extData.getIs_service_account();
            isUser = extData.getIs_user();
            // Name, avatar and remark are updated only when ext has a user. The title is reset to
            // alpha 0, so it starts invisible and fades in as the page scrolls.
            if (null != extData.getUser()) {
                nickname = extData.getUser().getUsername();
                avatar = extData.getUser().getAvatar();
                remarkName = extData.getRemark_name();
                tv_title_username.setText(nickname);
                updateTitleAlpha(0);
            }
            isJoinMeet = extData.getIs_join_meet();

            PrivacyEntity privacyEntity = extData.getHome_page_privacy();
            userListHowLong = privacyEntity.getUser_list_how_long();
            userListWho = privacyEntity.getUser_list_who();

            shareBean = extData.getShare();
            inBlacklist = extData.getIn_blacklist();

            // Personal pages get a black root and a dark status bar; other pages get a white root
            // and a light status bar.
            if (isUser == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtils.setDarkMode(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtils.setLightMode(this);
            }
        }
    }

    // 初始化关注进度框和取消关注弹窗
    public final void initUnfollowPopup() {
        // followDialog is created only if it is missing, but the popup and its view are rebuilt on
        // every call. The popup is focusable and has a transparent background.
        if (followDialog == null) {
            followDialog = ProgressDialogs.create(mContext);
            followDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        unfollowView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        unfollowPopup = new PopupWindow(unfollowView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        unfollowPopup.setContentView(unfollowView);
        unfollowPopup.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        unfollowPopup.setBackgroundDrawable(dw);
        // Tapping the popup content unfollows through followUser2(0) for a logged-in user and
        // opens login otherwise; the popup closes before the request starts.
        unfollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    followDialog.setMessage("正在取消关注...");
                    unfollowPopup.dismiss();
                    followUser2(0);
                } else {
                    goToLogin();
                }
            }
        });
    }

    private void showShareDialog() {
        // shareBean is null until data arrives, so an early tap only shows a loading toast.
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing nickname is replaced with "uid:" plus targetUid, for example "uid:123". A
        // missing title becomes that name plus a personal page or company page phrase, chosen by
        // isUser.
        String user = nickname;
        if (TextUtils.isEmpty(user)) {
            user = "uid:" + targetUid;
        }

        String title = shareBean.getTitle();
        if (StringUtils.isEmpty(title)) {
            if (isUser == 1) {
                title = user + "的个人主页，快来关注吧";
            } else {
                title = user + "的企业主页，快来关注吧";
            }

        }

        String content = shareBean.getContent();
        if (StringUtils.isEmpty(content)) {
            content = getString(R.string.share_default_content);
        }
        String url = shareBean.getUrl();
        String pic = shareBean.getPic();
        // The dialog and its flags are built only once: showNotSelf, showFollowedReport,
        // showBeFollowed and showShare are fixed from the state at the first call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.ShareDialogBuilder(mContext, 2)
                    .showNotSelf(UserManager.getInstance().getUid() != userId)
                    .showFollowedReport(UserManager.getInstance().getUid() != userId && isFollow == 1)
                    .showDiffUser(userId != currentUserId)
                    .showPoster(BaseSettingUtils.getInstance().getAuthorEnabled() == 1)
                    .showBeFollowed(isBeFollowed == 1)
                    .showShare(shareEnabled)
                    .build();
        }
        ShareEntity share = new ShareEntity("" + userId, title, url, content, pic,
                2, 0, 0, 1, shareBean.getDirect());
        share.setUserName(user);
        share.setUserAvatar(avatar);
        share.setIsUser(this.isUser);
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2,
                userId + "", inBlacklist == 1, remarkName, user, null);
        localShareEntity.setReportBelongId(userId);
        // The report type is 1 for a personal page and 2 otherwise. The author id is set only when
        // the author setting is 1.
        if (isUser == 1){
            localShareEntity.setReportType(1);
        }else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        if (BaseSettingUtils.getInstance().getAuthorEnabled() == 1) {
            localShareEntity.setAuthorId(userId);
        }
        shareDialog.show(share, localShareEntity, null);
        // The callback is set again on every show. Adding to the blacklist asks for confirmation
        // first, removing goes straight to the request, and both require login. Removing a fan has
        // no login check here.
        shareDialog.setShareCallback(new ShareDialogCallback() {
            @Override
            public void onAddBlacklist() {
                super.onAddBlacklist();
                if (UserManager.getInstance().isLogin()) {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog(mContext);
                    }
                    // The confirm dialog is created once and reused. It shows the nickname, or
                    // targetUid when the nickname is null, and OK adds userId to the blacklist.
                    confirmDialog.showWithButtons("", nickname == null ? targetUid : nickname, "确定", "取消");
                    confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestBlacklist(0, userId + "");
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });

                } else {
                    goToLogin();
                }
            }

            @Override
            public void onRemoveBlacklist() {
                super.onRemoveBlacklist();
                if (UserManager.getInstance().isLogin()) {
                    requestBlacklist(1, userId + "");
                } else {
                    goToLogin();
                }
            }

            @Override
            public void onRemoveFan() {
                super.onRemoveFan();
                removeFan();
            }
        });
    }

    /**
     * Type 1 removes targetId from the blacklist and type 0 adds it. The share button is not
     * clickable and the spinner is shown until onAfter.
     */
    private void requestBlacklist(int type, String targetId) {
        if (blacklistRequest == null) {
            blacklistRequest = new BlacklistService();
        }
        if (type == 1) {
            blacklistAction = "移出黑名单";
            blacklistDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            blacklistAction = "拉进黑名单";
            blacklistDialog.setMessage("正在加入黑名单...");
        }

        rl_share.setClickable(false);
        blacklistDialog.show();
        blacklistRequest.setBlacklist(type + "", targetId, new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                if (blacklistDialog != null && blacklistDialog.isShowing()) {
                    blacklistDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                // onAfter shows whatever message the outcome callback wrote to toastMessage: the
                // failure text, the server text, or the action name with a success or failure
                // suffix.
                Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable e, int status) {
                toastMessage = "" + mContext.getString(com.pelmevex.app126437.R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                toastMessage = "" + response.getText();
            }

            @Override
            public void onSuc(BaseEntity<Void> response) {
                try {
                    // Adding to the blacklist also marks the share dialog as not followed.
                    // inBlacklist becomes 1 after an add and 0 after any other type.
                    if (type == 1) {

                    } else if (type == 0) {
                        if (shareDialog != null) {
                            shareDialog.setFollowed(false);
                        }
                    }
                    toastMessage = blacklistAction + "成功";
                    if (type == 0)
                        inBlacklist = 1;
                    else
                        inBlacklist = 0;
                } catch (Exception e) {
                    toastMessage = blacklistAction + "失败";
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Opens chat with the uid, nickname and avatar extras; logged-out users go to login instead.
     */
    private void goToChat() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", nickname);
            intent.putExtra("headimagename", avatar);
            startActivity(intent);
        } else {
            goToLogin();
        }
    }

    /**
     * Removes this user from the current user's fans by calling followUser with the current uid,
     * type 2 and userId. Success shows a toast and posts UpdateMyFollowEvent; isFollow and the
     * header are left unchanged.
     */
    public final void removeFan() {
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.setMessage("正在移除粉丝...");
            followDialog.show();
        }

        RetrofitManager.getInstance().create(UserService.class)
                .followUser(UserManager.getInstance().getUid() + "", 2, userId)
                .enqueue(new ApiCallback<BaseEntity<String>>() {


                    @Override
                    public void onAfter() {
                        if (followDialog.isShowing()) {
                            followDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable e, int status) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        Toast.makeText(mContext, "移除粉丝成功", Toast.LENGTH_SHORT).show();
                        MyApplication.getBus().post(new UpdateMyFollowEvent());
                    }
                });
    }

    /**
     * Passes PERSON_HOME 1 to LoginActivity. This page stays open underneath.
     */
    private void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * Takes the first head module of type 140 as a NoDataEntity, which supplies the image and text
     * shown when the profile has no tabs. Only the first load, with isRefresh false, changes the
     * layout.
     */
    public final void updateContent(CompanyActivityEntity.DataEntity dataEntity, boolean isRefresh) {
        List<ModuleItemEntity> listData = dataEntity.getHead();
        NoDataEntity noDataEntity = null;
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                ModuleItemEntity moduleItemEntity = listData.get(i);
                if (moduleItemEntity.getType() == 140) {
                    noDataEntity = (NoDataEntity) getInfoFlowEntity(moduleItemEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        if (!isRefresh) {
            // With tabs, the pager and tab strip replace the message area, and the active button
            // is shown unless the page is the viewer's own or updateActiveVisibility hides it.
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (currentUserId == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveVisibility();
                }
                setupViewPager();
            } else {
                // Without tabs, the message area replaces the pager and scrolling is turned off.
                // The active button appears only if a type-140 module exists and
                // updateActiveVisibility allows it.
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    updateActiveVisibility();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }

                scrollableLayout.setCanScroll(false);
            }
        }
    }

    public final void updateActiveVisibility() {
        // Visible when the say-hi config is 1 or the hide flag is anything other than 1; hidden
        // only when say-hi is off and hide is 1. For example, say_hi 0 with hide 0 still shows it.
        if (getSayHi(mContext) == 1 || BaseSettingUtils.getInstance().getHideSayHi() != 1) {
            activeView.setVisibility(View.VISIBLE);
        } else {
            activeView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads say_hi from the skin config's chat icon settings. A missing global icon or chat entry,
     * or any exception along the path, gives 0.
     */
    public int getSayHi(Context mContext) {
        int say_hi = 0;
        try {
            Global_icon global_icon = ConfigProvider.getInstance(mContext).getConfig().getOther_setting()
                    .getGlobal_icon();
            if (global_icon != null) {
                Chat chat = global_icon.getChat();
                if (chat != null) {
                    say_hi = chat.getSay_hi();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return say_hi;
    }

    /**
     * Converts a module's data, held as a fastjson JSONObject, into clazz by serializing it and
     * parsing the text. Data of any other type returns null; only ClassCastException is mapped to
     * null.
     */
    private <T> T getInfoFlowEntity(Object data, Class<T> clazz) {
        try {
            JSONObject jsonObject = (JSONObject) data;
            String json = jsonObject.toJSONString();
            return JSON.parseObject(json, clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for REQUEST_ALBUM_CODE reloads, and it goes through getData(true), so
        // the header refreshes but the tabs are not rebuilt.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM_CODE) {
            try {
                needsRefresh = true;
                getData(true);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the handlers below stop receiving events once
        // the page is gone.
        MyApplication.getBus().unregister(this);
    }

    /**
     * This handles each successful follow-state event for this page's user, so the header and
     * isFollow follow the latest such event posted.
     */
    public void onEvent(FollowStateEvent event) {
        // Only successful events for this page's userId apply; the uid is compared as a string.
        if (event.isSuccess() && ("" + userId).equals(event.getUid())) {
            int followState = event.getState();


            if (shareDialog != null) {
                shareDialog.setFollowed(followState == 1);
            }
            isFollow = followState;
            if (enterFromZanActive) {
                FollowRecordEvent followRecordEvent = new FollowRecordEvent();
                followRecordEvent.setActivePosition(activePosition);
                followRecordEvent.setFollowState(followState);
                followRecordEvent.setFromZanActive(enterFromZanActive);
                followRecordEvent.setIsBeFollowed(isBeFollowed);
                followRecordEvent.setUserListHowLong(userListHowLong);
                followRecordEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(followRecordEvent);
            } else if (enterFrom24Active || enterFromTotalActive) {
                FollowDetailEvent followDetailEvent = new FollowDetailEvent();
                followDetailEvent.setActivePosition(activePosition);
                followDetailEvent.setFrom24Active(enterFrom24Active);
                followDetailEvent.setFromTotalActive(enterFromTotalActive);
                followDetailEvent.setFollowState(followState);
                followDetailEvent.setIsBeFollowed(isBeFollowed);
                followDetailEvent.setUserListHowLong(userListHowLong);
                followDetailEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(followDetailEvent);
            }
            // A follow here hides the top button and calls FollowJumper, while an unfollow leaves
            // the button untouched.
            if (followState == 1) {
                btTopFollow.setVisibility(View.GONE);
                FollowJumper.afterFollow(mContext, 2);
            }

            MyApplication.getBus().post(new FollowChangedEvent(userId, followState));
            // Patches the cached header the same way followUser2 does, changing fans by one, and
            // also sets the header user's is_followed to the new state before handing the data to
            // the adapter.
            try {
                List<ModuleItemEntity> topList = dataEntity.getTop();
                ModuleItemEntity top = dataEntity.getTop().get(0);

                PersonHeadItemEntity data = (PersonHeadItemEntity) getInfoFlowEntity(
                        top.getData(), PersonHeadItemEntity.class);
                int fansNum = Integer.parseInt(data.getFans());
                data.setFans(followState == 0 ? (fansNum - 1) + "" : (fansNum + 1) + "");

                data.getUser().setIs_followed(followState);
                String jsonTop = JSON.toJSONString(data);
                top.setData(JSON.parse(jsonTop));

                topList.set(0, top);

                dataEntity.setTop(topList);
                headerAdapter.updateData(dataEntity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEvent(HeaderUpdateEvent event) {
        // Passes the event's payload straight to the header adapter; no fields of this activity
        // change.
        headerAdapter.updateHeader(event.getData());
    }

    public void onEvent(GiftResultEvent event) {
        // Only a gift result with success 1 reloads, as a refresh, so the tabs are kept.
        if (event.getIsSuccess() == 1) {
            getData(true);
        }
    }

    public void onEvent(TitleNameEvent event) {
        // Updates the title label and the header name; the nickname field itself is left
        // unchanged.
        tv_title_username.setText(event.getName());
        headerAdapter.updateName(event.getName());
    }

    public void onEvent(PaiGreetEvent event) {
        LogUtils.e(TAG, "PaiGreetEvent");
        // Only events tagged with TAG, the same tag passed to PaiFriendRecommendDialog in
        // getHiData, send a greeting. The uid and notifytext id are taken from the event.
        if (event.getTag().equals(TAG)) {
            sendGreet(event.getUid(), event.getNotifytext_id());
        }
    }

    public void onEvent(RemarkNameEvent event) {
        // A non-empty remark updates the title's remark label; an empty one hides it. The header
        // adapter gets the remark either way.
        remarkName = event.getRemark();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemark(remarkName);
    }

    public void onEvent(PersonInfoEvent event) {

        // Passes the event's id and value to the header adapter's follow entry.
        headerAdapter.updateFollow(event.getId(), event.getValue());
    }

    public void onEvent(HeadRefreshEvent event) {

        // Asks the header adapter to redraw its head without a new request.
        headerAdapter.refreshHead();
    }
}
