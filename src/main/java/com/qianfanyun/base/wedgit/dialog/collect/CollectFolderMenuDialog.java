package com.qianfanyun.base.wedgit.dialog.collect;

import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.entity.my.CollectFolderEntity;

/**
 * The menu of a collection folder (edit, delete) that the program opens and whose content no part
 * of this program holds: it opens for the folder and shows nothing of its own.
 */
public class CollectFolderMenuDialog extends DialogFragment {

    /** Told when the folder was deleted from the menu. */
    public interface OnDeleteListener {
        void onDelete();
    }

    private final CollectFolderEntity entity;
    private OnDeleteListener onDeleteListener;

    public CollectFolderMenuDialog() {
        this(null);
    }

    public CollectFolderMenuDialog(CollectFolderEntity entity) {
        this.entity = entity;
    }

    public CollectFolderEntity getEntity() {
        return entity;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
