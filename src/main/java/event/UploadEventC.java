package event;

/**
 * An event of the background publishing jobs (upload.UploadTaskManager): posted when a job's
 * files or state changed, so the list of uploading jobs reloads.
 */
public class UploadEventC {
}
