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

import dialogs.ProgressDialogs;
import msgstore.MessageStore;
import okhttp3.Call;
import org.jetbrains.annotations.NotNull;
import storage.StoragePaths;

/**
 * Adapter for the chat message list. It rebuilds its message and image-path lists on the UI
 * handler and sizes image bubbles from a dp-based base size.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface QuoteListener {
        void onMessage(QfMessage message);
    }

    public interface MessageActionListener {
        void onAction(String msgId, String content);
    }

    public class ImageSize {
        public float width;
        public float height;
    }

    public interface ChatEventListener {
        void onResult(String currentUserId);
    }

    public static final int VIEW_TYPE_37 = 37;
    public static final int VIEW_TYPE_38 = 38;
    public static final int VIEW_TYPE_39 = 39;
    public static final int VIEW_TYPE_40 = 40;
    public static final int VIEW_TYPE_41 = 41;
    public static final int VIEW_TYPE_42 = 42;
    public static final int MSG_REFRESH = 0;
    public static final int MSG_SCROLL_TO_BOTTOM = 1;
    public static final int MSG_SCROLL_TO_POSITION = 2;
    /**
     * Static, so each new adapter overwrites it and it outlives the adapter.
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
     * Static: every adapter instance shares and clears this same list of selection helpers.
     */
    public static List<SelectTextHelper> popupHelpers = new ArrayList<>();
    public QuoteListener messageCallback;
    public MessageActionListener itemListener;
    public Custom2btnDialog confirmDialog;
    public String tempText;
    public ProgressDialog progressDialog;
    public String copyTargetText;
    public List<QfMessage> unlistenedVoices;//未播放的语音
    public ChatEventListener chatEventListener;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> textList = new ArrayList<>();
    public final List<String> imagePaths = new ArrayList<>();
    public int currentPosition = -1;
    public boolean isVoicePlaying = false;//语音是否正在播放
    public VoicePlayClickListener playingVoiceHolder = null;
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> videoHolders = new HashMap<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final Drawable placeholderDrawable = AppLaunchUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * ARGB with zero alpha, i.e. fully transparent.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Created with the no-argument Handler, so it runs on the looper of the thread that builds the
     * adapter. Messages are handled in the order they are posted.
     */
    public Handler refreshHandler = new Handler() {
        // Rebuilds imagePaths so each image message's imagePosition is its index there, in message
        // order. Any exception is only logged, which leaves the lists partly rebuilt and skips
        // notifyDataSetChanged.
        public final void refreshMessages() {
            try {
                textList.clear();
                imagePaths.clear();
                // A new list, not a clear, so a reference taken before the refresh keeps the old
                // contents.
                unlistenedVoices = new ArrayList<>();
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    sortMessagesByTime(messages);
                    // Marking read is skipped once the activity is destroyed, but the list is
                    // still rebuilt.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageStore.INSTANCE.getUid());
                    }
                }
                insertMeetTips(messages);
                for (QfMessage message : messages) {
                    if (message.getType() == 2) {
                        QfImageMessageContent messageContent = (QfImageMessageContent)
                                message.getContentObject();
                        // && binds tighter than ||: direct 0, or direct 1 with send_status 2, uses
                        // the remote URL; every other case uses the local path.
                        if (message.getDirect()==0||message.getDirect()==1&&message.getSend_status()==2){
                            imagePaths.add(messageContent.getUrl());
                        }else {
                            imagePaths.add(messageContent.getLocal_path());
                        }
                        message.setImagePosition(imagePaths.size() - 1);

                    }

                    if (message.getType() == 1){
                        if (message.containsKey("showType")){

                            // Only showType 200 adds an entry, taken from the icon of the parsed
                            // showData JSON.
                            if (message.getIntExt("showType")==200) {
                                String data=message.getStringExt("showData");
                                ServicePushImageEntity bean= JSON.parseObject(data,ServicePushImageEntity.class);

                                imagePaths.add(bean.getIcon());
                            }
                        }

                        message.setImagePosition(imagePaths.size() - 1);
                    }

                    //接收的语音，添加到待播列表
                    if (message.getType() == 3 && message.getDirect() == 0) {
                        if (!((QfVoiceMessageContent) message.getContentObject()).getListened())
                            unlistenedVoices.add(message);
                    }
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MSG_REFRESH.
                case 0:
                    refreshMessages();
                    break;
                // MSG_SCROLL_TO_BOTTOM: scrolls the last item to the top edge. It does nothing for
                // an empty list or a host that is not a ChatActivity.
                case 1:
                    try {
                        if (activity instanceof ChatActivity){
                            LinearLayoutManager manager = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                manager.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // MSG_SCROLL_TO_POSITION: arg1 carries the adapter position.
                case 2:
                    try {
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
    public String copyText = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String appKey;
    public final String chatUserId;
    public final String avatarUrl;
    public final String iconUrl;
    public final Handler handler;
    public final String chatName;
    public final String chatUserId2;
    public final QfConversation conversation;
    public boolean isSelectMode;
    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    public final ClipboardManager clipboardManager;
    public final float baseSize;
    public final float maxBubbleWidth;
    public final float maxHeight;
    public final float maxBubbleHeight;
    public final float maxBubbleHeight2;
    public int meetTipsIndex;

    /**
     * context must be an AppCompatActivity, or the cast throws. conversation may be null, and
     * every later use checks it or runs inside a try.
     */
    public ChatActivityAdapter(Context context, String appKey, String chatUserId,  String chatName, String photo, String icon,
                               int type, String chatUser2,Handler handler,
                               ImCore.ImSendMessageStatusListener statusListener, boolean isSelectMode) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        activity = (AppCompatActivity) context;
        this.appKey = appKey;
        this.chatUserId = chatUserId;
        this.avatarUrl = photo;
        this.iconUrl = icon;
        this.handler = handler;
        this.chatName = chatName;
        this.chatUserId2 = chatUser2;
        conversation =  ConversationManager.INSTANCE.getConversation(appKey, type);
        this.isSelectMode = isSelectMode;
        if(conversation!=null){
            conversation.markAllMessageRead(MessageStore.INSTANCE.getUid());
        }
        this.sendStatusListener = statusListener;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Example with baseSize 100px: maxBubbleWidth 109.4, maxHeight 125, maxBubbleHeight 43.76,
        // maxBubbleHeight2 50.
        baseSize = DensityUtils.dp2px(context, 145.0F);
        maxBubbleWidth = baseSize * 1.094f;
        maxHeight = baseSize * 1.25f;
        maxBubbleHeight = maxBubbleWidth / 2.5f;
        maxBubbleHeight2 = maxHeight / 2.5f;
        List<QfMessage> qfMessages = conversation != null ? conversation.getMessageList() : null;
        if (qfMessages == null) {
            qfMessages = new ArrayList<>();
            meetTipsIndex = 0;
        } else {
            // The marker is placed after the messages present at construction, so later messages
            // come after it.
            meetTipsIndex = qfMessages.size();
        }
        insertMeetTips(qfMessages);
    }

    public void clearSelectedTexts() {
        // Clears the list shared by all adapters, not just this one's helpers.
        if (!popupHelpers.isEmpty()) {
            popupHelpers.clear();
        }
    }

    public final void copyMessageText() {
        if (clipboardManager != null) {
            // String concatenation turns a null copyText into the text "null".
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                    "" + copyText));
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        // Runs even when there is no clipboard service, so open selections are always reset.
        refreshSelectTextHelpers();
    }

    /**
     * position indexes the conversation's own message list, not messages. With a null message
     * nothing is removed, but the refresh and scroll still run.
     */
    public final void deleteMessage(QfMessage message, int position) {
        try{
            if (message != null) {
                conversation.getMessageList().remove(position);
                MessageStore.INSTANCE.deleteMessage(message);
            }
            refreshHandler.sendEmptyMessage(0);
            // arg1 is computed now, before the queued refresh has rebuilt messages. The handler
            // runs the refresh first, then the scroll.
            Message refreshMessage = refreshHandler.obtainMessage(2);
            refreshMessage.arg1 = getItemCount() - 1;
            refreshHandler.sendMessage(refreshMessage);
            refreshSelectTextHelpers();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void saveVideo(String url,String image){
        // The file name comes from the image argument. If that file already exists, success is
        // reported without downloading.
        String path= StoragePaths.VIDEO_DIR + image+ ".mp4";
        File file = new File(path);
        if (file.exists()){
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is created once and reused by later saves.
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        }
        progressDialog.setMessage("正在下载中0%"  );
        VideoDownloader.getInstance().download(url, new VideoDownloadListener() {

            @Override
            public void onStartDownload(Call c) {
                // Download callbacks hop to the UI thread because they touch the dialog and
                // toasts.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                        // Example: 512 of 2048 bytes gives 25%. With total 0 the float division
                        // gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE
                        // or 0.
                        progressDialog.setMessage("正在下载中" + (int) (progress * 1.0f / total * 100) + "%"  );
                    }
                });
            }

            @Override
            public void onDownloadFailure(String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                // position is captured when the download starts. If the list shifts before
                // success, a different row is rebound.
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNull String errmsg) {

            }
        });

    }

    public QfMessage getFirstMessage() {
        // Throws on an empty list.
        return messages.get(0);
    }

    public String getTargetName() {
        return copyTargetText;
    }

    public QfConversation getConversationRef() {
        return conversation;
    }

    //获取缩放后的大小
    public ImageSize scaleImageSize(ImageSize imageSize) {
        float width = imageSize.width;
        float height = imageSize.height;
        if (width == 0.0F) {
            width = baseSize;
        }
        if (height == 0.0F) {
            height = baseSize;
        }
        float scaleHeight = 0f;
        float scaleWidth = 0f;
        // Landscape, e.g. 200x150: ratio 1.33 gives 100 x 75. For 300x100, ratio 3 gives width
        // 109.4 and height 36.47, raised to 43.76.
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
            // Square images land here with ratio 1, giving baseSize by baseSize. Here ratio
            // exactly 2 takes the tall branch, whereas landscape ratio 2 stays in the first
            // branch.
            float ratio = height / width;
            if (ratio < 2) {
                scaleHeight = baseSize;
                scaleWidth = scaleHeight / ratio;
            } else {
                scaleHeight = maxHeight;
                scaleWidth = scaleHeight / ratio;
                // Example 100x400: height 125 and width 31.25, raised to 50.
                if (scaleWidth < maxBubbleHeight2) {
                    scaleWidth = maxBubbleHeight2;
                }
            }
        }
        imageSize.height = scaleHeight;
        imageSize.width = scaleWidth;
        return imageSize;
    }

    public VoicePlayClickListener getPlayingVoiceHolder() {
        return playingVoiceHolder;
    }

    /**
     * Locks both the adapter and the list. The marker is inserted only in select mode, so
     * otherwise the list is left untouched.
     */
    public final synchronized void insertMeetTips(List<QfMessage> qfMessages) {
        synchronized (qfMessages) {
            try {
                if (!isSelectMode) {
                    return;
                }
                QfMessage msg = new QfMessage();
                msg.putExt("meet_tips", "tips");
                // Any entry equal to the new marker is removed before reinserting at
                // meetTipsIndex.
                if (qfMessages.contains(msg)) {
                    qfMessages.remove(msg);
                }
                // An index beyond the list size throws. The catch only logs it, leaving the marker
                // out.
                qfMessages.add(meetTipsIndex, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refreshSelectTextHelpers() {
        try {
            // Resets every shared helper, including those from other adapter instances.
            if (!popupHelpers.isEmpty() && popupHelpers.size() > 0) {
                for (SelectTextHelper helper : popupHelpers) {
                    helper.reset();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void bindTextViews(@Nullable TextView textView, @Nullable TextView txtBubble,
                               final QfMessage message) {
        applyTextViews(textView,txtBubble, message);
    }

    public final void bindNickname(QfMessage message, TextView textView) {
        // chat_type 1 hides the nickname. A null message leaves the view as it was.
        if (message != null && message.getChat_type() == 1) {
            textView.setVisibility(View.GONE);
        } else if (message != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message.getStringExt("from_nickname"));
        }
    }

}
