/*
 * Shares a ShareEntity into one or more chats. showShareDialog lists the chat names in a confirm
 * dialog. On confirm, it builds one message per chat with shareMessage, sends each through ImCore,
 * shows a toast, posts ShareChatEvent and may finish the activity. shareMessage makes a text
 * message whose content is the share prefix plus the title. It carries the share details as a JSON
 * string, plus sender and receiver details, as extras.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.event.chat.ShareChatEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;

import java.util.List;

import account.UserManager;

/**
 * Sharing content (a post, a page, a user's card) into chats: after the user confirms, a share message
 * (ext "shareInfo": title, words, picture, app link, web link, kind) is sent through the chat client to
 * each chat picked, and ShareChatEvent is posted.
 */
public class ChatShareUtils {

    /**
     * Asks to send the share to the chats, then sends it.
     *
     * @param finishAfterSend whether the activity closes once the share is sent
     */
    public static void showShareDialog(final Activity activity, FragmentManager fragmentManager,
                                       final List<ChatRecentlyEntity> chats, final ShareEntity shareEntity,
                                       final boolean finishAfterSend) {
        // With no chats or no share, nothing is shown and nothing is sent.
        if (chats == null || chats.isEmpty() || shareEntity == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (ChatRecentlyEntity chat : chats) {
            // Names are joined with the Chinese enumeration comma, so chats named A and B give
            // "A、B" after the title prefix.
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(chat.getNickname());
        }
        new AlertDialog.Builder(activity)
                .setTitle("发送给：" + names)
                .setMessage(TextUtils.isEmpty(shareEntity.getTitle()) ? shareEntity.getContent() : shareEntity.getTitle())
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    // The same share builds a separate message for each chat; no send callback is
                    // given.
                    for (ChatRecentlyEntity chat : chats) {
                        ImCore.INSTANCE.sendMessage(shareMessage(chat, shareEntity), null);
                    }
                    Toast.makeText(activity, "已发送", Toast.LENGTH_SHORT).show();
                    DefaultBus.post(new ShareChatEvent());
                    if (finishAfterSend) {
                        activity.finish();
                    }
                })
                .show();
    }

    /** The share message to one chat. */
    public static QfMessage shareMessage(ChatRecentlyEntity chat, ShareEntity share) {
        QfMessage message = new QfMessage();
        // Any chat type other than group is sent as a single chat.
        message.setChat_type(chat.getChat_type() == QfMessage.CHAT_GROUP ? QfMessage.CHAT_GROUP : QfMessage.CHAT_SINGLE);
        message.setType(QfMessage.TYPE_TEXT);
        message.setTo(chat.getEid());
        message.setContent("[分享]" + (share.getTitle() == null ? "" : share.getTitle()));
        // JSONObject(true) keeps keys in insertion order, so the JSON lists the fields in the
        // order they are put.
        JSONObject shareInfo = new JSONObject(true);
        shareInfo.put("shareTitle", share.getTitle());
        shareInfo.put("shareContent", share.getContent());
        shareInfo.put("shareImageURL", share.getImageUrl());
        shareInfo.put("shareDirect", share.getDirect());
        shareInfo.put("shareURL", share.getLink());
        shareInfo.put("shareType", share.getShareType());
        shareInfo.put("is_user", share.getIsUser());
        UserManager user = UserManager.getInstance();
        message.putExt("shareInfo", shareInfo.toJSONString());
        message.putExt("from_uid", String.valueOf(user.getUid()));
        // Null names and avatars become empty strings, so every extra is a non-null string.
        message.putExt("from_nickname", user.getUserName() == null ? "" : user.getUserName());
        message.putExt("from_avatar", user.getFaceUrl() == null ? "" : user.getFaceUrl());
        // to_uid is added only for non-group chats; a group message carries only the chat's
        // to_nickname and to_avatar.
        if (chat.getChat_type() != QfMessage.CHAT_GROUP) {
            message.putExt("to_uid", chat.getUid() == null ? "" : chat.getUid());
        }
        message.putExt("to_nickname", chat.getNickname() == null ? "" : chat.getNickname());
        message.putExt("to_avatar", chat.getAvatar() == null ? "" : chat.getAvatar());
        return message;
    }
}
