/*
 * Runs one single chat in a fixed order. init reads the extras into fields and into the static
 * toUserUid; a user who isn't logged in is sent to login and the screen closes, otherwise the IM
 * message listener is registered and the site is asked for the peer's chat account. Once that
 * arrives, openConversation builds the adapter, and from then on every change (a send, a send
 * result, or an incoming, read or recalled message) goes through refreshList to the adapter's
 * refreshHandler. peerAccount acts as the gate: until it is set, sends are refused and no incoming
 * message counts as part of this chat. onDestroy removes the listener and stops voice playback.
 */
package com.pelmevex.app126437.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Chat.adapter.ChatActivityAdapter;
import com.pelmevex.app126437.util.AgreementUtils;
import com.pelmevex.app126437.util.MessageSummaryUtils;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import account.UserManager;
import audio.AudioPlayer;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;
import service.ChatService;

/**
 * The chat screen with one user ("uid", "nickname", "headimagename" extras; "isShowMeetTips" puts the
 * safety tip of a new acquaintance in the list): the conversation's messages in a ChatActivityAdapter,
 * and a box that sends text through ImCore. A message long-pressed and quoted goes with the next text
 * sent; a keyword of a service account tapped is sent as text. The other user's chat account is asked
 * of the site first.
 */
public class ChatActivity extends BaseActivity {

    /**
     * The uid of the user the open chat screen talks to, as the "uid" extra gave it.
     */
    public static String toUserUid = "";

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private EditText inputText;
    private Button sendButton;
    private TextView quoteText;
    private ChatActivityAdapter adapter;
    private String nickname = "";
    private String avatar = "";
    private boolean showMeetTips;
    /** The other user's chat account, once the site has said it. */
    private String peerAccount;
    /**
     * The message picked for quoting; it is attached to the next send and cleared after it, or
     * when the quote bar is tapped.
     */
    private QfMessage quotedMessage;

    /** The adapter's requests: refresh the list (ChatActivityAdapter.MSG_REFRESH). */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This handler is bound to the main looper, so the adapter can ask for a refresh from
            // any thread and the list is still rebuilt on the UI thread.
            if (msg.what == ChatActivityAdapter.MSG_REFRESH) {
                refreshList(false);
            }
        }
    };

    /**
     * This listener is passed both to the adapter and to each send; either outcome only redraws
     * the list, without scrolling, so the message's new state shows.
     */
    private final ImCore.ImSendMessageStatusListener sendStatusListener = new ImCore.ImSendMessageStatusListener() {
        @Override
        public void sendSuccess(QfMessage message) {
            refreshList(false);
        }

        @Override
        public void sendFailure(QfMessage message, int errorCode, String reason) {
            refreshList(false);
        }
    };

    private final ImCore.ImMessageListener messageListener = new ImCore.ImMessageListener() {
        @Override
        public void onCmdMessageReceived(QfMessage message) {
        }

        @Override
        public void onMessageReceived(QfMessage message) {
            // New messages of this chat scroll the list to the bottom; messages of other chats are
            // ignored here.
            if (isOfThisChat(message)) {
                refreshList(true);
            }
        }

        @Override
        public void onMessageRead(QfMessage message) {
            if (isOfThisChat(message)) {
                refreshList(false);
            }
        }

        @Override
        public void onMessageReCall(QfMessage message) {
            if (isOfThisChat(message)) {
                // a recalled message stays in the list as the recall notice
                message.setType(-1);
                // Only messages with direct 0, which isOfThisChat matches by their sender, get
                // their content replaced with a notice naming the peer's nickname; a recall of
                // one's own message keeps its content and only changes type.
                if (message.getDirect() == 0) {
                    message.setContent("\"" + nickname + "\"撤回了一条消息");
                }
                refreshList(false);
            }
        }

        @Override
        public void onUnReadMessageCountChanged() {
        }
    };

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        String uid = getIntent().getStringExtra("uid");
        // Kept non-null because the account request, the adapter and the to_uid extra of each send
        // all use it.
        toUserUid = uid == null ? "" : uid;
        nickname = valueOf(getIntent().getStringExtra("nickname"));
        avatar = valueOf(getIntent().getStringExtra("headimagename"));
        showMeetTips = getIntent().getBooleanExtra("isShowMeetTips", false);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setBaseBackToolbar(toolbar, nickname);
        setTitle(nickname);
        recyclerView = findViewById(R.id.rv_chat);
        inputText = findViewById(R.id.et_chat_input);
        sendButton = findViewById(R.id.btn_chat_send);
        quoteText = findViewById(R.id.tv_chat_quote);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(inputText.getText().toString());
            }
        });
        quoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuotedMessage(null);
            }
        });
        // The login check comes after the views are wired but before the IM listener is added, so
        // a screen closed here never registers the listener.
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(this);
            finish();
            return;
        }
        ImCore.INSTANCE.addMessageListener(messageListener);
        loadPeerAccount();
    }

    /**
     * The layout manager of the message list.
     */
    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    /** The adapter of the message list, once the conversation is open. */
    public ChatActivityAdapter getAdapter() {
        return adapter;
    }

    private void loadPeerAccount() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        // The site maps the uid to the peer's chat account. Each failure path shows the failed
        // view with a click that calls this method again, so a retry repeats the whole request.
        RetrofitManager.getInstance().create(ChatService.class).getImAccount(toUserUid)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> response) {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        // A success reply with no data or an empty account is treated as a failure
                        // and reports the reply's ret code.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getIm_account())) {
                            openConversation(response.getData().getIm_account());
                        } else if (mLoadingView != null) {
                            mLoadingView.showFailed(response.getRet());
                            mLoadingView.setOnFailedClickListener(v -> loadPeerAccount());
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(ret);
                            mLoadingView.setOnFailedClickListener(v -> loadPeerAccount());
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(httpCode);
                            mLoadingView.setOnFailedClickListener(v -> loadPeerAccount());
                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void openConversation(String account) {
        // The reply is asynchronous and may arrive after the user has left; building the adapter
        // then would work on a dead screen.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        peerAccount = account;
        String myUid = String.valueOf(UserManager.getInstance().getUid());
        // The adapter gets the peer's account, uid, nickname and avatar, the own face URL and uid,
        // this screen's handler for refresh requests, and the same status listener that sends use.
        adapter = new ChatActivityAdapter(this, account, toUserUid, nickname, avatar,
                valueOf(UserManager.getInstance().getFaceUrl()), QfMessage.CHAT_SINGLE, myUid, handler,
                sendStatusListener, showMeetTips);
        adapter.setMessageCallback(new ChatActivityAdapter.QuoteListener() {
            @Override
            public void onMessage(QfMessage message) {
                setQuotedMessage(message);
            }
        });
        adapter.setListener(new ChatActivityAdapter.ChatEventListener() {
            @Override
            public void onResult(String text) {
                sendText(text);
            }
        });
        recyclerView.setAdapter(adapter);
        // The first fill scrolls to the newest message.
        refreshList(true);
    }

    /** Sends the text (with the quoted message, if any) to the other user. */
    public void sendText(String text) {
        // Blank input sends nothing: "  " trims to "", so TextUtils.isEmpty is true, and a null
        // text is treated the same way. The text that is sent is the untrimmed one.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            return;
        }
        // Until the account request has succeeded there is no recipient, so only a short toast is
        // shown and the input is kept.
        if (peerAccount == null) {
            Toast.makeText(this, "正在连接，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        QfMessage message = new QfMessage();
        message.setChat_type(QfMessage.CHAT_SINGLE);
        message.setType(QfMessage.TYPE_TEXT);
        message.setTo(peerAccount);
        message.setContent(text);
        UserManager user = UserManager.getInstance();
        // The ext carries both sides' uid, nickname and avatar; a null name or avatar is sent as
        // an empty string.
        message.putExt("from_uid", String.valueOf(user.getUid()));
        message.putExt("from_nickname", valueOf(user.getUserName()));
        message.putExt("from_avatar", valueOf(user.getFaceUrl()));
        message.putExt("to_uid", toUserUid);
        message.putExt("to_nickname", nickname);
        message.putExt("to_avatar", avatar);
        if (quotedMessage != null) {
            message.putExt("reference_message", reference(quotedMessage));
        }
        ImCore.INSTANCE.sendMessage(message, sendStatusListener);
        // The box and the quote are cleared only after the message is handed to ImCore, and the
        // list then scrolls down to show it.
        inputText.setText("");
        setQuotedMessage(null);
        refreshList(true);
    }

    private void setQuotedMessage(QfMessage message) {
        quotedMessage = message;
        if (message == null) {
            quoteText.setVisibility(View.GONE);
        } else {
            quoteText.setVisibility(View.VISIBLE);
            // The bar shows the quoted sender's nickname, a full-width colon and
            // MessageSummaryUtils' summary of the content.
            quoteText.setText(message.getStringExt("from_nickname") + "：" + MessageSummaryUtils.getSummary(message));
        }
    }

    /** The quoted message as the list reads it back (a QfMessage in JSON). */
    private static String reference(QfMessage message) {
        // The true flag makes fastjson keep insertion order, so the JSON keys come out in the
        // order they are put here.
        JSONObject json = new JSONObject(true);
        json.put("id", message.getId());
        json.put("chat_type", message.getChat_type());
        json.put("from", message.getFrom());
        json.put("to", message.getTo());
        json.put("type", message.getType());
        json.put("send_time", message.getSend_time());
        json.put("content", message.getContent());
        json.put("ext", message.getExt());
        json.put("direct", message.getDirect());
        return json.toJSONString();
    }

    private boolean isOfThisChat(@NonNull QfMessage message) {
        if (peerAccount == null || message.getChat_type() != QfMessage.CHAT_SINGLE) {
            return false;
        }
        // The peer is the recipient of outgoing messages (direct 1) and the sender of all others.
        // With peerAccount "a", a message sent to "a" and one from "a" both match, while one from
        // "b" does not.
        return peerAccount.equals(message.getDirect() == 1 ? message.getTo() : message.getFrom());
    }

    /** Rebuilds the list from the conversation; scrolls to the last message when asked. */
    private void refreshList(boolean scrollToBottom) {
        if (adapter == null) {
            return;
        }
        // Posts a message with what 0 to the adapter's handler and, when asked, a
        // MSG_SCROLL_TO_BOTTOM one after it, so the scroll follows the rebuild. Before
        // openConversation there is no adapter and nothing happens.
        adapter.refreshHandler.sendEmptyMessage(0);
        if (scrollToBottom) {
            adapter.refreshHandler.sendEmptyMessage(ChatActivityAdapter.MSG_SCROLL_TO_BOTTOM);
        }
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImCore.INSTANCE.removeMessageListener(messageListener);
        // The player is obtained through getInstance, so it is stopped only when this chat's
        // adapter reports that a voice message is playing.
        if (adapter != null && adapter.isVoicePlaying) {
            AudioPlayer.getInstance(this).stop();
        }
    }
}
