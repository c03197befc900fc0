/*
 * Sits between a web page's file input and the system file picker, for both the platform WebView
 * and the X5 WebView callback types. A setter stores the page's callback and accept types. The
 * "选择文件" button then starts a GET_CONTENT picker on the owning Activity, which later passes the
 * picked files to answer. Cancel, back or touching outside answers null instead.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Answers a web page's file input: "choose a file" opens the system picker, "cancel" answers the
 * page with nothing. Either way the page's callback is answered once.
 */
public class PhotoDialog extends Dialog {

    /**
     * Used as the request code for startActivityForResult, so the owning Activity can tell the
     * picker's result apart from other results.
     */
    public static final int REQUEST_CODE_CHOOSE_FILE = 7101;

    /**
     * Each setter first answers and clears both callbacks, so at most one of the two is waiting at
     * a time.
     */
    private android.webkit.ValueCallback<Uri[]> filePathCallback;
    private com.tencent.smtt.sdk.ValueCallback<Uri[]> x5FilePathCallback;
    private String[] acceptTypes;

    public PhotoDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView choose = new TextView(context);
        choose.setText("选择文件");
        choose.setGravity(Gravity.CENTER);
        choose.setPadding(0, 40, 0, 40);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 40, 0, 40);
        root.addView(choose, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not fire the OnCancelListener, so the callback
                // stays waiting for the picker's result.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0] != null && !acceptTypes[0].isEmpty() ? acceptTypes[0] : "*/*");
                Context owner = getContext();
                // When the context is not an Activity, or no app can handle the intent, the page
                // is answered with null at once rather than left waiting.
                if (owner instanceof Activity && intent.resolveActivity(owner.getPackageManager()) != null) {
                    ((Activity) owner).startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
                } else {
                    answer(null);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(null);
                dismiss();
            }
        });
        // Back and touch-outside cancel the dialog, and that answers the page with null.
        setOnCancelListener(dialog -> answer(null));
    }

    public void setFilePathCallback(android.webkit.ValueCallback<Uri[]> callback, android.webkit.WebChromeClient.FileChooserParams params) {
        // A page still waiting from an earlier request is answered with null before its callback
        // is replaced.
        answer(null);
        this.filePathCallback = callback;
        this.acceptTypes = params != null ? params.getAcceptTypes() : null;
    }

    public void setX5FilePathCallback(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        answer(null);
        this.x5FilePathCallback = callback;
        this.acceptTypes = params != null ? params.getAcceptTypes() : null;
    }

    /** Hands the picked files (or null) to the waiting page, once. */
    public void answer(Uri[] uris) {
        // Clearing each callback after use makes later calls no-ops, so the page gets at most one
        // answer.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
        if (x5FilePathCallback != null) {
            x5FilePathCallback.onReceiveValue(uris);
            x5FilePathCallback = null;
        }
    }
}
