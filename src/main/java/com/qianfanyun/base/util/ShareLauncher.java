package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qianfanyun.base.entity.webview.ShareEntity;

/** Shares content through the system's share sheet: its title, text and link. */
public final class ShareLauncher {

    private ShareLauncher() {
    }

    public static void share(Context context, ShareEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        context.startActivity(createChooser(text(entity)));
    }

    /** The text a share sends: title, text and link, each on its own line when present. */
    public static String text(ShareEntity entity) {
        StringBuilder text = new StringBuilder();
        append(text, entity.getTitle());
        append(text, entity.getContent());
        append(text, entity.getLink());
        return text.toString();
    }

    static Intent createChooser(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, "分享到");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part) && !"null".equals(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
