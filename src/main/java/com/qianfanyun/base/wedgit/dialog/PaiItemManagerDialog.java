package com.qianfanyun.base.wedgit.dialog;

/**
 * The manage menu of a post card (block its author, delete it). The menu itself is not part of this
 * program; its listener is what the cards hand on.
 */
public class PaiItemManagerDialog {

    /** Told what the user did from the menu, so the list can drop rows. */
    public interface OnUpdateListListener {
        /** The user blocked the author with this id. */
        void onAddBlackList(int uid);

        /** The user deleted the post with this id. */
        void onDelete(int id);
    }

    private PaiItemManagerDialog() {
    }
}
