package com.qianfanyun.base.wedgit.share;

/**
 * Told what the user picked in the share panel's own actions (beside sharing out): refresh,
 * view-master toggle, jump to a page, collect, sort, mode, black list, finish. Each is a no-op until
 * the page overrides it.
 */
public abstract class ShareDialogCallback {

    /** The panel wants the page's share link loaded (for a poster). */
    public void onLoadShareWeb() {
    }

    public void onRefresh() {
    }

    /** View only the author's replies (on / off). */
    public void onToggle() {
    }

    public void onJumpPage() {
    }

    public void onFinish() {
    }

    /** Collected (1) or uncollected (0). */
    public void onCollect(int isCollect) {
    }

    public void onSortSelected(int sort) {
    }

    public void onModeSelected(int mode) {
    }

    public void onRemoveBlacklist() {
    }

    public void onAddBlacklist() {
    }

    /** Remove this fan (the user following the page's owner) (core3: ShareDialog). */
    public void onRemoveFan() {
    }
}
