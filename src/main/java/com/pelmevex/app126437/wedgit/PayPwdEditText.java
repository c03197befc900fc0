/*
 * Sets up an edit box in init for hidden numeric input at most PASSWORD_LENGTH long. A TextWatcher
 * hands the text to the finish listener whenever the text is at that length; clearText empties the
 * box.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The pay-password box: six digits, shown hidden; when the sixth is typed the finish listener gets the password.
 */
public class PayPwdEditText extends AppCompatEditText {

    public static final int PASSWORD_LENGTH = 6;

    private OnPayPwdFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
        init();
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters from the layout. The length filter stops the text from
        // going past 6, so the equality check below is reached exactly when the box is full.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setGravity(Gravity.CENTER);
        // The spacing is 0.5 em between characters, which spreads the hidden digits apart.
        setLetterSpacing(0.5f);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change that leaves 6 characters, including replacing a digit
                // in a full box. Nothing happens while no listener is set.
                if (s.length() == PASSWORD_LENGTH && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnPayPwdFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    /**
     * Empties the box for the next password.
     */
    public void clearText() {
        // The resulting change has length 0, so the finish listener is not called.
        setText("");
    }

    public interface OnPayPwdFinishListener {
        void onFinish(String password);
    }
}
