package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app126437.activity.redpacket.RedPacketDetailsActivity;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

/** What a tap on a red packet in a chat does: opens the packet's page. */
public class RedPacketUtils {

    /** Opens the red packet's page with the packet (pid, status, words) and its sender. */
    public static void handleRedPacket(ChatRedPacketEntity entity) {
        Activity top = AppLaunchUtils.getCurrentActivity();
        Context context = top != null ? top : AppLaunchUtils.getContext();
        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
        intent.putExtra("pid", entity.getPid());
        intent.putExtra("status", entity.getStatus());
        intent.putExtra("msg", entity.getMsg());
        intent.putExtra("failure_msg", entity.getFailureMsg());
        intent.putExtra("uid", entity.getUid());
        intent.putExtra("username", entity.getUserName());
        intent.putExtra("avatar", entity.getUserAvatar());
        intent.putExtra("message_id", entity.getEmMessageId());
        intent.putExtra("eid", entity.getEid());
        if (entity.getTargetType() != null) {
            intent.putExtra("target_type", entity.getTargetType().getIndex());
        }
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
