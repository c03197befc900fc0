package task;

import android.view.View;

import com.pelmevex.app126437.wedgit.previewredpacket.CircleTaskProgress;

/** The reading task's ring on a post page: which post it counts for, the ring it draws on, shown or not. */
public final class CircleTaskManager {

    private static final CircleTaskManager INSTANCE = new CircleTaskManager();
    private String postId;
    private CircleTaskProgress progress;
    private boolean visible;

    private CircleTaskManager() {
    }

    public static CircleTaskManager getInstance() {
        return INSTANCE;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }

    public void bindProgress(CircleTaskProgress progress) {
        this.progress = progress;
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
