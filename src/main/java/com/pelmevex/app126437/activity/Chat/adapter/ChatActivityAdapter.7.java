package com.pelmevex.app126437.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserManager;
import image.DisplayOptions;
import image.ImageLoader;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";
    public static final int TYPE_RECE = 0;
    public static final int TYPE_SEND = 1;
    public static final int VIEW_TYPE_SENT_PICTURE = 2;// 发送图文
    public static final int VIEW_TYPE_PICTURE_RECEIVE = 3;// 接收图文
    public static final int VIEW_TYPE_PICTURE_SEND = 4;
    public static final int VIEW_TYPE_KEYWORD_REPLY = 5;
    public static final int VIEW_TYPE_CLASSIFY = 6;
    public static final int VIEW_TYPE_TEXT = 7;
    public static final int VIEW_TYPE_SENT_VIDEO = 8;//发送视频
    public static final int VIEW_TYPE_RECEIVED_VIDEO = 9;//接收视频
    public static final int PAGE_SIZE = 10;
    public static final int VIEW_TYPE_RECEIVED_FILE = 11;//接收文件
    public static final int VIEW_TYPE_SENT_VOICE_CALL = 12;//打出去的语音通话
    public static final int VIEW_TYPE_RECEIVED_VOICE_CALL = 13; //打进来的语音通话
    public static final int VIEW_TYPE_SHARE = 17;
    public static final int VIEW_TYPE_ENCOUNTER = 18;//接收配对信息消息
    public static final int VIEW_TYPE_RED_PACKET = 19;
    public static final int TYPE_VIDEO = 20;
    public static final int MSG_REFRESH = 22;
    public static final int TYPE_RED_PACKET_CLAIMED = 23;
    public static final int VIEW_TYPE_SENT_GIFT = 24;
    public static final int VIEW_TYPE_RECEIVED_PACKET = 25; //接收红包
    public static final int VIEW_TYPE_SENT_PACKET = 26; //发送红包
    public static final int VIEW_TYPE_RECEIVED_CHAT_SHARE = 28;//接收分享
    public static final int VIEW_TYPE_SENT_CHAT_SHARE = 29;//发送分享
    public static final int VIEW_TYPE_RECEIVED_CHAT_SHARE_USER = 30;//接收用户分享
    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;
    public static final int TYPE_VOICE_SENT = 33;
    public static final int TYPE_TIME_RECALL = 34;
    public static final int TYPE_TIP_HINT = 35;
    public static final int TYPE_RECALL = 36;

    public final LayoutInflater inflater;
    public final Handler handler;
    public final AppCompatActivity activity;
    public final String appKey;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String avatarUrl3;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public final String chatName;

    //当前展示的所有消息
    public List<QfMessage> messages = new ArrayList<>();
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public String copyText = "";
    public boolean isSelectMode;
    public MessageActionListener itemListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        final QfMessage thisMessage = messages.get(position1);
        if (holder instanceof TipsViewHolder) {
            TipsViewHolder tipsHolder = (TipsViewHolder) holder;
            Spanned sp = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            tipsHolder.tipsView.setText(sp);

        }
        if (holder instanceof SentReferenceViewHolder) {
            bindSentReference(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedTextViewHolder) {
            bindReceivedText(holder, position1, thisMessage);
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
        } else if (holder instanceof SentVideoViewHolder) {
            bindSentVideo(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedVideoViewHolder) {
            bindReceivedVideo(holder, position1, thisMessage);
        } else if (holder instanceof LocationViewHolder) {
            bindSentLocation(holder, position1, thisMessage);
        } else if (holder instanceof LocationReceivedViewHolder) {
            bindReceivedLocation(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);

        } else if (holder instanceof RecallViewHolder) {
            bindRecallView(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedRedPacketViewHolder) {
            bindRedPacketView(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentRedPacketViewHolder) {
            bindRedPacketHolder(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedPictureViewHolder) {
            bindSayHi(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentPictureViewHolder2) {
            bindSentPicture2(holder, position1, thisMessage);
        } else if (holder instanceof ReceivedPairCardViewHolder) {
            bindReceivedPairCard(holder, position1, thisMessage);
            sendMessageIfPending(thisMessage);
        } else if (holder instanceof SentPairCardViewHolder) {
            bindSentPairCard(holder, position1, thisMessage);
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
        } else if (holder instanceof SentTextViewHolder2) {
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case TYPE_TIME_RECALL:
                return new SentTextViewHolder2(inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            case TYPE_RECE:
            case TYPE_TIP_HINT:
                return new ReceivedTextViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
            case TYPE_SEND:
                return new SentReferenceViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
            case VIEW_TYPE_SENT_PICTURE:
                return new SentPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
            case VIEW_TYPE_PICTURE_RECEIVE:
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
                return new SentVideoViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
            case VIEW_TYPE_RECEIVED_VIDEO:
                return new ReceivedVideoViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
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
                return new ReceivedRedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, parent, false));
            case VIEW_TYPE_SENT_PACKET:
                return new SentRedPacketViewHolder(inflater.inflate(R.layout.row_sent_packet, parent, false));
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

    public static class SensitiveHintHolder extends BaseView {
        public TextView titleView;
        public TextView contentView;

        public SensitiveHintHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_hint_title);
            contentView = itemView.findViewById(R.id.tv_hint_content);
        }
    }


    public static class TipsViewHolder extends BaseView {
        //要在聊天页面显示的tip，主要包括提醒用户注意诈骗
        public TextView tipsView;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(R.id.tv_tips1);

        }
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            recallView = itemView.findViewById(R.id.tv_recall);
        }
    }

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
        try {
            final ReceivedShareViewHolder holder = (ReceivedShareViewHolder) holder2;
            bindTimestamp(holder.timestamp, position1);
            // 用户主页
            bindUserHead(thisMessage, holder.userHead);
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
                            ImageLoader.INSTANCE.loadUrl(holder.shareImage, imageUrl, DisplayOptions.Companion.builder().setPlaceholder(R.color.color_c3c3c3).setError(R.color.color_c3c3c3).build());
                        }else {
                            ImageLoader.INSTANCE.loadResource(holder.shareImage, R.mipmap.ic_launcher, DisplayOptions.Companion.builder().setPlaceholder(R.color.color_c3c3c3).setError(R.color.color_c3c3c3).build());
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
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            holder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext())
                            .setType(1)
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

    public final void bindSentShare(RecyclerView.ViewHolder holder2, final int position1, final QfMessage thisMessage) {
        try {
            final SentShareViewHolder holder = (SentShareViewHolder) holder2;
            bindTimestamp(holder.timestamp, position1);
            // 用户头像
            bindAvatar(holder.userHead);
            //是否已读未读
            bindTextViews(holder.ackText, holder.deliveredText, thisMessage);
            //是否已发送成功
            bindSendingStatus(position1, holder.progressBar, holder.statusIcon);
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
                        ImageLoader.INSTANCE.loadUrl(holder.shareImage, imageUrl, DisplayOptions.Companion.builder().setError(R.color.color_c3c3c3).setPlaceholder(R.color.color_c3c3c3).build());
                    }else {
                        ImageLoader.INSTANCE.loadResource(holder.shareImage, R.mipmap.ic_launcher, DisplayOptions.Companion.builder().setError(R.color.color_c3c3c3).setPlaceholder(R.color.color_c3c3c3).build());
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
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext())
                            .setType(2)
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

    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImCore.INSTANCE.recall(message);
                        } else {
                            ImCore.INSTANCE.revoke(message);
                        }
                    }
                }
            };
        }
    }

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
                        getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

}
