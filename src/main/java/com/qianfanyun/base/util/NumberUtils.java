package com.qianfanyun.base.util;

import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmevex.app126437.util.ActivityMelsaNo;

/** Number checks, and links put into text. */
public class NumberUtils {

    /** Whether the text is made of digits only (and not empty). */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns every occurrence of name in the text into a link (in the colour colorRes) that opens url,
     * and makes the text view follow links.
     */
    public static void addLinkSpan(final Context context, TextView textView, Spannable text, String name, final String url, final int colorRes) {
        if (text == null || TextUtils.isEmpty(name)) {
            return;
        }
        String content = text.toString();
        int start = content.indexOf(name);
        while (start >= 0) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityMelsaNo.openUrl(context, url, false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, colorRes));
                    ds.setUnderlineText(false);
                }
            }, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(name, start + name.length());
        }
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
