package com.pelmevex.app126437.activity.Chat.adapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;

import voice.VoiceDownloader;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.activity.Pai.LocationNavigator;
import com.pelmevex.app126437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app126437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.MessageSummaryUtils;
import com.pelmevex.app126437.util.SmileUtils;
import com.pelmevex.app126437.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.http.download.DownloadListener;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.qianfanyun.base.wedgit.expression.service.SmileDataApi;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.LogUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static Context appContext;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    /**
     * These type and message codes share one int space, so each value must stay distinct from the
     * others and from TYPE_TEXT.
     */
    public static final int TYPE_VIDEO = 20, TYPE_RED_PACKET_OPENED = 21, MSG_REFRESH = 22, TYPE_RED_PACKET_CLAIMED = 23;
    public static final int TYPE_TEXT = 2;
    public static final int PAGE_SIZE = 10;
    public final float baseSize;
    public String pendingText;
    public final ClipboardManager clipboardManager;
    public final Handler handler;
    public static final int MSG_TIMEOUT = 31;
    /**
     * Hashtable synchronizes each call and rejects null keys and values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public Custom2btnDialog confirmDialog;
    /**
     * The keys are message ids, as the quote voice handler looks them up by getId().
     */
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    public boolean isSelectMode;
    /**
     * The drawable is loaded from the application context when the adapter is built, and is shared
     * by every row.
     */
    public final Drawable placeholderDrawable = AppLaunchUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final String avatarUrl, avatarUrl2, avatarUrl3;
    public final String appKey;
    public final String chatName;


    /**
     * 添加emoji item
     */
    public class AddEmojiItem implements ChatLongClickPopupWindow.Item {
        public final String emojiUrl;

        /**
         * The URL is fixed when the item is built. A tap passes it to callSetText.
         */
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
     * 撤回 item
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        /**
         * Recall needs a conversation. A conversation of type 1 recalls through the one-to-one
         * call, and every other type through the group call. With no conversation the tap does
         * nothing.
         */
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
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImCore.INSTANCE.recallMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }


    /**
     * 引用 item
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
                    // Text selection helpers are refreshed before the quoted message is passed on.
                    // The callback is invoked only when one is set.
                    ChatActivityAdapter.this.refreshSelectTextHelpers();
                    if (ChatActivityAdapter.getMessageCallback(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMessageCallback(ChatActivityAdapter.this).onMessage(message);
                    }
                }
            };
        }
    }

    /**
     * 保存图片 item
     */
    public class SaveImageItem implements ChatLongClickPopupWindow.Item {

        public final String content;

        /**
         * The content is fixed when the item is built. A tap passes it to callShowText.
         */
        public SaveImageItem(String content) {
            this.content = content;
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
     * 显示表情长按弹窗
     */
    public final void showEmojiLongClickMenu(View view, String imageUrl, QfMessage message) {
        // The menu opens only after the collection-status request succeeds with data. If the
        // request fails or returns no data, a long press shows nothing. Status 0 means the emoji
        // is not yet collected, and only then is the "添加到表情" item offered first. Any other status
        // gives the menu without it.
        network.RetrofitManager.getInstance().create(SmileDataApi.class)
                .collectStatus(imageUrl)
                .e(new callback.BaseCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ExpressionCollectionState>> apiCall, Throwable th, int retType) {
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
                                        .setPosition(1)
                                        .addItem(new AddEmojiItem(imageUrl))
                                        .addItem(new QuoteItem(message))
                                        .addItem(new SaveImageItem(imageUrl))
                                        .addItem(new DeleteItem(message))
                                        .show(view);

                            } else {
                                //已经收藏了
                                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                                        .setPosition(1)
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
     * Only success gives feedback, with a short toast. Failures and other return codes are silent.
     */
    public final void collectExpression(String imageUrl) {
        network.RetrofitManager.getInstance().create(SmileDataApi.class)
                .collect(imageUrl)
                .e(new callback.BaseCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<EveryBigSmileExpression>> apiCall, Throwable th, int retType) {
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
        // Any exception thrown while binding is caught and ignored. The row keeps whatever the
        // steps before the failure had already set, including a wrong holder type failing at the
        // cast.
        try {
            final SentRedPacketViewHolder viewHolder = (SentRedPacketViewHolder) holder;
            // 时间戳
            bindTimestamp(viewHolder.timeView, position);
            // 头像
            bindAvatar(viewHolder.avatarView);
            // 发送状态
            bindStatusViews(position, viewHolder.progressBar, viewHolder.failedIconView);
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
                LogUtils.debug("绑定红包状态 -->" + red_packet.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //设置红包文案
            viewHolder.redPacketMessageView.setText(redMessage);

            // 红包状态：2 已领取，3 已领完，4 已失效
            switch (packetStatus) {
                case 1:
                    viewHolder.redPacketStatusView.setText("查看红包");
                    viewHolder.redPacketLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 2:
                    viewHolder.redPacketStatusView.setText("已领取");
                    viewHolder.redPacketLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    viewHolder.redPacketStatusView.setText("红包已领完");
                    viewHolder.redPacketLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    viewHolder.redPacketStatusView.setText("红包已失效");
                    viewHolder.redPacketLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    viewHolder.redPacketStatusView.setText("查看红包");
                    viewHolder.redPacketLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
            }


            //红包点击
            viewHolder.redPacketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap forwards the red packet message to callUpdateMessage.
                    ChatActivityAdapter.callUpdateMessage(ChatActivityAdapter.this, message);
                }
            });
            //红包长按
            viewHolder.redPacketLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // A long press offers only delete and recall. Returning true consumes the
                    // event, so the tap listener above does not also fire.
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setPosition(2)
                            .addItem(new DeleteItem(message))
                            .addItem(new RecallItem(message))
                            .show(viewHolder.redPacketLayout);

                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * One dialog is created on first use and reused after that. Both button listeners are set
     * again on every call, so they always act on the latest message and position.
     */
    public final void showResendDialog(QfMessage message, int position) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the message is handed on, so it is already closed
                // by the time the adapter acts.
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
        // The quote bar is shown only when the message carries a "reference_message" extra, which
        // holds the quoted QfMessage as JSON. Any other message hides it, so a recycled row never
        // keeps an earlier quote.
        if (message.containsKey("reference_message")) {
            final QfMessage referenceMessage = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);
            viewGroup.setVisibility(View.VISIBLE);
            TextView textView = viewGroup.findViewById(R.id.tv_reference);
            // The label is the quoted sender's nickname, a full-width colon, then the summary,
            // with emoji rendered in the quote color.
            String text = referenceMessage.getStringExt("from_nickname") + "：" + MessageSummaryUtils.getSummary(referenceMessage);
            textView.setText(SmileUtils.getSmiledText(appContext, text, textView, R.color.color_15bfff));
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quoted message's type picks the action. 2 is an image, 4 a video, 3 a
                    // voice clip, 5 a location and 1 text, matching the casts and handlers below.
                    // Any other type does nothing on tap.
                    switch (referenceMessage.getType()) {
                        case 2:
                            QfImageMessageContent qfImageMessageContent = (QfImageMessageContent) referenceMessage.getContentObject();
                            List<PhotoPreviewEntity> preViewPicModels = new ArrayList<>();
                            final PhotoPreviewEntity item = new PhotoPreviewEntity();
                            item.src = qfImageMessageContent.getUrl();
                            preViewPicModels.add(item);
                            // The preview list holds a single image, so the start index is 0.
                            PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getAppContext(), preViewPicModels, 0, true);
                            break;
                        case 4:
                            QfVideoMessageContent qfVideoMessageContent = (QfVideoMessageContent) referenceMessage.getContentObject();
                            //视频类型
                            Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                            intent.putExtra("video_path", qfVideoMessageContent.getUrl());
                            // The player opens without the long-press dialog, and "no_loop" is
                            // false. The cover and size are passed along with the video path.
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", qfVideoMessageContent.getCover());
                            intent.putExtra("width", qfVideoMessageContent.getWidth());
                            intent.putExtra("height", qfVideoMessageContent.getHeight());
                            intent.putExtra("no_loop", false);
                            ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                            break;
                        case 3:
                            // Voice playback is keyed by the quoted message's id. If a listener
                            // already exists for that id, it is reused and played directly.
                            // Otherwise the clip is downloaded first.
                            String url = referenceMessage.getId();
                            if (downloadTasks.containsKey(url)) {
                                VoicePlayClickListener listener = downloadTasks.get(url);
                                listener.setPlaying(true);
                                listener.play();
                            } else {
                                VoiceDownloader.INSTANCE.download(referenceMessage, new DownloadListener() {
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
                                        audio.AudioPlayer.Companion.getInstance(AppLaunchUtils.getCurrentContext());
                                        // Each successful download gets its own MediaPlayer, which
                                        // is released in its completion callback. prepare() runs
                                        // before start() because start() needs a prepared player.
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
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                            }

                            break;
                        case 5:
                            QfLocationMessageContent qfLocationMessageContent = (QfLocationMessageContent) referenceMessage.getContentObject();
                            String title = qfLocationMessageContent.getAddress();//标题
                            double longitude = qfLocationMessageContent.getLng();//经度
                            double latitude = qfLocationMessageContent.getLat();//纬度
                            // The coordinates are passed as strings, latitude first and then
                            // longitude. String concatenation uses Double's text form, so 30.5
                            // becomes "30.5".
                            LocationNavigator.navigate(ChatActivityAdapter.getAppContext(), latitude + "", longitude + "", title, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            });
                            break;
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
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                            } else if (referenceMessage.containsKey("shareInfo")) {
                                //是否问题回答
                                com.alibaba.fastjson.JSONObject fastJsonObjectExt = referenceMessage.getFastJsonObjectExt("shareInfo");
                                // Share type 5 opens "shareDirect" as it is. Every other share
                                // type opens "shareDirect", or "shareURL" when the direct link is
                                // empty.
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
                                // Plain text opens in a dialog showing the quoted message's full
                                // content.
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

    /**
     * Sorts the list in place, oldest send time first. The comparator compares explicitly instead
     * of subtracting, so a large time gap cannot overflow the int result; for example, 100 against
     * 200 gives -1, so 100 comes first. Collections.sort is stable, so messages with equal send
     * times keep their current order. The list passed in must be modifiable.
     */
    public void sortMessagesByTime(List<QfMessage> messages) {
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
     * Holds the title and content views of a sensitive-content hint row.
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
     * The avatar always shows avatarUrl3 and opens the logged-in user's home page, whichever
     * message the row belongs to. Prefixing "" means Uri.parse never receives null, and a null
     * field becomes the text "null".
     */
    public final void bindAvatar(ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(imageView, Uri.parse("" + avatarUrl3));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                // The uid is passed as a String extra, so the receiving screen reads it with
                // getStringExtra.
                intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                ChatActivityAdapter.getAppContext().startActivity(intent);
            }
        });
    }


    /**
     * The "sensitive_hint" extra is a JSON object whose "title" and "des" fields fill the two text
     * views.
     */
    public final void bindSensitiveHintHolder(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SensitiveHintHolder sensitiveHintHolder = (SensitiveHintHolder) holder;

        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(message.getStringExt("sensitive_hint"));
        String title = jsonObject.getString("title");
        String des = jsonObject.getString("des");
        sensitiveHintHolder.titleView.setText(title);
        sensitiveHintHolder.contentView.setText(des);
    }

    /**
     * Both outcomes show a long toast. On failure the toast shows the error text from
     * SaveImageUtils as it is.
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
}
