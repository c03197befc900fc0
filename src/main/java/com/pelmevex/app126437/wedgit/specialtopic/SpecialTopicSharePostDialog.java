package com.pelmevex.app126437.wedgit.specialtopic;

import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The poster of a special topic, shown beside its share sheet. What the poster shows is not part of
 * this program: the dialog keeps the share and the topic's data and shows nothing of its own.
 */
public class SpecialTopicSharePostDialog extends DialogFragment {

    public static final String TAG = "SpecialTopicSharePostDialog";

    public ShareEntity shareEntity;
    public ModuleDataEntity.DataEntity dataEntity;

    public void showDialog(BaseActivity activity, ShareEntity shareEntity, ModuleDataEntity.DataEntity dataEntity) {
        this.shareEntity = shareEntity;
        this.dataEntity = dataEntity;
        if (activity != null && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager(), TAG);
        }
    }
}
