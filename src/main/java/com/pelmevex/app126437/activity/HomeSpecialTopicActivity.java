/*
 * Shows a topic page for the id sid, read from an intent extra or from the sid query parameter of
 * a VIEW link, and decides which ads to show with it. init reads the id and the read record, then
 * initView calls getAdData, whose request fills topicAd and, through showAdByEntity, shows either
 * the full-screen ad or the page ad; the topic fragment is loaded in onAfter. A FullAdCallBack
 * removes the full ad and shows the page ad, or leaves that to onResume once webViewOpened is set.
 * Bus events set the toolbar title and share button (TopicEvent) or turn the full ad back on and
 * reload (ReloadEvent).
 */
package com.pelmevex.app126437.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.home.HomeSpecialTopicFragment;
import com.pelmevex.app126437.newforum.widget.FullAdWeight;
import com.pelmevex.app126437.wedgit.specialtopic.SpecialTopicSharePostDialog;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app126437.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.pelmevex.app126437.entity.QfAdEntity;
import com.qianfanyun.base.entity.TopicAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.share.ShareListener;
import com.wangjing.dbhelper.model.NewReadEntify;
import com.wangjing.utilslibrary.AppLaunchUtils;

import callback.ApiCallback;

import java.util.Date;

import json.JsonUtils;

import readrecord.ReadRecordUtils;

import retrofit2.Call;

import event.ReloadEvent;

import com.pelmevex.app126437.wedgit.dialog.ShareDialog;

import network.RetrofitManager;

import event.TopicEvent;

import datetime.TimeUtils;

//专题Activity
public class HomeSpecialTopicActivity extends BaseActivity {
    public Toolbar toolbar;

    public int sid;
    public static final String TAG = "HomeSpecialTopicActivit";
    public ShareDialog shareDialog;
    public boolean goToMain = false;//是否跳转到首页
    /**
     * Set by FullAdCallBack.gotoWebView; when true, next() removes the ad after a delay and
     * onResume shows the page ad.
     */
    public boolean webViewOpened;
    public TopicAdEntity topicAd;

    /**
     * Static, so it is shared by all instances; init recomputes it from the read record for the
     * current sid, and showGlobalAd shows a page ad only while it is true.
     */
    public static boolean needShowGloadAd;
    /**
     * Static and starts true: the first topic page with an open ad shows it full-screen, then
     * showFullAd clears the flag so later pages go straight to the page ad until a ReloadEvent
     * sets it back.
     */
    public static boolean needShowFullAd = true;
    public RelativeLayout shareLayout;
    /**
     * Page-ad candidates filled by showGlobalAd for each index type and handed together to
     * setAdContent; values left from an earlier call are passed along too.
     */
    public QfAdEntity qfAd = null;
    public GdtAdEntity gdtAd = null;
    public QfAdEntity cloudAd = null;
    public TextView titleView;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_special_topic);
        // Registered here and unregistered in onDestroy so the onEvent methods receive TopicEvent
        // and ReloadEvent.
        MyApplication.getBus().register(this);
        if (null != getIntent()) {
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            //处理url启动的情况
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                // A link that started a new task has nothing behind it, so back leads to the main
                // screen; otherwise back just finishes.
                if (isTaskRoot()) {
                    goToMain = true;
                } else {
                    goToMain = false;
                }
                Uri data = getIntent().getData();
                if (data != null) {
                    // A missing or non-numeric sid throws, the exception is caught, and sid stays
                    // at 0.
                    try {
                        sid = Integer.parseInt(data.getQueryParameter("sid"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                sid = getIntent().getIntExtra("sid", 0);
            }
        }
        // The record key is the topic label plus sid, so sid 12 gives 专题12; showGlobalAd removes
        // the same key when it sets a page ad.
        NewReadEntify record = ReadRecordUtils.getRecord("专题" + sid);
        if (record == null) {//没有记录
            needShowGloadAd = true;
        } else {
            // The page ad is due when the record is older than the read expire time: a record
            // written 5000 ms ago against an expire time of 3000 gives true.
            if (new Date().getTime() - record.time > BaseSettingUtils.getInstance().getReadExpireTime()) {
                needShowGloadAd = true;
            } else {
                needShowGloadAd = false;
            }
        }
        initView();
    }

    @Override
    public boolean shouldShowGlobalAd() {
        return false;
    }

    @Override
    public void setAppTheme() {

    }

    private void initView() {
        // goToMain goes to both the swipe-back and the toolbar back handling, so they follow the
        // same rule as onBackPressed.
        setSlidrCanBackIsGoMain(goToMain, R.id.home_special_topicLayout);
        toolbar = findViewById(R.id.toolbar);
        shareLayout = findViewById(R.id.rl_share);
        titleView = findViewById(R.id.tv_toolbar_title);
        setBaseBackToolbar(toolbar, "", goToMain);
        setUniversalTitle(titleView);
        // Hidden until a TopicEvent brings share data.
        shareLayout.setVisibility(View.INVISIBLE);
        getAdData();
    }

    //加载专题广告数据，结束后加载专题fragment
    public void getAdData() {
        // onSuc chooses the ad path and onAfter puts a HomeSpecialTopicFragment for sid into
        // fl_content; the two empty handlers leave topicAd unset and show no ad.
        RetrofitManager.getInstance().create(HomeService.class).topicAds(sid).enqueue(new ApiCallback<BaseEntity<TopicAdEntity>>() {
            @Override
            public void onAfter() {

                BaseLazyFragment specialTopicFragment = HomeSpecialTopicFragment.newInstance(0, 0, sid, false, null);

                specialTopicFragment.setLazyLoadEnabled(false);

                loadRootFragment(R.id.fl_content, specialTopicFragment);

            }

            @Override
            public void onSuc(BaseEntity<TopicAdEntity> ret) {
                topicAd = ret.getData();
                //处理广告数据
                showAdByEntity(topicAd);
            }

            @Override
            public void onOtherRet(BaseEntity<TopicAdEntity> baseEntity, int ret) {


            }

            @Override
            public void onFail(Call<BaseEntity<TopicAdEntity>> call, Throwable t, int errorCode) {


            }
        });

    }


    //有开屏广告且本次未显示过时显示全屏广告，否则显示页面广告
    public final void showAdByEntity(TopicAdEntity topicAd) {

        // The full ad needs an open entry and the static flag; if either is missing the page ad
        // path runs, which still checks its own conditions.
        if (topicAd.getOpen() != null && needShowFullAd) {
            showFullAd();                       //显示全屏广告位
        } else {
            showGlobalAd();
        }

    }

    public void showFullAd() {
        // The ad view is added over android.R.id.content of the activity AppLaunchUtils reports as
        // current, and the callback keeps that group so it can remove the view from it.
        FullAdWeight adWeight = new FullAdWeight(mContext);
        ViewGroup contentView = AppLaunchUtils.getCurrentActivity().findViewById(android.R.id.content);
        contentView.addView(adWeight);
        adWeight.showAd(topicAd.getOpen());
        // Cleared as soon as the ad is shown, so a topic page opened afterwards skips the full ad.
        needShowFullAd = false;
        adWeight.setCallBack(new FullAdCallBack(this, contentView, adWeight));
    }


    //阅读记录不存在或已过期时显示页面广告
    public void showGlobalAd() {
        // Nothing happens when there is no index ad or the read record is still fresh.
        if (topicAd.index != null && needShowGloadAd) {
            //这个type区分不同的广告
            if (topicAd.index != null) {
                int type = topicAd.index.getType();
                switch (type) {
                    case 500:
                        // Kept only if it has a non-null first attachment and
                        // TimeUtils.isValidPeriod accepts its start and expire times.
                        QfAdEntity qfAdEntity = JsonUtils.parseObject(topicAd.index.getData(), QfAdEntity.class);
                        if (qfAdEntity != null) {
                            if (qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0) {
                                if (qfAdEntity.getAttach().get(0) != null) {
                                    if (TimeUtils.isValidPeriod(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())) {
                                        qfAd = qfAdEntity;
                                    }
                                }
                            }
                        }
                        break;
                    case 501://腾讯广告
                        GdtAdEntity gdtAdEntity = JsonUtils.parseObject(topicAd.index.getData(), GdtAdEntity.class);
                        if (gdtAdEntity != null) {
                            // Both the ad id and the media id must be non-empty.
                            if (!TextUtils.isEmpty(gdtAdEntity.getAndroid_ad_id()) && !TextUtils.isEmpty(gdtAdEntity.getAndroid_media_id())) {
                                gdtAd = gdtAdEntity;
                            }
                        }
                        break;
                    case 510://智能云广告，异步加载后再显示
                        final SmartCloudAdEntity cloudAdEntity = JsonUtils.parseObject(topicAd.index.getData(), SmartCloudAdEntity.class);
                        if (cloudAdEntity != null) {
                            // A zero position type loads nothing, and because of the return below
                            // no page ad is set.
                            if (cloudAdEntity.getPosition_type() != 0) {
                                CloudAdUtils.instance.loadAd(cloudAdEntity.getPosition_type(), 1, new CloudAdUtils.CloudDataObserver() {
                                    @Override
                                    public void update(AdContentEntity adContentEntity) {
                                        if (adContentEntity != null) {
                                            if (adContentEntity.getImg_show_type() != 0) {
                                                // Kept only when the content has a non-zero image
                                                // show type; the converted entity is marked with
                                                // content type 1 before the record is removed and
                                                // the ads are set.
                                                cloudAd = CloudAdUtils.instance.toQfAdEntity(cloudAdEntity, adContentEntity);
                                                if (cloudAd != null) {
                                                    cloudAd.setAdContentType(1);//设置广告内容类型
                                                }
                                                if (cloudAd != null) {
                                                    ReadRecordUtils.removeRecord("专题" + sid);
                                                    setAdContent(qfAd, cloudAd, gdtAd);
                                                }
                                            }

                                        }

                                    }

                                    @Override
                                    public void loadEmpty() {
                                        // An empty result clears gdtAd and still calls
                                        // setAdContent with the other fields.
                                        gdtAd = null;
                                        ReadRecordUtils.removeRecord("专题" + sid);
                                        setAdContent(qfAd, cloudAd, gdtAd);
                                    }

                                    @Override
                                    public void loadFail() {

                                    }
                                });
                            }

                        }

                        // Returns so the setAdContent call below is skipped; for this type it runs
                        // only from update or loadEmpty.
                        return;
                }

            }
            // Types other than 510 reach this point, including unknown ones, which pass whatever
            // ad fields are already set.
            ReadRecordUtils.removeRecord("专题" + sid);
            setAdContent(qfAd, cloudAd, gdtAd);
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as init: a root task started from a link, or the isGoToMain extra,
        // leads to the main screen.
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(TopicEvent event) {
        ModuleDataEntity.DataEntity dataEntity = event.getDataEntity();
        // A non-empty name replaces the toolbar title; the share button is shown only when share
        // data came with the event.
        ForumPlateShareEntity share = dataEntity.getExt().getShare();
        if (!TextUtils.isEmpty(dataEntity.getExt().getName())) {
            setBaseBackToolbar(toolbar, dataEntity.getExt().getName());
        }

        if (share != null) {
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built on the first click and reused after that, while the
                    // share entity is rebuilt on each click from the current share data.
                    if (shareDialog == null) {
                        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(
                                mContext, 5);
                        // The poster option is offered only when isHidePoster is 0.
                        builder.showPoster(share.getIsHidePoster() == 0);
                        shareDialog = builder.build();
                    }
                    ShareEntity shareEntity = new ShareEntity("" + sid, share.getTitle(), share.getUrl(),
                            share.getDesc(), share.getImage(), 5, 0, 0, 1,share.getDirect());

                    LocalShareEntity localShareEntity = new LocalShareEntity(share.getUrl(), null);
                    shareDialog.show(shareEntity, localShareEntity, null);
                    shareDialog.setShareListener(new ShareListener() {
                        @Override
                        public void onShow() {
                            SpecialTopicSharePostDialog specialTopicSharePostDialog = new SpecialTopicSharePostDialog();
                            // The JSON round trip gives the post dialog its own copy of the topic
                            // data, separate from the event's entity.
                            ModuleDataEntity.DataEntity copyEntity = JSON.parseObject(JSON.toJSONString(dataEntity), ModuleDataEntity.DataEntity.class);
                            specialTopicSharePostDialog.showDialog((BaseActivity) AppLaunchUtils.getCurrentActivity(), shareEntity, copyEntity);
                        }
                    });
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // After the user returns from a web page opened by the full ad, the page ad is shown here
        // in place of the immediate call that next() skipped.
        if (webViewOpened) {
            showGlobalAd();

        }
    }

    public void onEvent(ReloadEvent event) {
        // Turns the static full-ad flag back on so the reloaded ad data can show the full ad
        // again, then repeats the request, whose onAfter loads the fragment again.
        needShowFullAd = true;
        getAdData();
    }

}
