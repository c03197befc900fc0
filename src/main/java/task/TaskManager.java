/*
 * One shared instance holds the running reading task's ring and post id: showProgress stores both
 * and shows the ring, and stop hides it and clears both.
 */
package task;

import android.view.View;

import com.pelmevex.app126437.wedgit.previewredpacket.CircleTaskProgress;

/** Runs the reading task of a post: shows its ring while running, hides it when stopped. */
public final class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();
    private CircleTaskProgress progress;
    private String postId;

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void showProgress(CircleTaskProgress progress, String postId) {
        this.progress = progress;
        this.postId = postId;
        // A null ring still records the post id, so getPostId works without a ring.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void stop() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        // Clearing after hiding makes a repeated stop harmless, and getPostId then returns null.
        progress = null;
        postId = null;
    }

    public String getPostId() {
        return postId;
    }
}
