package com.qianfanyun.base.wedgit.dialog.permission;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app126437.R;

/**
 * Says why the app is about to ask for the storage permission (purpose) before the system asks;
 * the caller handles the confirm and cancel buttons.
 */
public class StoragePermissionDialog extends Dialog {

    private final Button cancelButton;
    private final Button confirmButton;

    public StoragePermissionDialog(Context context, String purpose) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_storage_permission);
        TextView content = findViewById(R.id.tv_content);
        content.setText(context.getString(R.string.storage_permission_purpose, purpose));
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.ok);
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
