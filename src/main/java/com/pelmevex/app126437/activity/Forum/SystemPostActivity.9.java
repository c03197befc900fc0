package com.pelmevex.app126437.activity.Forum;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.advertisement.RewardVideoActivity;
import com.pelmevex.app126437.wedgit.PostBottomRedPacket;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.CloudAdUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.PageInfoEvent;
import event.RedPacketSendEvent;

import image.SaveImageEvent;

import jsbridge.JsCallbackHelper;

import location.LocationHelper;

import navigation.CloseWebviewEvent;

import post.PostInfo;

import reply.ReplyRequestEvent;

import reward.InspireResultEvent;
import reward.RewardEvent;

import task.TaskManager;
import task.TaskProgressEvent;
import task.TaskStopEvent;

import upload.UploadForumFailedEvent;
import upload.UploadPaiFailedEvent;
import upload.UploadPaiSuccessEvent;
import upload.UploadPublishForumSuccessEvent;

import user.UserManager;

public class SystemPostActivity extends BaseActivity {

    public View contentView;
    public LocationHelper locationHelper;
    public String threadFunctionName, paiFunctionName;


    public PostInfo postInfo;
    public String inspireCallbackName;
    public String shareWord;
    public String shareWordCallbackName;
    public String postId = null;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout webviewContainer;
    public String eventTag;
    public int rewardOrderId;
    public float rewardGold;
    public String rewardContent;
    public String defaultValue = "0";

    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public long startTime;
    public String shareFunctionName;
    public String shareCallbackName;
    public int replyCount;
    public int loadState = 0;
    public int pageSize = 2;
    public int errorCode = 0;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public MatchmakerDialog shareDialog;
    public Handler handler = new Handler();
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    public boolean hasPreload = false;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;

    /**
     * Nothing is sent unless a share function name has been set. The callback goes out 500 ms
     * later through the container's message queue, so nothing is sent when webviewContainer is
     * null.
     */
    public void onEvent(final QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }

        if (webviewContainer != null) {
            webviewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject object = new JSONObject();
                    object.put("error", "" + event.getFailedReason());
                    // Whether sharing is enabled is checked when the delayed runnable runs, not
                    // when the event arrives.
                    if (SystemPostActivity.isShareEnabled(SystemPostActivity.this)) {
                        JsCallbackHelper.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), 0, object.toString(),
                                SystemPostActivity.getShareCallbackName(SystemPostActivity.this));
                    }
                }
            }, 500L);
        }
    }

    public void onEvent(final QfH5_HideMenuEvent event) {
        // Events reach every open page, so each handler drops those whose tag is not this page's
        // eventTag.
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // Only type 2 is handled. A hideMenu value of 1 hides share and collect, and any other
        // value shows them.
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(final QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());

        // A hide value of 1 hides sharing and any other value shows it. Nothing changes when
        // postInfo is null.
        if (event.getHide() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide");

            if (postInfo != null) {
                postInfo.setShareHidden(true);
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show");

            if (postInfo != null) {
                postInfo.setShareHidden(false);
            }
        }
    }

    public void onEvent(final QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());

        // A hideOut value of 1 hides opening outside and any other value shows it. Nothing changes
        // while postInfo is null.
        if (event.getHideOut() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");

            if (postInfo != null) {
                postInfo.setOpenOutsideHidden(true);
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");

            if (postInfo != null) {
                postInfo.setOpenOutsideHidden(false);
            }
        }
    }


    /**
     * Same rule as the failure handler: a share function name must be set, and the call is delayed
     * 500 ms and needs the container. Status 1 carries the platform type.
     */
    public void onEvent(final QfH5_ShareSuccessEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }

        if (webviewContainer != null) {
            webviewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject object = new JSONObject();
                        object.put("type", event.getPlatType());
                        if (SystemPostActivity.isShareEnabled(SystemPostActivity.this)) {
                            JsCallbackHelper.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), 1, object.toString(),
                                    SystemPostActivity.getShareCallbackName(SystemPostActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500L);
        }
    }


    public void onEvent(CloseWebviewEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // Type 1 opens the main tab screen before this page finishes. Any other type only finishes
        // the page.
        if (event.getType() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Only type 1 reward events for this page are handled. With state 1, step 3 saves the order
     * for PayResultEvent and step 4 reports a finished reward. State 2 reports an error with
     * status 2. Other steps and states do nothing.
     */
    public void onEvent(RewardEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        if (event.getType() != 1) {
            return;
        }
        if (event.getState() == 1) {
            if (event.getStep() == 4) {
                try {
                    String desc = "";
                    String content = event.getExtra().getContent();
                    if (!StringUtils.isEmpty(content)) {
                        desc = content;
                    }
                    JSONObject object = new JSONObject();
                    // At step 4 order_id and cash are always sent as 0. Only gold and desc come
                    // from the event, and desc is empty when the content is empty.
                    object.put("order_id", 0);
                    object.put("cash", 0);
                    object.put("gold", event.getGold());
                    object.put("desc", desc);
                    JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), event.getFunctionName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.getStep() == 3) {
                this.rewardOrderId = event.getOrderId();
                this.rewardGold = event.getGold();
                this.rewardContent = event.getRewardContent();

            }
        } else if (event.getState() == 2) {
            JSONObject object = new JSONObject();
            object.put("error", "" + event.getError());
            JsCallbackHelper.callJs(getIWebview(), 2, object.toString(), event.getFunctionName());
        }
    }

    public void onEvent(final JsOpenRedPacketEvent subject) {
        try {
            JSONArray array = new JSONArray();

            JSONObject object = null;
            // The event's object is converted to JSON, or a new one is made when it is null. Then
            // open and err are added and the result is sent as a one-element array. The open value
            // is used as the callback status.
            if (subject.object != null) {
                object = (JSONObject) JSON.toJSON(subject.object);
            } else {
                object = new JSONObject();
            }
            object.put("open", subject.open);
            object.put("err", subject.err);
            array.add(object);

            JsCallbackHelper.callJs(getIWebview(), subject.open, array.toString(), subject.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(TaskProgressEvent event) {
        TaskManager.getInstance().showProgress(circle_task_progress, postId);

    }

    public void onEvent(final PayResultEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }

        // Result code 9000 counts as a successful payment. When the order id also matches the one
        // saved at RewardEvent step 3, the page is told through client_reward_success instead of
        // the usual callback. Other successful orders fall through to the delayed callback below.
        if (event.getResultCode() == 9000 && rewardOrderId == event.getOrderId()) {
            // The uid, 2 and rewardGold are written in as bare numbers. The string arguments go
            // through toJsString so quotes and percent signs cannot break the call.
            String jsMethod = "javascript:client_reward_success(" + UserManager.getInstance().getUid()
                    + "," + toJsString(UserManager.getInstance().getToken())
                    + "," + toJsString(UserManager.getInstance().getAppKey())
                    + ",2"
                    + "," + rewardGold
                    + "," + toJsString(rewardContent) + ")";

            if (webviewContainer != null) {
                getIWebview().loadUrl(jsMethod);
            }
            return;
        }
        if (event.getResultCode() == 9000) {
            // Success is reported 200 ms later on the UI thread. The webview is looked up only
            // when the runnable runs.
            ThreadUtils.getInstance().runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    object.put("order_id", event.getOrderId());
                    JsCallbackHelper.callJs(SystemPostActivity.getWebview(SystemPostActivity.this), 1, object.toString(), event.getFunctionName());
                }
            }, 200L);
        } else {
            JSONObject object = new JSONObject();
            object.put("error", event.getResultText());
            // On failure the raw result code becomes the callback status, with the result text as
            // the error.
            JsCallbackHelper.callJs(getIWebview(), event.getResultCode(), object.toString(), event.getFunctionName());
        }
    }

    private static String toJsString(String value) {
        return JSON.toJSONString(String.valueOf(value)).replace("%", "\\u0025");
    }

    public void onEvent(PageInfoEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        // These replace the defaults of 0, 2 and 0 with the page's own values.
        loadState = event.getLoadState();
        pageSize = event.getPageSize();
        errorCode = event.getErrorCode();
    }


    public void onEvent(final QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Upload results carry no tag. They go to the callback name stored by PostSideEvent, and are
     * dropped while no page has stored one.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        if (TextUtils.isEmpty(paiFunctionName)) {
            return;
        }
        String sid = "" + event.getSid();
        String uid = "" + UserManager.getInstance().getUid();

        JSONObject object = new JSONObject();
        object.put("sid", sid);
        object.put("uid", uid);
        JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), paiFunctionName);

        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    public void onEvent(final UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(paiFunctionName)) {
            return;
        }

        JSONObject object = new JSONObject();
        // The error text starts with the configured pai name.
        String err = ConfigHelper.getPaiName(mContext) + "发布失败";
        object.put("error", "" + err);

        JsCallbackHelper.callJs(getIWebview(), 0, object.toJSONString(), paiFunctionName);

        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * Stores the callback name that later local-post upload results are sent to.
     */
    public void onEvent(PostSideEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        paiFunctionName = event.getFunctionName();
    }

    /**
     * Forum upload failure reports status 2. It needs the name stored by PostThreadEvent.
     */
    public void onEvent(UploadForumFailedEvent event) {
        if (TextUtils.isEmpty(threadFunctionName)) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("error", "帖子发布失败");
        JsCallbackHelper.callJs(getIWebview(), 2, object.toString(), threadFunctionName);
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(threadFunctionName)) {
            return;
        }
        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + UserManager.getInstance().getUid();
        JSONObject object = new JSONObject();
        object.put("tid", tid);
        object.put("fid", fid);
        object.put("title", title);
        object.put("uid", uid);
        JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), threadFunctionName);
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtils.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        if (TextUtils.isEmpty(event.getFunctionName() + "")) {
            return;
        }
        if (!eventTag.equals(event.getFromTag())) {
            return;
        }

        JsCallbackHelper.callJs(getIWebview(), 1, "", event.getFunctionName());
    }


    /**
     * Stores the callback name for the forum upload results above.
     */
    public void onEvent(PostThreadEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        threadFunctionName = event.getFunctionName();
    }

    public void onEvent(GiftResultEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        JSONObject object = new JSONObject();
        // Only an isSuccess of 1 sends order and gift details. Any other value sends an empty
        // object with status 0.
        if (event.getIsSuccess() == 1) {
            object.put("order_id", event.getOrderId());
            object.put("name", event.getDisplayEntity().getGiftName());
            object.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物成功");
        } else {
            JsCallbackHelper.callJs(getIWebview(), 0, object.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物失败");
        }
    }

    public void onEvent(RedPacketSendEvent event) {
        // A reload happens only for a post red packet whose target id, as text, equals postId.
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST  //红包类型是帖子
                && postId.equals(Integer.toString(event.getTargetId()))) {                           //帖子的id相同
            loadPost();
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST  //红包类型是帖子
                && postId.equals(Integer.toString(event.getId()))) {                           //帖子的id相同
            loadPost();
        }
    }

    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsCallbackHelper.callJs(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(eventTag)) {
            return;
        }
        LogUtils.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        shareWordCallbackName = event.getJsCallbackName();
        // The word is stored even when empty. An empty word is answered with status 2 and an error
        // message, a non-empty one with status 1 and no payload.
        if (!TextUtils.isEmpty(shareWord)) {
            JsCallbackHelper.callJs(getIWebview(), 1, "", shareWordCallbackName);
        } else {
            JSONObject object = new JSONObject();
            object.put("error", "口令不能为空哦");
            JsCallbackHelper.callJs(getIWebview(), 2, object.toString(), shareWordCallbackName);
        }

    }

    public void onEvent(final JsAddRedPacketEvent event) {
        JSONObject object = new JSONObject();
        object.put("order_id", event.getOrder_id());
        object.put("package_id", event.getPackage_id());

        JsCallbackHelper.callJs(getIWebview(), 1, object.toString(), event.getFuncationName());

    }

    public void onEvent(final ReplyRequestEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        // The reply dialog does not open while the limit check for 1 reports limited.
        if (FaceAuthLimitUtil.instance.isLimited(1)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("additionalParams", event.getAdditionalParams());
        params.put("requestUrl", event.getRequestUrl());
        params.put("callbackName", event.getJsCallbackName());
        // jsTag carries this page's eventTag, which CustomForumReplyEvent is checked against
        // below.
        params.put("jsTag", eventTag);

        showReplyDialog("", "回复 ", getReplyTitle(), "0", event.getToReplyName(), 2, params);
    }

    public void onEvent(CustomForumReplyEvent event) {
        if (!eventTag.equals(event.getTag())) {
            return;
        }

        // The count shown is kept locally and grows by one per reply event for this page.
        replyCount++;
        tv_reply_num.setText(formatReplyCount(String.valueOf(replyCount)));

        JSONObject objInfo = JSON.parseObject(event.getCallbackParams());
        // The stored callback params are sent back through callJsRaw, with is_anonymous added.
        objInfo.put("is_anonymous", event.getAnonymous());


        JsCallbackHelper.callJsRaw(getIWebview(), objInfo.toString(), event.getCallbackName());
    }

    public void onEvent(UpdateInsipreTask event) {
        if (eventTag.equals(event.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }


    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> list = event.getList();
        postInfo.setCustomShareList(list);
        postInfo.bindWebview(getIWebview());

    }


    public void onEvent(FullVideoSizeEvent event) {
        LogUtils.e("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        // The event only acts while a custom view callback is held. It switches to landscape only
        // when the video is wider than it is tall, and otherwise leaves the orientation as it is.
        if (customViewCallback != null && eventTag.equals(event.getTag())) {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            if (event.getWidth() > event.getHeight()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public void onEvent(PreloadInspireEvent event) {
        LogUtils.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (eventTag.equals(event.getTag())) {
            // Records that an ad was preloaded. The flag is passed on to RewardVideoActivity, and
            // InspireResultEvent clears it.
            hasPreload = true;
            CloudAdUtils.instance.preloadInspire(mContext, event.getType(), eventTag);
        }
    }

    public void onEvent(final InspireVideoEvent event) {
        LogUtils.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (eventTag.equals(event.getTag())) {
            // The callback name is kept so InspireResultEvent can report the video result to the
            // same page function.
            inspireCallbackName = event.getJsCallbackName();
            Intent rewardVideo = new Intent(mContext, RewardVideoActivity.class);
            rewardVideo.putExtra("sign_type", event.getType());
            rewardVideo.putExtra("wap_tag", eventTag);
            rewardVideo.putExtra("has_preload", hasPreload);
            mContext.startActivity(rewardVideo);
        }
    }

    public void onEvent(InspireResultEvent event) {
        if (event != null && eventTag.equals(event.getTag())) {
            // The flag is cleared so the next video does not count on the preload that was just
            // used.
            hasPreload = false;
            CloudAdUtils.instance.showInspire(getIWebview(), event.getStatus(), event.getResult(), inspireCallbackName);
        }
    }

    public void onEvent(TaskStopEvent event) {
        if (event != null && eventTag.equals(event.getTag())) {
            TaskManager.getInstance().stop();
        }
    }

    public void onEvent(SaveImageEvent event) {
        if (event != null && eventTag.equals(event.getTag())) {
            SaveImageUtils.save(event.getImageUrl(), new SaveImageUtils.SaveImageListenerCallBack() {
                @Override
                public void onSuccess(String result) {
                    Toast.makeText(SystemPostActivity.getSuccessToastContext(SystemPostActivity.this), "图片保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(SystemPostActivity.getErrorToastContext(SystemPostActivity.this), error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
