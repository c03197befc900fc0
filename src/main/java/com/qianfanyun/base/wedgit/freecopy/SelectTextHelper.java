/*
 * Builds a helper from a Builder, whose options the helper keeps as the live Builder object, so
 * changing it after build affects the next selection. The constructor puts its own long-click and
 * click listeners on the text view, replacing any set before. A long press runs select, which puts
 * one BackgroundColorSpan on the text and tells the listener. While a selection exists, a tap
 * calls reset instead of reporting a click. selection and selectedText are both null whenever
 * nothing is selected.
 */
package com.qianfanyun.base.wedgit.freecopy;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Free selection of a message's text: a long press on the text view selects it (all of it, with
 * setSelectAll) and highlights it in the selected colour, then the listener is told of the long
 * press, the selected text and that its menu may show; a tap is passed on as a click; reset()
 * clears the selection.
 */
public class SelectTextHelper {

    /** What the helper tells its user. */
    public interface OnSelectListener {
        void onClick(@Nullable View v, @Nullable String content);

        void onClickUrl(@Nullable String url);

        void onDismiss();

        void onDismissCustomPop();

        void onLongClick(@Nullable View v, SelectTextHelper helper);

        void onReset();

        void onScrolling();

        void onSelectAllShowCustomPop();

        void onShowPopupWindow();

        void onTextSelected(@Nullable String content);
    }

    public static class Builder {
        private final TextView textView;
        private int cursorHandleColor;
        private int cursorHandleSizeInDp = 24;
        private int selectedColor = 0x6615BFFF;
        /**
         * True highlights the whole text; false highlights only the first character (see select).
         */
        private boolean selectAll = true;
        private boolean scrollShow = true;
        private boolean selectedAllNoPop;
        private boolean magnifierShow = true;
        private int popSpanCount = 5;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            cursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(int size) {
            cursorHandleSizeInDp = size;
            return this;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            this.scrollShow = scrollShow;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean noPop) {
            selectedAllNoPop = noPop;
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            magnifierShow = show;
            return this;
        }

        public Builder setPopSpanCount(int count) {
            popSpanCount = count;
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }

    private final TextView textView;
    private final Builder options;
    private OnSelectListener listener;
    private BackgroundColorSpan selection;
    private String selectedText;

    private SelectTextHelper(Builder builder) {
        this.textView = builder.textView;
        this.options = builder;
        // Returns true to consume the long press, so lifting the finger afterwards doesn't also
        // fire the click listener.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                select();
                return true;
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While text is highlighted, a tap only clears it; the click with the text's
                // content reaches the listener only when nothing is selected.
                if (selection != null) {
                    reset();
                } else if (listener != null) {
                    listener.onClick(v, textView.getText().toString());
                }
            }
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** The text selected, or null. */
    public String getSelectedText() {
        return selectedText;
    }

    /**
     * Empty or null text does nothing; any earlier highlight is cleared first, so there is at most
     * one selection span.
     */
    private void select() {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        clearSpan();
        // Spannable text takes the span in place; other text is copied into a SpannableString,
        // which is then set back on the view.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        selection = new BackgroundColorSpan(options.selectedColor);
        // For the text "hello", selectAll gives the range 0 to 5 ("hello"); otherwise it gives 0
        // to 1 ("h").
        int end = options.selectAll ? spannable.length() : Math.min(1, spannable.length());
        spannable.setSpan(selection, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!(text instanceof Spannable)) {
            textView.setText(spannable);
        }
        selectedText = spannable.subSequence(0, end).toString();
        if (listener != null) {
            listener.onLongClick(textView, this);
            listener.onTextSelected(selectedText);
            // onSelectAllShowCustomPop is called only when both selectAll and selectedAllNoPop are
            // true; every other combination gets onShowPopupWindow.
            if (!(options.selectAll && options.selectedAllNoPop)) {
                listener.onShowPopupWindow();
            } else {
                listener.onSelectAllShowCustomPop();
            }
        }
    }

    /** Clears the selection. */
    public void reset() {
        // The listener hears onDismiss and then onReset only if a selection existed, so resetting
        // with nothing selected is silent.
        boolean had = selection != null;
        clearSpan();
        selectedText = null;
        if (had && listener != null) {
            listener.onDismiss();
            listener.onReset();
        }
    }

    /**
     * Removes the span in place from Spannable text. For text that is only Spanned but still holds
     * the span, it sets a copy without the span. selection is nulled in every case.
     */
    private void clearSpan() {
        CharSequence text = textView.getText();
        if (selection != null && text instanceof Spannable) {
            ((Spannable) text).removeSpan(selection);
        } else if (selection != null && text instanceof Spanned
                && ((Spanned) text).getSpanStart(selection) >= 0) {
            SpannableString copy = new SpannableString(text);
            copy.removeSpan(selection);
            textView.setText(copy);
        }
        selection = null;
    }
}
