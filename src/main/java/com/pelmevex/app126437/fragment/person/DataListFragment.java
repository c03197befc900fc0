/*
 * Shows one user's dating-profile data: their photos, declaration, voice clip, tags, basic and
 * extra details, and auth badges. loadUserInfo fetches the profile from UserService and copies its
 * status flags into fields. computeViewState turns those flags, the login state and whether this
 * is the viewer's own profile into maskStatus and tipsStatus. The success callback uses those two
 * values to show or hide each section and to fill the photo lists. Taps on photos or "more" call
 * computeViewState again and then open the photo viewer or a dialog that matches tipsStatus. A
 * MediaPlayer plays the voice clip with a frame animation, and both are released on completion,
 * pause or destroy. Login and user-info-changed bus events clear the attachment list and reload.
 */
package com.pelmevex.app126437.fragment.person;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.EditPersonInfoActivity;
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app126437.activity.My.adapter.PersonLevelAdapter;
import com.pelmevex.app126437.activity.photo.MakeFriendPhotoActivity;
import com.pelmevex.app126437.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app126437.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app126437.fragment.adapter.HorizontalPhotoAdapter;
import com.pelmevex.app126437.fragment.adapter.LikerAdapter;
import com.pelmevex.app126437.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app126437.wedgit.ThreeItemDialog;
import com.pelmevex.app126437.wedgit.labelLayout.LabelLayout;
import com.qianfanyun.base.apiservice.UserService;
import com.pelmevex.app126437.base.BaseScrollFragment;
import com.pelmevex.app126437.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.my.UserTagEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.CanScrollVerticallyDelegate;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.qianfanyun.base.apiservice.PaiService;

import retrofit2.Call;

import event.ReviewStatusEvent;
import event.UserInfoChangedEvent;

import makefriend.MakeFriendListEvent;

import network.RetrofitManager;

import account.UserManager;

/**
 * 交友页资料
 */
public class DataListFragment extends BaseScrollFragment implements CanScrollVerticallyDelegate {
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_declaration)
    TextView tv_declaration;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;
    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;

    @BindView(R.id.div_jiaoyou)
    View div_jiaoyou;
    @BindView(R.id.div_jiaoyou2)
    View div_jiaoyou2;
    @BindView(R.id.div_yuyin)
    View div_yuyin;

    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.lbl_label)
    LabelLayout lbl_label;

    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.ll_jiaoyou_photo)
    LinearLayout ll_jiaoyou_photo;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rl_yuyin;
    @BindView(R.id.rl_jiaoyou)
    RelativeLayout rl_jiaoyou;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.rv_jiaoyou_photo)
    RecyclerView rv_jiaoyou_photo;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;
    @BindView(R.id.v_bottom_gradient)
    View v_bottom_gradient;
    /**
     * Holds the extra-info rows (height, weight, education and so on); fillExtraInfo inflates it
     * only when maskStatus is 3.
     */
    @BindView(R.id.vs_info)
    ViewStub vs_info;
    @BindView(R.id.ll_jiaoyou_info)
    LinearLayout ll_jiaoyou_info;
    @BindView(R.id.div_jiaoyou_info)
    View div_jiaoyou_info;
    @BindView(R.id.div_jiaoyou_age)
    View div_jiaoyou_age;
    /**
     * Container for the auth badge list when the dating info block is hidden; only one of this and
     * vs_auth_jiaoyou is made visible by a load.
     */
    @BindView(R.id.ll_auth_info)
    LinearLayout vs_auth_info;
    /**
     * Container for the auth badge list when the dating info block is shown; its top divider is
     * hidden because the info block sits above it.
     */
    @BindView(R.id.ll_auth_jiaoyou)
    LinearLayout vs_auth_jiaoyou;
    /**
     * Entry to the hidden extra info; several steps hide it, such as a load with tipsStatus 5,
     * joinStatus 0 or 2, or fillExtraInfo running.
     */
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    /**
     * Divider above the constellation row, hidden after a load when tv_more is gone and a
     * non-empty auth list sits in the info container.
     */
    @BindView(R.id.line_constellation)
    View lineConstellation;
    /**
     * Id of the profile being shown, read from the "uid" argument; it stays 0 when no arguments
     * were set.
     */
    private int userId;
    /**
     * Friend flag from the server: 2 hides the profile, and 0 or 1 decide the friends-only privacy
     * case in computeViewState.
     */
    private int isFriend;
    /**
     * Points at the RecyclerView inside the most recently inflated auth layout and is replaced on
     * each successful load that has auth groups.
     */
    private RecyclerView authRecyclerView;
    /**
     * Join status of the viewed user; 0 or 2 hide most of the profile. joinStatusMe below is the
     * viewer's own status, and 0 or 2 lead to the complete-your-profile prompt.
     */
    private int joinStatus;
    private int joinStatusMe;
    /**
     * Full-size photo entries handed to PhotoSeeAndSaveActivity; it holds only photos the server
     * returned, never placeholders, and is cleared only by the two bus events, so a reload without
     * clearing would append duplicates.
     */
    private ArrayList<AttachesEntity> attaches;
    /**
     * Access level from computeViewState: 1 and 2 are restricted, and 3 is set in exactly the
     * cases where tipsStatus becomes 0. At 3 the extra info is filled in and tapping the first
     * photo opens the full list.
     */
    private int maskStatus;
    /**
     * Backing list of the horizontal photo strip; it holds the returned photos plus empty
     * placeholder entries up to the total photo count.
     */
    private ArrayList<PhotoInfoEntity> photoList;
    private HorizontalPhotoAdapter photoAdapter;
    /**
     * Last successful profile response, used later by playAudio for the clip URL.
     */
    private MakeFriendsData userData;
    /**
     * Boxed flags set to true only when the matching server int equals 1; they stay null until the
     * first successful load.
     */
    private Boolean adminNeedVip, meetVip;
    /**
     * Per-field visibility flags for the profile owner; a 0 for a field hides that row even when
     * it has a value, and null leaves every non-empty row visible.
     */
    private MakeFriendsData.UserInfoStatus userInfoStatus;
    private ThreeItemDialog tipDialog;
    private Custom2btnDialog twoButtonDialog;
    private int privacyStatus;
    /**
     * Null when nothing is playing; playAudio creates it, and completion, onPause and onDestroy
     * release it and set it back to null.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animDrawable;
    /**
     * Adapter for auth groups, created with null data and filled by bindAuthList; its item count
     * also decides whether lineConstellation is hidden.
     */
    private PersonLevelAdapter levelAdapter;
    private List<MakeFriendsData.Liker> likers;
    private LikerAdapter likerAdapter;
    /**
     * Stays -1 until computeViewState first assigns it; -1 and 5 match no case in
     * openPhotoViewer's switch, so a tap there does nothing.
     */
    private int tipsStatus = -1; // 0可查看 1对方设置了隐私 2仅好友查看 3需完善资料 4未登录 5不显示 6需开通特权会员
    /**
     * Reset to -1 on the logged-out path of computeViewState, which makes openPhotoViewer skip the
     * review dialogs.
     */
    private int reviewStatusMe = -1; // 我的资料审核状态：0审核中 2未通过
    /**
     * Read once in onCreate; equality with userId marks the viewer's own profile, which
     * computeViewState always opens fully.
     */
    private int currentUid;
    /**
     * True when the auth list went into vs_auth_info, false when it went into vs_auth_jiaoyou.
     */
    private boolean authInInfo;
    /**
     * A single layout manager instance that bindAuthList sets on each new auth RecyclerView.
     */
    private AutoLineFeedLayoutManager layoutManager;
    /**
     * Parallel to LABEL_COLORS: tag i gets entry i % 4 from both arrays, so the pairs stay
     * matched.
     */
    private static final int[] LABEL_DRAWABLES = {
            R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b
    };
    private static final int[] LABEL_COLORS = {
            R.color.color_ffa9a9,
            R.color.color_15bfff,
            R.color.color_50d165,
            R.color.color_ff961b
    };

    private Handler likerHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) {
                Bundle data = msg.getData();
                likerAdapter.notifyDataSetChanged();
                int count = data.getInt("COUNT");
                loadLikers(count);
            }
        }
    };

    /**
     * Shows the loading state without any other flag, then builds the lists and starts the profile
     * request; the request callbacks later dismiss that state or switch it to failed.
     */
    @Override
    public void init() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        initDataViews();
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamiclist;
    }

    @Override
    public void setModuleData(Module module) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void resetView() {

    }

    /**
     * Lets the enclosing scroll layout ask whether the inner ScrollView can still scroll in the
     * given direction (negative for up, positive for down).
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return svRoot.canScrollVertically(direction);
    }

    /**
     * Hands the same ScrollView to the base class as the view that scrolls.
     */
    @Override
    public View getScrollableView() {
        return svRoot;
    }

    @BindView(R.id.sv_root)
    ScrollView svRoot;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        bindViews();
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Creates the lists, adapters and dialogs first, because the async profile callback clears and
     * refills photoList, notifies photoAdapter and feeds levelAdapter.
     */
    private void initDataViews() {
        attaches = new ArrayList<>();
        tipDialog = new ThreeItemDialog(mContext);
        twoButtonDialog = new Custom2btnDialog(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_jiaoyou_photo.setLayoutManager(linearLayoutManager);
        photoList = new ArrayList<>();
        // The adapter is built on photoList, so the success callback refills this same list object
        // in place and then calls notifyDataSetChanged instead of replacing it.
        photoAdapter = new HorizontalPhotoAdapter(mContext, photoList);
        rv_jiaoyou_photo.setAdapter(photoAdapter);
        likers = new ArrayList<>();
        likerAdapter = new LikerAdapter(mContext, likers);
        levelAdapter = new PersonLevelAdapter(mContext, null);
        layoutManager = new AutoLineFeedLayoutManager();

        //全部数据
        loadUserInfo();

        bindPhotoListener();
    }

    /**
     * Stores the user id under "uid" in the arguments bundle, where onCreate reads it back.
     */
    public static DataListFragment newInstance(int userId) {
        DataListFragment fragment = new DataListFragment();
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the two onEvent methods receive login and user-info events; onDestroy
        // unregisters to match.
        MyApplication.getBus().register(this);
        currentUid = UserManager.getInstance().getUid();
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
        }
    }


    /**
     * Handles three targets: the voice bar plays the clip, the photo area opens the photo-list
     * screen, and "more" runs the same viewer logic as a photo tap with position -1.
     */
    @OnClick({R.id.ll_yuyintiao, R.id.rl_photo, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yuyintiao:
                // A tap is ignored while a clip is playing; after completion mediaPlayer is null,
                // so the next tap plays again.
                if (mediaPlayer != null && (mediaPlayer.isPlaying())) {
                    LogUtils.d("正在播放");
                } else {
                    playAudio(); // 播放音频
                }
                break;
            case R.id.rl_photo:
                // Passes the padded photoList together with the current mask, tips and review
                // states, so the next screen can apply the same access rules.
                Intent intent = new Intent(mContext, MakeFriendPhotoActivity.class);
                intent.putExtra("PHOTO_DETAIL", photoList);
                intent.putExtra("MASK_STATUS", this.maskStatus);
                intent.putExtra("TIPS_STATUS", this.tipsStatus);
                intent.putExtra("review_status_me", this.reviewStatusMe);
                startActivity(intent);
                break;
            case R.id.tv_more:
                try {
                    // -1 is not 0, so it skips the first-photo branch and goes through the review
                    // and tipsStatus checks.
                    openPhotoViewer(-1);
                } catch (Exception e) {
                }
                break;
        }

    }

    /**
     * Starts the play animation at once, then prepares the stream asynchronously; the clip only
     * starts playing in onPrepared.
     */
    private void playAudio() {
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        animDrawable = (AnimationDrawable) btn_play_anim.getBackground();
        animDrawable.start();
        // Any earlier player is released before the field is overwritten, so only one native
        // player is held at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置多媒体类型
            // 通过url播放音频
            mediaPlayer.setDataSource(mContext, Uri.parse(userData.getAudio().getUrl()));
            // prepareAsync returns at once; start is called from the prepared listener instead of
            // here, because starting before preparation finishes is invalid.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The listeners are attached after prepareAsync. The player delivers its events through
        // the looper of the thread that created it, so they are in place before onPrepared runs on
        // this thread.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
        // On completion the player is released and set to null, and the button goes back to its
        // static icon, so a later tap on the voice bar starts a fresh player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (animDrawable != null) {
                    animDrawable.stop();
                }
                if (btn_play_anim != null) {
                    btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
                }

            }
        });
    }

    public class ScrollListener implements AbsListView.OnScrollListener {


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }
    }


    /**
     * Stops the animation and releases the player in case the fragment is destroyed mid-clip, then
     * removes the bus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animDrawable != null) {
            animDrawable.stop();
            animDrawable = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * Login changes what computeViewState decides, so the attachments are cleared to avoid
     * duplicates and the profile is loaded again.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (attaches != null) {
            attaches.clear();
        }
        loadUserInfo();
    }

    /**
     * Same reload as the login event, run when user info changes.
     */
    public void onEvent(UserInfoChangedEvent event) {
        if (attaches != null) {
            attaches.clear();
        }
        loadUserInfo();
    }

    /**
     * Fetches the profile for userId. On ret 0 it stores the flags, computes the view state,
     * places the auth list, fills the photos and the visible sections for the current tipsStatus,
     * then fills the basic info and sends the distance on the bus.
     */
    private void loadUserInfo() {

        RetrofitManager.getInstance().create(UserService.class).userJiaoyouInfo(userId).enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> baseEntity, int code) {

            }

            // Shows the failure state with a retry click that shows loading again and repeats this
            // same request.
            @Override
            public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable throwable, int code) {
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoading(false);

                        loadUserInfo();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<MakeFriendsData> baseEntity) {
                mLoadingView.dismissLoadingView();
                // Only ret 0 is handled; any other ret, or a null data object, leaves the views as
                // they were.
                if (baseEntity.getRet() == 0) {
                    userData = baseEntity.getData();
                    if (userData != null) {
                        userInfoStatus = userData.getList_visible();
                        joinStatus = userData.getJoin_status();
                        joinStatusMe = userData.getJoin_status_me();
                        isFriend = userData.getIs_friend();
                        privacyStatus = userData.getPrivacy_status();
                        reviewStatusMe = userData.getReview_status_me();
                        // Broadcasts the viewer's review status on the bus right after it is read.
                        MyApplication.getBus().post(new ReviewStatusEvent(reviewStatusMe));
                        if (userData.getAdmin_need_vip() == 1) {
                            adminNeedVip = true;
                        } else {
                            adminNeedVip = false;
                        }
                        if (userData.getIs_meet_vip() == 1) {
                            meetVip = true;
                        } else {
                            meetVip = false;
                        }

                        // Must run after all status fields above are assigned and before any
                        // visibility choice below, since tipsStatus and maskStatus drive those
                        // choices.
                        computeViewState();
                        List<UserTagEntity.GroupsBean> groups = null;
                        if (userData.getAuths() != null) {
                            groups = userData.getAuths().getGroups();
                        }
                        // For isFriend 2 or joinStatus 0 or 2 the dating info block is hidden and
                        // badges go into vs_auth_info; otherwise the block stays visible and
                        // badges go into vs_auth_jiaoyou.
                        if (isFriend == 2 || joinStatus == 2 || joinStatus == 0) {
                            ll_jiaoyou_info.setVisibility(View.GONE);
                            div_jiaoyou_info.setVisibility(View.GONE);
                            if (groups != null && groups.size() > 0) {
                                // The container is emptied first so repeated loads don't stack one
                                // inflated auth layout on top of another.
                                vs_auth_info.removeAllViews();
                                vs_auth_info.addView(LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null));
                                authRecyclerView = vs_auth_info.findViewById(R.id.rv_auth);
                                authInInfo = true;
                                vs_auth_jiaoyou.setVisibility(View.GONE);
                                bindAuthList(groups, vs_auth_info);
                            }
                        } else {
                            ll_jiaoyou_info.setVisibility(View.VISIBLE);
                            div_jiaoyou_info.setVisibility(View.VISIBLE);
                            if (groups != null && groups.size() > 0) {
                                vs_auth_jiaoyou.removeAllViews();
                                vs_auth_jiaoyou.addView(LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null));
                                authRecyclerView = vs_auth_jiaoyou.findViewById(R.id.rv_auth);
                                // The top divider and the bottom gradient are hidden here because
                                // the badges follow the visible info block.
                                vs_auth_jiaoyou.findViewById(R.id.line_top_auth).setVisibility(View.GONE);
                                v_bottom_gradient.setVisibility(View.GONE);
                                authInInfo = false;
                                vs_auth_info.setVisibility(View.GONE);
                                bindAuthList(groups, vs_auth_jiaoyou);
                            }
                        }

                        // 照片
                        if (photoList != null) {
                            photoList.clear();
                        }

                        // tipsStatus 5 hides every profile section; only the basic info handled
                        // after this chain can still appear.
                        if (tipsStatus == 5) {
                            ll_jiaoyou_photo.setVisibility(View.GONE);
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            ll_tags.setVisibility(View.GONE);
                        } else if (tipsStatus == 6) {
                            List<PhotoInfoEntity> photos = userData.getPhotos();
                            if (photos == null || photos.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                // Shows the total count from the server, which can be larger than
                                // the number of photos actually returned.
                                tv_photo_num.setText("共" + userData.getPhotos_num() + "张");
                                for (int j = 0; j < photos.size(); j++) {
                                    AttachesEntity attachesEntity = new AttachesEntity();
                                    PhotoInfoEntity photoInfoEntity = photos.get(j);
                                    // Each photo carries the current maskStatus so the strip can
                                    // draw it according to the access level.
                                    photoInfoEntity.setMaskStatus(maskStatus);
                                    attachesEntity.setUrl(photoInfoEntity.getUrl());
                                    attachesEntity.setBig_url(photoInfoEntity.getBig_url());
                                    attachesEntity.setWidth(photoInfoEntity.getWidth());
                                    attachesEntity.setHeight(photoInfoEntity.getHeight());
                                    attachesEntity.setVideo_url(photoInfoEntity.getVideo_url());
                                    attaches.add(attachesEntity);
                                }

                                photoList.addAll(photos);
                                // 未返回的照片用占位补齐到总数
                                try {
                                    if (userData.getPhotos_num() > photos.size()) {
                                        for (int k = 0; k < userData.getPhotos_num() - photos.size(); k++) {
                                            PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
                                            photoInfoEntity.setMaskStatus(maskStatus);
                                            photoList.add(photoInfoEntity);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                photoAdapter.notifyDataSetChanged();
                            }

                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            // Made visible so a tap opens the membership prompt through
                            // openPhotoViewer; the joinStatus check further down can hide it
                            // again.
                            tv_more.setVisibility(View.VISIBLE);
                            ll_tags.setVisibility(View.GONE);

                        } else {
                            List<PhotoInfoEntity> photos = userData.getPhotos();
                            if (photos == null || photos.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                tv_photo_num.setText("共" + userData.getPhotos_num() + "张");
                                // Null guards keep the loops below working even if the lists were
                                // never created.
                                if (attaches == null) {
                                    attaches = new ArrayList<AttachesEntity>();
                                }
                                if (photoList == null) {
                                    photoList = new ArrayList<PhotoInfoEntity>();
                                }
                                for (int j = 0; j < photos.size(); j++) {
                                    AttachesEntity attachesEntity = new AttachesEntity();
                                    PhotoInfoEntity photoInfoEntity = photos.get(j);
                                    photoInfoEntity.setMaskStatus(maskStatus);
                                    attachesEntity.setUrl(photoInfoEntity.getUrl());
                                    attachesEntity.setBig_url(photoInfoEntity.getBig_url());
                                    attachesEntity.setWidth(photoInfoEntity.getWidth());
                                    attachesEntity.setHeight(photoInfoEntity.getHeight());
                                    attachesEntity.setVideo_url(photoInfoEntity.getVideo_url());
                                    attaches.add(attachesEntity);
                                }

                                photoList.addAll(photos);
                                // 未返回的照片用占位补齐到总数
                                try {
                                    if (userData.getPhotos_num() > photos.size()) {
                                        for (int k = 0; k < userData.getPhotos_num() - photos.size(); k++) {
                                            PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
                                            photoInfoEntity.setMaskStatus(maskStatus);
                                            photoList.add(photoInfoEntity);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                if (photoAdapter == null) {
                                    photoAdapter = new HorizontalPhotoAdapter(mContext, photoList);
                                }
                                photoAdapter.notifyDataSetChanged();
                            }

                            // 宣言
                            if (StringUtils.isEmpty(userData.getDeclaration())) {
                                tv_declaration.setVisibility(View.GONE);
                                rl_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou2.setVisibility(View.GONE);
                            } else {
                                tv_declaration.setVisibility(View.VISIBLE);
                                rl_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou2.setVisibility(View.VISIBLE);
                                tv_declaration.setText(userData.getDeclaration());
                            }

                            // 音频
                            AudioInfoEntity audio = userData.getAudio();
                            if (StringUtils.isEmpty(audio.getUrl())) {
                                ll_yuyintiao.setVisibility(View.GONE);
                                rl_yuyin.setVisibility(View.GONE);
                                div_yuyin.setVisibility(View.GONE);
                            } else {
                                ll_yuyintiao.setVisibility(View.VISIBLE);
                                rl_yuyin.setVisibility(View.VISIBLE);
                                div_yuyin.setVisibility(View.VISIBLE);
                                // The duration is shown with two apostrophes as the seconds mark,
                                // for example 15 becomes 15''.
                                tv_yuyin_time.setText(audio.getAttach_time() + "''");
                                applyAudioWidth(audio.getAttach_time());
                            }

                            // 标签
                            if (userData.getTags() != null && userData.getTags().size() > 0) {
                                ll_tags.setVisibility(View.VISIBLE);
                                for (int i = 0; i < userData.getTags().size(); i++) {
                                    TagsData tagsDate = userData.getTags().get(i);
                                    // Colors cycle through the four entries, so tag 5 (index 4)
                                    // reuses index 0 and tag 6 uses index 1.
                                    tagsDate.setTextColor(LABEL_COLORS[i % 4]);
                                    tagsDate.setBackground(LABEL_DRAWABLES[i % 4]);
                                }
                                lbl_label.setLabels(userData.getTags(), false);
                            } else {
                                ll_tags.setVisibility(View.GONE);
                            }
                        }
                        // 资料
                        MakeFriendsData.UserInfo list = userData.getList();
                        if (list != null) {
                            tv_gender.setText(userData.getList().getGender());
                            // An age string of exactly "0岁" hides the age row and its divider; any
                            // other value is shown as it is.
                            if ("0岁".equals(userData.getList().getAge())) {
                                ll_age.setVisibility(View.GONE);
                                div_jiaoyou_age.setVisibility(View.GONE);
                            } else {
                                ll_age.setVisibility(View.VISIBLE);
                                div_jiaoyou_age.setVisibility(View.VISIBLE);
                                tv_age.setText(userData.getList().getAge());
                            }
                            tv_constellation.setText(userData.getList().getConstellation());
                            // Hides "more" again for a hidden profile, after branch 6 may have
                            // made it visible.
                            if (tipsStatus == 5 || joinStatus == 2 || joinStatus == 0) {
                                tv_more.setVisibility(View.GONE);
                            }
                            // A constellation flag of 1 shows the row and any other value hides
                            // it; with no status object the row keeps its current visibility.
                            if (userInfoStatus != null) {
                                int constellation = userInfoStatus.getConstellation();
                                if (constellation == 1) {
                                    rl_constellation.setVisibility(View.VISIBLE);
                                } else {
                                    rl_constellation.setVisibility(View.GONE);
                                }
                            }

                            // 更多资料
                            if (maskStatus == 3) {
                                fillExtraInfo(list);
                            }
                        }
                        // Runs after all the steps that can hide tv_more, so the divider check
                        // sees its final visibility.
                        if (tv_more.getVisibility() == View.GONE && authInInfo && levelAdapter.getItemCount() > 0) {
                            lineConstellation.setVisibility(View.GONE);
                        }
                        // A non-empty distance is posted on the bus as a type 3
                        // MakeFriendListEvent.
                        String distance = userData.getDistance();
                        if (!StringUtils.isEmpty(distance)) {
                            MakeFriendListEvent mkFriendListEvent = new MakeFriendListEvent();
                            mkFriendListEvent.setType(3);
                            mkFriendListEvent.setDistance(distance);
                            MyApplication.getBus().post(mkFriendListEvent);
                        }
                    }


                }
            }


            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Width is 78dp plus 2dp for each second after the first, up to 60 seconds. For example, 10
     * seconds gives 78 + 9 × 2 = 96dp, and any duration of 60 or more gives 78 + 120 = 198dp.
     */
    private void applyAudioWidth(int duration) {
        //重新设置音频时间条长度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        if (duration < 60) {
            layoutParams.width = DensityUtils.dp2px(mContext, 78.0f) + (duration - 1) * DensityUtils.dp2px(mContext, 2.0f);
        } else {
            layoutParams.width = DensityUtils.dp2px(mContext, 78.0f) + DensityUtils.dp2px(mContext, 2.0f) * 60;
        }
        ll_yuyintiao.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the extra-info stub and shows each row only when its value is non-empty and the
     * owner's visibility flag for it is not 0.
     */
    private void fillExtraInfo(MakeFriendsData.UserInfo list) {
        tv_more.setVisibility(View.GONE);

        try {
            // A ViewStub can be inflated only once, so on any later call inflate throws and the
            // catch below returns with the earlier rows left as they were.
            View view_r = vs_info.inflate();

            RelativeLayout rl_stature = view_r.findViewById(R.id.rl_stature);
            TextView tv_stature = view_r.findViewById(R.id.tv_stature);
            if (StringUtils.isEmpty(list.getHeight())) {
                rl_stature.setVisibility(View.GONE);
            } else {
                rl_stature.setVisibility(View.VISIBLE);
                tv_stature.setText(list.getHeight());
            }

            RelativeLayout rl_weight = view_r.findViewById(R.id.rl_weight);
            TextView tv_weight = view_r.findViewById(R.id.tv_weight);
            if (StringUtils.isEmpty(list.getWeight())) {
                rl_weight.setVisibility(View.GONE);
            } else {
                // For example, a weight value with userInfoStatus.getWeight() equal to 0 hides the
                // row; with a non-zero flag, or no status object, it is shown.
                if (userInfoStatus == null || userInfoStatus.getWeight() != 0) {
                    rl_weight.setVisibility(View.VISIBLE);
                    tv_weight.setText(list.getWeight());
                } else {
                    rl_weight.setVisibility(View.GONE);
                }
            }

            RelativeLayout rl_education = view_r.findViewById(R.id.rl_education);
            TextView tv_education = view_r.findViewById(R.id.tv_education);
            if (StringUtils.isEmpty(list.getEducation())) {
                rl_education.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getEducation() != 0) {
                    rl_education.setVisibility(View.VISIBLE);
                    tv_education.setText(list.getEducation());
                } else {
                    rl_education.setVisibility(View.GONE);
                }
            }

            RelativeLayout rl_profession = view_r.findViewById(R.id.rl_profession);
            TextView tv_profession = view_r.findViewById(R.id.tv_profession);
            if (StringUtils.isEmpty(list.getJob())) {
                rl_profession.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getJob() != 0) {
                    rl_profession.setVisibility(View.VISIBLE);
                    tv_profession.setText(list.getJob());
                } else {
                    rl_profession.setVisibility(View.GONE);
                }
            }

            RelativeLayout rl_income = view_r.findViewById(R.id.rl_income);
            TextView tv_income = view_r.findViewById(R.id.tv_income);
            if (StringUtils.isEmpty(list.getIncome())) {
                rl_income.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getIncome() != 0) {
                    rl_income.setVisibility(View.VISIBLE);
                    tv_income.setText(list.getIncome());
                } else {
                    rl_income.setVisibility(View.GONE);
                }
            }

            RelativeLayout rl_addr = view_r.findViewById(R.id.rl_addr);
            TextView tv_addr = view_r.findViewById(R.id.tv_addr);
            if (StringUtils.isEmpty(list.getHouse())) {
                rl_addr.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getHouse() != 0) {
                    rl_addr.setVisibility(View.VISIBLE);
                    tv_addr.setText(list.getHouse());
                } else {
                    rl_addr.setVisibility(View.GONE);
                }
            }

            RelativeLayout rl_car = view_r.findViewById(R.id.rl_car);
            TextView tv_car = view_r.findViewById(R.id.tv_car);
            if (StringUtils.isEmpty(list.getCar())) {
                rl_car.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getCar() != 0) {
                    rl_car.setVisibility(View.VISIBLE);
                    tv_car.setText(list.getCar());
                } else {
                    rl_car.setVisibility(View.GONE);
                }
            }

            RelativeLayout rl_feeling = view_r.findViewById(R.id.rl_feeling);
            TextView tv_feeling = view_r.findViewById(R.id.tv_feeling);
            if (StringUtils.isEmpty(list.getMarital_status())) {
                rl_feeling.setVisibility(View.GONE);
            } else {
                if (userInfoStatus == null || userInfoStatus.getMarital_status() != 0) {
                    rl_feeling.setVisibility(View.VISIBLE);
                    tv_feeling.setText(list.getMarital_status());
                } else {
                    rl_feeling.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
        }
    }

    // 根据登录、拉黑、隐私、好友及会员状态计算 maskStatus 和 tipsStatus
    private void computeViewState() {
        // Splits on whether the admin requires membership, then on login. Several paths return
        // early or fall through the else-if chain without setting one of the two fields, so that
        // field keeps its value from the previous call (maskStatus starts at 0 and tipsStatus at
        // -1).
        if (!adminNeedVip) {  // 不需要特权会员
            if (UserManager.getInstance().isLogin()) { // 已登录
                // The profile is hidden unless the viewer's own join status is 2; that case falls
                // through to the complete-profile check below.
                if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {
                    tipsStatus = 5;
                    return;
                }
                // For example, joinStatus 0 with joinStatusMe 2 skips the check above and gives
                // maskStatus 2 with tipsStatus 3.
                if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                    return;
                }
                // When the viewer's own review is pending (0) or rejected (2), only maskStatus is
                // set to 1; tipsStatus is left alone because openPhotoViewer shows the review
                // dialog before it reaches the tipsStatus switch.
                if (currentUid != userId) { // 不是自己
                    if (reviewStatusMe == 0 || reviewStatusMe == 2) {
                        maskStatus = 1;
                        return;
                    }
                }
                // The first matching case wins. For example, another user with joinStatus 1,
                // joinStatusMe 1, privacyStatus 1 and isFriend 0 ends at maskStatus 1 and
                // tipsStatus 2.
                if (currentUid == userId) {
                    maskStatus = 3;
                    tipsStatus = 0;
                } else if (joinStatus == 0 || joinStatus == 2) {
                    maskStatus = 1;
                    tipsStatus = 5;
                } else if (isFriend == 2) {
                    maskStatus = 1;
                    tipsStatus = 5;
                } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 2) {
                    maskStatus = 1;
                    tipsStatus = 1;  // 用户设置了隐私
                } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 1 && isFriend == 0) {
                    maskStatus = 1;
                    tipsStatus = 2; //仅好友查看
                } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 0) {
                    maskStatus = 3;
                    tipsStatus = 0;
                } else if ((joinStatusMe == 1 || joinStatusMe == 2) && joinStatus == 1 && privacyStatus == 1 && isFriend == 1) {
                    maskStatus = 3;
                    tipsStatus = 0;
                } else if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                }
            } else { // 没登录
                // Logged out, joinStatus 2 hides the profile; every other case gets the login
                // prompt, and reviewStatusMe is cleared so the review dialogs don't apply.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                    return;
                }
                maskStatus = 1;
                tipsStatus = 4;
                reviewStatusMe = -1;
            }
        } else {
            // With membership required, the hidden and complete-profile checks come first, then
            // membership or viewing your own profile open everything, and any other viewer gets
            // the membership prompt (tipsStatus 6).
            if (UserManager.getInstance().isLogin()) {
                // 已登录
                if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {
                    tipsStatus = 5;
                    return;
                }
                if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                    return;
                }
                // Membership opens the profile without the privacy, friend or review checks used
                // in the other branch.
                if (meetVip) {
                    maskStatus = 3;
                    tipsStatus = 0;
                    return;
                }
                if (currentUid == userId) { // 自己
                    maskStatus = 3;
                    tipsStatus = 0;
                } else {
                    maskStatus = 1;
                    tipsStatus = 6;
                }
            } else {
                if (joinStatus == 2) {
                    tipsStatus = 5;
                    return;
                }
                maskStatus = 1;
                tipsStatus = 4;
            }
        }
    }


    private void loadLikers(int page) {
        RetrofitManager.getInstance().create(PaiService.class).getFriendChooseList(userId, 1, page, 0).enqueue(new ApiCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
            @Override
            public void onOtherRet(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> baseEntity, int code) {

            }

            @Override
            public void onFail(Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> call, Throwable throwable, int code) {

            }

            @Override
            public void onSuc(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> baseEntity) {

            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Stops playback and restores the static icon when the fragment pauses, so a clip doesn't keep
     * playing in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (animDrawable != null) {
            animDrawable.stop();
            animDrawable = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * A tap on any strip item, placeholders included, goes through openPhotoViewer with that
     * item's position.
     */
    private void bindPhotoListener() {
        photoAdapter.setOnItemClickListener(new HorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                openPhotoViewer(position);
            }
        });
    }

    /**
     * Puts the shared layout manager and adapter on the current auth RecyclerView, then shows the
     * parent only when the adapter reports at least one item.
     */
    private void bindAuthList(List<UserTagEntity.GroupsBean> groups, View parent) {
        authRecyclerView.setLayoutManager(layoutManager);
        authRecyclerView.setAdapter(levelAdapter);
        levelAdapter.setData(groups);
        if (levelAdapter.getItemCount() > 0) {
            parent.setVisibility(View.VISIBLE);
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 opens the viewer right away; every other position, including -1 from "more", goes
     * through the review check and then the tipsStatus switch.
     */
    private void openPhotoViewer(int position) {
        // Recomputed so the decision uses the current login state; the other flags come from the
        // last successful load.
        computeViewState();
        // Opens the viewer on the first attachment without any dialog: just that one entry below
        // full access, or all attachments when maskStatus is 3.
        if (position == 0) { // 头像
            ArrayList<AttachesEntity> photoList = new ArrayList<>();
            if (maskStatus != 3) {
                photoList.add(attaches.get(0));
            } else {
                photoList.addAll(attaches);
            }
            Intent intent = new Intent(mContext, PhotoSeeAndSaveActivity.class);
            intent.putExtra("photo_list", photoList);
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        } else {

            // The review dialogs apply only when access is restricted and a review status is
            // known; a rejected review offers the edit screen, and a pending one shows a wait
            // notice.
            if (maskStatus == 1 && reviewStatusMe != -1) {
                if (reviewStatusMe == 2) {
                    twoButtonDialog.showInfo("对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            //企业版隐藏编辑资料
                            if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                                // Type 2 is passed only from this rejected-review path; the
                                // complete-profile path below opens the same screen with no extra.
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                    });
                    return;
                }
                if (reviewStatusMe == 0) {
                    tipDialog.setSecondAndThirdTexts("资料审核中，请耐心等待", "确定");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipDialog.dismiss();
                        }
                    });
                    return;
                }

            }

            // Each tipsStatus gets its own outcome: 0 opens the viewer, 1 and 2 show a one-button
            // notice, and 3, 4 and 6 offer a screen to complete the profile, log in or pay; any
            // other value does nothing.
            switch (tipsStatus) {
                case 0: // 照片可以查看
                    // Passes every returned attachment with the tapped position, and the viewer
                    // opens at that index.
                    Intent intent = new Intent(mContext, PhotoSeeAndSaveActivity.class);
                    intent.putExtra("photo_list", attaches);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                    break;
                case 1: // 对方设置了隐私
                    tipDialog.setSecondAndThirdTexts("对不起，该用户设置了隐私", "知道了");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 2://仅好友查看
                    tipDialog.setSecondAndThirdTexts("对不起，该用户设置了仅好友查看，需要相互关注哦", "知道了");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                // When the enterprise setting is 1, confirming only shows a toast instead of
                // opening the edit screen, the same as in the rejected-review dialog.
                case 3: // 需要完善资料
                    twoButtonDialog.showInfo("查看隐藏信息，需要先完善自己的资料哦！", "去完善", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            //企业版隐藏编辑资料
                            if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);

                                startActivity(intent);
                            }
                        }
                    });
                    break;
                // Confirming opens LoginActivity; when login completes, the LoginEvent handler
                // reloads this profile.
                case 4:
                    // 未登录
                    twoButtonDialog.showInfo("想看隐藏信息，也先登录下嘛~", "立即登录", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                // Confirming opens the membership purchase screen; this case is reached only from
                // the membership-required branch of computeViewState.
                case 6:
                    twoButtonDialog.showInfo("查看隐藏信息，需要开通特权会员服务哦！", "去开通", "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                            Intent intent = new Intent(mContext, PayMakeFriendsActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }
}
