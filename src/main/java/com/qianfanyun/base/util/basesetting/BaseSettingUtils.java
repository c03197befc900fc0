package com.qianfanyun.base.util.basesetting;

import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Holds the site's base setting (switches and texts from the server) and answers the screens'
 * questions about it. {@link #requestBaseSetting()} fetches it; observers added with
 * {@link #addObserver} hear once when the request under way (or a new one) ends, those given to
 * {@link #observeSetting} hear every new setting. Until the first answer the getters give the defaults.
 */
public class BaseSettingUtils {

    /** Whether the user agreed to the privacy policy (read at start from the preferences). */
    public static boolean agreePrivacyPolicy = false;
    /** The contacts picked on the contacts screen for the post being written (@ mentions). */
    public static List<ContactsDetailEntity> selectContactsList = new ArrayList<>();
    public static List<Integer> selectContactsUidList = new ArrayList<>();

    private static volatile BaseSettingUtils instance;

    private BaseSettingDataEntity data = new BaseSettingDataEntity();
    private boolean loaded;
    private boolean requesting;
    private final List<BaseSettingObserver> observers = new ArrayList<>();
    private final List<Function1<BaseSettingDataEntity, Unit>> settingListeners = new ArrayList<>();

    public static BaseSettingUtils getInstance() {
        if (instance == null) {
            synchronized (BaseSettingUtils.class) {
                if (instance == null) {
                    instance = new BaseSettingUtils();
                }
            }
        }
        return instance;
    }

    /** Fetches the base setting from the server. */
    public void requestBaseSetting() {
        requestBaseSetting(null);
    }

    /** Fetches the base setting; the observer hears when the request has ended. */
    public synchronized void requestBaseSetting(BaseSettingObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
        if (requesting) {
            return;
        }
        requesting = true;
        RetrofitManager.getInstance().create(InitService.class).getBaseSetting()
                .enqueue(new ApiCallback<BaseEntity<BaseSettingDataEntity>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<BaseSettingDataEntity>> call, Throwable t, int httpCode) {
                        finishRequest(null);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<BaseSettingDataEntity> entity, int ret) {
                        finishRequest(null);
                    }

                    @Override
                    public void onSuc(BaseEntity<BaseSettingDataEntity> entity) {
                        finishRequest(entity == null ? null : entity.getData());
                    }
                });
    }

    private void finishRequest(BaseSettingDataEntity received) {
        List<BaseSettingObserver> waiting;
        List<Function1<BaseSettingDataEntity, Unit>> listeners;
        synchronized (this) {
            requesting = false;
            if (received != null) {
                data = received;
                loaded = true;
            }
            waiting = new ArrayList<>(observers);
            observers.clear();
            listeners = new ArrayList<>(settingListeners);
        }
        if (received != null) {
            for (Function1<BaseSettingDataEntity, Unit> listener : listeners) {
                listener.invoke(received);
            }
        }
        for (BaseSettingObserver observer : waiting) {
            observer.onBaseSettingReceived(received != null);
        }
    }

    /** Hears once when the base setting has come (or failed); starts a request when none is under way. */
    public void addObserver(BaseSettingObserver observer) {
        requestBaseSetting(observer);
    }

    /** Hears every base setting that comes from now on. */
    public synchronized void observeSetting(Function1<BaseSettingDataEntity, Unit> listener) {
        settingListeners.add(listener);
        if (loaded) {
            listener.invoke(data);
        }
    }

    /** Whether a base setting has come from the server. */
    public boolean isBaseSettingLoaded() {
        return loaded;
    }

    /** Forgets the setting fetched for the signed-out account; the next request fetches it anew. */
    public synchronized void clearUserData() {
        data = new BaseSettingDataEntity();
        loaded = false;
        selectContactsList.clear();
        selectContactsUidList.clear();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** 1: the phone number fields offer a choice of country code. */
    public int getCountryCodeOpen() {
        return data.country_code_open;
    }

    /** The country code the phone fields start with, "+86" unless the site set another. */
    public String getDefaultCountryCode() {
        return data.default_country_code == null || data.default_country_code.isEmpty() ? "+86" : data.default_country_code;
    }

    public String getDefaultCountry() {
        return data.default_country == null || data.default_country.isEmpty() ? "中国" : data.default_country;
    }

    public int getPhoneCountryMode() {
        return data.phone_country_mode;
    }

    public int getRegisterMode() {
        return data.register_mode;
    }

    public int getSettingType() {
        return data.setting_type;
    }

    public int getAccountHintType() {
        return data.account_hint_type;
    }

    public int getThirdLoginBindPhone() {
        return data.third_login_bind_phone;
    }

    /** The name of the site's coin, "金币" unless the site set another. */
    public String getGoldName() {
        return data.gold_name == null || data.gold_name.isEmpty() ? "金币" : data.gold_name;
    }

    /** The hint of the comment / reply boxes; empty when the site set none. */
    public String getCommentHint() {
        return text(data.comment_hint);
    }

    public String getReplyClosedText() {
        return text(data.reply_closed_text);
    }

    public int getRedPacketSwitch() {
        return data.red_packet_switch;
    }

    public int getHideRedPacket() {
        return data.hide_red_packet;
    }

    public int getHideSayHi() {
        return data.hide_say_hi;
    }

    public int getPublishStyle() {
        return data.publish_style;
    }

    public int getPublishSwitch() {
        return data.publish_switch;
    }

    public int getForumPublishType() {
        return data.forum_publish_type;
    }

    public int getForumTitleHintType() {
        return data.forum_title_hint_type;
    }

    public int getTitleRequired() {
        return data.title_required;
    }

    public String getPostTips() {
        return text(data.post_tips);
    }

    public int getDefaultFid() {
        return data.default_fid;
    }

    /** How many pictures a post may carry, 9 unless the site set another. */
    public int getMaxImageCount() {
        return data.max_image_count > 0 ? data.max_image_count : 9;
    }

    /** The longest video (seconds) that may be picked, 60 unless the site set another. */
    public int getDefaultVideoMaxDuration() {
        return data.default_video_max_duration > 0 ? data.default_video_max_duration : 60;
    }

    /** The largest video (MB) that may be picked, 100 unless the site set another. */
    public int getVideoMaxSizeMb() {
        return data.video_max_size_mb > 0 ? data.video_max_size_mb : 100;
    }

    public String getVideoSizeTipText() {
        return data.video_size_tip_text == null || data.video_size_tip_text.isEmpty()
                ? "视频大小不能超过" + getVideoMaxSizeMb() + "M" : data.video_size_tip_text;
    }

    public String getNoticeUid() {
        return text(data.notice_uid);
    }

    public int getIsEnterprise() {
        return data.is_enterprise;
    }

    public int getManageType() {
        return data.manage_type;
    }

    public int getMessageSetting() {
        return data.message_setting;
    }

    public int getReadStatusSwitch() {
        return data.read_status_switch;
    }

    public int getPostRequestSwitch() {
        return data.post_request_switch;
    }

    public String getCustomBaseUrl() {
        return text(data.custom_base_url);
    }

    public String getAuthDomain() {
        return text(data.auth_domain);
    }

    public String getAuthKey() {
        return text(data.auth_key);
    }

    public int getShareRedPointSwitch() {
        return data.share_red_point_switch;
    }

    public int getShareStyle() {
        return data.share_style;
    }

    public int getShareSetting() {
        return data.share_setting;
    }

    public int getAllowEdit() {
        return data.allow_edit;
    }

    public int getAuthorEnabled() {
        return data.author_enabled;
    }

    public int getSearchStyle() {
        return data.search_style;
    }

    public int getDatingMode() {
        return data.dating_mode;
    }

    public int getDatingHomeSwitch() {
        return data.dating_home_switch;
    }

    public int getEncounterMode() {
        return data.encounter_mode;
    }

    public int getPublishMode() {
        return data.publish_mode;
    }

    public int getStartAdAgainOpen() {
        return data.start_ad_again_open;
    }

    /** Seconds in the background after which the start ad shows again. */
    public int getStartAdInterval() {
        return data.start_ad_interval;
    }

    /** Milliseconds after which a read record no longer counts as read. */
    public long getReadExpireTime() {
        return data.read_expire_time;
    }

    public boolean isX5WebViewEnabled() {
        return data.use_x5_webview == 1;
    }

    /** Whether the signed-in user must pass face verification before the action (0 forum post, 1 reply, 2 pai post). */
    public boolean isFaceAuthLimited(int action) {
        return data.face_auth_limit != null && data.face_auth_limit.contains(action);
    }

    /** Whether the action needs a bound phone first (1 forum post, 2 pai post, 3 reply). */
    public boolean isBindPhoneRequired(int action) {
        return data.bind_phone_limit != null && data.bind_phone_limit.contains(action);
    }

    public String getForgetPasswordUrl() {
        return text(data.forget_password_url);
    }

    public boolean isOneClickLoginOpen() {
        return data.one_click_login == 1;
    }

    public List<String> getCredentialsImages() {
        return data.credentials_images;
    }

    public int getCustomerServiceId() {
        return data.cservice_id;
    }

    public String getCustomerServiceName() {
        return text(data.cservice_name);
    }

    public String getCustomerServiceAvatar() {
        return text(data.cservice_avatar);
    }

    public int getMatchmakerType() {
        return data.matchmaker_type;
    }

    public int getMatchmakerUid() {
        return data.matchmaker_uid;
    }

    public String getMatchmakerNickname() {
        return text(data.matchmaker_nickname);
    }

    public String getMatchmakerHeadImage() {
        return text(data.matchmaker_head_image);
    }

    public String getMatchmakerQrCodeUrl() {
        return text(data.matchmaker_qrcode_url);
    }

    public String getMatchmakerWxAccount() {
        return text(data.matchmaker_wx_account);
    }

    public BaseSettingDataEntity.PowerfulSearchSetting getPowerfulSearchSetting() {
        return data.powerful_search;
    }

    /** Where the search entries lead: 1 forum search, 2 powerful search, 3 the page {@link #getSearchUrl()}. */
    public int getSearchMode() {
        return data.powerful_search == null ? 0 : data.powerful_search.search_mode;
    }

    public String getSearchUrl() {
        return data.powerful_search == null ? "" : text(data.powerful_search.search_url);
    }

    /** 1: the wallet (pay password) entries of the account settings are open. */
    public int getWalletSwitch() {
        return data.wallet_switch;
    }

    /** "1" while the site is under review: money and authentication entries are hidden. */
    public String getIsAudit() {
        return text(data.is_audit);
    }

    /** 0: the account settings show the pay password entries. */
    public int getHidePayPassword() {
        return data.hide_pay_password;
    }
}
