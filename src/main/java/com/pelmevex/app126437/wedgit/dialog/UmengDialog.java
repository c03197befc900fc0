/*
 * A centred confirm dialog with a title, a content text, a cancel button and a sure button.
 * initView inflates the layout, binds the views, sizes the window to the screen width minus 36 dp
 * and then wires both buttons. setTitleAndContent and setButtons fill in the texts, and setButtons
 * also sets the listener. Either button calls the listener first, when one is set, and then
 * dismisses, so both buttons always close the dialog.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.DensityUtils;

public class UmengDialog extends Dialog {

    public Context context;
    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.dialog_content)
    TextView dialog_content;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * May stay null. The buttons still close the dialog without it.
     */
    public UmengDialogListener listener;

    public final void bindListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure(v);
                }
                dismiss();
            }
        });
    }

    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public UmengDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public final void initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null, false);
        setContentView(layout);
        // Must come before bindListeners, because btnCancel and btnSure are null until bound.
        ButterKnife.bind(this, layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // For example, a 1080 px screen at density 3.0 gives 1080 − 108 = 972 px wide.
        window.setLayout(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 36), WindowManager.LayoutParams.WRAP_CONTENT);
        bindListeners();
    }

    /**
     * The first label goes to the sure button and the second to the cancel button. Passing a null
     * listener removes any earlier one.
     */
    public void setButtons(String sure, String cacel, UmengDialogListener listener) {
        btnSure.setText(sure);
        btnCancel.setText(cacel);
        this.listener = listener;

    }

    public void setTitleAndContent(String title, String content) {
        dialog_title.setText(title);
        dialog_content.setText(content);
    }

    public interface UmengDialogListener {
        void onCancel(View v);

        void onSure(View v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
