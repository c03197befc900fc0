/*
 * Shows a themed confirm dialog built from the dialog_confirm layout; callers fill its title,
 * message and button texts through showDialog and reach the views through the getters. Both
 * buttons share one listener that dismisses the dialog while autoDismiss is true.
 */
package common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app126437.R;

/**
 * A dialog with a title, a message and two buttons; a button closes it unless auto-dismiss is turned off.
 */
public class ConfirmDialog extends Dialog {
    private final View contentView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private boolean autoDismiss = true;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.dialog_confirm);
        contentView = findViewById(R.id.ll_dialog_content);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_content);
        positiveButton = findViewById(R.id.btn_confirm);
        negativeButton = findViewById(R.id.btn_cancel);
        View.OnClickListener dismissOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoDismiss is read at each click, so setAutoDismiss takes effect whether it is
                // called before or after showing.
                if (autoDismiss) {
                    dismiss();
                }
            }
        };
        // A caller that sets its own click listener on a returned button replaces this one, so
        // that button no longer closes the dialog by itself.
        positiveButton.setOnClickListener(dismissOnClick);
        negativeButton.setOnClickListener(dismissOnClick);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public void showDialog(String title, CharSequence message, String positive, String negative) {
        titleView.setText(title);
        messageView.setText(message);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        show();
    }
}
