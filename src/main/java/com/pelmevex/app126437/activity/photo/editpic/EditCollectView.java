package com.pelmevex.app126437.activity.photo.editpic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One page of the picture editor's pager (viewpage_new_edit_pic_item). The program names it in a
 * layout, and no part of this program holds its content: it shows nothing of its own.
 */
public class EditCollectView extends FrameLayout {

    public EditCollectView(Context context) {
        super(context);
    }

    public EditCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
