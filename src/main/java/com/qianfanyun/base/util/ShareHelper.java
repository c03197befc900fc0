/*
 * Every platform method goes through shareTo, which builds a plain-text send intent aimed at one
 * package and starts it only when that package can take it, otherwise showing a toast with the
 * app's name. The body comes from text, which joins title, content and link. The constructor fixes
 * the post's fields for the helper's lifetime; only the screenshot can be set later.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app126437.entity.WxParams;

/**
 * Shares a post straight to one platform (WeChat, moments, QQ, Qzone, Weibo): the platform's app
 * gets the title, text and link; when it is not installed the reader is told.
 */
public class ShareHelper {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final String tid;
    private final String title;
    private final String link;
    private final String content;
    private final String imageUrl;
    private final int from;
    private final int shareType;
    private final WxParams wxParams;
    private final String direct;
    private Bitmap screenshot;

    public ShareHelper(Context context, FragmentManager fragmentManager, String tid, String title, String link, String content,
                       String imageUrl, int from, int shareType, WxParams wxParams, String direct) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.wxParams = wxParams;
        this.direct = direct;
    }

    /** The page as it looks, for platforms that share a picture. */
    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    public void shareWechat() {
        shareTo("com.tencent.mm", "微信");
    }

    public void shareWechatMoments() {
        shareTo("com.tencent.mm", "微信");
    }

    public void shareQQ() {
        shareTo("com.tencent.mobileqq", "QQ");
    }

    public void shareQzone() {
        shareTo("com.qzone", "QQ空间");
    }

    public void shareWeibo() {
        shareTo("com.sina.weibo", "微博");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity. resolveActivity
     * checks that the package has an activity for text/plain sends, so a missing app gives the
     * toast instead of an ActivityNotFoundException.
     */
    private void shareTo(String packageName, String appName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The subject carries the title even though the text also begins with it, for targets that
        // read only one of the two.
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text());
        send.setPackage(packageName);
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (send.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(send);
        } else {
            Toast.makeText(context, "未安装" + appName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skips empty parts and the literal string "null", as produced when a null value is turned
     * into text. Example: title T, content "null", link L gives T, a newline, then L.
     */
    private String text() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, link}) {
            if (!TextUtils.isEmpty(part) && !"null".equals(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
