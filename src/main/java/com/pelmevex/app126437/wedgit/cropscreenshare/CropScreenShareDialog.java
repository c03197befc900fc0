/*
 * Builds a plain dialog in code that shows an image decoded from a file path above a single share
 * button. Tapping the button closes the dialog, then hands the activity and the share entity to
 * ShareLauncher.
 */
package com.pelmevex.app126437.wedgit.cropscreenshare;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ShareLauncher;

/** After a screenshot of a post: shows the shot and offers to share the post. */
public class CropScreenShareDialog {

    public void show(final BaseActivity activity, String imagePath, final ShareEntity shareEntity) {
        // Nothing is shown without an activity or while it is finishing, so no window is opened
        // over an activity that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView shot = new ImageView(activity);
        shot.setAdjustViewBounds(true);
        // decodeFile returns null when the file can't be read or decoded, and the image view then
        // stays empty.
        shot.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        // Height 0 with weight 1 gives the shot the space that the button below it leaves free.
        root.addView(shot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button share = new Button(activity);
        share.setText("分享帖子");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareLauncher.share(activity, shareEntity);
            }
        });
        root.addView(share);
        dialog.setContentView(root);
        dialog.show();
    }
}
