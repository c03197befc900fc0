package com.pelmevex.app126437.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.activity.Pai.MapUtils;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.LatLng;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

/**
 * RecyclerView adapter for the chat screen. It binds text, location, pair-card and mixed
 * service-push bubbles, and builds their long-press menus.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SELF = 1;
    public static final int TYPE_OTHER = 2;
    public static final int VIEW_TYPE_TIPS = 8;
    public static final int VIEW_TYPE_GROUP_NOTICE = 9;
    public static final int PAGE_SIZE = 10;
    public boolean isSelectMode=false;
    public static final int VIEW_TYPE_PICTURE = 11;
    public static final int VIEW_TYPE_SHARE = 12;
    public static final int VIEW_TYPE_VOICE = 13;
    public static final int VIEW_TYPE_GIFT = 14;
    public static final int VIEW_TYPE_RECALL = 15;
    public static final int VIEW_TYPE_SYSTEM = 16;
    public static final int MSG_REFRESH = 22;
    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;
    public final Handler handler;
    public final AppCompatActivity activity;
    public final ClipboardManager clipboardManager;
    public final LayoutInflater inflater;
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<String, VoicePlayClickListener>();
    public Custom2btnDialog confirmDialog;
    public MessageActionListener itemListener;
    public ProgressDialog progressDialog;
    public QuoteListener messageCallback;
    public Map<String, ItemVoice_ReceivedViewHolder> videoHolders = new HashMap<>();
    public final String chatName;
    public final String chatUid;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String avatarUrl3;
    /**
     * Static, so it is shared by every adapter instance and outlives a single screen.
     */
    public static Context appContext;
    /**
     * Hashtable makes single calls on this map synchronized, so timers keyed by message id can be
     * added and removed from other threads.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public ChatEventListener listener;
    public String pendingText;
    public String copyText = "";
    public String copyTargetText;

    public int currentPosition = -1;

    public int meetTipsIndex;

    /**
     * Binds a received location bubble. It sets the time, avatar, nickname and address, then the
     * tap-to-map and long-press menu listeners.
     */
    public final void bindRecvLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocationReceivedViewHolder location = (LocationReceivedViewHolder) holder;
        bindTimeText(location.timestamp, position);
        bindHeadImage(message, location.userHead);
        bindNickname(message, location.receiverName);
        QfLocationMessageContent locationConent = (QfLocationMessageContent) message.getContentObject();
        String address = locationConent.getAddress();
        double longitude = locationConent.getLng();
        double latitude = locationConent.getLat();
        location.locationText.setText(address);
        // LatLng takes latitude first, although the content object is read longitude first.
        // Swapping the arguments would misplace the pin.
        LatLng gpsLatLng = new LatLng(latitude,  longitude);
        location.locationLayout.setOnClickListener(new LocationClickListener(gpsLatLng,address));

        location.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(1)
                        .addItem(new QuoteItem(message))
                        .addItem(new DeleteItem(message))
                        .show(location.locationLayout);
                return true;
            }
        });
    }

    /**
     * Makes the message text selectable and shows the long-press menu for it.
     */
    public void bindSelectableText(final QfMessage message, TextView textView, int position, boolean isMe) {
        try{
            new SelectTextHelper.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, R.color.color_ff5964))
                    .setCursorHandleSizeInDp(12)
                    .setSelectedColor(ContextCompat.getColor(appContext, R.color.label_unselected))
                    .setSelectAll(true)
                    .setScrollShow(false)
                    .setSelectedAllNoPop(false)
                    .setMagnifierShow(false)
                    .setPopSpanCount(2)
                    .build().setSelectListener(new SelectTextHelper.OnSelectListener() {
                        @Override
                        public void onClick(@Nullable View v, @Nullable String content) {
                            LogUtils.debug("====","onClick--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onClickUrl(@Nullable String url) {
                            LogUtils.debug("====","onClickUrl--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onDismiss() {
                            LogUtils.debug("====","onDismiss--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onDismissCustomPop() {
                            LogUtils.debug("====","onDismissCustomPop--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onLongClick(@Nullable View v, SelectTextHelper helper) {
                            LogUtils.debug("====","onLongClick--"+getSelectedTextHelpers().size());
                            // Helpers are collected on long press and emptied on reset. The
                            // collected list is what refreshSelectTextHelpers works on when
                            // quoting.
                            getSelectedTextHelpers().add(helper);
                        }
                        @Override
                        public void onReset() {
                            LogUtils.debug("====","onReset--"+getSelectedTextHelpers().size());
                            getSelectedTextHelpers().clear();
                        }

                        @Override
                        public void onScrolling() {
                            LogUtils.debug("====","onScrolling--"+getSelectedTextHelpers().size());
                        }

                        @Override
                        public void onSelectAllShowCustomPop() {
                            LogUtils.debug("====","onSelectAllShowCustomPop--"+getSelectedTextHelpers().size());
                        }

                        @Override
                        public void onShowPopupWindow() {
                            ChatLongClickPopupWindow window = ChatLongClickPopupWindow.with(getAppContext())
                                    .setDirection(isMe?2:1)
                                    .addItem(new CopyItem())
                                    .addItem(new QuoteItem(message))
                                    .addItem(new DeleteItem(message));
                            // Recall is offered only on the user's own messages.
                            if(isMe){
                                window.addItem(new RecallItem(message));
                            }
                            window.show(textView);
                        }

                        @Override
                        public void onTextSelected(@Nullable String content) {
                            // The selected text is stored here so the copy menu item has something
                            // to copy.
                            setCopyText(ChatActivityAdapter.this,""+content);
                        }
                    });
        }catch (Exception E){
            E.printStackTrace();
        }


    }

    /**
     * Binds the user's own location bubble, including delivery labels and send progress.
     */
    public final void bindSendLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {

        SentLocationViewHolder location = (SentLocationViewHolder) holder;
        bindTimeText(location.time, position);
        bindAvatar(location.headImage);
        bindTextViews(location.ackText, location.deliveredText, message);
        QfLocationMessageContent locationConent = (QfLocationMessageContent) message.getContentObject();
        String address = locationConent.getAddress();
        double longitude = locationConent.getLng();
        double latitude = locationConent.getLat();
        location.locationText.setText(address);
        LatLng gpsLatLng = new LatLng(latitude,  longitude);
        location.locationRow.setOnClickListener(new LocationClickListener(gpsLatLng,address));

        location.locationRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setDirection(2)
                        .addItem(new QuoteItem(message))
                        .addItem(new DeleteItem(message))
                        .addItem(new RecallItem(message))
                        .show(location.locationRow);
                return true;
            }
        });
        // The sending spinner and status icon are bound last, from the message at this position.
        bindSendProgress(position, location.sendingProgress, location.statusIcon);

    }

    /**
     * Bubble width grows with the recording length. Up to 2 it stays at 60dp, from 3 to 60 it adds
     * 2dp per unit, and above 60 it is capped at 180dp. For example, 10 gives 60 + 10 × 2 = 80dp,
     * and 60 gives 60 + 120 = 180dp, so the cap joins the linear range without a jump.
     */
    public final void setVoiceBubbleWidth(int progress, RelativeLayout v) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int len = DensityUtils.dp2px(appContext, 60);
        int radio = DensityUtils.dp2px(appContext, 2f);
        int w = len;
        // layout的width
        if (progress > 2) {
            if (progress <= 60) {
                w = len + progress * radio;
            } else {
                w = DensityUtils.dp2px(appContext, 180f);// 录音最大值
            }
        }

        lp.width = w;
        v.setLayoutParams(lp);
    }

    public final void bindSendProgress(int position, ProgressBar progressBar, ImageView imageView) {
        setSendStatusView(position, progressBar, imageView);
    }

    public void setListener(ChatEventListener listener) {
        this.listener = listener;
    }

    public final void bindMixedList(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        MixedListViewHolder mixedListViewHolder=(MixedListViewHolder) holder;
        // "showData" holds a JSON array. The first entry becomes the large top item and any others
        // go to the nested list.
        List<ServicePushMixedEntity> mixedListViewHolderList= JSON.parseArray(message.getStringExt("showData"),ServicePushMixedEntity.class);
        bindTimeText(mixedListViewHolder.timestamp, position);
        String service_message_id=(String) message.getStringExt("service_message_id");
        // Every entry gets the message's service_message_id before binding, so click tracking
        // reports it for each item.
        for(ServicePushMixedEntity entity:mixedListViewHolderList){
            entity.setService_message_id(service_message_id);
        }
        // An empty list leaves every view of the holder untouched.
        if(mixedListViewHolderList.size()>0){
            final ServicePushMixedEntity first = mixedListViewHolderList.get(0);
            imageloader.ImageLoaderHelper.INSTANCE.load(mixedListViewHolder.topImage,first.getIcon(), imageloader.ImageOptions.Companion.newBuilder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).crossFade(true).build());
            mixedListViewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), first.getService_message_id()+"");
                    ActivityMelsaNo.openUrl(getAppContext(),first.getDirect(),false);
                }
            });
            // With exactly one entry, the title sits outside the image and the nested list is
            // hidden.
            if(mixedListViewHolderList.size()==1){
                mixedListViewHolder.topInnerTitle.setVisibility(View.GONE);
                mixedListViewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                mixedListViewHolder.topOuterTitle.setText(first.getTitle());
                mixedListViewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryPointManager.getInstance().toutiaoClick(first.getId(), first.getService_message_id()+"");
                        ActivityMelsaNo.openUrl(getAppContext(),first.getDirect(),false);
                    }
                });
                mixedListViewHolder.recyclerView.setVisibility(View.GONE);
            }else{
                mixedListViewHolder.topOuterTitle.setVisibility(View.GONE);
                mixedListViewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                mixedListViewHolder.topInnerTitle.setText(first.getTitle());
                mixedListViewHolder.recyclerView.setVisibility(View.VISIBLE);
                // subList(1, size) is a view over the parsed list that skips the top entry already
                // shown. For example, 4 entries give the nested list 3.
                mixedListViewHolder.getMixedAdapter().setData(mixedListViewHolderList.subList(1,mixedListViewHolderList.size()));
            }
        }
    }

    public void setItemListener(MessageActionListener l){
        this.itemListener=l;
    }

    /**
     * Binds a received pair card. Own and partner avatars come from the adapter fields and the
     * message extras.
     */
    public final void bindRecvPairCard(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try{

            ReceivedPairCardViewHolder pairCard = (ReceivedPairCardViewHolder) holder;
            bindTimeText(pairCard.timestamp, position);
            JSONObject jsonObject = message.getJsonObjectExt("encounter");
            String age = "";
            String height = "";
            String redirect_url = "";
            // Defaults used when the "encounter" object lacks the optional keys. The nickname,
            // avatar and redirect keys override them only when present.
            String sendname = avatarUrl2;
            String sendavatar = (String) message.getStringExt("from_avatar");
            if (jsonObject != null) {
                // org.json's getString throws when a key is missing. A card without "age",
                // "distance" or "height" drops to the outer catch, and the rest of the binding is
                // skipped.
                age=jsonObject.getString("age");
                // The value is discarded, but the call still requires the key to be present.
                jsonObject.getString("distance");
                height=jsonObject.getString("height");
                if(jsonObject.has("from_nickname")){
                    sendname=jsonObject.getString("from_nickname");
                }
                if(jsonObject.has("from_avatar")){
                    sendavatar=jsonObject.getString("from_avatar");
                }

                if(jsonObject.has("redirect_url")){
                    redirect_url=jsonObject.getString("redirect_url");
                }
                if(age==null){
                    age="";
                }
                if(height==null){
                    height="";
                }
            }
            ImageLoader.INSTANCE.loadImage(pairCard.myHeader, Uri.parse(""+avatarUrl3));//我自己的头像1
            ImageLoader.INSTANCE.loadImage(pairCard.heHeader, Uri.parse(""+sendavatar));//对方的头像1
            ImageLoader.INSTANCE.loadImage(pairCard.userHead, Uri.parse("" + avatarUrl));
            pairCard.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // The receiving card's avatar opens the profile of the uid returned by
                    // getChatName.
                    intent.putExtra("uid", "" + getChatName(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });
            final String url=redirect_url;
            pairCard.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // With no redirect URL the card opens the chat partner's profile with
                        // enter_type "enter_jiayou". Otherwise the URL goes through the app
                        // router.
                        if(StringUtils.isEmpty(url)){
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getChatName(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        }else{
                            ActivityMelsaNo.openUrl(getAppContext(),url,false);
                        }
                    }catch (Exception E){
                        E.printStackTrace();
                    }

                }
            });
            // Age "0岁" or an empty age hides both the age text and the divider beside it. This
            // avoids a dangling separator.
            if("0岁".equals(age) || StringUtils.isEmpty(age)){//年龄为0的话进行隐藏
                pairCard.age.setVisibility(View.GONE);
                pairCard.divider.setVisibility(View.GONE);
            }else{
                pairCard.age.setVisibility(View.VISIBLE);
                pairCard.divider.setVisibility(View.VISIBLE);
                pairCard.age.setText(age);
            }
            // Html.fromHtml renders the <b> tag, so the nickname shows in bold inside the
            // sentence.
            String xml = "你和 <b><font>"+sendname+"</font></b> 互相喜欢了对方";
            Spanned text = Html.fromHtml(xml);
            pairCard.pairDesc.setText(text);
            pairCard.height.setText(height);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setMessageCallback(QuoteListener listener) {
        this.messageCallback = listener;
    }
    /**
     * Binds a pair card the user sent. The whole binding is wrapped so a malformed "encounter"
     * object cannot crash the list.
     */
    public final void bindSendPairCard(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try{
            SentPairCardViewHolder pairCard = (SentPairCardViewHolder) holder;
            bindTimeText(pairCard.timestamp, position);
            bindTextViews(pairCard.ackText, pairCard.deliveredText, message);
            bindSendProgress(position, pairCard.sendingProgress, pairCard.statusIcon);
            JSONObject jsonObject = message.getJsonObjectExt("encounter");
            String age = "";
            String height = "";
            String redirect_url = "";
            if (jsonObject != null) {
                age=jsonObject.getString("age");
                jsonObject.getString("distance");
                height=jsonObject.getString("height");
                if(jsonObject.has("redirect_url")){
                    redirect_url=jsonObject.getString("redirect_url");
                }
                if(age==null){
                    age="";
                }
                if(height==null){
                    height="";
                }
            }
            // The partner avatar for a sent card comes from the "to_avatar" extra.
            String sendavatar = (String) message.getStringExt("to_avatar");
            ImageLoader.INSTANCE.loadImage(pairCard.userHead, Uri.parse(""+avatarUrl3));//我自己的头像
            ImageLoader.INSTANCE.loadImage(pairCard.myHeader, Uri.parse(""+avatarUrl3));//我自己的头像1
            ImageLoader.INSTANCE.loadImage(pairCard.heHeader, Uri.parse(""+sendavatar));//对方的头像1
            pairCard.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // On the sent card the avatar is the current user's own, so it opens their own
                    // profile.
                    intent.putExtra("uid", "" + userdata.UserManager.getInstance().getUid());
                    getAppContext().startActivity(intent);
                }
            });
            final String url=redirect_url;
            pairCard.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if(StringUtils.isEmpty(url)){
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            // The picture row still opens the chat partner's profile, not the
                            // current user's.
                            intent.putExtra("uid", getChatName(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        }else{
                            ActivityMelsaNo.openUrl(getAppContext(),url,false);
                        }
                    }catch (Exception E){
                        E.printStackTrace();
                    }

                }
            });
            if("0岁".equals(age) || StringUtils.isEmpty(age)){//年龄为0的话进行隐藏
                pairCard.age.setVisibility(View.GONE);
                pairCard.divider.setVisibility(View.GONE);
            }else{
                pairCard.age.setVisibility(View.VISIBLE);
                pairCard.divider.setVisibility(View.VISIBLE);
                pairCard.age.setText(age);
            }
            // The sent card names the other side with avatarUrl2. The received card prefers
            // "from_nickname" from the message.
            String xml = "你和 <b><font>"+avatarUrl2+"</font></b> 互相喜欢了对方";
            Spanned text = Html.fromHtml(xml);
            pairCard.pairDesc.setText(text);
            pairCard.height.setText(height);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCopyTargetText(String copyTargetText) {
        this.copyTargetText = copyTargetText;
    }

    // Shows either the unread or the read label of a sent single-chat message when the setting is on
    public final void bindReadStatus(TextView unreadText, TextView readText, QfMessage message) {
        // Labels only show for a single chat (chat_type 1) whose message has send_status 2, and
        // only while the read-status setting is 1. Every other case hides both labels.
        if (BaseSettingUtils.getInstance().getReadStatusSwitch() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            // Status 1 shows the read label. Any other status shows the unread label. INVISIBLE
            // keeps the label's space in the layout, so the bubble does not shift when the label
            // toggles.
            if (message.getStatus() != 1) {
                // Either view may be null, because some layouts lack one of the labels. Each view
                // is checked on its own.
                if (readText != null) {
                    readText.setVisibility(View.INVISIBLE);
                }
                if (unreadText != null) {
                    unreadText.setVisibility(View.VISIBLE);
                }
            } else {
                if (unreadText != null) {
                    unreadText.setVisibility(View.INVISIBLE);
                }
                if (readText != null) {
                    readText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (unreadText != null) {
                unreadText.setVisibility(View.INVISIBLE);
            }
            if (readText != null) {
                readText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public static interface MessageActionListener{
        public void onAction(String type, String data);
    }

    public static interface QuoteListener {
        public void onMessage(QfMessage message);
    }

    public static interface ChatEventListener {
        public void onResult(String result);
    }

    /**
     * Opens the map at the stored position. Coordinates and address are captured when the bubble
     * is bound.
     */
    public class LocationClickListener implements View.OnClickListener{

        public LatLng location;
        public String address;
        public LocationClickListener(LatLng location, String address) {
            this.location = location;
            this.address = address;
        }
        @Override
        public void onClick(View v) {
            // Repeated taps within the fast-click window are ignored, so the map opens only once.
            if(FastClickUtils.isFastClick()){
                return;
            }
            // Coordinates are passed as decimal strings. The result callback is left empty because
            // nothing is done with the returned address.
            MapUtils.showLocation(getAppContext(), location.latitude+"", location.longitude+"", address, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }

    /**
     * Menu entry that recalls the given message through the IM core.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item{
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }
        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a conversation the recall does nothing. Type 1 is a private chat,
                    // and any other type is recalled as a group message.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if(getConversation(ChatActivityAdapter.this).getType() == 1){
                            ImCore.INSTANCE.recallPrivateMessage(message);
                        }else{
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Menu entry that hands the message to the quote callback.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item{
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }
        @Override
        @NonNull
        public String getText() {
            return "引用";
        }
        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Text-selection helpers are refreshed before the quote callback runs. With no
                    // callback set, only the refresh happens.
                    refreshSelectTextHelpers();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onMessage(message);
                    }
                }
            };
        }
    }

    /**
     * Menu entry that copies the current text selection.
     */
    public class CopyItem implements ChatLongClickPopupWindow.Item{

        @Override
        @NonNull
        public String getText() {
            return "复制";
        }
        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callCopySelectedText(ChatActivityAdapter.this);
                }
            };
        }
    }

    /**
     * Holds the views of a received location bubble, found by id once per inflated row.
     */
    public static class LocationReceivedViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView userHead;
        public TextView locationText;
        public RelativeLayout locationLayout;
        public TextView receiverName;

        public LocationReceivedViewHolder(View v) {
            super(v);
            receiverName = (TextView) v.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) v.findViewById(R.id.timestamp);
            userHead = (ImageView) v.findViewById(R.id.iv_userhead);
            locationText = (TextView) v.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) v.findViewById(R.id.rel_location);
        }
    }
}
