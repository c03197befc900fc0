/*
 * Shows a start-up ad and decides when to leave it. The ad can be an image or video from a
 * QfAdEntity (a parsed own ad, or a cloud ad converted to one) or a GDT splash ad. showAd parses
 * the module data by type and calls showRandomAd, which prefers qfAdEntity, then cloudAdEntity,
 * then gtdAdEntity. setQfAd sets up the tag, button text, click area and media, then startTimer
 * runs a countdown of show_time. The exits shown (countdown end, skip button, click-through,
 * skip-timer end, GDT dismissal or no ad) all go through jumpMainTab, which cancels both timers,
 * calls CallBack.next and unregisters from the activity lifecycle.
 */
package com.pelmevex.app126437.newforum.widget;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.wedgit.AppCountDownTimer;
import com.pelmevex.app126437.wedgit.LightningConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.pelmevex.app126437.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.gdt.GDTSplashADListener;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.UserDataStorage;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ResUtils;

import com.bumptech.glide.request.target.Target;

import display.DisplayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


/**
 * Registered in initView as an observer of the current activity's lifecycle, not of the Context
 * passed in, so it can pause video, stop the countdown on stop and restart it on resume.
 */
public class FullAdWeight extends LinearLayout implements LifecycleObserver {
    /**
     * Set only by the 501 case of showAd and cleared by the cloud loader's loadEmpty; it survives
     * between showAd calls, so a later 510 call can still fall back to it.
     */
    private GdtAdEntity gtdAdEntity;

    /**
     * Longer button text is cut to this many characters plus "...", so a 15-character tip shows
     * its first 12 characters followed by "...".
     */
    private static final int MAX_WATCH_AD_LENGTH = 12; //可看广告标题最大长度为12个字符

    public Context mContext;
    private Button btn_pass;
    private MyCountDownTimer myCountDownTimer;
    private TimeSkipCountDownTimer timeSkipCountDownTimer;
    private CheckBox cb_voice;
    private ImageView img_start;
    private TextView tvAdTag;
    private ExoRenderView videoView;
    private FrameLayout fl_layout;
    private ImageView img_logo;
    private ImageView sdvCloudAd;
    private TextView tvWatchAd;
    private LightningConstraintLayout lightningConstraintLayout;
    private RelativeLayout rlLogo;

    private QfAdEntity qfAdEntity;
    /**
     * Filled asynchronously by the cloud loader's update callback, which also sets AdContentType
     * to 1; setQfAd and the click handler use that value to pick the cloud branch and to report
     * clicks.
     */
    private QfAdEntity cloudAdEntity;

    /**
     * Milliseconds for the main countdown; setQfAd replaces it with the entity's time, or 3000
     * when that is 0.
     */
    private int show_time = 1000;
    public boolean canJump = false;

    /**
     * Updated by the video render listener; setQfAd skips re-attaching the player while it is
     * true, and onPause pauses the video only when it is true.
     */
    private boolean mIsPlaying = false;

    /**
     * Set only when onStop cancels a running main countdown, so onResume restarts the countdown
     * just in that case; startTimer then counts the full show_time again rather than the time that
     * was left.
     */
    private boolean timerStoppedOnStop = false;

    /**
     * Each constructor calls initView, so inflation and lifecycle registration happen however the
     * view is created.
     */
    public FullAdWeight(Context context) {
        super(context);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //设置图片的宽高比例
    private void adjustSdv(ImageView sdv, Drawable drawable) {
        // A null drawable leaves the layout unchanged.
        if (drawable != null) {
            ViewGroup.LayoutParams layoutParams = sdv.getLayoutParams();
            layoutParams.width = -1;
            // Width becomes match-parent and height keeps the image's aspect ratio at screen
            // width; a 1000x500 image on a 1080-pixel-wide screen gets 500/1000*1080 = 540 pixels.
            layoutParams.height = (int) (((float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()) * DisplayInfo.screenWidth);
            sdv.setLayoutParams(layoutParams);
        }
    }

    /**
     * A click area of 1 shows the lightning button; a null entity, as on the GDT path, hides it.
     * Full screen puts the button 150dp above the bottom and hides the logo. Otherwise the button
     * sits 55dp above rl_logo, and the logo shows only when a bottom logo is configured.
     */
    private void displayBottomLogo(boolean isFullScreen, QfAdEntity qfAdEntity) {
        if (qfAdEntity != null && qfAdEntity.getStart_ad_click_area() == 1) {
            lightningConstraintLayout.setVisibility(VISIBLE);
        }else {
            lightningConstraintLayout.setVisibility(GONE);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lightningConstraintLayout.getLayoutParams();
        if (isFullScreen) {
            rlLogo.setVisibility(GONE);

            layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 150);
            // The same layout params are reused on every call, so the opposite rule is removed
            // each time; otherwise ABOVE and ALIGN_PARENT_BOTTOM could both stay set.
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            if (!StringUtils.isEmpty(ConfigProvider.getInstance(mContext).getConfig().getBase_setting().getApp_start_ad_logo_bottom())) {
                rlLogo.setVisibility(VISIBLE);
            }else {
                rlLogo.setVisibility(GONE);
            }

            layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 55);
            // The full-screen branch's ALIGN_PARENT_BOTTOM is removed for the same reason.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_logo);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        lightningConstraintLayout.setLayoutParams(layoutParams);
    }

    private void initView(Context context) {
        ///生命周期页面监听
        ((AppCompatActivity) (AppLaunchUtils.getCurrentActivity())).getLifecycle().addObserver(this);
        mContext = context;
        View inflate = View.inflate(context, R.layout.layout_full_ad, this);
        btn_pass = inflate.findViewById(R.id.btn_pass);
        cb_voice = inflate.findViewById(R.id.cb_voice);
        img_start = inflate.findViewById(R.id.img_start);
        tvAdTag = inflate.findViewById(R.id.tv_ad_tag);
        videoView = inflate.findViewById(R.id.videoView);
        fl_layout = inflate.findViewById(R.id.fl_layout);
        sdvCloudAd = inflate.findViewById(R.id.sdv_cloud_ad);
        tvWatchAd = inflate.findViewById(R.id.tv_watch_ad);
        lightningConstraintLayout = inflate.findViewById(R.id.rl_watch_ad);
        lightningConstraintLayout.setAutoRun(true);
        rlLogo = inflate.findViewById(R.id.rl_logo);
    }

    /**
     * Both timers are cancelled and nulled before the callback, so neither can fire later and run
     * jumpMainTab, and with it next, a second time.
     */
    private void jumpMainTab() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (timeSkipCountDownTimer != null) {
            timeSkipCountDownTimer.cancel();
            timeSkipCountDownTimer = null;
        }
        // Without a callback this only tears down the timers and the observer.
        if (callBack != null) {
            callBack.next();
        }
        ((AppCompatActivity) (AppLaunchUtils.getCurrentActivity())).getLifecycle().removeObserver(this);
    }

    CallBack callBack;

    private void next() {
        jumpMainTab();
    }

    public interface CallBack {
        public void next();

        public void gotoWebView();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Installs the click-through handler on the chosen click area; taps that FastClickUtils counts
     * as too fast are ignored.
     */
    private void setOnStartOnClickListener(View fl_layout) {
        fl_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The shown ad is the qf ad if present, otherwise the cloud ad.
                QfAdEntity qfAdEntity = FullAdWeight.this.qfAdEntity != null ? FullAdWeight.this.qfAdEntity : cloudAdEntity;
                // Only converted cloud entities carry AdContentType 1, so only cloud ads report
                // the click to CloudAdUtils here.
                if (qfAdEntity.getAdContentType() == 1) {
                    //cloud ad --上报
                    CloudAdUtils.INSTANCE.reportClick(qfAdEntity.getAd_id(), qfAdEntity.getAd_type(), 1);
                }

                // Prefixing "" turns any non-null target into text; when it is empty the tap only
                // reports and the ad keeps running.
                if (qfAdEntity.getDirect() != null && !StringUtils.isEmpty("" + qfAdEntity.getDirect())) {
                    // Timers stop before the URL opens so a countdown cannot also advance while
                    // the web page is shown; gotoWebView runs before jumpMainTab calls next.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }
                    if (timeSkipCountDownTimer != null) {
                        timeSkipCountDownTimer.cancel();
                        timeSkipCountDownTimer = null;
                    }
                    UserDataStorage.recordAdClick(mContext, qfAdEntity.getAd_type(), "1", String.valueOf(qfAdEntity.getAd_id()));
                    UserDataStorage.recordAdClickEvent(qfAdEntity.getAd_id(), "1", qfAdEntity.getName());
                    ActivityMelsaNo.openUrl(mContext, qfAdEntity.getDirect(), false);
                    callBack.gotoWebView();
                    jumpMainTab();
                }
            }
        });
    }

    //qf广告设置
    private void setQfAd(final QfAdEntity qfAdEntity) {
                    // Used for both own ads and converted cloud ads; the GDT path never calls it.
                    displayBottomLogo(qfAdEntity.getFull_screen() == 1, qfAdEntity);
                    if (qfAdEntity.getShow_ad() == 1) {
                        tvAdTag.setVisibility(VISIBLE);
                    } else {
                        tvAdTag.setVisibility(GONE);
                    }
                    // Cloud ads show their own tag text; other ads get the fixed label.
                    if (qfAdEntity.getAdContentType() == 1) {
                        tvAdTag.setText(qfAdEntity.getTag_text());
                    } else {
                        tvAdTag.setText("广告");
                    }
                    //没有设置时间的情况进行保护
                    show_time = qfAdEntity.getTime() != 0 ? qfAdEntity.getTime() : 3000;

                    //广告点击文案
                    String button_text = StringUtils.isEmpty(qfAdEntity.getButton_tip()) ? "点击立刻观看" : qfAdEntity.getButton_tip();
                    if (button_text.length() > MAX_WATCH_AD_LENGTH) {
                        button_text = button_text.substring(0, MAX_WATCH_AD_LENGTH) + "...";
                    }
                    tvWatchAd.setText(button_text);

                    // The shimmer on the watch button is started here and stopped in onDestroy.
                    lightningConstraintLayout.startLightning();

                    // When positive, a TimeSkipCountDownTimer of this many milliseconds ends the
                    // ad through jumpMainTab. On the image path the Glide listener cancels it once
                    // the image loads or fails, so it works as a load timeout; on the video path
                    // it runs until it finishes or is cancelled.
                    int time_skip = qfAdEntity.getTime_skip();

                    // Show-pass type 0 shows the skip button; the image listener applies the same
                    // rule again after loading.
                    if (qfAdEntity.getShow_pass_type() == 0) {
                        btn_pass.setVisibility(VISIBLE);
                    } else {
                        btn_pass.setVisibility(GONE);
                    }

                    // Only the first attachment is used, and type 2 is played as video. The 500
                    // case of showAd checks that this attachment has a non-empty URL before
                    // accepting the ad.
                    if (qfAdEntity.getAttach().get(0).getType() == 2) {
                        img_start.setVisibility(GONE);
                        videoView.setVisibility(VISIBLE);
                        cb_voice.setVisibility(VISIBLE);
                        // A playing video is not attached and started again if setQfAd runs a
                        // second time.
                        if (videoView != null && !mIsPlaying) {
                            PlayMedia3Util.INSTANCE.attachView(videoView, ExoRenderView.ScaleType.FIT, true);
                            PlayMedia3Util.INSTANCE.play(qfAdEntity.getAttach().get(0).getUrl(), true);
                            videoView.setRenderListener(new ExoRenderView.RenderListener() {
                                @Override
                                public void onIsPlayingChanged(boolean isPlaying) {
                                    super.onIsPlayingChanged(isPlaying);
                                    mIsPlaying = isPlaying;
                                }
                            });
                            // Is_mute 1 starts muted with the box unchecked; a checked box means
                            // sound on, and the listener below keeps the player in step.
                            videoView.setMute(qfAdEntity.getIs_mute() == 1);
                            cb_voice.setChecked(qfAdEntity.getIs_mute() == 0);
                            if (time_skip > 0) {
                                if (timeSkipCountDownTimer != null) {
                                    timeSkipCountDownTimer.cancel();
                                    timeSkipCountDownTimer = null;
                                }
                                timeSkipCountDownTimer = new TimeSkipCountDownTimer(time_skip, 1 * 1000);
                                timeSkipCountDownTimer.start();
                            }


                            cb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        videoView.setMute(false);
                                    } else {
                                        videoView.setMute(true);
                                    }
                                }
                            });

                        }
                    } else {

                        // Content type 0 is an own image shown in img_start inside fl_layout;
                        // anything else is a cloud image shown in sdvCloudAd with its height
                        // fitted to the image.
                        if (qfAdEntity.getAdContentType() == 0) {
                            img_start.setVisibility(VISIBLE);
                            fl_layout.setVisibility(VISIBLE);
                            sdvCloudAd.setVisibility(GONE);
                            setSdvAttribute(qfAdEntity, img_start, false, time_skip);
                        } else {
                            //cloud
                            img_start.setVisibility(GONE);
                            fl_layout.setVisibility(GONE);
                            sdvCloudAd.setVisibility(VISIBLE);

                            //click区域判断
                            View clickView = (qfAdEntity.getStart_ad_click_area() == 1) ? lightningConstraintLayout : sdvCloudAd;
                            // This listener only reports the click. When the click area is 1, the
                            // same view gets its listener replaced below by
                            // setOnStartOnClickListener, which reports cloud clicks as well.
                            clickView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //cloud ad --上报
                                    CloudAdUtils.INSTANCE.reportClick(qfAdEntity.getAd_id(), qfAdEntity.getAd_type(), 1);
                                }
                            });

                            setSdvAttribute(qfAdEntity, sdvCloudAd, true, time_skip);

                        }

                    }

                    // The full click-through handler goes on the lightning button for click area
                    // 1, otherwise on fl_layout.
                    if (qfAdEntity.getStart_ad_click_area() == 1) {
                        setOnStartOnClickListener(lightningConstraintLayout);
                    } else {
                        setOnStartOnClickListener(fl_layout);
                    }

                    // The main countdown starts for both media types once the views are set.
                    startTimer();
    }

    /**
     * 给sdv设置属性
     */
    private void setSdvAttribute(QfAdEntity qfAdEntity, ImageView sdv, boolean isNeedAdjust, int time_skip) {
        cb_voice.setVisibility(GONE);
        videoView.setVisibility(GONE);
        //设置跳过
        if (time_skip > 0) {
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            timeSkipCountDownTimer = new TimeSkipCountDownTimer(time_skip, 1 * 1000);
            timeSkipCountDownTimer.start();

        }

        Glide.with(sdv).load(Uri.parse(qfAdEntity.getAttach().get(0).getUrl() + ""))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .centerCrop()
                .listener(new StartSdvControllerListener(qfAdEntity, sdv, isNeedAdjust))
                .into(sdv);
    }

    //随机广告显示
    private void showRandomAd(List<QfAdEntity> qfList) {
        // qf 广告
        Random random = new Random();
        // An empty list leaves qfAdEntity as an earlier call left it. showAd adds at most one
        // entry, so nextInt(1) returns 0 and that entry is taken.
        if (qfList.size() > 0) {
            qfAdEntity = qfList.get(random.nextInt(qfList.size()));
        }

        //显示顺序 -- qf  > cloud > gdt
        if (qfAdEntity != null) {

            //qf显示
            fl_layout.setVisibility(VISIBLE);
            sdvCloudAd.setVisibility(View.INVISIBLE);
            setQfAd(qfAdEntity);

        }
        else if (cloudAdEntity != null && cloudAdEntity.getAd_id() != 0) {
            fl_layout.setVisibility(View.INVISIBLE);
            sdvCloudAd.setVisibility(VISIBLE);
            setQfAd(cloudAdEntity);

        }

        else if (gtdAdEntity != null && ResUtils.getBoolean(R.bool.open_gdt)) {
            fl_layout.setVisibility(VISIBLE);
            sdvCloudAd.setVisibility(View.INVISIBLE);

            displayBottomLogo(gtdAdEntity.getFull_screen() == 1,null);
            // The timeout is given in seconds and converted to milliseconds; 5 becomes 5000, and 0
            // falls back to 3000.
            int timeout = gtdAdEntity.getTimeout() != 0 ? gtdAdEntity.getTimeout() * 1000 : 3000;
            tvAdTag.setVisibility(View.GONE);
            // Existing children are cleared so the splash SDK gets fl_layout as its container; the
            // skip button is hidden and passed to GDTUtils along with it.
            fl_layout.removeAllViews();
            btn_pass.setVisibility(View.INVISIBLE);
            GDTUtils.showSplashAd(AppLaunchUtils.getCurrentActivity(), fl_layout, btn_pass, gtdAdEntity.getAndroid_media_id(), gtdAdEntity.getAndroid_ad_id(), new GDTSplashADListener() {
                @Override
                public void onADPresent() {
                }

                @Override
                public void onClick() {
                    UserDataStorage.recordAdClick(mContext, gtdAdEntity.getAd_type(), "1", gtdAdEntity.getAndroid_ad_id());
                    UserDataStorage.recordAdClickEvent(gtdAdEntity.getAndroid_ad_id(), "1", "");
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onADDismissed() {
                    // Dismissal and no-ad both leave through next, which runs jumpMainTab.
                    next();
                }

                @Override
                public void onNoAD() {
                    next();
                }

                @Override
                public void onADTick(long l) {
                    // The remaining milliseconds are rounded to whole seconds with a floor of 1;
                    // 2400 shows 2 and 300 shows 1.
                    int time = Math.max(1, Math.round(l / 1000f));
                    // The button text depends on the site_id integer resource.
                    if (getResources().getInteger(R.integer.site_id) == 26) {
                        btn_pass.setText(String.format("关闭 %ds", time));
                    } else {
                        btn_pass.setText(String.format("跳过 %ds", time));
                    }
                }
            }, timeout);
        }

    }

    /**
     * Parses one module item by its type and starts the display. Cases 500 and 501 and any other
     * type reach showRandomAd at the end; case 510 returns early and shows from its loader
     * callbacks.
     */
    public void showAd(ModuleItemEntity adEntity) {

        final List<QfAdEntity> qfList = new ArrayList<>();
        switch (adEntity.getType()) {
            case 500:
                //qf
                QfAdEntity qfEntity = (QfAdEntity) json.JsonUtils.parseObject(adEntity.getData(), QfAdEntity.class);
                // An own ad is accepted only if it parses, is inside its start and expiry period,
                // and has a first attachment with a non-empty URL.
                if (qfEntity != null && datetime.TimeUtils.isValidPeriod(qfEntity.getStart_at(), qfEntity.getExpire_at()) && qfEntity.getAttach() != null && qfEntity.getAttach().size() > 0 && qfEntity.getAttach().get(0) != null && !TextUtils.isEmpty(qfEntity.getAttach().get(0).getUrl())) {
                    qfList.add(qfEntity);
                }

                break;
            //cloud
            case 510:
                // The cloud ad loads asynchronously, so the return below skips the final
                // showRandomAd and selection happens once in whichever callback fires. A null
                // entity or position type 0 returns without calling showRandomAd.
                final SmartCloudAdEntity smartCloudAdEntity = (SmartCloudAdEntity) json.JsonUtils.parseObject(adEntity.getData(), SmartCloudAdEntity.class);
                //如果为0，代表不显示
                if (smartCloudAdEntity != null && smartCloudAdEntity.getPosition_type() != 0) {
                    //取出数据
                    CloudAdUtils.INSTANCE.loadAd(smartCloudAdEntity.getPosition_type(), 1, new CloudAdUtils.CloudDataObserver() {
                        @Override
                        public void update(@Nullable AdContentEntity adContentEntity) {
                            // A null result or image show type 0 leaves cloudAdEntity as it was.
                            // qfList is empty in this case, so an earlier qfAdEntity still wins
                            // over the cloud ad.
                            if (adContentEntity != null && adContentEntity.getImg_show_type() != 0) {
                                cloudAdEntity = CloudAdUtils.INSTANCE.toQfAdEntity(smartCloudAdEntity, adContentEntity);
                                if (cloudAdEntity != null) {
                                    cloudAdEntity.setAdContentType(1);
                                }
                            }
                            showRandomAd(qfList);
                        }

                        @Override
                        public void loadEmpty() {
                            // An empty load clears gtdAdEntity, so GDT cannot be chosen as the
                            // fallback here.
                            gtdAdEntity = null;
                            showRandomAd(qfList);
                        }

                        @Override
                        public void loadFail() {
                            showRandomAd(qfList);
                        }
                    });
                }
                return;
            //gdt
            case 501:
                // The GDT entity is stored and the switch falls through to showRandomAd with an
                // empty list, which uses it only if there is no qf or cloud ad.
                gtdAdEntity = (GdtAdEntity) json.JsonUtils.parseObject(adEntity.getData(), GdtAdEntity.class);
                break;
        }
        showRandomAd(qfList);

    }


    //广告时间计时器
    private void startTimer() {

        // The skip button ends the ad at once, cancelling the countdown before jumpMainTab.
        btn_pass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                jumpMainTab();
            }
        });

        // Any earlier countdown is cancelled so that only one runs; with show_time 3000 it ticks
        // each second and finishes after three seconds.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        myCountDownTimer = new MyCountDownTimer(show_time, 1 * 1000);
        myCountDownTimer.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The countdown restarts only if onStop cancelled one.
        if (timerStoppedOnStop) {
            timerStoppedOnStop = false;
            startTimer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
            // Only a visible video that is actually playing is paused.
            if (videoView.getVisibility() == VISIBLE && mIsPlaying) {
                videoView.pause();
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (timeSkipCountDownTimer != null) {
            timeSkipCountDownTimer.cancel();
            timeSkipCountDownTimer = null;
        }
        if (lightningConstraintLayout != null) {
            lightningConstraintLayout.stopLightning();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // The shared player is stopped when the video is visible. Only the main countdown is
        // cancelled and flagged for onResume; a running skip timer keeps going.
        if (videoView.getVisibility() == VISIBLE) {
            PlayMedia3Util.INSTANCE.stop();
        }
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            timerStoppedOnStop = true;
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * Glide listener for image ads; both methods return false so Glide still sets the loaded image
     * or the error colour on the view.
     */
    public class StartSdvControllerListener implements RequestListener<Drawable> {
        private ImageView sdv;
        private boolean isNeedAdjust;
        private QfAdEntity qfAdEntity;

        public StartSdvControllerListener(QfAdEntity qfAdEntity, ImageView sdv, boolean isNeedAdjust) {
            this.qfAdEntity = qfAdEntity;
            this.isNeedAdjust = isNeedAdjust;
            this.sdv = sdv;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed load cancels the skip timer so it cannot end the ad, and the main countdown
            // still decides when the ad ends.
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // A loaded image likewise cancels the skip timer, then applies the skip-button rule
            // and, for cloud images only, fits the view height.
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }

            if (qfAdEntity.getShow_pass_type() == 0) {
                btn_pass.setVisibility(VISIBLE);
            } else {
                btn_pass.setVisibility(GONE);
            }


            if (isNeedAdjust) {
                adjustSdv(sdv, resource);
            }
            return false;
        }
    }

    /**
     * Main countdown: each tick writes the remaining seconds on the skip button, and finishing
     * leaves the ad.
     */
    public class MyCountDownTimer extends AppCountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Remaining milliseconds are rounded up, so 2500 ms shows 3 and 1000 ms shows 1.
                int time = (int) Math.ceil(Float.valueOf(millisUntilFinished) / 1000);
                if (getResources().getInteger(R.integer.site_id) == 26) {
                    btn_pass.setText("关闭" + time + "s");
                } else {
                    btn_pass.setText("跳过 "+ time + "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

            if (getResources().getInteger(R.integer.site_id) == 26) {
                btn_pass.setText("关闭");
            } else {
                btn_pass.setText("跳过");
            }
            // The field still refers to this timer; nulling it first means jumpMainTab has no main
            // countdown left to cancel.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            jumpMainTab();
        }
    }

    /**
     * Timer with no visible ticks whose finish ends the ad; image loads cancel it, so it only
     * fires if the load takes too long or, for video, when its time runs out.
     */
    public class TimeSkipCountDownTimer extends AppCountDownTimer {

        public TimeSkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            jumpMainTab();
        }
    }
}
