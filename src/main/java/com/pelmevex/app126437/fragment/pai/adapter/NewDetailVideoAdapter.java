/*
 * Drives a vertical feed of short-video detail cards and in-feed ad cards from one list of
 * PaiNewDetailEntity, picking the card type from each item's type value. Binding a video card runs
 * small bind methods, most of which set both the shown and the hidden case, so a recycled holder
 * is repainted from its new item. Video sizing waits until a card attaches, when bindVideo is
 * posted; ad cards load on attach. A like flips the entity and views after the heart animation and
 * rolls back if the request fails. A follow changes state only after success. Logged-out taps set
 * pending flags for the host.
 */
package com.pelmevex.app126437.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.RankListActivity;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.GiftListActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.Pai.NavigateHelper;
import com.pelmevex.app126437.activity.Pai.RewardActivity;
import com.pelmevex.app126437.activity.adapter.LeaderboardAdapter;
import com.pelmevex.app126437.entity.live.userBean;
import com.pelmevex.app126437.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.webviewlibrary.WebViewHelper;
import com.pelmevex.app126437.wedgit.SimpleGestureListener;
import com.pelmevex.app126437.wedgit.VideoLikeView;
import com.pelmevex.app126437.wedgit.previewredpacket.CircleTaskProgress;
import com.pelmevex.app126437.wedgit.video.ExpandTextView;
import com.pelmevex.app126437.wedgit.video.JsCommentListView;
import com.pelmevex.app126437.wedgit.video.VideoCommentListView;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.pelmevex.app126437.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.gdt.GDTNativeADUnifiedListener;
import com.qianfanyun.base.util.ContentTextUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.PaiSyncHelper;
import com.qianfanyun.base.util.ScreenUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.pelmevex.app126437.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;


import callback.ApiCallback;

import account.UserManager;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.qianfanyun.base.util.MathUtils;

import ad.GdtAdManager;

import dialog.ProgressDialogs;
import helper.ThumbsUpHelper;

import network.RetrofitManager;

import statistics.ActionLogManager;

/**
 * 职责：整个短视频详情页面的适配器
 */
public class NewDetailVideoAdapter extends RecyclerView.Adapter {
    public Context context;
    public RecyclerView recyclerView;
    public Activity activity;
    /**
     * The live backing list for every position. getData returns this same list, and replaceData,
     * addData, setSingleEntity, deletePai and removeItem each change it together with a matching
     * notify call.
     */
    public List<PaiNewDetailEntity> entities = new ArrayList<>();
    public FragmentManager fragmentManager;
    public LayoutInflater inflater;
    /**
     * sourceTag and listType are read when the reply icon is tapped and passed into the comment
     * list views, so they must be set before that tap to take effect.
     */
    public String sourceTag;
    public int listType;
    /**
     * One LayoutParams instance shared by the space view of every video holder; its height is
     * fixed once in the constructor.
     */
    public LinearLayout.LayoutParams spaceLayoutParams;
    /**
     * Told just before a card goes full screen and, with the ad's position, when an in-feed ad
     * fails to load.
     */
    public PlayerCallback callback;
    public View.OnClickListener shareListener;
    /**
     * Replaced on every bindRewardList, so it points at the adapter of the most recently bound
     * card; bindRewardAvatars fills whichever adapter this field holds at that moment.
     */
    public LeaderboardAdapter leaderboardAdapter;
    public ProgressDialog progressDialog;
    /**
     * Read when the publishing overlay is tapped, to choose between the failed and the in-progress
     * toast; markPublishFailed sets it and nothing in this class clears it.
     */
    public boolean publishFailed = false;
    public CircleTaskProgress taskProgress;
    /**
     * followPending and likePending are set when a follow or like tap finds the user logged out.
     * They are read through isFollowPending and isLikePending and cleared together by
     * resetPendingFlags.
     */
    public boolean followPending = false;
    public boolean likePending = false;
    /**
     * jsReplyView and replyConfig hold the web reply dialog and its settings from the latest
     * handleComment call on a card that has a reply_url.
     */
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;

    public NewDetailVideoAdapter(final Context context, RecyclerView recyclerView, CircleTaskProgress taskProgress, Activity activity, FragmentManager fragmentManager, PlayerCallback callback) {
        this.context = context;
        this.taskProgress = taskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.spaceLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The space height is twice the status bar height in pixels, so a 72 px status bar gives
        // 144 px. It is set before any holder exists, and every holder shares this instance.
        spaceLayoutParams.height = ScreenUtils.getStatusBarHeight(activity) * 2;
    }

    /**
     * Reward mode 1 shows the reward icon and opens RewardActivity, mode 2 shows the gift icon and
     * opens a GiftDialog, and any other mode hides the icon. In both shown modes a tap on one's
     * own post only shows a toast. Target type 1 is passed on as 1 and every other type as 2.
     */
    public final void bindRewardButton(VideoViewHolder videoHolder, PaiNewDetailEntity entity) {
        if (entity.getReward_mode() == 1) {
            videoHolder.giftIcon.setVisibility(View.VISIBLE);
            videoHolder.giftIcon.setImageResource(R.mipmap.video_send_reward);
            videoHolder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        CommonUserEntity author = entity.getAuthor();
                        if (author.getUser_id() == UserManager.getInstance().getUid()) {
                            Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                        } else {
                            RewardDataEntity data = new RewardDataEntity();
                            data.setToUid(author.getUser_id());
                            if (entity.getTarget_type() == 1) {
                                data.setTargetType(1);
                            } else {
                                data.setTargetType(2);
                            }
                            // Apart from the author id, target type and target id, the reward
                            // target is fixed: an empty link, target source 0 and needUrl true.
                            data.setTargetLink("");
                            data.setTargetTid(entity.getTarget_id());
                            data.setTargetSource(0);
                            data.setNeedUrl(true);

                            Intent intent = new Intent(context, RewardActivity.class);
                            intent.putExtra("data", data);
                            context.startActivity(intent);
                        }
                    } else {
                        // Mode 1 opens LoginActivity directly when logged out, whereas mode 2 goes
                        // through AgreementUtils.jumpToLogin.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else if (entity.getReward_mode() == 2) {
            videoHolder.giftIcon.setVisibility(View.VISIBLE);
            videoHolder.giftIcon.setImageResource(R.mipmap.video_send_gift);
            videoHolder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        if (UserManager.getInstance().getUid() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog giftDialog = new GiftDialog();
                            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
                            giftSourceEntity.setTargetId(entity.getTarget_id());
                            giftSourceEntity.setToUid(entity.getAuthor().getUser_id());

                            if (entity.getTarget_type() == 1) {
                                giftSourceEntity.setType(1);
                            } else {
                                giftSourceEntity.setType(2);
                            }
                            giftDialog.show(fragmentManager, giftSourceEntity);
                        }
                    } else {
                        AgreementUtils.jumpToLogin(context);
                    }
                }
            });
        } else {
            videoHolder.giftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 职责：绑定位置、内容、作者、话题等信息
     */
    public final void bindInfo(VideoViewHolder videoHolder, PaiNewDetailEntity entity) {
        // Each call here works on its own views, from location and content through to topic, so
        // their order does not change the result.
        bindLocation(videoHolder, entity);
        bindContent(videoHolder, entity);
        bindAiMark(videoHolder, entity);
        bindAvatar(videoHolder, entity);
        bindAuthor(videoHolder, entity);
        bindIpLocation(videoHolder, entity);
        bindFollowButton(videoHolder, entity);
        bindTopic(videoHolder, entity);
    }

    /**
     * 职责：绑定作者IP属地
     */
    public final void bindIpLocation(VideoViewHolder videoHolder, PaiNewDetailEntity entity) {
        String ipLocation = entity.getIp_location();
        // A null or empty ip_location hides the label instead of showing a blank one.
        if (TextUtils.isEmpty(ipLocation)) {
            videoHolder.getIpText(videoHolder).setVisibility(View.GONE);
        } else {
            videoHolder.getIpText(videoHolder).setVisibility(View.VISIBLE);
            videoHolder.getIpText(videoHolder).setText(ipLocation);
        }
    }

    /**
     * 职责：绑定关注按钮
     */
    public final void bindFollowButton(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {

        // The button is hidden for is_followed -1 or 1 and for the user's own post. Any other
        // is_followed value on another user's post shows it. For example, is_followed 0 with
        // author 42 and uid 7 shows the follow button.
        boolean shouldHideFollow = entity.getAuthor().getIs_followed() == -1
                || entity.getAuthor().getIs_followed() == 1
                || entity.getAuthor().getUser_id() == UserManager.getInstance().getUid();

        if (!shouldHideFollow) {
            // 显示关注状态
            videoHolder.followButton.setVisibility(View.VISIBLE);
            // setFollowState(0, false, ...) paints the unfollowed look and makes the button
            // visible without adding its own listener; the listener set just below is the one that
            // handles taps.
            videoHolder.setFollowState(0, false, null, null);
            videoHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        followAuthor(entity, videoHolder);
                    } else {
                        AgreementUtils.jumpToLogin(context);
                        followPending = true; // 标记待执行的关注操作
                    }
                }
            });
        } else {
            // 隐藏关注状态
            videoHolder.followButton.setVisibility(View.GONE);
            // followBgButton is hidden as well, because setFollowState shows it for a followed
            // author, for instance after a follow succeeded on this card.
            videoHolder.getFollowBgButton(videoHolder).setVisibility(View.GONE);
        }
    }

    /**
     * 职责：绑定点赞按钮
     */
    public final void bindLikeButton(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        if (entity.getIs_liked() == 1) {
            // The liked icon is the video_zan image tinted with the main theme colour. It is built
            // once into likeDrawable and reused for every card; the unliked icon is the plain
            // white image.
            if (likeDrawable == null) {
                likeDrawable = DrawableUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                        ConfigHelper.getColorMainInt(context));
            }
            videoHolder.likeIcon.setImageDrawable(likeDrawable);
        } else {
            videoHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
        }
        // The count goes in as text; setLikeCount shows the label "点赞" instead of 0.
        videoHolder.setLikeCount("" + entity.getLike_num());
        videoHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking is turned off before the login check. It comes back immediately when
                // logged out or when no request starts, and otherwise through doLike's onAfter.
                videoHolder.likeIcon.setClickable(false);
                if (UserManager.getInstance().isLogin()) {
                    if (!FastClickUtils.isFastClick()) {
                        playLikeAnimation(entity, videoHolder, false);
                    } else {
                        videoHolder.likeIcon.setClickable(true);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    videoHolder.likeIcon.setClickable(true);
                    likePending = true; // 标记待执行的点赞操作
                }
            }
        });
        // The like icon and count become INVISIBLE rather than GONE, so they keep their place in
        // the action column. The reply icon and count below follow the same likeEnable check.
        if (!entity.likeEnable()) {
            videoHolder.likeIcon.setVisibility(View.INVISIBLE);
            videoHolder.likeNumText.setVisibility(View.INVISIBLE);
        } else {
            videoHolder.likeNumText.setVisibility(View.VISIBLE);
            videoHolder.likeIcon.setVisibility(View.VISIBLE);
        }
        if (!entity.likeEnable()) {
            videoHolder.replyIcon.setVisibility(View.INVISIBLE);
            videoHolder.replyNumText.setVisibility(View.INVISIBLE);
        } else {
            videoHolder.replyIcon.setVisibility(View.VISIBLE);
            videoHolder.replyNumText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 职责：绑定位置信息，点击后打开地图
     */
    public final void bindLocation(VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // A null location hides the text. Otherwise a tap opens NavigateHelper with the latitude
        // and longitude as strings and the location text as the name. The address result it
        // returns is ignored.
        if (entity.getLocation() == null) {
            videoHolder.locationText.setVisibility(View.GONE);
        } else {
            videoHolder.locationText.setVisibility(View.VISIBLE);
            videoHolder.locationText.setText("" + entity.getLocation().getString());
            videoHolder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateHelper.start(context, "" + entity.getLocation().getLat(),
                            "" + entity.getLocation().getLng(), entity.getLocation().getString(), true, "",
                            new GetDataListener<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {
                                }
                            });
                }
            });
        }
    }

    /**
     * 职责：绑定话题
     */
    public final void bindTopic(VideoViewHolder videoHolder, PaiNewDetailEntity entity) {
        // 显示话题
        if (entity.getTags() != null && entity.getTags().size() > 0) {
            // Only the first tag is shown, and its direct link is captured for the click.
            final TopicEntity.DataEntity tag = entity.getTags().get(0);
            videoHolder.topicLayout.setVisibility(View.VISIBLE);
            videoHolder.topicText.setText("" + tag.getName());
            videoHolder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityMelsaNo.openUrl(context, tag.getDirect(), false);
                }
            });
        } else {
            videoHolder.topicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 职责：绑定作者昵称
     */
    public final void bindAuthor(VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // The name is shown with an "@" prefix, e.g. username abc becomes "@abc"; tapping it opens
        // the author's direct link, as the avatar does in bindAvatar.
        videoHolder.usernameText.setText("@" + entity.getAuthor().getUsername());
        videoHolder.usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMelsaNo.openUrl(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * 职责：长按二倍速效果监听
     */
    public final void bindVideoTouch(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // The 2.0X badge is hidden on every bind so a recycled holder never starts with it
        // showing. The gesture handling below is set up only when the entity has at least one
        // attachment.
        videoHolder.getSpeedLayout(videoHolder).setVisibility(View.GONE);
        if (entity.getAttaches() != null
                && entity.getAttaches().size() > 0) {
            // 定义一个手势监听器
            GestureDetector gestureDetector = null;
            gestureDetector = new GestureDetector(context, new SimpleGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true from onDown makes the touch listener return true for
                    // ACTION_DOWN. The view then keeps receiving the rest of the gesture, so the
                    // detector can see taps, double taps and long presses.
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // 如果支持点赞
                    if (entity.likeEnable()) {
                        if (videoHolder.likeHintStub != null) {
                            videoHolder.likeHintStub.setVisibility(View.GONE);
                        }
                        // 如果已登录
                        if (UserManager.getInstance().isLogin()) {
                            // 控制点赞动画的初始位置
                            videoHolder.likeAnimView.setX(e.getX() - (videoHolder.likeAnimView.getWidth() / 2));
                            // Subtracting half the view's size centres the heart on the tap. A tap
                            // at (500, 900) with a 200 by 200 view places it at (400, 800);
                            // integer division drops the half pixel for odd sizes.
                            videoHolder.likeAnimView.setY(e.getY() - (videoHolder.likeAnimView.getHeight() / 2));
                            videoHolder.likeAnimView.startLikeAnimation();

                            // 如果没有点赞过
                            if (entity.getIs_liked() == 0 && videoHolder.likeIcon.isEnabled()) {
                                // A double tap only ever likes. An already liked video plays the
                                // heart at the tap point but sends nothing. While likeIcon is
                                // disabled by a running like, the call is skipped as well.
                                playLikeAnimation(entity, videoHolder, false);
                            }
                        } else {
                            AgreementUtils.jumpToLogin(context);
                        }
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Play and pause follow the static NewDetailVideoFragment.isPlaying flag; the
                    // play icon shows while paused and hides once resumed. onSingleTapConfirmed
                    // waits out the double-tap window, so a double tap does not also toggle
                    // playback.
                    if (NewDetailVideoFragment.isPlaying) {
                        PlayMedia3Util.INSTANCE.pause();
                        videoHolder.playIcon.setVisibility(View.VISIBLE);
                    } else {
                        PlayMedia3Util.INSTANCE.resume();
                        videoHolder.playIcon.setVisibility(View.GONE);
                    }
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public void onLongPress(@Nullable MotionEvent e) {
                    super.onLongPress(e);

                    // The speed change goes to the shared PlayMedia3Util player, not to a per-card
                    // player.
                    PlayMedia3Util.INSTANCE.setSpeed(2.0f);
                    videoHolder.getSpeedLayout(videoHolder).setVisibility(View.VISIBLE);
                    videoHolder.getSpeedText(videoHolder).setText("2.0X");
                }
            });
            // The detector is copied into a final local so the anonymous touch listener can
            // capture it.
            final GestureDetector finalGestureDetector = gestureDetector;
            videoHolder.videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Checked before the event reaches the detector. Lifting the finger after a
                    // long press brings speed back to 1.0 and hides the 2.0X badge; ACTION_UP and
                    // ACTION_CANCEL do this.
                    if (videoHolder.getSpeedLayout(videoHolder).getVisibility() == View.VISIBLE) {
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            PlayMedia3Util.INSTANCE.setSpeed(1.0f);
                            videoHolder.getSpeedLayout(videoHolder).setVisibility(View.GONE);
                        }

                    }
                    // Every event, including the lift that ends a long press, still goes to the
                    // detector, and its result becomes the touch listener's result.
                    return finalGestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    public final void bindVideoLink(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        final String linkUrl = entity.getLink_url();
        String linkIcon = entity.getLink_icon();
        String linkText = entity.getLink_text();
        // The link URL controls the whole row: null or empty hides it. With a URL, the row opens
        // it through AgreementUtils, the icon shows only when link_icon is non-empty, and
        // link_text is set as given.
        if (TextUtils.isEmpty(linkUrl)) {
            videoHolder.getVideoLinkLayout(videoHolder).setVisibility(View.GONE);
        } else {
            videoHolder.getVideoLinkLayout(videoHolder).setVisibility(View.VISIBLE);
            videoHolder.getVideoLinkLayout(videoHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementUtils.openUrl(context, linkUrl);
                }
            });
            if (TextUtils.isEmpty(linkIcon)) {
                videoHolder.getVideoLinkIcon(videoHolder).setVisibility(View.GONE);
            } else {
                videoHolder.getVideoLinkIcon(videoHolder).setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.loadImage(videoHolder.getVideoLinkIcon(videoHolder), linkIcon);
            }
            videoHolder.getVideoLinkText(videoHolder).setText(linkText);
        }
    }

    public final void bindAiMark(VideoViewHolder videoHolder, PaiNewDetailEntity entity) {
        // The AI label shows only when ai_mark exists and its mark_id is positive; a mark_id of 0
        // or a missing ai_mark hides it.
        if (entity.getAi_mark() != null && entity.getAi_mark().getMark_id() > 0) {
            videoHolder.getAiHintText(videoHolder).setVisibility(View.VISIBLE);
            videoHolder.getAiHintText(videoHolder).setText(entity.getAi_mark().getMark());
        } else {
            videoHolder.getAiHintText(videoHolder).setVisibility(View.GONE);
        }
    }

    public final void bindAvatar(VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // Tapping the avatar opens the same author direct link as tapping the name in bindAuthor.
        ImageLoader.INSTANCE.loadAvatar(videoHolder.avatarImage, entity.getAuthor().getAvatar() + "");
        videoHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMelsaNo.openUrl(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * Binds the right-hand action column. showRedPacket shows the red packet icon for any non-zero
     * has_package, e.g. 1 or 2, and hides it for 0.
     */
    public final void bindActions(VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        bindReplyButton(videoHolder, entity);
        bindLikeButton(videoHolder, entity);
        bindShareButton(videoHolder);
        showRedPacket(videoHolder, entity.getHas_package());
    }

    public final void bindContent(VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // Content that StringUtils.isBlank rejects hides the text view.
        if (StringUtils.isBlank(entity.getContent())) {
            videoHolder.contentText.setVisibility(View.GONE);
        } else {
            videoHolder.contentText.setVisibility(View.VISIBLE);
            // The text is laid out against a 290 dp width. It starts expanded or collapsed from
            // entity.isExpand, and its last argument is true only for target type 2.
            videoHolder.contentText.setContent(
                    ContentTextUtils.getContentText(context, videoHolder.contentText, entity.getContent() + "", true, entity.getTags(), entity.getFrom(), 1, entity.getAuthor().getUser_id(), true, R.color.white_ffffff, false),
                    DensityUtils.dp2px(context, 290), entity.isExpand(), entity.getTarget_type() == 2);
            videoHolder.contentText.setExpandListener(new ExpandTextView.OnExpandListener() {
                @Override
                public void onExpand(final ExpandTextView textView) {
                    // For target type 2 the expand state is written back to the entity, so a
                    // rebind restores it through isExpand. Any other type instead closes an open
                    // SystemPostActivity and opens the full thread. For example, target id 123
                    // opens app_name_pinyin + "://thread/?tid=123&replyid=0".
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        AppLaunchUtils.finishActivity(SystemPostActivity.class);
                        ActivityMelsaNo.openUrl(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                }

                @Override
                public void onShrink(final ExpandTextView textView) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }
            });

            // 如果是普通帖子
            if (entity.getTarget_type() == 1) {
                videoHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLaunchUtils.finishActivity(SystemPostActivity.class);
                        ActivityMelsaNo.openUrl(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                });
            } else {
                // Clearing the listener matters for recycled holders, which may still carry the
                // thread-opening click from an earlier type-1 card.
                videoHolder.contentText.setOnClickListener(null);
            }
        }
    }

    public void showRedPacket(VideoViewHolder videoHolder, int hasPackage) {
        if (hasPackage != 0) {
            videoHolder.redPacketIcon.setVisibility(View.VISIBLE);
            videoHolder.redPacketIcon.setImageResource(R.mipmap.icon_pai_red_packet);
        } else {
            videoHolder.redPacketIcon.setVisibility(View.GONE);
        }
    }

    public final void bindReplyButton(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // The comment hint row always goes through handleComment, with isDoLike false.
        videoHolder.getCommentHintText(videoHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleComment(videoHolder, entity, false);
            }
        });
        videoHolder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果没有评论链接则走原生评论列表
                if (TextUtils.isEmpty(entity.getReply_url())) {
                    // A new VideoCommentListView is made on every tap and stored in the holder,
                    // and onViewDetachedFromWindow drops it. Each reply it reports adds one to
                    // reply_num and the shown count, e.g. 9 becomes 10.
                    videoHolder.setCommentList(videoHolder, new VideoCommentListView());
                    videoHolder.getCommentList(videoHolder).setOnReplyListener(new VideoCommentListView.OnReplyListener() {
                        @Override
                        public void onReply(PaiReplyCallBackEntity data) {
                            int reply_num = entity.getReply_num();
                            reply_num++;
                            entity.setReply_num(reply_num);
                            videoHolder.setReplyCount(reply_num + "");
                        }
                    });
                    videoHolder.getCommentList(videoHolder).showComment(context,
                            fragmentManager, entity.getTarget_id(), entity.getReply_num(), listType, entity.getContent(), entity.getReply_anonymous_type(), entity.getAuthor().getUsername() + "(楼主)", entity.getAuthor());
                } else {
                    // Only the web comment list is guarded against quick repeated taps. It gets
                    // the current reply count, target id, sourceTag and reply_url, and its success
                    // callback raises the count the same way as the native path.
                    if (!FastClickUtils.isFastClick()) {
                        JsCommentListView commentView = new JsCommentListView(context, fragmentManager, entity.getReply_num(), entity.getTarget_id(), sourceTag, entity.getReply_url());
                        commentView.setForumId(entity.getForum_id());
                        LogUtils.d("小视频帖子实体" + JSON.toJSONString(entity));
                        commentView.setOnReplySuccess(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                int reply_num = entity.getReply_num();
                                reply_num++;
                                entity.setReply_num(reply_num);
                                videoHolder.setReplyCount(reply_num + "");
                                return null;
                            }
                        });
                        commentView.showComment();
                    }
                }
            }
        });
        // setReplyCount shows the label "评论" for zero and for text that is not an integer.
        videoHolder.setReplyCount(entity.getReply_num() + "");
    }

    public final void bindShareButton(VideoViewHolder videoHolder) {
        // shareListener is read at bind time, so setShareListener reaches only cards bound after
        // it is called.
        videoHolder.shareLayout.setOnClickListener(shareListener);
    }

    public void setShareListener(View.OnClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public final void bindRewardList(VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // Each bind gives the reward list a new reversed horizontal LinearLayoutManager and a new
        // LeaderboardAdapter stored in leaderboardAdapter. bindRewardAvatars then fills that
        // field, so this assignment must come before it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManager.setStackFromEnd(false);
        videoHolder.rewardList.setLayoutManager(linearLayoutManager);
        leaderboardAdapter = new LeaderboardAdapter(context, new HashMap(), true);
        videoHolder.rewardList.setAdapter(leaderboardAdapter);

        int rewardCnt = 0;
        try {
            // rewardCnt comes from reward_str when it parses as an int, e.g. "12" gives 12. Null
            // or empty text keeps 0. Text that fails to parse falls back to the size of
            // reward_list, or to 0 when that list is null.
            if (!TextUtils.isEmpty(entity.getReward_str())) {
                rewardCnt = Integer.parseInt(entity.getReward_str());
            }
        } catch (Exception e) {
            if (entity.getReward_list() != null) {
                rewardCnt = entity.getReward_list().size();
            }
        }
        // 显示前三名
        bindRewardAvatars(entity.getReward_list(), rewardCnt);
        leaderboardAdapter.setOnMoreClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The more button opens the ranking for mode 1 and the gift list for mode 2, and
                // does nothing for other modes. The type it sends follows bindRewardButton: 1 for
                // target type 1, otherwise 2.
                if (entity.getReward_mode() == 1) {
                    // 去打赏榜单列表
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("tid", entity.getTarget_id());

                    RewardDataEntity data = new RewardDataEntity();
                    data.setToUid(entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        data.setTargetType(1);
                        intent.putExtra("type", 1);
                    } else {
                        data.setTargetType(2);
                        intent.putExtra("type", 2);
                    }
                    data.setTargetLink("");
                    data.setTargetTid(entity.getTarget_id());
                    data.setTargetSource(0);
                    data.setNeedUrl(true);
                    intent.putExtra("data", data);

                    context.startActivity(intent);
                } else if (entity.getReward_mode() == 2) {
                    Intent intent = new Intent(context, GiftListActivity.class);
                    intent.putExtra("target_id", entity.getTarget_id());
                    intent.putExtra("author_id", entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        intent.putExtra("from_type", 1);
                    } else {
                        intent.putExtra("from_type", 2);
                    }
                    // The gift list starts for a result with request code 564 on the hosting
                    // activity, so the result goes to that activity rather than to this adapter.
                    activity.startActivityForResult(intent, 564);
                }
                return null;
            }
        });
    }

    /**
     * 点赞过程：
     * 1、播放点赞动画
     * 2、动画结束后调用接口更新点赞状态
     */
    public void playLikeAnimation(final PaiNewDetailEntity entity, final VideoViewHolder videoHolder, final boolean isRelease) {
        // A target id of zero or below, the same case that gets the publishing overlay in
        // onBindViewHolder, only gets its click back: no animation and no request.
        if (entity.getTarget_id() <= 0) {
            videoHolder.likeIcon.setClickable(true);
            return;
        }
        // likeNum is the count before this tap, kept so doLike can restore it on failure. isLiked
        // is likewise the state before the tap and decides which way the count moves.
        final String likeNum = entity.getLike_num() + "";
        // Disabling likeIcon stops the double-tap path from starting a second like until doLike's
        // onAfter enables it again.
        videoHolder.likeIcon.setEnabled(false);
        final int isLiked = entity.getIs_liked();
        // 播放心的动画
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        animatorSet.setTarget(videoHolder.likeIcon);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // A count whose text contains "w" is left unchanged.
                    if (("" + entity.getLike_num()).contains("w")) {

                    } else {
                        // Worked cases: like_num 5 with isLiked 0 becomes 6, and with isLiked 1 it
                        // becomes 4. like_num 0 with isLiked 1 would give -1 and is clamped to 0.
                        int likeCnt = entity.getLike_num();
                        if (isLiked == 1) {
                            likeCnt--;
                        } else if (isLiked == 0) {
                            likeCnt++;
                        }
                        if (likeCnt < 0) {
                            likeCnt = 0;
                        }
                        entity.setLike_num(likeCnt);
                        videoHolder.setLikeCount(likeCnt + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 点赞状态更新
                if (isLiked == 1) {
                    videoHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                    // 上面是根据点赞的状态更新当前显示状态，下面是更新排序对应的状态
                    entity.setIs_liked(0);
                } else if (isLiked == 0) {
                    videoHolder.likeIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan)
                            , ConfigHelper.getColorMainInt(context)));
                    entity.setIs_liked(1);
                }
                // The request starts only after the animation ends and the local flip is done, so
                // a failure still shows the heart animation before the rollback.
                doLike(entity, videoHolder, likeNum, isRelease);
            }
        });
    }

    /**
     * 不同点赞行为时调用不同的接口
     */
    public final void doLike(final PaiNewDetailEntity entity, final VideoViewHolder videoHolder, final String likeNum, final boolean isRelease) {
        // isLiked here is read after playLikeAnimation's flip, so it is the requested state: 1
        // means the user asked to like, 0 to unlike.
        final int isLiked = entity.getIs_liked();
        videoHolder.likeIcon.setEnabled(false);
        // 如果是普通的帖子
        if (entity.getTarget_type() == 1) {
            // Target type 1 goes through ForumService.requestPingForum with the requested state,
            // author id, target id, content and a fixed 3. Every other type goes through
            // PaiService.requestPaiLike.
            RetrofitManager.getInstance().create(ForumService.class)
                    .requestPingForum(isLiked, entity.getAuthor().getUser_id() + "", entity.getTarget_id() + "", entity.getContent() + "", 3)
                    .enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                        @Override
                        public void onSuc(final BaseEntity<ThumbsUpEntity> data) {
                            // 处理正常的贴子
                            if (entity.getTarget_type() == 1) {
                                // Inside this branch target_type is 1, so this first case is the
                                // one taken. syncLike gets true when the requested state is liked,
                                // e.g. isLiked 1 passes true.
                                PaiSyncHelper.syncLike(entity.getTarget_id(), isLiked == 1 ? true : false);
                            } else if (isRelease) {
                                if (data.getData() != null) {
                                    videoHolder.setLikeCount(likeNum);
                                    int likeCnt = Integer.parseInt(likeNum);
                                    if (likeCnt < 0) {
                                        likeCnt = 0;
                                    }
                                    entity.setLike_num(likeCnt);
                                }
                            } else {
                                PaiSyncHelper.syncLike(entity.getTarget_id(), isLiked == 1 ? true : false);
                            }

                            // The action log gets 1 when isLiked is 0 and 2 otherwise, both with
                            // the fixed value "6".
                            if (isLiked == 0) {
                                ActionLogManager.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                            } else {
                                ActionLogManager.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                            }

                            if (isLiked == 1) {
                                // ThumbsUpHelper.handle receives the response payload only when
                                // the requested state is liked.
                                ThumbsUpHelper.handle(data.getData());
                            }
                        }

                        @Override
                        public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable error, int errorCode) {
                            onOtherRet(null, errorCode);
                        }

                        // Any non-success ret puts back the pre-tap count from likeNum and flips
                        // is_liked back, with the matching icon. A failed call (onFail) does the
                        // same, then onAfter runs.
                        @Override
                        public void onOtherRet(BaseEntity<ThumbsUpEntity> data, int ret) {
                            videoHolder.setLikeCount(likeNum);
                            int likeCnt = Integer.parseInt(likeNum);
                            if (likeCnt < 0) {
                                likeCnt = 0;
                            }
                            entity.setLike_num(likeCnt);

                            // 点赞状态更新
                            if (entity.getIs_liked() == 1) {
                                // 上面是根据点赞的状态更新当前显示状态，下面是更新排序对应的状态
                                entity.setIs_liked(0);
                                videoHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                            } else {
                                // 上面是根据点赞的状态更新当前显示状态，下面是更新排序对应的状态
                                entity.setIs_liked(1);
                                videoHolder.likeIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan)
                                        , ConfigHelper.getColorMainInt(context)));
                            }
                        }

                        @Override
                        public void onAfter() {
                            // onAfter runs after success and failure alike, and it is where this
                            // request gives likeIcon back both enabled and clickable.
                            videoHolder.likeIcon.setEnabled(true);
                            videoHolder.likeIcon.setClickable(true);
                        }
                    });
        } else {
            // The pai like call sends the target id, then 1 when isRelease is true and 0
            // otherwise, then a fixed 1.
            RetrofitManager.getInstance().create(PaiService.class).requestPaiLike("" + entity.getTarget_id(), isRelease ? 1 : 0, 1)
                    .enqueue(new ApiCallback<BaseEntity<Void>>() {
                        @Override
                        public void onSuc(final BaseEntity<Void> data) {
                            // 处理正常的贴子
                            if (entity.getTarget_type() == 1) {
                                PaiSyncHelper.syncLike(entity.getTarget_id(), isLiked == 1 ? true : false);
                            } else if (isRelease) {
                                if (data.getData() != null) {
                                    videoHolder.setLikeCount(likeNum);
                                    int likeCnt = Integer.parseInt(likeNum);
                                    if (likeCnt < 0) {
                                        likeCnt = 0;
                                    }
                                    entity.setLike_num(likeCnt);
                                }
                            } else {
                                PaiSyncHelper.syncLike(entity.getTarget_id(), isLiked == 1 ? true : false);
                            }

                            // Here isLiked 0 is logged as 2 and any other value as 1.
                            if (isLiked == 0) {
                                ActionLogManager.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                            } else {
                                ActionLogManager.getInstance().thumbsUpLogV2(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");

                            }
                        }

                        @Override
                        public void onFail(Call<BaseEntity<Void>> call, Throwable error, int errorCode) {
                            onOtherRet(null, errorCode);
                        }

                        @Override
                        public void onOtherRet(BaseEntity<Void> data, int ret) {
                            // Same rollback as the forum branch: the count goes back to likeNum,
                            // and is_liked and its icon are flipped back.
                            videoHolder.setLikeCount(likeNum);
                            int likeCnt = Integer.parseInt(likeNum);
                            if (likeCnt < 0) {
                                likeCnt = 0;
                            }
                            entity.setLike_num(likeCnt);

                            // 点赞状态更新
                            if (entity.getIs_liked() == 1) {
                                // 上面是根据点赞的状态更新当前显示状态，下面是更新排序对应的状态
                                entity.setIs_liked(0);
                                videoHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                            } else {
                                // 上面是根据点赞的状态更新当前显示状态，下面是更新排序对应的状态
                                entity.setIs_liked(1);
                                videoHolder.likeIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan)
                                        , ConfigHelper.getColorMainInt(context)));
                            }
                        }

                        @Override
                        public void onAfter() {
                            videoHolder.likeIcon.setEnabled(true);
                            videoHolder.likeIcon.setClickable(true);
                        }
                    });
        }
    }

    public void bindRewardAvatars(List<CommonUserEntity> rewardList, int rewardCnt) {
        // 列表为空时不更新
        if (rewardList != null && rewardList.size() > 0) {
            int currCnt = rewardList.size();
            if (rewardList.size() > 3) {
                currCnt = 3;
            }
            List<userBean> userBeans = new ArrayList<>();
            for (int i = 0; i < currCnt; i++) {
                CommonUserEntity entity = rewardList.get(i);
                userBeans.add(new userBean(entity.getUser_id(), entity.getUser_id(), entity.getAvatar(), null, null, null, null, null, null, null, null));
            }
            // 末尾加一个空的占位项
            userBeans.add(new userBean(null, null, null, null, null, null, null, null, null, null, null));
            leaderboardAdapter.setData(userBeans, rewardCnt);
        }
    }

    /**
     * 职责：返回条目的视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // A null item maps to 127, the video card type; any other item reports its own type.
        // onCreateViewHolder builds a holder only for 127 (video card) and 501 (ad card).
        return entities != null
                && entities.get(position) != null ? entities.get(position).getType() : 127;
    }

    /**
     * 职责：创建列表中的子视图，视频详情的主体和广告两种
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 127:
                holder = new VideoViewHolder(inflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
                break;
            case 501:
                holder = new GdtViewHolder(inflater.inflate(R.layout.layout_video_detail_ad, parent, false));
                break;
        }
        return holder;
    }

    /**
     * 职责：适配器的核心方法，绑定视框架和视频数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {

            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final PaiNewDetailEntity entity = entities.get(position);
            // The entity is stored on the holder first, because onViewAttachedToWindow and both
            // full-screen listeners read it back from there.
            videoHolder.setEntity(entity);

            // A target id of zero or below marks a card whose post is not published yet: the
            // interceptor overlay covers it and the decor layout is hidden. A published card hides
            // the overlay and shows the decor.
            if (entity.getTarget_id() <= 0) {
                setupInterceptorStub(videoHolder);
                videoHolder.getDecorLayout(videoHolder).setVisibility(View.GONE);
            } else {
                hideInterceptor(videoHolder);
                videoHolder.getDecorLayout(videoHolder).setVisibility(View.VISIBLE);
            }

            bindVideoTouch(videoHolder, entity);

            bindActions(videoHolder, entity);

            bindInfo(videoHolder, entity);
            bindRewardButton(videoHolder, entity);
            // 展示排行榜
            bindRewardList(videoHolder, entity);
            bindVideoLink(videoHolder, entity);

            // Share shows only for status 1. Other statuses use INVISIBLE, so the action column
            // keeps its layout.
            if (entity.getStatus() == 1) {
                videoHolder.shareLayout.setVisibility(View.VISIBLE);
                videoHolder.getShareText(videoHolder).setVisibility(View.VISIBLE);
            } else {
                videoHolder.shareLayout.setVisibility(View.INVISIBLE);
                videoHolder.getShareText(videoHolder).setVisibility(View.INVISIBLE);
            }

            if (entity.getAttaches().size() > 0) {
                // Only a landscape first attachment, with width greater than height, gets the
                // full-screen button. For example, 1920 by 1080 shows it, while 1080 by 1920 or a
                // square 720 by 720 hides it.
                if (entity.getAttaches().get(0).getWidth() > entity.getAttaches().get(0).getHeight()) {
                    videoHolder.fullScreenIcon.setVisibility(View.VISIBLE);
                    videoHolder.fullScreenIcon.setOnClickListener(new FullScreenClickListener(this, entity, holder, videoHolder));
                } else {
                    videoHolder.fullScreenIcon.setVisibility(View.GONE);
                }
            } else {
                videoHolder.fullScreenIcon.setVisibility(View.GONE);
            }

        } else if (holder instanceof GdtViewHolder) {
            final GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            // Ad cards only record their ad entity and position here; the ad itself loads in
            // onViewAttachedToWindow.
            final GdtAdEntity adEntity = entities.get(position).getGdtAdEntity();
            gdtViewHolder.setAdEntity(adEntity);
            gdtViewHolder.setAdPosition(position);
        }
    }

    /**
     * 职责：关注或取关作者
     */
    public void followAuthor(final PaiNewDetailEntity entity, final VideoViewHolder videoHolder) {
        videoHolder.followButton.setEnabled(false);
        // isFollowed is the requested state, the opposite of the current one. Current 0 sends 1
        // (follow, "关注中..."); any other current value sends 0 (unfollow, "取关中...").
        int isFollowed = entity.getAuthor().getIs_followed() == 0 ? 1 : 0;
        if (isFollowed == 1) {
            showProgress("关注中...");
        } else {
            showProgress("取关中...");
        }
        // The button stays disabled and the progress dialog stays up until onAfter, which runs
        // however the request ends.
        RetrofitManager.getInstance().create(UserService.class).followUser("" + entity.getAuthor().getUser_id(), isFollowed).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(final BaseEntity<String> data) {
                // On ret 0 the toast and new state are chosen from the state before the call. The
                // new state is then copied to every loaded card by the same author, e.g. three
                // cards by user 42 all become followed. A failed call or any other ret leaves all
                // state as it was.
                if (data.getRet() == 0) {
                    if (entity.getAuthor().getIs_followed() == 0) {
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        videoHolder.setFollowState(1, false, null, null);
                        entity.getAuthor().setIs_followed(1);
                    } else {
                        Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();
                        videoHolder.setFollowState(0, false, null, null);
                        entity.getAuthor().setIs_followed(0);
                    }
                    int user_id = entity.getAuthor().getUser_id();
                    for (int i = 0; i < entities.size(); i++) {
                        PaiNewDetailEntity entity1 = entities.get(i);
                        if (entity1.getAuthor() != null && entity1.getAuthor().getUser_id() == user_id) {
                            if (entity.getAuthor().getIs_followed() == 1) {
                                entity1.getAuthor().setIs_followed(1);
                            } else {
                                entity1.getAuthor().setIs_followed(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable error, int errorCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {

            }

            @Override
            public void onAfter() {
                if (videoHolder.followButton != null) {
                    videoHolder.followButton.setEnabled(true);
                }
                dismissProgress();
            }
        });
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * One dialog is created lazily and reused for every follow request; only its message changes.
     */
    public final void showProgress(String title) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Follow state is rebound on every attach, because followAuthor may have changed
            // is_followed for this card while another card by the same author was on screen.
            bindFollowButton(videoHolder, videoHolder.getEntity(videoHolder));
            // 没有附件时不绑定视频
            if (videoHolder.getEntity(videoHolder).getAttaches() == null
                    || videoHolder.getEntity(videoHolder).getAttaches().size() == 0) {
                return;
            }
            // bindVideo is posted to the RecyclerView's queue, so it runs after this attach
            // callback returns rather than inside it. It reads bottomContainer's height and the
            // list's size at that later point.
            postBindVideo(videoHolder, videoHolder.getEntity(videoHolder));
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            // The ad loads each time the card attaches, using the ad id and the position saved in
            // onBindViewHolder.
            loadGdtAd(gdtViewHolder, gdtViewHolder.getAdEntity().getAndroid_ad_id(), gdtViewHolder.getAdPosition());
        }
    }

    public final void bindVideo(VideoViewHolder videoHolder, PaiNewDetailEntity entity) {
        // Full-screen playback sets the video's bottom margin to 0 and does not rebind the cover.
        if (entity.isFullVideo()) {
            int width = DensityUtils.getScreenWidth(activity);
            int height = DensityUtils.getScreenHeight(activity);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoHolder.videoContainer.getLayoutParams();
            params.bottomMargin = 0;
            videoHolder.videoContainer.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoHolder.videoContainer.getLayoutParams();
            int bodyHeight = 0;
            // On a tall or large screen the video stops above the bottom container, so that
            // container's height becomes the bottom margin; otherwise the margin is 0. The layout
            // params are reapplied only when the margin changes, which avoids a new layout request
            // on every attach.
            if (isTallScreen() || (DensityUtils.isLargeScreen(context))) {
                bodyHeight = videoHolder.bottomContainer.getHeight();
            } else {
                bodyHeight = 0;
            }
            if (params.bottomMargin != bodyHeight) {
                params.bottomMargin = bodyHeight;
                videoHolder.videoContainer.setLayoutParams(params);
            }
            // The cover area handed on is the list size minus that margin, e.g. a 2340 px list
            // with a 300 px bottom container gives 2040.
            bindCover(videoHolder, entity.getAttaches().get(0), recyclerView.getWidth(), recyclerView.getHeight() - bodyHeight);
        }
    }

    public final boolean isTallScreen() {
        int screenWidth = recyclerView.getWidth();
        int bodyHeight = recyclerView.getHeight();
        // The ratio is height over width: 1080 by 2340 gives about 2.17 and counts as tall, while
        // 1080 by 1920 gives about 1.78 and does not. A 0 by 0 list gives NaN, which is not at
        // least 2.
        float screenRatio = (float) bodyHeight / screenWidth;
        return screenRatio >= 2.0f;
    }

    /**
     * Replaces the whole list and rebinds every visible card; setSingleEntity does the same with
     * one item.
     */
    public void replaceData(List<PaiNewDetailEntity> data) {
        entities.clear();
        entities.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<PaiNewDetailEntity> data) {
        // For example, 10 items plus 5 new ones notifies an insertion of 5 at index 10, so the
        // existing cards are not rebound.
        int index = entities.size();
        entities.addAll(data);
        notifyItemRangeInserted(index, data.size());
    }

    public final void bindCover(final VideoViewHolder videoHolder, CommonAttachEntity attach, int bodyWidth, int bodyHeight) {
        // Large screens and landscape or square covers use FIT_CENTER. A portrait cover is scaled
        // to the screen width, given 32 dp extra, and compared with the screen height less 85 dp.
        // It uses FIT_CENTER when it is shorter and CENTER_CROP otherwise.
        if (DensityUtils.isLargeScreen(context)) {
            // 图片裁剪方式
            videoHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (attach.getWidth() >= attach.getHeight()) {
            videoHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // 计算出高度
            int width = DensityUtils.getScreenWidth(activity);
            int height = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(context, 85);
            // Example on a 1080 by 2340 screen at 3x density, where 85 dp is 255 px and 32 dp is
            // 96 px. A 720 by 1280 cover with a ratio of 1.5 gives 1920 + 96 = 2016, below 2085,
            // so FIT_CENTER. A 720 by 1600 cover gives 2496, so CENTER_CROP.
            double ToBeHeight = MathUtils.INSTANCE.divide(width, attach.getWidth(), 1) * attach.getHeight();
            ToBeHeight += DensityUtils.dp2px(context, 32);
            if (ToBeHeight < height) {
                // 图片裁剪方式
                videoHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                videoHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        try {
            // The image load is skipped for a destroyed activity, and any exception thrown while
            // loading is only printed.
            if (!activity.isDestroyed()) {
                ImageLoader.INSTANCE.loadImage(videoHolder.coverImage, attach.getThumb_url() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PaiNewDetailEntity getItem(int pos) {
        return entities.get(pos);
    }

    public void setSingleEntity(PaiNewDetailEntity data) {
        entities.clear();
        entities.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<PaiNewDetailEntity> getData() {
        return entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public boolean isFollowPending() {
        return followPending;
    }

    public boolean isLikePending() {
        return likePending;
    }

    /**
     * 内部类，视频卡片的数据和视图
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public RTextView locationText;
        public ExpandTextView contentText;
        public ImageView avatarImage;
        public TextView usernameText;
        public VariableStateButton followButton;
        public VariableStateButton followBgButton;
        public LinearLayout topicLayout;
        public TextView topicText;
        public ImageView giftIcon;
        public ImageView replyIcon;
        public TextView replyNumText;
        public ImageView likeIcon;
        public TextView likeNumText;
        public RelativeLayout shareLayout;
        public ConstraintLayout bodyLayout;
        public ConstraintLayout outerParent;
        public TextView shareText;
        public RecyclerView rewardList;
        public ImageView coverImage;
        public ExoRenderView videoView;
        public ImageView playIcon;
        public ImageView redPacketIcon;
        public TextView commentHintText;
        public ImageView fullScreenIcon;
        public ImageView tinyIcon;
        public View spaceView;
        public ConstraintLayout decorLayout;
        public LinearLayout speedLayout;
        public LinearLayout optionLayout;
        public TextView speedText;
        public RelativeLayout bottomLayout;
        public LinearLayout infoLayout;
        public ProgressBar loadingBar;
        public AppCompatSeekBar seekBar;
        public RelativeLayout bottomContainer;
        public FrameLayout videoContainer;
        public VideoLikeView likeAnimView;
        /**
         * Set in onBindViewHolder and read back through getEntity by the attach, full-screen and
         * exit-full-screen paths.
         */
        public PaiNewDetailEntity entity;

        /**
         * Each getter reads the field of the holder passed in, not of this one. Every call in this
         * file passes the holder itself, so both give the same view.
         */
        public ImageView getVideoLinkIcon(VideoViewHolder videoViewHolder) {
            return videoViewHolder.videoLinkIcon;
        }

        public ViewStub getInterceptorStub(VideoViewHolder videoViewHolder) {
            return videoViewHolder.interceptorStub;
        }

        public LinearLayout getVideoLinkLayout(VideoViewHolder videoViewHolder) {
            return videoViewHolder.videoLinkLayout;
        }

        public TextView getVideoLinkText(VideoViewHolder videoViewHolder) {
            return videoViewHolder.videoLinkText;
        }

        public ConstraintLayout getDecorLayout(VideoViewHolder videoViewHolder) {
            return videoViewHolder.decorLayout;
        }

        public TextView getCommentHintText(VideoViewHolder videoViewHolder) {
            return videoViewHolder.commentHintText;
        }

        public TextView getIpText(VideoViewHolder videoViewHolder) {
            return videoViewHolder.ipText;
        }

        public LinearLayout pileLayout;
        public ViewStub interceptorStub;
        public TextView durationText;
        public LinearLayout videoLinkLayout;
        public ImageView videoLinkIcon;
        public TextView videoLinkText;
        public TextView ipText;
        public ViewStub likeHintStub;
        public VariableStateButton getFollowBgButton(VideoViewHolder videoViewHolder) {
            return videoViewHolder.followBgButton;
        }

        public TextView aiHintText;
        /**
         * Set on each reply-icon tap in bindReplyButton and cleared when the card detaches from
         * the window.
         */
        public VideoCommentListView commentList;

        public TextView getAiHintText(VideoViewHolder videoViewHolder) {
            return videoViewHolder.aiHintText;
        }

        public PaiNewDetailEntity getEntity(VideoViewHolder videoViewHolder) {
            return videoViewHolder.entity;
        }

        public VideoCommentListView getCommentList(VideoViewHolder videoViewHolder) {
            return videoViewHolder.commentList;
        }

        public void setCommentList(VideoViewHolder videoViewHolder, VideoCommentListView commentList) {
            videoViewHolder.commentList = commentList;
        }

        public ViewStub scrollHintStub;

        public LinearLayout getSpeedLayout(VideoViewHolder videoViewHolder) {
            return videoViewHolder.speedLayout;
        }

        public TextView getSpeedText(VideoViewHolder videoViewHolder) {
            return videoViewHolder.speedText;
        }

        public TextView getShareText(VideoViewHolder videoViewHolder) {
            return videoViewHolder.shareText;
        }

        public VideoViewHolder(View itemView) {

            super(itemView);

            shareText = itemView.findViewById(R.id.tv_share);

            bottomLayout = itemView.findViewById(R.id.ll_bottom);

            outerParent = itemView.findViewById(R.id.out_parent);
            bodyLayout = itemView.findViewById(R.id.body);

            speedLayout = itemView.findViewById(R.id.ll_speed);

            speedText = itemView.findViewById(R.id.tv_speed);


            coverImage = itemView.findViewById(R.id.sdv_cover);
            videoContainer = itemView.findViewById(R.id.fl_video_container);
            loadingBar = itemView.findViewById(R.id.progressBar_loading);
            videoView = itemView.findViewById(R.id.videoView);
            // Keeping the screen on is tied to the video view, so it applies while that view is
            // attached and visible.
            videoView.setKeepScreenOn(true);
            decorLayout = itemView.findViewById(R.id.cl_decor);
            likeIcon = itemView.findViewById(R.id.imv_like);
            likeNumText = itemView.findViewById(R.id.tv_like_num);
            replyIcon = itemView.findViewById(R.id.imv_reply);
            replyNumText = itemView.findViewById(R.id.tv_reply_num);
            shareLayout = itemView.findViewById(R.id.imv_share);
            locationText = itemView.findViewById(R.id.tv_location);
            contentText = itemView.findViewById(R.id.tv_content);
            avatarImage = itemView.findViewById(R.id.ca_avatar);
            usernameText = itemView.findViewById(R.id.tv_username);
            followButton = itemView.findViewById(R.id.btn_follow);
            followBgButton = itemView.findViewById(R.id.btn_follow_bg);
            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicText = itemView.findViewById(R.id.tv_topic);
            giftIcon = itemView.findViewById(R.id.imv_gift);
            rewardList = itemView.findViewById(R.id.rv_reward_list_player);
            playIcon = itemView.findViewById(R.id.imv_play);
            likeAnimView = itemView.findViewById(R.id.videoLikeView);
            redPacketIcon = itemView.findViewById(R.id.imv_red_packet);
            fullScreenIcon = itemView.findViewById(R.id.iv_full_look);
            tinyIcon = itemView.findViewById(R.id.iv_tiny);
            interceptorStub = itemView.findViewById(R.id.stub_interceptor);
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint);
            pileLayout = itemView.findViewById(R.id.pileLayout);
            ipText = itemView.findViewById(R.id.tv_ip_address);
            likeHintStub = itemView.findViewById(R.id.stub_like_hint);
            infoLayout = itemView.findViewById(R.id.ll_info);
            optionLayout = itemView.findViewById(R.id.layout_option_list_player);
            seekBar = itemView.findViewById(R.id.seek_list_player);
            // bottomLayout and bottomContainer are both found by R.id.ll_bottom, so they are one
            // view. Full screen hides it through bottomLayout, and bindVideo measures it through
            // bottomContainer.
            bottomContainer = itemView.findViewById(R.id.ll_bottom);
            durationText = itemView.findViewById(R.id.duration_list_player);
            commentHintText = itemView.findViewById(R.id.ll_say_something);


            // The hint comes from base settings when one is set and falls back to
            // video_comment_hint otherwise; handleComment uses the same rule for the web reply
            // placeholder.
            if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                commentHintText.setText(R.string.video_comment_hint);
            } else {
                commentHintText.setText(BaseSettingUtils.getInstance().getCommentHint());
            }

            spaceView = itemView.findViewById(R.id.space_video_list);
            // Every holder shares the adapter's single spaceLayoutParams instance.
            spaceView.setLayoutParams(spaceLayoutParams);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pileLayout.getLayoutParams();
            // The pile layout's left margin is fixed once per holder from the task progress view:
            // 44 dp when it is GONE, 105 dp when it is visible or INVISIBLE. Holders created
            // before that visibility changes keep their earlier margin.
            if (taskProgress.getVisibility() == View.GONE) {
                params.leftMargin = DensityUtils.dp2px(context, 44);
            } else {
                params.leftMargin = DensityUtils.dp2px(context, 105);
            }
            pileLayout.setLayoutParams(params);

            videoLinkLayout = itemView.findViewById(R.id.ll_video_link);
            videoLinkIcon = itemView.findViewById(R.id.imv_video_link);
            videoLinkText = itemView.findViewById(R.id.tv_video_link);

            aiHintText = itemView.findViewById(R.id.tv_ai_hint);
        }

        // 绑定数据
        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        /**
         * 绑定关注
         */
        public void setFollowState(int isFollowed, boolean bindListener, final PaiNewDetailEntity entity, final VideoViewHolder videoHolder) {
            // The button is made visible on every call; hiding it is left to the caller. State 1
            // shows "已关注" on the main colour at 60% alpha and shows followBgButton. Any other
            // value shows "关注" on the full main colour and hides followBgButton. With bindListener
            // true it also installs a follow click for the given entity and holder.
            followButton.setVisibility(View.VISIBLE);
            if (isFollowed == 1) {
                followButton.setText("已关注"); // 已关注
                followButton.setBgColor(ColorUtils.INSTANCE.applyAlpha(ConfigHelper.getColorMainInt(context), 0.6f));
                followBgButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setText("关注"); // 关注
                followButton.setBgColor(ConfigHelper.getColorMainInt(context));
                followBgButton.setVisibility(View.GONE);
            }
            if (bindListener) {
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            followAuthor(entity, videoHolder);
                        } else {
                            AgreementUtils.jumpToLogin(context);
                            followPending = true; // 执行登录前的关注操作
                        }
                    }
                });
            }
        }

        /**
         * 绑定评论数
         */
        public void setReplyCount(String replyNum) {
            try {
                // Examples: "0" shows "评论", "15" shows 15, and text that is not an integer, such
                // as "abc", also shows "评论".
                if (Integer.parseInt(replyNum) == 0) {
                    replyNumText.setText("评论");
                } else {
                    replyNumText.setText(replyNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
                replyNumText.setText("评论");
            }
        }

        /**
         * 绑定点赞数
         */
        public void setLikeCount(String likeNum) {
            try {
                // Same rule as setReplyCount, with the label "点赞".
                if (Integer.parseInt(likeNum) == 0) {
                    likeNumText.setText("点赞");
                } else {
                    likeNumText.setText("" + likeNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
                likeNumText.setText("点赞");
            }
        }
    }

    /**
     * 广点通的视图
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public FrameLayout adRoot;
        public GdtAdEntity adEntity;
        /**
         * The adapter position saved at bind time; loadGdtAd passes it to the callback when the ad
         * fails.
         */
        public int position;

        public int getAdPosition() {
            return position;
        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdPosition(int position) {
            this.position = position;
        }

        public void setAdEntity(GdtAdEntity adEntity) {
            this.adEntity = adEntity;
        }

        public GdtViewHolder(@NonNull View itemView) {
            super(itemView);
            this.adContainer = itemView.findViewById(R.id.fl_video_detail_ad);
            this.adRoot = itemView.findViewById(R.id.root_video_detail_ad);
        }
    }

    /**
     * 播放页回调
     */
    public interface PlayerCallback {
        /**
         * onPageSelected is called with an ad's position when that ad fails to load;
         * onBeforeFullScreen is called just before a card enters full screen.
         */
        void onPageSelected(int position);

        void onBeforeFullScreen();
    }

    /**
     * 加载广点通广告
     */
    public final void loadGdtAd(final GdtViewHolder gdtViewHolder, final String android_ad_id, int position) {
        // The container is emptied first, so an ad view from an earlier attach is not kept next to
        // the new one.
        gdtViewHolder.adContainer.removeAllViews();
        GdtAdManager.getInstance().loadNativeADUnifiedVideoAd(
                context,
                android_ad_id,
                gdtViewHolder.adContainer,
                new GDTNativeADUnifiedListener() {
                    @Override
                    public void loadSucess() {
                        // adRoot is made visible only on success. On failure the host gets the ad
                        // position through onPageSelected, and click and close are not handled
                        // here.
                        gdtViewHolder.adRoot.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void loadFail() {
                        callback.onPageSelected(position);
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClose() {

                    }
                }
        );
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // A video card drops its comment list reference when it leaves the window, while an ad
            // card pauses its video ad.
            viewHolder.setCommentList(viewHolder, null);
        } else if (holder instanceof GdtViewHolder) {
            GdtAdManager.getInstance().videoAdPause();
        }
    }

    public void markPublishFailed() {
        publishFailed = true;
    }

    public final void setupInterceptorStub(final VideoViewHolder videoHolder) {
        // A ViewStub inflates its layout on the first setVisibility(VISIBLE) and reports it to the
        // inflate listener, so the listener must be set before that call. After inflation the stub
        // forwards visibility changes to the inflated view.
        videoHolder.getInterceptorStub(videoHolder).setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        videoHolder.getInterceptorStub(videoHolder).setVisibility(View.VISIBLE);
    }

    public final void hideInterceptor(VideoViewHolder videoHolder) {
        if (videoHolder.getInterceptorStub(videoHolder) != null) {
            // Hiding goes through the same stub object, which forwards the change to the inflated
            // overlay once it exists.
            videoHolder.getInterceptorStub(videoHolder).setVisibility(View.GONE);
        }
    }

    public void deletePai(int target_id) {
        // Removes only the first card with that target id; an unknown id gives -1 and changes
        // nothing.
        int pos = indexOfTarget(target_id);
        if (pos >= 0) {
            entities.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public int indexOfTarget(int target_id) {
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getTarget_id() == target_id) {
                return i;
            }
        }
        return -1;
    }

    public String getAuthorDirect(int pos) {
        try {
            // Any failure reading the author link, such as a bad position or a missing author,
            // returns an empty string instead of throwing.
            return entities.get(pos).getAuthor().getDirect();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getPlayUrl(int pos) {
        // Reads the first attachment's play URL and returns an empty string when there are none.
        // The width and height getters below return 0 in the same case.
        List<CommonAttachEntity> attaches = entities.get(pos).getAttaches();
        if (attaches != null && attaches.size() != 0) {
            return attaches.get(0).getPlay_url();
        } else {
            return "";
        }
    }

    public boolean isFullVideoAt(int pos) {
        return entities.get(pos).isFullVideo();
    }

    public int getAttachWidth(int pos) {
        List<CommonAttachEntity> attaches = entities.get(pos).getAttaches();
        if (attaches != null && attaches.size() != 0) {
            return attaches.get(0).getWidth();
        } else {
            return 0;
        }
    }

    public int getAttachHeight(int pos) {
        List<CommonAttachEntity> attaches = entities.get(pos).getAttaches();
        if (attaches != null && attaches.size() != 0) {
            return attaches.get(0).getHeight();
        } else {
            return 0;
        }
    }

    public void removeItem(int needDeletePosition) {
        // Negative positions are ignored, e.g. the -1 that indexOfTarget returns for a missing id.
        if (needDeletePosition >= 0) {
            entities.remove(needDeletePosition);
            notifyItemRemoved(needDeletePosition);
        }
    }

    public void resetPendingFlags() {
        followPending = false;
        likePending = false;
    }

    public final void postBindVideo(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity) {
        // bindVideo runs later with the holder and entity captured at this point.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                bindVideo(videoHolder, entity);
            }
        });
    }

    public final void handleComment(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity, final boolean isDoLike) {
        // A logged-out user goes to login and no pending flag is set. When
        // FaceAuthLimitUtil.isLimited(1) is true, nothing opens. Otherwise a card without
        // reply_url gets the native VideoCommentView, and one with a reply_url gets the web
        // JsReplyView.
        if (UserManager.getInstance().isLogin()) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }

            // 如果没有评论链接则走原来的评论
            if (TextUtils.isEmpty(entity.getReply_url())) {
                commentView = new VideoCommentView();
                // isDoLike goes only to the native view. Both success callbacks add one to
                // reply_num, and only the native one also syncs the reply through PaiSyncHelper.
                commentView.show(fragmentManager, entity.getTarget_id(), 0, entity.getAuthor().getUsername() + "(楼主)", entity.getContent(), isDoLike, entity.getReply_anonymous_type());
                commentView.setOnReplySuccess(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity data) {
                        int reply_num = entity.getReply_num();
                        reply_num++;
                        videoHolder.setReplyCount(reply_num + "");
                        entity.setReply_num(reply_num);
                        PaiSyncHelper.syncReply(entity.getTarget_id(), data.getReply().getData());
                        return null;
                    }
                });
            } else {
                // 否则走接口拼接链接评论
                jsReplyView = new JsReplyView();
                replyConfig = new ReplyConfig();

                // The dialog title reads "回复 " followed by the author's name and "(楼主)".
                replyConfig.page_title_pre = "回复 ";
                replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                    replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
                } else {
                    replyConfig.contentPlaceholder = BaseSettingUtils.getInstance().getCommentHint();
                }
                replyConfig.hideUser = entity.getReply_anonymous_type();


                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;
                replyConfig.emoticon = 1;
                replyConfig.at = 1;
                replyConfig.attach = 3;
                replyConfig.filter_type = 1;
                replyConfig.callBackName = "";
                replyConfig.attach_options = "{\"picFormat\":0," +
                        "\"picMaxSize\":1280," +
                        "\"compressOption\":80," +
                        "\"uploadNum\":9," +
                        "\"uploadType\":0," +
                        "\"showCamera\":true}";
                // Each reply dialog gets a new WebView from WebViewHelper, along with the forum
                // id, target id, the author's uid and the content.
                jsReplyView.show(fragmentManager, replyConfig, WebViewHelper.createWebView(context),
                        true, 0, entity.getForum_id(), entity.getTarget_id(), "0", entity.getAuthor().getUid() + "", "0", entity.getContent(), null);
                jsReplyView.setOnReplyListener(new JsReplyView.OnReplyListener() {
                    @Override
                    public void onReply(PaiReplyCallBackEntity data) {
                        int reply_num = entity.getReply_num();
                        reply_num++;
                        videoHolder.setReplyCount(reply_num + "");
                        entity.setReply_num(reply_num);
                    }
                });
            }
        } else {
            AgreementUtils.jumpToLogin(context);
        }
    }

    /**
     * Holds the native comment view from the latest handleComment call on a card without a
     * reply_url.
     */
    public VideoCommentView commentView;
    public GestureDetector gestureDetector;
    /**
     * Cached liked-state icon tinted with the main colour; it is built on the first liked bind and
     * shared by every card.
     */
    public Drawable likeDrawable;
}
