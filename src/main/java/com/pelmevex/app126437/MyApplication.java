/*
 * Sets up process-wide state and SDKs when the app starts, and watches when the app moves between
 * foreground and background. onCreate fills AppConfig from resources first, then sets up key-value
 * storage, routing, the event bus, network listeners, database migration and image loading. The
 * larger SDK set (maps, media, ads, IM, analytics, content) waits in lateInit until
 * BaseSettingUtils.agreePrivacyPolicy is true. An ActivityLifecycleCallbacks instance counts
 * started activities in foregroundCount; the moments that count leaves or reaches zero drive
 * notification clearing, config refresh, start-ad replay and the background toast. IM callbacks
 * from initImCore handle command messages, and on token or device conflicts they check login state
 * with the server, then either log in again or restart MainTabActivity with the user cleared.
 */
package com.pelmevex.app126437;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.activity.Chat.AlertDialog;
import com.pelmevex.app126437.activity.Chat.ApplyAddGroupActivity;
import com.pelmevex.app126437.activity.Chat.BaiduMapActivity;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.activity.Chat.ChatFriendActivity;
import com.pelmevex.app126437.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app126437.activity.Chat.FreeMapActivityWithNavigation;
import com.pelmevex.app126437.activity.Chat.MessageCommentNoticeActivity;
import com.pelmevex.app126437.activity.Chat.MessageLikeActivity;
import com.pelmevex.app126437.activity.Chat.VoiceCallMsgActivity;
import com.pelmevex.app126437.activity.DebugInfoActivity;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.pelmevex.app126437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app126437.activity.Forum.ForumSearchActivity;
import com.pelmevex.app126437.activity.Forum.RankListActivity;
import com.pelmevex.app126437.activity.Forum.SystemPostActivity;
import com.pelmevex.app126437.activity.GiftListActivity;
import com.pelmevex.app126437.activity.GuideActivity;
import com.pelmevex.app126437.activity.HomeSpecialTopicActivity;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.activity.My.MyDraftActivity;
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app126437.activity.My.PersonDetailActivity;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.activity.My.PopularityListActivity;
import com.pelmevex.app126437.activity.My.SelectContactsActivity;
import com.pelmevex.app126437.activity.My.SetBakNameActivity;
import com.pelmevex.app126437.activity.My.UploadFileDetailActivity;
import com.pelmevex.app126437.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app126437.activity.My.identification.VerifiedResultActivity;
import com.pelmevex.app126437.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app126437.activity.My.wallet.PayActivity;
import com.pelmevex.app126437.activity.Pai.NavigateHelper;
import com.pelmevex.app126437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app126437.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app126437.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app126437.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app126437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app126437.activity.Pai.PaiTagActivity;
import com.pelmevex.app126437.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app126437.activity.Pai.RewardActivity;
import com.pelmevex.app126437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app126437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app126437.activity.StartActivity;
import com.pelmevex.app126437.activity.VideoFullScreenActivity;
import com.pelmevex.app126437.activity.circle.CircleMemberActivity;
import com.pelmevex.app126437.activity.expression.ExpressionSortActivity;
import com.pelmevex.app126437.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.pelmevex.app126437.activity.live.StartLiveActivity;
import com.pelmevex.app126437.activity.photo.CaptureActivity;
import com.pelmevex.app126437.activity.photo.NewCropImageActivity;
import com.pelmevex.app126437.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app126437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app126437.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app126437.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app126437.activity.photo.refactor.NewCameraActivity;
import com.pelmevex.app126437.activity.photo.refactor.NewEditPicListActivity;
import com.pelmevex.app126437.activity.photo.refactor.NewEditVideoActivity;
import com.pelmevex.app126437.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;
import com.pelmevex.app126437.activity.photo.refactor.NewPhotoActivity;
import com.pelmevex.app126437.activity.photo.refactor.NewPublishEditPhotoActivity;
import com.pelmevex.app126437.activity.photo.refactor.NewViewVideoActivity;
import com.pelmevex.app126437.activity.publish.edit.video.NewPublishEditVideoActivity;
import com.pelmevex.app126437.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app126437.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app126437.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app126437.activity.weather.SearchCityActivity;
import com.pelmevex.app126437.activity.weather.WeatherDetailActivity;
import com.pelmevex.app126437.base.retrofit.NetErrorHandler;
import com.pelmevex.app126437.entity.chat.MyGroupEntity;
import com.pelmevex.app126437.entity.chat.ResultContactsEntity;
import com.pelmevex.app126437.entity.forum.ForumListActivityEntity;
import com.pelmevex.app126437.fragment.channel.ChannelFragment;
import com.pelmevex.app126437.fragment.circle.OtherZhibuActivity;
import com.pelmevex.app126437.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app126437.powerfusearch.activity.PowerfulSearchActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.AffairUtils;
import com.pelmevex.app126437.util.AppUtils;
import com.pelmevex.app126437.util.ChannelUtils;
import com.pelmevex.app126437.util.ErrorReportUtils;
import com.pelmevex.app126437.util.ErrorTipUtils;
import com.pelmevex.app126437.util.LoadingUtils;
import com.pelmevex.app126437.util.ResumeCounter;
import com.pelmevex.app126437.util.log.ImEventLogger;
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.qianfan.DisplayRules;
import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.event.UpdateModuleEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatHistoryEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.entity.gold.JudgeNewGiftEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.pelmevex.app126437.entity.UserInfoEntity;
import com.qianfanyun.base.module.ForumPlateTopAdapterCreator;
import com.qianfanyun.base.retrofit.RetrofitTemp;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.RxResultHandler;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.router.OnJumpListener;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.ChatUtils;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.util.DeviceUtils;
import com.qianfanyun.base.util.DisplayRulesProxy;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.ScreenAdaptUtils;
import com.qianfanyun.base.util.SecretKeyUtils;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.DebugSwitch;
import com.qianfanyun.base.wedgit.QfRefreshHeader;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ProcessUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import chat.ChatNotifyManager;
import config.AppConfig;
import config.AppState;
import chat.ImLoginHelper;
import chat.MessageSendHelper;
import content.ContentSdkProvider;
import db.DbInitializer;
import db.UserDbHelper;
import delegate.DelegateAdapterHolder;
import event.ShowFullAdEvent;
import floatwindow.FloatWindowManager;
import imageloader.ImageLoader;
import logupload.LogUploadManager;
import map.MapServiceProvider;
import media.EmptyMediaSdk;
import media.MediaSdkProvider;
import network.RetrofitManager;
import novel.NovelSdkProvider;
import prefs.PreferenceHelper;
import router.QfRouter;
import router.RouteRecorder;
import sdk.SdkInitializer;
import statusbar.StatusBarUtils;
import blackbox.BlackBoxUtils;
import upload.UploadTaskManager;
import account.UserManager;

/**
 * Static fields live for the whole process and act as caches shared by every activity through the
 * static getters and setters below. The two instance fields hold per-application counters used by
 * the lifecycle callbacks.
 */
public class MyApplication extends Application {

    public final static String TAG = "MyApplication";

    /**
     * Stays null until the first getBus call creates it. DefaultBus forwards to this same instance
     * through initEventBus, so both routes reach the same subscribers.
     */
    public static EventBus mEventBus;

    /**
     * -1 (the same value as HAS_SEARCH_UNSET) means the value has not been loaded or set in this
     * process. In that state the no-argument setIsHasSearch returns the stored preference instead,
     * with 0 as its default.
     */
    public static int hasSearch = -1;

    public static final int HAS_SEARCH_UNSET = -1;

    public static String tempValue;

    private static final String UNUSED_PLACEHOLDER = null;

    /**
     * 全局的context
     */
    public static Context mContext;

    /**
     * Maps a tGid to an hxId. Filled by addId and read by getHxId, which both ignore empty keys;
     * putting the same tGid again replaces the earlier hxId.
     */
    public static final Map<String, String> hxIdMap = new HashMap<>();

    /**
     * Records per key whether a custom dialog is showing. A key that was never set reads as false
     * through getDialogState.
     */
    public static final Map<String, Boolean> dialogStateMap = new HashMap<>();

    public static String init_avatar_path;
    public static String sync_avatar_path;
    /**
     * Starts at 1 and only grows through addchannelAuth, so the first call returns 2, the next 3,
     * and so on.
     */
    public static int channelAuthCount = 1;
    /**
     * Read and written only through getQueryDotState and setQueryDotState in this class; it starts
     * at 0.
     */
    public static int queryDotState = 0;

    public static boolean hasColumnEdit = false;

    /**
     * Overwritten at the very start of onCreate from the open_umeng_push preference, which
     * defaults to true when nothing is stored.
     */
    public static boolean pushStatus = false;

    public static String pushErrStr = "";

    public static String thirdPushToken = null;
    public static String thirdPushTokenErr = null;

    public static List<TagsData> mTags = new ArrayList<>();

    /**
     * Stays null until onCreate assigns an empty list. addAllForumData and followForumPlate need
     * it to exist, and restartMainTab and restartWithAccountRemoved clear it when the stored user
     * is removed.
     */
    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList;

    /**
     * getForumPTList creates a new list here if this is ever set to null, so callers of that
     * getter never receive null.
     */
    public static List<AddImgTextEntity> forumPhotoTextList = new ArrayList<>();
    /**
     * getUploadFailedList follows the same lazy re-creation rule as the list above.
     */
    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadFailedThreadList = new ArrayList<>();

    public static List<String> imagPathInPhone = new ArrayList<String>();

    public static boolean playVideoAnyway = false;

    public static List<FileEntity> mVideoFilePathList = new ArrayList<>();
    /**
     * Holds the most recent LoginAuthActivity started. onActivityStarted replaces it each time
     * such an activity starts and never clears it.
     */
    public static Context umAuthContext;

    /**
     * When false, the next activity start of any kind skips notification clearing, the config
     * refresh and the start-ad check, and sets the flag back to true. Clearing it therefore
     * suppresses exactly one pass.
     */
    public static boolean showAd = true;

    /**
     * Only used for the four site ids listed in onActivityStopped. When false, the next move to
     * background shows no toast and sets this back to true, so clearing it suppresses exactly one
     * toast.
     */
    public static boolean showHackHint = true;

    /**
     * While this stays true, onActivityStarted never relaunches StartActivity to refresh config,
     * whatever time has passed.
     */
    public static boolean mIsConfigFirstConfig = true;

    /**
     * Compared in ms with System.currentTimeMillis in onActivityStarted. Once more than 10,800,000
     * ms (three hours) have passed and mIsConfigFirstConfig is false, a return to foreground
     * triggers a config refresh.
     */
    public static long mConfigLastUpdateTime;

    /**
     * Kept as one held instance by setContactsDataEntity, which copies new contents into its lists
     * instead of replacing the object, unless it is given null.
     */
    public static ResultContactsEntity.ContactsDataEntity contactsDataEntity;

    public static List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList;

    public static String rewardTxt;

    public static JudgeNewGiftEntity.DataEntity judgeNewData;

    /**
     * Set to true by onOtherDeviceLogin while its server login-state check is in flight. During
     * that time onActivityStarted does not start an IM login, and each check's onAfter sets it
     * back to false.
     */
    public static boolean relogging;

    ///表示启动此标签的activity的个数
    public int foregroundCount = 0;

    /**
     * Time in ms when onActivityResumed last captured a bg_msg_notify intent extra, or 0 once the
     * stored URL has been opened. The URL is opened only by a resume within 180,000 ms (three
     * minutes) of this time.
     */
    public long bgMsgNotifyTime = 0L;

    /**
     * This wrapper and the static ones below it simply forward to fields or instance methods of
     * the given application. The anonymous callbacks in onCreate and initImCore reach those
     * members through them with MyApplication.this.
     */
    public static int getForegroundCount(MyApplication application) {
        return application.foregroundCount;
    }

    public static void setForegroundCount(MyApplication application, int foregroundCount) {
        application.foregroundCount = foregroundCount;
    }

    public static ViewGroup getDecorViewGroup(MyApplication application, Activity activity) {
        return application.getDecorView2(activity);
    }

    /**
     * Called on a pool thread from onCreate. Its only effect is initLogger, which does nothing
     * unless DebugSwitch reports a debug build.
     */
    public static void runSafeInit(MyApplication application) {
        application.initLogger();
    }

    /**
     * True when the TracerPid entry in this process's /proc status file is non-zero; see
     * checkTracerPid.
     */
    public static boolean isDebuggerAttached(MyApplication application) {
        return application.checkTracerPid();
    }

    public static void runLogout(MyApplication application) {
        application.logout();
    }

    public static void runShowStartAd(MyApplication application, Activity activity) {
        application.showStartAd(activity);
    }

    public static void restartToMain(MyApplication application) {
        application.restartMainTab();
    }

    public static void restartAfterTokenInvalid(MyApplication application) {
        application.restartWithAccountRemoved();
    }

    /**
     * Replaces the contents in place instead of assigning a new list, so code holding the list
     * from getParentForumsList sees the new data. Needs onCreate to have created the list first.
     */
    public static void addAllForumData(List<ResultAllForumEntity.DataEntity
            .ForumsEntity> forums) {
        parentForumsList.clear();
        parentForumsList.addAll(forums);
    }

    /**
     * Stores the pair only when both ids are non-empty; otherwise the call does nothing.
     */
    public static void addId(String tGid, String hxId) {
        if (!StringUtils.isEmpty(tGid) && !StringUtils.isEmpty(hxId)) {
            if (hxIdMap != null) {
                hxIdMap.put(tGid, hxId);
            }
        }
    }

    /**
     * Returns an empty string, never null, when tGid is empty or has no entry; addId never stores
     * an empty hxId.
     */
    public static String getHxId(String tGid) {
        String id = "";
        if (!StringUtils.isEmpty(tGid)) {
            if (hxIdMap.containsKey(tGid)) {
                id = hxIdMap.get(tGid);
            }
        }
        return id;
    }

    /**
     * An empty key is ignored, so getDialogState keeps returning false for it.
     */
    public static void setCustomDialogState(String key, boolean isShow) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if (dialogStateMap != null) {
            dialogStateMap.put(key, isShow);
        }
    }

    /**
     * Unknown or empty keys yield false; a stored true or false is returned as stored.
     */
    public static boolean getDialogState(String key) {
        boolean state = false;
        if (!StringUtils.isEmpty(key)) {
            if (dialogStateMap.containsKey(key)) {
                state = dialogStateMap.get(key);
            }
        }
        return state;
    }

    /**
     * Synchronized on the MyApplication class, the same monitor followForumPlate locks, so
     * concurrent callers each get a distinct value: from the initial 1, two calls return 2 and 3.
     */
    public static synchronized int addchannelAuth() {
        channelAuthCount++;
        return channelAuthCount;
    }

    /**
     * Searches each parent forum's subforums in order for the first whose fid equals the argument,
     * sets its isfavor and returns. Parents with a null or empty subforum list are skipped, and if
     * nothing matches nothing changes. The scan holds the class monitor. Any exception, such as a
     * subforum with a null fid, is printed and swallowed, leaving the remaining entries unscanned.
     */
    public static void followForumPlate(String fid, int isFavor) {
        try {
            synchronized (MyApplication.class) {
                for (ResultAllForumEntity.DataEntity.ForumsEntity parentEntity : parentForumsList) {
                    if (parentEntity.getSubforum() != null && parentEntity.getSubforum().size() != 0) {
                        for (ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subForumEntity : parentEntity.getSubforum()) {
                            if (subForumEntity.getFid().equals(fid)) {
                                subForumEntity.setIsfavor(isFavor);
                                LogUtils.e("MyApplication_followForumPlate", "find the follow plate,forumPlateId: " + fid);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Startup work from AppConfig to the CursorWindow change sits in one try that catches only
     * Resources.NotFoundException. A missing resource therefore skips the rest of that block, but
     * the site-id check and lateInit below still run; other exceptions propagate out of onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            pushStatus = PreferenceHelper.getInstance().getBoolean("open_umeng_push", true);
            // AppConfig is filled before every other step. Later code reads AppConfig.SITE_ID and
            // AppConfig.userAgent, and has_find_password counts only when the resource is exactly
            // "true".
            AppConfig.init(
                    getResources().getString(R.string.app_name_pinyin),
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.pai_name),
                    getResources().getString(R.string.forum_name),
                    getResources().getString(R.string.versionName),
                    getResources().getInteger(R.integer.site_id),
                    getResources().getString(R.string.versionCode),
                    getResources().getString(R.string.branch),
                    getResources().getString(R.string.commtid),
                    getResources().getString(R.string.inner_version),
                    ResUtils.getString(R.string.package_name),
                    ResUtils.getString(R.string.host),
                    getResources().getString(R.string.has_find_password).equals("true"),
                    getResources().getInteger(R.integer.im),
                    ResUtils.getString(R.string.forum_key),
                    ResUtils.getString(R.string.upload_key),
                    ResUtils.getString(R.string.app_private_key_left),
                    ResUtils.getString(R.string.app_private_key_right),
                    getResources().getString(R.string.wx_appId),
                    R.mipmap.ic_launcher,
                    getResources().getBoolean(R.bool.open_gdt),
                    getResources().getInteger(R.integer.style_id),
                    ChannelUtils.getChannelId(),
                    ChannelUtils.getChannelName()
            );

            // Must come before any MMKV read, such as the defaultMMKV decode of
            // useBaseFunctionMode further down.
            MMKV.initialize(this);
            ThemeUtils.init();
            // AutoSize初始化 添加多进程适配
            AutoSize.initCompatMultiProcess(this);
            // Privacy consent defaults to false when never stored. It decides at the end of
            // onCreate whether lateInit runs now, and lateInit passes it again to the content
            // SDKs.
            BaseSettingUtils.agreePrivacyPolicy = PreferenceHelper.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false);
            LogUploadManager.getInstance().init(this);
            // These calls install listeners into shared helpers (RxJava error handler, router,
            // forum plate adapter creator, event bus, display rules and Retrofit). They come
            // before mContext is assigned, so none of them may read mContext while being
            // installed.
            initRxErrorHandler();
            initRouter();
            initForumPlateAdapter();
            initEventBus();
            // Removes the route record kept under ForumPlateActivity's simple class name, so a new
            // process starts without a leftover entry for it.
            clearForumPlateRoute();
            initDisplayRules();
            initRetrofit();

            mContext = this;
            // Creates the shared forum list that addAllForumData, followForumPlate and the restart
            // methods depend on.
            parentForumsList = new ArrayList<>();
            mContext = this;
            // Four-thread pool; in this method its only task is the runSafeInit call submitted
            // below.
            Executor executor = Executors.newFixedThreadPool(4);
            AppLaunchUtils.init(this);
            // 默认是false
            AppState.baseFunctionMode = MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false);
            // Database setup must finish before migrateDatabase, which queries both the old and
            // the new user DAO.
            DbInitializer.init(this);
            migrateDatabase();
            LoadingUtils.init();
            onLateInitHook();
            // On API 24 and later this installs an empty VM policy, so no VM-level StrictMode
            // detection, such as file URI exposure, stays active.
            if (Build.VERSION.SDK_INT >= 24) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }

            // Both color arguments use the same f2f2f2 resource.
            ImageLoader imageLoaderUtil = ImageLoader.INSTANCE;
            imageLoaderUtil.init(
                    mContext,
                    R.color.color_f2f2f2,
                    R.color.color_f2f2f2
            );
            Map<String, String> headerMap = new HashMap<>();
            // Removes every space from the user agent before it goes on image requests, e.g. "Foo
            // App 1.0" becomes "FooApp1.0".
            headerMap.put("User-Agent", AppConfig.userAgent.replaceAll(" ", ""));
            imageLoaderUtil.setHeaders(headerMap);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runSafeInit(MyApplication.this);
                }
            });
            // foregroundCount goes up at the end of onActivityStarted and down in
            // onActivityStopped. A value of 0 at the start of onActivityStarted therefore marks a
            // return from background, and a value of 0 after the decrement in onActivityStopped
            // marks a move to background.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Matched on the class name string instead of instanceof; only that exact
                    // class has its window fitted here.
                    if ("com.ccbsdk.ui.activity.CCBDefaultWebViewActivity".equals(activity.getClass().getName())) {
                        StatusBarUtils.fitWindow(activity);
                    }
                }

                @Override
                @RequiresApi(api = 20)
                public void onActivityStarted(Activity activity) {
                    // These two notifications run on every activity start, before and independent
                    // of the showAd and foreground checks.
                    UploadTaskManager.getInstance().onActivityStarted(activity);
                    ChatNotifyManager.INSTANCE.onStart();
                    if (MyApplication.showAd) {
                        if (getForegroundCount(MyApplication.this) == 0) {
                            // Notification ids saved under msgId as strings. Each is parsed with
                            // Integer.parseInt and cancelled, so a non-numeric entry throws
                            // NumberFormatException out of this callback.
                            HashSet<String> numberStrings = PreferenceHelper.getInstance()
                                    .getStringSet("msgId",
                                            null);
                            //消除通知栏消息
                            if (numberStrings != null && numberStrings.size() > 0) {
                                NotificationManager mNotificationManager =
                                        (NotificationManager) mContext.getSystemService(
                                                Context.NOTIFICATION_SERVICE);
                                for (String id : numberStrings) {
                                    mNotificationManager.cancel(Integer.parseInt(id));
                                }
                            }
                            ChatUtils.queryOnForeground();

                            LogUtils.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 " + activity);
                            // Config refresh only when this is not the first config and more than
                            // 3*60*60*1000 = 10,800,000 ms have passed, and the starting activity
                            // is not StartActivity itself. For example, if the last update was
                            // four hours ago and a MainTabActivity starts, StartActivity opens
                            // with update_config; after two hours, showStartAd runs instead. These
                            // two paths never both run.
                            if (!mIsConfigFirstConfig && System.currentTimeMillis() - mConfigLastUpdateTime > 3 * 60 * 60 * 1000 && !(activity instanceof StartActivity)) {

                                LogUtils.i("跳转启动页更新配置");
                                Intent intent = new Intent(activity, StartActivity.class);
                                intent.putExtra("update_config", true);
                                activity.startActivity(intent);
                            } else {
                                runShowStartAd(MyApplication.this, activity);
                            }
                        }
                    } else {
                        // Consumes the one-time suppression, so the next activity start does the
                        // checks again.
                        showAd = true;
                    }
                    if (activity instanceof AuthWebVeiwActivity) { // 当一键登录的授权协议页面在切到前台时，设置布局
                        // Takes the first child of android.R.id.content in the decor view, turns
                        // on fitsSystemWindows and asks for insets again so the flag takes effect
                        // on an already attached view. This needs the content view to have at
                        // least one child.
                        ViewGroup decorViewGroup = getDecorViewGroup(MyApplication.this, activity);
                        ViewGroup viewGroup = decorViewGroup.findViewById(android.R.id.content);
                        viewGroup.getChildAt(0).setFitsSystemWindows(true);
                        viewGroup.getChildAt(0).requestApplyInsets();
                        StatusBarUtils.fitWindow(activity);
                    } else if (activity instanceof LoginAuthActivity) {
                        // Forces the window to full width and height and keeps the activity in
                        // umAuthContext.
                        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        umAuthContext = activity;
                    }
                    // StartActivity never triggers an IM login. Otherwise a login starts when
                    // ImLoginHelper reports one is needed or a ChatActivity starts, but only for a
                    // logged-in user and not while onOtherDeviceLogin has relogging set.
                    if (!(activity instanceof StartActivity)) {
                        ImLoginHelper imLoginHelper = ImLoginHelper.INSTANCE;
                        if (imLoginHelper.needLogin() || activity instanceof ChatActivity) {
                            if (UserManager.getInstance().isLogin() && !isRelogging()) {
                                imLoginHelper.login();
                            }
                        }
                    }
                    // Incremented last, so every check above saw the count from before this
                    // activity started.
                    setForegroundCount(MyApplication.this, getForegroundCount(MyApplication.this) + 1);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    ResumeCounter.count = 0;
                    ChatNotifyManager.INSTANCE.onResume();
                    // The float window is shown on every resume unless the current top activity is
                    // the StartLiveActivity route target.
                    if (!QfRouter.isActivityOf(AppLaunchUtils.getCurrentActivity(), QfRouterClass.StartLiveActivity)) {
                        FloatWindowManager.INSTANCE.show(mContext);
                    }

                    //处理账号冲突，重新进入应用
                    if (AppState.isConflict()) {
                        // AppState's conflict flag is set by restartMainTab. While it stays set,
                        // every resume pushes MainTabActivity with CLEAR_TOP and NEW_TASK, from
                        // the top activity if one exists or else from the launch context.
                        LogUtils.i("onActivityResumed:isConflict");
                        Intent intent = new Intent(AppLaunchUtils.getContext(), MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (AppLaunchUtils.getCurrentActivity() != null) {
                            AppLaunchUtils.getCurrentActivity().startActivity(intent);
                        } else {
                            AppLaunchUtils.getContext().startActivity(intent);
                        }
                    }
                    // Captures a non-empty bg_msg_notify extra into the preference and records the
                    // time. It then blanks the extra, so later resumes of the same activity and
                    // intent do not capture it again.
                    if (activity.getIntent() != null) {
                        String intentStr = activity.getIntent().getStringExtra("bg_msg_notify");
                        if (!TextUtils.isEmpty(intentStr)) {
                            bgMsgNotifyTime = System.currentTimeMillis();
                            PreferenceHelper.getInstance().putString("bg_msg_notify", intentStr);
                            activity.getIntent().putExtra("bg_msg_notify", "");
                        }
                    }
                    // Opens the stored URL only if the top activity is not StartActivity and fewer
                    // than 180,000 ms have passed since capture; the preference and time are then
                    // reset. For example, a capture while StartActivity is on top waits for the
                    // next resume, and the zeroed time stops a second opening. Resumes with no
                    // capture also reach this check, so a stale time can still trigger it.
                    if (!(AppLaunchUtils.getCurrentActivity() instanceof StartActivity) && (System.currentTimeMillis() - bgMsgNotifyTime) < 1000 * 60 * 3) {
                        ActivityMelsaNo.openUrl(activity, "" + PreferenceHelper.getInstance().getString("bg_msg_notify", null), false);
                        PreferenceHelper.getInstance().putString("bg_msg_notify", null);
                        bgMsgNotifyTime = 0L;
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Upload tracking is told first; the count then drops so the check below sees
                    // the count after this activity stopped.
                    UploadTaskManager.getInstance().onActivityStopped(activity);
                    setForegroundCount(MyApplication.this, getForegroundCount(MyApplication.this) - 1);

                    // Zero means no started activities remain, which is when the app has gone to
                    // background.
                    if (foregroundCount == 0) {
                        int siteId = activity.getResources().getInteger(R.integer.site_id);
                        // The toast appears only for these four site ids, and only when
                        // showHackHint is true; otherwise it is skipped once and the flag set back
                        // to true.
                        if (siteId == 534 || siteId == 575 || siteId == 3765 || siteId == 120) {
                            if (showHackHint) {
                                Toast.makeText(
                                        activity,
                                        ResUtils.getString(R.string.app_name) + "已进入后台运行",
                                        Toast.LENGTH_SHORT
                                ).show();
                            } else {
                                showHackHint = true;
                            }
                        }
                        LogUtils.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                        // Records when the app went to background. showStartAd subtracts this from
                        // the current time to decide whether the start ad is due.
                        PreferenceHelper.getInstance().putLong("new_foreground_time", System.currentTimeMillis());
                    }
                }
            });

            // Before each AutoSize adaptation, ScreenAdaptUtils prepares the activity. The system
            // font scale is then excluded, so text size follows the screen adaptation and not the
            // user's font setting.
            AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
                @Override
                public void onAdaptBefore(Object target, Activity activity) {
                    ScreenAdaptUtils.onAdaptBefore(activity);
                    AutoSizeConfig.getInstance().setExcludeFontScale(true);
                }

                @Override
                public void onAdaptAfter(Object target, Activity activity) {
                }
            });
            try {
                // Uses reflection to set CursorWindow's static sCursorWindowSize to 100 * 1024 *
                // 1024 = 104,857,600 bytes, so larger rows fit in a cursor window. If the field is
                // absent or cannot be made accessible, the exception is printed and startup
                // continues.
                Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
                field.setAccessible(true);
                field.set(null, 100 * 1024 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Read from AppConfig, which was filled at the top of onCreate; if a resource was missing
        // there, this reads whatever AppConfig held before. Only these five site ids start the
        // debugger guard.
        int siteId = AppConfig.SITE_ID;
        if (siteId == 797 || siteId == 6
                || siteId == 3438 || siteId == 2245
                || siteId == 5029) {
            startSafeGuard();
        }
        // Without stored consent, none of the SDKs in lateInit start during onCreate; lateInit is
        // public so it can be run later.
        if (BaseSettingUtils.agreePrivacyPolicy) {
            lateInit();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.i("myapplication onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.i("myapplication onTrimMemory");
        super.onTrimMemory(level);
    }

    /**
     * Sets RxJava's global error handler to print the throwable and go on, so errors RxJava cannot
     * deliver to a subscriber do not reach the thread's uncaught-exception handler.
     */
    public final void initRxErrorHandler() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The delegate casts every adapter it gets to ForumPlateTopDelegateAdapter, so addData and
     * cleanData only accept adapters made by createAdapter here. createAdapter returns the adapter
     * together with its sub-adapter list from getAdapters.
     */
    public final void initForumPlateAdapter() {
        ForumPlateTopAdapterCreator.INSTANCE.setDelegate(new ForumPlateTopAdapterCreator.ForumPlateTopDelegate() {
            @Override
            public void addData(@NonNull RecyclerView.Adapter<?> adapter, @NonNull List<ModuleItemEntity> list) {
                ((ForumPlateTopDelegateAdapter) adapter).addData(list);
            }

            @Override
            public void cleanData(@NonNull RecyclerView.Adapter<?> adapter) {
                ((ForumPlateTopDelegateAdapter) adapter).cleanData();
            }

            @NonNull
            @Override
            public DelegateAdapterHolder createAdapter(@NonNull Context context,
                                        @NonNull RecyclerView.RecycledViewPool recycledViewPool, @NonNull VirtualLayoutManager layoutManager) {
                BaseQfDelegateAdapter t = new ForumPlateTopDelegateAdapter(context, recycledViewPool, layoutManager);
                return new DelegateAdapterHolder(t, t.getAdapters());
            }
        });
    }

    /**
     * Three of the methods hand straight to DisplayRules; getPicPathFromName instead searches the
     * expression data loaded in ExpressionDataManager.
     */
    public final void initDisplayRules() {
        DisplayRulesProxy.setListener(new DisplayRulesProxy.DisplayRulesProxyListener() {
            @NonNull
            @Override
            public List<Emojicon> getAllByType(int type) {
                return DisplayRules.getAllByType(type);
            }

            @NonNull
            @Override
            public Emojicon getEmojiFromName(@NonNull String name) {
                return DisplayRules.getEmojiFromName(name);
            }

            @NonNull
            @Override
            public Map<String, Integer> getMapAll() {
                return DisplayRules.getMapAll();
            }

            @NonNull
            @Override
            public String getPicPathFromName(@NonNull String name) {
                // Linear search over every classification and every expression in it. The first
                // exact name match returns its local smile path; no match returns an empty string,
                // not null.
                List<ExpressionClassification> expressionClassificationList = ExpressionDataManager.getInstance().getClassifications();
                for (ExpressionClassification classification : expressionClassificationList) {
                    for (EveryExpression everyExpression : classification.allExpression) {
                        if (everyExpression.getName().equals(name)) {
                            return everyExpression.getLocalSmilePath();
                        }
                    }
                }
                return "";
            }
        });
    }

    /**
     * Does nothing unless DebugSwitch reports debug. isLoggable checks the switch again on each
     * log call, so turning debug off later silences the adapter even though it stays installed.
     * Output leaves out thread info, shows two method lines from offset 1, and uses the tag "QF
     * Log" prefixed by RandomTagLogStrategy.
     */
    public final void initLogger() {
        if (DebugSwitch.isDebug()) {
            LogUtils.init();
            com.orhanobut.logger.FormatStrategy formatStrategy = com.orhanobut.logger.PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(2).methodOffset(1).logStrategy(new RandomTagLogStrategy()).tag("QF Log").build();
            com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(formatStrategy) {
                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    return DebugSwitch.isDebug();
                }
            });
        }
    }

    /**
     * Connects QfRouter to this app: onGetClass turns each route enum value into a concrete class,
     * and the other methods hand URI, type and navigation requests to ActivityMelsaNo and
     * NavigateHelper.
     */
    public final void initRouter() {
        QfRouter.setJumpListener(new OnJumpListener() {
            @Override
            public Class onGetClass(QfRouterClass qfRouterClass) {
                switch (qfRouterClass) {
                    case Login:
                        return LoginActivity.class;
                    case PersonDetailActivity:
                        return PersonDetailActivity.class;
                    case ChatActivity:
                        return ChatActivity.class;
                    case PersonHomeActivity:
                        return PersonHomeActivity.class;
                    case PhotoSeeAndSaveActivity:
                        return PhotoSeeAndSaveActivity.class;
                    case RankListActivity:
                        return RankListActivity.class;
                    case GiftListActivity:
                        return GiftListActivity.class;
                    case PaiLikeListActivity:
                        return PaiLikeListActivity.class;
                    case Pai_NearDynamicActivity:
                        return Pai_NearDynamicActivity.class;
                    case RewardActivity:
                        return RewardActivity.class;
                    case PhotoSeeAndSaveChatActivity:
                        return PhotoSeeAndSaveChatActivity.class;
                    case MyWalletDetailActivity:
                        return MyWalletDetailActivity.class;
                    case RedPacketDetailsActivity:
                        return RedPacketDetailsActivity.class;
                    case PopularityListActivity:
                        return PopularityListActivity.class;
                    case ForumPublishActivity:
                        return ForumPublishActivity.class;
                    case IdentificationInfoActivity:
                        return IdentificationInfoActivity.class;
                    case VerifiedResultActivity:
                        return VerifiedResultActivity.class;
                    case ChatFriendActivity:
                        return ChatFriendActivity.class;
                    case MessageCommentNoticeActivity:
                        return MessageCommentNoticeActivity.class;
                    case MessageLikeActivity:
                        return MessageLikeActivity.class;
                    case StartActivity:
                        return StartActivity.class;
                    case SearchCityActivity:
                        return SearchCityActivity.class;
                    case WeatherDetailActivity:
                        return WeatherDetailActivity.class;
                    case CircleMemberActivity:
                        return CircleMemberActivity.class;
                    case ForumSearchActivity:
                        return ForumSearchActivity.class;
                    case PowerfulSearchActivity:
                        return PowerfulSearchActivity.class;
                    case PaiMyTopicActivity:
                        return PaiMyTopicActivity.class;
                    case PaiNewTopicActivity:
                        return PaiNewTopicActivity.class;
                    case PaiTagActivity:
                        return PaiTagActivity.class;
                    case ApplyAddGroupActivity:
                        return ApplyAddGroupActivity.class;
                    case VideoFullScreenActivity:
                        return VideoFullScreenActivity.class;
                    case RewardRedPackDetailActivity:
                        return RewardRedPackDetailActivity.class;
                    case OtherZhibuActivity:
                        return OtherZhibuActivity.class;
                    case ForumPlateActivity:
                        return ForumPlateActivity.class;
                    case PayActivity:
                        return PayActivity.class;
                    case SystemWebviewActivity:
                        return SystemWebviewActivity.class;
                    case PayMakeFriendsActivity:
                        return PayMakeFriendsActivity.class;
                    case SelectContactsActivity:
                        return SelectContactsActivity.class;
                    case AlertDialog:
                        return AlertDialog.class;
                    case NewCropImageActivity:
                        return NewCropImageActivity.class;
                    case NewPhotoActivity:
                        return NewPhotoActivity.class;
                    case NewCameraActivity:
                        return NewCameraActivity.class;
                    case NewViewVideoActivity:
                        return NewViewVideoActivity.class;
                    case NewPublishEditPhotoActivity:
                        return NewPublishEditPhotoActivity.class;
                    case NewPublishEditVideoActivity:
                        return NewPublishEditVideoActivity.class;
                    case NewFilePhotoSeeSelectedActivity:
                        return NewFilePhotoSeeSelectedActivity.class;
                    case NewEditVideoActivity:
                        return NewEditVideoActivity.class;
                    case EditPicActivity:
                        return EditPicActivity.class;
                    case NewEditPicListActivity:
                        return NewEditPicListActivity.class;
                    case VideoPlayActivity:
                        return VideoPlayActivity.class;
                    case SeeSelectedPhotoActivity:
                        return SeeSelectedPhotoActivity.class;
                    case ChatRecentlyActivity:
                        return ChatRecentlyActivity.class;
                    case SetBakNameActivity:
                        return SetBakNameActivity.class;
                    case SendRedPacketActivity:
                        return SendRedPacketActivity.class;
                    case PaiDetailActivity:
                        return PaiDetailActivity.class;
                    case BaiduMapActivity:
                        return BaiduMapActivity.class;
                    case FreeMapActivityWithNavigation:
                        return FreeMapActivityWithNavigation.class;
                    case ExpressionSortActivity:
                        return ExpressionSortActivity.class;
                    case ChannelFragment:
                        return ChannelFragment.class;
                    case SystemPostActivity:
                        return SystemPostActivity.class;
                    case GuideActivity:
                        return GuideActivity.class;
                    case StartLiveActivity:
                        return StartLiveActivity.class;
                    case MainTabActivity:
                        return MainTabActivity.class;
                    case UploadFileDetailActivity:
                        return UploadFileDetailActivity.class;
                    case MyDraftActivity:
                        return MyDraftActivity.class;
                    case CaptureActivity:
                        return CaptureActivity.class;
                    case DebugInfoActivity:
                        return DebugInfoActivity.class;
                    case PayContentVideoDetailActivity:
                        return PayContentVideoDetailActivity.class;
                    case VoiceCallMsgActivity:
                        return VoiceCallMsgActivity.class;
                    case PaiPublishActivity:
                        return PaiPublishActivity.class;
                    case ManagerAccountActivity:
                        return ManagerAccountActivity.class;
                    // Enum values not listed above resolve to null, so callers must handle a
                    // missing class.
                    default:
                        return null;
                }
            }

            /**
             * 此方法返回Intent对象
             */
            @Override
            public Intent onGetIntent(@NonNull Context packageContext, String uri, Bundle options) {
                // Builds the intent from the application context held in mContext; packageContext
                // is not passed on.
                return ActivityMelsaNo.getUrlIntent(mContext, uri, options);
            }

            @Override
            public void toTypeIntent(@NonNull Context context, int typeInt, @NonNull String typeId, @NonNull String tgId, String tgName, int selType, @NonNull String topicId) {
                ActivityMelsaNo.toTypeIntent(context, typeInt, typeId, tgId, tgName, selType, topicId);
            }

            @Override
            public void startWithCallBackForNavigate(@NonNull Context context, @Nullable String latitude, @Nullable String longitude, @Nullable String title, boolean isShowSensitiveWords, @NonNull String sensitiveTxt, @NonNull GetDataListener<MapAddressResultData> getDataListener) {
                NavigateHelper.start(context, latitude, longitude, title, isShowSensitiveWords, sensitiveTxt, getDataListener);
            }

            @Override
            public int onJump(@NonNull Context packageContext, String uri, @Nullable Boolean isFinish) {
                return ActivityMelsaNo.openUrl(packageContext, uri, isFinish);
            }

            @Override
            public void onJump(@NonNull Context packageContext, String uri, int enterAnim, int exitAnim) {
                ActivityMelsaNo.openUrlWithAnim(packageContext, uri, enterAnim, exitAnim);
            }
        });
    }

    public final void initRetrofit() {
        // Retrofit failures go to ErrorReportUtils, and non-success ret codes with their text and
        // data go to NetErrorHandler.
        RetrofitTemp.INSTANCE.setListener(new RetrofitTemp.RetrofitTempListener() {
            @Override
            public void handleFailure(@NonNull String error, @NonNull String detail) {
                ErrorReportUtils.handleFailure(error, detail);
            }

            @Override
            public void netErrorHandler(int ret, String text, @NonNull String data) {
                NetErrorHandler.handleRet(ret, text, data);
            }
        });
    }

    public final ViewGroup getDecorView2(Activity activity) {
        // The platform decor view is a FrameLayout, so the cast to ViewGroup holds for a normal
        // activity window.
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    public final void clearForumPlateRoute() {
        RouteRecorder.INSTANCE.remove(ForumPlateActivity.class.getSimpleName());
    }

    public final void initBuryPoint() {
        // The secret key reaches the log only masked, as an empty string or "******". The uid goes
        // to the analytics SDK as a string.
        String qf_secret_key = SecretKeyUtils.getSecretKey();
        LogUtils.d("qf_secret_key=========" + (TextUtils.isEmpty(qf_secret_key) ? "" : "******"));
        BuryPointManager.getInstance().init(mContext, ResUtils.getString(R.string.site_hostname), UserManager.getInstance().getUid() + "", DeviceUtils.INSTANCE.getDeviceId(), ResUtils.getString(R.string.versionName), qf_secret_key);
    }

    /**
     * Sends every DefaultBus call to the EventBus from getBus, so code using either API shares one
     * set of subscribers and sticky events.
     */
    public final void initEventBus() {
        DefaultBus.INSTANCE.setListener(new DefaultBus.EventBusListener() {
            @Override
            public void post(@NonNull Object event) {
                getBus().post(event);
            }

            @Override
            public void postSticky(@NonNull Object event) {
                getBus().postSticky(event);
            }

            @Override
            public void register(@NonNull Object subscriber) {
                getBus().register(subscriber);
            }

            @Override
            public void unregister(@NonNull Object subscriber) {
                getBus().unregister(subscriber);
            }
        });
    }

    public final void onLateInitHook() {
    }

    /**
     * 同意隐私协议后的初始化
     */
    public void lateInit() {
        // Only the main process goes on; other processes return at once, so these SDKs start at
        // most once per app launch.
        if (!ProcessUtils.isMainProcess(mContext)) {
            return;
        }
        // Tells AppConfig that consent was given before any SDK below starts.
        AppConfig.onPrivacyAgreed();
        SdkInitializer.init(this);
        AppUtils.init(this.getApplicationContext(), false);
        initMapSdk();
        if (!(MediaSdkProvider.get() instanceof EmptyMediaSdk)) {
            MediaSdkProvider.get().sdkInitV2(
                    this,
                    getString(R.string.rongmedia_appid),
                    getString(R.string.rongmedia_area),
                    getString(R.string.versionName),
                    ErrorReportUtils.getDeviceInfo(mContext),
                    "" + ActivityMelsaNo.getUserId()
            );
        }
        GDTUtils.init(mContext, mContext.getString(R.string.gdt_appid));
        initImCore();

        initBuryPoint();
        // The tongdun_partner_code resource only decides whether to initialise; the code actually
        // passed is BlackBoxUtils.partnerCode.
        if (!StringUtils.isEmpty(getResources().getString(R.string.tongdun_partner_code))) {
            initTongdun(BlackBoxUtils.partnerCode);
        }
        try {
            // Content SDKs start only when cloud_content_open is above 0 and SDK_CSJ_Setting.json
            // in assets is non-empty; app_id and site_id come from its "init" object. A value of 1
            // starts only the novel SDK, 2 only the content SDK, and any other positive value
            // both, content first. A JSON error or a non-numeric versionCode jumps to the catch
            // below and also skips the refresh header setup.
            int openStatus = mContext.getResources().getInteger(R.integer.cloud_content_open);
            String localSettingStr = ConfigProvider.getJson(this.getResources().getAssets(), "SDK_CSJ_Setting.json");
            if (openStatus > 0 && !TextUtils.isEmpty(localSettingStr)) {
                JSONObject localSetting = new JSONObject(localSettingStr);

                JSONObject initJsonObject = localSetting.getJSONObject("init");
                String appld = initJsonObject.getString("app_id");
                String SITE_ID = initJsonObject.getString("site_id");

                //初始化穿山甲sdk
                if (openStatus == 1) {
                    NovelSdkProvider.get().initNovelSDK(this,
                            appld, BaseSettingUtils.agreePrivacyPolicy, SITE_ID, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                } else if (openStatus == 2) {
                    ContentSdkProvider.get().initSDK(this,
                            appld, BaseSettingUtils.agreePrivacyPolicy, SITE_ID, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                } else {
                    ContentSdkProvider.get().initSDK(this,
                            appld, BaseSettingUtils.agreePrivacyPolicy, SITE_ID, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                    NovelSdkProvider.get().initNovelSDK(this,
                            appld, BaseSettingUtils.agreePrivacyPolicy, SITE_ID, ResUtils.getString(R.string.app_name), ResUtils.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ResUtils.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtils.getString(R.string.versionCode)));
                }
            }
            // Gives every SmartRefreshLayout that sets no header of its own a QfRefreshHeader,
            // with the rebound duration set to 1000 ms.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator() {
                @NonNull
                @Override
                public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                    layout.setReboundDuration(1000);
                    return new QfRefreshHeader(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initMapSdk() {
        String apiKey = "";
        // lbs_type picks which key resource is read: gaode, baidu or huawei. Any other value
        // leaves the key empty, and initSdk still runs with it.
        if ("gaode".equals(mContext.getString(R.string.lbs_type))) {
            apiKey = mContext.getString(R.string.map_api_key);
            LogUtils.d("gaode 初始化");
        } else if ("baidu".equals(mContext.getString(R.string.lbs_type))) {
            apiKey = mContext.getString(R.string.location_baidu_api_key);
            LogUtils.d("百度 初始化");
        } else if ("huawei".equals(mContext.getString(R.string.lbs_type))) {
            apiKey = mContext.getString(R.string.huawei_map_api_key);
            LogUtils.d("huawei 初始化");
        }
        try {
            // Any exception from the map SDK is logged and swallowed, so startup continues without
            // maps.
            MapServiceProvider.get().initSdk(getApplicationContext(), apiKey, getResources().getBoolean(R.bool.isHuaWeiPoiCacheOpen));
        } catch (Exception e) {
            LogUtils.d("地图初始化异常");
        }
    }

    public final void initTongdun(String partnerCode) {
        BlackBoxUtils.init(mContext, partnerCode);
    }

    public final void initImCore() {
        // Listeners are added before imCore.init so callbacks from the first connection are not
        // missed.
        ImCore imCore = ImCore.INSTANCE;
        imCore.addMessageListener(new ImCore.ImMessageListener() {
            @Override
            public void onCmdMessageReceived(@NonNull QfMessage message) {
                // The action extension decides the path. Only "module" and "affair" break out to
                // the module update step after the switch; "uploadlog", "userinfo", "logout" and
                // unknown actions return from inside it, and a missing action returns at once.
                String action = message.getStringExt("action");
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "module"://模块改变了
                        break;
                    case "uploadlog":
                        // Only raises a flag; LogUploadManager does the upload later.
                        LogUploadManager.getInstance().setNeedUpload(true);
                        return;
                    case "userinfo":
                        //更新用户信息
                        String username = message.getStringExt("username");
                        String avatar = message.getStringExt("faceurl");
                        String phone = message.getStringExt("phone");
                        String sign = message.getStringExt("sign");
                        int gender = message.getIntExt("gender");
                        String birthday = message.getStringExt("birthday");
                        String email = message.getStringExt("email");
                        UserDataEntity userDataEntity = new UserDataEntity();
                        userDataEntity.setUsername(username);
                        userDataEntity.setAvatar(avatar);
                        userDataEntity.setPhone(phone);
                        userDataEntity.setSign(sign);
                        userDataEntity.setGender(gender);
                        userDataEntity.setBirthday(birthday);
                        userDataEntity.setEmail(email);
                        UserManager.getInstance().updateUser(userDataEntity);
                        if (AppLaunchUtils.getCurrentActivity() != null) {
                            AppLaunchUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getBus().post(new UpdateUserInfoEvent());
                                }
                            });
                        }
                        return;
                    case "affair":
                        // expire_at is in seconds, so the current time is divided by 1000 before
                        // comparing. With expire_at 1000 the affair shows at current time 999 or
                        // 1000 and is dropped at 1001; an empty affair string is also dropped.
                        String data = message.getStringExt("data");
                        if (!TextUtils.isEmpty(data)) {
                            com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(data);
                            int hasAffair = dataJson.getInteger("hasaffair");
                            String affairEntityStr = dataJson.getString("affair");
                            long expire_at = dataJson.getLong("expire_at");
                            long currentTime = System.currentTimeMillis() / 1000;
                            if (currentTime <= expire_at && !TextUtils.isEmpty(affairEntityStr)) {
                                AffairUtils.showAffair(hasAffair, JSON.parseObject(affairEntityStr, AffairEntity.class));
                            }

                        }

                        break;
                    case "logout":
                        // The server text is shown as a toast first, and only when it is non-empty
                        // and an activity is on top.
                        final String value = message.getStringExt("text");
                        if (!TextUtils.isEmpty(value) && AppLaunchUtils.getCurrentActivity() != null) {
                            AppLaunchUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AppLaunchUtils.getCurrentActivity(), value, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        // logout() itself posts to the main thread. The direct call
                        // below runs only when no top activity exists.
                        if (AppLaunchUtils.getCurrentActivity() != null) {
                            AppLaunchUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    runLogout(MyApplication.this);
                                }
                            });
                            return;
                        }
                        runLogout(MyApplication.this);
                        return;
                    default:
                        return;
                }
                //模块数据更新
                if (message.containsKey("module")) {
                    try {
                        JSONObject module = message.getJsonObjectExt("module");
                        if (module != null && module.has("data")) {
                            ModuleItemEntity entity = JSON.parseObject(module.getString("data"), ModuleItemEntity.class);
                            if (entity != null) {
                                getBus().post(new UpdateModuleEvent(entity));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessageReceived(@NonNull QfMessage message) {
                // Messages sent from this user's own IM account skip notification. Others reach
                // ChatNotifyManager, and those with chat_type 2 also go to group handling.
                if (!message.getFrom().equals(UserManager.getInstance().getImAccount())) {
                    ChatNotifyManager.INSTANCE.onMessageReceived(message);
                    if (message.getChat_type() == 2) {
                        ChatUtils.handleGroupMessage(message, mContext);
                    }
                }
                // Checked separately from the first branch: any message from the configured notice
                // uid triggers notice handling, if that uid is set.
                if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getNoticeUid()) && message.getFrom().equals(BaseSettingUtils.getInstance().getNoticeUid())) {
                    ChatUtils.handleNoticeMessage();
                }
            }

            @Override
            public void onMessageRead(@NonNull QfMessage message) {

            }

            @Override
            public void onMessageReCall(@NonNull QfMessage message) {

            }

            @Override
            public void onUnReadMessageCountChanged() {

            }
        });

        // Only the package named below can override the IM host through the im_host MMKV key,
        // which defaults to the first chat_api entry. Every other package always uses that first
        // entry.
        boolean flag = ResUtils.getString(R.string.package_name).equals("com.qianfanyidong.forum");
        String api = getResources().getStringArray(R.array.chat_api)[0];
        if (flag) {
            String defaultApi = getResources().getStringArray(R.array.chat_api)[0];
            api = MMKV.defaultMMKV().decodeString("im_host", defaultApi) + "";
        }
        // The suffix joins "qianfan_" and the site id, e.g. site id 100 gives "qianfan_100".
        String suffix = "qianfan_" + getResources().getInteger(R.integer.site_id);
        // The account provider reads UserManager each time it is called, so the IM core always
        // sees the user who is logged in at that moment. The uid is converted to a string.
        imCore.init(this, api, suffix, new ImCore.AccountProvider() {
            @NonNull
            @Override
            public String getAccount() {
                return UserManager.getInstance().getImAccount();
            }

            @NonNull
            @Override
            public String getPassword() {
                return UserManager.getInstance().getImPassword();
            }

            @Override
            public String getUid() {
                return UserManager.getInstance().getUid() + "";
            }

            @NonNull
            @Override
            public String getUsername() {
                return UserManager.getInstance().getUserName();
            }

            @NonNull
            @Override
            public String getFaceUrl() {
                return UserManager.getInstance().getFaceUrl();
            }
        }, false);


        // Most events here are only logged through ImEventLogger. Login success and mute updates
        // post bus events, message-send success goes to MessageSendHelper, and token or device
        // conflicts start a server login-state check.
        imCore.addEventListener(new ImCore.ImEventListener() {
            @Override
            public void onLoginSuccess() {
                // Both chat views are told to reload once the IM login succeeds.
                getBus().post(new RefreshChatHistoryEvent());
                getBus().post(new RefreshChatEvent());
                String logContent = "event:onLoginSuccess";
                ImEventLogger.INSTANCE.log(logContent, "登录成功");

            }

            @Override
            public void onLoginFailure(@NonNull String error) {

            }

            @Override
            public void onMessageSend(@NonNull String msg) {
                String logContent = "event:onMessageSend\n" +
                        "text:" + msg;
                ImEventLogger.INSTANCE.log(logContent, "发送消息");
            }

            @Override
            public void onMessageSendFailure(int code, @NonNull String reason) {
                String logContent = "event:onMessageSendFailure\n" +
                        "code:" + code +
                        "\nreason:" + reason;
                ImEventLogger.INSTANCE.log(logContent, "消息发送失败");
            }

            @Override
            public void onMessageSendSuccess(@NonNull QfMessage message, @NonNull String msgId) {
                MessageSendHelper.INSTANCE.onSendSuccess(message, msgId);
            }

            @Override
            public void onMessage(@NonNull String msg) {
                String logContent = "event:onMessage\n" +
                        "text:" + msg;
                ImEventLogger.INSTANCE.log(logContent, "收到消息");
            }

            @Override
            public void onSendToken(@NonNull String token) {
                String logContent = "event:onSendToken\n" +
                        "token:" + (TextUtils.isEmpty(token) ? "" : "******");
                ImEventLogger.INSTANCE.log(logContent, "发送token");
            }

            @Override
            public void onGetTokenFailure(@NonNull String responseMessage, @NonNull String username, @NonNull String password) {
                String logContent = "event:onGetTokenFailure\n" +
                        "reason:" + responseMessage + "\n" + username + "\n" + (TextUtils.isEmpty(password) ? "" : "******");
                ImEventLogger.INSTANCE.log(logContent, "");
            }

            @Override
            public void onTokenInvalid(int code, @NonNull String msg) {
                String logContent = "event:onTokenInvalid\n" +
                        "code:" + code + "\n" +
                        "reason:" + msg;
                ImEventLogger.INSTANCE.log(logContent, "token失效");
                // Code 404 is only logged. Any other code asks the user service for the device's
                // login state. State 1 verifies the IM account and logs in again; any other state
                // restarts MainTabActivity with account_removed and clears the stored user.
                if (code != 404) {
                    RetrofitManager.getInstance().create(UserService.class).getToken(DeviceUtils.INSTANCE.getDeviceId()).compose(RxSchedulers.ioMain()).compose(RxResultHandler.handle()).subscribe(new BaseObserver<UserInfoEntity>() {
                        @Override
                        public void onSuccess(UserInfoEntity data) {
                            String logContent = "event:onTokenInvalid，通过验证当前登录状态,onSuccess\n" +
                                    "Login_status:" + data.getLogin_status();
                            ImEventLogger.INSTANCE.log(logContent, "token失效");
                            if (data.getLogin_status() == 1) {
                                ImAccountVerifier.INSTANCE.verify();
                                ImLoginHelper.INSTANCE.login();
                            } else {
                                restartAfterTokenInvalid(MyApplication.this);
                            }
                        }

                        @Override
                        public void onFail(Throwable error, int httpCode) {
                            String logContent = "event:onTokenInvalid，通过验证当前登录状态,onFail\n" +
                                    "httpCode:" + httpCode;
                            ImEventLogger.INSTANCE.log(logContent, "token失效");
                        }

                        @Override
                        public void onOtherRet(BaseEntity result, int ret) {
                            String logContent = "event:onTokenInvalid，通过验证当前登录状态,onOtherRet\n" +
                                    "ret:" + ret;
                            ImEventLogger.INSTANCE.log(logContent, "token失效");
                        }

                        @Override
                        public void onAfter() {
                            // Clears relogging whatever the outcome, even though this path never
                            // sets it.
                            setRelogging(false);
                        }
                    });
                }
            }

            @Override
            public void onOtherDeviceLogin(int code, @NonNull String msg) {
                String logContent = "event:onOtherDeviceLogin\n" +
                        "code:" + code + "\n" +
                        "reason:" + msg;
                ImEventLogger.INSTANCE.log(logContent, "其他设备登录");

                // Set before the request so onActivityStarted does not start a second IM login
                // while the check runs; onAfter clears it.
                setRelogging(true);
                RetrofitManager.getInstance().create(UserService.class).getToken(DeviceUtils.INSTANCE.getDeviceId()).compose(RxSchedulers.ioMain()).compose(RxResultHandler.handle()).subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity data) {
                        String logContent = "event:onOtherDeviceLogin，通过验证当前登录状态,onSuccess\n" +
                                "Login_status:" + data.getLogin_status();
                        ImEventLogger.INSTANCE.log(logContent, "其他设备登录");
                        // A state of 1 means the user is still logged in, so IM logs in again. Any
                        // other state goes to restartMainTab, which also sets the conflict flag
                        // that onActivityResumed reacts to.
                        if (data.getLogin_status() == 1) {
                            ImAccountVerifier.INSTANCE.verify();
                            ImLoginHelper.INSTANCE.login();
                        } else {
                            restartToMain(MyApplication.this);
                        }
                    }

                    @Override
                    public void onFail(Throwable error, int httpCode) {
                        String logContent = "event:onOtherDeviceLogin，通过验证当前登录状态,onFail\n" +
                                "httpCode:" + httpCode;
                        ImEventLogger.INSTANCE.log(logContent, "其他设备登录");
                    }

                    @Override
                    public void onOtherRet(BaseEntity result, int ret) {
                        String logContent = "event:onOtherDeviceLogin，通过验证当前登录状态,onOtherRet\n" +
                                "ret:" + ret;
                        ImEventLogger.INSTANCE.log(logContent, "其他设备登录");
                    }

                    @Override
                    public void onAfter() {
                        setRelogging(false);
                    }
                });
            }

            @Override
            public void onClosed(int code, @NonNull String reason) {
                String logContent = "event:onClosed\n" +
                        "code:" + code + "\n" +
                        "reason:" + reason;
                ImEventLogger.INSTANCE.log(logContent, "连接关闭");
            }

            @Override
            public void onClosing(int code, @NonNull String reason) {
                String logContent = "event:onClosing\n" +
                        "code:" + code + "\n" +
                        "reason:" + reason;
                ImEventLogger.INSTANCE.log(logContent, "连接正在关闭");
            }

            @Override
            public void onFailure(@NonNull Throwable t, @Nullable Response response) {
                String logContent = "event:onFailure\n" +
                        "reason:" + t.getMessage();
                ImEventLogger.INSTANCE.log(logContent, "连接报错");
            }

            @Override
            public void onReceiveMessageParseFailure(@NonNull String reason, @NonNull String text) {
                String logContent = "event:onMessageParseFailure\n" +
                        "reason:" + reason + "\n" +
                        "text:" + text;
                ImEventLogger.INSTANCE.log(logContent, "消息解析失败");
            }

            @Override
            public void onMessageMarkRead(@NonNull QfMessage message) {

            }

            @Override
            public void onMuteUpdate() {
                getBus().post(new UpdateUnreadLabelEvent());
            }

            @Override
            public void onOpen(@NonNull Response response) {
                String logContent = "event:onOpen\n" +
                        "response:" + response;
                ImEventLogger.INSTANCE.log(logContent, "连接开启");
            }

            @Override
            public void onConversationInitLocalStart() {
                String logContent = "event:onConversationInitLocalStart\n" +
                        "startTime:" + System.currentTimeMillis();
                ImEventLogger.INSTANCE.log(logContent, "初始化会话消息");
            }

            @Override
            public void onConversationInitLocalEnd() {
                String logContent = "event:onConversationInitLocalEnd\n" +
                        "endTime:" + System.currentTimeMillis();
                ImEventLogger.INSTANCE.log(logContent, "初始化会话消息");
            }
        });
    }

    /**
     * 将旧数据库中的用户数据迁移到新数据库
     */
    public final void migrateDatabase() {
        // Runs on every start but only acts when the old user DAO has rows. It deletes them there
        // and then inserts the same in-memory list into the new DAO, logging the count.
        List users = UserDbHelper.getOldUserDao().queryAll();
        if (users != null && !users.isEmpty()) {
            LogUtils.e("updateSql", "数据存在，正在迁移");
            //存在的话将老数据迁移到新的sql
            UserDbHelper.getOldUserDao().deleteAll();
            //保存当前的数据到新的数据库
            LogUtils.e("updateSql", users.size() + "");
            UserDbHelper.getUserDao().insertAll(users);
        } else {
            LogUtils.e("updateSql", "数据不存在");
        }
    }


    public boolean isDebuggable() {
        // Reads FLAG_DEBUGGABLE from the installed ApplicationInfo, which is set when the manifest
        // marks the app debuggable.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public final void startSafeGuard() {

        // A debuggable build exits at once, before the watcher thread starts.
        if (isDebuggable()) {
            System.exit(0);
        }
        //添加安全防护
        new Thread(new Runnable() {
            @Override
            public void run() {
                Boolean run = true;
                while (run) {
                    try {
                        Thread.sleep(100);
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        if (isDebuggerAttached(MyApplication.this)) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();
        // One immediate tracer check on the calling thread, without waiting for the watcher's
        // first 100 ms sleep.
        if (checkTracerPid()) {
            System.exit(0);
        }

    }

    public final boolean checkTracerPid() {
        // Builds /proc/<pid>/status for this process; Locale.US keeps the pid in ASCII digits.
        String filePath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());

        File file = new File(filePath);
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String line;
            // Looks for the TracerPid line. For example "TracerPid:\t0" splits into two parts, and
            // the trimmed "0" means no tracer; "TracerPid:\t1234" returns true. A missing file or
            // a parse failure is printed and yields false.
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] split = line.split(":");
                    if (split.length == 2) {
                        int pid = Integer.parseInt(split[1].trim());
                        if (pid != 0) {
                            return true;
                        }
                    }
                }
            }
            bufferedReader.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public final void logout() {
        // Posts to the main thread. Login opens only if an activity is still alive when
        // logout succeeds.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // ErrorTipUtils runs the logout. On success the login screen opens with NEW_TASK,
                // but only if an activity is still alive; on failure a toast is shown.
                ErrorTipUtils.logout(new ErrorTipUtils.ImCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        if (AppLaunchUtils.getActivityCount() > 0) {
                            Intent intent = new Intent(AppLaunchUtils.getCurrentActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppLaunchUtils.getCurrentActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        Toast.makeText(AppLaunchUtils.getCurrentActivity(), "退出登录失败……", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });
    }

    public final void showStartAd(Activity activity) {
        // Time in background is the current time minus the new_foreground_time stored by
        // onActivityStopped; if that was never stored the default 0 makes the gap very large.
        long backgroundTime = System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("new_foreground_time", 0L);
        // Needs a stored start_ad, the start-ad-again switch equal to 1, and a background time
        // longer than the interval in seconds times 1000. For example, with an interval of 30,
        // 31,000 ms in background qualifies and 30,000 does not.
        if (PreferenceHelper.getInstance().getString("start_ad", null) != null && BaseSettingUtils.getInstance().getStartAdAgainOpen() == 1
                && backgroundTime > BaseSettingUtils.getInstance().getStartAdInterval() * 1000) {
            // Set before either branch. If HomeSpecialTopicActivity is on top, it gets a
            // ShowFullAdEvent instead of a new StartActivity.
            HomeSpecialTopicActivity.needShowFullAd = true;
            if (AppLaunchUtils.getCurrentActivity().getClass().getSimpleName()
                    .equals(HomeSpecialTopicActivity.class.getSimpleName())) {
                getBus().post(new ShowFullAdEvent());
                return;
            }
            // Otherwise StartActivity opens with again_open_ad and no transition animation.
            Intent intent = new Intent(activity, StartActivity.class);
            intent.putExtra("again_open_ad", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    public final void restartMainTab() {
        Intent intent = new Intent(AppLaunchUtils.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The conflict flag is set before the restart, so onActivityResumed keeps routing to
        // MainTabActivity while it stays set.
        AppState.setConflict(true);
        // The user is cleared and the forum list emptied only when the user DAO holds a row;
        // ErrorTipUtils.relogin gets the uid before clearUser runs.
        if (UserDbHelper.getUserDao().queryAll().size() > 0) {
            ErrorTipUtils.relogin(UserManager.getInstance().getUid());
            UserManager.getInstance().clearUser(); // 清除用户的信息
            MyApplication.getParentForumsList().clear();
        }
        // Starts from the top activity when one exists, otherwise from the launch context;
        // NEW_TASK is what allows a start from a non-activity context.
        if (AppLaunchUtils.getCurrentActivity() != null) {
            AppLaunchUtils.getCurrentActivity().startActivity(intent);
        } else {
            AppLaunchUtils.getContext().startActivity(intent);
        }

    }

    public final void restartWithAccountRemoved() {
        Intent intent = new Intent(AppLaunchUtils.getContext(), MainTabActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike restartMainTab, this adds the account_removed extra, leaves the conflict flag
        // alone and always starts from the launch context.
        intent.putExtra("account_removed", true);
        if (UserDbHelper.getUserDao().queryAll().size() > 0) {
            ErrorTipUtils.relogin(UserManager.getInstance().getUid());
            UserManager.getInstance().clearUser();
            MyApplication.getParentForumsList().clear();
        }
        AppLaunchUtils.getContext().startActivity(intent);
    }

    public static boolean isRelogging() {
        return relogging;
    }

    public static void setRelogging(boolean relogging) {
        MyApplication.relogging = relogging;
    }

    public static EventBus getBus() {
        // Created lazily. It is a separate EventBus instance, not EventBus.getDefault(), so
        // subscribers registered on the default bus do not receive these posts.
        if (mEventBus == null) {
            mEventBus = new EventBus();
        }
        return mEventBus;
    }

    public static void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity contactsDataEntity) {
        // A non-null argument has its lists copied into the held entity, which is cleared first or
        // created if absent, so references to the held object see the new contents. Null drops the
        // held entity. The addAll calls need both entities' fixed and list values to be non-null.
        if (contactsDataEntity != null) {
            if (MyApplication.contactsDataEntity != null) {
                if (MyApplication.contactsDataEntity.getFixed() != null) {
                    MyApplication.contactsDataEntity.getFixed().clear();
                }
                if (MyApplication.contactsDataEntity.getList() != null) {
                    MyApplication.contactsDataEntity.getList().clear();
                }
            } else {
                MyApplication.contactsDataEntity = new ResultContactsEntity.ContactsDataEntity();
            }
            MyApplication.contactsDataEntity.getFixed().addAll(contactsDataEntity.getFixed());
            MyApplication.contactsDataEntity.getList().addAll(contactsDataEntity.getList());
        } else {
            MyApplication.contactsDataEntity = null;
        }
    }

    public static ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
        return contactsDataEntity;
    }

    public static void setRewardTxt(String rewardTxt) {
        MyApplication.rewardTxt = rewardTxt;
    }

    public static String getRewardTxt() {
        return rewardTxt;
    }

    public static void setGroupEntityList(List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList) {
        MyApplication.groupEntityList = groupEntityList;
    }

    public static List<MyGroupEntity.MyGroupList.MyGroupData> getGroupEntityList() {
        return groupEntityList;
    }

    public static List<AddImgTextEntity> getForumPTList() {
        // Recreates the list if it was set to null, so callers always get a list they can add to.
        if (forumPhotoTextList != null) {
            return forumPhotoTextList;
        } else {
            forumPhotoTextList = new ArrayList<>();
            return forumPhotoTextList;
        }
    }

    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> getUploadFailedList() {
        // Same lazy re-creation rule as getForumPTList.
        if (uploadFailedThreadList != null) {
            return uploadFailedThreadList;
        } else {
            uploadFailedThreadList = new ArrayList<>();
            return uploadFailedThreadList;
        }
    }


    public static List<String> getImagPathInPhone() {
        return imagPathInPhone;
    }

    public static void setImagPathInPhone(List<String> imagPathInPhone) {
        MyApplication.imagPathInPhone = imagPathInPhone;
    }

    public static boolean getPlayVideoAnyway() {
        return playVideoAnyway;
    }

    public static void setPlayVideoAnyway(boolean playVideoAnyway) {
        MyApplication.playVideoAnyway = playVideoAnyway;
    }

    public static int getQueryDotState() {
        return queryDotState;
    }

    public static void setQueryDotState(int queryDotState) {
        MyApplication.queryDotState = queryDotState;
    }

    public static void setVideoFile(List<FileEntity> videoFilePathList) {
        MyApplication.mVideoFilePathList = videoFilePathList;
    }

    public static List<FileEntity> getVideoFilePathList() {
        return mVideoFilePathList;
    }


    public static void setIsHasSearch(int hasSearch) {
        // Updates the in-memory value and also saves it under the hasSearch preference, so later
        // processes start from it.
        MyApplication.hasSearch = hasSearch;
        PreferenceHelper.getInstance().putInt("hasSearch", MyApplication.hasSearch);
    }

    /**
     * Despite its name this reads. When the field still holds -1, it returns the stored preference
     * (0 if none) without caching it; otherwise it returns the field.
     */
    public static int setIsHasSearch() {
        if (hasSearch == -1) {
            return PreferenceHelper.getInstance().getInt("hasSearch", 0);
        }
        return hasSearch;
    }

    public static String getUmid() {
        // A non-empty umid in preferences is returned first. Otherwise UMConfigure is asked; a
        // non-empty result is saved for next time, and an empty one returns "" without saving.
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("umid", ""))) {
            return PreferenceHelper.getInstance().getString("umid", "");
        } else {
            String deviceToken = UMConfigure.getUMIDString(mContext);
            if (TextUtils.isEmpty(deviceToken)) {
                return "";
            } else {
                PreferenceHelper.getInstance().putString("umid", deviceToken);
                return deviceToken;
            }
        }
    }

    public static JudgeNewGiftEntity.DataEntity getJudgeNewData() {
        return judgeNewData;
    }

    public static void setJudgeNewData(JudgeNewGiftEntity.DataEntity judgeNewData) {
        MyApplication.judgeNewData = judgeNewData;
    }

    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> getParentForumsList() {
        return parentForumsList;
    }

    public static boolean isHasColumnEdit() {
        return hasColumnEdit;
    }

    public static void setHasColumnEdit(boolean hasColumnEdit) {
        MyApplication.hasColumnEdit = hasColumnEdit;
    }

    public static String getSync_avatar_path() {
        return sync_avatar_path;
    }

    public static void setSync_avatar_path(String sync_avatar_path) {
        MyApplication.sync_avatar_path = sync_avatar_path;
    }

    public static String getInit_avatar_path() {
        return init_avatar_path;
    }

    public static void setInit_avatar_path(String init_avatar_path) {
        MyApplication.init_avatar_path = init_avatar_path;
    }

    public static int getSiteId() {
        // Reads the site_id resource on each call, not AppConfig.SITE_ID, and needs mContext to be
        // set by onCreate.
        return mContext.getResources().getInteger(R.integer.site_id);
    }

    /**
     * 每次输出时给tag加一个与上次不同的数字前缀
     */
    public class RandomTagLogStrategy implements com.orhanobut.logger.LogStrategy {
        /**
         * Starts at 0, so the first nextTag can never return "0": a roll of 0 becomes 1.
         */
        public int lastIndex;

        @Override
        public void log(int priority, String tag, String message) {
            // The digit from nextTag goes directly before the tag, e.g. tag "QF Log" becomes "7QF
            // Log".
            Log.println(priority, nextTag() + tag, message);
        }

        /**
         * Rolls a digit from 0 to 9. If it equals the previous one it is raised by one modulo 10,
         * e.g. previous 9 and roll 9 gives (9+1)%10 = 0, so two tags in a row always differ.
         */
        public final String nextTag() {
            int index = (int) (Math.random() * 10.0);
            if (index == lastIndex) {
                index++;
                index %= 10;
            }
            lastIndex = index;
            return String.valueOf(index);
        }
    }
}
