package com.qianfanyun.base.wedgit.dialog.collect;

import android.app.Dialog;
import android.content.Context;

import com.qianfanyun.base.entity.my.CollectFolderEntity;

/**
 * The dialog that makes a new collection folder (or edits the folder given) that the program opens
 * and whose content no part of this program holds: it opens and shows nothing of its own.
 */
public class NewCollectorFolderDialog extends Dialog {

    private final CollectFolderEntity folder;

    public NewCollectorFolderDialog(Context context, CollectFolderEntity folder) {
        super(context);
        this.folder = folder;
    }

    /** The folder being edited, or null for a new one. */
    public CollectFolderEntity getFolder() {
        return folder;
    }
}
