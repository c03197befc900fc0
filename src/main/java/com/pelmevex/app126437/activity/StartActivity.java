/*
 * Runs the launch screen. Once privacy consent is given, it starts SDK and cache setup and fetches
 * the start-ad list and init data together, with a three-second limit. It then downloads a skin
 * package, opens the guide, or shows an ad before opening the main tab. The ad is chosen in this
 * order: a random valid image or video entry, then a cloud content ad, then a GDTUtils splash ad,
 * else only the logo. Two timers move the screen on. adCountDownTimer drives the skip button and
 * ends in launchMainTab through the handler. jumpTimer opens the main tab early unless the ad
 * media loads, fails or starts playing first. canJump, cleared in onPause and set in onResume,
 * delays any jump requested while the screen is paused.
 */
package com.pelmevex.app126437.activity;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import callback.FileCallback;
import callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app126437.activity.basefunction.BaseFunctionSettingActivity;
import com.pelmevex.app126437.entity.StartMultiEntity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.LoadingUtils;
import com.pelmevex.app126437.weboffonline.OfflineCacheManager;
import com.pelmevex.app126437.weboffonline.OfflineWebManager;
import com.pelmevex.app126437.wedgit.AppCountDownTimer;
import com.pelmevex.app126437.wedgit.LightningConstraintLayout;
import com.pelmevex.app126437.wedgit.dialog.PrivacyDialog;
import com.pelmevex.app126437.wedgit.dialog.PrivacyPolicyDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.powerfulsearch.PowerfulSearchUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.Dispatch;
import com.qianfanyun.base.entity.InitStartEntity;
import com.pelmevex.app126437.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.gdt.GDTSplashADListener;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.retrofit.rx.RxSubscriber;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.FileUtils;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.UrlUtils;
import com.qianfanyun.base.util.UserDataStorage;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.playvideo.ExoRenderView;
import com.qianfanyun.base.wedgit.playvideo.PlayMedia3Util;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;
import com.qianfanyun.skinlibrary.resource.SkinApkManager;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.GreyUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.RootUtils;
import com.wangjing.utilslibrary.StringUtils;

import config.AppConfig;
import config.AppState;

import datetime.TimeUtils;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import json.JsonUtils;

import me.jessyan.autosize.internal.CancelAdapt;

import network.RetrofitUtils;

import okhttp3.Request;

import prefs.PreferenceHelper;

import retrofit2.Call;

import io.reactivex.Observable;

/**
 * CancelAdapt marks the activity so the AutoSize library does not adapt its dimensions;
 * setAppTheme also switches auto-size off.
 */
public class StartActivity extends BaseActivity implements CancelAdapt {
    public static final String TAG = "StartActivity";
    //后台有版本更新时在activity传递更新标志位
    public static final String UPDATE_CONFIG = "update_config";
    //按钮最大长度
    public static final int MAX_TITLE_LENGTH = 12;

    public ImageView startImage;
    public TextView adTagText;
    public Button skipButton;
    public CheckBox muteCheckBox;
    public ImageView logoImage;//站点logo
    public ExoRenderView videoView;
    public ImageView cloudAdImage;//云内容广告
    public RelativeLayout logoLayout;

    public FrameLayout adContainer;//广点通图片广告
    public LightningConstraintLayout watchAdLayout;//立即查看布局
    public TextView watchAdText;

    /**
     * Receives message 1 from AdCountDownTimer.onFinish; SkipHandler then cancels the countdown
     * and opens the main tab.
     */
    @SuppressLint("HandlerLeak")
    public ActivityHandler handler = new SkipHandler(this, this);

    public Intent intent;
    /**
     * Skip countdown length in milliseconds. showAd sets it to the ad's time or 3000, the no-ad
     * path keeps 1000, and onNewIntent reuses whatever was set last.
     */
    public int skipDelay = 1000;
    public AdCountDownTimer adCountDownTimer;

    /**
     * Never reset once set in onStop, so after any stop, each resume with consent and no pending
     * policy dialog runs startupTasks again.
     */
    public boolean stoppedOnce = false;//已经进入后台
    /**
     * Defers a jump requested while paused. onPause clears it, and a request made while it is
     * false only sets it. The next onResume sees it set and calls handleJumpRequest, which then
     * launches the main tab. While resumed it stays true, so a request launches at once.
     */
    public boolean canJump = false;

    public PrivacyPolicyDialog privacyDialog;
    public PrivacyDialog promptDialog;

    public boolean showingPrivacyDialog = false;//正在显示隐私弹框

    /**
     * Read from the launch or new intent. When set, an ad click opens the main tab instead of the
     * ad link, and a fresh main-tab start carries it as an extra.
     */
    public boolean accountRemoved;
    public QfAdEntity randomAdEntity; //启动页面随机显示的广告实体，包括图片，视频广告
    /**
     * Set from a type 501 entry in parseStartAds. It is cleared when the cloud request comes back
     * empty, so showAds then skips the splash ad.
     */
    public GdtAdEntity gdtAdEntity;
    /**
     * Filled by the cloud ad callback. showAds uses it only when no random entry was picked and
     * its ad id is non-zero.
     */
    public QfAdEntity cloudAdEntity;

    /**
     * Updated by the video render listener. It stops showAd from starting the player twice and
     * decides whether onPause pauses or onStart resumes playback.
     */
    public boolean videoPlaying = false;
    public boolean restartApp = false;//是否重启app标志位
    public boolean againOpenAd = false;//开启后重新打开app标志位
    /**
     * Fallback timer started with an ad's time_skip. When it ends it opens the main tab, unless
     * the image load finishes or fails, or the video starts playing, since each of those cancels
     * it.
     */
    public JumpCountDownTimer jumpTimer;

    /**
     * 观察应用设置
     */
    private void observeBaseSetting() {
        // Each time base settings arrive, whether the fetch succeeded or not, the search settings
        // are refreshed from the current BaseSettingUtils values.
        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {
                PowerfulSearchUtils.INSTANCE.updateSetting(BaseSettingUtils.getInstance().getPowerfulSearchSetting());
            }
        });
    }

    /**
     * 合规通过拉取数据
     */
    private void startupTasks() {
        // Reached only after privacy consent: from init when already agreed, from completeStartup,
        // or from onResume after a stop.
        initUmengNotificaiton();
        initServices();
    }

    public void initUmengNotificaiton() {
        // Turns on encrypted reporting and uncaught-exception capture in the Umeng analytics SDK.
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        //是否开启友盟推送
        PreferenceHelper.getInstance().getBoolean("open_umeng_push", true);
    }

    /**
     * Starts background SDK, offline-cache and expression setup, then drives the launch decision.
     * The start-ad list and init data are requested together, and their combined result chooses
     * between a skin download, the guide, ad display or going straight to the main tab.
     */
    private void initServices() {
        // 初始化云广告
        CloudAdUtils.INSTANCE.init();

        // 存储口令列表
        fetchShareWords();
        //断网离线缓存(动态)
        OfflineWebManager.INSTANCE.init(mContext);
        OfflineCacheManager.INSTANCE.init(mContext);
        //下载表情包压缩文件
        ExpressionDataManager.getInstance().downloadExpressions();

        // 短时间内访问两个接口
        Observable<List<ModuleItemEntity>> startAd = RetrofitUtils.getInstance().createRx(HomeService.class)
                .getStartAd().compose(RxSchedulers.io()).compose(RxSchedulers.main())
                .onErrorReturn(new Function<Throwable, List<ModuleItemEntity>>() {
                    // A failed ad request becomes an empty list so the zip below still emits; an
                    // empty list then makes cacheStartAds clear the stored ads.
                    @Override
                    public List<ModuleItemEntity> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                });
        Observable<InitStartEntity> init = RetrofitUtils.getInstance().createRx(HomeService.class)
                .getInitStart().compose(RxSchedulers.io()).compose(RxSchedulers.main())
                .onErrorReturn(new Function<Throwable, InitStartEntity>() {
                    // A failed init request becomes NullInitStartEntity so the zip still emits;
                    // the dispatch read from it later is checked for null before use.
                    @Override
                    public InitStartEntity apply(Throwable throwable) throws Exception {
                        return new InitStartEntity.NullInitStartEntity();
                    }
                });
        // zip pairs the first item from each source, so the combined value arrives only after both
        // requests have finished or fallen back.
        Observable<StartMultiEntity> flowable = Observable.zip(startAd, init, new BiFunction<List<ModuleItemEntity>, InitStartEntity, StartMultiEntity>() {
            @Override
            public StartMultiEntity apply(List<ModuleItemEntity> flow1, InitStartEntity flow2)
                    throws Exception {
                return new StartMultiEntity(flow1, flow2);
            }
        });

        // Records on the application's static fields that a config load is starting, and at what
        // time, before the requests return.
        MyApplication.mIsConfigFirstConfig = false;
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        // 3秒超时
        flowable.timeout(3L, TimeUnit.SECONDS).subscribe(new RxSubscriber<StartMultiEntity>() {
            @Override
            public void onAfter() {
            }

            // A non-success return code skips the ads and opens the main tab.
            @Override
            public void onOtherRet(BaseEntity model, int code) {
                skipToMainOnError();
            }

            @Override
            public void onSuccess(StartMultiEntity startMulti) {
                LogUtils.d("multiFlowable-->onSuccess");

                // The fresh list is cached first, so the stored copy reflects this response
                // whichever branch follows. The JSON built next is what routeStart later parses.
                StartActivity.this.cacheStartAds(startMulti.getAdListEntity());
                String startAds = JSON.toJSONString(startMulti.getAdListEntity());
                Dispatch dispatch = startMulti.getInitStartEntity().getDispatch();
                // A dispatch time of "0" removes any downloaded skin and reloads resources. Any
                // other time goes to checkSkinUpdate. A newer time with a URL starts a download
                // that calls routeStart itself when done, which is why this path returns early.
                if (dispatch != null) {
                    if ("0".equals(dispatch.getTime())) {
                        SkinApkManager.deleteApk(mContext);
                        ResourcesHelper.loadResource(mContext);
                    } else {
                        if (checkSkinUpdate(dispatch)) {
                            downloadSkin(dispatch, startAds);
                            return;
                        }
                    }
                }
                routeStart(startAds);
            }

            // Failures reported here open the main tab without showing any ad.
            @Override
            public void onFail(Throwable e, int errorType) {
                LogUtils.d("multiFlowable-->onFail:" + e.getCause());
                skipToMainOnError();
            }
        });
        // Deletes cached videos older than two days on a background thread, whatever the network
        // result.
        clearOldVideos(2.0f);

        //观察应用设置
        observeBaseSetting();
    }

    /**
     * Stores the list JSON under start_ad only if it holds a usable type 500 entry or a type 501
     * entry with both Android ids. A usable 500 entry parses, is within its start and expire
     * period, and has a first attachment with a URL. Otherwise start_ad is set to empty. Other
     * types alone do not keep the cache. Example: a list with one expired 500 entry and one 510
     * entry stores an empty string.
     */
    public final void cacheStartAds(@Nullable List<ModuleItemEntity> adListEntity) {
        boolean cloudAd = false, gdtExits = false;
        if (adListEntity != null && adListEntity.size() > 0) {
            // 有可能只返回广点通广告，而qf广告没有合法的图片。
            // 如果qf广告和广点通广告都没有，则清空缓存
            for (ModuleItemEntity moduleItemEntity : adListEntity) {
                switch (moduleItemEntity.getType()) {
                    case 500:
                        QfAdEntity qfAdEntity = JsonUtils.parseObject(moduleItemEntity.getData(), QfAdEntity.class);
                        if (qfAdEntity != null && TimeUtils.isValidPeriod(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())) {
                            if (qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0) {
                                if (qfAdEntity.getAttach().get(0) != null) {
                                    CommonAttachEntity commonAttach = qfAdEntity.getAttach().get(0);
                                    if (!TextUtils.isEmpty(commonAttach.getUrl())) {
                                        cloudAd = true;
                                    }
                                }
                            }
                        }
                        break;
                    case 501:
                        GdtAdEntity gdtAd = JsonUtils.parseObject(moduleItemEntity.getData(), GdtAdEntity.class);
                        if (gdtAd != null) {
                            if (!TextUtils.isEmpty(gdtAd.getAndroid_ad_id()) && !TextUtils.isEmpty(gdtAd.getAndroid_media_id())) {
                                gdtExits = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            if (!cloudAd && !gdtExits) {
                //都不存在 清空缓存
                PreferenceHelper.getInstance().putString("start_ad", "");
            } else {
                // The whole list is stored, not just the entries that passed the checks above.
                String startAds = JSON.toJSONString(adListEntity);
                PreferenceHelper.getInstance().putString("start_ad", startAds);
            }
        } else {
            PreferenceHelper.getInstance().putString("start_ad", "");
        }
    }

    /**
     * 解析并显示广告
     *
     * @param startAds 可能没有广告，也可能有广告，也可能是空的数组。如果都没有，直接进行主页跳转
     */
    public final void parseStartAds(String startAds) {
        // A null or empty string leaves the list null. That branch shows the logo layout and
        // passes an empty list to showAds, which ends on the plain logo countdown unless ad fields
        // were set earlier.
        List<ModuleItemEntity> adListEntities = null;
        if (!TextUtils.isEmpty(startAds)) {
            adListEntities = JSON.parseArray(startAds, ModuleItemEntity.class);
        }
        QfAdEntity qfAdEntity;
        GdtAdEntity gdtAdEntity;

        // Collects each type 500 entry that passes the same checks as cacheStartAds; showAds later
        // picks one of them at random.
        List<QfAdEntity> qfAdEntityList = new ArrayList<>();
        if (adListEntities != null && !adListEntities.isEmpty()) {
            boolean isCloudAd = false;
            for (ModuleItemEntity adListEntity : adListEntities) {
                switch (adListEntity.getType()) {
                    case 500:
                        qfAdEntity = JsonUtils.parseObject(adListEntity.getData(), QfAdEntity.class);
                        if (qfAdEntity != null && TimeUtils.isValidPeriod(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())) {
                            if (qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0) {
                                if (qfAdEntity.getAttach().get(0) != null) {
                                    CommonAttachEntity commonAttach = qfAdEntity.getAttach().get(0);
                                    if (!TextUtils.isEmpty(commonAttach.getUrl())) {
                                        qfAdEntityList.add(qfAdEntity);
                                    }
                                }
                            }
                        }
                        break;
                    case 501:
                        gdtAdEntity = JsonUtils.parseObject(adListEntity.getData(), GdtAdEntity.class);
                        // When several type 501 entries appear, the last one wins. Its ids are not
                        // checked here; showAds only needs the entity to be non-null.
                        this.gdtAdEntity = gdtAdEntity;
                        break;
                    case 510:
                        SmartCloudAdEntity smartCloudAdEntity = JsonUtils.parseObject(adListEntity.getData(), SmartCloudAdEntity.class);
                        // A 510 entry with a non-zero position type asks the cloud SDK for an ad.
                        // Each of its three callbacks ends in showAds with the shared image list.
                        if (smartCloudAdEntity != null && smartCloudAdEntity.getPosition_type() != 0) {
                            CloudAdUtils.INSTANCE.loadAd(smartCloudAdEntity.getPosition_type(), 1, new CloudAdUtils.CloudDataObserver() {
                                @Override
                                public void update(@Nullable AdContentEntity adContent) {
                                    // A content ad counts only with a non-zero image show type.
                                    // Content type 1 later makes showAd use the ad's own tag text
                                    // and show it in the cloud image view.
                                    if (adContent != null && adContent.getImg_show_type() != 0) {
                                        //有内容广告
                                        cloudAdEntity = CloudAdUtils.INSTANCE.toQfAdEntity(smartCloudAdEntity, adContent);
                                        if (cloudAdEntity != null) {
                                            cloudAdEntity.setAdContentType(1);
                                        }
                                    }
                                    //显示广告
                                    showAds(qfAdEntityList);
                                }

                                @Override
                                public void loadEmpty() {
                                    //清除广点通广告
                                    StartActivity.this.gdtAdEntity = null;
                                    //显示广告
                                    showAds(qfAdEntityList);
                                }

                                @Override
                                public void loadFail() {
                                    //显示广告
                                    showAds(qfAdEntityList);
                                }
                            });
                            isCloudAd = true;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Once a type-510 entry has made a cloud request, showAds is not called here; only
            // the CloudDataObserver callbacks call it.
            if (isCloudAd) {
                return;
            }
        } else {
            logoLayout.setVisibility(View.VISIBLE);
        }
        showAds(qfAdEntityList);
    }

    /**
     * @param qfAdEntityList 广告列表
     */
    public final void showAds(List<QfAdEntity> qfAdEntityList) {
        // Priority is a random valid entry, then a cloud content ad with a non-zero id, then the
        // splash ad if the open_gdt resource flag is on, else the logo with a one-second
        // countdown. Example: a list of three entries draws index 0, 1 or 2 with equal chance.
        Random random = new Random();
        if (qfAdEntityList.size() > 0) {
            randomAdEntity = qfAdEntityList.get(random.nextInt(qfAdEntityList.size()));
        }
        if (randomAdEntity != null) { // 有本地图片广告，展示它
            adContainer.setVisibility(View.VISIBLE);
            cloudAdImage.setVisibility(View.INVISIBLE);
            showAd(randomAdEntity);
        } else if (cloudAdEntity != null && cloudAdEntity.getAd_id() != 0) {
            //显示云内容广告
            adContainer.setVisibility(View.INVISIBLE);
            cloudAdImage.setVisibility(View.VISIBLE);
            showAd(cloudAdEntity);
        } else {
            if (gdtAdEntity != null && ResUtils.getBoolean(R.bool.open_gdt)) {
                adContainer.setVisibility(View.VISIBLE);
                cloudAdImage.setVisibility(View.INVISIBLE);
                // 显示广点通
                layoutAdViews(gdtAdEntity.getFull_screen() == 1, null);
                // The entity timeout is given in seconds and converted to milliseconds, with zero
                // meaning 3000. Example: a timeout of 5 gives 5000.
                int defaultTimeout = gdtAdEntity.getTimeout() != 0 ? gdtAdEntity.getTimeout() * 1000 : 3000;
                adTagText.setVisibility(View.GONE);
                adContainer.removeAllViews();
                // The skip button is hidden and passed to GDTUtils with the container; the tick
                // callback below writes its countdown text.
                skipButton.setVisibility(View.INVISIBLE);
                GDTUtils.showSplashAd(StartActivity.this, adContainer, skipButton,
                        gdtAdEntity.getAndroid_media_id(), gdtAdEntity.getAndroid_ad_id(),
                        new GDTSplashADListener() {
                            @Override
                            public void onADDismissed() {
                                // Both dismissal and no-ad go through handleJumpRequest, so if the
                                // screen is paused the jump waits for onResume.
                                handleJumpRequest();
                            }

                            @Override
                            public void onADPresent() {

                            }

                            @Override
                            public void onADTick(long millisUntilFinished) {
                                // Rounds to whole seconds with a floor of 1. For example, 2400 ms
                                // shows 2s and 300 ms shows 1s rather than 0s.
                                int s = Math.max(1, Math.round(millisUntilFinished / 1000F));
                                // Site id 26 uses the other label text; all other sites use the
                                // default label. The same split appears in AdCountDownTimer.
                                if (StartActivity.this.getResources().getInteger(R.integer.site_id) == 26) {
                                    skipButton.setText(String.format("关闭 %ds", s));
                                } else {
                                    skipButton.setText(String.format("跳过 %ds", s));
                                }
                            }

                            @Override
                            public void onClose() {
                            }

                            @Override
                            public void onClick() {
                                // The click is recorded both in local user data and as an event,
                                // keyed by the splash ad's Android ad id.
                                UserDataStorage.recordAdClick(mContext, gdtAdEntity.getAd_type(), "1", gdtAdEntity.getAndroid_ad_id());
                                UserDataStorage.recordAdClickEvent(gdtAdEntity.getAndroid_ad_id(), "1", "");

                            }

                            @Override
                            public void onNoAD() {
                                handleJumpRequest();
                            }
                        }, defaultTimeout
                );
            } else {
                // No ad of any kind: only the logo shows, the tag and skip button are hidden, and
                // a one-second countdown ends in the main tab through the handler.
                logoLayout.setVisibility(View.VISIBLE);
                adTagText.setVisibility(View.GONE);
                skipDelay = 1000;
                startImage.setVisibility(View.INVISIBLE);
                skipButton.setVisibility(View.GONE);
                startSkipCountdown();
            }
        }
    }

    /**
     * Wires the skip button to cancel the countdown and open the main tab, ignoring rapid repeat
     * clicks. It then restarts adCountDownTimer from skipDelay, cancelling any running timer first
     * so an older one cannot also post the finish message.
     */
    public final void startSkipCountdown() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (adCountDownTimer != null) {
                    adCountDownTimer.cancel();
                    adCountDownTimer = null;
                }
                launchMainTab();
            }
        });
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
        }
        adCountDownTimer = new AdCountDownTimer(skipDelay, 1000);
        adCountDownTimer.start();
    }

    /**
     * Shows a loading indicator while the skin package downloads to SkinApkManager's path. On
     * success it stores the dispatch time as skin_time and reloads resources; on failure it
     * deletes the package file. Either way the flow resumes through routeStart with the same ad
     * JSON.
     */
    public final void downloadSkin(final Dispatch dispatch, final String adsJson) {
        final String apkUrl = dispatch.getUrl();
        //开始下载前显示加载框，下载完成后则隐藏加载框
        LoadingUtils.show(6);
        FileUtils.downloadFile(mContext, false, apkUrl, 0, SkinApkManager.getApkPath(mContext), new FileCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.dismiss();
                // If the time does not parse as an int, neither skin_time nor the resources are
                // updated, but routing still happens below.
                try {
                    PreferenceHelper.getInstance().putInt("skin_time", Integer.parseInt(dispatch.getTime()));
                    ResourcesHelper.loadResource(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StartActivity.this.routeStart(adsJson);
            }

            @Override
            public void onFail(Request request, Exception e, int errorType) {
                LoadingUtils.dismiss();
                SkinApkManager.deleteApk(mContext);
                StartActivity.this.routeStart(adsJson);
            }
        });
    }

    /**
     * The guide comes first when configured and not yet shown, then an update restart goes
     * straight to the main tab, and otherwise the ad flow runs. has_show_guide is written before
     * the guide opens, so it appears only once.
     */
    public final void routeStart(String startAds) {
        if (shouldShowGuide()) {
            PreferenceHelper.getInstance().putBoolean("has_show_guide", true);
            startActivity(new Intent(StartActivity.this, GuideActivity.class));
            finish();
        } else if (restartApp) {
            //后台有更新，直接跳转主页
            launchMainTab();
        } else {
            parseStartAds(startAds);
        }
    }

    /**
     * The watch-ad button shows only for an entity whose click area is 1; the splash path passes
     * null, so it is hidden there. Full-screen style hides the logo and pins the button 150dp
     * above the bottom. Otherwise the button sits 55dp above the logo row, and the logo shows only
     * if a bottom-logo setting is configured.
     */
    public final void layoutAdViews(boolean isAdDetailStyle, QfAdEntity qfAdEntity) {
        if (qfAdEntity != null && qfAdEntity.getStart_ad_click_area() == 1) {
            watchAdLayout.setVisibility(View.VISIBLE);
        } else {
            watchAdLayout.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams advParams = (RelativeLayout.LayoutParams) watchAdLayout.getLayoutParams();
        if (isAdDetailStyle) {
            logoLayout.setVisibility(View.GONE);
            advParams.bottomMargin = DensityUtils.dp2px(mContext, 150);
            // Each branch removes the other branch's rule, so a view laid out once for one style
            // and then for the other keeps only one vertical anchor.
            advParams.removeRule(RelativeLayout.ABOVE);
            advParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            if (!StringUtils.isEmpty(ConfigProvider.getInstance(mContext).getConfig().getBase_setting().getApp_start_ad_logo_bottom())) {
                logoLayout.setVisibility(View.VISIBLE);
            } else {
                logoLayout.setVisibility(View.GONE);
            }
            advParams.bottomMargin = DensityUtils.dp2px(mContext, 55);
            advParams.addRule(RelativeLayout.ABOVE, R.id.rl_logo);
            advParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // Setting the params back makes the view re-layout with the changed margin and rules.
        watchAdLayout.setLayoutParams(advParams);
    }

    /**
     * Skip-button countdown. Each tick shows the remaining whole seconds, and finishing resets the
     * label and posts message 1, which SkipHandler turns into launchMainTab.
     */
    public class AdCountDownTimer extends AppCountDownTimer {

        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (getResources().getInteger(R.integer.site_id) == 26) {
                skipButton.setText("关闭");
            } else {
                skipButton.setText("跳过");
            }
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Rounds up, so 2300 ms left shows 3s and exactly 2000 ms shows 2s.
                int st = (int) Math.ceil((Float.valueOf(millisUntilFinished)) / 1000);
                if (getResources().getInteger(R.integer.site_id) == 26) {
                    skipButton.setText("关闭" + st + "s");
                } else {
                    skipButton.setText("跳过 " + st + "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳过倒计时
     */
    public class JumpCountDownTimer extends AppCountDownTimer {
        /**
         * @param millisInFuture    多久后停止
         * @param countDownInterval 时间间隔
         */
        public JumpCountDownTimer(long millisInFuture, long countDownInterval) {
            // Runs for the ad's time_skip in milliseconds with one-second ticks; ticks do nothing.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reached only if no image result arrived and no video started playing in time, since
            // those cancel this timer.
            launchMainTab();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * A click acts only when a random entry is showing and has a direct link. Both timers are
     * stopped so neither can jump away during the click, and the click is recorded. Then the link
     * opens and the screen finishes, or with accountRemoved the main tab opens instead.
     */
    public final void bindAdClick(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (randomAdEntity == null) {
                    return;
                }
                //跳转广告页
                if (!StringUtils.isEmpty(randomAdEntity.getDirect())) {
                    //结束计时
                    if (adCountDownTimer != null) {
                        adCountDownTimer.cancel();
                        adCountDownTimer = null;
                    }
                    if (jumpTimer != null) {
                        jumpTimer.cancel();
                        jumpTimer = null;
                    }


                    UserDataStorage.recordAdClick(mContext, randomAdEntity.getAd_type(), "1", String.valueOf(randomAdEntity.getAd_id()));
                    UserDataStorage.recordAdClickEvent(randomAdEntity.getAd_id(), "1", randomAdEntity.getName());
                    if (!accountRemoved) {
                        AgreementUtils.openUrl(StartActivity.this, randomAdEntity.getDirect(), null);
                        finishActivity();
                    } else {
                        launchMainTab();
                    }
                }
            }
        });
    }

    /**
     * 显示广告
     *
     * @param adEntity
     */
    public final void showAd(final QfAdEntity adEntity) {
        new StringBuilder().append("qfAdEntity: getTime_skip").append(adEntity.getTime_skip());
        new StringBuilder().append("qfAdEntity:getShow_pass_type ").append(adEntity.getShow_pass_type());
        new StringBuilder().append("qfAdEntity:getTime ").append(adEntity.getTime());

        // Full-screen value 1 selects the bottom-pinned layout; the entity is passed so its click
        // area decides whether the watch-ad button shows.
        layoutAdViews(adEntity.getFull_screen() == 1, adEntity);
        if (adEntity.getShow_ad() == 1) {
            adTagText.setVisibility(View.VISIBLE);
        } else {
            adTagText.setVisibility(View.GONE);
        }
        if (adEntity.getAdContentType() == 1) {
            adTagText.setText(adEntity.getTag_text());
        } else {
            adTagText.setText("广告");
        }
        // A time of 0 falls back to 3000 ms; otherwise the value is used as milliseconds. For
        // example, 5000 gives a five-second countdown.
        skipDelay = adEntity.getTime() != 0 ? adEntity.getTime() : 3000;

        String buttonTip;
        if (StringUtils.isEmpty(adEntity.getButton_tip())) {
            buttonTip = "点击立刻观看";
        } else {
            buttonTip = adEntity.getButton_tip();
        }
        //最多12个字，超出部分用省略号代替
        if (buttonTip.length() > MAX_TITLE_LENGTH) {
            // Example: a 15-character tip becomes its first 12 characters plus "...", so 15
            // characters in all.
            buttonTip = buttonTip.substring(0, MAX_TITLE_LENGTH) + "...";
        }
        watchAdText.setText(buttonTip);
        watchAdLayout.startLightning();
        final int skipTime = adEntity.getTime_skip();//广告页面将会持续播放的最小时间

        //跳转按钮是否存在
        if (adEntity.getShow_pass_type() == 0) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }

        // Attachment type 2 is played as video; any other type goes to the image path. Both read
        // only the first attachment.
        if (adEntity.getAttach().get(0).getType() == 2) {
            //视频
            startImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            muteCheckBox.setVisibility(View.VISIBLE);
            // The videoPlaying check keeps a repeat call from attaching and starting the shared
            // player again.
            if (videoView != null && !videoPlaying) {
                PlayMedia3Util playMedia3Util = PlayMedia3Util.INSTANCE;
                playMedia3Util.attachView(videoView, ExoRenderView.ScaleType.FIT, true);
                // The owner tag lets onDestroy release the shared player only if this screen still
                // owns it.
                playMedia3Util.setOwnerTag(TAG);
                videoView.setRenderListener(new ExoRenderView.RenderListener() {
                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                        super.onIsPlayingChanged(isPlaying);
                        videoPlaying = isPlaying;
                        // Playback starting cancels the fallback jump timer, so a playing video
                        // stays until the skip countdown or a click moves on.
                        if (isPlaying && jumpTimer != null) {
                            jumpTimer.cancel();
                            jumpTimer = null;
                        }
                    }
                });
                playMedia3Util.play(adEntity.getAttach().get(0).getUrl(), true);
                //是否静音
                videoView.setMute(adEntity.getIs_mute() == 1);
                muteCheckBox.setChecked(adEntity.getIs_mute() == 0);
                // With a positive time_skip, the fallback timer opens the main tab if playback has
                // not started by then.
                if (skipTime > 0) {
                    if (jumpTimer != null) {
                        jumpTimer.cancel();
                        jumpTimer = null;
                    }
                    jumpTimer = new JumpCountDownTimer(skipTime, 1000);
                    jumpTimer.start();
                }
                muteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
            // Content type 0 is a plain image in startImage. Any other value is a cloud content ad
            // shown in cloudAdImage, with its height scaled to the image ratio.
            if (adEntity.getAdContentType() == 0) {
                //图片
                startImage.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                cloudAdImage.setVisibility(View.GONE);
                loadAdImage(adEntity, startImage, false, skipTime);
            } else {
                startImage.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                cloudAdImage.setVisibility(View.VISIBLE);
                //获取布局类型,加上云分析
                if (adEntity.getStart_ad_click_area() == 1) {
                    //显示查看广告布局
                    watchAdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only reports the click to the cloud SDK; no link is opened here.
                            CloudAdUtils.INSTANCE.reportClick(adEntity.getAd_id(), adEntity.getAd_type(), 1);
                        }
                    });
                    loadAdImage(adEntity, cloudAdImage, true, skipTime);
                } else {
                    cloudAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CloudAdUtils.INSTANCE.reportClick(adEntity.getAd_id(), adEntity.getAd_type(), 1);
                        }
                    });
                    loadAdImage(adEntity, cloudAdImage, true, skipTime);
                }
            }
        }

        //绑定预览页点击按钮
        if (adEntity.getStart_ad_click_area() == 1) {
            bindAdClick(watchAdLayout);
        } else {
            bindAdClick(adContainer);
        }
        // The skip countdown starts right away, alongside media loading, so loading time counts
        // toward it.
        startSkipCountdown();

    }

    /**
     * Keeps full width and sets the height from the drawable's aspect ratio times the screen
     * width. Example: a 1080x1920 drawable on a screen 1080 px wide gives a height of 1920 px.
     */
    public final void resizeImageView(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            float value = (drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            params.height = (int) (value * AppConfig.screenWidth);
            imageView.setLayoutParams(params);
        }
    }

    /**
     * 加载广告,非视频
     *
     * @param adEntity      实体
     * @param adImageView   待加载的目标
     * @param showImageView 是否按图片比例调整高度
     * @param skipTime      跳过时间
     */
    public final void loadAdImage(final QfAdEntity adEntity, final ImageView adImageView, boolean showImageView, final int skipTime) {
        // Hides the video views and starts the fallback jump timer when skipTime is positive. The
        // image load is skipped if the activity is already finishing or destroyed.
        muteCheckBox.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        if (skipTime > 0) {
            if (jumpTimer != null) {
                jumpTimer.cancel();
                jumpTimer = null;
            }
            jumpTimer = new JumpCountDownTimer(skipTime, 1000);
            jumpTimer.start();
        }
        if (isFinishing() || isDestroyed()) {
            //页面已销毁，不再进行图片加载
            return;
        }
        // Placeholder and error are both transparent, so a failed load draws nothing over the
        // layout behind it. The listener handles the timer and sizing.
        Glide
                .with(adImageView)
                .load(Uri.parse("" + adEntity.getAttach().get(0).getUrl()))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .centerCrop()
                .listener(new AdImageLoadListener(adEntity, adImageView, showImageView))
                .into(adImageView);
    }

    /**
     * Glide listener for ad images. Success or failure cancels the fallback jump timer. Success
     * also reapplies the skip-button visibility and, when asked, resizes the view to the image
     * ratio. Returning false in both cases lets Glide set the drawable on the target itself.
     */
    public class AdImageLoadListener implements RequestListener<Drawable> {
        public QfAdEntity adEntity;
        public boolean showImage;
        public ImageView adImageView;

        public AdImageLoadListener(QfAdEntity qfAdEntity, ImageView imageView, boolean show) {
            adEntity = qfAdEntity;
            showImage = show;
            adImageView = imageView;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (jumpTimer != null) {
                jumpTimer.cancel();
                jumpTimer = null;
            }
            //跳转按钮是否存在
            if (adEntity.getShow_pass_type() == 0) {
                skipButton.setVisibility(View.VISIBLE);
            } else {
                skipButton.setVisibility(View.GONE);
            }
            if (showImage) {
                resizeImageView(adImageView, resource);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (jumpTimer != null) {
                jumpTimer.cancel();
                jumpTimer = null;
            }
            return false;
        }
    }

    //删除超过指定天数的缓存视频
    public final void clearOldVideos(final float videoCacheDay) {
        //后台开启线程，删除本地中的老视频
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Age in days is the milliseconds since last change divided by 86,400,000,
                // compared as a float, and only names containing .mp4 are removed. Example with
                // 2.0: a file changed 49 hours ago is about 2.04 days old and is deleted, while
                // one changed 47 hours ago is kept.
                File videoDir = new File(AppConfig.videoCachePath);
                if (videoDir.exists()) {
                    File[] videoFiles = videoDir.listFiles();
                    long t = System.currentTimeMillis();
                    for (File f : videoFiles) {
                        if (f.getName().contains(".mp4") && ((t - f.lastModified()) * 1.0f / (1000 * 60 * 60 * 24)) > videoCacheDay) {
                            //视频超过指定天数，删除
                            f.delete();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 打开首页标签页
     */
    public final void launchMainTab() {
        //结束计时
        if (jumpTimer != null) {
            // The jump timer is cancelled so it cannot call this method a second time after the
            // screen has moved on.
            jumpTimer.cancel();
        }

        // A launch URI whose host is anything but startapp is opened as a link instead of the main
        // tab. No intent, no URI, no host, or host startapp all go to the main tab.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getHost() != null && !"startapp".equals(getIntent().getData().getHost())) {
            ActivityMelsaNo.openUrl(mContext, getIntent().getData().toString(), false, null, true);

        } else {
            Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
            // A push payload saved earlier is passed to MainTabActivity and then cleared from
            // preferences, so it is delivered once.
            String jPush = PreferenceHelper.getInstance().getString("pushMsg", null);
            if (!TextUtils.isEmpty(jPush)) {
                intent.putExtra("pushMsg", jPush);
                PreferenceHelper.getInstance().putString("pushMsg", null);
            }
            // There are three cases. An update restart clears the stack down to the main tab with
            // the restart extra. If this is a reopen or the main tab is already running, it is
            // started again, except when both hold, in which case the screen only finishes.
            // Otherwise a fresh start in a new task carries accountRemoved.
            if (restartApp) {
                //清除Activity堆栈
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            } else if (againOpenAd || AppLaunchUtils.isActivityRunning(MainTabActivity.class)){
                //开启后重新打开app且app运行中，直接finish掉activity
                if (AppLaunchUtils.isActivityRunning(MainTabActivity.class) && againOpenAd) {
                }else {
                    startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("account_removed", accountRemoved);
                startActivity(intent);
            }
        }

        // Every branch, including the link branch and the case where nothing is started, ends the
        // start screen.
        finishActivity();
    }

    /**
     * Caches the screen height once, inflates the layout and binds the views. It must run before
     * any method that touches these view fields.
     */
    public final void initViews() {
        if (AppState.getScreenHeight() <= 0) {
            AppState.setScreenHeight(DensityUtils.getScreenHeight(getWindowManager()));
        }
        setContentView(R.layout.activity_start);
        skipButton = findViewById(R.id.btn_pass);
        muteCheckBox = findViewById(R.id.cb_voice);
        logoImage = findViewById(R.id.img_logo);
        startImage = findViewById(R.id.img_start);
        adTagText = findViewById(R.id.tv_ad_tag);
        videoView = findViewById(R.id.videoView);
        adContainer = findViewById(R.id.fl_layout);
        cloudAdImage = findViewById(R.id.sdv_cloud_ad);
        watchAdText = findViewById(R.id.tv_watch_ad);
        watchAdLayout = findViewById(R.id.rl_watch_ad);
        watchAdLayout.setAutoRun(true);
        logoLayout = findViewById(R.id.rl_logo);

        // Applies the configured font scale now, before startup work, unless the user has chosen a
        // font size.
        setFontScaleFromConfig();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // An is_grey value of 1 in MMKV renders the whole window in greyscale.
        if (MMKV.defaultMMKV().getInt("is_grey",0) == 1) {
            GreyUtils.applyGrey(getWindow().getDecorView());
        }
        // When this is not the task root and the intent is the plain launcher start, the screen
        // finishes at once instead of running a second launch flow.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && !TextUtils.isEmpty(action) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        initViews();

        // The flags are read before the privacy gate because routeStart and launchMainTab depend
        // on them.
        if (getIntent() != null) {
            againOpenAd = getIntent().getBooleanExtra("again_open_ad", false);
            accountRemoved = getIntent().getBooleanExtra("account_removed", false);
            restartApp = getIntent().getBooleanExtra(UPDATE_CONFIG, false);
        }

        // In base-function mode only BaseFunctionActivity opens, and none of the startup work
        // runs.
        if (AppState.needBaseFunction) {
            startActivity(new Intent(mContext, BaseFunctionActivity.class));
            finish();
        } else {
            // Without prior consent, startup waits on the policy dialog. If the dismissal comes
            // with consent given, it continues through completeStartup.
            if (!BaseSettingUtils.agreePrivacyPolicy) {
                privacyDialog = new PrivacyPolicyDialog(mContext);
                privacyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Declining shows a prompt: "use base" opens BaseFunctionSettingActivity, and
                        // "allow" agrees as the policy dialog's agree does.
                        if (BaseSettingUtils.agreePrivacyPolicy) {
                            completeStartup();
                        } else {
                            promptDialog = new PrivacyDialog(mContext);
                            promptDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    promptDialog.dismiss();
                                    // The prompt closes and the settings screen opens, but this
                                    // screen stays and startup does not run.
                                    startActivity(new Intent(mContext, BaseFunctionSettingActivity.class));
                                }
                            });
                            promptDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    promptDialog.dismiss();
                                    PreferenceHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                                    BaseSettingUtils.agreePrivacyPolicy = true;
                                    completeStartup();
                                }
                            });
                            promptDialog.showPermissionDialog();
                        }
                    }
                });
                privacyDialog.showDialog();
                // Marks the dialog as pending, so onResume shows it again if it was hidden, and
                // the post-stop startup rerun is held back meanwhile.
                showingPrivacyDialog = true;
            } else {
                // Consent was already given: the flag is saved again and startup runs at once.
                PreferenceHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                BaseSettingUtils.agreePrivacyPolicy = true;
                startupTasks();
            }
        }

        // The root warning is shown at most once, tracked by is_root_hint in MMKV.
        if (RootUtils.isRooted() && !MMKV.defaultMMKV().getBoolean("is_root_hint", false)) {
            Toast.makeText(mContext, "您当前设备已经root，存在数据泄露风险。", Toast.LENGTH_SHORT).show();
            MMKV.defaultMMKV().putBoolean("is_root_hint", true);
        }
    }

    /**
     * 检查皮肤更新
     *
     * @param dispatch
     * @return
     */
    public final boolean checkSkinUpdate(Dispatch dispatch) {
        //检查是否更新换肤
        String time = dispatch.getTime();
        // A download is needed only when the remote time is greater than the stored skin_time
        // (default 0) and a URL is present. Example: remote 20, local 10 and a URL returns true;
        // an empty time returns false.
        if (!TextUtils.isEmpty(time)) {
            long remoteSkinTime = Long.parseLong(time);
            long localSkinTime = PreferenceHelper.getInstance().getLong("skin_time", 0L);
            LogUtils.d("remoteSkinTime--->" + remoteSkinTime + "  localSkinTime--->" + localSkinTime);
            //远程换肤时间大于本地时间
            if (remoteSkinTime > localSkinTime) {
                String apkUrl = dispatch.getUrl();
                LogUtils.d("apkUrl--->" + apkUrl);
                if (!TextUtils.isEmpty(apkUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void finishActivity() {
        finish();
    }

    public final void skipToMainOnError() {
        // Error paths skip the ads and the guide and go straight through launchMainTab.
        launchMainTab();
    }

    /**
     * 合规完成后启动业务
     */
    public final void completeStartup() {
        ((MyApplication) getApplication()).lateInit();
        // Runs after the application's deferred setup in lateInit. Clearing the flag stops
        // onResume from showing the policy dialog again and lets the post-stop startup rerun
        // happen.
        showingPrivacyDialog = false;
        startupTasks();
    }

    /**
     * Fire-and-forget request. A non-empty list replaces the app's share words, and every other
     * outcome is ignored.
     */
    public final void fetchShareWords() {
        RetrofitUtils.getInstance().create(HomeService.class).getShareWords()
                .enqueue(new ApiCallback<BaseEntity<List<String>>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<String>>> call, Throwable cause, int errorType) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<String>> entity, int errorType) {

                    }

                    @Override
                    public void onSuc(BaseEntity<List<String>> entity) {
                        if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                            AppState.setShareWords(entity.getData());
                        }
                    }
                });
    }

    @Override
    public void setAppTheme() {
        // Turns off the transparent bar, auto-size and the loading view, then hides the status and
        // navigation bars and lays content out as if they were absent, so the splash fills the
        // screen.
        setTransparencyBar(false);
        setUseAutoSize(false);
        setIsShowLoadingView(false);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // In base-function mode it switches to BaseFunctionActivity. Otherwise it adopts the new
        // intent, so launchMainTab reads its URI, and refreshes accountRemoved.
        try {
            if (AppState.needBaseFunction) {
                startActivity(new Intent(mContext, BaseFunctionActivity.class));
                finish();
            } else {
                setIntent(intent);
                if (intent != null) {
                    accountRemoved = intent.getBooleanExtra("account_removed", false);
                    return;
                } else {
                    if (adCountDownTimer != null) {
                        adCountDownTimer.cancel();
                        adCountDownTimer = null;
                    }
                    adCountDownTimer = new AdCountDownTimer(skipDelay, 1000);
                    adCountDownTimer.start();
                }
            }
        } catch (Exception e) {
            // Any exception while handling the new intent closes the screen.
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("onPause", "removeQfAdapterWithDivider runnable");
        // Clearing canJump makes a jump request that arrives while paused wait for the next
        // onResume.
        canJump = false;
        // The video is paused only if it is showing and actually playing.
        if (videoView.getVisibility() == View.VISIBLE && videoPlaying) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //协议弹框在显示？
        if (showingPrivacyDialog && privacyDialog != null && !privacyDialog.isShowing()) {
            // Shows the policy dialog again if it is still pending but is not showing after
            // returning to the screen.
            privacyDialog.showDialog();
        }

        //1、回退，2、挂起过、3 展开过，4、协议通过
        if (stoppedOnce && !showingPrivacyDialog && BaseSettingUtils.agreePrivacyPolicy) {
            // After any stop, each resume with consent and no pending dialog reruns startupTasks,
            // including the ad and init requests.
            startupTasks();
        }

        // A jump requested while paused left canJump set, so it is carried out now. On the first
        // resume the flag is still false and is only armed.
        if (canJump) {
            handleJumpRequest();
        }
        canJump = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the shared player when the video view is visible but not playing, for example
        // after onPause paused it.
        if (videoView.getVisibility() == View.VISIBLE && !videoPlaying) {
            PlayMedia3Util.INSTANCE.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both timers are dropped on stop so no jump fires in the background, and the saved push
        // payload is cleared so it is not passed on later.
        stoppedOnce = true;
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
        }
        if (jumpTimer != null) {
            jumpTimer.cancel();
            jumpTimer = null;
        }
        PreferenceHelper.getInstance().putString("pushMsg", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss listeners are removed first so dismissing the dialogs here cannot trigger
        // completeStartup or open the prompt on a destroyed screen.
        if (privacyDialog != null) {
            privacyDialog.setOnDismissListener(null);
            privacyDialog.dismiss();
        }
        if (promptDialog != null) {
            promptDialog.setOnDismissListener(null);
            promptDialog.dismiss();
        }
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
        }
        if (jumpTimer != null) {
            jumpTimer.cancel();
            jumpTimer = null;
        }
        if (watchAdLayout != null) {
            watchAdLayout.stopLightning();
        }
        // The shared player is released only if this screen set the owner tag, so a player taken
        // over by another screen is left alone.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE && PlayMedia3Util.INSTANCE.getOwnerTag().equals(TAG)) {
            PlayMedia3Util.INSTANCE.release();
        }
    }

    public final void setFontScaleFromConfig() {
        if (!PreferenceHelper.getInstance().getBoolean("isUserEditFont", false)) {
            int font_size_flag = ConfigProvider.getInstance(mContext).getConfig().getOther_setting().getFont_size_flag();
            // Flags 0 to 3 map to scales 1.0, 1.08, 1.16 and 1.24, in steps of 0.08; any other
            // value uses 1.0.
            switch (font_size_flag) {
                case 0:
                    UrlUtils.setFontScale(1.0f);
                    break;
                case 1:
                    UrlUtils.setFontScale(1.08f);
                    break;
                case 2:
                    UrlUtils.setFontScale(1.16f);
                    break;
                case 3:
                    UrlUtils.setFontScale(1.24f);
                    break;
                default:
                    UrlUtils.setFontScale(1.0f);
                    break;
            }
        }
    }

    /**
     * 处理跳转请求
     */
    public final void handleJumpRequest() {
        // Called by the splash ad's dismiss and no-ad callbacks and by onResume; see canJump for
        // when it launches and when it only arms.
        if (canJump) {
            launchMainTab();
        } else {
            canJump = true;
        }
    }

    /**
     * 是否展示引导页
     *
     * @return
     */
    public final boolean shouldShowGuide() {
        //没有配置引导页
        if (ConfigProvider.getInstance(mContext).getOldConfig().getBase_setting().getApp_guide_img().getStart_guide_normal().length == 0) {
            // With no normal guide images configured, the guide is never shown, whatever
            // has_show_guide holds.
            return false;
        }
        //是否显示过引导页
        return !PreferenceHelper.getInstance().getBoolean("has_show_guide", false);
    }

    public void setFullscreenUi() {
        // Sticky immersive mode: the bars hide again on their own after the user swipes them in.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Base Handler holding the activity through a WeakReference so a pending message does not keep
     * it alive; handleMessage only defers to Handler.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
