package com.qianfanyun.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import java.util.List;

/**
 * The text of a post or pai as it is shown: the content in the given text colour, led by its topic
 * tags ("#name# ") in the app's main colour. With clickable set, a tag opens its topic page (its
 * link) and the text view is made to pass taps to the tags.
 */
public class ContentTextUtils {

    /**
     * @param showTags   whether the topic tags lead the text
     * @param from       where the content came from (the site's client type); it does not change the text
     * @param type       the kind of content (1 pai); it does not change the text
     * @param authorUid  the author; it does not change the text
     * @param clickable  whether the tags open their topic pages
     * @param colorRes   the colour resource of the content text
     * @param singleLine whether the content is shown on one line (line breaks become spaces)
     */
    public static CharSequence getContentText(Context context, TextView textView, String content, boolean showTags,
                                              List<TopicEntity.DataEntity> tags, int from, int type, int authorUid,
                                              boolean clickable, int colorRes, boolean singleLine) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int mainColor = ConfigHelper.getColorMainInt(context);
        if (showTags && tags != null) {
            for (final TopicEntity.DataEntity tag : tags) {
                if (tag == null || TextUtils.isEmpty(tag.getName())) {
                    continue;
                }
                int start = text.length();
                text.append("#").append(tag.getName()).append("# ");
                int end = text.length() - 1;
                text.setSpan(new ForegroundColorSpan(mainColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (clickable && !TextUtils.isEmpty(tag.getDirect())) {
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            ActivityMelsaNo.openUrl(widget.getContext(), tag.getDirect(), false);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        String body = content == null ? "" : content;
        if (singleLine) {
            body = body.replace('\n', ' ');
        }
        int start = text.length();
        text.append(body);
        if (colorRes != 0) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickable && textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return text;
    }
}
