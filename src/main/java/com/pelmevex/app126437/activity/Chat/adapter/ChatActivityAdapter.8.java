package com.pelmevex.app126437.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app126437.activity.My.PersonHomeActivity;
import com.pelmevex.app126437.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.util.SmileUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ResUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import imageloader.DisplayOptions;
import imageloader.ImageDisplayHelper;
import limit.LimitedMessageHelper;

/**
 * Binds chat message rows. Each bind method casts the holder to its own view holder type, and most
 * wrap their work in try/catch that only prints the stack trace. A malformed message therefore
 * leaves a partly bound row instead of crashing the list.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int PAGE_SIZE = 10;
    public final String appKey;
    public static Context appContext;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final Handler handler;
    public final String appUid;
    public final String avatarUrl;
    public final String userName;
    public final String chatId;
    public static final int TYPE_2 = 2;
    public static final int VIEW_TYPE_SYSTEM = 16;
    public static final int TYPE_RED_PACKET_OPENED = 21;
    public static final int MSG_REFRESH = 22;
    public static final int TYPE_26 = 26;
    public static final int TYPE_30 = 30;
    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;
    public ProgressDialog progressDialog;
    /**
     * Hashtable is synchronized and rejects null keys and null values.
     */
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public int currentPosition = -1;
    public boolean isSelectMode;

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
                public void onClick(View view) {
                    // Recall is only attempted when a conversation is available. Type 1 uses the
                    // one-to-one recall call; every other type uses the group recall call.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImCore.INSTANCE.recallMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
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
                public void onClick(View view) {
                    refreshSelectTextHelpers();
                    if (getMessageCallback(ChatActivityAdapter.this) != null) {
                        getMessageCallback(ChatActivityAdapter.this).onMessage(message);
                    }
                }
            };
        }
    }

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
     * Renders a received share card from the "shareInfo" extension. Missing fields default to
     * empty strings. When is_user is absent or equals 1 the label reads personal card; any other
     * value reads enterprise card. An empty image URL falls back to the launcher icon.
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
                            ImageDisplayHelper.INSTANCE.loadUrl(viewHolder.avatarImage, shareImageURL1,
                                    DisplayOptions.Companion.obtain()
                                            .setPlaceholderColor(R.color.color_c3c3c3)
                                            .setErrorColor(R.color.color_c3c3c3)
                                            .build());
                        } else {
                            ImageDisplayHelper.INSTANCE.loadResource(viewHolder.avatarImage, R.mipmap.ic_launcher,
                                    DisplayOptions.Companion.obtain()
                                            .setPlaceholderColor(R.color.color_c3c3c3)
                                            .setErrorColor(R.color.color_c3c3c3)
                                            .build());
                        }
                        // A final copy is needed for capture by the anonymous listener. An absent
                        // shareDirect is routed as an empty string.
                        final String finalDirect1 = direct1;
                        viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityMelsaNo.open(getAppContext(), finalDirect1, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The long-press menu is attached after the share-card block, so it is still set when
            // shareInfo is absent or its JSON fails to parse. Received cards offer quote and
            // delete, with no recall.
            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow
                            .with(getAppContext()).setType(1)
                            .addItem(new QuoteItem(message))
                            .addItem(new DeleteItem(message))
                            .show(viewHolder.pictureLayout);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSentMessage(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentMessageViewHolder viewHolder = (SentMessageViewHolder) holder;
            bindTimeStamp(viewHolder.timestamp, position);
            bindMyAvatar(viewHolder.userHead);

            bindProgress(position, viewHolder.progressBar, viewHolder.statusIcon);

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
                        ImageDisplayHelper.INSTANCE.loadUrl(viewHolder.avatarImage, shareImageURL1,
                                DisplayOptions.Companion.obtain().setErrorColor(R.color.color_c3c3c3)
                                        .setPlaceholderColor(R.color.color_c3c3c3)
                                        .build());
                    } else {
                        ImageDisplayHelper.INSTANCE.loadResource(viewHolder.avatarImage, R.mipmap.ic_launcher,
                                DisplayOptions.Companion.obtain().setErrorColor(R.color.color_c3c3c3)
                                        .setPlaceholderColor(R.color.color_c3c3c3)
                                        .build());
                    }
                    final String finalDirect1 = direct1;
                    viewHolder.pictureLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityMelsaNo.open(getAppContext(), finalDirect1, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            viewHolder.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Sent cards use popup type 2 and add recall, which received cards do not
                    // offer.
                    ChatLongClickPopupWindow
                            .with(getAppContext()).setType(2)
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

    public final void bindReceivedReference(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final ReceivedReferenceViewHolder viewHolder = (ReceivedReferenceViewHolder) holder;
            bindTimeStamp(viewHolder.timestamp, position);
            bindAvatar(message, viewHolder.userHead);
            bindNickname(message, viewHolder.receiverName);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String messageText;
            // View type 0 is a plain text message; non-text content yields an empty string. Every
            // other type parses "showData" as a push text entity, and a null result throws into
            // the outer catch.
            if (getItemViewType(position) == 0) {  //普通文字消息
                messageText = message.getContentObject() instanceof QfTextMessageContent
                        ? ((QfTextMessageContent) message.getContentObject()).getMessageText() : "";
            } else {  //系统消息
                final ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                messageText = servicePushTextEntity.getContent();
            }
            // Limited messages show the "limitedStr" extension instead of the message text. When
            // that is empty, a fixed "not yet supported" notice is shown. No link colour is
            // applied in this branch.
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
                // The extension key is spelled "redirct" as stored on the message. Each entry adds
                // one link span onto the same spannable. A parse failure only drops the links, and
                // the text is still shown.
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

            // BufferType.SPANNABLE keeps the smiley and link spans built above, instead of
            // flattening them to plain text.
            viewHolder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            bindSendStatus(message, viewHolder.contentText, position, false);
            bindReferenceView(viewHolder.referenceLayout, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the other binders this has no try/catch. A failed "showData" parse, or a null
     * template, propagates to the caller.
     */
    public final void bindTemplate(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        bindTimeStamp(viewHolder.timestamp, position);
        final ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        viewHolder.title.setText(template.getTitle());
        viewHolder.date.setText(template.getDate());
        // The nested list is shown only for a non-null, non-empty setting list; null and empty are
        // treated alike.
        if (template.getSetting() != null && template.getSetting().size() > 0) {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            viewHolder.getTemplateAdapter().setData(template.getSetting());
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(template.getContent())) {
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setText(template.getContent());
            // The cast requires contentText to sit in a LinearLayout. With the list hidden the top
            // margin is 0 so the content does not leave a gap; otherwise the dimension resource is
            // used.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.contentText.getLayoutParams();
            if (viewHolder.recyclerView.getVisibility() == View.GONE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) ResUtils.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            viewHolder.contentText.setVisibility(View.GONE);
        }

        // The whole item opens the template URL, and the detail row and divider appear, only when
        // a URL is present.
        if (!TextUtils.isEmpty(template.getUrl())) {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityMelsaNo.open(getAppContext(), template.getUrl(), false);
                }
            });
        } else {
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    public final void bindSentReference(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            final SentReferenceViewHolder viewHolder = (SentReferenceViewHolder) holder;
            bindTimeStamp(viewHolder.timeText, position);
            bindMyAvatar(viewHolder.userHead);
            bindTextViews(viewHolder.ackText, viewHolder.deliveredText, message);
            bindProgress(position, viewHolder.progressBar, viewHolder.sendFailImage);
            bindReferenceView(viewHolder.referenceLayout, message);

            // The cast assumes text content. Any other content type throws ClassCastException,
            // which the outer catch swallows, so only the views bound above are updated.
            String messageText = ((QfTextMessageContent) message.getContentObject()).getMessageText();

            SpannableStringBuilder span;
            // String.matches treats each placeholder resource as a regular expression that must
            // match the whole text, while replace below swaps it literally. A text equal to a
            // file, map, picture, voice or video placeholder is shown as the error string. These
            // checks run before the limited check, so they take precedence over it.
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
                // Sent bubbles use a lighter link colour than received ones.
                span = SmileUtils.getSmiledText(appContext, messageText, viewHolder.contentText,
                        R.color.color_b0edff);
            }

            viewHolder.contentText.setText(span, TextView.BufferType.SPANNABLE);
            // true marks this as the sent side; received bubbles pass false.
            bindSendStatus(message, viewHolder.contentText, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定时间
     */
    public final void bindTimeStamp(TextView timestamp, int position) {
        bindTimeView(timestamp, position);
    }

    public static final int TYPE_28 = 28;
    public static final int TYPE_29 = 29;

    /**
     * 绑定头像
     */
    public final void bindAvatar(final QfMessage message, final ImageView avatarImage) {
        String defaultAvatar = message.getStringExt("from_avatar");
        // The adapter-level avatarUrl is used only for chat type 1 and only when non-empty.
        // Otherwise the per-message "from_avatar" extension is used.
        if (!TextUtils.isEmpty(avatarUrl) && (message.getChat_type() == 1)) {
            // Appending "" turns a null URL into the literal "null", so Uri.parse is never handed
            // null. A missing from_avatar then loads an unresolvable URI rather than throwing.
            ImageLoader.INSTANCE.loadImage(avatarImage, Uri.parse(avatarUrl + ""));
        } else {
            ImageLoader.INSTANCE.loadImage(avatarImage, Uri.parse(defaultAvatar + ""));
        }
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative value from getCurrentPosition opens the sender's profile by from_uid.
                // Any other value is passed unchanged as the service_id extra to the service
                // detail screen.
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
                // Long press reports the sender's uid and nickname only for chat types other than
                // 1. It always returns true, so a long press never also triggers the profile
                // click.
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

}
