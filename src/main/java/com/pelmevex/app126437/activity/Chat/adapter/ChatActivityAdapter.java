/*
 * Renders one chat conversation as a RecyclerView list. getItemViewType maps each QfMessage to a
 * numeric row type, onCreateViewHolder inflates the layout for that number, and onBindViewHolder
 * picks a bind method by the holder's class. refreshHandler rebuilds the list on its looper
 * thread: it reloads the conversation's messages, sorts them by send time, inserts the meet-tips
 * row and rebuilds the image index that the photo preview uses. Rows share long-press menus made
 * from the inner Item classes, which delete, quote, recall, copy or save through the adapter and
 * then ask refreshHandler to refresh and scroll. appContext and popupHelpers are static, so every
 * adapter instance shares them and the most recently built adapter's context is the one the rows
 * use.
 */
package com.pelmevex.app126437.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import chatfile.ChatFileDownloader;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfan.qfim.http.download.DownloadListener;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.VideoSaveUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloadListener;
import com.qianfanyun.base.wedgit.dialog.videodownload.VideoDownloader;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import dialog.ProgressDialogs;
import msgstore.MessageStore;
import okhttp3.Call;
import org.jetbrains.annotations.NotNull;
import storage.StoragePaths;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import account.UserManager;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.pelmevex.app126437.MyApplication;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import fileuri.FileUriUtils;
import imageurl.ImageUrlUtils;
import android.text.Html;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import com.pelmevex.app126437.activity.Pai.NavigateHelper;
import com.pelmevex.app126437.util.LatLng;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.pelmevex.app126437.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app126437.util.SmileUtils;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.pelmevex.app126437.entity.packet.SendPacketEntity;
import java.util.Date;
import org.json.JSONArray;
import listener.NoDoubleClickListener;
import android.media.MediaPlayer;
import com.pelmevex.app126437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app126437.util.MessageSummaryUtils;
import com.pelmevex.app126437.wedgit.dialog.DisplayTextDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.qianfanyun.base.wedgit.expression.service.SmileDataApi;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import com.pelmevex.app126437.activity.Chat.ServiceDetailActivity;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.wangjing.utilslibrary.ResUtils;
import limit.LimitedMessageHelper;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import com.pelmevex.app126437.wedgit.MaxWidthRecyclerView;
import filepath.FilePathUtils;
import fileformat.FileSizeUtils;
import timeformat.DurationFormatUtils;
import android.widget.Button;
import com.pelmevex.app126437.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The adapter is typed with the base RecyclerView.ViewHolder, so each bind method casts the holder
 * itself. A holder of the wrong class throws ClassCastException, and most bind methods catch that
 * and print it instead of failing the whole bind pass.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the message picked by the quote menu entry. QuoteItem resets open text selections
     * first and then calls this, and nothing happens when setMessageCallback was never called.
     */
    public interface QuoteListener {
        void onMessage(QfMessage message);
    }

    /**
     * Receives the sender uid and nickname when an avatar in a non-single chat is long-pressed
     * (see bindAvatar with a message). It is set through setItemListener.
     */
    public interface MessageActionListener {
        void onAction(String msgId, String content);
    }

    /**
     * A mutable width/height pair in pixels. scaleImageSize overwrites both fields in place and
     * returns the same object.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Called with the text of a tapped keyword-reply entry through notifyTextListener. The
     * instance actually called is the one in listener, set by setListener.
     */
    public interface ChatEventListener {
        void onResult(String currentUserId);
    }

    public static final int VIEW_TYPE_37 = 37;
    public static final int VIEW_TYPE_38 = 38;
    public static final int VIEW_TYPE_39 = 39;
    public static final int VIEW_TYPE_40 = 40;
    public static final int VIEW_TYPE_41 = 41;
    public static final int VIEW_TYPE_42 = 42;
    /**
     * These have the same values as the what codes handled by refreshHandler: 1 scrolls to the
     * last row and 2 scrolls to the position carried in arg1.
     */
    public static final int MSG_SCROLL_TO_BOTTOM = 1;
    public static final int MSG_SCROLL_TO_POSITION = 2;
    /**
     * This field is static, so each constructor call replaces it for every adapter instance.
     * getAppContext and most click handlers use it to start activities and show toasts, so the
     * context of the adapter built last is the one in effect.
     */
    public static Context appContext;
    public static final String TAG = "ChatActivityAdapter";
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int VIEW_TYPE_13 = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_15 = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int VIEW_TYPE_17 = 17;
    public static final int VIEW_TYPE_18 = 18;
    public static final int VIEW_TYPE_19 = 19;
    public static final int VIEW_TYPE_20 = 20;
    public static final int VIEW_TYPE_21 = 21;
    public static final int VIEW_TYPE_22 = 22;
    public static final int VIEW_TYPE_23 = 23;
    public static final int VIEW_TYPE_24 = 24;
    public static final int VIEW_TYPE_25 = 25;
    public static final int VIEW_TYPE_26 = 26;
    public static final int VIEW_TYPE_27 = 27;
    public static final int VIEW_TYPE_28 = 28;
    public static final int VIEW_TYPE_29 = 29;
    public static final int VIEW_TYPE_30 = 30;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_32 = 32;
    public static final int VIEW_TYPE_33 = 33;
    public static final int VIEW_TYPE_34 = 34;
    public static final int VIEW_TYPE_35 = 35;
    public static final int VIEW_TYPE_36 = 36;
    /**
     * A static list of SelectTextHelper instances with an open selection, shared across adapters.
     * bindSelectableText adds a helper on long press, any helper's reset clears the whole list,
     * and refreshSelectTextHelpers resets every helper still in it.
     */
    public static List<SelectTextHelper> popupHelpers = new ArrayList<>();
    public QuoteListener messageCallback;
    public MessageActionListener itemListener;
    public Custom2btnDialog confirmDialog;
    public String tempText;
    /**
     * Created on the first saveVideo call and kept for later downloads. The download callbacks
     * show, update and dismiss it from the UI thread.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the id of the voice message whose icon should animate. getTargetName returns it, the
     * voice binders compare it with each message id, and hasSelectedId is true whenever it is
     * non-null.
     */
    public String copyTargetText;
    /**
     * Replaced on every refresh with the received voice messages (type 3, direct 0) whose content
     * is not yet marked listened. It stays null until the first refresh runs.
     */
    public List<QfMessage> unlistenedVoices;
//未播放的语音
    public ChatEventListener chatEventListener;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> textList = new ArrayList<>();
    /**
     * A flat list of image URLs or local paths in display order. Each image message stores its
     * index here through setImagePosition, and openImagePreview hands the whole list to the
     * preview with that index as the starting item, so the two must be rebuilt together.
     */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * Defaults to -1. bindAvatar treats a value of 0 or more as a service id and opens
     * ServiceDetailActivity with it instead of the sender's profile.
     */
    public int currentPosition = -1;
    public boolean isVoicePlaying = false;
//语音是否正在播放
    public VoicePlayClickListener playingVoiceHolder = null;
    /**
     * Maps a message id to the VoicePlayClickListener created when that voice row was last bound.
     * bindReferenceView looks a quoted voice message up here and replays it through the same
     * listener before falling back to a fresh download.
     */
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    /**
     * Maps a received voice message id to the holder last bound for it; a later bind for the same
     * id replaces the entry.
     */
    public Map<String, ItemVoice_ReceivedViewHolder> videoHolders = new HashMap<>();
    /**
     * The list the adapter draws. getItemCount, getItemViewType and every bind method index into
     * it, so it must not change between a notify and the binds that follow. refreshMessages
     * replaces it with the conversation's list.
     */
    public List<QfMessage> messages = new ArrayList<>();
    /**
     * Loaded once from the application context and used as the placeholder of picture rows and as
     * both placeholder and error image of video covers.
     */
    public final Drawable placeholderDrawable = AppLaunchUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent placeholder for the say-hi card images, so nothing is drawn until the load
     * finishes.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the adapter and all its messages run there. what 0 rebuilds the list, 1 scrolls
     * to the last row and 2 scrolls to arg1. Callers post 0 before 2 on this same handler, so the
     * scroll runs on the rebuilt list.
     */
    public Handler refreshHandler = new Handler() {
        // Rebuilds all derived state in one pass: the image index, the unheard-voice list and the
        // meet-tips row, then redraws everything with notifyDataSetChanged. Any exception is
        // printed and the rows already on screen stay as they were.
        public final void refreshMessages() {
            try {
                // Both lists are cleared first so the image indexes assigned below start at 0 and
                // line up with positions in imagePaths.
                textList.clear();
                imagePaths.clear();
                unlistenedVoices = new ArrayList<>();
                // With no conversation the current messages list is kept and only re-decorated
                // below.
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    // Ascending send time is required before binding, because bindTimeView
                    // compares each row with the row just before it.
                    sortMessagesByTime(messages);
                    // A refresh that arrives after the activity is destroyed still rebuilds the
                    // list but no longer marks the conversation read.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageStore.INSTANCE.getUid());
                    }
                }
                // Re-inserts the tips row, since messages may have just been replaced by the
                // conversation's list. insertMeetTips does nothing unless isSelectMode is true.
                insertMeetTips(messages);
                for (QfMessage message : messages) {
                    // Type 2 is the picture message; its content is cast to QfImageMessageContent.
                    if (message.getType() == 2) {
                        QfImageMessageContent messageContent = (QfImageMessageContent)
                                message.getContentObject();
                        // && binds tighter than ||. The remote URL is used for every received
                        // picture and for a sent picture whose send status is 2; any other sent
                        // picture uses its local path. Example: a sent picture still at status 1
                        // adds getLocal_path().
                        if (message.getDirect()==0||message.getDirect()==1&&message.getSend_status()==2){
                            imagePaths.add(messageContent.getUrl());
                        }else {
                            imagePaths.add(messageContent.getLocal_path());
                        }
                        // The index of the entry just added; the third picture found in the list
                        // gets 2.
                        message.setImagePosition(imagePaths.size() - 1);

                    }

                    // A type 1 row adds an image only when it is a showType 200 push. Its showData
                    // is parsed as ServicePushImageEntity and its icon URL goes into the index.
                    if (message.getType() == 1){
                        if (message.containsKey("showType")){

                            if (message.getIntExt("showType")==200) {
                                String data=message.getStringExt("showData");
                                ServicePushImageEntity bean= JSON.parseObject(data,ServicePushImageEntity.class);

                                imagePaths.add(bean.getIcon());
                            }
                        }

                        // Every type 1 message receives the current last index, which is -1 if no
                        // image has been added yet. Only for a showType 200 push is that the index
                        // of its own icon. openImagePreview ignores a negative index.
                        message.setImagePosition(imagePaths.size() - 1);
                    }

                    //接收的语音，添加到待播列表
                    if (message.getType() == 3 && message.getDirect() == 0) {
                        if (!((QfVoiceMessageContent) message.getContentObject()).getListened())
                            unlistenedVoices.add(message);
                    }
                }
                // A full redraw, since sorting and the tips row can move any item.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Each case catches its own exception, so a missing layout manager or a stale position
        // prints a trace instead of ending the looper thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refreshMessages();
                    break;
                case 1:
                    try {
                        // Scrolling needs the LinearLayoutManager that ChatActivity exposes;
                        // hosted in any other activity, cases 1 and 2 do nothing.
                        if (activity instanceof ChatActivity){
                            LinearLayoutManager manager = ((ChatActivity) activity).getListView();
                            // Guards the empty list, where size()-1 would be -1.
                            if (messages.size() > 0) {
                                // Offset 0 places the last row's top edge at the top of the list.
                                manager.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // arg1 is set by whoever posted the message: the resent row's position
                        // from sendProgressUpdate, or getItemCount()-1 after a delete.
                        int pos =  msg.arg1;
                        if (activity instanceof ChatActivity){
                            LinearLayoutManager manager = ((ChatActivity) activity).getListView();
                            manager.scrollToPosition(pos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * The last text chosen in a selectable bubble. onTextSelected writes it through setCopyText
     * and copyMessageText puts it on the clipboard.
     */
    public String copyText = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    /**
     * The conversation key passed to ConversationManager.getConversation in the constructor.
     */
    public final String appKey;
    public final String chatUserId;
    public final String avatarUrl;
    public final String iconUrl;
    /**
     * A handler supplied by the caller, separate from refreshHandler. notifyRefresh posts 22 and
     * sendRedPacketEvent posts 4 to it, so what those do is decided by that handler's owner.
     */
    public final Handler handler;
    public final String chatName;
    public final String chatUserId2;
    /**
     * Looked up once in the constructor and possibly null. When it is null, refreshMessages keeps
     * the current list and RecallItem does nothing.
     */
    public final QfConversation conversation;
    /**
     * When true, insertMeetTips adds the tips row and removeMeetTips takes it out; when false both
     * return at once.
     */
    public boolean isSelectMode;
    /**
     * Passed unchanged to ImCore.sendMessage on every resend.
     */
    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    public final ClipboardManager clipboardManager;
    /**
     * The bubble limits below are pixel values derived in the constructor from 145dp;
     * scaleImageSize uses all five.
     */
    public final float baseSize;
    public final float maxBubbleWidth;
    public final float maxHeight;
    public final float maxBubbleHeight;
    public final float maxBubbleHeight2;
    /**
     * The index where the tips row is inserted. It is the size of the conversation's message list
     * when the adapter was built, or 0 when there is none, so the tips follow the history that
     * existed at that time.
     */
    public int meetTipsIndex;

    /**
     * Casts context to AppCompatActivity, marks the conversation read on entry and computes the
     * bubble limits. Several fields receive the same arguments: avatarUrl2, toUserName and
     * userName get chatName; eid and chatId get appKey; chatUid gets chatUserId; appUid gets
     * chatUser2; avatarUrl3 gets icon.
     */
    public ChatActivityAdapter(Context context, String appKey, String chatUserId,  String chatName, String photo, String icon,
                               int type, String chatUser2,Handler handler,
                               ImCore.ImSendMessageStatusListener statusListener, boolean isSelectMode) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        // Throws ClassCastException when the context is not an AppCompatActivity, so the adapter
        // must be built with its hosting activity.
        activity = (AppCompatActivity) context;
        this.appKey = appKey;
        this.chatUserId = chatUserId;
        this.avatarUrl = photo;
        this.iconUrl = icon;
        this.handler = handler;
        this.chatName = chatName;
        this.chatUserId2 = chatUser2;
        this.avatarUrl2 = chatName;
        this.avatarUrl3 = icon;
        this.chatUid = chatUserId;
        this.toUserName = chatName;
        this.eid = appKey;
        this.appUid = chatUser2;
        this.userName = chatName;
        this.chatId = appKey;
        // type is passed through to the lookup. RecallItem and showMessagePopup later read
        // conversation.getType() == 1 to choose a single recall over a group recall.
        conversation =  ConversationManager.INSTANCE.getConversation(appKey, type);
        this.isSelectMode = isSelectMode;
        if(conversation!=null){
            conversation.markAllMessageRead(MessageStore.INSTANCE.getUid());
        }
        this.sendStatusListener = statusListener;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Worked numbers: at density 3, 145dp is 435 px, which gives maxBubbleWidth 475.9,
        // maxHeight 543.75, maxBubbleHeight 190.4 and maxBubbleHeight2 217.5.
        baseSize = DensityUtils.dp2px(context, 145.0F);
        maxBubbleWidth = baseSize * 1.094f;
        maxHeight = baseSize * 1.25f;
        maxBubbleHeight = maxBubbleWidth / 2.5f;
        maxBubbleHeight2 = maxHeight / 2.5f;
        // The tips row goes into the list returned by getMessageList(), not into messages, which
        // stays the empty initial list until the first refresh replaces it.
        List<QfMessage> qfMessages = conversation != null ? conversation.getMessageList() : null;
        if (qfMessages == null) {
            qfMessages = new ArrayList<>();
            meetTipsIndex = 0;
        } else {
            meetTipsIndex = qfMessages.size();
        }
        insertMeetTips(qfMessages);
    }

    /**
     * Empties the shared helper list without resetting the helpers, unlike
     * refreshSelectTextHelpers, which calls reset on each one.
     */
    public void clearSelectedTexts() {
        if (!popupHelpers.isEmpty()) {
            popupHelpers.clear();
        }
    }

    /**
     * Puts copyText on the clipboard and shows a toast, then resets every open selection so the
     * handles and menus close. Without a clipboard service only the reset runs.
     */
    public final void copyMessageText() {
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                    "" + copyText));
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        refreshSelectTextHelpers();
    }

    /**
     * Removes the message by position from the conversation's list and from MessageStore, then
     * queues a rebuild and a scroll. The scroll target getItemCount()-1 is read when the message
     * is posted, before the queued rebuild runs. A null message skips the removal but still
     * refreshes.
     */
    public final void deleteMessage(QfMessage message, int position) {
        try{
            if (message != null) {
                conversation.getMessageList().remove(position);
                MessageStore.INSTANCE.deleteMessage(message);
            }
            refreshHandler.sendEmptyMessage(0);
            // Posted after what 0 on the same handler, so the scroll happens after the rebuild.
            Message refreshMessage = refreshHandler.obtainMessage(2);
            refreshMessage.arg1 = getItemCount() - 1;
            refreshHandler.sendMessage(refreshMessage);
            refreshSelectTextHelpers();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads url with VideoDownloader and copies the result into the gallery. The target name
     * is VIDEO_DIR plus image plus .mp4; when a file with that name already exists, the call shows
     * the success toast and downloads nothing. Every callback switches to the UI thread before
     * touching the dialog or showing a toast.
     */
    public final void saveVideo(String url,String image){
        String path= StoragePaths.VIDEO_DIR + image+ ".mp4";
        File file = new File(path);
        if (file.exists()){
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // Created once and then kept in the field, so repeated saves reuse one dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        }
        // Reset before each download so a reused dialog does not start with the previous run's
        // percentage.
        progressDialog.setMessage("正在下载中0%"  );
        VideoDownloader.getInstance().download(url, new VideoDownloadListener() {

            @Override
            public void onStartDownload(Call c) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is not shown on an activity that is already finishing.
                        if(!activity.isFinishing()){
                            progressDialog.show();

                        }
                    }
                });
            }

            @Override
            public void onDownloadSuccess(String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The gallery copy starts from the UI thread, and the dialog is dismissed
                        // in both the success and the failure outcome.
                        VideoSaveUtils.saveToGallery(appContext, path, new VideoUtils.SaveCallback() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }

            @Override
            public void onDownloadProgress(final long progress, final long total, boolean done) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A float ratio times 100, then truncated by the int cast: 512 bytes of
                        // 2048 gives 25, and 2047 of 2048 gives 99.
                        progressDialog.setMessage("正在下载中" + (int) (progress * 1.0f / total * 100) + "%"  );
                    }
                });
            }

            @Override
            public void onDownloadFailure(String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download closes the dialog only when it is showing, then
                        // reports failure with the same toast as a failed gallery copy.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Downloads the message's attachment through ChatFileDownloader and redraws only the row at
     * position on success. Start, progress and failure do nothing here. position is the value
     * captured at bind time.
     */
    public final void downloadMessageFile(final QfMessage message, final int position) {
        //下载聊天文件
        ChatFileDownloader.INSTANCE.download(message, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(@NotNull String path) {
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNull String errmsg) {

            }
        });

    }

    /**
     * Throws IndexOutOfBoundsException when messages is empty, so callers must check getItemCount
     * first.
     */
    public QfMessage getFirstMessage() {
        return messages.get(0);
    }

    /**
     * Returns copyTargetText; the voice binders compare it with each message id to decide which
     * voice icon animates.
     */
    public String getTargetName() {
        return copyTargetText;
    }

    public QfConversation getConversationRef() {
        return conversation;
    }

    //获取缩放后的大小
    public ImageSize scaleImageSize(ImageSize imageSize) {
        // A zero side falls back to baseSize, so a picture with no stored size renders as a
        // square. Landscape images up to 2:1 get width baseSize. Wider ones get maxBubbleWidth
        // with the height raised to at least maxBubbleHeight. Portrait images below 2:1 get height
        // baseSize, and taller ones get maxHeight with the width raised to at least
        // maxBubbleHeight2.
        float width = imageSize.width;
        float height = imageSize.height;
        if (width == 0.0F) {
            width = baseSize;
        }
        if (height == 0.0F) {
            height = baseSize;
        }
        // Worked with baseSize 435. 800x400 (ratio 2) becomes 435x217.5. 1200x300 (ratio 4)
        // becomes 475.9 wide, and its 119 height is raised to 190.4. 300x900 (ratio 3) becomes
        // 543.75 high, and its 181 width is raised to 217.5. 400x600 becomes 290x435.
        float scaleHeight = 0f;
        float scaleWidth = 0f;
        if (width > height) {
            float ratio = width / height;
            if (ratio <= 2) {
                scaleWidth = baseSize;
                scaleHeight = scaleWidth / ratio;
            } else {
                scaleWidth = maxBubbleWidth;
                scaleHeight = scaleWidth / ratio;
                if (scaleHeight < maxBubbleHeight) {
                    scaleHeight = maxBubbleHeight;
                }
            }
        } else {
            float ratio = height / width;
            // The portrait test is strict (< 2) while the landscape test is <= 2, so an exact 1:2
            // picture takes the tall branch: 400x800 becomes 271.9x543.75.
            if (ratio < 2) {
                scaleHeight = baseSize;
                scaleWidth = scaleHeight / ratio;
            } else {
                scaleHeight = maxHeight;
                scaleWidth = scaleHeight / ratio;
                if (scaleWidth < maxBubbleHeight2) {
                    scaleWidth = maxBubbleHeight2;
                }
            }
        }
        // The argument is written in place and returned, so a caller may ignore the return value,
        // as the remote branch of bindPictureSend does.
        imageSize.height = scaleHeight;
        imageSize.width = scaleWidth;
        return imageSize;
    }

    public VoicePlayClickListener getPlayingVoiceHolder() {
        return playingVoiceHolder;
    }

    /**
     * Removes any earlier tips row and inserts one at meetTipsIndex, so repeated refreshes keep a
     * single tips row at that spot. The marker is a new QfMessage carrying the meet_tips extra,
     * and contains/remove find an older marker only through how QfMessage compares instances. If
     * the index is past the list's end, add throws, the catch prints the error and the list is
     * left with no tips row.
     */
    public final synchronized void insertMeetTips(List<QfMessage> qfMessages) {
        // Holds both the adapter's lock and the list's lock for the remove-and-add pair.
        synchronized (qfMessages) {
            try {
                if (!isSelectMode) {
                    return;
                }
                QfMessage msg = new QfMessage();
                msg.putExt("meet_tips", "tips");
                if (qfMessages.contains(msg)) {
                    qfMessages.remove(msg);
                }
                qfMessages.add(meetTipsIndex, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Iterates over a copy because each reset fires onReset in bindSelectableText, which clears
     * popupHelpers. Looping over the live ArrayList while it is cleared would throw
     * ConcurrentModificationException.
     */
    public void refreshSelectTextHelpers() {
        try {
            if (!popupHelpers.isEmpty() && popupHelpers.size() > 0) {
                for (SelectTextHelper helper : new ArrayList<>(popupHelpers)) {
                    helper.reset();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first view is shown while the message is unread and the second once it is read;
     * bindReadStatus holds the rules.
     */
    public final void bindTextViews(@Nullable TextView textView, @Nullable TextView txtBubble,
                               final QfMessage message) {
        bindReadStatus(textView,txtBubble, message);
    }

    /**
     * Nicknames are hidden in single chats (chat_type 1) and otherwise filled from the
     * from_nickname extra. A null message leaves the view as it is.
     */
    public final void bindNickname(QfMessage message, TextView textView) {
        if (message != null && message.getChat_type() == 1) {
            textView.setVisibility(View.GONE);
        } else if (message != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message.getStringExt("from_nickname"));
        }
    }
    public static final int PAGE_SIZE = 10;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SELF = 1;
    public static final int TYPE_OTHER = 2;
    public static final int MSG_REFRESH = 22;
    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;
    public final String avatarUrl2;
    public final String avatarUrl3;
    public String pendingText;
    /**
     * The ChatEventListener that notifyTextListener calls, set by setListener; the
     * chatEventListener field above is a separate field.
     */
    public ChatEventListener listener;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();

    /**
     * True while a voice id is stored in copyTargetText.
     */
    public boolean hasSelectedId() {
        return copyTargetText != null;
    }

    /**
     * The recall entry of sent-row menus. Recall goes through recallMessage when the conversation
     * type is 1 and through recallGroupMessage otherwise. With no conversation the click does
     * nothing.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {

        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull
        String getText() {
            return "撤回";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1){
                            ImCore.INSTANCE.recallMessage(message);
                        }else {
                            ImCore.INSTANCE.recallGroupMessage(message);}
                    }
                }
            };}

    }

    /**
     * Created for view type 33, a received message with a classify_info extra, and filled by
     * bindRecvClassify.
     */
    public static class ClassifyRecvViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTimestamp;
        public ImageView ivAvatar;
        public ImageView ivClassify;
        public TextView tvContent;
        public LinearLayout classifyLayout;

        public ClassifyRecvViewHolder(View itemView) {
            super(itemView);

            tvTimestamp = itemView.findViewById(R.id.timestamp);
            ivAvatar = itemView.findViewById(R.id.iv_userhead);
            ivClassify = itemView.findViewById(R.id.sdv_classify);
            tvContent = itemView.findViewById(R.id.tv_content);
            classifyLayout = itemView.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Shows the classify_info extra: its text, its image or a fixed no-image resource when the
     * image is empty, and a tap that opens classify_info_direct. A JSON error leaves the content
     * unset, but the long-press menu of quote and delete is attached anyway.
     */
    public final void bindRecvClassify(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ClassifyRecvViewHolder vh = (ClassifyRecvViewHolder) holder;
            bindTimeView(vh.tvTimestamp, position);
            bindAvatar(message, vh.ivAvatar);
            try {
                JSONObject classifyObject = null;
                if (message.containsKey("classify_info")) {
                    classifyObject = message.getJsonObjectExt("classify_info");
                }

                if (classifyObject != null) {
                    // Each key is read only when present, so a partial object still binds with
                    // empty strings.
                    String classify_info_content = classifyObject.has("classify_info_content") ? classifyObject.getString("classify_info_content") : "";
                    String classify_info_image = classifyObject.has("classify_info_image") ? classifyObject.getString("classify_info_image") : "";
                    // Final so the click listener can capture it; an empty value is still passed
                    // to openUrl.
                    final String classify_info_direct = classifyObject.has("classify_info_direct") ? classifyObject.getString("classify_info_direct") : "";
                    vh.tvContent.setText(classify_info_content);

                    // The empty case loads an explicit resource rather than skipping the load, so
                    // a reused row does not keep the previous message's image.
                    if (!TextUtils.isEmpty(classify_info_image)) {
                        ImageLoader.INSTANCE.loadImage(vh.ivClassify, classify_info_image, DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(vh.ivClassify, R.mipmap.bg_classify_noimage, DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    }

                    vh.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), classify_info_direct, false);
                        }
                    });
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            vh.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(1).addItem(new QuoteItem(message)).addItem(new DeleteItem(message))
                            .show(vh.classifyLayout);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the base setting's message setting equals 1.
     */
    public final boolean isMessageSettingOn() {
        return BaseSettingUtils.getInstance().getMessageSetting() == 1;
    }

    /**
     * The sent counterpart of bindRecvClassify. It adds the own avatar, the read labels and the
     * send status, opens the current user's profile on an avatar tap, and adds recall to the
     * mode-2 menu.
     */
    public final void bindSendClassify(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentClassifyViewHolder vh = (SentClassifyViewHolder) holder;
            bindTimeView(vh.timestamp, position);
            bindAvatar(vh.userHead);
            bindTextViews(vh.ackText, vh.deliveredText, message);

            // Shows the progress or the failure icon from the message's send status; see
            // setSendStatusView.
            bindSendProgress(position, vh.sendingProgress, vh.statusIcon);

            try {
                JSONObject classifyObject = null;
                if (message.containsKey("classify_info")) {
                    classifyObject = message.getJsonObjectExt("classify_info");
                }

                if (classifyObject != null) {
                    String classify_info_content = classifyObject.has("classify_info_content") ? classifyObject.getString("classify_info_content") : "";
                    String classify_info_image = classifyObject.has("classify_info_image") ? classifyObject.getString("classify_info_image") : "";
                    final String classify_info_direct = classifyObject.has("classify_info_direct") ? classifyObject.getString("classify_info_direct") : "";
                    vh.contentText.setText(classify_info_content);

                    if (!TextUtils.isEmpty(classify_info_image)) {
                        ImageLoader.INSTANCE.loadImage(vh.classifyImage, classify_info_image, DisplayOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(vh.classifyImage, R.mipmap.bg_classify_noimage, DisplayOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }

                    vh.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), classify_info_direct, false);
                        }
                    });
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });

            vh.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(2).addItem(new QuoteItem(message)).addItem(new DeleteItem(message)).addItem(new RecallItem(message))
                            .show(vh.classifyRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the card extra. Absent keys stay empty and type defaults to 0. A non-empty bottom text
     * shows the detail text and line. Type 1 shows the buy-gift area, whose button posts
     * MSG_REFRESH to the activity's handler through notifyRefresh. Long press offers delete only.
     */
    public final void bindRecvCard(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedGiftViewHolder vh = (ReceivedGiftViewHolder) holder;
            bindTimeView(vh.timestamp, position);
            bindAvatar(message, vh.userHead);
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String url = "";
            String bottom = "";
            int type = 0;
            try {
                JSONObject gameObject = message.getJsonObjectExt("card");
                icon = gameObject.has("icon") ? gameObject.getString("icon") : "";
                title = gameObject.has("title") ? gameObject.getString("title") : "";
                desc = gameObject.has("desc") ? gameObject.getString("desc") : "";
                right = gameObject.has("right") ? gameObject.getString("right") : "";
                bottom = gameObject.has("bottom") ? gameObject.getString("bottom") : "";
                url = gameObject.has("url") ? gameObject.getString("url") : "";
                type = gameObject.has("type") ? gameObject.getInt("type") : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageLoader.INSTANCE.loadImage(vh.receivePicture, icon, DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
            vh.giftName.setText(title);
            vh.giftHot.setText(desc);
            vh.giftValue.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                vh.detailText.setVisibility(View.VISIBLE);
                vh.detailText.setText(bottom);
                vh.detailLine.setVisibility(View.VISIBLE);
            } else {
                vh.detailText.setVisibility(View.GONE);
                vh.detailLine.setVisibility(View.GONE);
            }
            final String finalUrl = url;
            vh.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), finalUrl, false);
                }
            });
            // The buy area is also set explicitly for other types, because the holder may be
            // reused from a type 1 card.
            if (type == 1) {
                vh.buyGiftLayout.setVisibility(View.VISIBLE);
                vh.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.callRefreshLayout(ChatActivityAdapter.this);
                    }
                });
            } else {
                vh.buyGiftLayout.setVisibility(View.GONE);
            }
            vh.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(1).addItem(new DeleteItem(message))
                            .show(vh.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开图片预览
     *
     * @param imageUrl 图片
     * @param message  消息体
     */
    public final void openImagePreview(String imageUrl, QfMessage message) {
        // The preview only opens when imagePaths is non-empty and the message's image position is
        // zero or more; otherwise the call does nothing. Each entry of imagePaths becomes one
        // preview item's src, in list order, and getImagePosition() picks the starting item in
        // that list.
        if (imagePaths.size() > 0) {
            if (message.getImagePosition() >= 0) {
                List<PhotoPreviewEntity> list = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    PhotoPreviewEntity d = new PhotoPreviewEntity();
                    d.src = imagePaths.get(i);
                    list.add(d);
                }
                if (list.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(appContext, list, message.getImagePosition(), true);
                }
            }
        }
    }

    /**
     * The same card layout as bindRecvCard for a sent message, plus the send status. The type key
     * is read and discarded, no buy area is shown, and the menu adds recall.
     */
    public final void bindSendCard(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentGiftViewHolder vh = (SentGiftViewHolder) holder;
            bindTimeView(vh.timestamp, position);
            bindAvatar(vh.userHead);
            bindSendProgress(position, vh.progressBar, vh.statusIcon);
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String url = "";
            String bottom = "";
            try {
                JSONObject gameObject = message.getJsonObjectExt("card");
                icon = gameObject.has("icon") ? gameObject.getString("icon") : "";
                title = gameObject.has("title") ? gameObject.getString("title") : "";
                desc = gameObject.has("desc") ? gameObject.getString("desc") : "";
                right = gameObject.has("right") ? gameObject.getString("right") : "";
                bottom = gameObject.has("bottom") ? gameObject.getString("bottom") : "";
                url = gameObject.has("url") ? gameObject.getString("url") : "";
                if (gameObject.has("type")) {
                    gameObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageLoader.INSTANCE.loadImage(vh.sendPicture, icon, DisplayOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
            vh.giftName.setText(title);
            vh.giftHot.setText(desc);
            vh.giftValue.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                vh.sendMoreText.setVisibility(View.VISIBLE);
                vh.detailLine.setVisibility(View.VISIBLE);
                vh.sendMoreText.setText(bottom);
            } else {
                vh.sendMoreText.setVisibility(View.GONE);
                vh.detailLine.setVisibility(View.GONE);
            }
            final String finalUrl = url;
            vh.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), finalUrl, false);
                }
            });
            vh.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(2).addItem(new DeleteItem(message)).addItem(new RecallItem(message))
                            .show(vh.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies listener into a local before the null check, so the check and the call see the same
     * object.
     */
    public final void notifyTextListener(String s) {
        ChatEventListener current = listener;
        if (current != null) {
            current.onResult(s);
        }
    }

    /**
     * Shows a received say-hi card from the sayHi extra: the image, the message text, and a tap
     * that opens redirect_url or, when it is empty, the chat partner's profile with enter_type
     * enter_jiayou. age, distance and height are read but not shown. org.json getString throws for
     * any missing key among those five, and the outer catch then skips the rest of the binding.
     */
    public final void bindSayHi(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final ReceivedPictureViewHolder vh = (ReceivedPictureViewHolder) holder;
        try {
            bindTimeView(vh.timestamp, position);
            bindAvatar(message, vh.userHead);

            JSONObject sayHi = message.getJsonObjectExt("sayHi");
            String header_img = "";
            String content = "";
            message.getStringExt("from_nickname");
            final String redirect_url;

            if (sayHi != null) {
                sayHi.getString("age");
                sayHi.getString("distance");

                sayHi.getString("height");
                header_img = sayHi.getString("image");
                content = sayHi.getString("msg");
                redirect_url = sayHi.has("redirect_url") ? sayHi.getString("redirect_url") : "";

                if (header_img == null) {
                    header_img = "";
                }

                if (content == null) {
                    content = "";
                }

            } else {
                redirect_url = "";
            }

            // The URL goes through ImageUrlUtils.formatUrl before loading; a failed load shows
            // icon_pai_friend_failure.
            ImageLoader.INSTANCE.loadImage(vh.picture, ImageUrlUtils.formatUrl(header_img), DisplayOptions.Companion.builder().placeholder(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());

            vh.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(redirect_url)) {
                            Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", ChatActivityAdapter.getChatName(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getAppContext().startActivity(intent);
                        } else {
                            ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), redirect_url, false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The avatar opens the chat partner's profile, using chatUserId as the uid.
            vh.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getChatName(ChatActivityAdapter.this));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });

            vh.viewButton.setTag(position);

            vh.contentText.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a read mark through ImCore.markRead for a single-chat message whose status is not 2.
     * onBindViewHolder calls it after binding most received rows, and opening a received video
     * calls it again through callOnMessage.
     */
    public final void sendMessageIfPending(QfMessage message) {
        if (message != null && message.getStatus() != 2) {
            if (message.getChat_type() == 1) {
                ImCore.INSTANCE.markRead(message);
            }
        }
    }
    /**
     * Only the numeric values matter here. onCreateViewHolder matches 3, 4, 5, 6 and 7 through
     * VIEW_TYPE_PICTURE_RECEIVE, VIEW_TYPE_PICTURE_SEND, VIEW_TYPE_KEYWORD_REPLY,
     * VIEW_TYPE_CLASSIFY and VIEW_TYPE_TEXT, which inflate the received picture, sent location,
     * received location, sent voice and received voice rows in that order.
     */
    public static final int VIEW_TYPE_TEXT_SEND = 2;
    public static final int VIEW_TYPE_TEXT_RECEIVE = 2;
    public static final int VIEW_TYPE_PICTURE_SEND = 4;
    public static final int VIEW_TYPE_PICTURE_RECEIVE = 3;
    public static final int VIEW_TYPE_KEYWORD_REPLY = 5;
    public static final int VIEW_TYPE_CLASSIFY = 6;
    public static final int VIEW_TYPE_CLASSIFY_37 = 37;
    public static final int VIEW_TYPE_TEXT = 7;

    /**
     * A menu entry that saves the picture at content through saveImage, reached by way of
     * callShowText.
     */
    public class SaveImageItem implements ChatLongClickPopupWindow.Item {
        public final String content;

        public SaveImageItem(String picUrl) {
            this.content = picUrl;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.callShowText(ChatActivityAdapter.this, content);
                }
            };
        }
    }

    /**
     * Resets open text selections first so their handles close, then hands the message to
     * messageCallback if one is set.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshSelectTextHelpers();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onMessage(message);
                    }
                }
            };
        }
    }

    /**
     * Created for view types 3 and 36 and filled by bindPictureReceive, which tells the two apart
     * by calling getItemViewType again.
     */
    public static class PictureReceiveViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveNameView;
        public ImageView avatarView;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentageText;

        public PictureReceiveViewHolder(View inflate) {
            super(inflate);
            timestamp = (TextView) inflate.findViewById(R.id.timestamp);
            receiveNameView = (TextView) inflate.findViewById(R.id.tv_receive_name);
            avatarView = (ImageView) inflate.findViewById(R.id.iv_userhead);
            pictureView = (ImageView) inflate.findViewById(R.id.iv_receive_Picture);
            progressBar= inflate.findViewById(R.id.progressBar);
            percentageText=inflate.findViewById(R.id.percentage);
        }
    }

    /**
     * Created for view type 22, used for group notices and for group messages with no from_uid,
     * and filled by bindGroupNotice.
     */
    public static class GroupNoticeAltViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNoticeText;
        public GroupNoticeAltViewHolder(View inflate) {
            super(inflate);
            timestamp = (TextView) inflate.findViewById(R.id.timestamp);
            groupNoticeText = (TextView) inflate.findViewById(R.id.tv_group_notice);

        }
    }

    /**
     * Coalesces refreshes: when a what-0 message is already queued it returns, so a burst of send
     * callbacks from bindSentVoice triggers one rebuild instead of one per callback.
     */
    public void scheduleNotifyUpdate(){
        if (refreshHandler.hasMessages(0)) {
            return;
        }
        Message obtain = refreshHandler.obtainMessage(0);
        refreshHandler.sendMessage(obtain);
    }

    /**
     * Queues a rebuild and then a scroll to position; because both go through one handler in that
     * order, the scroll runs on the rebuilt list.
     */
    public void sendProgressUpdate(int position) {
        refreshHandler.sendMessage(refreshHandler.obtainMessage(0));
        Message message = refreshHandler.obtainMessage(2);
        message.arg1 = position;
        refreshHandler.sendMessage(message);
    }

  /**
   * Drops any pending rebuild and scroll-to-bottom and posts both again 50 ms later, so calls
   * repeated within 50 ms collapse into one rebuild followed by one scroll. Both get the same
   * delay and are posted in this order, so the rebuild is queued ahead of the scroll.
   */
  public void rescheduleHandlerMessages() {
        refreshHandler.removeMessages(0);
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(0, 50L);
        refreshHandler.sendEmptyMessageDelayed(1, 50L);
    }




    /**
     * Parses showData as a list of KeyWordReplyEntity for view type 39. Data and the click
     * listener are set only when the list is non-empty. A tapped entry's text goes to
     * notifyTextListener.
     */
    public final void bindKeywordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedViewHolder receivedViewHolder = (ReceivedViewHolder) holder;
        String showData = message.getStringExt("showData");
        List<KeyWordReplyEntity> keyWordReplyEntities = JSON.parseArray(showData, KeyWordReplyEntity.class);
        bindTimeView(receivedViewHolder.timeView, position);
        bindAvatar(message, receivedViewHolder.avatarView);
        bindNickname(message, receivedViewHolder.nameView);

        if(keyWordReplyEntities!=null && keyWordReplyEntities.size()>0){
            receivedViewHolder.keywordAdapter.setData(keyWordReplyEntities);
            receivedViewHolder.keywordAdapter.setOnItemClickListener(ChatActivityAdapter.this::notifyTextListener);
        }


    }

    public final void bindGroupNotice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeAltViewHolder groupNoticeViewHolder = (GroupNoticeAltViewHolder) holder;
            bindTimeView(groupNoticeViewHolder.timestamp, position);
            // The notice text is the message content as is, with no emoji or link handling.
            String content = message.getContent();
            groupNoticeViewHolder.groupNoticeText.setText(content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void bindEmptyMessage(QfMessage message) {

    }


    /**
     * Two sources share this row. Type 3 reads the size and URLs from QfImageMessageContent,
     * preferring the cover for display and keeping the full URL for the preview. Type 36 parses
     * showData as ServicePushImageEntity and uses its icon for both. The image view is resized
     * with scaleImageSize before the load starts.
     */
    public final void bindPictureReceive(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        PictureReceiveViewHolder pictureReceiveViewHolder = (PictureReceiveViewHolder) holder;
        try {
            bindTimeView(pictureReceiveViewHolder.timestamp, position);
            bindAvatar(message, pictureReceiveViewHolder.avatarView);
            bindNickname(message, pictureReceiveViewHolder.receiveNameView);
            // The progress bar is tagged with the row position for code that finds it by tag.
            pictureReceiveViewHolder.progressBar.setTag(position);
            String url;
            String bigUrl;
            int width;
            int height;
            // getItemViewType is evaluated again here. It returns 3 for a received picture message
            // and 36 for a showType 200 push.
            if (getItemViewType(position) == VIEW_TYPE_PICTURE_RECEIVE) {
                QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
                width = imageMessageContent.getWidth();
                height = imageMessageContent.getHeight();
                url=imageMessageContent.getCover();
                bigUrl=imageMessageContent.getUrl();
                // Without a cover the full URL is shown directly.
                if (StringUtils.isEmpty(url)) {
                    url = bigUrl;
                }
            } else {
                String showData = message.getStringExt("showData");
                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(showData, ServicePushImageEntity.class);
                width = servicePushImageEntity.getWidth();
                height = servicePushImageEntity.getHeight();
                url=servicePushImageEntity.getIcon();
                bigUrl=servicePushImageEntity.getIcon();
            }
            ImageSize imageSize = new ImageSize();
            imageSize.width = width;
            imageSize.height = height;
            ImageSize displayedImageSize = scaleImageSize(imageSize);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) displayedImageSize.width, (int) displayedImageSize.height);
            pictureReceiveViewHolder.pictureView.setLayoutParams(params);
            // "" + url turns a null URL into the string "null" instead of passing null to
            // Uri.parse.
            Uri uri = Uri.parse("" + url);

            ImageLoader.INSTANCE.loadImage(pictureReceiveViewHolder.pictureView,uri, DisplayOptions.Companion.builder().centerCrop().roundedCorners(3).placeholder(placeholderDrawable).error(R.color.color_c3c3c3).build());
            String finalBigUrl = bigUrl;
            pictureReceiveViewHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callHandleImage(ChatActivityAdapter.this, finalBigUrl,message);
                }
            });
            pictureReceiveViewHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtils.e("setOnLongClickListener","iv_receive_Picture");
                    // URLs containing bigface are expression pictures. Their menu waits for a
                    // collect-status request in showEmojiLongClickMenu, while other pictures get
                    // save, quote and delete at once.
                    if(finalBigUrl.contains("bigface")) {
                        callShowMenu(ChatActivityAdapter.this, pictureReceiveViewHolder.pictureView, finalBigUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(getAppContext())
                                .setMode(1)
                                .addItem(new SaveImageItem(finalBigUrl))
                                .addItem(new QuoteItem(message))
                                .addItem(new DeleteItem(message))
                                .show(pictureReceiveViewHolder.pictureView);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A local classify preview for view type 34, read from the classify_temp extra: text, and an
     * image with a fit-centre placeholder. The send button posts SendClassifyEvent on the app bus.
     * The FastClickUtils guard means a quick double tap posts only once.
     */
    public final void bindClassify(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocalClassifyInfoViewHolder sentTextViewHolder2 = (LocalClassifyInfoViewHolder) holder;
        bindTimeView(sentTextViewHolder2.timestamp, position);
        try {

            JSONObject jsonObject=null;
            if(message.containsKey("classify_temp")){
                jsonObject= message.getJsonObjectExt("classify_temp");
            }


            if(jsonObject!=null){

                String classify_info_content="";
                if(jsonObject.has("classify_info_content"))
                    classify_info_content=jsonObject.getString("classify_info_content");
                String classify_info_image="";
                if(jsonObject.has("classify_info_image"))
                    classify_info_image=jsonObject.getString("classify_info_image");
                if(jsonObject.has("classify_info_direct"))
                     jsonObject.getString("classify_info_direct");

                DisplayOptions options=DisplayOptions.Companion.builder().placeholder(R.mipmap.bg_classify_noimage).error(R.mipmap.bg_classify_noimage).fitCenter().build();

                sentTextViewHolder2.contentText.setText(""+classify_info_content);
                ImageLoader.INSTANCE.loadImage(sentTextViewHolder2.contentImage,classify_info_image,options);
                sentTextViewHolder2.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!FastClickUtils.isFastClick()){
                        MyApplication.getBus().post(new SendClassifyEvent());
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A sent picture renders from the local file while it still exists, sized from the file's
     * decoded bounds. Otherwise it renders from the remote cover or URL, sized from the stored
     * width and height. While the send status is 1, a percentage label follows upload progress
     * through a listener registered on the message.
     */
    public final void bindPictureSend(RecyclerView.ViewHolder holder, int position, QfMessage message){
        try {
            SentPictureViewHolder pictureSendViewHolder = (SentPictureViewHolder) holder;
            bindTimeView(pictureSendViewHolder.timeText, position);


            bindAvatar(pictureSendViewHolder.headImage);
            bindTextViews(pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);

            QfImageMessageContent imageMessageContent = (QfImageMessageContent) message.getContentObject();
            String local_path = imageMessageContent.getLocal_path();

            // The local file is preferred only if it still exists on disk; a deleted file falls
            // through to the remote branch.
            if(local_path!=null && (new File(local_path)).exists()){

                LogUtils.e("图片","文件存在");
                // inJustDecodeBounds reads only the image header, so no bitmap is allocated.
                // outWidth and outHeight are -1 when the file cannot be decoded.
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(local_path, options2);

                ImageSize imageSize = new ImageSize();
                imageSize.width = Float.valueOf(options2.outWidth);
                imageSize.height = Float.valueOf(options2.outHeight);

                LogUtils.e("bitmap","bitmapWidth==>"+imageSize.width);
                LogUtils.e("bitmap","bitmapHeight==>"+imageSize.height);

                // Unreadable bounds fall back to a fixed 200x200 px box instead of scaling.
                if(options2.outWidth>0 && options2.outHeight>0)
                    imageSize=scaleImageSize(imageSize);
                else{

                    imageSize.width = 200;
                    imageSize.height=200;

                }


                // Keeps the picture aligned to the sending side inside its container.
                pictureSendViewHolder.pictureLayout.setGravity(Gravity.RIGHT);

                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int)imageSize.width,(int)imageSize.height);
                pictureSendViewHolder.sendPicture.setLayoutParams(layoutParams);

                Uri uri = FileUriUtils.fromPath(appContext, local_path);
                ImageLoader.INSTANCE.loadImage(pictureSendViewHolder.sendPicture,uri,DisplayOptions.Companion.builder().centerCrop().error(R.color.color_c3c3c3).roundedCorners(3).placeholder(placeholderDrawable).build());
                pictureSendViewHolder.sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callHandleImage(ChatActivityAdapter.this, local_path,message);
                    }
                });


                bindTextViews(pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);


            }else{

                String url=imageMessageContent.getUrl();
                String cover=imageMessageContent.getCover();
                // Display uses the cover when present and the full URL otherwise; taps still
                // preview from url.
                String cover_url=url;
                if(StringUtils.isEmpty(cover)){
                    cover_url=url;
                }else{
                    cover_url=cover;
                }

                ImageSize imageSize = new ImageSize();
                imageSize.width = imageMessageContent.getWidth();
                imageSize.height = imageMessageContent.getHeight();

                // The result is written into imageSize itself, so ignoring the return value is
                // enough.
                scaleImageSize(imageSize);

                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int)imageSize.width,(int)imageSize.height);
                pictureSendViewHolder.sendPicture.setLayoutParams(layoutParams);

                // Glide is called directly here so that a RequestListener can bind the read labels
                // again once the resource is ready. Returning false lets Glide set the image
                // itself. CenterCrop runs before RoundedCorners, so the 3dp corners apply to the
                // cropped picture.
                Uri uri=Uri.parse(cover_url);
                ((com.bumptech.glide.RequestBuilder) ((
                        com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(pictureSendViewHolder.sendPicture).load(uri).placeholder(placeholderDrawable)).error(R.color.color_c3c3c3))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                callBindTextViews(ChatActivityAdapter.this, pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .transform(
                                new MultiTransformation<>(
                                        new CenterCrop(),
                                        new RoundedCorners(DensityUtils.dp2px(appContext, 3.0f)))))
                        .into(pictureSendViewHolder.sendPicture);

                String finalUrl = url;
                pictureSendViewHolder.sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callHandleImage(ChatActivityAdapter.this, finalUrl,message);
                    }
                });
            }

            // The sent-picture menu holds delete, quote and recall, shown in mode 2.
            pictureSendViewHolder.sendPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .addItem(new DeleteItem(message))
                            .addItem(new QuoteItem(message))
                            .addItem(new RecallItem(message))
                            .setMode(2)
                            .show(pictureSendViewHolder.sendPicture);
                    return true;
                }
            });

            bindSendProgress(position, pictureSendViewHolder.progressBar, pictureSendViewHolder.statusIcon);
            // The send status is read here; status 1 shows the percentage label starting at 0%.
            int msgDirect = message.getSend_status();
            if (msgDirect == 1) {
                pictureSendViewHolder.percentageText.setVisibility(View.VISIBLE);
                pictureSendViewHolder.percentageText.setText("0%");
                // Upload callbacks are posted to the UI thread with runOnUiThread before they
                // touch any view.
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onProgress(int progress) {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureSendViewHolder.percentageText.setText(progress+"%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureSendViewHolder.progressBar.setVisibility(View.GONE);
                                pictureSendViewHolder.percentageText.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pictureSendViewHolder.progressBar.setVisibility(View.GONE);
                                pictureSendViewHolder.percentageText.setVisibility(View.GONE);
                                // On error the failure icon is shown; the progress bar and the
                                // label are hidden in both outcomes.
                                pictureSendViewHolder.statusIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            } else {
                // Any other status hides the label, which matters when a reused row last showed an
                // upload.
                pictureSendViewHolder.percentageText.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A sent say-hi card for view type 21, built from the sayHi extra like bindSayHi but with the
     * own avatar (avatarUrl3) and the current user's profile on avatar tap. getString throws for a
     * missing age, distance, height, image or msg key, and the catch then skips the avatar, image
     * and click setup.
     */
    public final void bindPictureSend2(RecyclerView.ViewHolder holder, int position, QfMessage message){

        SentPictureViewHolder2 pictureSendViewHolder = (SentPictureViewHolder2) holder;
        try {
            bindTimeView(pictureSendViewHolder.timestamp, position);

            bindSendProgress(position, pictureSendViewHolder.progressBar, pictureSendViewHolder.statusIcon);

            bindTextViews(pictureSendViewHolder.ackText, pictureSendViewHolder.deliveredText, message);


            String image = "";
            String redirect_url = "";

            JSONObject object = message.getJsonObjectExt("sayHi");

            if(object!=null){
                object.getString("age");
                object.getString("distance");
                object.getString("height");
                image = object.getString("image");
                object.getString("msg");
                if (object.has("redirect_url")) redirect_url = object.getString("redirect_url");
                if (image == null) image = "";
            }

            ImageLoader.INSTANCE.loadAvatar(pictureSendViewHolder.userHead, Uri.parse("" + avatarUrl3));

            DisplayOptions options = DisplayOptions.Companion.builder().centerCrop()
                    .placeholder(transparentDrawable)
                    .error(R.mipmap.icon_pai_friend_failure)
                    .build();


            ImageLoader.INSTANCE.loadImage(pictureSendViewHolder.picture, ImageUrlUtils.formatUrl(image), options);


            String finalRedirect_url1 = redirect_url;
            pictureSendViewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty redirect_url opens PersonHomeActivity for the current user's
                        // uid with enter_type "enter_jiayou". Any other value is handed to
                        // ActivityMelsaNo.
                        if(StringUtils.isEmpty(finalRedirect_url1)) {
                            Intent imHomeIntent = new Intent(getAppContext(), PersonHomeActivity.class);
                            imHomeIntent.putExtra("uid",String.valueOf(UserManager.getInstance().getUid()));
                            imHomeIntent.putExtra("enter_type","enter_jiayou");

                            getAppContext().startActivity(imHomeIntent);
                        } else {
                            ActivityMelsaNo.openUrl(getAppContext(), finalRedirect_url1, false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            pictureSendViewHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imHomeIntent = new Intent(getAppContext(), PersonHomeActivity.class);
                    imHomeIntent.putExtra("uid",String.valueOf(UserManager.getInstance().getUid()));

                    getAppContext().startActivity(imHomeIntent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reached from the resend dialog's confirm button by way of callDeleteMessage. Types 1 to 5
     * each go to ImCore.sendMessage with the shared status listener. Any other type is only marked
     * as sending. sendProgressUpdate then rebuilds and scrolls to position.
     */
    public final void resendMessage(QfMessage message, int position) {
        // mark the message as sending, then resend it by its message type
        message.setSend_status(1);
        switch (message.getType()) {
            case 1:
                ImCore.INSTANCE.sendMessage(message,sendStatusListener);
                break;
            case 2:
                ImCore.INSTANCE.sendMessage(message,sendStatusListener);
                break;
            case 3:
                ImCore.INSTANCE.sendMessage(message,sendStatusListener);
                break;
            case 4:
                ImCore.INSTANCE.sendMessage(message,sendStatusListener);
                break;
            case 5:
                ImCore.INSTANCE.sendMessage(message,sendStatusListener);
                break;
        }
        sendProgressUpdate(position);
    }

    /**
     * Removes the tips row from messages rather than from the conversation's list. It does nothing
     * outside select mode or when no matching row is found.
     */
    public void removeMeetTips() {
        if (!isSelectMode) return;
        QfMessage message = new QfMessage();
        message.putExt("meet_tips", "tips");
        if (messages == null || !messages.contains(message)) return;
        messages.remove(message);
    }
    public static final int VIEW_TYPE_TIPS = 8;
    public static final int VIEW_TYPE_GROUP_NOTICE = 9;
    public static final int VIEW_TYPE_PICTURE = 11;
    public static final int VIEW_TYPE_VOICE = 13;
    public static final int VIEW_TYPE_GIFT = 14;
    public static final int VIEW_TYPE_RECALL = 15;
    public static final int VIEW_TYPE_SYSTEM = 16;
    public final String chatUid;

    /**
     * The received location row (view type 5). It shows the address and opens navigation through
     * LocationClickListener; long press offers quote and delete.
     */
    public final void bindRecvLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocationReceivedViewHolder location = (LocationReceivedViewHolder) holder;
        bindTimeView(location.timestamp, position);
        bindAvatar(message, location.userHead);
        bindNickname(message, location.receiverName);
        QfLocationMessageContent locationConent = (QfLocationMessageContent) message.getContentObject();
        String address = locationConent.getAddress();
        double longitude = locationConent.getLng();
        double latitude = locationConent.getLat();
        location.locationText.setText(address);
        // LatLng takes latitude first, while the content stores lng and lat separately.
        LatLng gpsLatLng = new LatLng(latitude,  longitude);
        location.locationLayout.setOnClickListener(new LocationClickListener(gpsLatLng,address));

        location.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(getAppContext())
                        .setMode(1)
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
        // Each bind builds a fresh SelectTextHelper on the TextView. Long press registers the
        // helper in the shared popupHelpers list and any reset empties that list, so
        // refreshSelectTextHelpers can close every open selection. The chosen text is stored
        // through setCopyText for the copy entry.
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
                            LogUtils.d("====","onClick--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onClickUrl(@Nullable String url) {
                            LogUtils.d("====","onClickUrl--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onDismiss() {
                            LogUtils.d("====","onDismiss--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onDismissCustomPop() {
                            LogUtils.d("====","onDismissCustomPop--"+getSelectedTextHelpers().size());
                        }
                        @Override
                        public void onLongClick(@Nullable View v, SelectTextHelper helper) {
                            LogUtils.d("====","onLongClick--"+getSelectedTextHelpers().size());
                            // The helper is remembered so that a later reset triggered from
                            // anywhere can close it.
                            getSelectedTextHelpers().add(helper);
                        }
                        @Override
                        public void onReset() {
                            LogUtils.d("====","onReset--"+getSelectedTextHelpers().size());
                            // Clears the whole shared list, not just this helper.
                            getSelectedTextHelpers().clear();
                        }

                        @Override
                        public void onScrolling() {
                            LogUtils.d("====","onScrolling--"+getSelectedTextHelpers().size());
                        }

                        @Override
                        public void onSelectAllShowCustomPop() {
                            LogUtils.d("====","onSelectAllShowCustomPop--"+getSelectedTextHelpers().size());
                        }

                        @Override
                        public void onShowPopupWindow() {
                            ChatLongClickPopupWindow window = ChatLongClickPopupWindow.with(getAppContext())
                                    .setMode(isMe?2:1)
                                    .addItem(new CopyItem())
                                    .addItem(new QuoteItem(message))
                                    .addItem(new DeleteItem(message));
                            if(isMe){
                                window.addItem(new RecallItem(message));
                            }
                            window.show(textView);
                        }

                        @Override
                        public void onTextSelected(@Nullable String content) {
                            setCopyText(ChatActivityAdapter.this,""+content);
                        }
                    });
        }catch (Exception E){
            E.printStackTrace();
        }


    }

    /**
     * The sent location row (view type 4). It adds the own avatar, the read labels and the send
     * status, and its menu adds recall.
     */
    public final void bindSendLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {

        LocationViewHolder location = (LocationViewHolder) holder;
        bindTimeView(location.time, position);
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
                        .setMode(2)
                        .addItem(new QuoteItem(message))
                        .addItem(new DeleteItem(message))
                        .addItem(new RecallItem(message))
                        .show(location.locationRow);
                return true;
            }
        });
        bindSendProgress(position, location.sendingProgress, location.statusIcon);

    }

    /**
     * Width grows by 2dp per unit of length over a 60dp base. Lengths up to 2 keep 60dp, 10 gives
     * 80dp and 60 gives 180dp, and anything longer is fixed at 180dp, so the width is continuous
     * at 60.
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

    /**
     * Delegates to setSendStatusView, which reads the message at position itself.
     */
    public final void bindSendProgress(int position, ProgressBar progressBar, ImageView imageView) {
        setSendStatusView(position, progressBar, imageView);
    }

    public void setListener(ChatEventListener listener) {
        this.listener = listener;
    }

    /**
     * showData is a list of ServicePushMixedEntity for view type 38. Each entity is tagged with
     * the message's service_message_id for click reporting. The first entity is the header image.
     * With exactly one entity its title sits outside and the nested list is hidden; otherwise the
     * title sits inside and the rest fill the nested list. Three entities show item 0 as the
     * header and items 1 and 2 below. An empty list leaves the row as it was.
     */
    public final void bindMixedList(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        MixedListViewHolder mixedListViewHolder=(MixedListViewHolder) holder;
        List<ServicePushMixedEntity> mixedListViewHolderList= JSON.parseArray(message.getStringExt("showData"),ServicePushMixedEntity.class);
        bindTimeView(mixedListViewHolder.timestamp, position);
        String service_message_id=(String) message.getStringExt("service_message_id");
        for(ServicePushMixedEntity entity:mixedListViewHolderList){
            entity.setService_message_id(service_message_id);
        }
        if(mixedListViewHolderList.size()>0){
            final ServicePushMixedEntity first = mixedListViewHolderList.get(0);
            ImageLoader.INSTANCE.loadImage(mixedListViewHolder.topImage,first.getIcon(), DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).setCrossFade(true).build());
            mixedListViewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap reports toutiaoClick with the entity id and the service message id
                    // before opening the entity's direct URL.
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), first.getService_message_id()+"");
                    ActivityMelsaNo.openUrl(getAppContext(),first.getDirect(),false);
                }
            });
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
                mixedListViewHolder.getMixedAdapter().setData(mixedListViewHolderList.subList(1,mixedListViewHolderList.size()));
            }
        }
    }

    public void setItemListener(MessageActionListener l){
        this.itemListener=l;
    }

    /**
     * A received encounter card (view type 18) built from the encounter extra: both avatars, age
     * and height, and a bold line built around the sender name. The name defaults to avatarUrl2
     * and the avatar to the message's from_avatar; the JSON's from_nickname and from_avatar
     * replace them when present. An age of the literal 0岁, or an empty age, hides the age and its
     * divider.
     */
    public final void bindRecvPairCard(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try{

            ReceivedPairCardViewHolder pairCard = (ReceivedPairCardViewHolder) holder;
            bindTimeView(pairCard.timestamp, position);
            JSONObject jsonObject = message.getJsonObjectExt("encounter");
            String age = "";
            String height = "";
            String redirect_url = "";
            String sendname = avatarUrl2;
            String sendavatar = (String) message.getStringExt("from_avatar");
            if (jsonObject != null) {
                age=jsonObject.getString("age");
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
                    intent.putExtra("uid", "" + getChatName(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });
            final String url=redirect_url;
            // An empty redirect_url opens the chat partner's profile with enter_type enter_jiayou;
            // any other value goes to ActivityMelsaNo.
            pairCard.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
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
            if("0岁".equals(age) || StringUtils.isEmpty(age)){//年龄为0的话进行隐藏
                pairCard.age.setVisibility(View.GONE);
                pairCard.divider.setVisibility(View.GONE);
            }else{
                pairCard.age.setVisibility(View.VISIBLE);
                pairCard.divider.setVisibility(View.VISIBLE);
                pairCard.age.setText(age);
            }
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
     * A sent encounter card (view type 19) with the same layout plus the send status and read
     * labels. The other avatar comes from the to_avatar extra and the name in the line is
     * avatarUrl2. The top avatar opens the current user's profile, while the card opens the
     * partner's.
     */
    public final void bindSendPairCard(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try{
            SentPairCardViewHolder pairCard = (SentPairCardViewHolder) holder;
            bindTimeView(pairCard.timestamp, position);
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
            String sendavatar = (String) message.getStringExt("to_avatar");
            ImageLoader.INSTANCE.loadImage(pairCard.userHead, Uri.parse(""+avatarUrl3));//我自己的头像
            ImageLoader.INSTANCE.loadImage(pairCard.myHeader, Uri.parse(""+avatarUrl3));//我自己的头像1
            ImageLoader.INSTANCE.loadImage(pairCard.heHeader, Uri.parse(""+sendavatar));//对方的头像1
            pairCard.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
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
        // All three conditions must hold: read-status switch 1, single chat, send status 2. Then
        // status 1 shows the read view and any other status the unread one. Otherwise both are
        // INVISIBLE, which keeps their space in the layout.
        if (BaseSettingUtils.getInstance().getReadStatusSwitch() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            if (message.getStatus() != 1) {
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

    /**
     * A value of 0 or more makes avatar taps open ServiceDetailActivity with that value as the
     * service id.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Opens navigation to the stored point, ignoring quick repeat taps through FastClickUtils. The
     * coordinates are passed as decimal strings, and the result callback does nothing.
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
            if(FastClickUtils.isFastClick()){
                return;
            }
            NavigateHelper.start(getAppContext(), location.latitude+"", location.longitude+"", address, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {

                }
            });
        }
    }

    /**
     * Copies the current selection (copyText) through copyMessageText, which also closes every
     * open selection.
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
     * Created for view type 5, matched in onCreateViewHolder by VIEW_TYPE_KEYWORD_REPLY, and
     * filled by bindRecvLocation.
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
    public final static int VIEW_TYPE_SHARE = 17;
    /**
     * These are the values getItemViewType returns for received and sent encounter cards;
     * onCreateViewHolder maps them to the two pair-card holders.
     */
    public final static int VIEW_TYPE_ENCOUNTER = 18;
    public final static int VIEW_TYPE_RED_PACKET = 19;
    public VoicePlayClickListener messageListener = null;
    public final String toUserName;
    public final String eid;
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList<>();

    public void setMessageListener(VoicePlayClickListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Only sent messages (direct 1) change the views; for received ones both views are left as
     * they are. Send status 2 hides both. Status 3 hides the progress and shows the failure icon,
     * whose tap opens the resend dialog through callPlayVoice and showResendDialog. Any other
     * status shows the progress.
     */
    public final void setSendStatusView(int position, ProgressBar progressBar, ImageView resend) {
        final QfMessage message = messages.get(position);
        switch (message.getDirect()) {
            case 1: {
                switch (message.getSend_status()) {
                    default: {
                        progressBar.setVisibility(View.VISIBLE);
                        resend.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        progressBar.setVisibility(View.GONE);
                        resend.setVisibility(View.GONE);
                        break;
                    }
                    case 3: {
                        progressBar.setVisibility(View.GONE);
                        resend.setVisibility(View.VISIBLE);
                        resend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callPlayVoice(ChatActivityAdapter.this, message, position);
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /**
     * 时间填充
     */
    public final void bindTimeView(TextView timestamp, int position) {
        long timestampDate = messages.get(position).getSend_time();
        // The first row always shows its time. A later row shows it only when isWithinInterval
        // says the gap to the previous row is outside the interval, which is why messages must be
        // sorted by send time.
        if (position == 0) {
            String time = com.pelmevex.app126437.util.ChatTimeUtils.format(new Date(timestampDate));
            timestamp.setText(time);
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // hide the time stamp if it is close to the previous message's
            QfMessage prevMessage = messages.get(position - 1);
            if (prevMessage != null && datetime.TimeUtils.isWithinInterval(timestampDate, prevMessage.getSend_time())) {
                timestamp.setVisibility(View.GONE);
            } else {
                String time = com.pelmevex.app126437.util.ChatTimeUtils.format(new Date(timestampDate));
                timestamp.setText(time);
                timestamp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * refresh ui
     */
    public final void notifyRefresh() {
        // Posts MSG_REFRESH (22) to the handler passed into the constructor, not to
        // refreshHandler.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * Created for view type 40 (message type -1) and filled by bindRecallView.
     */
    public class RecallViewHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            recallView = (TextView) view.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Own recalls show the send_recall string; other recalls show the message content exactly as
     * given.
     */
    public final void bindRecallView(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        RecallViewHolder holder = (RecallViewHolder) viewHolder;
        bindTimeView(holder.timeView, position);
        if (msg.getDirect() == 1) {
            holder.recallView.setText(appContext.getString(R.string.send_recall));
        } else {
            String fromNickname = msg.getContent();
            holder.recallView.setText(fromNickname);
        }
    }

    /**
     * Created for view type 27, messages carrying a sys_msg extra, and filled by
     * bindSystemMessage.
     */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNoticeText;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNoticeText = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }

    }

    /**
     * The text defaults to the message content, and a sys_msg extra replaces it and supplies a
     * type. Type 0 clears compound drawables, which matters for reused rows; type 1 puts the red
     * packet icon on the left with 14 px padding. Emoji are applied, then each entry of the
     * redirct array turns its name into a link to its URL. Exceptions are caught and ignored
     * without printing.
     */
    public final void bindSystemMessage(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        try {
            GroupNoticeViewHolder holder = (GroupNoticeViewHolder) viewHolder;
            bindTimeView(holder.timestamp, position);
            String text = msg.getContent();
            int type = 0;
            try {
                if (msg.containsKey("sys_msg")) {
                    JSONObject jsonObjectExt = msg.getJsonObjectExt("sys_msg");
                    type = jsonObjectExt.getInt("type");
                    text = jsonObjectExt.getString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (type == 0) {
                holder.groupNoticeText.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                // setCompoundDrawables needs explicit bounds, and the drawable's minimum size is
                // used as its drawn size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.groupNoticeText.setCompoundDrawables(drawable, null, null, null);
                holder.groupNoticeText.setCompoundDrawablePadding(14);
            }
            SpannableStringBuilder s = SmileUtils.getSmiledText(appContext, text, holder.groupNoticeText, R.color.color_15bfff);
            JSONArray array = null;
            if (msg.containsKey("redirct")) {
                try {
                    array = msg.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (array != null) {
                List<ChatAdminDirectEntity> directlList = JSON.parseArray(array.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity direct : directlList) {
                    com.qianfanyun.base.util.NumberUtils.addLinkSpan(appContext, holder.groupNoticeText, s, direct.getRedirect_name(), direct.getRedirct_url(), R.color.color_15bfff);
                }
            }
            holder.groupNoticeText.setText(s);

        } catch (Exception e) {
        }
    }


    //遇见红包消息发送 状态通知
    public final void sendRedPacketEvent(QfMessage msg) {
        // Posts what 4 to the activity's handler before the fast-click check, so that message goes
        // out even for a tap that is otherwise ignored. The red_packet extra is copied into a
        // ChatRedPacketEntity: the current user for own packets, the chat partner in single chats,
        // or from_uid, from_nickname and from_avatar in groups. RedPacketUtils.handleRedPacket
        // does the rest.
        handler.sendEmptyMessage(4);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject redPacket = null;
            if (msg.containsKey("red_packet")) {
                redPacket = msg.getJsonObjectExt("red_packet");
            }
            // Without a red_packet extra, nothing happens beyond the what-4 message.
            if (redPacket == null) {
                return;
            }
            //红包id
            int redPacketId = redPacket.has("red_packet_id") ? redPacket.getInt("red_packet_id") : 0;
            String redPacketMsg = redPacket.has("red_packet_msg") ? redPacket.getString("red_packet_msg") : "";
            //红包状态(2:已领取,3:领完了 4:红包已失效)
            int redPacketStatus = redPacket.has("red_packet_status") ? redPacket.getInt("red_packet_status") : 0;
            //红包失效文案
            String redPacketFailureMsg = redPacket.has("red_packet_failure_msg") ? redPacket.getString("red_packet_failure_msg") : "";

            ChatRedPacketEntity chatRedPacketEntity = new ChatRedPacketEntity();
            chatRedPacketEntity.setEmMessageId(msg.getId());
            chatRedPacketEntity.setEid(eid);
            if (msg.getChat_type() == 1) {
                chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (msg.getDirect() == 1) {//发送者
                    chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                    chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                    chatRedPacketEntity.setUserAvatar(avatarUrl3);
                } else {//收到者
                    // Integer.parseInt on ChatActivity.toUserUid: a non-numeric value throws
                    // NumberFormatException, which is caught below, and the packet is then not
                    // handled.
                    chatRedPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    chatRedPacketEntity.setUserName(avatarUrl2);
                    chatRedPacketEntity.setUserAvatar(avatarUrl);
                }
            } else {
                chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (msg.getDirect() == 1) {
                    chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                    chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                    chatRedPacketEntity.setUserAvatar(avatarUrl3);
                } else {
                    //群聊是别人发的红包
                    chatRedPacketEntity.setUid(Integer.parseInt(msg.getStringExt("from_uid")));
                    chatRedPacketEntity.setUserName(msg.getStringExt("from_nickname"));
                    chatRedPacketEntity.setUserAvatar(msg.getStringExt("from_avatar"));
                }
            }
            chatRedPacketEntity.setPid(redPacketId);
            chatRedPacketEntity.setStatus(redPacketStatus);
            chatRedPacketEntity.setMsg(redPacketMsg);
            chatRedPacketEntity.setFailureMsg(redPacketFailureMsg);
            com.qianfanyun.base.util.RedPacketUtils.handleRedPacket(chatRedPacketEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the static context, which is the one from the most recently built adapter.
     */
    public Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list. Before the first refresh the list is the empty one from the
        // field initializer.
        return messages == null ? 0 : messages.size();
    }


    /**
     * The number returned selects both the layout in onCreateViewHolder and, through the holder
     * class, the bind method. Checks run in a fixed order and the first match wins: null message,
     * meet tips, limited messages, then the message type, then the extras for types 0 and 1.
     */
    @Override
    public int getItemViewType(int i) {
        QfMessage msg = messages.get(i);
        if (msg == null) {
            // -1 has no case in onCreateViewHolder, which then returns null.
            return -1;
        }
        try {
            // The tips row that insertMeetTips adds is recognised by its meet_tips extra and gets
            // 41.
            String tips = msg.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(tips)) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Messages that LimitedMessageHelper flags are drawn as plain text rows whatever their
        // type: 0 when received, 1 when sent.
        if (LimitedMessageHelper.isLimited(msg)) {
            return msg.getDirect() == 0 ? 0 : 1;
        }
        // Direct 0 is received and 1 is sent, and each content type returns a received/sent pair:
        // picture 3/2, voice 7/6, video 9/8, location 5/4, and unknown types plain text 0/1. Type
        // -1 is the recall notice, 40.
        switch (msg.getType()) {
            case -1:
                return 40;
            case 0:
                if (msg.containsKey("sys_msg")) {//系统消息
                    return 27;
                }
                // A type 0 message without sys_msg falls through to the extra checks, just like
                // type 1.
                break;
            case 1:
                break;
            case 2:
                return msg.getDirect() == 0 ? 3 : 2;
            case 3:
                return msg.getDirect() == 0 ? 7 : 6;
            case 4:
                return msg.getDirect() == 0 ? 9 : 8;
            case 5:
                return msg.getDirect() == 0 ? 5 : 4;
            default:
                return msg.getDirect() == 0 ? 0 : 1;
        }
        // Extras are tested in this order, so a message carrying both red_packet and card is drawn
        // as a red packet.
        if (msg.containsKey("sensitive_hint")) {
            //敏感词提示
            return 42;
        }

        if (msg.containsKey("red_packet")) {
            // 红包
            return msg.getDirect() == 0 ? 25 : 26;
        }
        if (msg.containsKey("card")) {
            return msg.getDirect() == 0 ? 23 : 24;
        }
        // sayHi must be present and also non-empty.
        if (msg.containsKey("sayHi") && !TextUtils.isEmpty(msg.getStringExt("sayHi"))) {
            return msg.getDirect() == 0 ? 20 : 21;
        }
        if (msg.containsKey("encounter")) {//遇见
            JSONObject object = msg.getJsonObjectExt("encounter");
            // An encounter object with no keys does not count.
            if (object != null && object.length() > 0) {
                return msg.getDirect() == 0 ? VIEW_TYPE_ENCOUNTER : VIEW_TYPE_RED_PACKET;
            }
        }
        if (msg.containsKey("sys_msg")) {//系统消息
            return 27;
        }
        // A group message without from_uid, and further down a group notice, both use the hint row
        // 22.
        if (msg.getChat_type() == 2 && TextUtils.isEmpty(msg.getStringExt("from_uid"))) {
            return 22;
        }
        // showType values map to push rows: 100 text (35), 101 template (37), 200 image (36), 201
        // mixed list (38) and 300 keyword reply (39). Any other value continues to the checks
        // below.
        if (msg.containsKey("showType")) {
            int type = msg.getIntExt("showType");
            if (type == 100) {
                return 35;
            } else if (type == 101) {
                return 37;
            } else if (type == 200) {
                return 36;
            } else if (type == 201) {
                return 38;
            } else if (type == 300) {
                return 39;
            }
        }
        // A local classify preview (34) is tested before received and sent classify cards (33 and
        // 32).
        if (msg.containsKey("classify_temp")) {
            return 34;
        }
        if (msg.containsKey("classify_info")) {
            return msg.getDirect() == 0 ? 33 : 32;
        }

        if (msg.containsKey("shareInfo")) {
            com.alibaba.fastjson.JSONObject shareInfo = msg.getFastJsonObjectExt("shareInfo");

            // shareType 5 uses the name-card rows 30 and 31, bound by bindReceivedPicMessage and
            // bindSentMessage; any other shareType uses the share rows 28 and 29.
            if (shareInfo.getInteger("shareType").intValue() == 5) {
                return msg.getDirect() == 0 ? 30 : 31;
            } else {
                return msg.getDirect() == 0 ? 28 : 29;
            }
        }
        if (msg.getChat_type() == 2 && msg.getIntExt("group_notice") == 1) {
            return 22;
        }
        // Anything left over is a plain text row.
        return msg.getDirect() == 0 ? 0 : 1;
    }

    /**
     * Builds a popup from chat_popwindow_choose above the anchor view, and itemId picks the first
     * action. 1 copies the message content. 2 and unknown ids show a cancel button. 3 adds an
     * expression (text containing bigface) or saves a picture. 4 saves the video. 5 and 6 hide
     * that action. Recall appears only on own messages, and delete removes by position.
     */
    public final void showMessagePopup(View v, String text, int itemId, int position) {
        refreshSelectTextHelpers();
        final QfMessage message = messages.get(position);
        View localView = LayoutInflater.from(appContext).inflate(R.layout.chat_popwindow_choose, null);
        TextView cpoyText = (TextView) localView.findViewById(R.id.tv_copy);
        TextView deleteText = (TextView) localView.findViewById(R.id.tv_delete);
        TextView addSmile = (TextView) localView.findViewById(R.id.tv_add_smile);
        localView.findViewById(R.id.add_smile_divier);
        addSmile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });

        final View divier = localView.findViewById(R.id.divier);
        // The fourth argument makes the window focusable. Together with the outside-touchable flag
        // and the transparent background below, taps outside the popup can dismiss it.
        PopupWindow popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
        final int location[] = new int[2];
        // The anchor's screen coordinates position the popup at the anchor's left edge.
        v.getLocationOnScreen(location);
        switch (itemId) {
            case 1:
                cpoyText.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                cpoyText.setOnClickListener(new View.OnClickListener() {// 点击复制
                    @Override
                    public void onClick(View v) {
                        if (getClipboard(ChatActivityAdapter.this) != null) {
                            try {
                                String copyText = null;
                                if (message != null) {
                                    copyText = message.getContent() + "";
                                    ClipData clip = ClipData.newPlainText(null, copyText);
                                    getClipboard(ChatActivityAdapter.this).setPrimaryClip(clip);
                                    Toast.makeText(cpoyText.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                break;

            case 2:
                cpoyText.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                // Id 2 turns the first button into a plain cancel that only dismisses.
                cpoyText.setText("取消");
                cpoyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                // Expression pictures are recognised by bigface in their URL; they get
                // add-to-expressions, other pictures get save.
                if (text.contains("bigface")) {
                    cpoyText.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    cpoyText.setText("添加到表情");
                    cpoyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callSetText(ChatActivityAdapter.this, text);
                            popupWindow.dismiss();
                        }
                    });
                    break;
                } else {
                    cpoyText.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    cpoyText.setText("保存");
                    cpoyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callShowText(ChatActivityAdapter.this, text);
                            popupWindow.dismiss();
                        }
                    });
                    break;
                }
            case 4:
                cpoyText.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                cpoyText.setText("保存");
                cpoyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
                        String url = content.getUrl();
                        // The file name embeds the current millisecond time, so each tap targets a
                        // new name in saveVideo.
                        String name = "qf_im_video_" + System.currentTimeMillis();
                        callDownloadVideo(ChatActivityAdapter.this, url, name);
                    }
                });
                break;
            case 5:
                cpoyText.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            case 6:
                cpoyText.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            default:
                cpoyText.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                cpoyText.setText("取消");
                cpoyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        final View divier_Recall = localView.findViewById(R.id.divier_recall);
        final View textView_Recall = localView.findViewById(R.id.tv_recall);
        // Recall is offered only on own messages (direct 1); single conversations (type 1) use
        // recallMessage, others recallGroupMessage.
        if (message.getDirect() == 1) {
            divier_Recall.setVisibility(View.VISIBLE);
            textView_Recall.setVisibility(View.VISIBLE);
            textView_Recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImCore.INSTANCE.recallMessage(message);
                    } else {
                        ImCore.INSTANCE.recallGroupMessage(message);
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            divier_Recall.setVisibility(View.GONE);
            textView_Recall.setVisibility(View.GONE);
        }

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (message != null) {
                        // Removes by position, so position must still index the same message in
                        // the conversation's list.
                        getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageStore.INSTANCE.deleteMessage(message);
                    }
                    // Rebuild first, then scroll to the last row, both through refreshHandler in
                    // that order.
                    refreshHandler.sendEmptyMessage(0);
                    Message msg = refreshHandler.obtainMessage(2);
                    msg.arg1 = getItemCount() - 1;
                    refreshHandler.sendMessage(msg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        popupWindow.showAtLocation(v, 0, location[0],
                location[1] - popupWindow.getHeight());
    }

    /**
     * The received red packet row (view type 25), read with fastjson from red_packet. Statuses 2,
     * 3 and 4 use the faded tint and their own status text; anything else uses the full tint and
     * the view prompt. A tap handles the packet through sendRedPacketEvent, and long press offers
     * delete only.
     */
    public final void bindRedPacketView(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        try {
            ReceivedPacketViewHolder holder = (ReceivedPacketViewHolder) viewHolder;
            bindTimeView(holder.timestamp, position);
            bindAvatar(msg, holder.userHead);
            bindNickname(msg, holder.receiverName);
            com.alibaba.fastjson.JSONObject ext = msg.getFastJsonObjectExt("red_packet");
            String redPacketMsg = ext.getString("red_packet_msg");
            // A missing status counts as 0 and falls into the default look.
            int status = ext.containsKey("red_packet_status") ? ext.getIntValue("red_packet_status") : 0;
            holder.messageText.setText(redPacketMsg);
            // 红包已领取,已领完,已失效的背景颜色
            switch (status) {
                case 2:
                    holder.statusText.setText("已领取");
                    holder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    holder.statusText.setText("红包已领完");
                    holder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    holder.statusText.setText("红包已失效");
                    holder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    holder.statusText.setText("查看红包");
                    holder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }

            holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUpdateMessage(ChatActivityAdapter.this, msg);
                }
            });

            holder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .setMode(1)
                            .addItem(new DeleteItem(msg))
                            .show(holder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static final int TYPE_VIDEO = 20;
    public static final int TYPE_RED_PACKET_OPENED = 21;
    public static final int TYPE_RED_PACKET_CLAIMED = 23;


    /**
     * 添加emoji item
     */
    public class AddEmojiItem implements ChatLongClickPopupWindow.Item {
        /**
         * The URL of the expression picture; the click collects it through collectExpression by
         * way of callSetText.
         */
        public final String emojiUrl;

        public AddEmojiItem(String emojiUrl) {
            this.emojiUrl = emojiUrl;
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.callSetText(ChatActivityAdapter.this, AddEmojiItem.this.emojiUrl);
                }
            };
        }
    }

    /**
     * 显示表情长按弹窗
     */
    public final void showEmojiLongClickMenu(View view, String imageUrl, QfMessage message) {
        // The menu appears only after collectStatus answers. Status 0 adds the add-to-expressions
        // entry, and any other status leaves it out. A failed call, another return code or null
        // data shows no menu at all.
        network.RetrofitManager.getInstance().create(SmileDataApi.class)
                .collectStatus(imageUrl)
                .enqueue(new callback.ApiCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> apiCall, Throwable th, int retType) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ExpressionCollectionState> resultBean, int retType) {

                    }

                    @Override
                    public void onSuc(BaseEntity<ExpressionCollectionState> entity) {
                        List<EveryBigSmileExpression> list = new ArrayList<>();
                        if (entity.getData() != null) {
                            if (entity.getData().getStatus() == 0) {
                                //表示尚未收藏
                                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                                        .setMode(1)
                                        .addItem(new AddEmojiItem(imageUrl))
                                        .addItem(new QuoteItem(message))
                                        .addItem(new SaveImageItem(imageUrl))
                                        .addItem(new DeleteItem(message))
                                        .show(view);

                            } else {
                                //已经收藏了
                                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                                        .setMode(1)
                                        .addItem(new QuoteItem(message))
                                        .addItem(new SaveImageItem(imageUrl))
                                        .addItem(new DeleteItem(message))
                                        .show(view);
                            }
                        }

                    }
                });
    }

    /**
     * Posts the collect request; only a successful answer gives feedback, as a toast.
     */
    public final void collectExpression(String imageUrl) {
        network.RetrofitManager.getInstance().create(SmileDataApi.class)
                .collect(imageUrl)
                .enqueue(new callback.ApiCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> apiCall, Throwable th, int retType) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<EveryBigSmileExpression> resultBean, int retType) {

                    }

                    @Override
                    public void onSuc(BaseEntity<EveryBigSmileExpression> entity) {
                        Toast.makeText(ChatActivityAdapter.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 显示红包样式
     * holder 红包item 视图
     * position 消息位置
     * message 消息
     */
    public final void bindRedPacketHolder(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        // The sent red packet row (view type 26). Status 1 and unknown statuses share the unfaded
        // look, while 2, 3 and 4 use the faded tint with their own text. Any exception is caught
        // and ignored. A tap handles the packet through sendRedPacketEvent, and long press offers
        // delete and recall.
        try {
            final SentPacketViewHolder viewHolder = (SentPacketViewHolder) holder;
            // 时间戳
            bindTimeView(viewHolder.timestamp, position);
            // 头像
            bindAvatar(viewHolder.userHead);
            // 发送状态
            bindSendProgress(position, viewHolder.progressBar, viewHolder.statusIcon);
            JSONObject red_packet = null;
            //红包消息
            String redMessage = "";
            //红包类型
            int packetStatus = 0;

            try {
                if (message.containsKey("red_packet")) {
                    red_packet = message.getJsonObjectExt("red_packet");
                }
                if (red_packet.has("red_packet_msg")) {
                    redMessage = red_packet.getString("red_packet_msg");
                }
                if (red_packet.has("red_packet_status")) {
                    packetStatus = red_packet.getInt("red_packet_status");
                }
                LogUtils.d("绑定红包状态 -->" + red_packet.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //设置红包文案
            viewHolder.messageText.setText(redMessage);

            // 红包状态：2 已领取，3 已领完，4 已失效
            switch (packetStatus) {
                case 1:
                    viewHolder.statusText.setText("查看红包");
                    viewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 2:
                    viewHolder.statusText.setText("已领取");
                    viewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    viewHolder.statusText.setText("红包已领完");
                    viewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    viewHolder.statusText.setText("红包已失效");
                    viewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    viewHolder.statusText.setText("查看红包");
                    viewHolder.pictureLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
            }


            //红包点击
            viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.callUpdateMessage(ChatActivityAdapter.this, message);
                }
            });
            //红包长按
            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(2)
                            .addItem(new DeleteItem(message))
                            .addItem(new RecallItem(message))
                            .show(viewHolder.pictureLayout);

                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * The dialog is created once and reused, and its buttons get new listeners on each call so
     * they capture this message and position. Confirm dismisses the dialog and resends through
     * callDeleteMessage, which calls resendMessage; cancel only dismisses.
     */
    public final void showResendDialog(QfMessage message, int position) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss();
                ChatActivityAdapter.callDeleteMessage(ChatActivityAdapter.this, message, position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }

    /**
     * 引用
     *
     * @param viewGroup
     * @param message
     */
    public final void bindReferenceView(ViewGroup viewGroup, QfMessage message) {
        // A reference_message extra, holding a JSON-serialised QfMessage, shows a one-line
        // nickname and summary above the bubble, and the container is hidden otherwise, which
        // matters for reused rows. A tap acts according to the quoted message's type.
        if (message.containsKey("reference_message")) {
            final QfMessage referenceMessage = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);
            viewGroup.setVisibility(View.VISIBLE);
            TextView textView = viewGroup.findViewById(R.id.tv_reference);
            String text = referenceMessage.getStringExt("from_nickname") + "：" + MessageSummaryUtils.getSummary(referenceMessage);
            textView.setText(SmileUtils.getSmiledText(appContext, text, textView, R.color.color_15bfff));
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (referenceMessage.getType()) {
                        // A quoted picture opens a one-item preview of its URL at index 0.
                        case 2:
                            QfImageMessageContent qfImageMessageContent = (QfImageMessageContent) referenceMessage.getContentObject();
                            List<PhotoPreviewEntity> preViewPicModels = new ArrayList<>();
                            final PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = qfImageMessageContent.getUrl();
                            preViewPicModels.add(item);
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getAppContext(), preViewPicModels, 0, true);
                            break;
                        // A quoted video opens VideoPlayActivity with the quoted URL, cover and
                        // size.
                        case 4:
                            QfVideoMessageContent qfVideoMessageContent = (QfVideoMessageContent) referenceMessage.getContentObject();
                            //视频类型
                            Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                            intent.putExtra("video_path", qfVideoMessageContent.getUrl());
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", qfVideoMessageContent.getCover());
                            intent.putExtra("width", qfVideoMessageContent.getWidth());
                            intent.putExtra("height", qfVideoMessageContent.getHeight());
                            intent.putExtra("no_loop", false);
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                            break;
                        // For a quoted voice, a row already bound for the same id replays through
                        // its listener. Otherwise the file is downloaded and played once with a
                        // new MediaPlayer, which is released on completion or on an IOException.
                        case 3:
                            String url = referenceMessage.getId();
                            if (downloadTasks.containsKey(url)) {
                                VoicePlayClickListener listener = downloadTasks.get(url);
                                listener.setPlaying(true);
                                listener.play();
                            } else {
                                ChatFileDownloader.INSTANCE.download(referenceMessage, new DownloadListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onFailure(@NonNull String error) {

                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                    }

                                    @Override
                                    public void onSuccess(@NonNull String path) {
                                        audio.AudioPlayer.getInstance(AppLaunchUtils.getContext());
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            // 设置音频数据源
                                            mediaPlayer.setDataSource(path);
                                            // 准备播放器（可能会耗时，建议异步）
                                            mediaPlayer.prepare();
                                            // 开始播放
                                            mediaPlayer.start();
                                            // 播放完成监听
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {

                                                    mediaPlayer.release();
                                                }
                                            });
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            mediaPlayer.release();
                                        }
                                    }
                                });
                            }

                            break;
                        // A quoted location starts navigation the same way LocationClickListener
                        // does, but without its fast-click guard.
                        case 5:
                            QfLocationMessageContent qfLocationMessageContent = (QfLocationMessageContent) referenceMessage.getContentObject();
                            String title = qfLocationMessageContent.getAddress();//标题
                            double longitude = qfLocationMessageContent.getLng();//经度
                            double latitude = qfLocationMessageContent.getLat();//纬度
                            NavigateHelper.start(ChatActivityAdapter.getAppContext(), latitude + "", longitude + "", title, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            });
                            break;
                        // Text quotes: classify cards open classify_info_direct. shareType 5
                        // shares open shareDirect only. Other shares open shareDirect, or shareURL
                        // when that is empty. Plain text opens DisplayTextDialog with the full
                        // content.
                        case 1:
                            //文本消息
                            if (referenceMessage.containsKey("classify_info")) {
                                String content = "";//简要描述
                                //标题部分图片地址
                                String imageURL = "";
                                //跳转
                                String direct = "";
                                if (referenceMessage.containsKey("classify_info")) {
                                    JSONObject object = null;
                                    object = referenceMessage.getJsonObjectExt("classify_info");
                                    if (object != null) {
                                        try {
                                            if (object.has("classify_info_content")) {
                                                content = object.getString("classify_info_content");
                                            }
                                            if (object.has("classify_info_image")) {
                                                imageURL = object.getString("classify_info_image");
                                            }
                                            if (object.has("classify_info_direct")) {
                                                direct = object.getString("classify_info_direct");
                                            }

                                            //跳转到该分享指定定位
                                            ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), direct, false);

                                        } catch (JSONException e) {
                                            // A JSON error is rethrown unchecked, so it is not
                                            // caught inside the click handler.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                            } else if (referenceMessage.containsKey("shareInfo")) {
                                //是否问题回答
                                com.alibaba.fastjson.JSONObject fastJsonObjectExt = referenceMessage.getFastJsonObjectExt("shareInfo");
                                if (fastJsonObjectExt.getInteger("shareType") == 5) {
                                    //问题回答
                                    if (referenceMessage.containsKey("shareInfo")) {
                                        String direct = "";
                                        JSONObject object = referenceMessage.getJsonObjectExt("shareInfo");
                                        try {
                                            if (object.has("shareDirect")) {
                                                direct = object.getString("shareDirect");
                                            }
                                            //跳转到该分享指定定位
                                            ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), direct, false);

                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                } else {
                                    //分享消息
                                    if (referenceMessage.containsKey("shareInfo")) {
                                        //标题
                                        String shareTitle = "";
                                        //简要描述
                                        String content = "";
                                        //大图
                                        String imageURL = "";
                                        //跳转/话题列表
                                        String direct = "";
                                        //默认跳转
                                        String shareURL = "";
                                        JSONObject object = null;
                                        object = referenceMessage.getJsonObjectExt("shareInfo");
                                        if (object != null) {
                                            try {
                                                if (object.has("shareTitle")) {
                                                    shareTitle = object.getString("shareTitle");
                                                }
                                                if (object.has("shareContent")) {
                                                    content = object.getString("shareContent");
                                                }
                                                if (object.has("shareImageURL")) {
                                                    imageURL = object.getString("shareImageURL");
                                                }
                                                if (object.has("shareDirect")) {
                                                    direct = object.getString("shareDirect");
                                                }
                                                if (object.has("shareURL")) {
                                                    shareURL = object.getString("shareURL");
                                                }
                                                if (TextUtils.isEmpty(content)) {

                                                }
                                                //跳转到该分享指定定位
                                                ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), TextUtils.isEmpty(direct) ? shareURL : direct, false);

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Plain text quotes open the whole content in a dialog fragment on
                                // the activity's fragment manager.
                                DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                                displayTextDialog.setContent(referenceMessage.getContent());
                                displayTextDialog.show(ChatActivityAdapter.getActivity(ChatActivityAdapter.this).getSupportFragmentManager(), "");
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    public void sortMessagesByTime(List<QfMessage> messages) {
        // Sorts in ascending send_time. Collections.sort is stable, so messages with equal times
        // keep their previous relative order.
        Collections.sort(messages, new Comparator<QfMessage>() {
            public int compare(QfMessage arg0, QfMessage arg1) {
                if (arg0.getSend_time() > arg1.getSend_time()) {
                    return 1;
                } else if (arg0.getSend_time() == arg1.getSend_time()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Created for view type 42 and filled by bindSensitiveHintHolder.
     */
    public static class SensitiveHintHolder extends BaseView {
        public TextView titleView;
        public TextView contentView;

        public SensitiveHintHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_hint_title);
            contentView = itemView.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * The own-side avatar: loads avatarUrl3 (the icon passed to the constructor) and opens the
     * current user's profile on tap.
     */
    public final void bindAvatar(ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(imageView, Uri.parse("" + avatarUrl3));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                ChatActivityAdapter.getAppContext().startActivity(intent);
            }
        });
    }


    public final void bindSensitiveHintHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SensitiveHintHolder sensitiveHintHolder = (SensitiveHintHolder) holder;

        // sensitive_hint is a JSON object string with title and des. There is no try here, so
        // malformed JSON propagates out of onBindViewHolder.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.getStringExt("sensitive_hint"));
        String title = jsonObject.getString("title");
        String des = jsonObject.getString("des");
        sensitiveHintHolder.titleView.setText(title);
        sensitiveHintHolder.contentView.setText(des);
    }

    /**
     * Shows a long toast for either outcome: a fixed success text, or the error text
     * SaveImageUtils returns.
     */
    public final void saveImage(String url) {
        SaveImageUtils.saveImage(url, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String absPath) {
                Toast.makeText(getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getAppContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }
    public static final int TYPE_RECE = 0;
    public static final int TYPE_SEND = 1;
    public static final int VIEW_TYPE_SENT_PICTURE = 2;
    public static final int VIEW_TYPE_SENT_VIDEO = 8;
//发送视频
    public static final int VIEW_TYPE_RECEIVED_VIDEO = 9;
    public static final int VIEW_TYPE_RECEIVED_FILE = 11;
//接收文件
    public static final int VIEW_TYPE_SENT_VOICE_CALL = 12;
//打出去的语音通话
    public static final int VIEW_TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int VIEW_TYPE_SENT_GIFT = 24;
    public static final int VIEW_TYPE_RECEIVED_PACKET = 25;
 //接收红包
    public static final int VIEW_TYPE_SENT_PACKET = 26;
 //发送红包
    public static final int VIEW_TYPE_RECEIVED_CHAT_SHARE = 28;
//接收分享
    public static final int VIEW_TYPE_SENT_CHAT_SHARE = 29;
//发送分享
    public static final int VIEW_TYPE_RECEIVED_CHAT_SHARE_USER = 30;
    public static final int TYPE_VOICE_SENT = 33;
    public static final int TYPE_TIME_RECALL = 34;
    /**
     * The numeric values are what count: TYPE_TIP_HINT (35) inflates the received text row for
     * showType 100 pushes, and TYPE_RECALL (36) inflates the received picture row for showType 200
     * pushes.
     */
    public static final int TYPE_TIP_HINT = 35;
    public static final int TYPE_RECALL = 36;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        // Read once and passed to the chosen binder, which may still read messages by position
        // itself (time, send status).
        final QfMessage thisMessage = messages.get(position1);
        // The tips row gets its fixed warning text here. The chain below has no branch for it, so
        // nothing else binds it.
        if (holder instanceof TipsViewHolder) {
            TipsViewHolder tipsHolder = (TipsViewHolder) holder;
            Spanned sp = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            tipsHolder.tipsView.setText(sp);

        }
        // Binding is chosen by holder class, not by view type. Each received row listed here with
        // sendMessageIfPending also sends its read mark right after binding.
        if (holder instanceof SentReferenceViewHolder) {
            bindSentReference(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedReferenceViewHolder) {
            bindReceivedReference(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentPictureViewHolder) {
            bindPictureSend(holder, position1, thisMessage);
        } else if (holder instanceof PictureReceiveViewHolder) {
            bindPictureReceive(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentVoiceViewHolder) {
            bindSentVoice(holder, position1, thisMessage);
        } else if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindReceivedVoice(holder, position1, thisMessage);
        } else if (holder instanceof SentMediaViewHolder) {
            bindSentVideo(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedMediaViewHolder) {
            bindReceivedVideo(holder, position1, thisMessage);
        } else if (holder instanceof LocationViewHolder) {
            bindSendLocation(holder, position1, thisMessage);
        } else if (holder instanceof LocationReceivedViewHolder) {
            bindRecvLocation(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);

        } else if (holder instanceof RecallViewHolder) {
            bindRecallView(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedPacketViewHolder) {
            bindRedPacketView(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentPacketViewHolder) {
            bindRedPacketHolder(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindSayHi(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentPictureViewHolder2) {
            bindPictureSend2(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedPairCardViewHolder) {
            bindRecvPairCard(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentPairCardViewHolder) {
            bindSendPairCard(holder, position1, thisMessage);
        } else if (holder instanceof GroupNoticeAltViewHolder) {
            bindGroupNotice(holder, position1, thisMessage);
        } else if (holder instanceof GroupNoticeViewHolder) {
            bindSystemMessage(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedGiftViewHolder) {
            bindRecvCard(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentGiftViewHolder) {
            bindSendCard(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedShareViewHolder) {
            bindReceivedShare(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentShareViewHolder) {
            bindSentShare(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedPicMessageViewHolder) {
            bindReceivedPicMessage(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentMessageViewHolder) {
            bindSentMessage(holder, position1, thisMessage);
        } else if (holder instanceof LocalClassifyInfoViewHolder) {
            bindClassify(holder, position1, thisMessage);
        } else if (holder instanceof ClassifyRecvViewHolder) {
            bindRecvClassify(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentClassifyViewHolder) {
            bindSendClassify(holder, position1, thisMessage);
        } else if (holder instanceof TemplateViewHolder) {
            bindTemplate(holder, position1, thisMessage);
        } else if (holder instanceof MixedListViewHolder) {
            bindMixedList(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedViewHolder) {
            bindKeywordReply(holder, position1, thisMessage);
        } else if (holder instanceof SensitiveHintHolder) {
            bindSensitiveHintHolder(holder, position1, thisMessage);
        }
    }

    /**
     * Inflates the layout for each number getItemViewType can return. Match by value, not by
     * constant name: VIEW_TYPE_PICTURE_SEND is 4 and inflates the sent-location row, and
     * MSG_TIMEOUT is 31 and inflates the sent name-card row. Unknown values, including -1, return
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case TYPE_TIME_RECALL:
                return new LocalClassifyInfoViewHolder(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            case TYPE_RECE:
            // 35 shares the received text row with 0; bindReceivedReference tells the two apart.
            case TYPE_TIP_HINT:
                return new ReceivedReferenceViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            case TYPE_SEND:
                return new SentReferenceViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            case VIEW_TYPE_SENT_PICTURE:
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            case VIEW_TYPE_PICTURE_RECEIVE:
            // 36 shares the received picture row with 3.
            case TYPE_RECALL:
                return new PictureReceiveViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
            case VIEW_TYPE_PICTURE_SEND:
                return new LocationViewHolder(inflater.inflate(R.layout.row_sent_location, parent, false));
            case VIEW_TYPE_KEYWORD_REPLY:
                return new LocationReceivedViewHolder(inflater.inflate(R.layout.row_received_location, parent, false));
            case VIEW_TYPE_CLASSIFY:
                return new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
            case VIEW_TYPE_TEXT:
                return new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
            case VIEW_TYPE_SENT_VIDEO:
                return new SentMediaViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
            case VIEW_TYPE_RECEIVED_VIDEO:
                return new ReceivedMediaViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
            case 10:
                return new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
            case VIEW_TYPE_RECEIVED_FILE:
                return new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));
            case VIEW_TYPE_SENT_VOICE_CALL:
                return new SentVoiceCallViewHolder(inflater.inflate(R.layout.row_sent_voice_call, parent, false));
            case VIEW_TYPE_RECEIVED_VOICE_CALL:
                return new ReceivedVoiceCallViewHolder(inflater.inflate(R.layout.row_received_voice_call, parent, false));
            case 14:
                return new SentVideoCallViewHolder(inflater.inflate(R.layout.row_sent_video_call, parent, false));
            case 15:
                return new ReceivedVideoCallViewHolder(inflater.inflate(R.layout.row_received_video_call, parent, false));
            case VIEW_TYPE_ENCOUNTER:
                return new ReceivedPairCardViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
            case VIEW_TYPE_RED_PACKET:
                return new SentPairCardViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
            // This is 20, the received say-hi card.
            case VIEW_TYPE_ENCOUNTER + 2:
                return new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            case 21:
                return new SentPictureViewHolder2(inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            case MSG_REFRESH:
                return new GroupNoticeAltViewHolder(inflater.inflate(R.layout.row_group_hint, parent, false));
            case TYPE_RED_PACKET_CLAIMED:
                return new ReceivedGiftViewHolder(inflater.inflate(R.layout.row_received_gift, parent, false));
            case VIEW_TYPE_SENT_GIFT:
                return new SentGiftViewHolder(inflater.inflate(R.layout.row_sent_gift, parent, false));
            case VIEW_TYPE_RECEIVED_PACKET:
                return new ReceivedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            case VIEW_TYPE_SENT_PACKET:
                return new SentPacketViewHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
            // This is 27, the system hint row.
            case VIEW_TYPE_SENT_PACKET + 1:
                return new GroupNoticeViewHolder(inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            case VIEW_TYPE_RECEIVED_CHAT_SHARE:
                return new ReceivedShareViewHolder(inflater.inflate(R.layout.row_received_chat_share, parent, false));
            case VIEW_TYPE_SENT_CHAT_SHARE:
                return new SentShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, parent, false));
            case VIEW_TYPE_RECEIVED_CHAT_SHARE_USER:
                return new ReceivedPicMessageViewHolder(inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
            case MSG_TIMEOUT:
                return new SentMessageViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
            case MSG_RETRY:
                return new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, parent, false));
            case TYPE_VOICE_SENT:
                return new ClassifyRecvViewHolder(inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            case 40:
                return new RecallViewHolder(inflater.inflate(R.layout.row_recall, parent, false));
            // This is 41, the meet-tips row.
            case VIEW_TYPE_RED_PACKET + 22:
                return new TipsViewHolder(inflater.inflate(R.layout.row_meet_tips, parent, false));
            case 37:
                return new TemplateViewHolder(inflater.inflate(R.layout.row_push_template, parent, false));
            case 38:
                return new MixedListViewHolder(inflater.inflate(R.layout.row_mixed_push, parent, false));
            case 39:
                return new ReceivedViewHolder(inflater.inflate(R.layout.row_keyword_reply, parent, false));
            case 42:
                return new SensitiveHintHolder(inflater.inflate(R.layout.row_sensitive_hint, parent, false));
            default:
                return null;
        }


    }


    /**
     * Created for view type 41; onBindViewHolder fills its text directly.
     */
    public static class TipsViewHolder extends BaseView {
        //要在聊天页面显示的tip，主要包括提醒用户注意诈骗
        public TextView tipsView;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(R.id.tv_tips1);

        }
    }

    /**
     * Created for view type 28 and filled by bindReceivedShare.
     */
    public static class ReceivedShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiverName;
        public LinearLayout pictureLayout;
        public ImageView shareImage;
        public TextView shareTitle;
        public TextView shareContent;

        public ReceivedShareViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            receiverName = itemView.findViewById(R.id.tv_receive_name);
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * 接收内容为分享的消息则展示本view
     */
    public final void bindReceivedShare(RecyclerView.ViewHolder holder2, final int position1, final QfMessage thisMessage) {
        // Reads shareInfo: the title, the content (a fixed prompt when empty), the image (the
        // launcher icon when empty) and a tap target that prefers shareDirect over shareURL. The
        // long-press menu is attached even when shareInfo is absent or malformed.
        try {
            final ReceivedShareViewHolder holder = (ReceivedShareViewHolder) holder2;
            bindTimeView(holder.timestamp, position1);
            // 用户主页
            bindAvatar(thisMessage, holder.userHead);
            // 接收人名称
            bindNickname(thisMessage, holder.receiverName);
            try {
                String title = "";
                String content = "";
                String imageUrl = "";
                String directUrl = "";
                String url = "";
                if (thisMessage.containsKey("shareInfo")) {
                    JSONObject ext = thisMessage.getJsonObjectExt("shareInfo");
                    if (ext != null) {
                        // 标题
                        if (ext.has("shareTitle")) {
                            title = ext.getString("shareTitle");
                        }
                        // 内容
                        if (ext.has("shareContent")) {
                            content = ext.getString("shareContent");
                        }
                        // 图片
                        if (ext.has("shareImageURL")) {
                            imageUrl = ext.getString("shareImageURL");
                        }
                        // 路由
                        if (ext.has("shareDirect")) {
                            directUrl = ext.getString("shareDirect");
                        }
                        // web url
                        if (ext.has("shareURL")) {
                            url = ext.getString("shareURL");
                        }
                        String shareContent;
                        if (TextUtils.isEmpty(content)) {
                            shareContent = "点击查看详情";
                        } else {
                            shareContent = content;
                        }
                        holder.shareTitle.setText(title);
                        holder.shareContent.setText(shareContent);
                        if(!TextUtils.isEmpty(imageUrl)){
                            ImageLoader.INSTANCE.loadImage(holder.shareImage, imageUrl, DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }else {
                            ImageLoader.INSTANCE.loadResource(holder.shareImage, R.mipmap.ic_launcher, DisplayOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }
                        String finalDirectUrl = directUrl;
                        String finalUrl = url;
                        holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // shareDirect wins when non-empty; otherwise the web URL is
                                // opened, which may itself be empty.
                                ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), !TextUtils.isEmpty(finalDirectUrl) ? finalDirectUrl : finalUrl, false);
                            }
                        });
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            holder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(1)
                            .addItem(new QuoteItem(thisMessage))
                            .addItem(new DeleteItem(thisMessage))
                            .show(holder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sent share row (view type 29). It follows the same content rules as bindReceivedShare,
     * plus the own avatar, read labels and send status, and recall in the menu.
     */
    public final void bindSentShare(RecyclerView.ViewHolder holder2, final int position1, final QfMessage thisMessage) {
        try {
            final SentShareViewHolder holder = (SentShareViewHolder) holder2;
            bindTimeView(holder.timestamp, position1);
            // 用户头像
            bindAvatar(holder.userHead);
            //是否已读未读
            bindTextViews(holder.ackText, holder.deliveredText, thisMessage);
            //是否已发送成功
            bindSendProgress(position1, holder.progressBar, holder.statusIcon);
            try {
                JSONObject ext = null;
                if (thisMessage.containsKey("shareInfo")) {
                    ext = thisMessage.getJsonObjectExt("shareInfo");
                }
                if (ext != null) {
                    String title = "";
                    String content = "";
                    String imageUrl = "";
                    String directUrl = "";
                    String url = "";
                    // 标题
                    if (ext.has("shareTitle")) {
                        title = ext.getString("shareTitle");
                    }
                    // 内容
                    if (ext.has("shareContent")) {
                        content = ext.getString("shareContent");
                    }
                    // 图片
                    if (ext.has("shareImageURL")) {
                        imageUrl = ext.getString("shareImageURL");
                    }
                    // 路由
                    if (ext.has("shareDirect")) {
                        directUrl = ext.getString("shareDirect");
                    }
                    // web url
                    if (ext.has("shareURL")) {
                        url = ext.getString("shareURL");
                    }
                    String shareContent;
                    if (TextUtils.isEmpty(content)) {
                        shareContent = "点击查看详情";
                    } else {
                        shareContent = content;
                    }
                    holder.shareTitle.setText(title);
                    holder.shareContent.setText(shareContent);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.INSTANCE.loadImage(holder.shareImage, imageUrl, DisplayOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }else {
                        ImageLoader.INSTANCE.loadResource(holder.shareImage, R.mipmap.ic_launcher, DisplayOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }
                    String finalDirectUrl = directUrl;
                    String finalUrl = url;
                    holder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), !TextUtils.isEmpty(finalDirectUrl) ? finalDirectUrl : finalUrl, false);
                        }
                    });
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            holder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid() + "");
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });
            holder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(2)
                            .addItem(new QuoteItem(thisMessage))
                            .addItem(new DeleteItem(thisMessage))
                            .addItem(new RecallItem(thisMessage))// 撤回功能
                            .show(holder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    public final String appUid;
    public final String userName;
    public final String chatId;
    public static final int TYPE_2 = 2;
    public static final int TYPE_26 = 26;
    public static final int TYPE_30 = 30;

    /**
     * Created for view type 30, a received shareInfo with shareType 5, and filled by
     * bindReceivedPicMessage.
     */
    public static class ReceivedPicMessageViewHolder extends RecyclerView.ViewHolder {

        public ImageView userHead;
        public TextView timestamp;
        public ImageView avatarImage;
        public TextView userNameText;
        public TextView receiverName;
        public LinearLayout pictureLayout;
        public TextView messageText;

        public ReceivedPicMessageViewHolder(View view) {
            super(view);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            avatarImage = (ImageView) view.findViewById(R.id.smv_avatar);
            receiverName = (TextView) view.findViewById(R.id.tv_receive_name);
            userNameText = (TextView) view.findViewById(R.id.tv_user_name);
            pictureLayout = (LinearLayout) view.findViewById(R.id.row_recv_pic);
            messageText = (TextView) view.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Shows a name card from shareInfo: the title, the image (launcher icon when empty) and a
     * label chosen by is_user. An is_user of 1, or no is_user key, gives the personal label, and
     * any other value the enterprise label. A tap opens shareDirect, which is empty when absent.
     */
    public final void bindReceivedPicMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedPicMessageViewHolder viewHolder = (ReceivedPicMessageViewHolder) holder;
            bindTimeStamp(viewHolder.timestamp, position);
            bindAvatar(message, viewHolder.userHead);
            bindNickname(message, viewHolder.receiverName);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject quickReplyInfo1 = message.getJsonObjectExt("shareInfo");
                    if (quickReplyInfo1 != null) {
                        String shareTitle1 = "";
                        String shareImageURL1 = "";
                        String direct1 = "";
                        if (quickReplyInfo1.has("shareTitle")) {
                            shareTitle1 = quickReplyInfo1.getString("shareTitle");
                        }
                        if (quickReplyInfo1.has("shareImageURL")) {
                            shareImageURL1 = quickReplyInfo1.getString("shareImageURL");
                        }
                        if (quickReplyInfo1.has("is_user")) {
                            int is_user = quickReplyInfo1.getInt("is_user");//0:企业名片
                            if (is_user == 1) {
                                viewHolder.messageText.setText("个人名片");
                            } else {
                                viewHolder.messageText.setText("企业名片");
                            }
                        } else {
                            viewHolder.messageText.setText("个人名片");
                        }
                        if (quickReplyInfo1.has("shareDirect")) {
                            direct1 = quickReplyInfo1.getString("shareDirect");
                        }
                        viewHolder.userNameText.setText(shareTitle1);
                        if (!TextUtils.isEmpty(shareImageURL1)) {
                            ImageLoader.INSTANCE.loadImage(viewHolder.avatarImage, shareImageURL1,
                                    DisplayOptions.Companion.builder()
                                            .placeholder(R.color.color_c3c3c3)
                                            .error(R.color.color_c3c3c3)
                                            .build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(viewHolder.avatarImage, R.mipmap.ic_launcher,
                                    DisplayOptions.Companion.builder()
                                            .placeholder(R.color.color_c3c3c3)
                                            .error(R.color.color_c3c3c3)
                                            .build());
                        }
                        final String finalDirect1 = direct1;
                        viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityMelsaNo.openUrl(getAppContext(), finalDirect1, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow
                            .with(getAppContext()).setMode(1)
                            .addItem(new QuoteItem(message))
                            .addItem(new DeleteItem(message))
                            .show(viewHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sent name card (view type 31). It follows the same rules as bindReceivedPicMessage, plus
     * the own avatar, the send status and recall in the menu.
     */
    public final void bindSentMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentMessageViewHolder viewHolder = (SentMessageViewHolder) holder;
            bindTimeStamp(viewHolder.timestamp, position);
            bindAvatar(viewHolder.userHead);

            bindSendProgress(position, viewHolder.progressBar, viewHolder.statusIcon);

            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject quickReplyInfo1 = message.getJsonObjectExt("shareInfo");
                    String shareTitle1 = "";
                    String shareImageURL1 = "";
                    String direct1 = "";
                    if (quickReplyInfo1.has("shareTitle")) {
                        shareTitle1 = quickReplyInfo1.getString("shareTitle");
                    }
                    if (quickReplyInfo1.has("shareImageURL")) {
                        shareImageURL1 = quickReplyInfo1.getString("shareImageURL");
                    }
                    if (quickReplyInfo1.has("is_user")) {
                        int is_user = quickReplyInfo1.getInt("is_user");//0:企业名片
                        if (is_user == 1) {
                            viewHolder.messageText.setText("个人名片");
                        } else {
                            viewHolder.messageText.setText("企业名片");
                        }
                    } else {
                        viewHolder.messageText.setText("个人名片");
                    }
                    if (quickReplyInfo1.has("shareDirect")) {
                        direct1 = quickReplyInfo1.getString("shareDirect");
                    }
                    viewHolder.userNameText.setText(shareTitle1);
                    if (!TextUtils.isEmpty(shareImageURL1)) {
                        ImageLoader.INSTANCE.loadImage(viewHolder.avatarImage, shareImageURL1,
                                DisplayOptions.Companion.builder().error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3)
                                        .build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(viewHolder.avatarImage, R.mipmap.ic_launcher,
                                DisplayOptions.Companion.builder().error(R.color.color_c3c3c3)
                                        .placeholder(R.color.color_c3c3c3)
                                        .build());
                    }
                    final String finalDirect1 = direct1;
                    viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityMelsaNo.openUrl(getAppContext(), finalDirect1, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow
                            .with(getAppContext()).setMode(2)
                            .addItem(new QuoteItem(message))
                            .addItem(new DeleteItem(message))
                            .addItem(new RecallItem(message))
                            .show(viewHolder.pictureLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The received text row for types 0 and 35. Type 0 shows the text content, or an empty string
     * when the content is not QfTextMessageContent; 35 shows the content of a
     * ServicePushTextEntity parsed from showData. Limited messages show limitedStr or a default
     * notice instead. redirct entries become links, then the text is made selectable and the
     * quoted message, if any, is shown.
     */
    public final void bindReceivedReference(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedReferenceViewHolder viewHolder = (ReceivedReferenceViewHolder) holder;
            bindTimeStamp(viewHolder.timestamp, position);
            bindAvatar(message, viewHolder.userHead);
            bindNickname(message, viewHolder.receiverName);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String messageText;
            if (getItemViewType(position) == 0) {  //普通文字消息
                messageText = message.getContentObject() instanceof QfTextMessageContent
                        ? ((QfTextMessageContent) message.getContentObject()).getMessageText() : "";
            } else {  //系统消息
                final ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                messageText = servicePushTextEntity.getContent();
            }
            if (LimitedMessageHelper.isLimited(message)) {
                String textStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(textStr)) {
                    textStr = "暂不支持此类型消息";
                }
                spannable = SmileUtils.getSmiledText(appContext, textStr);
            } else {
                spannable = SmileUtils.getSmiledText(appContext, messageText, viewHolder.contentText,
                        R.color.color_15bfff);
            }

            try {
                JSONArray quickReplyInfoObj = message.getJsonArrayExt("redirct");
                try {
                    if (quickReplyInfoObj != null) {
                        List<ChatAdminDirectEntity> directList = com.alibaba.fastjson.JSON.parseArray(quickReplyInfoObj.toString(), ChatAdminDirectEntity.class);
                        for (ChatAdminDirectEntity entity : directList) {
                            com.qianfanyun.base.util.NumberUtils.addLinkSpan(appContext
                                    , viewHolder.contentText
                                    , spannable
                                    , entity.getRedirect_name()
                                    , entity.getRedirct_url()
                                    , R.color.color_15bfff);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set as SPANNABLE so the link spans added above stay clickable.
            viewHolder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            bindSelectableText(message, viewHolder.contentText, position, false);
            bindReferenceView(viewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A template push (view type 37) from showData: title and date, the settings list when
     * non-empty, and content text whose top margin is 0 when the list is hidden. When a URL is
     * present, a detail bar and a whole-row tap are added.
     */
    public final void bindTemplate(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        bindTimeStamp(viewHolder.timestamp, position);
        final ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        viewHolder.title.setText(template.getTitle());
        viewHolder.date.setText(template.getDate());
        if (template.getSetting() != null && template.getSetting().size() > 0) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            viewHolder.getTemplateAdapter().setData(template.getSetting());
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(template.getContent())) {
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setText(template.getContent());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.contentText.getLayoutParams();
            if (viewHolder.recyclerView.getVisibility() == View.GONE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) ResUtils.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            viewHolder.contentText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(template.getUrl())) {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityMelsaNo.openUrl(getAppContext(), template.getUrl(), false);
                }
            });
        } else {
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * The sent text row (type 1). A text that fully matches one of the chat_file, chat_map,
     * chat_picture, chat_voice or chat_video strings has that part replaced with
     * replace_chat_error. Limited messages show limitedStr or a default. Other text gets emoji and
     * links in colour b0edff.
     */
    public final void bindSentReference(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final SentReferenceViewHolder viewHolder = (SentReferenceViewHolder) holder;
            bindTimeStamp(viewHolder.timeText, position);
            bindAvatar(viewHolder.userHead);
            bindTextViews(viewHolder.ackText, viewHolder.deliveredText, message);
            bindSendProgress(position, viewHolder.progressBar, viewHolder.sendFailImage);
            bindReferenceView(viewHolder.referenceLayout, message);

            String messageText = ((QfTextMessageContent) message.getContentObject()).getMessageText();

            SpannableStringBuilder span;
            // matches() treats each resource string as a regular expression that must cover the
            // whole text, while replace() then treats it as a literal.
            if (messageText.matches(appContext.getResources().getString(R.string.chat_file))) {
                messageText = messageText.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, messageText);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_map))) {
                messageText = messageText.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, messageText);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_picture))) {
                messageText = messageText.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, messageText);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_voice))) {
                messageText = messageText.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, messageText);
            } else if (messageText.matches(appContext.getResources().getString(R.string.chat_video))) {
                messageText = messageText.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error));
                span = SmileUtils.getSmiledText(appContext, messageText);
            } else if (LimitedMessageHelper.isLimited(message)) {
                String textStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(textStr)) {
                    textStr = "暂不支持此类型消息";
                }
                span = SmileUtils.getSmiledText(appContext, textStr);
            } else {
                span = SmileUtils.getSmiledText(appContext, messageText, viewHolder.contentText,
                        R.color.color_b0edff);
            }

            viewHolder.contentText.setText(span, TextView.BufferType.SPANNABLE);
            bindSelectableText(message, viewHolder.contentText, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定时间
     */
    public final void bindTimeStamp(TextView timestamp, int position) {
        // Same as bindTimeView; the share, card, text and template binders call it by this name.
        bindTimeView(timestamp, position);
    }

    public static final int TYPE_28 = 28;
    public static final int TYPE_29 = 29;

    /**
     * 绑定头像
     */
    public final void bindAvatar(final QfMessage message, final ImageView avatarImage) {
        // Single chats with a non-empty avatarUrl show the partner's avatar from the constructor;
        // otherwise the message's from_avatar, where "" + turns null into "null". Taps open the
        // sender's profile, or ServiceDetailActivity when currentPosition is 0 or more. Long press
        // in non-single chats passes from_uid and from_nickname to the MessageActionListener and
        // is always consumed.
        String defaultAvatar = message.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(avatarUrl) && (message.getChat_type() == 1)) {
            ImageLoader.INSTANCE.loadImage(avatarImage, Uri.parse(avatarUrl + ""));
        } else {
            ImageLoader.INSTANCE.loadImage(avatarImage, Uri.parse(defaultAvatar + ""));
        }
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCurrentPosition(ChatActivityAdapter.this) < 0) {
                    Intent chatInfoIntent = new Intent(getAppContext(), PersonHomeActivity.class);
                    chatInfoIntent.putExtra("uid", message.getStringExt("from_uid"));
                    getAppContext().startActivity(chatInfoIntent);
                } else {
                    Intent chatInfoIntent = new Intent(getAppContext(), ServiceDetailActivity.class);
                    chatInfoIntent.putExtra("service_id", getCurrentPosition(ChatActivityAdapter.this));
                    getAppContext().startActivity(chatInfoIntent);
                }
            }
        });
        avatarImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (message.getChat_type() != 1) {
                    String alias = message.getStringExt("from_nickname");
                    String to_uid = message.getStringExt("from_uid");
                    if (getMessageActionListener(ChatActivityAdapter.this) != null) {
                        getMessageActionListener(ChatActivityAdapter.this).onAction(to_uid, alias);
                    }
                }
                return true;
            }
        });
    }
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_TIP = 41;
    public static final int MSG_SCROLL = 2;

    /**
     * Created for view type 39. Its field initializers call getView after BaseView's constructor
     * has run, because Java runs instance initializers right after super(itemView). Each holder
     * owns a KeyWordReplyAdapter, which bindKeywordReply fills.
     */
    public class ReceivedViewHolder extends BaseView {
        public TextView timeView = (TextView) getView(com.pelmevex.app126437.R.id.timestamp);
        public ImageView avatarView = (ImageView) getView(com.pelmevex.app126437.R.id.iv_userhead);
        public TextView nameView = (TextView) getView(com.pelmevex.app126437.R.id.tv_receive_name);
        public RelativeLayout picRow = (RelativeLayout) getView(com.pelmevex.app126437.R.id.row_recv_pic);

        public LinearLayout messageLayout = (LinearLayout) getView(com.pelmevex.app126437.R.id.ll_received_message);

        public MaxWidthRecyclerView keywordList = (MaxWidthRecyclerView) getView(com.pelmevex.app126437.R.id.rlv_keyword_list);

        public LinearLayoutManager layoutManager;

        public KeyWordReplyAdapter keywordAdapter;

        public ReceivedViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutManager = new LinearLayoutManager(ChatActivityAdapter.getAppContext());
            keywordList.setLayoutManager(layoutManager);
            keywordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.getAppContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }

    /**
     * The received video row (view type 9). Duration and size are set only when positive, and the
     * cover loads from its remote URL. A tap sends the read mark through callOnMessage and then
     * plays the remote URL in VideoPlayActivity. Long press offers save, quote and delete.
     */
    public final void bindReceivedVideo(RecyclerView.ViewHolder holder, int position, QfMessage item) {
        ChatActivityAdapter.ReceivedMediaViewHolder viewHolder = (ChatActivityAdapter.ReceivedMediaViewHolder) holder;
        this.bindTimeView(viewHolder.timestamp, position);
        this.bindAvatar(item, viewHolder.userHead);
        this.bindNickname(item, viewHolder.nameText);
        viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMode(1).addItem(new SaveVideoItem(item)).addItem(new ChatActivityAdapter.QuoteItem(item)).addItem(new DeleteItem(item)).show(viewHolder.coverImage);
                return true;
            }
        });
        QfVideoMessageContent content = (QfVideoMessageContent) item.getContentObject();
        String localVideoPath = content.getLocal_path();
        String localCoverPath = content.getLocal_cover();
        String videoUrl = content.getUrl();
        String coverUrl = content.getCover();
        float duration = content.getLength();
        long fileSize = content.getSize();
        if (duration > 0.0F) {
            // The (int) cast truncates the length before formatting, so 12.8 is formatted as 12.
            String durationText = DurationFormatUtils.formatSeconds((int) duration);
            viewHolder.lengthText.setText("" + durationText);
        }

        if (fileSize > 0L) {
            String sizeText = FileSizeUtils.formatFileSize(fileSize);
            viewHolder.sizeText.setText(sizeText);
        }

        // The content image is hidden and the cover shown every time, so a reused row always shows
        // the cover view.
        viewHolder.contentImage.setVisibility(View.GONE);
        viewHolder.coverImage.setVisibility(View.VISIBLE);
        Uri imageUri = Uri.parse(coverUrl);

        ImageLoader.INSTANCE.loadImage(viewHolder.coverImage, imageUri, DisplayOptions.Companion.builder().error(placeholderDrawable).placeholder(placeholderDrawable).roundedCorners(3).build());
        viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String videoPath = videoUrl;
                String coverPath = coverUrl;
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverPath);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                ChatActivityAdapter.callOnMessage(ChatActivityAdapter.this, item);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });
    }


    public final void bindSentVideo(RecyclerView.ViewHolder holder, int position, QfMessage item) {
        ChatActivityAdapter.SentMediaViewHolder viewHolder = (ChatActivityAdapter.SentMediaViewHolder) holder;
        this.bindTimeView(viewHolder.time, position);
        this.bindAvatar(viewHolder.headImage);
        this.bindTextViews(viewHolder.ackText, viewHolder.deliveredText, item);
        QfVideoMessageContent content = (QfVideoMessageContent) item.getContentObject();
        String localVideoPath = content.getLocal_path();
        String localCoverPath = content.getLocal_cover();
        String videoUrl = content.getUrl();
        String coverUrl = content.getCover();
        float duration = content.getLength();
        long fileSize = content.getSize();
        viewHolder.contentImage.setVisibility(View.GONE);
        viewHolder.coverImage.setVisibility(View.VISIBLE);

        Uri imageUri;
        if (!TextUtils.isEmpty(localCoverPath)) {
            imageUri = Uri.parse("file://" + FilePathUtils.getFilePath(localCoverPath));
        } else {
            imageUri = Uri.parse(coverUrl);
        }

        ImageLoader.INSTANCE.loadImage(viewHolder.coverImage, imageUri, DisplayOptions.Companion.builder().placeholder(placeholderDrawable).error(placeholderDrawable).roundedCorners(3).build());
        viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String videoPath = !TextUtils.isEmpty(localVideoPath) ? localVideoPath : videoUrl;
                String coverPath = !TextUtils.isEmpty(localCoverPath) ? localCoverPath : coverUrl;
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverPath);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        if (duration > 0.0F) {
            String durationText = DurationFormatUtils.formatSeconds((int) duration);
            viewHolder.lengthText.setText(durationText);
        }
        if (fileSize > 0L) {
            String sizeText = FileSizeUtils.formatFileSize(fileSize);
            viewHolder.sizeText.setText(sizeText);
        }
        viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMode(2).addItem(new QuoteItem(item)).addItem(new DeleteItem(item)).addItem(new RecallItem(item)).show(viewHolder.coverImage);
                return true;
            }
        });
        this.bindSendProgress(position, viewHolder.progressBar, viewHolder.statusIcon);
        if (item.getSend_status() == 1) {
            viewHolder.percentText.setVisibility(View.VISIBLE);
            viewHolder.percentText.setText("0%");

            item.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                public void onSuccess() {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        public void run() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.percentText.setVisibility(View.GONE);
                        }
                    });
                }

                public void onError(int code, String error) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        public void run() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.percentText.setVisibility(View.GONE);
                            viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

                public void onProgress(int progress) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        public void run() {
                            viewHolder.percentText.setText(progress + "%");
                        }
                    });
                }
            });
        } else {
            viewHolder.percentText.setVisibility(View.GONE);
        }
    }


    /**
     * The received voice row (view type 7). The length label takes a trailing double quote, so 12
     * shows 12". The unread dot comes from getListened, and a fresh VoicePlayClickListener is
     * built on every bind and stored in downloadTasks by message id. The icon animates only for
     * the id held in copyTargetText.
     */
    public final void bindReceivedVoice(RecyclerView.ViewHolder holder, int position, QfMessage item) {
        ChatActivityAdapter.ItemVoice_ReceivedViewHolder viewHolder = (ChatActivityAdapter.ItemVoice_ReceivedViewHolder) holder;
        if (!videoHolders.containsValue(item.getId())) {
            videoHolders.put(item.getId(), viewHolder);
        }

        this.bindTimeView(viewHolder.timestamp, position);
        this.bindAvatar(item, viewHolder.userHead);
        this.bindNickname(item, viewHolder.nameText);
        // The avatar's top margin is 7dp when the nickname line is shown and 0 when it is hidden.
        if (viewHolder.nameText.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) viewHolder.userHead.getLayoutParams();
            textParams.topMargin = DensityUtils.dp2px(appContext, 7.0F);
        } else {
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) viewHolder.userHead.getLayoutParams();
            textParams.topMargin = DensityUtils.dp2px(appContext, 0.0F);
        }
        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) item.getContentObject();
        int voiceLength = voiceContent.getLength();
        if (voiceLength > 0) {
            viewHolder.lengthText.setText(voiceLength + "\"");
            viewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean isListened = voiceContent.getListened();

        // The last argument is true while the voice is still unheard.
        VoicePlayClickListener playListener = new VoicePlayClickListener(item, viewHolder.voiceIcon, viewHolder.unreadIcon, this, !isListened);
        downloadTasks.remove(item.getId());
        downloadTasks.put(item.getId(), playListener);
        viewHolder.voiceRow.setOnClickListener(playListener);
        viewHolder.voiceRow.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMode(1).addItem(new QuoteItem(item)).addItem(new DeleteItem(item)).show(viewHolder.voiceRow);
                return true;
            }
        });
        if (this.getTargetName() != null && this.getTargetName().equals(item.getId())) {
            viewHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, com.pelmevex.app126437.R.drawable.voice_from_icon));
            AnimationDrawable anim = (AnimationDrawable) viewHolder.voiceIcon.getDrawable();
            anim.start();
        } else {
            viewHolder.voiceIcon.setImageResource(com.pelmevex.app126437.R.mipmap.icon_voice_chatfrom_playing_03);
        }
        if (voiceContent.getListened()) {
            viewHolder.unreadIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
        }
        // Status 0 or 3 starts downloadMessageFile, which redraws this row on success.
        int status = voiceContent.getDownload_status();

        // 0 and 3 start the download, 1 is in progress, 2 is done
        switch (status) {
            case 1:
                viewHolder.sendingProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.sendingProgress.setVisibility(View.GONE);
                break;
            case 0:
            case 3:
                viewHolder.sendingProgress.setVisibility(View.GONE);
                this.downloadMessageFile(item, position);
        }
    }

    /**
     * The sent voice row (view type 6). It sets the bubble width with setVoiceBubbleWidth,
     * animates the icon for the id in copyTargetText and shows the send status. While the send
     * status is 1, every callback requests a coalesced rebuild through scheduleNotifyUpdate.
     */
    public final void bindSentVoice(RecyclerView.ViewHolder holder, int position, QfMessage item) {
        ChatActivityAdapter.SentVoiceViewHolder viewHolder = (ChatActivityAdapter.SentVoiceViewHolder) holder;
        this.bindTimeView(viewHolder.time, position);
        this.bindAvatar(viewHolder.headImage);
        this.bindTextViews(viewHolder.ackText, viewHolder.deliveredText, item);
        QfVoiceMessageContent voiceContent = (QfVoiceMessageContent) item.getContentObject();
        int voiceLength = voiceContent.getLength();
        if (voiceLength > 0) {
            viewHolder.lengthText.setText(voiceLength + "\"");
            viewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        this.setVoiceBubbleWidth(voiceLength, viewHolder.voiceRow);
        // Sent voices are never treated as unheard, so the last argument is false.
        VoicePlayClickListener playListener = new VoicePlayClickListener(item, viewHolder.voiceIcon, viewHolder.statusIcon, this, false);
        this.downloadTasks.put(item.getId(), playListener);
        viewHolder.voiceRow.setOnClickListener(playListener);
        viewHolder.voiceRow.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMode(2).addItem(new QuoteItem(item)).addItem(new DeleteItem(item)).addItem(new RecallItem(item)).show(viewHolder.voiceRow);
                return true;
            }
        });
        if (this.getTargetName() != null && this.getTargetName().equals(item.getId())) {
            viewHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, com.pelmevex.app126437.R.drawable.voice_to_icon));
            AnimationDrawable anim = (AnimationDrawable) viewHolder.voiceIcon.getDrawable();
            anim.start();
        } else {
            viewHolder.voiceIcon.setImageResource(com.pelmevex.app126437.R.mipmap.icon_voice_chatto_playing_03);
        }
        this.bindSendProgress(position, viewHolder.sendingProgress, viewHolder.statusIcon);
        if (item.getSend_status() == 1) {
            item.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                public void onSuccess() {
                    ChatActivityAdapter.this.scheduleNotifyUpdate();
                }

                public void onError(int code, String error) {
                    ChatActivityAdapter.this.scheduleNotifyUpdate();
                }

                public void onProgress(int progress) {
                    ChatActivityAdapter.this.scheduleNotifyUpdate();
                }
            });
        }
    }

    public interface MessageCallback {
        void onMessage(QfMessage message);
    }

    public interface PairCallback {
        void onCallback(String first, String second);
    }

    /**
     * A link span drawn in the paint's link colour without an underline; clicking it does nothing.
     */
    public class NoUnderlineSpan extends ClickableSpan {
        public NoUnderlineSpan() {
        }

        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        public void onClick(View v) {
        }
    }

    /**
     * Saves the video at the message's URL under a timestamped name through saveVideo, reached by
     * way of callDownloadVideo.
     */
    public class SaveVideoItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public SaveVideoItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        public String getText() {
            return "保存";
        }

        @NonNull
        public View.OnClickListener getClickListener() {

            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = ((QfVideoMessageContent) message.getContentObject()).getUrl();

                    String fileName = "qf_im_video_" + System.currentTimeMillis();

                    ChatActivityAdapter.callDownloadVideo(ChatActivityAdapter.this, videoUrl, fileName);
                }
            };
        }
    }

    /**
     * Removes the message object, not a position, from the conversation's list and from the store,
     * then rebuilds and scrolls to the last row. With a null conversation the resulting
     * NullPointerException is caught and printed, and no refresh is posted.
     */
    public class DeleteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public DeleteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        public String getText() {
            return "删除";
        }

        @NonNull
        public View.OnClickListener getClickListener() {

            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (message != null) {
                            ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            MessageStore.INSTANCE.deleteMessage(message);
                        }

                        refreshHandler.sendEmptyMessage(0);
                        Message message1 = refreshHandler.obtainMessage(2);
                        message1.arg1 = getItemCount() - 1;
                        refreshHandler.sendMessage(message1);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
            };
        }
    }

	public static final int VIEW_TYPE_TWO = 2;
	/**
	 * Created for view type 7 and filled by bindReceivedVoice.
	 */
	public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView nameText;
		public ImageView userHead;
		public RelativeLayout voiceRow;
		public ImageView voiceIcon;
		public TextView lengthText;
		public ImageView unreadIcon;
		public ProgressBar sendingProgress;

		public ItemVoice_ReceivedViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			voiceRow = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
			voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
			lengthText = (TextView) itemView.findViewById(R.id.tv_length);
			unreadIcon = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
		}
	}
/**
 * Created for view type 6 and filled by bindSentVoice.
 */
public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {

		public TextView time;
		public ImageView headImage;
		public RelativeLayout voiceRow;
		public ImageView voiceIcon;
		public TextView lengthText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;

		public SentVoiceViewHolder(@NonNull View itemView) {
			super(itemView);
			time = (TextView) itemView.findViewById(R.id.tv_time);
			headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
			voiceRow = (RelativeLayout) itemView.findViewById(R.id.ll_voice);
			voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
			lengthText = (TextView) itemView.findViewById(R.id.tv_length);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
		}
	}
	/**
	 * Created for view type 9 and filled by bindReceivedVideo.
	 */
	public static class ReceivedMediaViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView timestamp;
		public ImageView userHead;
		public ImageView contentImage;
		public TextView sizeText;
		public TextView lengthText;
		public ImageView statusButton;
		public ImageView coverImage;

		public ReceivedMediaViewHolder(@NonNull View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
			sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
			lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
			statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
			coverImage = (ImageView) itemView.findViewById(R.id.sdv_cover);
		}
	}

	/**
	 * Created for view type 8 and filled by bindSentVideo.
	 */
	public static class SentMediaViewHolder extends RecyclerView.ViewHolder {
		public TextView time;
		public ImageView headImage;
		public ImageView contentImage;
		public TextView sizeText;
		public TextView lengthText;
		public ImageView statusButton;
		public ProgressBar progressBar;
		public TextView percentText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ImageView coverImage;

		public SentMediaViewHolder(@NonNull View itemView) {
			super(itemView);
			time =(TextView) itemView.findViewById(R.id.tv_time);
			headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
			contentImage = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
			sizeText = (TextView) itemView.findViewById(R.id.chatting_size_iv);
			lengthText = (TextView) itemView.findViewById(R.id.chatting_length_iv);
			statusButton = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			coverImage = (ImageView) itemView.findViewById(R.id.sdv_cover);
		}
	}
	/**
	 * Created for view type 11 with the received file layout.
	 */
	public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView nameText;
		public ImageView userHead;
		public LinearLayout fileContainer;
		public TextView fileName;
		public TextView fileSize;
		public TextView fileState;
		public ProgressBar sendingProgress;
		public ImageView gifImage;

		public ReceivedFileViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			fileContainer = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
			fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
			fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
			fileState = (TextView) itemView.findViewById(R.id.tv_file_state);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			gifImage = (ImageView) itemView.findViewById(R.id.sdv_gif);
		}
	}
	/**
	 * Created for view type 10 with the sent file layout.
	 */
	public static class SentFileViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public ImageView userHead;
		public LinearLayout fileContainer;
		public TextView fileName;
		public TextView fileSize;
		public TextView fileState;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public TextView percentText;
		public LinearLayout gifContainer;
		public ImageView gifImage;

		public SentFileViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			fileContainer = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
			fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
			fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
			fileState = (TextView) itemView.findViewById(R.id.tv_file_state);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			gifContainer = (LinearLayout) itemView.findViewById(R.id.fl_gif);
			gifImage = (ImageView) itemView.findViewById(R.id.sdv_gif);
		}
	}

	/**
	 * An inner, non-static class, created for view type 20 (the received say-hi card) and filled
	 * by bindSayHi.
	 */
	public class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView picture;
		public TextView nameText;
		public TextView contentText;
		public VariableStateButton viewButton;
		public ProgressBar progressBar;
		public TextView percentText;
		public RelativeLayout picRow;

		public ReceivedPictureViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			picture = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
			nameText = (TextView) itemView.findViewById(R.id.tv_name);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			viewButton = (VariableStateButton) itemView.findViewById(R.id.bt_view);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
		}
	}
	/**
	 * Created for view type 21 and filled by bindPictureSend2.
	 */
	public class SentPictureViewHolder2 extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView picture;
		public TextView deliveredText;
		public VariableStateButton viewButton;
		public ProgressBar progressBar;
		public TextView percentText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView contentText;
		public RelativeLayout picRow;

		public SentPictureViewHolder2(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			picture = (ImageView) itemView.findViewById(R.id.iv_send_Picture);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			viewButton = (VariableStateButton) itemView.findViewById(R.id.bt_view);
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
			percentText = (TextView) itemView.findViewById(R.id.percentage);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
		}
	}
	/**
	 * Created for view type 18 and filled by bindRecvPairCard.
	 */
	public class ReceivedPairCardViewHolder extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView myHeader;
		public ImageView heHeader;
		public TextView age;
		public TextView height;
		public TextView pairDesc;
		public RelativeLayout picRow;
		public View divider;

		public ReceivedPairCardViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			myHeader = (ImageView) itemView.findViewById(R.id.smv_my_header);
			heHeader = (ImageView) itemView.findViewById(R.id.smv_he_header);
			age = (TextView) itemView.findViewById(R.id.tv_age);
			divider = (View) itemView.findViewById(R.id.line1);
			height = (TextView) itemView.findViewById(R.id.tv_height);
			pairDesc = (TextView) itemView.findViewById(R.id.tv_pair_des);
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
		}
	}
	/**
	 * Created for view type 19 and filled by bindSendPairCard.
	 */
	public class SentPairCardViewHolder extends RecyclerView.ViewHolder {

		public TextView timestamp;
		public ImageView userHead;
		public ImageView myHeader;
		public ImageView heHeader;
		public TextView age;
		public TextView height;
		public TextView pairDesc;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public RelativeLayout picRow;
		public View divider;

		public SentPairCardViewHolder(@NonNull View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			myHeader = (ImageView) itemView.findViewById(R.id.smv_my_header);
			heHeader = (ImageView) itemView.findViewById(R.id.smv_he_header);
			age = (TextView) itemView.findViewById(R.id.tv_age);
			height = (TextView) itemView.findViewById(R.id.tv_height);
			pairDesc = (TextView) itemView.findViewById(R.id.tv_pair_des);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			divider = itemView.findViewById(R.id.line1);
			picRow = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
		}
	}
	/**
	 * Created for view type 32 and filled by bindSendClassify.
	 */
	public static class SentClassifyViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public ImageView userHead;
		public LinearLayout classifyRow;
		public ImageView classifyImage;
		public TextView contentText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;

		public SentClassifyViewHolder(View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			userHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			classifyRow = (LinearLayout) itemView.findViewById(R.id.row_sent_classify);
			classifyImage = (ImageView) itemView.findViewById(R.id.sdv_classify);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
		}
	}
	/**
	 * Created for view type 34 and filled by bindClassify.
	 */
	public static class LocalClassifyInfoViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public ImageView contentImage;
		public TextView contentText;
		public Button sendButton;

		public LocalClassifyInfoViewHolder(View itemView) {
			super(itemView);
			timestamp = (TextView) itemView.findViewById(R.id.timestamp);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			contentImage = (ImageView) itemView.findViewById(R.id.imageView);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			sendButton = (Button) itemView.findViewById(R.id.btn_send);
		}
	}
	/**
	 * Created for view type 4 and filled by bindSendLocation.
	 */
	public static class LocationViewHolder extends RecyclerView.ViewHolder {
		public TextView time;
		public ImageView headImage;
		public TextView locationText;
		public ImageView statusIcon;
		public TextView ackText;
		public TextView deliveredText;
		public ProgressBar sendingProgress;
		public RelativeLayout locationRow;

		public LocationViewHolder(@NonNull View itemView) {
			super(itemView);
			time = (TextView) itemView.findViewById(R.id.tv_time);
			headImage = (ImageView) itemView.findViewById(R.id.sdv_head);
			locationText = (TextView) itemView.findViewById(R.id.tv_location);
			statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
			ackText = (TextView) itemView.findViewById(R.id.tv_ack);
			deliveredText =(TextView) itemView.findViewById(R.id.tv_delivered);
			sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
			locationRow = (RelativeLayout) itemView.findViewById(R.id.rel_location);
		}
	}
	/**
	 * Created for view type 37 and filled by bindTemplate. Each holder owns a TemplateItemAdapter
	 * on a FullyLinearLayoutManager with nested scrolling off, so the outer chat list does the
	 * scrolling.
	 */
	public class TemplateViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView title;
		public TextView date;
		public RecyclerView recyclerView;
		public TextView contentText;
		public RelativeLayout detailLayout;
		public View divider;
		public final TemplateItemAdapter templateAdapter;

		public TemplateViewHolder(@NonNull View view) {
			super(view);
			timestamp = (TextView) view.findViewById(R.id.tv_timestamp);
			title = (TextView) view.findViewById(R.id.tv_title);
			date = (TextView) view.findViewById(R.id.tv_date);
			recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
			contentText = (TextView) view.findViewById(R.id.tv_content);
			detailLayout = (RelativeLayout) view.findViewById(R.id.rl_detail);
			divider = (View) view.findViewById(R.id.divider);

			recyclerView.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
			recyclerView.setNestedScrollingEnabled(false);
			templateAdapter = new TemplateItemAdapter(ChatActivityAdapter.getAppContext());
			recyclerView.setAdapter(templateAdapter);
		}

		public TemplateItemAdapter getTemplateAdapter() {
			return templateAdapter;
		}

	}
	/**
	 * Created for view type 38 and filled by bindMixedList. Each holder owns a MixedItemAdapter,
	 * which receives every entity after the first.
	 */
	public class MixedListViewHolder extends RecyclerView.ViewHolder{
		public TextView timestamp;
		public ImageView topImage;
		public TextView topInnerTitle;
		public TextView topOuterTitle;
		public RecyclerView recyclerView;
		public MixedItemAdapter mixedAdapter;

		public MixedListViewHolder(@NonNull View view) {
			super(view);
			timestamp = (TextView) view.findViewById(R.id.tv_timestamp);
			topImage = (ImageView) view.findViewById(R.id.sdv_top);
			topInnerTitle = (TextView) view.findViewById(R.id.tv_top_inner_title);
			topOuterTitle = (TextView) view.findViewById(R.id.tv_top_outer_title);
			recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
			mixedAdapter = new MixedItemAdapter(getAppContext());
			recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(getAppContext()));
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setAdapter(mixedAdapter);
		}
		public MixedItemAdapter getMixedAdapter() {
			return mixedAdapter;
		}

	}

    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder
    {
        public TextView receiverName;
        public TextView timestamp;
        public ImageView userHead;
        public TextView locationText;
        public RelativeLayout locationLayout;
        public ReceivedLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            locationText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_location);
            locationLayout = itemView.findViewById(com.pelmevex.app126437.R.id.rel_location);
        }
    }

    /* SENT */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
        }

    }

    /**
     * Created for view type 2 and filled by bindPictureSend.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timeText;
        public ImageView sendPicture;
        public LinearLayout sentMessageLayout;
        public ImageView headImage;
        public ImageView statusIcon;
        public TextView deliveredText;
        public TextView ackText;
        public TextView percentageText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentPictureViewHolder(@NonNull View itemView) {
            super(itemView);
            sentMessageLayout = itemView.findViewById(com.pelmevex.app126437.R.id.ll_sent_message);
            timeText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_time);
            headImage = itemView.findViewById(com.pelmevex.app126437.R.id.sdv_head);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.rl_picture);
            sendPicture = itemView.findViewById(com.pelmevex.app126437.R.id.iv_sendPicture);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.progressBar);
            percentageText = itemView.findViewById(com.pelmevex.app126437.R.id.percentage);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
        }
    }

    public static class SentTextStatusViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ImageView statusIcon;
        public TextView ackText;

        public SentTextStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
        }

    }

    /**
     * Created for view type 31 and filled by bindSentMessage.
     */
    public static class SentMessageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView userNameText;
        public TextView messageText;
        public ImageView avatarImage;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public SentMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
            avatarImage = itemView.findViewById(com.pelmevex.app126437.R.id.smv_avatar);
            userNameText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_user_name);
        }
    }

    /**
     * Created for view type 26 and filled by bindRedPacketHolder.
     */
    public static class SentPacketViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView messageText;
        public TextView statusText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public ConstraintLayout packetBackground;
        public SentPacketViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
            statusText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_status);
            packetBackground = itemView.findViewById(com.pelmevex.app126437.R.id.cl_bg_packet);

        }
    }

    /**
     * Created for view type 29 and filled by bindSentShare.
     */
    public static class SentShareViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public SentShareViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
            shareTitle = itemView.findViewById(com.pelmevex.app126437.R.id.tv_share_title);
            shareContent = itemView.findViewById(com.pelmevex.app126437.R.id.tv_share_content);
            shareImage = itemView.findViewById(com.pelmevex.app126437.R.id.smv_image);
        }
    }

    /**
     * Created for view type 24 and filled by bindSendCard.
     */
    public static class SentGiftViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView sendPicture;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMoreText;
        public ImageView statusIcon;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public View detailLine;
        public SentGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            statusIcon = itemView.findViewById(com.pelmevex.app126437.R.id.msg_status);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            sendPicture = itemView.findViewById(com.pelmevex.app126437.R.id.iv_send_Picture);
            giftName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_name);
            giftHot = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_hot);
            giftValue = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_value);
            sendMoreText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_send_more);
            detailLine = itemView.findViewById(com.pelmevex.app126437.R.id.detail_line);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_sent_pic);
        }
    }

    /**
     * Created for view type 1 and filled by bindSentReference.
     */
    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timeText;
        public ImageView userHead;
        public TextView contentText;
        public TextView deliveredText;
        public TextView ackText;
        public ProgressBar progressBar;
        public ImageView sendFailImage;
        public FrameLayout referenceLayout;

        public SentReferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_time);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.sdv_head);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            ackText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_ack);
            deliveredText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_delivered);
            progressBar = itemView.findViewById(com.pelmevex.app126437.R.id.pb_sending);
            sendFailImage = itemView.findViewById(com.pelmevex.app126437.R.id.imv_send_fail);
            referenceLayout = itemView.findViewById(com.pelmevex.app126437.R.id.fl_chat_reference);
        }
    }

    /* RECEIVED */
    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ReceivedTextViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
        }
    }
    public static class ReceivedTextStatusViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView contentText;
        public ReceivedTextStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
        }
    }

    public static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView userNameText;
        public ImageView avatarImage;
        public TextView receiverName;
        public TextView messageText;
        public LinearLayout pictureLayout;
        public ReceivedMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            avatarImage = itemView.findViewById(com.pelmevex.app126437.R.id.smv_avatar);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            userNameText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_user_name);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_recv_pic);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
        }
    }

    /**
     * Created for view type 25 and filled by bindRedPacketView.
     */
    public static class ReceivedPacketViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiverName;
        public TextView messageText;
        public LinearLayout pictureLayout;
        public TextView statusText;
        public ConstraintLayout packetBackground;
        public ReceivedPacketViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            messageText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_msg);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_rec_pic);
            statusText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_status);
            packetBackground = itemView.findViewById(com.pelmevex.app126437.R.id.cl_bg_packet);
        }
    }

    /**
     * Created for view type 23 and filled by bindRecvCard.
     */
    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public ImageView receivePicture;
        public TextView contentText;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView detailText;
        public LinearLayout messageLayout;
        public TextView buyGiftText;
        public LinearLayout pictureLayout;
        public View detailLine;
        public FrameLayout buyGiftLayout;
        public TextView receiverName;
        public ReceivedGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(com.pelmevex.app126437.R.id.ll_received_message);
            receivePicture = itemView.findViewById(com.pelmevex.app126437.R.id.iv_receive_Picture);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_recv_pic);
            giftName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_name);
            giftHot = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_hot);
            giftValue = itemView.findViewById(com.pelmevex.app126437.R.id.tv_gift_value);
            detailText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_detail);
            buyGiftText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_buy_gift);
            detailLine = itemView.findViewById(com.pelmevex.app126437.R.id.detail_line);
            buyGiftLayout = itemView.findViewById(com.pelmevex.app126437.R.id.fl_buy_gift);
        }
    }

    /**
     * Created for view types 0 and 35 and filled by bindReceivedReference.
     */
    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder
    {
        public TextView timestamp;
        public ImageView userHead;
        public TextView receiverName;
        public TextView contentText;
        public LinearLayout messageLayout;
        public RelativeLayout pictureLayout;
        public FrameLayout referenceLayout;
        public ReceivedReferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(com.pelmevex.app126437.R.id.timestamp);
            userHead = itemView.findViewById(com.pelmevex.app126437.R.id.iv_userhead);
            receiverName = itemView.findViewById(com.pelmevex.app126437.R.id.tv_receive_name);
            contentText = itemView.findViewById(com.pelmevex.app126437.R.id.tv_chatcontent);
            pictureLayout = itemView.findViewById(com.pelmevex.app126437.R.id.row_recv_pic);
            messageLayout = itemView.findViewById(com.pelmevex.app126437.R.id.ll_received_message);
            referenceLayout = itemView.findViewById(com.pelmevex.app126437.R.id.fl_chat_reference);
        }
    }

    // ---- what the rows and menus reach the adapter through ----

    public static Context getAppContext() {
        // This is the static field, replaced by every constructor call.
        return appContext;
    }

    /**
     * These static accessors let the inner listeners and menu items reach adapter state, with the
     * adapter passed in explicitly.
     */
    public static AppCompatActivity getActivity(ChatActivityAdapter adapter) {
        return adapter.activity;
    }

    public static QfConversation getConversation(ChatActivityAdapter adapter) {
        return adapter.conversation;
    }

    /** The uid of the user chatted with. */
    public static String getChatName(ChatActivityAdapter adapter) {
        return adapter.chatUserId;
    }

    public static QuoteListener getMessageCallback(ChatActivityAdapter adapter) {
        return adapter.messageCallback;
    }

    public static MessageActionListener getMessageActionListener(ChatActivityAdapter adapter) {
        return adapter.itemListener;
    }

    public static int getCurrentPosition(ChatActivityAdapter adapter) {
        return adapter.currentPosition;
    }

    public static Custom2btnDialog getConfirmDialog(ChatActivityAdapter adapter) {
        return adapter.confirmDialog;
    }

    public static ClipboardManager getClipboard(ChatActivityAdapter adapter) {
        return adapter.clipboardManager;
    }

    public static void setCopyText(ChatActivityAdapter adapter, String text) {
        adapter.copyText = text;
    }

    /** A red packet tapped. */
    public static void callUpdateMessage(ChatActivityAdapter adapter, QfMessage message) {
        adapter.sendRedPacketEvent(message);
    }

    /** "Save" of a picture. */
    public static void callShowText(ChatActivityAdapter adapter, String url) {
        adapter.saveImage(url);
    }

    /** "Add to expressions" of a picture. */
    public static void callSetText(ChatActivityAdapter adapter, String url) {
        adapter.collectExpression(url);
    }

    /** "Save" of a video. */
    public static void callDownloadVideo(ChatActivityAdapter adapter, String url, String name) {
        adapter.saveVideo(url, name);
    }

    /** A picture tapped. */
    public static void callHandleImage(ChatActivityAdapter adapter, String url, QfMessage message) {
        adapter.openImagePreview(url, message);
    }

    /** A long press on an expression picture. */
    public static void callShowMenu(ChatActivityAdapter adapter, ImageView view, String url, QfMessage message) {
        adapter.showEmojiLongClickMenu(view, url, message);
    }

    /** The refresh button of an expired card. */
    public static void callRefreshLayout(ChatActivityAdapter adapter) {
        adapter.notifyRefresh();
    }

    /** The failed icon of a message tapped. */
    public static void callPlayVoice(ChatActivityAdapter adapter, QfMessage message, int position) {
        adapter.showResendDialog(message, position);
    }

    /** A received video opened. */
    public static void callOnMessage(ChatActivityAdapter adapter, QfMessage message) {
        adapter.sendMessageIfPending(message);
    }

    /** The resend of a failed message confirmed. */
    public static void callDeleteMessage(ChatActivityAdapter adapter, QfMessage message, int position) {
        adapter.resendMessage(message, position);
    }

    public static void callCopySelectedText(ChatActivityAdapter adapter) {
        adapter.copyMessageText();
    }

    public static void callBindTextViews(ChatActivityAdapter adapter, TextView unreadText, TextView readText, QfMessage message) {
        adapter.bindTextViews(unreadText, readText, message);
    }

    /** The text selections open in the list. */
    public List<SelectTextHelper> getSelectedTextHelpers() {
        // Returns the static popupHelpers list itself, so changes made through it affect every
        // adapter.
        return popupHelpers;
    }
}
