/*
 * A bottom sheet built in code: a white save row and a cancel row, separated by an 8dp gap over a
 * grey background, in a window pinned to the bottom at full width. showWithImage stores the url
 * and then shows the sheet. Save closes the sheet and passes that url to SaveImageUtils, which
 * ends in a toast with either the saved path or the error. The values from setInfo are only stored
 * here and read back through the getters.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qianfanyun.base.util.SaveImageUtils;

/**
 * The choices for a picture the user pressed long (a QR code on the matchmaker page, an image in a
 * post): save it to the gallery, or cancel. It slides up from the bottom of the screen.
 */
public class MatchmakerDialog extends Dialog {

    /**
     * Set only by showWithImage, so a save always uses the url of the latest showing.
     */
    private String imageUrl;
    private String fid = "";
    private String pageKey = "";
    /**
     * These stay "" and 0 until setInfo is called.
     */
    private int infoType = 0;

    public MatchmakerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey shows through the top margin of the cancel row as a gap between the two rows.
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));

        TextView saveView = item(context, "保存图片");
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first so the sheet goes away at once, and the result of the save arrives
                // later as a toast.
                dismiss();
                saveImage();
            }
        });
        root.addView(saveView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));

        TextView cancelView = item(context, "取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        cancelParams.topMargin = dp(context, 8);
        root.addView(cancelView, cancelParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrap height make the window a strip across the bottom; the
            // transparent background drops the default dialog frame.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Where the picture is shown: the board fid, the page's key and the kind of page.
     */
    public void setInfo(String fid, String pageKey, int type) {
        // Stored as given, so null replaces the "" defaults.
        this.fid = fid;
        this.pageKey = pageKey;
        this.infoType = type;
    }

    public String getFid() {
        return fid;
    }

    public String getPageKey() {
        return pageKey;
    }

    public int getInfoType() {
        return infoType;
    }

    /**
     * Offers the choices for the picture at url (a web address or a file).
     */
    public void showWithImage(String url) {
        // For a null or empty url nothing opens, and the previous imageUrl is kept.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.imageUrl = url;
        show();
    }

    private void saveImage() {
        // The application context is used for the toasts because the callback can arrive after the
        // sheet is gone.
        final Context context = getContext().getApplicationContext();
        SaveImageUtils.saveImage(imageUrl, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String path) {
                Toast.makeText(context, "图片已保存到" + path, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The shared style of a row: centred 16sp dark text on white.
     */
    private static TextView item(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        return view;
    }

    /**
     * dp to pixels, truncated: 50dp at density 3 gives 150px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
