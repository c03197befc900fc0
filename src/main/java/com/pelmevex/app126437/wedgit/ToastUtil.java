/*
 * Shows centered short toasts with a custom layout through one lazily created shared instance. The
 * instance remembers the last toast so that it can be cancelled.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app126437.R;

public class ToastUtil {

    public static ToastUtil instance;

    public Toast toast;

    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    /**
     * Cancels only the most recently shown toast, since each showToast call overwrites the field.
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public void showToast(Context context, String msg) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView view = (TextView) layout.findViewById(R.id.mytoastTv);
        view.setText(msg);
        // The toast is built on the application context, while its view is inflated with the
        // caller's context.
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
