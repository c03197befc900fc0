/*
 * Folds a text to MAX_LINES lines and adds clickable actions to expand or fold it. render measures
 * the text with a StaticLayout at the given width. If the text is longer than MAX_LINES, it cuts
 * the last shown line to leave room for "…展开" and makes the label clickable. When expanded in
 * place, it shows the whole text ending in a clickable "收起" instead. setContent stores the text
 * and state and calls render. Each action's click updates expanded, renders again where needed,
 * then tells the listener.
 */
package com.pelmevex.app126437.wedgit.video;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most MAX_LINES lines, ending in "展开" (expand) when it is longer. Tapping
 * "展开" tells the listener (onExpand); when the text expands in place it then shows whole, ending
 * in "收起" (shrink), which folds it again and tells the listener (onShrink).
 */
public class ExpandTextView extends AppCompatTextView {

    /** Told when the text was asked to expand or to fold again. */
    public interface OnExpandListener {
        void onExpand(ExpandTextView textView);

        void onShrink(ExpandTextView textView);
    }

    public static final int MAX_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "展开";
    /**
     * The leading space keeps "收起" apart from the last word of the text.
     */
    private static final String SHRINK = " 收起";

    /**
     * Never null, because setContent maps null to "". render measures and indexes this value.
     */
    private CharSequence content = "";
    /**
     * Width in pixels for the layout. 0 or less means the view's current width is used.
     */
    private int contentWidth;
    private boolean expanded;
    private boolean expandInPlace;
    private OnExpandListener expandListener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Shows text laid out at width (pixels), folded unless expanded; expandInPlace: "展开" shows
     * the whole text here (otherwise it only tells the listener).
     */
    public void setContent(CharSequence text, int width, boolean expanded, boolean expandInPlace) {
        this.content = text == null ? "" : text;
        this.contentWidth = width;
        this.expanded = expanded;
        this.expandInPlace = expandInPlace;
        // ClickableSpan taps only reach their onClick when a movement method such as
        // LinkMovementMethod is set.
        setMovementMethod(LinkMovementMethod.getInstance());
        render();
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void render() {
        // Before layout, getWidth() is 0. With no width given, the text is then shown whole and
        // unfolded, and nothing here renders it again later.
        int width = contentWidth > 0 ? contentWidth : getWidth();
        if (width <= 0) {
            setText(content);
            return;
        }
        TextPaint paint = getPaint();
        // The layout uses the view's own paint and line spacing, so its line breaks match what the
        // TextView will draw.
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        // A text that fits in MAX_LINES is shown as it is, with no action label.
        if (layout.getLineCount() <= MAX_LINES) {
            setText(content);
            return;
        }
        // Being expanded without expandInPlace still shows the folded form. Only in-place
        // expansion unfolds the text here.
        if (expanded && expandInPlace) {
            SpannableStringBuilder text = new SpannableStringBuilder(content);
            appendAction(text, SHRINK, false);
            setText(text);
            return;
        }
        // Bounds of the last line that is shown, index MAX_LINES - 1 (the third line).
        int lineStart = layout.getLineStart(MAX_LINES - 1);
        int end = layout.getLineEnd(MAX_LINES - 1);
        // Space left on that line after "…展开". For example, a width of 600 with "…展开" measuring 60
        // leaves 540 pixels for the line's text.
        float room = width - paint.measureText(ELLIPSIS + EXPAND);
        // Drops one character at a time from the end of that line until what remains fits in the
        // room.
        while (end > lineStart && paint.measureText(content, lineStart, end) > room) {
            end--;
        }
        // Trims trailing newlines and spaces so "…" follows visible text; a newline there would
        // push the ellipsis and label onto a fourth line.
        while (end > lineStart && (content.charAt(end - 1) == '\n' || content.charAt(end - 1) == ' ')) {
            end--;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(content.subSequence(0, end));
        text.append(ELLIPSIS);
        appendAction(text, EXPAND, true);
        setText(text);
    }

    /**
     * Appends label and covers exactly its characters with a span. expand chooses whether a tap
     * unfolds the text or folds it.
     */
    private void appendAction(SpannableStringBuilder text, String label, final boolean expand) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (expand) {
                    // Without in-place expansion the text stays folded, and only the listener
                    // hears of the tap.
                    if (expandInPlace) {
                        expanded = true;
                        render();
                    }
                    if (expandListener != null) {
                        expandListener.onExpand(ExpandTextView.this);
                    }
                } else {
                    expanded = false;
                    render();
                    if (expandListener != null) {
                        expandListener.onShrink(ExpandTextView.this);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The label is drawn in the text's own colour, bold and not underlined, instead of
                // the default link style.
                ds.setColor(getCurrentTextColor());
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
