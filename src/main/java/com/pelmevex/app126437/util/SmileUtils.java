package com.pelmevex.app126437.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;

/**
 * The text of a chat message as shown: emoticon codes such as "[微笑]" stay as written (no emoticon
 * images are held here); with a text view and a colour, web links in the text are coloured and
 * open through the app's router on a tap.
 */
public class SmileUtils {

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    public static SpannableStringBuilder getSmiledText(final Context context, CharSequence text, TextView textView, int linkColorRes) {
        SpannableStringBuilder builder = getSmiledText(context, text);
        final int color = ContextCompat.getColor(context, linkColorRes);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        boolean found = false;
        while (matcher.find()) {
            final String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                continue;
            }
            found = true;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityMelsaNo.openUrl(context, url, false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (found && textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return builder;
    }
}
