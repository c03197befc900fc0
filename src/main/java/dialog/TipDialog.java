package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app126437.R;

/**
 * A tip: an optional title, a message and one button. The button closes the dialog unless the
 * caller sets its own listener on {@link #getConfirmButton()}.
 */
public class TipDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        titleView = findViewById(R.id.tv_tip_title);
        contentView = findViewById(R.id.tv_tip_content);
        confirmButton = findViewById(R.id.btn_tip_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the tip; an empty title hides the title line. */
    public void showInfo(CharSequence title, CharSequence content, CharSequence buttonText) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        confirmButton.setText(buttonText);
        show();
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
