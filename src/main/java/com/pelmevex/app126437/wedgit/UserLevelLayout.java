package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

/**
 * A row of small tags under an entry's title: a red-packet tag first when the entry carries one,
 * then the entry's own tags, each as outlined text in the app's main colour.
 */
public class UserLevelLayout extends LinearLayout {

    /** How many of the entry's own tags one row holds when showAll is false. */
    public static final int MAX_TAGS = 3;

    public UserLevelLayout(Context context) {
        this(context, null);
    }

    public UserLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Shows the tags (null: none). hasRedPacket puts a red-packet tag first; showAll shows every
     * tag, else at most {@link #MAX_TAGS} of them.
     */
    public void setTags(List<String> tags, boolean hasRedPacket, boolean showAll) {
        removeAllViews();
        if (hasRedPacket) {
            addView(createTag(getContext().getString(R.string.classify_tag_red_packet), Color.parseColor("#FF5A5F")));
        }
        if (tags == null) {
            return;
        }
        int mainColor = ConfigHelper.getColorMainInt(getContext());
        int count = 0;
        for (String tag : tags) {
            if (!showAll && count >= MAX_TAGS) {
                break;
            }
            if (tag == null || tag.isEmpty()) {
                continue;
            }
            addView(createTag(tag, mainColor));
            count++;
        }
    }

    private TextView createTag(String text, int color) {
        Context context = getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setSingleLine(true);
        int h = DensityUtils.dp2px(context, 4);
        int v = DensityUtils.dp2px(context, 1);
        view.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(context, 2));
        background.setStroke(Math.max(1, DensityUtils.dp2px(context, 0.5f)), color);
        view.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dp2px(context, 4);
        view.setLayoutParams(params);
        return view;
    }
}
