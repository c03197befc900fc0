package com.pelmevex.app126437.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserManager;
import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import imageutil.ImageUrlFormatter;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int PAGE_SIZE = 10;
    public static final String TAG = "ChatActivityAdapter";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SELF = 1;
    public static final int TYPE_OTHER = 2;
    public static final int MSG_REFRESH = 22;
    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;
    public static Context appContext;
    public final AppCompatActivity activity;
    public final LayoutInflater inflater;
    public final String appKey;
    public final String chatName;
    public final String chatUserId;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String avatarUrl3;
    public String pendingText;
    public String copyText = "";
    public String copyTargetText;
    public boolean isSelectMode;
    public final Handler handler;
    public final ClipboardManager clipboardManager;
    public MessageActionListener itemListener;
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public ChatEventListener listener;
    /**
     * Hashtable is synchronized and rejects null keys and values, so every timer stored here needs
     * a non-null message key.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    /**
     * One shared, fully transparent drawable is used as the image placeholder for say-hi rows.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * Any non-null copyTargetText counts as a selection, including an empty string.
     */
    public boolean hasSelectedId() {
        return copyTargetText != null;
    }

    /**
     * This is the popup entry that hands its message to the message callback for quoting.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull
        String getText() {
            return "引用";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This runs before the callback check, so the selection helpers are refreshed
                    // even when no callback is registered.
                    refreshSelectTextHelpers();
                    if (ChatActivityAdapter.getMessageCallback(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMessageCallback(ChatActivityAdapter.this).onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * This is the popup entry that recalls its message through ImCore.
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
                        // Conversation type 1 goes through recallMessage and every other type
                        // through recallGroupMessage. When no conversation is set, the tap does
                        // nothing.
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1){
                            ImCore.INSTANCE.recallMessage(message);
                        }else {
                            ImCore.INSTANCE.recallGroupMessage(message);}
                    }
                }
            };}

    }

    /**
     * This holder is for received classify rows. Its views are looked up once here and reused when
     * the holder is recycled.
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

    public interface ChatEventListener {
        void onResult(String text);
    }

    /**
     * Binds a received classify message: timestamp, the sender's avatar, the classify card and its
     * long-press menu. Any failure is logged and leaves the row partly bound.
     */
    public final void bindRecvClassify(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ClassifyRecvViewHolder vh = (ClassifyRecvViewHolder) holder;
            bindTimestamp(vh.tvTimestamp, position);
            bindSenderAvatar(message, vh.ivAvatar);
            try {
                JSONObject classifyObject = null;
                // Text, image and click target are set only when classify_info resolves to an
                // object. Otherwise these views keep whatever they showed for the row that was
                // bound to this holder before.
                if (message.containsKey("classify_info")) {
                    classifyObject = message.getJsonObjectExt("classify_info");
                }

                if (classifyObject != null) {
                    // Each missing key falls back to "". An empty classify_info_direct is still
                    // passed to openUrl when tapped.
                    String classify_info_content = classifyObject.has("classify_info_content") ? classifyObject.getString("classify_info_content") : "";
                    String classify_info_image = classifyObject.has("classify_info_image") ? classifyObject.getString("classify_info_image") : "";
                    final String classify_info_direct = classifyObject.has("classify_info_direct") ? classifyObject.getString("classify_info_direct") : "";
                    vh.tvContent.setText(classify_info_content);

                    // With no image URL, a local mipmap is loaded instead. Both paths share the
                    // same grey placeholder and error colour.
                    if (!TextUtils.isEmpty(classify_info_image)) {
                        ImageLoader.INSTANCE.loadUrl(vh.ivClassify, classify_info_image, DisplayOptions.Companion.builder().placeholderRes(R.color.color_c3c3c3).errorRes(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadRes(vh.ivClassify, R.mipmap.bg_classify_noimage, DisplayOptions.Companion.builder().placeholderRes(R.color.color_c3c3c3).errorRes(R.color.color_c3c3c3).build());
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
                    // Received rows use menu mode 1 with Quote and Delete. The sent variant uses
                    // mode 2 and adds Recall, so recall is offered only on the user's own
                    // messages.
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
     * This returns true only when the message setting is exactly 1.
     */
    public final boolean isMessageSettingOn() {
        return BaseSettingUtils.getInstance().getMessageSetting() == 1;
    }

    /**
     * This is the sent counterpart of bindRecvClassify. It also binds the text fields and the
     * sending progress, and its avatar opens the current user's own profile.
     */
    public final void bindSendClassify(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentClassifyViewHolder vh = (SentClassifyViewHolder) holder;
            bindTimestamp(vh.tvTimestamp, position);
            bindAvatar(vh.ivAvatar);
            bindTextViews(vh.tvUserId, vh.tvChatContent, message);

            bindSendingProgress(position, vh.progressBar, vh.ivStatus);

            try {
                JSONObject classifyObject = null;
                if (message.containsKey("classify_info")) {
                    classifyObject = message.getJsonObjectExt("classify_info");
                }

                if (classifyObject != null) {
                    String classify_info_content = classifyObject.has("classify_info_content") ? classifyObject.getString("classify_info_content") : "";
                    String classify_info_image = classifyObject.has("classify_info_image") ? classifyObject.getString("classify_info_image") : "";
                    final String classify_info_direct = classifyObject.has("classify_info_direct") ? classifyObject.getString("classify_info_direct") : "";
                    vh.tvContent.setText(classify_info_content);

                    if (!TextUtils.isEmpty(classify_info_image)) {
                        ImageLoader.INSTANCE.loadUrl(vh.ivClassify, classify_info_image, DisplayOptions.Companion.builder().errorRes(R.color.color_c3c3c3).placeholderRes(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadRes(vh.ivClassify, R.mipmap.bg_classify_noimage, DisplayOptions.Companion.builder().errorRes(R.color.color_c3c3c3).placeholderRes(R.color.color_c3c3c3).build());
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

            vh.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    // The uid is turned into a String by concatenation, because PersonHomeActivity
                    // receives it as a string extra.
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });

            vh.classifyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(2).addItem(new QuoteItem(message)).addItem(new DeleteItem(message)).addItem(new RecallItem(message))
                            .show(vh.classifyLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindRecvCard(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedGiftViewHolder vh = (ReceivedGiftViewHolder) holder;
            bindTimestamp(vh.tvTimestamp, position);
            bindSenderAvatar(message, vh.ivAvatar);
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String url = "";
            String bottom = "";
            int type = 0;
            try {
                // Fields are read in order. If a JSONException is thrown partway, the fields read
                // before it keep their values and the rest stay "" or 0.
                JSONObject gameObject = message.getJsonObjectExt("card");
                icon = gameObject.has("icon") ? gameObject.getString("icon") : "";
                title = gameObject.has("title") ? gameObject.getString("title") : "";
                desc = gameObject.has("desc") ? gameObject.getString("desc") : "";
                right = gameObject.has("right") ? gameObject.getString("right") : "";
                bottom = gameObject.has("bottom") ? gameObject.getString("bottom") : "";
                url = gameObject.has("url") ? gameObject.getString("url") : "";
                // A missing type gives 0. Only type 1 shows the expired layout with its refresh
                // button.
                type = gameObject.has("type") ? gameObject.getInt("type") : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageLoader.INSTANCE.loadUrl(vh.ivIcon, icon, DisplayOptions.Companion.builder().placeholderRes(R.color.color_c3c3c3).errorRes(R.color.color_c3c3c3).build());
            vh.tvTitle.setText(title);
            vh.tvDesc.setText(desc);
            vh.tvRight.setText(right);
            // The bottom text and its divider are always shown or hidden together. An empty bottom
            // hides both.
            if (!TextUtils.isEmpty(bottom)) {
                vh.tvBottom.setVisibility(View.VISIBLE);
                vh.tvBottom.setText(bottom);
                vh.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                vh.tvBottom.setVisibility(View.GONE);
                vh.bottomDivider.setVisibility(View.GONE);
            }
            // This is a final copy so the anonymous click listener can capture the value that was
            // parsed last.
            final String finalUrl = url;
            vh.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), finalUrl, false);
                }
            });
            if (type == 1) {
                vh.expiredLayout.setVisibility(View.VISIBLE);
                vh.refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.callRefreshLayout(ChatActivityAdapter.this);
                    }
                });
            } else {
                // The layout has to be hidden explicitly because recycled holders may still show
                // it from an earlier card of type 1.
                vh.expiredLayout.setVisibility(View.GONE);
            }
            vh.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received cards offer only Delete, with no Quote item.
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(1).addItem(new DeleteItem(message))
                            .show(vh.cardLayout);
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
        // The preview only opens when failedIds is non-empty and the message's image position is
        // zero or more; otherwise the call does nothing. Each entry of failedIds becomes one
        // preview item's src, in list order, and getImagePosition() picks the starting item in
        // that list.
        if (failedIds.size() > 0) {
            if (message.getImagePosition() >= 0) {
                List<PhotoPreviewEntity> list = new ArrayList<>();
                for (int i = 0; i < failedIds.size(); i++) {
                    PhotoPreviewEntity d = new PhotoPreviewEntity();
                    d.src = failedIds.get(i);
                    list.add(d);
                }
                if (list.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(appContext, list, message.getImagePosition(), true);
                }
            }
        }
    }

    public final void bindSendCard(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentGiftViewHolder vh = (SentGiftViewHolder) holder;
            bindTimestamp(vh.tvTimestamp, position);
            bindAvatar(vh.ivAvatar);
            bindSendingProgress(position, vh.progressBar, vh.ivStatus);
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

            ImageLoader.INSTANCE.loadUrl(vh.ivIcon, icon, DisplayOptions.Companion.builder().errorRes(R.color.color_c3c3c3).placeholderRes(R.color.color_c3c3c3).build());
            vh.tvTitle.setText(title);
            vh.tvDesc.setText(desc);
            vh.tvRight.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                vh.tvBottom.setVisibility(View.VISIBLE);
                vh.bottomDivider.setVisibility(View.VISIBLE);
                vh.tvBottom.setText(bottom);
            } else {
                vh.tvBottom.setVisibility(View.GONE);
                vh.bottomDivider.setVisibility(View.GONE);
            }
            final String finalUrl = url;
            vh.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityMelsaNo.openUrl(ChatActivityAdapter.getAppContext(), finalUrl, false);
                }
            });
            vh.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sent cards offer Delete and Recall, with no Quote item.
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext())
                            .setMode(2).addItem(new DeleteItem(message)).addItem(new RecallItem(message))
                            .show(vh.cardLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is read once into a local, so a reassignment between the null check and the
     * call cannot make it null there.
     */
    public final void notifyTextListener(String s) {
        ChatEventListener current = listener;
        if (current != null) {
            current.onResult(s);
        }
    }

    public final void bindSayHi(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        // The cast sits outside the try, so a holder of the wrong type throws ClassCastException
        // to the caller instead of being logged like in the other binders.
        final ReceivedCmdGreetViewHolder vh = (ReceivedCmdGreetViewHolder) holder;
        try {
            bindTimestamp(vh.tvTimestamp, position);
            bindSenderAvatar(message, vh.ivAvatar);

            JSONObject sayHi = message.getJsonObjectExt("sayHi");
            String header_img = "";
            String content = "";
            message.getStringExt("from_nickname");
            final String redirect_url;

            // When there is no sayHi object, the image and content stay "" and there is no
            // redirect, so a tap falls through to the partner's profile.
            if (sayHi != null) {
                // age, distance and height must be present. org.json's getString throws when a key
                // is missing, and then the catch below skips the rest of the binding, including
                // both click listeners and the content text.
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

            // The transparent drawable is the placeholder, so nothing shows while the image loads.
            // A load failure shows the friend-failure icon.
            ImageLoader.INSTANCE.loadUrl(vh.ivPress, ImageUrlFormatter.format(header_img), DisplayOptions.Companion.builder().placeholderDrawable(transparentDrawable).errorRes(R.mipmap.icon_pai_friend_failure).build());

            vh.pressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no redirect URL, the tap opens the chat partner's profile with
                        // enter_type set. Otherwise the URL is routed.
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

            vh.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getChatName(ChatActivityAdapter.this));
                    ChatActivityAdapter.getAppContext().startActivity(intent);
                }
            });

            // The adapter position is stored as the wave view's tag.
            vh.ivWave.setTag(position);

            vh.tvContent.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A message is sent only when it is non-null, its status is not 2 and its chat type is 1. Any
     * other message is left unsent by this method.
     */
    public final void sendMessageIfPending(QfMessage message) {
        if (message != null && message.getStatus() != 2) {
            if (message.getChat_type() == 1) {
                ImCore.INSTANCE.sendMessage(message);
            }
        }
    }
}
