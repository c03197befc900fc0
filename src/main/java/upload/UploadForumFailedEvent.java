package upload;

/** A forum post failed to upload. */
public class UploadForumFailedEvent {
}
