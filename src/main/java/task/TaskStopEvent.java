package task;

/** A page asks to stop its reading task. */
public class TaskStopEvent {
    private String tag;

    public TaskStopEvent() {
    }

    public TaskStopEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
