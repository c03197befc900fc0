/*
 * Sets the clear icon as the end compound drawable, or removes it, after each text change and each
 * focus change, keeping the other three drawables. A finger lift inside the icon's width at the
 * end of the field counts as a tap on it.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Input field with a clear button at its end, shown while the field has focus and text. Tapping
 * it calls the listener set with setOnClickClearListener, or clears the text when there is none.
 */
public class ClearableEditText extends EditText {

    private Drawable clearDrawable;
    private OnClickClearListener onClickClearListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, e.g. 48px for 40px text;
        // setCompoundDrawables uses these bounds as they are.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Sets the starting state before any text or focus change has happened.
        updateClearButton();
    }

    public void setOnClickClearListener(OnClickClearListener onClickClearListener) {
        this.onClickClearListener = onClickClearListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        // The icon shows only while the field is focused and not empty.
        boolean show = clearDrawable != null && isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which updateClearButton sets to the icon only while it is
        // shown.
        Drawable end = getCompoundDrawables()[2];
        // Only the lift counts, and the hit zone is the icon's width inside the right padding.
        // Returning true keeps the EditText from also handling that lift.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            if (onClickClearListener != null) {
                onClickClearListener.onClick();
            } else {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnClickClearListener {
        void onClick();
    }
}
