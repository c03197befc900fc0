/*
 * Shows a share poster as a dialog built in code. setData must come first to store the poster
 * text, the share and the head flag. show then builds a vertical column of an optional title, the
 * poster text and a share button. The button closes the dialog before handing the stored share to
 * ShareLauncher.
 */
package com.pelmevex.app126437.wedgit.postview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ShareLauncher;

/** The share poster of a post: its title, text and link (the head hidden when asked), and a share button. */
public class NewSharePosterView {

    private String posterData;
    private ShareEntity shareEntity;
    private boolean hideHead;

    public void setData(String posterData, ShareEntity shareEntity, boolean hideHead) {
        this.posterData = posterData;
        this.shareEntity = shareEntity;
        this.hideHead = hideHead;
    }

    public void show(final Activity activity) {
        // A missing or finishing activity cannot host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp.
        root.setPadding(40, 40, 40, 40);
        // The title needs a share as well as an unhidden head; with a null share only the text and
        // the button appear.
        if (!hideHead && shareEntity != null) {
            TextView title = new TextView(activity);
            title.setText(shareEntity.getTitle());
            root.addView(title);
        }
        TextView link = new TextView(activity);
        link.setText(posterData);
        root.addView(link);
        Button share = new Button(activity);
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the share sheet opens over the activity and
                // not over the poster.
                dialog.dismiss();
                ShareLauncher.share(activity, shareEntity);
            }
        });
        root.addView(share);
        dialog.setContentView(root);
        dialog.show();
    }
}
