package com.pelmevex.app126437.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app126437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app126437.wedgit.MaxWidthRecyclerView;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import filepath.FilePathUtils;
import fileformat.FileSizeUtils;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import imdb.MessageDbHelper;
import timeformat.DurationFormatUtils;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_TIP = 41;

    public final AppCompatActivity activity;
    public ChatEventListener listener;
    public final QfConversation conversation;
    public static Context appContext;
    /**
     * Handler code for scrolling to a position. DeleteItem sends it as the literal 2 with the
     * target in arg1.
     */
    public static final int MSG_SCROLL = 2;
    public static final int PAGE_SIZE = 10;
    public static final int MSG_REFRESH = 22;
    public final List<String> pendingIds = new ArrayList<>();

    public final List<String> failedIds = new ArrayList<>();

    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public final LayoutInflater inflater;

    public final String appKey;
    public final String chatName;
    public final String avatarUrl;
    public final String chatUserId;
    public final Handler handler;
    public final String avatarUrl2;
    public final String avatarUrl3;
    public final ClipboardManager clipboardManager;
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();

    public Map<String, ChatActivityAdapter.ItemVoice_ReceivedViewHolder> videoHolders = new HashMap<>();

    public String pendingText;

    public boolean isSelectMode;

    public final float maxBubbleHeight;
    public final float maxBubbleHeight2;
    /**
     * The placeholder is loaded once per adapter from the application context and shared by every
     * video cover.
     */
    public final Drawable placeholderDrawable = AppLaunchUtils.getApplicationContext()
            .getDrawable(com.pelmevex.app126437.R.drawable.corner_3_c3c3c3);
    /**
     * Alpha 0, so this draws nothing.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;
    public static final int TYPE_VOICE_SENT = 33;
    public static final int TYPE_TIME_RECALL = 34;
    public static final int TYPE_TIP_HINT = 35;
    public static final int TYPE_RECALL = 36;
    /**
     * A Hashtable, so single puts and gets are synchronized. Compound sequences still need their
     * own locking.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final ImCore.ImSendMessageStatusListener sendStatusListener;

    /**
     * Static, so the list is shared by every adapter instance rather than owned by one.
     */
    public static List<SelectTextHelper> popupHelpers = new ArrayList<>();

    public static class SensitiveHintHolder extends BaseView {
        public TextView titleView;
        public TextView contentView;

        public SensitiveHintHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(com.pelmevex.app126437.R.id.tv_hint_title);
            contentView = view.findViewById(com.pelmevex.app126437.R.id.tv_hint_content);
        }
    }

    public static class TipsViewHolder extends BaseView {
        public TextView tipsView;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(com.pelmevex.app126437.R.id.tv_tips1);
        }
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(com.pelmevex.app126437.R.id.tv_time);
            recallView = itemView.findViewById(com.pelmevex.app126437.R.id.tv_recall);
        }
    }

    public class ReceivedViewHolder extends BaseView {
        /**
         * Field initializers run after super(itemView) returns, so getView can already search the
         * item view here.
         */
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

            // Each holder gets its own layout manager and keyword reply adapter, built from the
            // context returned by getAppContext().
            layoutManager = new LinearLayoutManager(ChatActivityAdapter.getAppContext());
            keywordList.setLayoutManager(layoutManager);
            keywordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.getAppContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }

    public final void bindReceivedVideo(RecyclerView.ViewHolder holder, int position, QfMessage item) {
        ChatActivityAdapter.ReceivedVideoViewHolder viewHolder = (ChatActivityAdapter.ReceivedVideoViewHolder) holder;
        this.bindTimestamp(viewHolder.timestamp, position);
        this.bindHeadImage(item, viewHolder.userHead);
        this.bindNickname(item, viewHolder.nameText);
        viewHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // Received messages open the popup with type 1 and sent ones with type 2. Only
                // sent messages offer the recall entry.
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMessageType(1).addItem(new SaveVideoItem(item)).addItem(new ChatActivityAdapter.QuoteItem(item)).addItem(new DeleteItem(item)).showAt(viewHolder.contentImage);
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
        // Only a positive length is formatted. The float is truncated first, so 12.7 seconds is
        // shown as the text for 12, and the view is left untouched when the length is 0 or less.
        if (duration > 0.0F) {
            String durationText = DurationFormatUtils.formatSeconds((int) duration);
            viewHolder.lengthText.setText("" + durationText);
        }

        // A size of 0 or less leaves the size text as it was.
        if (fileSize > 0L) {
            String sizeText = FileSizeUtils.formatFileSize(fileSize);
            viewHolder.sizeText.setText(sizeText);
        }

        viewHolder.contentImage.setVisibility(View.GONE);
        viewHolder.coverImage.setVisibility(View.VISIBLE);
        // A received video always loads the remote cover, and playback below always uses the
        // remote URL.
        Uri imageUri = Uri.parse(coverUrl);

        ImageLoader.INSTANCE.loadImage(viewHolder.coverImage, imageUri, DisplayOptions.Companion.failureImage(placeholderDrawable).placeholderImage(placeholderDrawable).cornerRadius(3).build());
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
        ChatActivityAdapter.SentVideoViewHolder viewHolder = (ChatActivityAdapter.SentVideoViewHolder) holder;
        this.bindTimestamp(viewHolder.time, position);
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
        // A sent video prefers its local cover, turned into a file URI, and falls back to the
        // remote cover URL only when no local path is stored.
        if (!TextUtils.isEmpty(localCoverPath)) {
            imageUri = Uri.parse("file://" + FilePathUtils.getFilePath(localCoverPath));
        } else {
            imageUri = Uri.parse(coverUrl);
        }

        ImageLoader.INSTANCE.loadImage(viewHolder.coverImage, imageUri, DisplayOptions.Companion.placeholderImage(placeholderDrawable).errorImage(placeholderDrawable).cornerRadius(3).build());
        viewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Playback prefers the local file when one exists. Each empty local path falls
                // back to its remote URL on its own.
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
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMessageType(2).addItem(new QuoteItem(item)).addItem(new DeleteItem(item)).addItem(new RecallItem(item)).showAt(viewHolder.contentImage);
                return true;
            }
        });
        this.bindSendingState(position, viewHolder.progressBar, viewHolder.statusIcon);
        if (item.getSend_status() == 1) {
            viewHolder.progressText.setVisibility(View.VISIBLE);
            // The progress always starts from "0%". Each onProgress value then replaces it, e.g.
            // 37 shows as "37%".
            viewHolder.progressText.setText("0%");

            // The listener captures this holder's views. Callbacks are posted with runOnUiThread
            // because views may only be touched on the main thread.
            item.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                public void onSuccess() {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        public void run() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.progressText.setVisibility(View.GONE);
                        }
                    });
                }

                public void onError(int code, String error) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        public void run() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.progressText.setVisibility(View.GONE);
                            viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

                public void onProgress(int progress) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        public void run() {
                            viewHolder.progressText.setText(progress + "%");
                        }
                    });
                }
            });
        } else {
            // Every other send status hides the progress text, because a recycled holder may still
            // show it from an upload.
            viewHolder.progressText.setVisibility(View.GONE);
        }
    }


    public final void bindReceivedVoice(RecyclerView.ViewHolder holder, int position, QfMessage item) {
        ChatActivityAdapter.ItemVoice_ReceivedViewHolder viewHolder = (ChatActivityAdapter.ItemVoice_ReceivedViewHolder) holder;
        // The map is keyed by message id, so a later bind for the same id can point it at another
        // recycled holder.
        if (!videoHolders.containsValue(item.getId())) {
            videoHolders.put(item.getId(), viewHolder);
        }

        this.bindTimestamp(viewHolder.timestamp, position);
        this.bindHeadImage(item, viewHolder.userHead);
        this.bindNickname(item, viewHolder.nameText);
        // The avatar drops 7dp only while the nickname is shown, so that it lines up with the
        // bubble under the name. Otherwise the margin goes back to 0 for recycled holders.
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
            // The length is shown in seconds followed by a double quote, so 5 becomes 5". A length
            // of 0 keeps the view's space with INVISIBLE so the bubble does not shift.
            viewHolder.lengthText.setText(voiceLength + "\"");
            viewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean isListened = voiceContent.getListened();

        // The last flag is true for an unheard message. That listener gets the unread dot, so it
        // can act on it when the message is played.
        VoicePlayClickListener playListener = new VoicePlayClickListener(item, viewHolder.voiceIcon, viewHolder.unreadIcon, this, !isListened);
        // The put replaces any listener already stored for this id, so only the listener from the
        // latest bind is kept.
        downloadTasks.remove(item.getId());
        downloadTasks.put(item.getId(), playListener);
        viewHolder.voiceRow.setOnClickListener(playListener);
        viewHolder.voiceRow.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMessageType(1).addItem(new QuoteItem(item)).addItem(new DeleteItem(item)).showAt(viewHolder.voiceRow);
                return true;
            }
        });
        // Only the message whose id equals getTargetName() gets the animated drawable. The cast
        // needs voice_from_icon to be an AnimationDrawable, or it throws ClassCastException.
        if (this.getTargetName() != null && this.getTargetName().equals(item.getId())) {
            viewHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, com.pelmevex.app126437.R.drawable.voice_from_icon));
            AnimationDrawable anim = (AnimationDrawable) viewHolder.voiceIcon.getDrawable();
            anim.start();
        } else {
            // A static frame is set for every other message, which also replaces any animation
            // left on a recycled holder.
            viewHolder.voiceIcon.setImageResource(com.pelmevex.app126437.R.mipmap.icon_voice_chatfrom_playing_03);
        }
        if (voiceContent.getListened()) {
            viewHolder.unreadIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
        }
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

    public final void bindSentVoice(RecyclerView.ViewHolder holder, int position, QfMessage item) {
        ChatActivityAdapter.SentVoiceViewHolder viewHolder = (ChatActivityAdapter.SentVoiceViewHolder) holder;
        this.bindTimestamp(viewHolder.time, position);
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
        this.bindVoiceRow(voiceLength, viewHolder.voiceRow);
        VoicePlayClickListener playListener = new VoicePlayClickListener(item, viewHolder.voiceIcon, viewHolder.statusIcon, this, false);
        this.downloadTasks.put(item.getId(), playListener);
        viewHolder.voiceRow.setOnClickListener(playListener);
        viewHolder.voiceRow.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setMessageType(2).addItem(new QuoteItem(item)).addItem(new DeleteItem(item)).addItem(new RecallItem(item)).showAt(viewHolder.voiceRow);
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
        this.bindSendingState(position, viewHolder.sendingProgress, viewHolder.statusIcon);
        if (item.getSend_status() == 1) {
            // Every success, error and progress event schedules a full list update rather than
            // changing this row's views directly.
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

    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Keeps the link colour but drops the underline. onClick is empty, so a tap on the span does
     * nothing.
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

    public class CopyItem implements ChatLongClickPopupWindow.Item {

        @NonNull
        public String getText() {
            return "复制";
        }

        @NonNull
        public View.OnClickListener getClickListener() {

            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.callCopySelectedText(ChatActivityAdapter.this);
                }
            };
        }
    }

    public class SaveImageItem implements ChatLongClickPopupWindow.Item {
        public final String content;

        public SaveImageItem(String content) {
            this.content = content;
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
                    ChatActivityAdapter.callShowText(ChatActivityAdapter.this, content);
                }
            };
        }
    }

    public class AddEmojiItem implements ChatLongClickPopupWindow.Item {
        public final String emojiUrl;

        public AddEmojiItem(String emojiUrl) {
            this.emojiUrl = emojiUrl;
        }

        @NonNull
        public String getText() {
            return "添加到表情";
        }

        @NonNull
        public View.OnClickListener getClickListener() {

            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.callSetText(ChatActivityAdapter.this, emojiUrl);
                }
            };
        }
    }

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
                    // Saving always downloads from the remote URL, even if a local copy exists.
                    String videoUrl = ((QfVideoMessageContent) message.getContentObject()).getUrl();

                    // The millisecond suffix keeps file names apart only if two saves are at least
                    // 1 ms apart.
                    String fileName = "qf_im_video_" + System.currentTimeMillis();

                    ChatActivityAdapter.callDownloadVideo(ChatActivityAdapter.this, videoUrl, fileName);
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
        public String getText() {
            return "引用";
        }

        @NonNull
        public View.OnClickListener getClickListener() {

            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text selection helpers are refreshed before the callback, so that no
                    // selection popup stays open while quoting.
                    ChatActivityAdapter.this.refreshSelectTextHelpers();

                    // The callback is optional; when none is set, the tap only refreshes the
                    // helpers.
                    if (ChatActivityAdapter.getMessageCallback(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMessageCallback(ChatActivityAdapter.this).onMessage(message);
                    }
                }
            };
        }
    }

    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        public String getText() {
            return "撤回";
        }

        @NonNull
        public View.OnClickListener getClickListener() {

            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        // Conversation type 1 uses the one-to-one recall and any other type uses
                        // the group recall. With no conversation, nothing is sent.
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImCore.INSTANCE.recallChatMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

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
                            // The message is removed from the in-memory list before the database
                            // row; if the database delete throws, the row is already gone from the
                            // list and neither refresh message below is sent. A null conversation
                            // also ends up in the catch.
                            ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            MessageDbHelper.INSTANCE.deleteMessage(message);
                        }

                        // The refresh is sent before the scroll so that the scroll target is
                        // counted against the list after the deletion.
                        refreshHandler.sendEmptyMessage(0);
                        // The what code 2 matches MSG_SCROLL, and arg1 carries the last adapter
                        // position. With an empty list that position is -1.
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

}
