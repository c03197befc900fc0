package com.pelmevex.app126437.activity.photo.refactor;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the program launches and whose content no part of this program holds: it opens
 * and shows nothing of its own. The fields are the views that NewPublishEditPhotoActivity_ViewBinding fills.
 */
public class NewPublishEditPhotoActivity extends AppCompatActivity {
    public ImageView simpleDraweeView;
    public RelativeLayout rlBack;
    public ImageView imvBack;
    public ImageView imvNextStep;
}
