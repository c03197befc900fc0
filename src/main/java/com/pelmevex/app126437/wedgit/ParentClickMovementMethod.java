/*
 * Link movement method that sends taps not consumed by link handling to the TextView's parent as a
 * click, so a row holding linked text stays clickable. A single lazily created instance is shared.
 */
package com.pelmevex.app126437.wedgit;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ParentClickMovementMethod extends LinkMovementMethod {

    public static ParentClickMovementMethod sharedInstance;
    public static ParentClickMovementMethod getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ParentClickMovementMethod();
        }
        return sharedInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
        boolean ret = super.onTouchEvent(widget, text, event);
        // Only ACTION_UP is forwarded, and only when link handling did not consume the event. The
        // parent's performClick result becomes the return value.
        if (!ret && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent viewParent = widget.getParent();
            //如果本身没被处理的事件，传递给父控件去处理点击事件
            if (viewParent instanceof ViewGroup) {
                ret = ((ViewGroup)viewParent).performClick();
            }
        }
        return ret;
    }

}
