package com.pelmevex.app126437.activity.Chat.adapter;
import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.ChatActivity;
import com.pelmevex.app126437.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app126437.util.SmileUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import imdb.MessageDao;
import listener.NoDoubleClickListener;
import user.UserManager;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static int VIEW_TYPE_RECALL = 15;
    public final static int VIEW_TYPE_SYSTEM = 16;
    public final static int VIEW_TYPE_SHARE = 17;
    public final static int VIEW_TYPE_ENCOUNTER = 18;
    public final static int VIEW_TYPE_RED_PACKET = 19;
    public final Handler handler;
    public final AppCompatActivity activity;
    public final Map<String, Timer> timers = new Hashtable<String, Timer>();
    public final List<String> pendingIds = new ArrayList<String>();
    public final List<String> failedIds = new ArrayList<String>();
    public boolean isSelectMode;
    public VoicePlayClickListener messageListener = null;
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<String, VoicePlayClickListener>();
    public Map<String, ItemVoice_ReceivedViewHolder> videoHolders = new HashMap<String, ItemVoice_ReceivedViewHolder>();
    public List<QfMessage> messages = new ArrayList<>();
    public final String avatarUrl;
    public final String toUserName;
    public final String avatarUrl2;
    public final String avatarUrl3;
    public final String eid;
    public final LayoutInflater inflater;
    public static Context appContext;
    public final String chatName;
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList<>();


    public final float baseSize;
    public final float maxHeight;
    public final float maxBubbleHeight;
    public final float maxBubbleHeight2;
    public final QfConversation conversation;

    public void setMessageListener(VoicePlayClickListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Only messages with direct 1 change these views; for any other direction both views are left
     * as they are. Status 2 hides both, 3 shows resend, and any other value shows the progress
     * bar.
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
                        // The listener keeps the message and position from bind time.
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
        // The first row always shows its time. Later rows hide it when within the interval of the
        // previous message. A null previous message shows it.
        if (position == 0) {
            String time = com.pelmevex.app126437.util.ChatTimeUtils.format(new Date(timestampDate));
            timestamp.setText(time);
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // hide the time stamp if it is close to the previous message's
            QfMessage prevMessage = messages.get(position - 1);
            if (prevMessage != null && timeutil.TimeUtils.isWithinInterval(timestampDate, prevMessage.getSend_time())) {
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
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    public class RecallViewHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallViewHolder(@NonNull View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            recallView = (TextView) view.findViewById(R.id.tv_recall);
        }
    }

    public final void bindRecallView(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        RecallViewHolder holder = (RecallViewHolder) viewHolder;
        showTimestamp(holder.timeView, position);
        // Direct 1 shows a fixed string. Otherwise the message content is shown as is.
        if (msg.getDirect() == 1) {
            holder.recallView.setText(appContext.getString(R.string.send_recall));
        } else {
            String fromNickname = msg.getContent();
            holder.recallView.setText(fromNickname);
        }
    }

    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView groupNoticeText;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            groupNoticeText = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }

    }

    public final void bindSystemMessage(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        try {
            GroupNoticeViewHolder holder = (GroupNoticeViewHolder) viewHolder;
            showTimestamp(holder.timestamp, position);
            String text = msg.getContent();
            int type = 0;
            // When sys_msg is present, its type and text replace the content. If type parses but
            // text is missing, the type is kept and the content stays as the text.
            try {
                if (msg.containsKey("sys_msg")) {
                    JSONObject jsonObjectExt = msg.getJsonObjectExt("sys_msg");
                    type = jsonObjectExt.getInt("type");
                    text = jsonObjectExt.getString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Type 0 clears the icon a recycled holder may still carry from type 1. Other types
            // leave the drawables as they were.
            if (type == 0) {
                holder.groupNoticeText.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                // setCompoundDrawables draws using the drawable's bounds, so bounds must be set
                // first or the icon is not shown.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.groupNoticeText.setCompoundDrawables(drawable, null, null, null);
                holder.groupNoticeText.setCompoundDrawablePadding(14);
            }
            // Smiley spans are built first so the link spans below are added onto the same
            // builder.
            SpannableStringBuilder s = SmileUtils.getSmiledText(appContext, text, holder.groupNoticeText, R.color.color_15bfff);
            JSONArray array = null;
            if (msg.containsKey("redirct")) {
                try {
                    // A parse failure leaves array null and the text is shown without links.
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
        // Message 4 is sent before the fast-click check, so the handler gets it even for a
        // rejected repeat tap.
        handler.sendEmptyMessage(4);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        try {
            JSONObject redPacket = null;
            if (msg.containsKey("red_packet")) {
                redPacket = msg.getJsonObjectExt("red_packet");
            }
            // Without red_packet nothing is handed to RedPacketUtils; only the handler message
            // above has gone out.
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
            // chat_type 1 is a one-to-one chat; every other value is treated as a group.
            if (msg.getChat_type() == 1) {
                chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (msg.getDirect() == 1) {//发送者
                    chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                    chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                    chatRedPacketEntity.setUserAvatar(avatarUrl3);
                } else {//收到者
                    // A uid that does not parse as an int throws NumberFormatException. It is
                    // caught below and the packet is never handled.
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


    public Context getContext() {
        return appContext;
    }

    public static final int MSG_REFRESH = 2;

    public static final int MSG_TIMEOUT = 31;
    public static final int MSG_RETRY = 32;

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }


    /**
     * Classification order matters. A non-empty meet_tips wins over everything, then the text
     * check, then the type switch, then the ext keys. Paired codes depend only on direct: direct 0
     * gets the first code of each pair, any other value the second.
     */
    @Override
    public int getItemViewType(int i) {
        QfMessage msg = messages.get(i);
        if (msg == null) {
            return -1;
        }
        try {
            String tips = msg.getStringExt("meet_tips");
            if (!StringUtils.isEmpty(tips)) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs before the type switch, so any message it accepts becomes 0 or 1 whatever its
        // type or ext keys.
        if (messagecheck.MessageChecker.isShownAsText(msg)) {
            return msg.getDirect() == 0 ? 0 : 1;
        }
        switch (msg.getType()) {
            case -1:
                return 40;
            // Type 0 with sys_msg returns 27 at once. Type 0 without it, and type 1, break out to
            // the ext-key checks below.
            case 0:
                if (msg.containsKey("sys_msg")) {//系统消息
                    return 27;
                }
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
            // Types outside -1..5 never reach the ext-key checks and always show as plain text.
            default:
                return msg.getDirect() == 0 ? 0 : 1;
        }
        // Only type 0 (without sys_msg) and type 1 get here. The first matching key wins, so
        // moving a check changes which view a message with several keys gets.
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
        // A sayHi key with an empty value does not count.
        if (msg.containsKey("sayHi") && !TextUtils.isEmpty(msg.getStringExt("sayHi"))) {
            return msg.getDirect() == 0 ? 20 : 21;
        }
        if (msg.containsKey("encounter")) {//遇见
            // An empty encounter object falls through to the later checks.
            JSONObject object = msg.getJsonObjectExt("encounter");
            if (object != null && object.length() > 0) {
                return msg.getDirect() == 0 ? VIEW_TYPE_ENCOUNTER : VIEW_TYPE_RED_PACKET;
            }
        }
        if (msg.containsKey("sys_msg")) {//系统消息
            return 27;
        }
        // A group message (chat_type 2) without from_uid returns 22 before showType, shareInfo and
        // the other checks are looked at.
        if (msg.getChat_type() == 2 && TextUtils.isEmpty(msg.getStringExt("from_uid"))) {
            return 22;
        }
        // showType values other than 100, 101, 200, 201 and 300 fall through to the checks below.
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
        if (msg.containsKey("classify_temp")) {
            return 34;
        }
        if (msg.containsKey("classify_info")) {
            return msg.getDirect() == 0 ? 33 : 32;
        }

        if (msg.containsKey("shareInfo")) {
            com.alibaba.fastjson.JSONObject shareInfo = msg.getFastJsonObjectExt("shareInfo");

            // shareType 5 maps to 30/31; every other share type maps to 28/29.
            if (shareInfo.getInteger("shareType").intValue() == 5) {
                return msg.getDirect() == 0 ? 30 : 31;
            } else {
                return msg.getDirect() == 0 ? 28 : 29;
            }
        }
        if (msg.getChat_type() == 2 && msg.getIntExt("group_notice") == 1) {
            return 22;
        }
        return msg.getDirect() == 0 ? 0 : 1;
    }

    /**
     * itemId picks the first action. 1 copies, 2 cancels, 3 adds a bigface or saves, 4 saves a
     * video, 5 and 6 hide it, and any other value cancels.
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
        PopupWindow popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // A background drawable is set so outside touches can dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
        final int location[] = new int[2];
        // The screen position is read now, before the popup is shown, and used for placement
        // below.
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
                                    // Concatenation yields a String even for null content, which
                                    // is copied as "null".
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
                cpoyText.setText("取消");
                cpoyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                // Both branches end with break, so case 3 never falls into case 4.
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
                        // The cast expects video content. The millisecond clock in the name gives
                        // each save a distinct file name.
                        QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
                        String url = content.getUrl();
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
        // Only direct 1 messages offer recall.
        if (message.getDirect() == 1) {
            divier_Recall.setVisibility(View.VISIBLE);
            textView_Recall.setVisibility(View.VISIBLE);
            textView_Recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Conversation type 1 recalls as a chat message, any other type as a group
                    // message.
                    if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImCore.INSTANCE.recallChatMessage(message);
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
                        // The item is removed from the conversation list by the position captured
                        // when the popup opened, then deleted from the database. Any exception
                        // skips the refresh messages and dismiss, so the popup stays open.
                        getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageDao.INSTANCE.delete(message);
                    }
                    refreshHandler.sendEmptyMessage(0);
                    Message msg = refreshHandler.obtainMessage(2);
                    // arg1 is the last index after removal; with 10 rows left it is 9.
                    msg.arg1 = getItemCount() - 1;
                    refreshHandler.sendMessage(msg);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // getHeight returns the constructor height, WRAP_CONTENT (-2), so y is location[1] + 2.
        // Gravity 0 places the popup at those raw screen coordinates.
        popupWindow.showAtLocation(v, 0, location[0],
                location[1] - popupWindow.getHeight());
    }

    public final void bindRedPacketView(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        try {
            ReceivedRedPacketViewHolder holder = (ReceivedRedPacketViewHolder) viewHolder;
            showTimestamp(holder.timestamp, position);
            bindAvatar(msg, holder.userHead);
            bindNickname(msg, holder.receiverName);
            com.alibaba.fastjson.JSONObject ext = msg.getFastJsonObjectExt("red_packet");
            String redPacketMsg = ext.getString("red_packet_msg");
            // A missing status counts as 0 and shows "查看红包" in the full color. Statuses 2, 3 and 4
            // use the faded color.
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
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
