/*
 * A dialog that inflates a fixed layout and binds its confirm button with ButterKnife. Callers get
 * the button through getSureButton and attach their own action, because nothing here sets a
 * listener on it or dismisses the dialog.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.R;

public class RemoveLBSDialog extends Dialog {

    public Context context;

    @BindView(R.id.btn_sure)
    Button btnSure;

    public RemoveLBSDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public RemoveLBSDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public Button getSureButton(){
        return btnSure;
    }

    public final void initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_remove_lbs, null, false);
        setContentView(layout);
        // Binding runs after setContentView, and btnSure stays null until this line runs.
        ButterKnife.bind(this, layout);
    }
}
