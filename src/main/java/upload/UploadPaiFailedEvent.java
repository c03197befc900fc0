package upload;

/** A short post (pai) failed to upload. */
public class UploadPaiFailedEvent {
}
