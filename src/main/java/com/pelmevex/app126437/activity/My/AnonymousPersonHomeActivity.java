/*
 * Shows a user home screen built from one fixed JSON literal, not from a network reply. getData
 * parses that literal into personData, then fills the header adapter, the title bar, the tab pager
 * or the no-data panel, and the colour scheme from its ext block. The shared fields it sets
 * (userType, tabs, username, shareBean, the blacklist flags) are read later by the scroll
 * listener, the share dialog and the blacklist, chat and gift actions. Event-bus handlers,
 * registered in init and removed in onDestroy, update the title and header, and some of them call
 * getData again.
 */
package com.pelmevex.app126437.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.pelmevex.app126437.fragment.person.AlbumFragment;
import com.pelmevex.app126437.fragment.person.BlendFragment;
import com.pelmevex.app126437.fragment.person.DataListFragment;
import com.pelmevex.app126437.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog;
import com.pelmevex.app126437.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.pelmevex.app126437.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DataHolder;
import com.qianfanyun.base.util.DrawableUtils;
import com.pelmevex.app126437.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import org.jetbrains.annotations.NotNull;

import lib.base.core.scroll.ScrollHelper;

import com.pelmevex.app126437.base.BaseScrollFragment;
import blacklist.BlacklistService;
import callback.ApiCallback;
import com.pelmevex.app126437.wedgit.ConfirmDialog;
import dialog.ProgressDialogs;
import events.ClearUploadFillEvent;
import events.NicknameEvent;
import events.RefreshResumeListEvent;
import im.ImMessageHelper;
import network.RetrofitManager;
import account.UserManager;
import remark.RemarkNameEvent;
import retrofit2.Call;
import com.qianfanyun.base.apiservice.PaiService;
import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout order matters: init(Bundle) binds the views before the private init() builds
 * headerAdapter, and getData needs both.
 */
public class AnonymousPersonHomeActivity extends BaseActivity {
    public static final String TAG = AnonymousPersonHomeActivity.class.getSimpleName();
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    public UserHeaderDelegateAdapter headerAdapter;
    @BindView(R.id.view_active_company)
    LinearLayout ll_sayhi;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    public VirtualLayoutManager layoutManager;
    public boolean isLoaded = false;
    public ProgressDialog loadingDialog;
    public ShareDialog shareDialog;
    /**
     * Set only from ext.user in getData. The literal has a null user, so it stays 0 here.
     */
    public int userId;
    public String username;
    public String avatar;
    public int isFollow;
    public int isBeFollowed;
    public int myUserId;
    /**
     * Tab descriptors from ext.tabs. setupViewPager builds one fragment for each tab type it
     * knows.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();

    public static final String BLACK_LIST = "BLACK_LIST";

    public String defaultValue = "";
    public String remarkName;
    public int isServiceAccount;
    public int inBlacklist;
    public ProgressDialog requestDialog;
    public String toastMessage = "";
    public BlacklistService blacklistApi;
    public int inHerBlacklist = 0;
    public ConfirmDialog confirmDialog;
    public ProgressDialog waitDialog;
    public PaiFriendRecommendDialog dialog;
    public CompanyActivityPagerAdapter pagerAdapter;
    public String avatarUrl = "";
    public String actionText = "";
    /**
     * When true, updateContentVisibility leaves the pager and the no-data panel as they are.
     * onActivityResult sets it before reloading.
     */
    public boolean needRefresh = false;
    public boolean isHeadReady = false;
    public CompanyActivityEntity.DataEntity personData;
    public static final String USER_ID = "uid";
    public int gender;
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;
    public static final int REQUEST_ALBUM_CODE = 1000;
    public static final int REQUEST_CODE_LIST = 291;
    public boolean enterFromActive24;
    public boolean enterFromTotalActive;
    public boolean enterFromZanActive;
    /**
     * Read from the intent in init, with -1 when the extra is absent.
     */
    public int activePosition = -1;
    public PopupWindow popupWindow;
    public View anchorView;
    public String hxId;
    public DataHolder<ResultUserCheckRelationEntity> userCheckRelation;

    /**
     * Privacy values passed to AlbumFragment. They stay -1 until applyExtInfo copies them from
     * home_page_privacy.
     */
    public int userListWho = -1;
    public int userListHowLong = -1;
    public int isJoinMeet;
    public int userType;
    public String enterFrom;
    public GiftDialog giftDialog;
    /**
     * Position of the type 3 tab in the last setupViewPager run, or -1 if there was none. It is
     * used to jump to that tab.
     */
    public int dataTabIndex = -1;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();
        ButterKnife.bind(this);
        init();
        // getData may turn scrolling back off when there are no tabs, so this true value is only
        // the starting state.
        scrollableLayout.setCanScroll(true);
        getData();
        setListener();
        // Hiding the share button here follows getData, so it wins over anything getData showed.
        rl_share.setVisibility(View.GONE);
    }

    /**
     * The PERSON_HOME extra of 1 tells LoginActivity where the request came from.
     */
    private void openLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * Parses the fixed literal, then chooses between the user layout and a web view. With this
     * literal, ext.user is null and is_user is 1, so the user branch runs with empty tabs,
     * userType 1 and a null share block.
     */
    private void getData() {
        personData = JSON.parseObject("{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}", CompanyActivityEntity.class).getData();
        CompanyActivityEntity.ExtItemEntity extItemEntity = personData.getExt();
        try {
            // A null user skips the block, so userId and hxId keep their earlier values. The catch
            // guards getters on this partly filled entity.
            if (extItemEntity.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = extItemEntity.getUser();
                userId = userInfo.getUser_id();
                hxId = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Order matters: applyExtInfo sets tabs and userType before updateContentVisibility and
        // updateLayoutForUserType read them.
        if (personData.getExt().getIs_user() == 1) {
            headerAdapter.updateData(personData);
            applyExtInfo(extItemEntity);
            updateContentVisibility(personData);
            updateLayoutForUserType(userType);
        } else {
            // This branch is for ext.is_user values other than 1. It puts a web view of the share
            // URL into the shop container instead of the header and tabs.
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(personData.getExt().getShare().getUrl(), "", true));
        }

        try {
            // An account with is_logoff 1 hides the say-hi bar. Otherwise the bar keeps whatever
            // state it already has.
            if (personData.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The name and avatar come from the intent extras read in init (or from ext.user via
        // applyExtInfo). They are pushed to the header last, after updateData.
        headerAdapter.updateName(username);
        headerAdapter.updateAvatar(avatarUrl);
        headerAdapter.refreshHead();
    }

    /**
     * Converts an info-flow item payload by writing the JSONObject back to JSON text and parsing
     * it into clazz. A payload that is not a fastjson JSONObject gives null through the
     * ClassCastException branch.
     */
    private <T> T getInfoFlowEntity(Object object, Class<T> clazz) {
        T result = null;
        try {
            JSONObject jsonObject = (JSONObject) object;
            result = JSON.parseObject(jsonObject.toJSONString(), clazz);
        } catch (ClassCastException e) {
            result = null;
        }
        return result;
    }

    /**
     * The title bar fades with header scroll in two ways, depending on userType as set by
     * applyExtInfo.
     */
    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int h) {
                if (userType == 1) {
                    // y is the scroll offset and h the full scroll range. For example, y 150 and h
                    // 300 give progress 0.5, which is a half-opaque white bar and half-visible
                    // title text.
                    float progress = (float) y / h;
                    rl_title.setBackgroundColor(ColorUtils.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.white), progress));
                    updateTitle(progress);

                    // The divider and the grey icons appear only once the header has fully
                    // collapsed (progress exactly 1). Below that, the icons stay white for the
                    // dark background.
                    if (progress == 1f) {
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateBackIcons(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        updateBackIcons(1);
                    }
                } else {
                    // For other user types, the title fades in over the first 200px. For example,
                    // y 100 gives 0.5. Past 200 the last value set stays, so the title stays at
                    // its final alpha.
                    if (y <= 200) {
                        float progress1 = y / 200f;
                        updateTitle(progress1);
                    }
                }
            }
        });
    }

    /**
     * Type 1 removes targetId from the blacklist and type 0 adds it. actionText and toastMessage
     * are shared fields, and the callbacks fill them in before onAfter shows the result.
     */
    public final void updateBlacklist(final int type, final String targetId) {
        if (blacklistApi == null) {
            blacklistApi = new BlacklistService();
        }
        // Any other type leaves actionText and the dialog message from the previous call.
        if (type == 1) {
            actionText = "移出黑名单";
            loadingDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            actionText = "拉进黑名单";
            loadingDialog.setMessage("正在加入黑名单...");
        }
        // The share button stays unclickable until onAfter, so a second request cannot start while
        // one is running.
        rl_share.setClickable(false);
        loadingDialog.show();
        // Each path sets toastMessage: success, failure, or the server text for another ret code.
        // onAfter then shows that toast and restores the UI.
        blacklistApi.setBlacklist(String.valueOf(type), targetId, new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> data) {
                try {
                    // Only an add (type 0) changes the share dialog's blacklist state, and only if
                    // that dialog has already been built.
                    if (type == 0) {
                        if (shareDialog != null) {
                            shareDialog.setBlacklistState(false);
                        }
                    }
                    toastMessage = actionText + "成功";
                } catch (Exception ex) {
                    toastMessage = actionText + "失败";
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable cause, int errorCode) {
                toastMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {
                toastMessage = "" + data.getText();
            }

            // Null checks are here because the callback may arrive after the views or dialog are
            // gone.
            @Override
            public void onAfter() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logged-in users with isJoinMeet 1 go to EditPersonInfoActivity with type 3. Other logged-in
     * users go to PersonDetailActivity. Users who are not logged in go to login.
     */
    public final void openPersonDetail() {
        if (UserManager.getInstance().isLogin()) {
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext,
                        EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext,
                        PersonDetailActivity.class);
                startActivity(intent);
            }
        } else {
            openLoginActivity();
        }
    }

    /**
     * Builds the share and report data from shareBean and the user fields. With the literal loaded
     * by getData, shareBean is null, so this method shows the loading toast and returns.
     */
    public final void showShareDialog() {
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String shareTitle = shareBean.getTitle();
        // An empty title falls back to a generated one based on username. userType 1 uses the
        // personal-page wording and other types use the company-page wording.
        if (StringUtils.isEmpty(shareTitle)) {
            if (userType == 1) {
                shareTitle = username + "的个人主页，快来关注吧";
            } else {
                shareTitle = username + "的企业主页，快来关注吧";
            }
        }
        String shareContent = shareBean.getContent();
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.share_default_content);
        }
        String shareUrl = shareBean.getUrl();
        String sharePic = shareBean.getPic();

        // The dialog is built once. Its three visibility flags are computed from userId, isFollow
        // and myUserId at that first call, and later calls reuse them.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.ShareDialogBuilder(mContext, 2)
                    .showNotSelf(UserManager.getInstance().getUid() != userId)
                    .showFollowedReport(UserManager.getInstance().getUid() != userId && isFollow == 1)
                    .showDiffUser(userId != myUserId)
                    .build();
        }

        ShareEntity entity = new ShareEntity(String.valueOf(userId), shareTitle, shareUrl, shareContent, sharePic, 2, 0, 0, 1, shareBean.getDirect());

        entity.setUserName(username);
        entity.setUserAvatar(avatar);
        entity.setIsUser(userType);

        // The blacklist flag passed to the dialog is inBlacklist == 1, the value applyExtInfo read
        // from ext.in_blacklist.
        LocalShareEntity param = new LocalShareEntity(shareUrl, 2, String.valueOf(userId), inBlacklist == 1, remarkName, username, null);
        param.setReportBelongId(userId);

        // The report type follows userType: 1 for a personal user and 2 for anything else.
        if (userType == 1) {
            param.setReportType(1);
        } else {
            param.setReportType(2);
        }
        param.setReportUid(userId);

        shareDialog.show(entity, param, null);
        // The callback is replaced on every show. Both blacklist actions send users who are not
        // logged in to login first.
        shareDialog.setShareCallback(new ShareDialogCallback() {
            @Override
            public void onRemoveBlacklist() {
                super.onRemoveBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    openLoginActivity();
                    return;
                }
                updateBlacklist(1, String.valueOf(userId));
            }

            @Override
            public void onAddBlacklist() {
                super.onAddBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    openLoginActivity();
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                // Adding to the blacklist needs confirmation. Only the OK button calls
                // updateBlacklist(0), and both buttons dismiss the dialog.
                confirmDialog.showWithButtons("", username, "确定", "取消");
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBlacklist(0, String.valueOf(userId));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * rl_finish acts as the back button. rl_share opens the share dialog, although init(Bundle)
     * hides that button.
     */
    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                showShareDialog();
                break;
            case R.id.rl_finish:
                onBackPressed();
                break;
        }
    }

    /**
     * The user id is sent as a String extra, while openPersonDetail sends no id.
     */
    public final void openChat() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatar);
            startActivity(intent);
        } else {
            openLoginActivity();
        }
    }

    /**
     * Gift source type 4 uses the viewed user as both the receiver and the target.
     */
    public final void openGiftDialog() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity sourceEntity = new GiftSourceEntity();
            sourceEntity.setType(4);
            sourceEntity.setToUid(userId);
            sourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), sourceEntity);
            // Clearing the field right after show means the next call builds a new GiftDialog.
            giftDialog = null;
        } else {
            openLoginActivity();
        }
    }

    /**
     * Builds one fragment for each known tab type, in tab order, and connects the pager, the tab
     * strip and the scroll helper. A tab type not in the switch adds no fragment.
     */
    public final void setupViewPager() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        final List<BaseScrollFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Types 1, 4 and 5 share BlendFragment with the type passed through. Type 2 also gets
            // the privacy and follow values. Type 3 records its position in dataTabIndex. Type 6
            // loads the tab's URL.
            switch (tabs.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    // 专辑
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    dataTabIndex = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    // 自定义Webview
                    fragments.add(SystemWebViewFragment.newInstance(tabs.get(i).getUrl(), "", false, true));
                    break;
                default:
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // The helper must point at the visible page's scroll container so that header collapse
        // follows that page. It starts at page 0 and follows onPageSelected after that.
        if (fragments.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(0));
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only an entry with enterFrom equal to "enter_jiayou" that also has a type 3 tab jumps to
        // that tab. All other entries open on page 0.
        if ("enter_jiayou".equals(enterFrom) && dataTabIndex != -1) {
            mViewPager.setCurrentItem(dataTabIndex);
        }
    }

    /**
     * Posts a greeting to uid with the chosen notify text id and 0 as the third argument. Failure,
     * other ret codes and the IM send result are not acted on.
     */
    public final void sendGreeting(int uid, int notifyTextId) {
        RetrofitManager.getInstance().create(PaiService.class)
                .sendGreet(uid, notifyTextId, 0)
                .enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> data) {
                        PaiChatEntity.PaiChatData paiChatData = data.getData();
                        // The IM say-hi message is sent only when the reply carries a non-empty
                        // message. The success toast shows in either case.
                        if (paiChatData != null && paiChatData.getMessage() != null && paiChatData.getMessage().length() > 0) {
                            ImMessageHelper.sendSayHiMessage(paiChatData, new ImCore.ImSendMessageStatusListener() {
                                @Override
                                public void sendSuccess(@NotNull QfMessage qfMessage) {
                                }

                                @Override
                                public void sendFailure(@NotNull QfMessage qfMessage, int i, @NotNull String s) {
                                }
                            });
                        }
                        Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable cause, int errorCode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> data, int ret) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }

    /**
     * Called from updateContentVisibility after tabs are set up or a no-data entry is shown. Its
     * body is empty.
     */
    public final void onDataLoaded() {
    }

    /**
     * 应用扩展信息
     */
    public final void applyExtInfo(CompanyActivityEntity.ExtItemEntity extItemEntity) {
        // A null ext block changes nothing, so all of the fields keep their previous values.
        if (extItemEntity == null) {
            return;
        }
        inHerBlacklist = extItemEntity.getIn_her_blacklist();
        tabs = extItemEntity.getTabs();
        isFollow = extItemEntity.getIs_follow();
        isBeFollowed = extItemEntity.getIs_be_followed();
        isServiceAccount = extItemEntity.getIs_service_account();
        userType = extItemEntity.getIs_user();
        // With no user object, username keeps the intent value and remarkName stays unchanged.
        if (extItemEntity.getUser() != null) {
            username = extItemEntity.getUser().getUsername();
            avatar = extItemEntity.getUser().getAvatar();
            remarkName = extItemEntity.getRemark_name();
            tv_title_username.setText(username);
            updateTitle(0f);
        }
        isJoinMeet = extItemEntity.getIs_join_meet();
        // userListHowLong and userListWho come from ext.home_page_privacy and are later passed to
        // AlbumFragment in setupViewPager.
        PrivacyEntity entity = extItemEntity.getHome_page_privacy();
        userListHowLong = entity.getUser_list_how_long();
        userListWho = entity.getUser_list_who();
        shareBean = extItemEntity.getShare();
        inBlacklist = extItemEntity.getIn_blacklist();
        // userType 1 gets a black root and a dark status bar to match the white icons. Any other
        // type gets a white root and a light status bar.
        if (userType == 1) {
            cl_root.setBackgroundColor(getResources().getColor(R.color.black));
            StatusBarUtils.setDarkMode(this);
        } else {
            cl_root.setBackgroundColor(getResources().getColor(R.color.white));
            StatusBarUtils.setLightMode(this);
        }
    }

    /**
     * Also sets the remark label, which is shown in full-width parentheses only when the remark is
     * not empty. Both labels use the same alpha, so progress 0 hides them and 1 shows them fully.
     */
    public final void updateTitle(float progress) {
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        tv_title_bakname.setTextColor(ColorUtils.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), progress));
        tv_title_username.setTextColor(ColorUtils.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), progress));
    }

    /**
     * userType 1 starts with a transparent title bar over the header and white icons, and the
     * scroll listener fades it in. Other types get a solid white bar with the divider from the
     * start.
     */
    public final void updateLayoutForUserType(int userType) {
        if (userType == 1) {
            updateBackIcons(userType);
            rl_title.setBackgroundColor(0);
            divider_bottom.setVisibility(View.GONE);
            // The collapse offset is a 43dp bar plus the status bar height, which matches the
            // topSpace padding set in init.
            scrollableLayout.setToolbarHeight(DensityUtils.dp2px(this, 43.0F) + StatusBarUtils.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateBackIcons(userType);
        }
    }

    /**
     * Both branches use the same two drawables. Only the tint differs: white for 1 and grey 666666
     * for any other value, which is why the scroll listener passes 0.
     */
    public final void updateBackIcons(int userType) {
        if (userType == 1) {
            icon_arrow_left.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    /**
     * Picks the first head item of type 140 as the no-data message. With the fixed literal, that
     * item has data type 404 and the tabs list is empty, so the no-data branch runs.
     */
    public final void updateContentVisibility(CompanyActivityEntity.DataEntity data) {
        List<ModuleItemEntity> items = data.getHead();
        NoDataEntity noData = null;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ModuleItemEntity moduleItemEntity = items.get(i);
                if (moduleItemEntity.getType() == 140) {
                    noData = (NoDataEntity) getInfoFlowEntity(moduleItemEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        // After a refresh (needRefresh true), the pager is not rebuilt and the panel is not
        // changed. Only the header data reloads.
        if (!needRefresh) {
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                setupViewPager();
                onDataLoaded();
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                // The say-hi bar is hidden only when there are no tabs and no type 140 message.
                // Otherwise the panel shows the image chosen by NoDataEntity.getImg and the
                // message text.
                if (noData != null) {
                    onDataLoaded();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noData.getType()));
                    tv_black_msg.setText(noData.getText());
                } else {
                    ll_sayhi.setVisibility(View.GONE);
                }
                // With no tabs there is nothing to scroll into, so this turns off the scrolling
                // that init(Bundle) enabled.
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    /**
     * Reads chat.say_hi from the skin config chain. It returns 0 when any link in the chain is
     * null or throws.
     */
    public int getSayHi(Context context) {
        int sayHi = 0;
        try {
            Global_icon global_icon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (global_icon != null) {
                Chat chat = global_icon.getChat();
                if (chat != null) {
                    sayHi = chat.getSay_hi();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sayHi;
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Reads the intent extras and current user id, sizes the status bar spacer, sets up the header
     * RecyclerView and prepares the blacklist progress dialog.
     */
    private void init() {
        // The check stops a second registration if init runs again. onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        username = getIntent().getStringExtra("username");
        avatarUrl = "" + getIntent().getStringExtra("avatar");
        gender = getIntent().getIntExtra("genear", 0);
        getIntent().getAction();

        enterFromActive24 = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);

        myUserId = UserManager.getInstance().getUid();

        // topSpace is padded to the status bar height so the title row sits below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams);
        defaultValue = StringUtils.isEmpty(null) ? "0" : null;

        layoutManager = new VirtualLayoutManager(this);
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, true);
        if (rv_header.getItemAnimator() != null) {
            // A change duration of 0 makes the header update at once when refreshHead or
            // updateData rebinds items, with no change animation.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        // The say-hi bar starts hidden. getData leaves it hidden when there is no no-data message
        // or when the account has is_logoff set to 1.
        ll_sayhi.setVisibility(View.GONE);
        loadingDialog = ProgressDialogs.create(mContext);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);

        setUniversalTitle(tv_title_username);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    // needRefresh makes the reload update the header without rebuilding the pager
                    // or its fragments.
                    needRefresh = true;
                    getData();
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * The pager is rebuilt on every gift result. The page data reloads only when the event reports
     * success (1).
     */
    public void onEvent(GiftResultEvent event) {
        setupViewPager();
        if (event.getIsSuccess() == 1) {
            getData();
        }
    }

    /**
     * Rebuilds the pager and then reloads. needRefresh decides whether getData builds the pager a
     * second time.
     */
    public void onEvent(RefreshResumeListEvent refreshResumeListEvent) {
        setupViewPager();
        getData();
    }

    /**
     * The recommend dialog is dismissed for every greet event. The greeting is sent only when the
     * event tag equals this class's TAG, so greetings started from other screens are ignored here.
     */
    public void onEvent(PaiGreetEvent paiGreetEvent) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        LogUtils.e(TAG, "PaiGreetEvent");
        if (paiGreetEvent.getTag().equals(TAG)) {
            sendGreeting(paiGreetEvent.getUid(), paiGreetEvent.getNotifytext_id());
        }
    }

    /**
     * Updates both the title bar and the header name. The username field keeps its old value.
     */
    public void onEvent(NicknameEvent nicknameEntity) {
        tv_title_username.setText(nicknameEntity.getNickname());
        headerAdapter.updateName(nicknameEntity.getNickname());
    }

    /**
     * Stores the new remark so that updateTitle and the share dialog use it. An empty remark hides
     * the title label.
     */
    public void onEvent(RemarkNameEvent bakNameEntity) {
        remarkName = bakNameEntity.getRemark();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemark(remarkName);
    }

    /**
     * Passes the clear request on to the header adapter, which owns the upload state.
     */
    public void onEvent(ClearUploadFillEvent clearUploadFillEntity) {
        headerAdapter.clearUploadFill();
    }
}
