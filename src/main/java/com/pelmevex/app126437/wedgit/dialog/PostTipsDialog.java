package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app126437.R;

/**
 * A notice dialog of the publish screens, built on a layout: the builder sets texts and buttons on
 * the layout's views by id.
 */
public class PostTipsDialog extends Dialog {

    private PostTipsDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Sets the text of the layout's TextView with the id. */
        public Builder setText(int viewId, CharSequence text) {
            TextView textView = view.findViewById(viewId);
            if (textView != null) {
                textView.setText(text);
            }
            return this;
        }

        /** Makes the layout's view with the id a button with the text and the click listener. */
        public Builder setButton(int viewId, CharSequence text, View.OnClickListener listener) {
            View button = view.findViewById(viewId);
            if (button instanceof TextView) {
                ((TextView) button).setText(text);
            }
            if (button != null) {
                button.setOnClickListener(listener);
            }
            return this;
        }

        public PostTipsDialog create() {
            PostTipsDialog dialog = new PostTipsDialog(context);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
