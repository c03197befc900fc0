package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with extra space between its letters (setSpacing, in px at the text's size).
 */
public class TextSpaceView extends AppCompatTextView {

    private float spacing;

    public TextSpaceView(Context context) {
        super(context);
    }

    public TextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The space added between letters, in px. */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        float textSize = getTextSize();
        setLetterSpacing(textSize > 0 ? spacing / textSize : 0);
    }

    public float getSpacing() {
        return spacing;
    }
}
