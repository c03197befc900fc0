package task;

/** The reading task progress changed. */
public class TaskProgressEvent {
}
