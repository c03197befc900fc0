package upload;

/**
 * A background publishing job (a post, a pai) whose files are uploaded before it is published:
 * its state and its progress (current against total, in the task's own units). The tasks live in
 * {@link UploadTaskManager#uploadTasks}.
 */
public abstract class UploadTask {

    public static final int STATE_WAITING = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    protected volatile int taskState = STATE_WAITING;
    protected volatile double totalProgress;
    protected volatile double currentProgress;

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public double getTotalProgress() {
        return totalProgress;
    }

    public double getCurrentProgress() {
        return currentProgress;
    }
}
