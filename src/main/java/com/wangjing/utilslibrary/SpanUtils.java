package com.wangjing.utilslibrary;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: each {@code append} starts a piece, and the setters that
 * follow style that piece. {@link #create()} returns the text and, when made {@link #with} a
 * TextView, sets it there (making its links clickable).
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private CharSequence text;
    private int fontSize = -1;
    private boolean fontSizeIsDp;
    private boolean bold;
    private ClickableSpan clickSpan;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        flush();
        this.text = text == null ? "" : text;
        return this;
    }

    /** Text size of the current piece, in dp when {@code isDp} is true, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isDp) {
        this.fontSize = size;
        this.fontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setBold() {
        this.bold = true;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        this.clickSpan = span;
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        if (textView != null) {
            if (hasClickSpan) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(builder);
        }
        return builder;
    }

    private boolean hasClickSpan;

    private void flush() {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        List<Object> spans = new ArrayList<>();
        if (fontSize != -1) {
            spans.add(new AbsoluteSizeSpan(fontSize, fontSizeIsDp));
        }
        if (bold) {
            spans.add(new StyleSpan(Typeface.BOLD));
        }
        if (clickSpan != null) {
            spans.add(clickSpan);
            hasClickSpan = true;
        }
        for (Object span : spans) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text = null;
        fontSize = -1;
        fontSizeIsDp = false;
        bold = false;
        clickSpan = null;
    }
}
