package com.pelmevex.app126437.activity.photo.editpic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The picture editor's pen colours: a RadioGroup whose buttons each carry their colour as a tag
 * ("#RRGGBB"). getCheckColor() is the checked button's colour, white when none is checked.
 */
public class ColorGroup extends RadioGroup {

    public ColorGroup(Context context) {
        super(context);
    }

    public ColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked != null && checked.getTag() instanceof String) {
            try {
                return Color.parseColor((String) checked.getTag());
            } catch (IllegalArgumentException ignored) {
                // a button without a colour tag leaves the pen white
            }
        }
        return Color.WHITE;
    }
}
